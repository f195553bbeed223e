/*
 * Runs each of the ten inquiry operations once as a JUnit 3 test against a dynamic SOAP proxy made
 * by Inquire_PortTypeFactory. setUp creates the proxy into a static field when that field is null,
 * and tearDown disposes it and sets the field back to null, so every test method starts with a
 * newly created proxy. Each test passes the proxy to TestInstanceFactory, takes a prepared request
 * object from it and invokes the matching operation. A test passes when the call returns without
 * throwing, since no result is checked.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class InquirePortTest extends TestCase {

  /**
   * Shared by setUp, the test methods and tearDown. It is cast to DynSoapProxy for disposal and
   * for TestInstanceFactory, which works because Inquire_Service.getPort builds the proxy with
   * DynSoapProxy among its interfaces.
   */
  private static Inquire_PortType proxy;

  public InquirePortTest(String name) {
    super(name);
  }

  /**
   * Loads this test class by name and runs all of its test methods with the text runner. A missing
   * class surfaces as the NoClassDefFoundError thrown by loadClass.
   */
  public static void main(String args[]) {
    TestRunner.run(loadClass("com.jalmedex.capestudio.uddi.server.InquirePortTest"));
  }

  /**
   * If creation throws, fail raises an assertion error here, so JUnit reports the test as failed
   * and the test body never runs.
   */
  public void setUp() {
    if (proxy == null) {
      try {
        proxy = Inquire_PortTypeFactory.create();
      } catch (Exception e) {
        fail("cannot run test - proxy creation failed: "+e);
      }
    }
  }

  /**
   * The finally step clears the field even when dispose throws, so the next setUp builds a new
   * proxy instead of reusing the one whose disposal failed.
   */
  public void tearDown() {
    if (proxy != null) {
      try {
	((DynSoapProxy)proxy).dispose();
      } finally {
	proxy = null;
      }
    }
  }

  /**
   * This is the pattern every test below follows: the factory is initialised with the current
   * proxy before the request is fetched, then the operation is called. Any exception propagates
   * through the throws clause and fails the test.
   */
  public  void testfind_binding() throws Exception {
    TestInstanceFactory.initialise((DynSoapProxy)proxy);
    Find_binding request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Find_binding();
    System.out.println("Request parameters initialised: invoking method...");
    proxy.find_binding(request);
  }
  public  void testfind_business() throws Exception {
    TestInstanceFactory.initialise((DynSoapProxy)proxy);
    Find_business request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Find_business();
    System.out.println("Request parameters initialised: invoking method...");
    proxy.find_business(request);
  }
  public  void testfind_relatedBusinesses() throws Exception {
    TestInstanceFactory.initialise((DynSoapProxy)proxy);
    Find_relatedBusinesses request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Find_relatedBusinesses();
    System.out.println("Request parameters initialised: invoking method...");
    proxy.find_relatedBusinesses(request);
  }
  public  void testfind_service() throws Exception {
    TestInstanceFactory.initialise((DynSoapProxy)proxy);
    Find_service request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Find_service();
    System.out.println("Request parameters initialised: invoking method...");
    proxy.find_service(request);
  }
  public  void testfind_tModel() throws Exception {
    TestInstanceFactory.initialise((DynSoapProxy)proxy);
    Find_tModel request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Find_tModel();
    System.out.println("Request parameters initialised: invoking method...");
    proxy.find_tModel(request);
  }
  public  void testget_bindingDetail() throws Exception {
    TestInstanceFactory.initialise((DynSoapProxy)proxy);
    Get_bindingDetail request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Get_bindingDetail();
    System.out.println("Request parameters initialised: invoking method...");
    proxy.get_bindingDetail(request);
  }
  public  void testget_businessDetail() throws Exception {
    TestInstanceFactory.initialise((DynSoapProxy)proxy);
    Get_businessDetail request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Get_businessDetail();
    System.out.println("Request parameters initialised: invoking method...");
    proxy.get_businessDetail(request);
  }
  public  void testget_businessDetailExt() throws Exception {
    TestInstanceFactory.initialise((DynSoapProxy)proxy);
    Get_businessDetailExt request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Get_businessDetailExt();
    System.out.println("Request parameters initialised: invoking method...");
    proxy.get_businessDetailExt(request);
  }
  public  void testget_serviceDetail() throws Exception {
    TestInstanceFactory.initialise((DynSoapProxy)proxy);
    Get_serviceDetail request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Get_serviceDetail();
    System.out.println("Request parameters initialised: invoking method...");
    proxy.get_serviceDetail(request);
  }
  public  void testget_tModelDetail() throws Exception {
    TestInstanceFactory.initialise((DynSoapProxy)proxy);
    Get_tModelDetail request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Get_tModelDetail();
    System.out.println("Request parameters initialised: invoking method...");
    proxy.get_tModelDetail(request);
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
   * message, so callers such as main need no throws clause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
