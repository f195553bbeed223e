/*
 * Mutable bean for one WSDL entry: a location string plus client, local and missing flags, each
 * read and written through plain accessors.
 */
package com.jalmedex.capestudio.designcenter.gui.wsdl;

public class WSDL
{
    private String  _location;
    private boolean _client;
    private boolean _local;
    private boolean _missing;

    public WSDL ( String location, boolean client, boolean local )
    {
        _location = location;
        _client = client;
        _local = local;
        // New entries always start as not missing; only setMissing changes that.
        _missing = false;
    }

    public String getLocation ( )
    {
        return _location;
    }

    public boolean isClient ( )
    {
        return _client;
    }

    public boolean isLocal ( )
    {
        return _local;
    }

    public boolean isMissing ( )
    {
        return _missing;
    }

    public void setLocation ( String location )
    {
        _location = location;
    }

    public void setClient ( boolean client )
    {
        _client = client;
    }

    public void setLocal ( boolean local )
    {
        _local = local;
    }

    public void setMissing ( boolean missing )
    {
        _missing = missing;
    }

    /**
     * Returning the location lets a JList's default renderer show it as the row text.
     */
    public String toString ( )
    {
        return _location;
    }
}
