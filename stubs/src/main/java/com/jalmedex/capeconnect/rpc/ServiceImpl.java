/*
 * Stand-in for the maker's client service (com.jalmedex.capeconnect.rpc.ServiceImpl): a JAX-RPC
 * Service whose type mapping registry maps the literal encoding ("") to a CCTypeMapping; calls go
 * through the dynamic proxy, so the call and port methods are not supported.
 */
package com.jalmedex.capeconnect.rpc;

import com.jalmedex.serialization.CCTypeMapping;
import com.jalmedex.xml.schema.som.SchemaManager;

import java.net.URL;
import java.rmi.Remote;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

public class ServiceImpl implements Service {

    private final TypeMapping mapping = new CCTypeMapping();

    public SchemaManager getSchemaManager() {
        return null;
    }

    /**
     * Unlike the JAX-RPC contract, where register returns the mapping it replaces and an encoding
     * style URI with no registered mapping gives null, this registry ignores every registration
     * and removal and hands back the one shared CCTypeMapping for any URI.
     */
    public TypeMappingRegistry getTypeMappingRegistry() {
        return new TypeMappingRegistry() {
            public TypeMapping register(String encodingStyleURI, TypeMapping m) {
                return mapping;
            }

            public void registerDefault(TypeMapping m) {
            }

            public TypeMapping getDefaultTypeMapping() {
                return mapping;
            }

            public String[] getRegisteredEncodingStyleURIs() {
                return new String[] { "" };
            }

            public TypeMapping getTypeMapping(String encodingStyleURI) {
                return mapping;
            }

            public TypeMapping createTypeMapping() {
                return new CCTypeMapping();
            }

            public TypeMapping unregisterTypeMapping(String encodingStyleURI) {
                return null;
            }

            public boolean removeTypeMapping(TypeMapping m) {
                return false;
            }

            public void clear() {
            }
        };
    }

    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("getPort is not supported");
    }

    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("getPort is not supported");
    }

    public Call[] getCalls(QName portName) throws ServiceException {
        throw new ServiceException("getCalls is not supported");
    }

    public Call createCall(QName portName) throws ServiceException {
        throw new ServiceException("createCall is not supported");
    }

    public Call createCall(QName portName, QName operationName) throws ServiceException {
        throw new ServiceException("createCall is not supported");
    }

    public Call createCall(QName portName, String operationName) throws ServiceException {
        throw new ServiceException("createCall is not supported");
    }

    public Call createCall() throws ServiceException {
        throw new ServiceException("createCall is not supported");
    }

    /**
     * A fixed null in this stub, where a JAX-RPC Service returns the qualified name of its
     * service.
     */
    public QName getServiceName() {
        return null;
    }

    public Iterator getPorts() {
        return Collections.emptyIterator();
    }

    public URL getWSDLDocumentLocation() {
        return null;
    }

    public HandlerRegistry getHandlerRegistry() {
        throw new UnsupportedOperationException("getHandlerRegistry is not supported");
    }
}
