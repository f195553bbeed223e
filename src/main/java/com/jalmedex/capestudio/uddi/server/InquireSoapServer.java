/*
 * Answers the inquiry operations by turning each request into calls on one lazily created
 * InquiryServant. Every implemented method calls createServant first, converts the wire types to
 * servant arguments with UDDIConverter, calls the servant, and converts the result back the same
 * way. A UDDIException from any of these steps is converted and rethrown. The find operations
 * choose one search criterion in a fixed priority order. When no criterion is present they throw a
 * DispositionReport built from the configured GENERIC and OPERATOR values and the key type of the
 * operation.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.uddi.config.RegistryConfig;
import com.jalmedex.uddi.registry.InquiryServant;

import java.rmi.RemoteException;

import org.uddi4j.UDDIException;

/**
 * Serves as an RPC Server providing the methods to be called remotely by a client
 * 
 */
public class InquireSoapServer implements Inquire_PortType {

    /**
     * Stays null until the first call that uses createServant. After that it is shared by every
     * later request on this instance.
     */
    private InquiryServant servant;
    /**
     * Both constants are read once, during class initialization. If RegistryConfig fails at that
     * point, loading the class fails; a change to the configuration afterwards is not seen.
     */
    private static final String OPERATOR = RegistryConfig.getHandle().getOperator();
    private static final String GENERIC = RegistryConfig.getHandle().getGeneric();
	
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#find_binding(com.jalmedex.capestudio.uddi.server.Find_binding)
	 */
	public BindingDetail find_binding(Find_binding find_binding)
			throws RemoteException, DispositionReport {
		// Unlike the other find operations, this one does not check for a criterion. The service
		// key, qualifiers, tModel bag and row limit go to the servant exactly as supplied.
		try {
			createServant();
			return UDDIConverter.convert(servant.findBinding(find_binding.getServiceKey(), 
					UDDIConverter.convert(find_binding.getFindQualifiers()), UDDIConverter.convert(find_binding.getTModelBag()), 
					find_binding.getMaxRows()));
		} catch (UDDIException e) {
			throw UDDIConverter.convert(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#find_business(com.jalmedex.capestudio.uddi.server.Find_business)
	 */
	public BusinessList find_business(Find_business findBusiness) throws RemoteException, DispositionReport {
		try {
			createServant();
			// Only the first non-null criterion is used, in this order: name, category bag,
			// identifier bag, discovery URLs, tModel bag. For example, a request that has both a
			// name and a category bag searches by name alone and ignores the category bag.
			if (findBusiness.getName() != null) {
				return UDDIConverter.convert(
					servant.findBusiness(
						UDDIConverter.convertNamesToName(findBusiness.getName()),
						UDDIConverter.convert(findBusiness.getFindQualifiers()),
						findBusiness.getMaxRows()));
			} else if (findBusiness.getCategoryBag() != null) {
				return UDDIConverter.convert(
					servant.findBusiness(
						UDDIConverter.convert(findBusiness.getCategoryBag()),
						UDDIConverter.convert(findBusiness.getFindQualifiers()),
						findBusiness.getMaxRows()));
			} else if (findBusiness.getIdentifierBag() != null) {
				return UDDIConverter.convert(
					servant.findBusiness(
						UDDIConverter.convert(findBusiness.getIdentifierBag()),
						UDDIConverter.convert(findBusiness.getFindQualifiers()),
						findBusiness.getMaxRows()));
			} else if (findBusiness.getDiscoveryURLs() != null) {
				return UDDIConverter.convert(
					servant.findBusiness(
						UDDIConverter.convert(findBusiness.getDiscoveryURLs()),
						UDDIConverter.convert(findBusiness.getFindQualifiers()),
						findBusiness.getMaxRows()));
			} else if (findBusiness.getTModelBag() != null) {
				return UDDIConverter.convert(
					servant.findBusiness(
						UDDIConverter.convert(findBusiness.getTModelBag()),
						UDDIConverter.convert(findBusiness.getFindQualifiers()),
						findBusiness.getMaxRows()));
			} else {
				// This branch is reached only when all five criteria are null. The
				// DispositionReport is thrown outside the UDDIException path, so the catch below
				// does not convert it.
				DispositionReport dr = UDDIConverter.createDispositionReport(GENERIC, OPERATOR, KeyType.businessKey);
				throw dr;
			}
		} catch (UDDIException e) {
			throw UDDIConverter.convert(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#find_relatedBusinesses(com.jalmedex.capestudio.uddi.server.Find_relatedBusinesses)
	 */
	public RelatedBusinessesList find_relatedBusinesses(Find_relatedBusinesses businesses) throws RemoteException, DispositionReport {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#find_service(com.jalmedex.capestudio.uddi.server.Find_service)
	 */
	public ServiceList find_service(Find_service find_service)
			throws RemoteException, DispositionReport {
		try {
			createServant();
			// Priority is name, then category bag, then tModel bag. The business key goes to the
			// servant in every branch.
			if (find_service.getName() != null) {
				return UDDIConverter.convert(servant.findService(find_service.getBusinessKey(), UDDIConverter.convertNamesToName(find_service.getName()),
					   	UDDIConverter.convert(find_service.getFindQualifiers()), find_service.getMaxRows()));
			} else if (find_service.getCategoryBag() != null) {
				return UDDIConverter.convert(servant.findService(find_service.getBusinessKey(), UDDIConverter.convert(find_service.getCategoryBag()),
					   	UDDIConverter.convert(find_service.getFindQualifiers()), find_service.getMaxRows()));
			} else if (find_service.getTModelBag() != null) {
				return UDDIConverter.convert(servant.findService(find_service.getBusinessKey(), UDDIConverter.convert(find_service.getTModelBag()),
					   	UDDIConverter.convert(find_service.getFindQualifiers()), find_service.getMaxRows()));
			} else {
				DispositionReport dr = UDDIConverter.createDispositionReport(GENERIC, OPERATOR, KeyType.serviceKey);
				throw dr;
			}
		} catch (UDDIException e) {
			throw UDDIConverter.convert(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#find_tModel(com.jalmedex.capestudio.uddi.server.Find_tModel)
	 */
	public TModelList find_tModel(Find_tModel find_tModel)
			throws RemoteException, DispositionReport {
		try {
			createServant();
			if (find_tModel.getName() != null) {
				// A tModel name is a single Name, not an array. Its text is taken with getContent
				// and converted by convertToName, where find_business and find_service use
				// convertNamesToName instead.
				return UDDIConverter.convert(servant.findTModel(UDDIConverter.convertToName(find_tModel.getName().getContent()),
					   UDDIConverter.convert(find_tModel.getFindQualifiers()), find_tModel.getMaxRows()));
			} else if (find_tModel.getCategoryBag() != null) {
				return UDDIConverter.convert(servant.findTModel(UDDIConverter.convert(find_tModel.getCategoryBag()),
					   UDDIConverter.convert(find_tModel.getFindQualifiers()), find_tModel.getMaxRows()));
			} else if (find_tModel.getIdentifierBag() != null) {
				return UDDIConverter.convert(servant.findTModel(UDDIConverter.convert(find_tModel.getIdentifierBag()),
					   UDDIConverter.convert(find_tModel.getFindQualifiers()), find_tModel.getMaxRows()));
			} else {
				DispositionReport dr = UDDIConverter.createDispositionReport(GENERIC, OPERATOR, KeyType.tModelKey);
				throw dr;
			}	
		} catch (UDDIException e) {
			throw UDDIConverter.convert(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#get_bindingDetail(com.jalmedex.capestudio.uddi.server.Get_bindingDetail)
	 */
	public BindingDetail get_bindingDetail(Get_bindingDetail get_bindingDetail)
			throws RemoteException, DispositionReport {
		try {
			createServant();
			// The keys in the request are turned into a Vector before the servant is called. The
			// other get_ operations below follow the same pattern.
			return UDDIConverter.convert(servant.getBindingDetail(UDDIConverter.convertToVector(get_bindingDetail.getBindingKey())));
		} catch (UDDIException e) {
			throw UDDIConverter.convert(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#get_businessDetail(com.jalmedex.capestudio.uddi.server.Get_businessDetail)
	 */
	public BusinessDetail get_businessDetail(Get_businessDetail get_businessDetail)
			throws RemoteException, DispositionReport {
		try {
			createServant();
			return UDDIConverter.convert(servant.getBusinessDetail(UDDIConverter.convertToVector(get_businessDetail.getBusinessKey())));
		} catch (UDDIException e) {
			throw UDDIConverter.convert(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#get_businessDetailExt(com.jalmedex.capestudio.uddi.server.Get_businessDetailExt)
	 */
	public BusinessDetailExt get_businessDetailExt(Get_businessDetailExt get_businessDetailExt)
			throws RemoteException, DispositionReport {
		try {
			createServant();
			return UDDIConverter.convert(servant.getBusinessDetailExt(UDDIConverter.convertToVector(get_businessDetailExt.getBusinessKey())));
		} catch (UDDIException e) {
			throw UDDIConverter.convert(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#get_serviceDetail(com.jalmedex.capestudio.uddi.server.Get_serviceDetail)
	 */
	public ServiceDetail get_serviceDetail(Get_serviceDetail get_serviceDetail)
			throws RemoteException, DispositionReport {
		try {
			createServant();
			return UDDIConverter.convert(servant.getServiceDetail(UDDIConverter.convertToVector(get_serviceDetail.getServiceKey())));
		} catch (UDDIException e) {
			throw UDDIConverter.convert(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#get_tModelDetail(com.jalmedex.capestudio.uddi.server.Get_tModelDetail)
	 */
	public TModelDetail get_tModelDetail(Get_tModelDetail get_tModelDetail)
			throws RemoteException, DispositionReport {
		try {
			createServant();
			return UDDIConverter.convert(servant.getTModelDetail(UDDIConverter.convertToVector(get_tModelDetail.getTModelKey())));
		} catch (UDDIException e) {
			throw UDDIConverter.convert(e);
		}
	}
	
	/**
	 * Creates a new InquiryServant (if it is null)
	 */
	private void createServant() {
		// The servant is created only on the first call. Later calls reuse the same instance.
		if (servant == null) {
			servant = new InquiryServant();
		}
	}

}
