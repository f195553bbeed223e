/*
 * Holds the string keys the editor uses to look up its titles, menu and context-menu actions, tree
 * icons, messages and prompts, adding to the keys inherited from CommonResources. Each key's value
 * is spelled exactly like its field name, and it is that string, not the field, that is matched
 * against the bundle, so changing a value breaks its lookup unless the bundle entry changes too.
 * Actions follow one pattern of four keys: a name, a tooltip, a mnemonic key and an image.
 */
package com.jalmedex.capestudio.editor.gui.resource;

import com.jalmedex.capestudio.common.gui.resource.CommonResources;

/**
 * EditorResources class defines the public static final key string for the
 * resource bundle string.  The values are loaded by the EditorResourceBundle
 * class.
 * 
 * @see	com.jalmedex.capestudio.common.gui.resource.CommonResources
 * @see	com.jalmedex.capestudio.editor.gui.resource.EditorResourceBundle
 */
public class EditorResources 
	extends CommonResources
{
	/**
	 * Keys for the editor window's title text and its logo image.
	 */
	public static final String    EDITOR_TITLE_TEXT									= "EDITOR_TITLE_TEXT";
	public static final String    EDITOR_IMAGE_LOGO								    = "EDITOR_IMAGE_LOGO";
	
	/**
	 * Keys for the View menu's own mnemonic and name; the actions below carry their own keys.
	 */
	public static final String 	  ACTION_VIEW_MNEMONIC_KEY								= "ACTION_VIEW_MNEMONIC_KEY";
	public static final String    ACTION_VIEW_MENU_NAME								    = "ACTION_VIEW_MENU_NAME";
	
	/**
	 * Keys for the switch action; besides its own image key it has two more image keys below,
	 * named for the text and graphical cases.
	 */
	public static final String    ACTION_VIEW_SWITCH_NAME							    = "ACTION_VIEW_SWITCH_NAME";
	public static final String 	  ACTION_VIEW_SWITCH_TOOLTIP							= "ACTION_VIEW_SWITCH_TOOLTIP";
	public static final String    ACTION_VIEW_SWITCH_MNEMONIC_KEY						= "ACTION_VIEW_SWITCH_MNEMONIC_KEY";
	public static final String    ACTION_VIEW_SWITCH_IMAGE							    = "ACTION_VIEW_SWITCH_IMAGE";

	/**
	 * Keys for the text view action, in the same name, tooltip, mnemonic and image order.
	 */
	public static final String    ACTION_VIEW_TEXT_NAME								    = "ACTION_VIEW_TEXT_NAME";
	public static final String 	  ACTION_VIEW_TEXT_TOOLTIP								= "ACTION_VIEW_TEXT_TOOLTIP";
	public static final String    ACTION_VIEW_TEXT_MNEMONIC_KEY						= "ACTION_VIEW_TEXT_MNEMONIC_KEY";
	public static final String    ACTION_VIEW_TEXT_IMAGE							    = "ACTION_VIEW_TEXT_IMAGE";

	/**
	 * The same four keys for the graphical view action.
	 */
	public static final String    ACTION_VIEW_GRAPHICAL_NAME							= "ACTION_VIEW_GRAPHICAL_NAME";
	public static final String 	  ACTION_VIEW_GRAPHICAL_TOOLTIP							= "ACTION_VIEW_GRAPHICAL_TOOLTIP";
	public static final String    ACTION_VIEW_GRAPHICAL_MNEMONIC_KEY					= "ACTION_VIEW_GRAPHICAL_MNEMONIC_KEY";
	public static final String    ACTION_VIEW_GRAPHICAL_IMAGE							= "ACTION_VIEW_GRAPHICAL_IMAGE";

	public static final String    ACTION_VIEW_SWITCH_IMAGE_TEXT				        = "ACTION_VIEW_SWITCH_IMAGE_TEXT";
	public static final String    ACTION_VIEW_SWITCH_IMAGE_GRAPHICAL			        = "ACTION_VIEW_SWITCH_IMAGE_GRAPHICAL";

	/**
	 * Keys for the context menu's own name and mnemonic, apart from the item keys that follow.
	 */
	public static final String    ACTION_CONTEXT_MENU_MENU_NAME					    	= "ACTION_CONTEXT_MENU_MENU_NAME";
	public static final String    ACTION_CONTEXT_MENU_MNEMONIC_KEY					    = "ACTION_CONTEXT_MENU_MNEMONIC_KEY";
	
	/**
	 * The add, remove, rename and remove-all items each get the full set of four keys.
	 */
	public static final String    ACTION_CONTEXT_MENU_ADD_NAME				      		= "ACTION_CONTEXT_MENU_ADD_NAME";
	public static final String 	  ACTION_CONTEXT_MENU_ADD_TOOLTIP						= "ACTION_CONTEXT_MENU_ADD_TOOLTIP";
	public static final String    ACTION_CONTEXT_MENU_ADD_MNEMONIC_KEY					= "ACTION_CONTEXT_MENU_ADD_MNEMONIC_KEY";
	public static final String    ACTION_CONTEXT_MENU_ADD_IMAGE							= "ACTION_CONTEXT_MENU_ADD_IMAGE";

	public static final String    ACTION_CONTEXT_MENU_REMOVE_NAME				       	= "ACTION_CONTEXT_MENU_REMOVE_NAME";
	public static final String 	  ACTION_CONTEXT_MENU_REMOVE_TOOLTIP					= "ACTION_CONTEXT_MENU_REMOVE_TOOLTIP";
	public static final String    ACTION_CONTEXT_MENU_REMOVE_MNEMONIC_KEY				= "ACTION_CONTEXT_MENU_REMOVE_MNEMONIC_KEY";
	public static final String    ACTION_CONTEXT_MENU_REMOVE_IMAGE						= "ACTION_CONTEXT_MENU_REMOVE_IMAGE";

	public static final String    ACTION_CONTEXT_MENU_RENAME_NAME				       	= "ACTION_CONTEXT_MENU_RENAME_NAME";
	public static final String 	  ACTION_CONTEXT_MENU_RENAME_TOOLTIP					= "ACTION_CONTEXT_MENU_RENAME_TOOLTIP";
	public static final String    ACTION_CONTEXT_MENU_RENAME_MNEMONIC_KEY				= "ACTION_CONTEXT_MENU_RENAME_MNEMONIC_KEY";
	public static final String    ACTION_CONTEXT_MENU_RENAME_IMAGE						= "ACTION_CONTEXT_MENU_RENAME_IMAGE";

	public static final String    ACTION_CONTEXT_MENU_REMOVE_ALL_NAME				   	= "ACTION_CONTEXT_MENU_REMOVE_ALL_NAME";
	public static final String 	  ACTION_CONTEXT_MENU_REMOVE_ALL_TOOLTIP				= "ACTION_CONTEXT_MENU_REMOVE_ALL_TOOLTIP";
	public static final String    ACTION_CONTEXT_MENU_REMOVE_ALL_MNEMONIC_KEY			= "ACTION_CONTEXT_MENU_REMOVE_ALL_MNEMONIC_KEY";
	public static final String    ACTION_CONTEXT_MENU_REMOVE_ALL_IMAGE					= "ACTION_CONTEXT_MENU_REMOVE_ALL_IMAGE";

	/**
	 * Image keys for the tree, one named for containers and one for the invalid case.
	 */
	public static final String    TREE_CONTAINER_IMAGE									= "TREE_CONTAINER_IMAGE";
	public static final String    TREE_INVALID_IMAGE    								= "TREE_INVALID_IMAGE";

	/**
	 * Message keys for validation outcomes and for print failures during page setup or file
	 * printing.
	 */
	public static final String	  MESSAGE_VALIDATE_OK 									= "MESSAGE_VALIDATE_OK";
	public static final String 	  MESSAGE_VALIDATE_ERROR 								= "MESSAGE_VALIDATE_ERROR";
	public static final String	  MESSAGE_PRINT_PAGE_SETUP_ERROR 						= "MESSAGE_PRINT_PAGE_SETUP_ERROR";
	public static final String 	  MESSAGE_PRINT_FILE_ERROR 						        = "MESSAGE_PRINT_FILE_ERROR";
	/**
	 * A message and its title are kept as separate keys, so a dialog can fetch each one.
	 */
	public static final String	  MESSAGE_TEXT_HAS_ERRORS								= "MESSAGE_TEXT_HAS_ERRORS";
	public static final String	  MESSAGE_TEXT_HAS_ERRORS_TITLE							= "MESSAGE_TEXT_HAS_ERRORS_TITLE";	
					
	/**
	 * Prompt keys for closing unsaved files, overwriting saved or read-only files and saving
	 * invalid files; the LABEL keys below reuse the same suffixes.
	 */
	public static final String	  TEXTAREA_CLOSE_UNSAVED_FILE							= "TEXTAREA_CLOSE_UNSAVED_FILE";	
	public static final String	  TEXTAREA_OVERWRITE_SAVED_FILE							= "TEXTAREA_OVERWRITE_SAVED_FILE";	
	public static final String	  TEXTAREA_OVERWRITE_READONLY_FILE						= "TEXTAREA_OVERWRITE_READONLY_FILE";	
	public static final String	  TEXTAREA_SAVE_INVALID_FILE							= "TEXTAREA_SAVE_INVALID_FILE";	

	/**
	 * Title keys for error dialogs raised while opening or saving.
	 */
	public static final String	  MESSAGE_DIALOG_OPEN_ERROR_TITLE						= "MESSAGE_DIALOG_OPEN_ERROR_TITLE";
	public static final String	  MESSAGE_DIALOG_SAVE_ERROR_TITLE						= "MESSAGE_DIALOG_SAVE_ERROR_TITLE";

	/**
	 * Label keys matching the TEXTAREA prompt keys above, one per prompt, though listed in a
	 * different order.
	 */
	public static final String 	  LABEL_CLOSE_UNSAVED_FILE 								= "LABEL_CLOSE_UNSAVED_FILE";
	public static final String 	  LABEL_SAVE_INVALID_FILE 								= "LABEL_SAVE_INVALID_FILE";
	public static final String 	  LABEL_OVERWRITE_SAVED_FILE 							= "LABEL_OVERWRITE_SAVED_FILE";
	public static final String    LABEL_OVERWRITE_READONLY_FILE   						= "LABEL_OVERWRITE_READONLY_FILE";
	
}
