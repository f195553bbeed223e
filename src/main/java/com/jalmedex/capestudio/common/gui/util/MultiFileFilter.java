package com.jalmedex.capestudio.common.gui.util;

import java.io.File;
import java.util.List;

/**
 * A file chooser filter that accepts what any of its filters accepts, described as the list of
 * their extensions (e.g. "*.wsdl, *.xsd").
 */
public class MultiFileFilter extends javax.swing.filechooser.FileFilter
{
	/**
	 * Elements must be javax.swing.filechooser.FileFilter, or the casts throw ClassCastException.
	 * The list is held by reference, not copied.
	 */
	private List filters;

	public MultiFileFilter(List filters)
	{
		this.filters = filters;
	}

	public boolean accept(File f)
	{
		for (int i = 0; i < filters.size(); i++)
		{
			if (((javax.swing.filechooser.FileFilter)filters.get(i)).accept(f))
				return true;
		}
		return false;
	}

	public String getDescription()
	{
		StringBuffer description = new StringBuffer();
		for (int i = 0; i < filters.size(); i++)
		{
			if (i > 0)
				description.append(", ");
			Object filter = filters.get(i);
			// This package's FileFilter is shown as its extension. Other filters give their own
			// description.
			if (filter instanceof FileFilter)
				description.append("*.").append(((FileFilter)filter).getExtension());
			else
				description.append(((javax.swing.filechooser.FileFilter)filter).getDescription());
		}
		return description.toString();
	}
}
