/*
 * Pairs a Java class with the methods chosen from it; both fields start null.
 */
package com.jalmedex.tools.wsdlgen;

import java.lang.reflect.Method;

public class WsdlGenJavaSet {
        public Class classJavaClass ;
        public Method[] methodSelectedMethods;

        public WsdlGenJavaSet()
        {
            classJavaClass = null;
            methodSelectedMethods = null;
        }
 }
