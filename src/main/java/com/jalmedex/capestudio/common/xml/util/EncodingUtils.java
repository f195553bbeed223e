package com.jalmedex.capestudio.common.xml.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * XML character encodings: the default one, the one an XML declaration names, and the character
 * sets that use one byte (ASCII-compatible) or two bytes (UTF-16) per character.
 */
public class EncodingUtils
{
	public static final String[] ONE_BYTE_CHARACTER_SETS = {
		"UTF-8", "US-ASCII", "ASCII", "ISO-8859-1", "ISO-8859-2", "ISO-8859-3", "ISO-8859-4",
		"ISO-8859-5", "ISO-8859-6", "ISO-8859-7", "ISO-8859-8", "ISO-8859-9", "ISO-8859-15",
		"windows-1250", "windows-1251", "windows-1252", "Shift_JIS", "EUC-JP", "EUC-KR", "GB2312", "Big5"
	};

	public static final String[] TWO_BYTE_CHARACTER_SETS = {
		"UTF-16", "UTF-16BE", "UTF-16LE", "ISO-10646-UCS-2"
	};

	/**
	 * Only a declaration at the very start of the text counts, after optional whitespace. Group 1
	 * is the quoted name, for example UTF-16 from encoding='UTF-16', and it must begin with a
	 * letter.
	 */
	private static final Pattern ENCODING = Pattern.compile(
		"^\\s*<\\?xml[^>]*?\\sencoding\\s*=\\s*[\"']([A-Za-z][A-Za-z0-9._\\-]*)[\"']");

	public static String getDefaultEncoding()
	{
		// Callers fall back to this name when detectEncodingAttribute returns null.
		return "UTF-8";
	}

	/** The encoding named in the text's XML declaration, or null when it names none. */
	public static String detectEncodingAttribute(String xml)
	{
		if (xml == null)
			return null;
		Matcher m = ENCODING.matcher(xml);
		// Text with no declaration, or with one that has no encoding attribute, gives null rather
		// than the default.
		return m.find() ? m.group(1) : null;
	}
}
