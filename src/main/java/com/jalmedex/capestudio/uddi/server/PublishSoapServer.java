/*
 * Adapts the SOAP publish port type onto a PublishServant: each delegating method turns its
 * request into servant arguments through UDDIConverter, calls the servant, and converts the
 * servant's result back into the SOAP type. The caller's authInfo is paired with the operator name
 * from RegistryConfig to build the servant's auth token in every delegating method except
 * get_authToken. One servant is created lazily and then reused by later calls on the same
 * instance. Where a method catches UDDIException, UDDIConverter turns it into the
 * DispositionReport fault, which is thrown.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.uddi.config.RegistryConfig;
import com.jalmedex.uddi.registry.PublishServant;

import org.uddi4j.UDDIException;

public class PublishSoapServer implements com.jalmedex.capestudio.uddi.server.Publish_PortType {
	/**
	 * Stays null until the first delegating call runs createServant; after that, every call on
	 * this object shares the same PublishServant.
	 */
	private PublishServant servant;

	/**
	 * Read once, when the class is initialised, and passed with each incoming authInfo to build
	 * the servant's auth token, so a later change to the registry configuration does not reach
	 * this value.
	 */
	private static final String OPERATOR = RegistryConfig.getHandle()
			.getOperator();
	private static final String GENERIC = RegistryConfig.getHandle()
			.getGeneric();

	public DispositionReport add_publisherAssertions(
			Add_publisherAssertions argument) throws java.rmi.RemoteException,
			DispositionReport {
		return null;
	}

	public DispositionReport delete_binding(Delete_binding argument)
			throws java.rmi.RemoteException, DispositionReport {

		// The servant must exist before the next statement uses it; without this call, the first
		// request on a new instance would dereference a null field.
		createServant();
		// The binding key array becomes a Vector, and authInfo plus OPERATOR become the auth
		// token; the other delete methods follow the same shape with their own key kind.
		com.jalmedex.uddi.bbm.DispositionReport dr = servant.deleteBinding(
				UDDIConverter.convertToAuthToken(argument.getAuthInfo(),
						OPERATOR), UDDIConverter.convertToVector(argument
						.getBindingKey()));
		// KeyType tells the converter which kind of key the report refers to, so it must match the
		// key deleted: bindingKey here, and businessKey, serviceKey or tModelKey in the sibling
		// methods.
		return UDDIConverter.convert(dr, KeyType.bindingKey);

	}

	public DispositionReport delete_business(Delete_business argument)
			throws java.rmi.RemoteException, DispositionReport {

		createServant();
		com.jalmedex.uddi.bbm.DispositionReport dr = servant.deleteBusiness(
				UDDIConverter.convertToAuthToken(argument.getAuthInfo(),
						OPERATOR), UDDIConverter.convertToVector(argument
						.getBusinessKey()));
		return UDDIConverter.convert(dr, KeyType.businessKey);
	}

	public DispositionReport delete_publisherAssertions(
			Delete_publisherAssertions argument) throws java.rmi.RemoteException,
			DispositionReport {
		return null;
	}

	public DispositionReport delete_service(Delete_service argument)
			throws java.rmi.RemoteException, DispositionReport {

		createServant();
		com.jalmedex.uddi.bbm.DispositionReport dr = servant.deleteService(
				UDDIConverter.convertToAuthToken(argument.getAuthInfo(),
						OPERATOR), UDDIConverter.convertToVector(argument
						.getServiceKey()));
		return UDDIConverter.convert(dr, KeyType.serviceKey);
	}

	public DispositionReport delete_tModel(Delete_tModel argument)
			throws java.rmi.RemoteException, DispositionReport {

		createServant();
		com.jalmedex.uddi.bbm.DispositionReport dr = servant.deleteTModel(
				UDDIConverter.convertToAuthToken(argument.getAuthInfo(),
						OPERATOR), UDDIConverter.convertToVector(argument
						.getTModelKey()));
		return UDDIConverter.convert(dr, KeyType.tModelKey);

	}

	public DispositionReport discard_authToken(Discard_authToken argument)
			throws java.rmi.RemoteException, DispositionReport {
		createServant();
		com.jalmedex.uddi.bbm.DispositionReport dr = servant
				.discardAuthToken(UDDIConverter.convertToAuthToken(argument
						.getAuthInfo(), OPERATOR));
		// Discarding a token involves no key, so the report is converted without a KeyType.
		return UDDIConverter.convert(dr);
	}

	public AssertionStatusReport get_assertionStatusReport(
			Get_assertionStatusReport argument)
			throws java.rmi.RemoteException, DispositionReport {
		return null;
	}

	public AuthToken get_authToken(Get_authToken argument)
			throws java.rmi.RemoteException, DispositionReport {
		AuthToken token;
		com.jalmedex.uddi.bbm.AuthToken authToken;
		try {
			createServant();
			// The user ID and credential are passed on as they arrive, so no auth token is built
			// from authInfo and OPERATOR here.
			authToken = servant.getAuthToken(argument.getUserID(), argument.getCred());
			token = UDDIConverter.convert(authToken);
		} catch (UDDIException ue) {
			// A UDDIException caught here becomes a DispositionReport, which is thrown as the SOAP
			// fault rather than returned.
			throw UDDIConverter.convert(ue);
		}
		return token;
	}

	public PublisherAssertions get_publisherAssertions(
			Get_publisherAssertions argument) throws java.rmi.RemoteException,
			DispositionReport {
		return null;
	}

	public RegisteredInfo get_registeredInfo(Get_registeredInfo argument)
			throws java.rmi.RemoteException, DispositionReport {
		RegisteredInfo info;
		com.jalmedex.uddi.bbm.RegisteredInfo regInfo;
		try {
			createServant();
			regInfo = servant.getRegisteredInfo(UDDIConverter.convertToAuthToken(argument.getAuthInfo(), OPERATOR));
			info = UDDIConverter.convert(regInfo);
		} catch (UDDIException ue) {
			throw UDDIConverter.convert(ue);
		}
		return info;
	}

	public com.jalmedex.capestudio.uddi.server.BindingDetail save_binding(Save_binding argument)
			throws java.rmi.RemoteException, DispositionReport {

		BindingDetail bd;
		try {
			createServant();
			// Writes a trace line to standard output on each call; save_business and save_service
			// print likewise, but save_tModel does not.
			System.out.println("In PublishSoapServer: save_binding");
			com.jalmedex.uddi.bbm.BindingDetail bindingDetail = servant
					.saveBinding(UDDIConverter.convertToAuthToken(argument
							.getAuthInfo(), OPERATOR), UDDIConverter
							.convertToBindingTemplatesVector(argument
									.getBindingTemplate()));

			bd = UDDIConverter.convert(bindingDetail);
		} catch (UDDIException ue) {
			throw UDDIConverter.convert(ue);
		}
		return bd;
	}

	public com.jalmedex.capestudio.uddi.server.BusinessDetail save_business(Save_business argument)
			throws java.rmi.RemoteException, DispositionReport {
		BusinessDetail bd;
		try {
			createServant();
			System.out.println("In PublishSoapServer: save_business");
			com.jalmedex.uddi.bbm.BusinessDetail businessDetail = servant
					.saveBusiness(UDDIConverter
							.convertToAuthToken(argument.getAuthInfo(),
									OPERATOR), UDDIConverter
							.convertToBusinessEntitiesVector(argument
									.getBusinessEntity()));
			bd = UDDIConverter
					.convert(businessDetail);
		} catch (UDDIException ue) {
			throw UDDIConverter.convert(ue);
		}
		return bd;
	}

	public com.jalmedex.capestudio.uddi.server.ServiceDetail save_service(Save_service argument)
			throws java.rmi.RemoteException, DispositionReport {

		ServiceDetail sd;
		try {
			createServant();
			System.out.println("In PublishSoapServer: save_service");
			com.jalmedex.uddi.bbm.ServiceDetail serviceDetail = servant
					.saveService(UDDIConverter.convertToAuthToken(argument
							.getAuthInfo(), OPERATOR), UDDIConverter
							.convertToBusinessServicesVector(argument
									.getBusinessService()));
			sd = UDDIConverter.convert(serviceDetail);
		} catch (UDDIException ue) {
			throw UDDIConverter.convert(ue);
		}
		return sd;
	}

	public com.jalmedex.capestudio.uddi.server.TModelDetail save_tModel(Save_tModel argument)
			throws java.rmi.RemoteException, DispositionReport {

		TModelDetail td;
		try {
			createServant();
			com.jalmedex.uddi.bbm.TModelDetail tModelDetail = servant
					.saveTModel(UDDIConverter.convertToAuthToken(argument
							.getAuthInfo(), OPERATOR), UDDIConverter
							.convertToTModelsVector(argument.getTModel()));
			td = UDDIConverter.convert(tModelDetail);
		} catch (UDDIException ue) {
			throw UDDIConverter.convert(ue);
		}
		return td;
	}

	public PublisherAssertions set_publisherAssertions(
			Set_publisherAssertions argument) throws java.rmi.RemoteException,
			DispositionReport {
		return null;
	}

	/**
	 * Creates the servant only when the field is still null and otherwise keeps the existing one,
	 * so each delegating method can call this first.
	 */
	private void createServant() {
		if (servant == null) {
			servant = new PublishServant();
		}
	}

}
