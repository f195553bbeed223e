package com.jalmedex.capestudio.editor.gui.resource;

import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;

/**
 * EditorResourceDefaults defines the default values for common editor items.
 * 
 * @see	com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults
 */
public class EditorResourceDefaults 
	extends CommonResourceDefaults
{
}
