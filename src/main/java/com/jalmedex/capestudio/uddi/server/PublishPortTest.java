/*
 * Runs each of the sixteen publish operations as its own JUnit 3 test, calling it once with a null
 * argument through a dynamic SOAP proxy from Publish_PortTypeFactory. setUp builds the proxy into
 * a static field when that field is null, and tearDown disposes it and clears the field, so every
 * test method gets a fresh proxy. A test passes when the call returns without throwing.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy;

import junit.framework.TestCase;

/** WebService Junit TestCase for the publish port.
 */

public class PublishPortTest extends TestCase {
  
	/**
	 * Static so that setUp and tearDown share it; tearDown clears it after each test, so it is
	 * null when the next test's setUp runs.
	 */
	private static Publish_PortType proxy = null;    
  
  	public PublishPortTest(String name) {
  		super(name);
  	}

	public static void main(java.lang.String[] args) {
		// Resolves this class once, caches it in publishPortTestClass, and then hands it to the
		// JUnit text runner.
		junit.textui.TestRunner.run(publishPortTestClass == null ? (publishPortTestClass = classForName("com.jalmedex.capestudio.uddi.server.PublishPortTest")) : publishPortTestClass);
	}

	static Class publishPortTestClass = null;

	public void setUp() {	    
		if (proxy == null) {
			try {
				proxy = Publish_PortTypeFactory.create();
			} catch(Exception e) {
				// fail throws out of setUp, so JUnit records this test as failed and proxy stays
				// null.
				fail("cannot run test - proxy creation failed: " + e);
			}
		}
	}

	public void tearDown() {
		if (proxy != null) {
			try {
				 ((DynSoapProxy)proxy).dispose();
			}
			finally {
				// Cleared in the finally block so that, even if dispose throws, the next setUp
				// builds a new proxy.
				proxy = null;
			}
		}
	}
   

/**
 * Any exception from the remote call propagates and fails the test, and the return value is not
 * checked.
 */
public void testadd_publisherAssertions() throws Exception{
  
	proxy.add_publisherAssertions(null);

}

public void testdelete_binding() throws Exception{
  
	proxy.delete_binding(null);

}

public void testdelete_business() throws Exception{
  
	proxy.delete_business(null);

}

public void testdelete_publisherAssertions() throws Exception{
  
	proxy.delete_publisherAssertions(null);

}

public void testdelete_service() throws Exception{
  
	proxy.delete_service(null);

}

public void testdelete_tModel() throws Exception{
  
	proxy.delete_tModel(null);

}

public void testdiscard_authToken() throws Exception{
  
	proxy.discard_authToken(null);

}

public void testget_assertionStatusReport() throws Exception{
  
	proxy.get_assertionStatusReport(null);

}

public void testget_authToken() throws Exception{
  
	proxy.get_authToken(null);

}

public void testget_publisherAssertions() throws Exception{
  
	proxy.get_publisherAssertions(null);

}

public void testget_registeredInfo() throws Exception{
  
	proxy.get_registeredInfo(null);

}

public void testsave_binding() throws Exception{
  
	proxy.save_binding(null);

}

public void testsave_business() throws Exception{
  
	proxy.save_business(null);

}

public void testsave_service() throws Exception{
  
	proxy.save_service(null);

}

public void testsave_tModel() throws Exception{
  
	proxy.save_tModel(null);

}

public void testset_publisherAssertions() throws Exception{
  
	proxy.set_publisherAssertions(null);

}

   
   static Class classForName(String className) {
	try {
		return Class.forName(className);
	} catch(ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
	
   }

}
