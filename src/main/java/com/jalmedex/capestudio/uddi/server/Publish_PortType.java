package com.jalmedex.capestudio.uddi.server;

/**
 * Extends java.rmi.Remote, so every operation must declare RemoteException. UDDI errors are
 * reported by throwing DispositionReport, which is also the normal return type of the delete and
 * discard operations. A successful delete therefore returns a report, while a failed one throws
 * it. Implementations must keep these signatures in step with this interface.
 */
public interface Publish_PortType extends java.rmi.Remote {

    /**
     * User has requested to add one or more PublisherAssertion structures.
     */
    public DispositionReport add_publisherAssertions(
        Add_publisherAssertions argument) throws java.rmi.RemoteException,
        DispositionReport;

    /**
     * User has requested deletion of one or more registered BindingTemplate
     * structures. Upon successful deletion, the UddiKeys of all deleted
     * records will be returned.
     */
    public DispositionReport delete_binding(Delete_binding argument)
        throws java.rmi.RemoteException, DispositionReport;

    /**
     * User has requested deletion of one or more registered BusinessEntity
     * structures. Upon successful deletion, the BusinessKeys of all deleted
     * records will be returned. The user must also have previously retrieved
     * an AuthInfo from the respository.
     */
    public DispositionReport delete_business(Delete_business argument)
        throws java.rmi.RemoteException, DispositionReport;

    /**
     * User has requested deletion of one or more registered
     * PublisherAssertion structures. The user must also have previously
     * retrieved an AuthToken from the respository.
     */
    public DispositionReport delete_publisherAssertions(
        Delete_publisherAssertions argument) throws java.rmi.RemoteException,
        DispositionReport;

    /**
     * User has requested deletion of one or more registered BusinessService
     * structures. Upon successful deletion, the ServiceKeys of all deleted
     * records will be returned. The user must also have previously retrieved
     * an AuthInfo from the respository.
     */
    public DispositionReport delete_service(Delete_service argument)
        throws java.rmi.RemoteException, DispositionReport;

    /**
     * User has requested deletion of one or more registered TModel structures.
     * Upon successful deletion, the TModelKeys of all deleted records will be
     * returned. The user must also have previously retrieved an AuthInfo from
     * the respository.
     */
    public DispositionReport delete_tModel(Delete_tModel argument)
        throws java.rmi.RemoteException, DispositionReport;

    /**
     * User has requested that the AuthToken in question, be discarded
     * immediately.
     */
    public DispositionReport discard_authToken(Discard_authToken argument)
        throws java.rmi.RemoteException, DispositionReport;

    /**
     * User has requested an AssertionStatusReport with respect to
     * PublisherAssertion structures. Upon successful retrieval, the
     * AssertionStatusReport will be returned as the payload. The UDDI authToken
     * must be valid.
     */
    public AssertionStatusReport get_assertionStatusReport(
        Get_assertionStatusReport argument) throws java.rmi.RemoteException,
        DispositionReport;

    /**
     * User has requested an AuthToken with respect to publishing APIs. Upon
     * successful retrieval, the AuthToken will be returned as the payload.
     */
    public AuthToken get_authToken(Get_authToken argument)
        throws java.rmi.RemoteException, DispositionReport;

    /**
     * User has requested a PublisherAssertions Collection for the UDDI account
     * of the publisher. The UDDI authToken must be valid for the account to
     * which PublisherAssertions are requested. The PublisherAssertions
     * collection will be returned as the payload.
     */
    public PublisherAssertions get_publisherAssertions(
        Get_publisherAssertions argument) throws java.rmi.RemoteException,
        DispositionReport;

    /**
     * User has requested a full set ("Registered Information") of UDDI keys
     * for all businessEntity, businessService, bindingTemplate and tModel
     * structures owned by some publisher and previously registered within the
     * UDDI repository. Upon successful retrieval, the RegisteredInfo will be
     * returned as the payload.
     */
    public RegisteredInfo get_registeredInfo(Get_registeredInfo argument)
        throws java.rmi.RemoteException, DispositionReport;

    /**
     * User has requested to save one or more BindingTemplate structures. If a
     * UDDIKey is supplied with the BindingTemplate, the matching registered
     * record will be updated. If no UDDIKey is supplied, a new registrations
     * will be made.
     */
    public BindingDetail save_binding(Save_binding argument)
        throws java.rmi.RemoteException, DispositionReport;

    /**
     * User has requested to save one or more BusinessEntity structures. If a
     * businessKey is supplied with the BusinessEntity, the matching registered
     * record will be updated. If no businessKey is supplied, a new
     * registrations will be made.
     */
    public BusinessDetail save_business(Save_business argument)
        throws java.rmi.RemoteException, DispositionReport;

    /**
     * User has requested to save one or more BusinessService structures. If a
     * serviceKey is supplied with the BusinessService, the matching registered
     * record will be updated. If no serviceKey is supplied, a new
     * registrations will be made.
     */
    public ServiceDetail save_service(Save_service argument)
        throws java.rmi.RemoteException, DispositionReport;

    /**
     * User has requested to save one or more TModel structures. If a tModelKey
     * is supplied with the TModel, a matching registered record will be
     * updated. If no tModelKey is supplied, a new registration will be made.
     */
    public TModelDetail save_tModel(Save_tModel argument)
        throws java.rmi.RemoteException, DispositionReport;

    /**
     * User has requested to set the PublisherAssertion structures for the
     * UDDI account of the publisher. The resulting set of PublisherAssertion
     * structures is returned.
     */
    public PublisherAssertions set_publisherAssertions(
        Set_publisherAssertions argument) throws java.rmi.RemoteException,
        DispositionReport;
}
