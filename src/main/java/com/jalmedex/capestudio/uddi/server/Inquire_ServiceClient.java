/*
 * A command-line driver that calls each of the ten inquiry operations once, in a fixed order, and
 * prints progress to standard output. Each call runs in its own block with its own proxy from
 * Inquire_PortTypeFactory.create: the proxy is passed to TestInstanceFactory, a request object is
 * taken from it, and the operation is invoked. Every block catches Throwable, so a failure in one
 * operation is printed and the next block still runs. The finally step disposes the proxy when it
 * was created and prints a closing line.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy;

public class Inquire_ServiceClient {

  public static void main(String args[]) {

     {
        // Starts as null so the finally step can tell whether create succeeded. If create throws,
        // nothing is disposed and only the messages are printed.
        Inquire_PortType find_bindingProxy = null;
        try {
            System.out.println("Setting up call to method : find_binding");
            find_bindingProxy = Inquire_PortTypeFactory.create();
            // initialise is called with this block's proxy before the request is fetched, the same
            // order InquirePortTest uses.
            TestInstanceFactory.initialise((DynSoapProxy)find_bindingProxy);
            Find_binding request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Find_binding();
            System.out.println("Request parameters initialised: invoking method...");
            find_bindingProxy.find_binding(request);
        } catch(Throwable e) {
            System.out.println("Exception occurred : find_binding");
            System.out.println(e.getMessage());
            e.printStackTrace(System.out);
        } finally {
            // An exception thrown by dispose is not caught here, so it would leave main and skip
            // the remaining blocks.
            if (find_bindingProxy != null) {
                ((DynSoapProxy)find_bindingProxy).dispose();
            }
            System.out.println("Finished Invoking call to method : find_binding");
        }
    }

     {
        // This block follows the same sequence as the find_binding block, with a new proxy, so a
        // proxy that failed or was disposed in the previous call is never reused.
        Inquire_PortType find_businessProxy = null;
        try {
            System.out.println("Setting up call to method : find_business");
            // create builds a new Inquire_Service each time, so every block repeats the descriptor
            // lookup. A missing descriptor makes create throw ServiceException, which lands in the
            // catch below.
            find_businessProxy = Inquire_PortTypeFactory.create();
            TestInstanceFactory.initialise((DynSoapProxy)find_businessProxy);
            Find_business request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Find_business();
            System.out.println("Request parameters initialised: invoking method...");
            find_businessProxy.find_business(request);
        } catch(Throwable e) {
            System.out.println("Exception occurred : find_business");
            System.out.println(e.getMessage());
            e.printStackTrace(System.out);
        } finally {
            if (find_businessProxy != null) {
                ((DynSoapProxy)find_businessProxy).dispose();
            }
            System.out.println("Finished Invoking call to method : find_business");
        }
    }

     {
        // Like the others, this block prints its setup line first, so the output shows which
        // operation was being prepared when an exception appears.
        Inquire_PortType find_relatedBusinessesProxy = null;
        try {
            System.out.println("Setting up call to method : find_relatedBusinesses");
            find_relatedBusinessesProxy = Inquire_PortTypeFactory.create();
            TestInstanceFactory.initialise((DynSoapProxy)find_relatedBusinessesProxy);
            Find_relatedBusinesses request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Find_relatedBusinesses();
            System.out.println("Request parameters initialised: invoking method...");
            find_relatedBusinessesProxy.find_relatedBusinesses(request);
        } catch(Throwable e) {
            System.out.println("Exception occurred : find_relatedBusinesses");
            System.out.println(e.getMessage());
            e.printStackTrace(System.out);
        } finally {
            if (find_relatedBusinessesProxy != null) {
                ((DynSoapProxy)find_relatedBusinessesProxy).dispose();
            }
            System.out.println("Finished Invoking call to method : find_relatedBusinesses");
        }
    }

     {
        // Each block declares its request with the operation's own request type, so the
        // TestInstanceFactory getter must match the proxy method called below.
        Inquire_PortType find_serviceProxy = null;
        try {
            System.out.println("Setting up call to method : find_service");
            find_serviceProxy = Inquire_PortTypeFactory.create();
            TestInstanceFactory.initialise((DynSoapProxy)find_serviceProxy);
            Find_service request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Find_service();
            System.out.println("Request parameters initialised: invoking method...");
            find_serviceProxy.find_service(request);
        } catch(Throwable e) {
            System.out.println("Exception occurred : find_service");
            System.out.println(e.getMessage());
            e.printStackTrace(System.out);
        } finally {
            if (find_serviceProxy != null) {
                ((DynSoapProxy)find_serviceProxy).dispose();
            }
            System.out.println("Finished Invoking call to method : find_service");
        }
    }

     {
        // The Finished line is printed in finally, so it appears whether the call succeeded,
        // failed or never got past proxy creation.
        Inquire_PortType find_tModelProxy = null;
        try {
            System.out.println("Setting up call to method : find_tModel");
            find_tModelProxy = Inquire_PortTypeFactory.create();
            TestInstanceFactory.initialise((DynSoapProxy)find_tModelProxy);
            Find_tModel request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Find_tModel();
            System.out.println("Request parameters initialised: invoking method...");
            find_tModelProxy.find_tModel(request);
        } catch(Throwable e) {
            System.out.println("Exception occurred : find_tModel");
            System.out.println(e.getMessage());
            e.printStackTrace(System.out);
        } finally {
            if (find_tModelProxy != null) {
                ((DynSoapProxy)find_tModelProxy).dispose();
            }
            System.out.println("Finished Invoking call to method : find_tModel");
        }
    }

     {
        // From here the blocks call the get_ detail operations. The structure, error handling and
        // disposal are the same as in the find_ blocks above.
        Inquire_PortType get_bindingDetailProxy = null;
        try {
            System.out.println("Setting up call to method : get_bindingDetail");
            get_bindingDetailProxy = Inquire_PortTypeFactory.create();
            TestInstanceFactory.initialise((DynSoapProxy)get_bindingDetailProxy);
            Get_bindingDetail request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Get_bindingDetail();
            System.out.println("Request parameters initialised: invoking method...");
            get_bindingDetailProxy.get_bindingDetail(request);
        } catch(Throwable e) {
            System.out.println("Exception occurred : get_bindingDetail");
            System.out.println(e.getMessage());
            e.printStackTrace(System.out);
        } finally {
            if (get_bindingDetailProxy != null) {
                ((DynSoapProxy)get_bindingDetailProxy).dispose();
            }
            System.out.println("Finished Invoking call to method : get_bindingDetail");
        }
    }

     {
        // The proxy keeps the default endpoint set in getInquirePort, because this driver calls
        // create without an endpoint or configuration map.
        Inquire_PortType get_businessDetailProxy = null;
        try {
            System.out.println("Setting up call to method : get_businessDetail");
            get_businessDetailProxy = Inquire_PortTypeFactory.create();
            TestInstanceFactory.initialise((DynSoapProxy)get_businessDetailProxy);
            Get_businessDetail request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Get_businessDetail();
            System.out.println("Request parameters initialised: invoking method...");
            get_businessDetailProxy.get_businessDetail(request);
        } catch(Throwable e) {
            System.out.println("Exception occurred : get_businessDetail");
            System.out.println(e.getMessage());
            e.printStackTrace(System.out);
        } finally {
            if (get_businessDetailProxy != null) {
                ((DynSoapProxy)get_businessDetailProxy).dispose();
            }
            System.out.println("Finished Invoking call to method : get_businessDetail");
        }
    }

     {
        // Stack traces go to System.out rather than System.err, which keeps errors in order with
        // the progress lines.
        Inquire_PortType get_businessDetailExtProxy = null;
        try {
            System.out.println("Setting up call to method : get_businessDetailExt");
            get_businessDetailExtProxy = Inquire_PortTypeFactory.create();
            TestInstanceFactory.initialise((DynSoapProxy)get_businessDetailExtProxy);
            Get_businessDetailExt request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Get_businessDetailExt();
            System.out.println("Request parameters initialised: invoking method...");
            get_businessDetailExtProxy.get_businessDetailExt(request);
        } catch(Throwable e) {
            System.out.println("Exception occurred : get_businessDetailExt");
            System.out.println(e.getMessage());
            e.printStackTrace(System.out);
        } finally {
            if (get_businessDetailExtProxy != null) {
                ((DynSoapProxy)get_businessDetailExtProxy).dispose();
            }
            System.out.println("Finished Invoking call to method : get_businessDetailExt");
        }
    }

     {
        // Disposal runs before the Finished line is printed, so a dispose failure leaves that line
        // out.
        Inquire_PortType get_serviceDetailProxy = null;
        try {
            System.out.println("Setting up call to method : get_serviceDetail");
            get_serviceDetailProxy = Inquire_PortTypeFactory.create();
            TestInstanceFactory.initialise((DynSoapProxy)get_serviceDetailProxy);
            Get_serviceDetail request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Get_serviceDetail();
            System.out.println("Request parameters initialised: invoking method...");
            get_serviceDetailProxy.get_serviceDetail(request);
        } catch(Throwable e) {
            System.out.println("Exception occurred : get_serviceDetail");
            System.out.println(e.getMessage());
            e.printStackTrace(System.out);
        } finally {
            if (get_serviceDetailProxy != null) {
                ((DynSoapProxy)get_serviceDetailProxy).dispose();
            }
            System.out.println("Finished Invoking call to method : get_serviceDetail");
        }
    }

     {
        // This is the last block. After its finally step, main returns normally whatever
        // exceptions the individual calls raised, as long as no dispose call threw.
        Inquire_PortType get_tModelDetailProxy = null;
        try {
            System.out.println("Setting up call to method : get_tModelDetail");
            get_tModelDetailProxy = Inquire_PortTypeFactory.create();
            TestInstanceFactory.initialise((DynSoapProxy)get_tModelDetailProxy);
            Get_tModelDetail request = TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Get_tModelDetail();
            System.out.println("Request parameters initialised: invoking method...");
            get_tModelDetailProxy.get_tModelDetail(request);
        } catch(Throwable e) {
            System.out.println("Exception occurred : get_tModelDetail");
            System.out.println(e.getMessage());
            e.printStackTrace(System.out);
        } finally {
            if (get_tModelDetailProxy != null) {
                ((DynSoapProxy)get_tModelDetailProxy).dispose();
            }
            System.out.println("Finished Invoking call to method : get_tModelDetail");
        }
    }

  }
}
