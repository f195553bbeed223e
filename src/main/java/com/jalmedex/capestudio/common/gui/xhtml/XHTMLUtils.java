/*
 * Static helpers that read and rewrite small pieces of XHTML held in strings. getBodyText cuts out
 * the body text, collapses whitespace with normalize and turns paragraph and break markup into
 * "<br/>" with replaceParagraphs. replacedNonXHTMLTags expands self-closing tags into open/close
 * pairs, using lastIndexOf to find where each tag starts. The only shared state is the logger and
 * the cached Class used to get it.
 */
package com.jalmedex.capestudio.common.gui.xhtml;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

public class XHTMLUtils
{

   /**
    * This runs during static initialization while xhtmlUtilsClass is still null, so classForName
    * loads the class and caches it there. That field has no initializer of its own, so the cached
    * value is not reset later.
    */
   private final static Logger logger = LogControl.getLogger(XHTMLUtils.xhtmlUtilsClass == null ? (xhtmlUtilsClass = classForName("com.jalmedex.capestudio.common.gui.xhtml.XHTMLUtils")) : XHTMLUtils.xhtmlUtilsClass);

   /**
    * Returns the entity starting at pos, such as "&amp;" for pos 1 in "a&amp;b", or null when pos
    * does not hold '&'.
    */
   public static String evaluateSpecialChar(String text, int pos)
   {
      return evaluateText(text, pos, '&', ';');
   }

   public static String evaluateTag(String text, int pos)
   {
      return evaluateText(text, pos, '<', '>');
   }

   /**
    * Returns the run from pos through the first end char after it, both delimiters included. It
    * returns null if text is null, pos is past the end, or the char at pos is not start.
    */
   public static String evaluateText(String text, int pos, char start, char end)
   {
      char ch = ' ';
      StringBuffer buf;

      buf = new StringBuffer();

      if (text == null || pos >= text.length())
         return null;
      
      ch = text.charAt(pos++);
      
      if (ch == start)
      {
         buf.append(ch);

         // The end char is appended before the test, so it is part of the result. If no end char
         // follows, charAt runs off the string and throws StringIndexOutOfBoundsException.
         while (ch != end)
         {
            ch = text.charAt(pos++);
            buf.append(ch);
         }

         return buf.toString();
      }

      return null;

   }

   /**
    * temp must not be null. Without "<body>" the cut starts at index 0, and without "</body>" it
    * runs to the end, so a string with neither tag is processed whole.
    */
   public static String getBodyText(String temp)
   {
      //need to get all body text in case of formating

      String unNorm;
      int start, finish;

      start = 0;
      finish = temp.length();

      if (temp.indexOf("<body>") != -1)
      {
         start = temp.indexOf("<body>") + "<body>".length() +5;
      }

      if (temp.indexOf("</body>") != -1)
      {
         finish = temp.indexOf("</body>")-1;
      }

      unNorm = temp.substring(start, finish);

      return replaceParagraphs(normalize(unNorm));

   }

   /**
    * For example, "<p>a</p>" becomes "<br/>a<br/>", and then "<br/>a" once one trailing break is
    * dropped.
    */
   public static String replaceParagraphs(String value)
   {
      StringBuffer buf = new StringBuffer(value);

      // replace paragraph... as breaks for compare.

      StringUtils.replaceText(buf, "</p><p>", "<br/>");
      StringUtils.replaceText(buf, "</p><p>", "<br/>");
      StringUtils.replaceText(buf, "<p></p>", "<br/>");

      // Lone paragraph tags are replaced only after the combined patterns above, so "</p><p>"
      // yields one break rather than two.
      StringUtils.replaceText(buf, "<p>", "<br/>");
      StringUtils.replaceText(buf, "</p>", "<br/>");

      StringUtils.replaceText(buf, "<br></br>", "<br/>");
      StringUtils.replaceText(buf, "</br><br>", "<br/>");
      StringUtils.replaceText(buf, "</br>", "<br/>");

      StringUtils.replaceText(buf, "<br>", "<br/>");

      if (buf.toString().endsWith("<br/>"))
      {

         buf.delete(buf.length() - "<br/>".length(), buf.length());
      }

      return buf.toString();

   }

   /**
    * Drops every newline and keeps a space only when the input char before it was neither a space
    * nor a newline and the output does not end in "ul>" or "li>". For example, "a  \n  b" becomes
    * "a b", while "a\nb" becomes "ab".
    */
   public static String normalize(String temp)
   {
      char[] chars;
      StringBuffer buf;
      boolean specialWasLast = false;

      buf = new StringBuffer();

      chars = temp.toCharArray();

      for (int i = 0; i < chars.length; i++)
      {

         if (chars[i] == ('\n'))
         {
            specialWasLast = true;
         }
         else if (chars[i] == (' '))
         {

            if (buf.toString().endsWith("ul>") || (buf.toString().endsWith("li>")))
            {

            }
            else if (specialWasLast)
            {

            }
            else
            {

               buf.append(chars[i]);
               specialWasLast = true;
            }
         }
         else
         {
            buf.append(chars[i]);
            specialWasLast = false;
         }

      }

      return buf.toString();
   }

   /**
    * The BR form already closes itself and LINK has an empty href. Any other value, null included,
    * gives an empty string because equals is called on the constant.
    */
   public static String getOpenTag(XHTMLTagType tag)
   {
      if (XHTMLTagType.BOLD_TAG.equals(tag))
         return "<b>";
      else if (XHTMLTagType.BR_TAG.equals(tag))
         return "<br/>";
      else if (XHTMLTagType.CODE_TAG.equals(tag))
         return "<code>";
      else if (XHTMLTagType.ITALIC_TAG.equals(tag))
         return "<i>";
      else if (XHTMLTagType.LINK_TAG.equals(tag))
         return "<a href=\"\">";
      else if (XHTMLTagType.PARAGRAPH_TAG.equals(tag))
         return "<p>";
      else if (XHTMLTagType.UNDERLINE_TAG.equals(tag))
         return "<u>";
      else
         return new String();
   }

   public static String getCloseTag(XHTMLTagType tag)
   {

      if (XHTMLTagType.BOLD_TAG.equals(tag))
         return "</b>";
      else if (XHTMLTagType.BR_TAG.equals(tag))
         return "";
      else if (XHTMLTagType.CODE_TAG.equals(tag))
         return "</code>";
      else if (XHTMLTagType.ITALIC_TAG.equals(tag))
         return "</i>";
      else if (XHTMLTagType.LINK_TAG.equals(tag))
         return "</a>";
      else if (XHTMLTagType.PARAGRAPH_TAG.equals(tag))
         return "</p>";
      else if (XHTMLTagType.UNDERLINE_TAG.equals(tag))
         return "</u>";
      else
         return new String();

   }

   /**
    * Restarts one char past each match, so overlapping matches count. For example,
    * lastIndexOf("abab", "ab") finds 0, then 2, and returns 2; with no match it returns -1.
    */
   public static int lastIndexOf(String value, String search, int pos)
   {

      if (value == null || search == null)
      {
         return -1;
      }

      int lastPos = -1;

      while (pos != -1)
      {

         pos = value.indexOf(search, pos);

         if (pos != -1)
         {
            lastPos = pos++;
         }

      }

      return lastPos;

   }

   public static int lastIndexOf(String value, String search)
   {
      return lastIndexOf(value, search, 0);
   }

   /**
    * Copies text between tags unchanged and writes each self-closing tag as an open/close pair.
    * For example, "a<img src='s' />b" becomes "a<img src='s' ></img>b".
    */
   public static String replacedNonXHTMLTags(String value)
   {

      final String END_LINE_TAG = "/>";
      final String START_LINE_TAG = "<";
      StringBuffer buf = new StringBuffer();
      int startPos = 0;
      int newPos = 0;
      int endPos = 0;
      String subString = null;
      String tag = null;

      for (; endPos != -1;)
      {

         endPos = value.indexOf(END_LINE_TAG, startPos);

         if (endPos == -1)
         {

            buf.append(value.substring(startPos));

         }
         else
         {
            subString = value.substring(startPos, endPos);
            newPos = lastIndexOf(subString, START_LINE_TAG);

            // If the segment before "/>" has no '<', neither that segment nor the "/>" is copied
            // to the output.
            if (newPos >= 0)
            {
               // position within subString -> position within value
               newPos += startPos;

               buf.append(value.substring(startPos, newPos));
               tag = value.substring(newPos + 1, endPos);

               if (tag.equals("<br/>")) {
                  buf.append(tag);
               } else {
                  // The closing tag uses only the first word of the tag, so attributes appear only
                  // in the opening tag.
                  buf.append(START_LINE_TAG + tag + ">" + START_LINE_TAG + "/" + tag.trim().split("\\s+")[0] + ">");
               }
            }

         }

         if (logger.isDebugEnabled())
         {
            logger.debug("End Position : " + endPos);
            logger.debug("Tag : " + tag);
            logger.debug("String Buffer : " + buf.toString());
         }

         startPos = endPos + END_LINE_TAG.length();

      }

      return buf.toString();

   }

   /**
    * For example, "<b>" is an open tag, while "</b>", "<br/>", "b", null and "" are not.
    */
   public static boolean isOpenTag(String tag)
   {

      if (tag == null || tag.length() == 0)
      {
         return false;
      }

      if (tag.startsWith("<"))
      {
         if (tag.startsWith("</"))
         {
            return false;
         }
         else
         {
            if (tag.endsWith("/>"))
            {
               return false;
            }
            else
            {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Cuts tag at its first "'>", appends value and then "'>", so "<a href=''>" with "x" becomes
    * "<a href='x'>". Text already between the quotes stays in front of value, and a tag without
    * "'>" makes substring throw StringIndexOutOfBoundsException.
    */
   public static String replaceTagValue(String tag, String value)
   {
      return new StringBuffer().append(tag.substring(0, tag.indexOf("'>"))).append(value).append("'>").toString();
   }

   static Class xhtmlUtilsClass;

   /**
    * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError with the same message.
    */
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException eCNFE)
      {
         throw new NoClassDefFoundError(eCNFE.getMessage());
      }
   }


}
