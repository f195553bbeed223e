package com.jalmedex.capestudio.common.xpath;

import java.io.Reader;
import java.io.StringReader;

/**
 * Utility class to make use of the XPathParser java file.
 */
public class XPathUtils
{

  /**
   * Test a string for valid ncname.
   *
   * @param   ncname  the XPath string to test.
   *
   * @return true if is a valid ncname, false otherwise.
   */
  public static boolean isValidNCName(String ncname)
  {
    try {
      // Leading or trailing whitespace makes the name invalid even if the parser would skip it,
      // for example " a" has length 2 but trims to 1.
      if (ncname.trim().length() != ncname.length()) {
        return false;
      }

      Reader stream = new StringReader(ncname);
      XPathParser parser = new XPathParser(stream);
      // The grammar's NonQualifiedName ends with <EOF>, so trailing input after the name is
      // rejected too.
      parser.NonQualifiedName();
    } catch (TokenMgrError e) {
      return false;
    } catch (ParseException e) {
      return false;
    }

    return true;
  }

}
