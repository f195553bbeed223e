/*
 * Swing list model backed by a Vector of WSDL entries, which getSize and getElementAt expose to a
 * JList. The constructor turns a Vector of location strings into entries, and the add, remove and
 * toArray methods work on that same Vector. addWSDLFile(WSDL) and removeWSDLFile fire a
 * contents-changed event over the whole range; the other mutators change the data without an
 * event.
 */
package com.jalmedex.capestudio.designcenter.gui.wsdl;

import java.util.Vector;

import javax.swing.AbstractListModel;

public class WSDLList extends AbstractListModel
{
    private Vector _wsdlFiles;

    public WSDLList ( Vector fileList )
    {
        _wsdlFiles = new Vector ( );

        fireContentsChanged(this, 0, _wsdlFiles.size ( ));

        if ( fileList != null )
        {
            // Holds the locations accepted so far, so a later equal string is skipped: input [a,
            // null, a, b] yields two entries, a then b.
            Vector knownFiles = new Vector ( );

            for ( int i = 0; i < fileList.size ( ); i++ )
            {
                String location = (String)fileList.elementAt ( i );

                // Ensure not null
                if ( location != null )
                {
                    // Check if this file has been listed before
                    boolean exists = false;
                    for ( int j = 0; j < knownFiles.size ( ); j++ )
                    {
                        if ( location.equals ( knownFiles.elementAt ( j )))
                        {
                            exists = true;
                            break;
                        }
                    }

                    if ( !exists )
                    {
                        // Add the file to the known list
                        knownFiles.addElement ( location );

                        // Determine wsdls origins
                        boolean local = true;
                        // Only the prefix is tested, so any location starting with http, including
                        // https, is marked remote and everything else is local.
                        if ( location.startsWith ( "http" ))
                        {
                            local = false;
                        }

                        // Create the wsdl
                        _wsdlFiles.addElement ( new WSDL ( location, false, local ));
                    }
                }
            }
        }

    }

    /**
     * Returns the backing Vector itself, so edits through it reach the model without any event.
     */
    public Vector getWSDLFiles ( )
    {
        return _wsdlFiles;
    }

    public Object getElementAt ( int idx )
    {
        return _wsdlFiles.elementAt ( idx );
    }

    public int getSize ( )
    {
        return _wsdlFiles.size ( );
    }

    /**
     * Swaps the backing Vector without firing an event; its elements must be WSDL objects because
     * removeWSDLFile and toArray cast them.
     */
    public void setWSDLFiles ( Vector wsdlFiles )
    {
        this._wsdlFiles = wsdlFiles;
    }

    public void addWSDLFile ( String location, boolean client, boolean local )
    {
        _wsdlFiles.addElement ( new WSDL ( location, client, local ));
    }

    public void addWSDLFile ( WSDL newWSDL )
    {
        _wsdlFiles.addElement ( newWSDL );

        // Notify any listeners
        fireContentsChanged(this, 0, _wsdlFiles.size ( ));
    }

    /**
     * Removes every entry with this location, not just the first: [a, b, a] with a becomes [b],
     * with one event fired per removal.
     */
    public void removeWSDLFile ( String location )
    {
        for ( int i = 0; i < _wsdlFiles.size ( ); i++ )
        {

            WSDL wsdlFile = (WSDL)_wsdlFiles.elementAt ( i );

            String wsdlLocation = wsdlFile.getLocation ( );
            if ( wsdlLocation.equals ( location ))
            {
                _wsdlFiles.removeElementAt ( i );
                // Revisit this index, the next element has shifted into it
                i--;
                // Notify any listeners
                fireContentsChanged(this, 0, _wsdlFiles.size ( ));
            }
        }
    }

    public String[] toArray ( )
    {
        int wsdlCount = _wsdlFiles.size ( );
        String[] wsdlArray = new String [wsdlCount];
        for ( int i = 0; i < wsdlCount; i++ )
        {
            WSDL aWsdl = (WSDL)_wsdlFiles.get ( i );
            wsdlArray [i] = aWsdl.getLocation ( );
        }

        return wsdlArray;
    }

}
