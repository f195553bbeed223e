/*
 * Stand-in for the maker's WSDL generator configuration (com.jalmedex.capeconnect.wsdl.generator.config):
 * session beans to expose. Methods are kept under the bean class; each bean has its home and
 * remote interfaces and a JNDI name.
 */
package com.jalmedex.capeconnect.wsdl.generator.config;

import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassFinder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class EjbComponent extends ClassComponent {

    private final Map<Class, String> beanNames = new HashMap<>();
    private final Map<String, Class[]> interfaces = new HashMap<>();
    private final Map<String, String> jndiNames = new HashMap<>();

    /** Exposes every business method of the remote interface. */
    public void add(String bean, Class home, Class remote, Class ejbClass) {
        register(bean, home, remote, ejbClass);
        add(ConfigClassFinder.getMethods(remote), ejbClass);
    }

    public void add(String bean, Class home, Class remote, Method method) {
        register(bean, home, remote, method.getDeclaringClass());
        add(method, method.getDeclaringClass());
    }

    private void register(String bean, Class home, Class remote, Class ejbClass) {
        beanNames.put(ejbClass, bean);
        interfaces.put(bean, new Class[]{home, remote});
    }

    public String getBeanName(Class ejbClass) {
        return beanNames.get(ejbClass);
    }

    public void setJndiName(String bean, String jndiName) {
        jndiNames.put(bean, jndiName);
    }

    public String getJndiName(String bean) {
        return jndiNames.get(bean);
    }

    public Class getHomeInterface(String bean) {
        Class[] pair = interfaces.get(bean);
        return pair == null ? null : pair[0];
    }

    public Class getRemoteInterface(String bean) {
        Class[] pair = interfaces.get(bean);
        return pair == null ? null : pair[1];
    }
}
