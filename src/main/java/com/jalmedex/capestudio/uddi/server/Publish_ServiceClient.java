/*
 * Calls each of the sixteen publish operations once, in a fixed order, with a null argument, and
 * logs progress to standard output. Every call gets its own proxy from
 * Publish_PortTypeFactory.create, and that proxy is disposed in a finally block. Every Throwable
 * is caught and printed with its stack trace, so a failing call, or a failure to build the proxy,
 * does not stop the calls after it.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy;

public class Publish_ServiceClient {

	public static void main(String[] args) {
		// Reused for every block; it must be null when each try starts, so that the finally block
		// only disposes a proxy that its own block created.
		Publish_PortType localProxy = null;
		try {
			System.out.println("Setting up call to method : add_publisherAssertions");
			localProxy = Publish_PortTypeFactory.create();
			// The argument is null, and whatever the proxy or the remote side does with it shows
			// up here only as a printed exception.
			localProxy.add_publisherAssertions(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : add_publisherAssertions");
			System.out.println(t.getMessage());
			// The stack trace goes to System.out rather than System.err, which keeps it in order
			// with the progress messages.
			t.printStackTrace(System.out);
		} finally {
			// Disposes the proxy whether the call succeeded or threw; when create itself failed,
			// localProxy is still null and nothing is disposed.
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			// Printed after every attempt, including failed ones, so each operation logs both a
			// setting-up line and a finished line.
			System.out.println("Finished Invoking call to method : add_publisherAssertions");
		}
		// Reset before the next block; without it, a failing create in that block would leave the
		// disposed proxy here, and the finally block would dispose it a second time.
		localProxy = null;
		try {
			System.out.println("Setting up call to method : delete_binding");
			// A fresh proxy per operation, so a failure or disposal from one call cannot carry
			// over to the next.
			localProxy = Publish_PortTypeFactory.create();
			localProxy.delete_binding(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : delete_binding");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : delete_binding");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : delete_business");
			localProxy = Publish_PortTypeFactory.create();
			localProxy.delete_business(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : delete_business");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : delete_business");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : delete_publisherAssertions");
			// Each block repeats the same pattern; only the operation name in the three messages
			// and the method called change.
			localProxy = Publish_PortTypeFactory.create();
			localProxy.delete_publisherAssertions(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : delete_publisherAssertions");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : delete_publisherAssertions");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : delete_service");
			localProxy = Publish_PortTypeFactory.create();
			localProxy.delete_service(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : delete_service");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : delete_service");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : delete_tModel");
			localProxy = Publish_PortTypeFactory.create();
			localProxy.delete_tModel(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : delete_tModel");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : delete_tModel");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : discard_authToken");
			// discard_authToken runs before get_authToken, and neither uses the other's result,
			// since every call here gets null.
			localProxy = Publish_PortTypeFactory.create();
			localProxy.discard_authToken(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : discard_authToken");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : discard_authToken");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : get_assertionStatusReport");
			// Each create goes through Publish_Service.getPublishPort, so a missing application
			// descriptor makes every block print a ServiceException.
			localProxy = Publish_PortTypeFactory.create();
			localProxy.get_assertionStatusReport(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : get_assertionStatusReport");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : get_assertionStatusReport");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : get_authToken");
			localProxy = Publish_PortTypeFactory.create();
			localProxy.get_authToken(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : get_authToken");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : get_authToken");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : get_publisherAssertions");
			localProxy = Publish_PortTypeFactory.create();
			localProxy.get_publisherAssertions(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : get_publisherAssertions");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : get_publisherAssertions");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : get_registeredInfo");
			localProxy = Publish_PortTypeFactory.create();
			localProxy.get_registeredInfo(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : get_registeredInfo");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : get_registeredInfo");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : save_binding");
			localProxy = Publish_PortTypeFactory.create();
			// The save_ operations follow the get_ operations, in the same order as the QName
			// entries in Publish_Service.
			localProxy.save_binding(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : save_binding");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : save_binding");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : save_business");
			// The endpoint is the default set in getPublishPort, because this client uses the
			// create overload without an endpoint or transport config.
			localProxy = Publish_PortTypeFactory.create();
			localProxy.save_business(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : save_business");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : save_business");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : save_service");
			localProxy = Publish_PortTypeFactory.create();
			// Nothing from an earlier call, such as a saved entity, is passed on, and the
			// arguments stay null.
			localProxy.save_service(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : save_service");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : save_service");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : save_tModel");
			localProxy = Publish_PortTypeFactory.create();
			localProxy.save_tModel(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : save_tModel");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : save_tModel");
		}
		localProxy = null;
		try {
			System.out.println("Setting up call to method : set_publisherAssertions");
			localProxy = Publish_PortTypeFactory.create();
			// This is the last call; main returns normally even if every call failed, since each
			// Throwable was caught.
			localProxy.set_publisherAssertions(null);
		} catch (Throwable t) {
			System.out.println("Exception occurred : set_publisherAssertions");
			System.out.println(t.getMessage());
			t.printStackTrace(System.out);
		} finally {
			if (localProxy != null) ((DynSoapProxy)localProxy).dispose();
			System.out.println("Finished Invoking call to method : set_publisherAssertions");
		}
	}

}
