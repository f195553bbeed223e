/*
 * Implements every operation of Publish_PortType with a body that returns null and never reads its
 * argument. A caller using this class therefore gets null back whatever it sends, and no method
 * here throws a DispositionReport.
 */
package com.jalmedex.capestudio.uddi.server;

/**
 * Server skeleton
 */
public class Publish_PortTypeServer implements
    com.jalmedex.capestudio.uddi.server.Publish_PortType {

    public DispositionReport add_publisherAssertions(
        Add_publisherAssertions argument) throws java.rmi.RemoteException,
        DispositionReport {
        return null;
    }

    /**
     * Returns no DispositionReport, whereas PublishSoapServer.delete_binding builds one from the
     * servant's result with the bindingKey type.
     */
    public DispositionReport delete_binding(Delete_binding argument)
        throws java.rmi.RemoteException, DispositionReport {
        return null;
    }

    public DispositionReport delete_business(Delete_business argument)
        throws java.rmi.RemoteException, DispositionReport {
        return null;
    }

    public DispositionReport delete_publisherAssertions(
        Delete_publisherAssertions argument) throws java.rmi.RemoteException,
        DispositionReport {
        return null;
    }

    public DispositionReport delete_service(Delete_service argument)
        throws java.rmi.RemoteException, DispositionReport {
        return null;
    }

    public DispositionReport delete_tModel(Delete_tModel argument)
        throws java.rmi.RemoteException, DispositionReport {
        return null;
    }

    /**
     * The token in the argument is not looked at, so nothing is handed to a servant to discard.
     */
    public DispositionReport discard_authToken(Discard_authToken argument)
        throws java.rmi.RemoteException, DispositionReport {
        return null;
    }

    public AssertionStatusReport get_assertionStatusReport(
        Get_assertionStatusReport argument) throws java.rmi.RemoteException,
        DispositionReport {
        return null;
    }

    /**
     * Yields no AuthToken; in this document, PublishSoapServer.get_authToken is the method that
     * obtains one from the servant using the user ID and credential.
     */
    public AuthToken get_authToken(Get_authToken argument)
        throws java.rmi.RemoteException, DispositionReport {
        return null;
    }

    public PublisherAssertions get_publisherAssertions(
        Get_publisherAssertions argument) throws java.rmi.RemoteException,
        DispositionReport {
        return null;
    }

    public RegisteredInfo get_registeredInfo(Get_registeredInfo argument)
        throws java.rmi.RemoteException, DispositionReport {
        return null;
    }

    /**
     * Like the other save operations in this class, it returns null, so the reply carries no saved
     * keys or templates.
     */
    public BindingDetail save_binding(Save_binding argument)
        throws java.rmi.RemoteException, DispositionReport {
        return null;
    }

    public BusinessDetail save_business(Save_business argument)
        throws java.rmi.RemoteException, DispositionReport {
        return null;
    }

    public ServiceDetail save_service(Save_service argument)
        throws java.rmi.RemoteException, DispositionReport {
        return null;
    }

    public TModelDetail save_tModel(Save_tModel argument)
        throws java.rmi.RemoteException, DispositionReport {
        return null;
    }

    /**
     * Returns null, as the matching method in PublishSoapServer also does.
     */
    public PublisherAssertions set_publisherAssertions(
        Set_publisherAssertions argument) throws java.rmi.RemoteException,
        DispositionReport {
        return null;
    }
}
