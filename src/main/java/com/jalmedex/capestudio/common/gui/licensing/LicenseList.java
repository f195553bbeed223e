/*
 * Presents a Vector of license file path strings as a Swing list model. A Vector passed to the
 * constructor becomes the backing store itself, so the caller and the model share it. addFile and
 * removeFile change that Vector and then notify list listeners with a contents-changed event over
 * 0 to the new size.
 */
package com.jalmedex.capestudio.common.gui.licensing;

import java.util.Vector;

import javax.swing.AbstractListModel;

public class LicenseList extends AbstractListModel
{
    /**
     * This empty Vector stays in use when the constructor receives null.
     */
    private Vector licenseFiles = new Vector();

    public LicenseList(Vector fileList)
    {
        if (fileList != null)
        {
            licenseFiles = fileList;
        }

        fireContentsChanged(this, 0, licenseFiles.size());
    }

    public Vector getFiles()
    {
        return licenseFiles;
    }

    public Object getElementAt(int idx)
    {
        return licenseFiles.elementAt(idx);
    }

    public int getSize()
    {
        return licenseFiles.size();
    }

    public void setFiles(Vector licenseFiles)
    {
        this.licenseFiles = licenseFiles;
    }

    public void addFile(String location)
    {
        licenseFiles.addElement(location);
        // Reports the whole range as changed, not just the one appended row.
        fireContentsChanged(this, 0, licenseFiles.size());
    }

    public void removeFile(String location)
    {
        String licenseFile;

        for (int i = 0; i < licenseFiles.size(); i++)
        {
            licenseFile = (String)licenseFiles.elementAt(i);

            // Matching uses equals. The earlier cast means a non-String element throws
            // ClassCastException.
            if (licenseFile.equals(location))
            {
                licenseFiles.removeElementAt(i);
                fireContentsChanged(this, 0, licenseFiles.size());
            }
        }
    }

    public String[] toArray()
    {
        int licenseCount = licenseFiles.size();
        String[] licenseArray = new String[licenseCount];

        for (int i = 0; i < licenseCount; i++)
        {
            // Each element is cast to String, so a non-String element throws ClassCastException.
            licenseArray[i] = (String)licenseFiles.get(i);
        }

        return licenseArray;
    }
}
