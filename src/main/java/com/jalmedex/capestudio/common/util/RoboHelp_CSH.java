package com.jalmedex.capestudio.common.util;

/**
 * Context-sensitive help: opens the help system's start page ("file://.../wwhelp.htm>Window"; the
 * window name after '>' is dropped) in the browser. The window handle, command and context id of
 * the RoboHelp call are not used.
 */
class RoboHelp_CSH
{
	static void RH_ShowHelp(int hParent, String helpFile, int command, int context)
	{
		int window = helpFile.indexOf('>');
		// Only the text before the first '>' is opened. A name without '>' is opened whole.
		URLUtils.start(window < 0 ? helpFile : helpFile.substring(0, window));
	}
}
