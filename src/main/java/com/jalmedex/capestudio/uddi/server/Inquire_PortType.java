/*
 * Declares the ten inquiry operations of the registry as a remote interface. Each operation takes
 * one request object and returns one result type. Because it extends Remote, every method declares
 * RemoteException, and a DispositionReport reports a failure at the registry level.
 * InquireSoapServer and Inquire_PortTypeServer both implement it.
 */
package com.jalmedex.capestudio.uddi.server;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Provides the methods for calling operations on a UDDI registry
 * 
 */
public interface Inquire_PortType extends Remote {
	
	/**
	 * get_bindingDetail returns the same BindingDetail type, so the two operations give callers
	 * results of one shape.
	 */
	public BindingDetail find_binding(Find_binding find_binding) throws RemoteException, DispositionReport;
	public BusinessList find_business(Find_business find_business) throws RemoteException, DispositionReport;
	public RelatedBusinessesList find_relatedBusinesses(Find_relatedBusinesses businesses) throws RemoteException, DispositionReport;
	public ServiceList find_service(Find_service find_service) throws RemoteException, DispositionReport;
	public TModelList find_tModel(Find_tModel find_tModel) throws RemoteException, DispositionReport;
	public BindingDetail get_bindingDetail(Get_bindingDetail get_bindingDetail) throws RemoteException, DispositionReport;
	public BusinessDetail get_businessDetail(Get_businessDetail get_businessDetail) throws RemoteException, DispositionReport;
	public BusinessDetailExt get_businessDetailExt(Get_businessDetailExt get_businessDetailExt) throws RemoteException, DispositionReport;
	public ServiceDetail get_serviceDetail(Get_serviceDetail get_serviceDetail) throws RemoteException, DispositionReport;
	public TModelDetail get_tModelDetail(Get_tModelDetail get_tModelDetail) throws RemoteException, DispositionReport;
	
}
