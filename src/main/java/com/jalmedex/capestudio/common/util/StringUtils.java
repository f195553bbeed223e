package com.jalmedex.capestudio.common.util;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class StringUtils {

	private static final Logger logger = LogControl.getLogger(StringUtils.class);
	private static final boolean VERBOSE = logger.isDebugEnabled();
	private static final String AMP = "&amp;";
	private static final String APOS = "&apos;";
	private static final String QUOT = "&quot;";
	private static final String GT = "&gt;";
	private static final String LT = "&lt;";

	/**
	 * Private Constructor.
	 */
	private StringUtils() {
	}

	/**
	 * Returns the number of tokens in a string.
	 *
	 * @param text The string to parse
	 * @param search The token to search for
	 */
	public static int countTokens(String text, char search) {
		return countTokens(text, search, false);
	}

	/**
	 * Returns the number of tokens in a string.
	 *
	 * @param text The string to parse
	 * @param search The token to search for
	 * @param isInner Whether this is called as part of an inner method.
	 * It will also treat certain tokens as words instead of tokens.
	 */
	public static int countTokens(String text, char search, boolean isInner) {
		if (VERBOSE) {
			logger.debug("Text : " + text);
		}
		// '/' is made ordinary so it is not taken as a comment start, and tab and newline become
		// single-character tokens instead of whitespace.
		StreamTokenizer stok = new StreamTokenizer(new StringReader(text));
		stok.ordinaryChar('/');
		stok.ordinaryChar('\t'); // 9
		stok.ordinaryChar('\n'); // 10
		int numOccurrences = 0;
		boolean isLine = false;
		// A newline search is counted through TT_EOL tokens, since the tokenizer never returns
		// '\n' as an ordinary character.
		if (search == '\n') {
			isLine = true;
		}
		boolean done = false;
		while (!done) {
			try {
				stok.nextToken();
				switch (stok.ttype) {
					case StreamTokenizer.TT_EOF:
						done = true;
						break;
					// TT_EOL only comes back when eolIsSignificant(true) is set, and this
					// tokenizer never sets it, so lines are not counted here.
					case StreamTokenizer.TT_EOL:
						if (isLine) {
							if (VERBOSE) {
								logger.debug("adding line.");
							}
							numOccurrences++;
						} else {
							if (VERBOSE) {
								logger.debug("newline.");
							}
						}
						break;
					case StreamTokenizer.TT_NUMBER:
						if (VERBOSE) {
							logger.debug("number : " + stok.nval);
						}
						break;
					case StreamTokenizer.TT_WORD:
						// A word is checked only if the search character appears somewhere in the
						// whole text, not necessarily in this word.
						if (text.indexOf(search) != -1) {
							// When the inner call's single word spans its whole input, the
							// tokenizer can split no further, so occurrences are counted by
							// scanning characters. This stops infinite recursion.
							if (isInner && (stok.sval.length() == text.length())) {
								int index = text.indexOf(search);
								while (index != -1) {
									numOccurrences++;
									index = text.indexOf(search, index + 1);
								}
								if (VERBOSE) {
									logger.debug("checked word [" + stok.sval
										+ "]");
								}
							} else {
								if (VERBOSE) {
									logger.debug("checking word [" + stok.sval
										+ "]");
								}
								// Re-tokenising one word usually yields that word again, so the
								// inner call gets to the direct scan in the branch above.
								numOccurrences += countTokens(stok.sval, search,
									true);
								// recurse with strings.
							}
						} else {
							if (VERBOSE) {
								logger.debug("no need to check word ["
									+ stok.sval + "]");
							}
						}
						break;
					// Quoted strings are skipped, so a search character inside quotes is never
					// counted.
					case '\"':
					case '\'':
						// no need to check quoted strings.
						if (VERBOSE) {
							logger.debug("quoted so not checking word : " + stok.sval);
						}
						break;
					// Ordinary characters come back as their own ttype, so a match here is a
					// single delimiter.
					default:
						if (search == (char)stok.ttype) {
							numOccurrences++;
							if (VERBOSE) {
								logger.debug("added occurrence : " + search);
							}
						} else {
							if (VERBOSE) {
								logger.debug("default : " + (char)stok.ttype);
							}
						}
					}
			} catch (Exception e) {
				logger.error("Unable to count tokens : " + e.getMessage());
			}
		}
		// The outer call adds one so the result is a field count, not a delimiter count. For
		// example "a,b,c" with ',' gives 2 + 1 = 3, and empty text gives 1.
		if (!isInner) {
			numOccurrences++;
		}
		return numOccurrences;
	}
	
	/**
	 * Check to see if a list contains any blank strings. This is useful for determining whether any fields on a panel
	 * are empty.
	 * 
	 * @param list the list to search for blank strings.
	 * @return true if a string is zero length or null.
	 */
	public static boolean containsBlankStrings(List list) {
		if (list == null || list.size() == 0) {
			return false;
		}
		// Null elements become empty strings, and both count as blank.
		String[] strings = toStringArray(list.toArray());
		for (int i=0; i<strings.length; i++) {
			if (strings[i] == null || strings[i].length() == 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Escapes '&', '<', '>' and '"' for use inside a double-quoted XML attribute; null stays null.
	 */
	public static String escapeAttribute(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", AMP).replace("<", LT).replace(">", GT).replace("\"", QUOT);
	}

	/**
	 * Escapes a bare '&' as &amp; and '<' or '>' as &lt; or &gt;. An '&' that already starts one
	 * of the five entities stays as it is, so running this twice does not double-escape. For
	 * example "a&b<" becomes "a&amp;b&lt;".
	 */
	public static String insertCharacterReferences(String stringIn) {
	    StringBuffer stringOut = new StringBuffer();
	    String sixChars = "";
	    String fiveChars = "";
	    String fourChars = "";
	    
	    for(int i = 0; i < stringIn.length(); i++) {
	        char c = stringIn.charAt(i);	  
	        
	        if(c== '&') {
	            // The look-ahead windows are reset for each '&' so a window from an earlier match
	            // is never reused. Each window stays empty when too few characters remain.
	            sixChars = "";
	            fiveChars = "";
	            fourChars = "";
	            if(i+6 <= stringIn.length()) {
	                sixChars = stringIn.substring(i, i+6);
	            }
	            if(i+5 <= stringIn.length()) {
	                fiveChars = stringIn.substring(i, i+5);
	            }
	            if(i+4 <= stringIn.length()) {
	                fourChars = stringIn.substring(i, i+4);
	            }
	            if(sixChars.equals(APOS) || sixChars.equals(QUOT)
	            		|| (fiveChars.equals(AMP))
	            		|| ((fourChars.equals(LT) || fourChars.equals(GT)))) {
	                stringOut.append(c);
	            } else {
		            stringOut.append(AMP);
	            }
	        } else if (c == '<') {
		            stringOut.append(LT);
		        } else if (c == '>') {
			            stringOut.append(GT);
			        } else {
		            stringOut.append(c);
		        }
	    }
	    
	    return stringOut.toString();
	}
	
	 /**
	   * Returns true if the string is surrounded by QUOTE delimeters;
	   * false otherwise.
	   * @param text the text to check
	   * @return true if the string is surrounded by QUOTE delimeters.
	   */
      public static boolean isQuoted(String text) {
         // A string needs at least two characters to have separate opening and closing quotes.
         if ((text == null) || (text.length() == 0) || text.length() == 1) {
            return false;
         }
         // The opening and closing quote must be the same character, so 'x" is not quoted.
         return ((isQuote(text.charAt(0)))
            && (isQuote(text.charAt(text.length() - 1)))
            && (text.charAt(0) == text.charAt(text.length() - 1)));
      }
      
	   /**
	   * Returns true if the char is a single or double quote character, 
	   * false otherwise.
	   * @param ch the character to check
	   * @return true if the character is a quote character.
	   */
	  	public static boolean isQuote(char ch) {
	  		if (ch == '\'' || ch == '"') {
	  			return true;
	  		}
	  		return false;
	  	}
	  	
   /**
	 * Break a string into all the components that are delimited by the
	 * delimeter.
	 *<P>
	 * NOTE: An inefficient function, do not use for parsing a large number
	 * of strings.
	 */
	public static String [] parseString(String value, String delim) {
		if (value == null)
		   return new String[0];
		if (delim == null) {
			String [] ret = new String[1];
			ret[0] = value;
			return ret;
		}
		Vector	v = new Vector();
		// StringTokenizer treats every character of delim as a separator and drops empty fields.
		// For example "a,,b" with "," gives [a, b].
		StringTokenizer strtok = new StringTokenizer(value, delim);
		while (strtok.hasMoreElements())
		{
			v.addElement(strtok.nextElement());
		}
		int size = v.size();
		String [] results = new String[size];
		for (int i = 0; i < size; i++)
		{
			results[i] = (String) v.elementAt(i);
		}
		return results;
	}
	
	/**
	 * Prints each character in the string with its unicode value. Can be
	 * useful in trying to work out the language a string is in by its
	 * encoding.
	 */
	public static void printBytes(String text) {
		printBytes(System.out, text);
	}
	
	/**
	 * Prints each character in the string with its unicode value. Can be
	 * useful in trying to work out the language a string is in by its
	 * encoding.
	 */
	public static void printBytes(PrintStream out, String text) {
		if (text == null) {
			out.println(text);
			return;
		}
		char [] chars = text.toCharArray();
		for (int i = 0;i < chars.length; i++) {
			out.print("[" + (int)chars[i] + "]");
		}
		out.println("");	
	}
    
    public static String readString(String src, String firstDelim, String secondDelim) {
    	// Returns an empty string if either delimiter is missing. Only the first firstDelim
    	// counts, and the search for secondDelim starts after it.
    	String strResult = new String();
    	int firstIndex = src.indexOf(firstDelim, 0);
    	if (firstIndex < 0)
    		return strResult;
    	firstIndex += firstDelim.length();
    	int lastIndex = src.indexOf(secondDelim, firstIndex);
    	if (lastIndex < 0)
    		return strResult;   
    	strResult = src.substring(firstIndex, lastIndex);
    	return strResult.trim();
    }
    
    /**
     * Returns the trimmed text after the first delim, or an empty string if delim is absent.
     */
    public static String readStringAfter(String src, String delim) {
    	String strResult = new String();
    	int firstIndex = src.indexOf(delim, 0);
    	if (firstIndex < 0)
    		return strResult;
    	firstIndex += delim.length();
    	strResult = src.substring(firstIndex);
    	return strResult.trim();
    }
    
    /**
     * Copies the text between each occurrence of sub, dropping the occurrences. Searching restarts
     * after each removed match, so "aXXb" with "X" gives "ab".
     */
    public static String removeSubstring(String string, String sub) {
		StringBuffer buf = new StringBuffer();
		int pos = 0;
		int lastPos = 0;
		String token = null;
		boolean first = true;
		while (pos != -1) {
			if (first) {
				lastPos = pos;
				first = false;
			} else {
				lastPos = pos + sub.length();
			}
			pos = string.indexOf(sub, lastPos);
			if (pos != -1) {
				token = string.substring(lastPos, pos);
			} else {
				token = string.substring(lastPos);
			}			
			buf.append(token);
		}
		return buf.toString();
	}

	public static void replaceText(StringBuffer buf, String text, String replace) {
		if (buf == null || text == null || replace == null)
			return;
		String bufString = buf.toString();
		int textLength = text.length();
		int replaceLength = replace.length();
		int pos = 0; 
		while(pos != -1) {
			pos = bufString.indexOf(text, pos);
			if (pos != -1) {
				buf.replace(pos, pos + textLength, replace);
				// update bufString
				bufString = buf.toString();
				// Moves just past the inserted text so replace cannot be matched inside itself.
				// For example "a" to "aa" on "aa": each match at 0 and 2 leads to the next search
				// from 2 and then 4.
				pos = pos + replaceLength;
			}
		}
		
	}
	
	
	public static List toList(String value, String sep) {	
    	List list = new ArrayList();
    	if (value == null) return list;
        StringTokenizer strtok = new StringTokenizer(value, sep);
        while (strtok.hasMoreElements())
        {
            list.add(strtok.nextElement());
        }
        return list;		
	}
	
	public static String toString(Object[] objs, String sep) {
		// Null array gives an empty string, and null elements give empty fields that still keep
		// their separators.
		if (objs == null)
			return new String();
		StringBuffer buf = new StringBuffer();
		int length = objs.length;
		for (int i=0;i<length;i++) {
			if (objs[i] != null) {
				buf.append(objs[i].toString());
			}
			if (i < length - 1) {
				buf.append(sep);
			}
		}
		return buf.toString();
	}
	
	  public static String[] toStringArray(Field[] fields) {
	        Object[] objs = CollectionUtils.toObjectArray(fields);
	        if (objs == null) {
	            return new String[0];
	        }
	        int length = objs.length;
	        String[] strings = new String[length];
	        for (int i=0;i<length;i++) {
	            // Unlike the Object[] overload, this does not turn null elements into empty
	            // strings.
	            strings[i] = objs[i].toString();
	        }
	        return strings;
	    }

	public static String[] toStringArray(Object[] objs) {
		if (objs == null) {
			return new String[0];
		}
		int length = objs.length;
		String[] strings = new String[length];
		for (int i=0;i<length;i++) {
			if (objs[i] == null) {
				strings[i] = new String();
			} else {
				strings[i] = objs[i].toString();
			}
		}
		return strings;
	}
	
	public static String[] toStringArray(Map objs) {
		if (objs == null) {
			return new String[0];
		}
		int length = objs.size();
		String[] strings = new String[length];
		int i = 0;
		Collection values = objs.values();
		// Map values are read in the map's iteration order, and null values are not handled.
		for (Iterator iterator = values.iterator(); iterator.hasNext();) {
			strings[i++] = iterator.next().toString();	
		}
		return strings;
	}

}
