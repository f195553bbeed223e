/*
 * Pairs a TransportType with a free-form metadata string. Both are stored in an inner bean that
 * the outer accessors create on first use and then delegate to. On a fresh object, both values
 * read null.
 */
package com.jalmedex.tools.deployment.client;

import com.jalmedex.serialization.generated.GeneratedCode;
import com.jalmedex.serialization.generated.GeneratedDelegatingType;

import java.io.Serializable;

public class TransportInfo implements GeneratedDelegatingType, Serializable {
  public static class TransportInfoSequence implements GeneratedCode  {
    /**
     * Holds one of the shared TransportType constants. TransportType equality is identity, so
     * equals and == give the same answer.
     */
    private TransportType transport;
    private String transportMetaData;

    public TransportType getTransport() {
      return transport;
    }

    public void setTransport(TransportType transport) {
      this.transport = transport;
    }

    public String getTransportMetaData() {
      return transportMetaData;
    }

    public void setTransportMetaData(String transportMetaData) {
      this.transportMetaData = transportMetaData;
    }


    private static final String[] _fields_ = new String[] {
       "transport",
       "transportMetaData"
    };
  }

  private static final String[] _fields_ = new String[] {
    "transportInfoSequence"
  };

  private TransportInfoSequence transportInfoSequence;

  /**
   * Creates the sequence lazily, so getTransport on a new object returns null instead of throwing.
   */
  public TransportInfoSequence getTransportInfoSequence() {
    if (transportInfoSequence == null) {
      transportInfoSequence = createTransportInfoSequence();
    }
    return transportInfoSequence;
  }

  /**
   * Stores the sequence by reference; null resets it, so the next access creates an empty one.
   */
  public void setTransportInfoSequence(TransportInfoSequence transportInfoSequence) {
    this.transportInfoSequence = transportInfoSequence;
  }

  public static TransportInfoSequence createTransportInfoSequence() {
    return new TransportInfoSequence();
  }






  /**
   * Goes through getTransportInfoSequence, so even this read creates the sequence when it is
   * missing.
   */
  public TransportType getTransport() {
    return getTransportInfoSequence().getTransport();
  }

  public void setTransport(TransportType transport) {
    getTransportInfoSequence().setTransport(transport);
  }

  public String getTransportMetaData() {
    return getTransportInfoSequence().getTransportMetaData();
  }

  public void setTransportMetaData(String transportMetaData) {
    getTransportInfoSequence().setTransportMetaData(transportMetaData);
  }
}
