/*
 * Fixed set of four occurrence kinds held as shared constants; the private constructor prevents
 * other instances, so code tells them apart by reference only.
 */
package com.jalmedex.capestudio.textschemaeditor.types;

import com.jalmedex.capestudio.common.util.Type;

public class OccurrenceType implements Type
{
	public static final OccurrenceType MULTIPLE = new OccurrenceType();
	public static final OccurrenceType MULTIPLE_REQUIRED = new OccurrenceType();
	public static final OccurrenceType OPTIONAL = new OccurrenceType();
	public static final OccurrenceType REQUIRED = new OccurrenceType();

	private OccurrenceType() {}

    public String toString()
    {
        return getTypeName();
    }

	public String getTypeName()
	{
		// Returns the same empty text for every constant, so neither this nor toString
		// distinguishes them.
		return new String();
	}

	public String[] getTypeNames()
	{
		return new String[0];
	}
}
