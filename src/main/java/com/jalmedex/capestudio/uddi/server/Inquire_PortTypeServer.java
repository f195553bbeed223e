/*
 * Implements every Inquire_PortType operation by returning null. No method reads its argument,
 * contacts a registry or throws, so a caller of this class gets null where InquireSoapServer would
 * return a converted result or throw a DispositionReport. Choosing between the two implementations
 * therefore changes whether any lookup happens at all.
 */
package com.jalmedex.capestudio.uddi.server;

import java.rmi.RemoteException;

/**
 * Serves as an RPC Server providing the methods to be called remotely by a client
 * 
 */
public class Inquire_PortTypeServer implements Inquire_PortType {
	
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#find_binding(com.jalmedex.capestudio.uddi.server.Find_binding)
	 */
	public BindingDetail find_binding(Find_binding find_binding)
			throws RemoteException, DispositionReport {
		// The request argument is ignored here, as it is in every method of this class.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#find_business(com.jalmedex.capestudio.uddi.server.Find_business)
	 */
	public BusinessList find_business(Find_business find_business)
			throws RemoteException, DispositionReport {
		// This method never throws the DispositionReport that InquireSoapServer raises when a
		// request has no search criterion; that request also returns null.
		return null;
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
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#find_tModel(com.jalmedex.capestudio.uddi.server.Find_tModel)
	 */
	public TModelList find_tModel(Find_tModel find_tModel)
			throws RemoteException, DispositionReport {
		// The result is null for any input, including a null request, because the argument is
		// never read.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#get_bindingDetail(com.jalmedex.capestudio.uddi.server.Get_bindingDetail)
	 */
	public BindingDetail get_bindingDetail(Get_bindingDetail get_bindingDetail)
			throws RemoteException, DispositionReport {
		// The get_ methods behave the same way, whether or not the requested keys exist.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#get_businessDetail(com.jalmedex.capestudio.uddi.server.Get_businessDetail)
	 */
	public BusinessDetail get_businessDetail(Get_businessDetail get_businessDetail)
			throws RemoteException, DispositionReport {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#get_businessDetailExt(com.jalmedex.capestudio.uddi.server.Get_businessDetailExt)
	 */
	public BusinessDetailExt get_businessDetailExt(Get_businessDetailExt get_businessDetailExt)
			throws RemoteException, DispositionReport {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#get_serviceDetail(com.jalmedex.capestudio.uddi.server.Get_serviceDetail)
	 */
	public ServiceDetail get_serviceDetail(Get_serviceDetail get_serviceDetail)
			throws RemoteException, DispositionReport {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.uddi.server.Inquire_PortType#get_tModelDetail(com.jalmedex.capestudio.uddi.server.Get_tModelDetail)
	 */
	public TModelDetail get_tModelDetail(Get_tModelDetail get_tModelDetail)
			throws RemoteException, DispositionReport {
		return null;
	}

}
