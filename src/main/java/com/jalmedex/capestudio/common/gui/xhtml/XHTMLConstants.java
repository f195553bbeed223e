package com.jalmedex.capestudio.common.gui.xhtml;

import java.util.HashMap;

/**
 * Defines XHTML tag constants
 *
 */
public class XHTMLConstants
{
  /** New line character: \n */
  public static final String NEW_LINE = "\n";

  /** Standard opening body tag: &lt;body&gt; */
  public static final String BODY_TAG_OPEN = "<body>";

  /** Standard closing body tag: &lt;/body&gt; */
  public static final String BODY_TAG_CLOSE = "</body>";

  /** Standard opening bold tag: &lt;b&gt; */
  public static final String BOLD_TAG_OPEN = "<b>";

  /** Standard closing bold tag: &lt;/b&gt; */
  public static final String BOLD_TAG_CLOSE = "</b>";
  
  /** Standard opening line break tag: &lt;br&gt; */
  public static final String BR_TAG_OPEN = "<br>";

  /** Standard closing line break tag: &lt;/br&gt; */
  public static final String BR_TAG_CLOSE = "</br>";
  
  /** Standard opening line break tag: &lt;br/&gt; */
  public static final String BR_TAG = "<br/>";
  
  /** Empty Break Tag */
  public static final String BR_TAG_BLANK = "";
  
  /** Standard opening code tag: &lt;code&gt; */
  public static final String CODE_TAG_OPEN = "<code>";

  /** Standard closing code tag: &lt;/code&gt; */
  public static final String CODE_TAG_CLOSE = "</code>";

  /** Standard opening head tag: &lt;head&gt; */
  public static final String HEAD_TAG_OPEN = "<head>";

  /** Standard closing head tag: &lt;/head&gt; */
  public static final String HEAD_TAG_CLOSE = "</head>";

  /** Standard opening html tag: &lt;html&gt; */
  public static final String HTML_TAG_OPEN = "<html>";

  /** Standard closing html tag: &lt;/html&gt; */
  public static final String HTML_TAG_CLOSE = "</html>";

  /** Standard opening italic tag: &lt;i&gt; */
  public static final String ITALIC_TAG_OPEN = "<i>";

  /** Standard closing italic tag: &lt;/i&gt; */
  public static final String ITALIC_TAG_CLOSE = "</i>";

  /** Standard opening link tag: &lt;a href=""&gt; */
  public static final String LINK_TAG_OPEN = "<a href=\"\">";

  /** Standard closing link tag: &lt;/a&gt; */
  public static final String LINK_TAG_CLOSE = "</a>";

  /** Standard opening list tag: &lt;li&gt; */
  public static final String LIST_TAG_OPEN = "<li>";

  /** Standard closing list tag: &lt;/li&gt; */
  public static final String LIST_TAG_CLOSE = "</li>";

  /** Standard opening paragraph tag: &lt;p&gt; */
  public static final String PARAGRAPH_TAG_OPEN = "<p>";

  /** Standard closing paragraph tag: &lt;/p&gt; */
  public static final String PARAGRAPH_TAG_CLOSE = "</p>";

  /** Standard opening underline tag: &lt;u&gt; */
  public static final String UNDERLINE_TAG_OPEN = "<u>";

  /** Standard closing underline tag: &lt;/u&gt; */
  public static final String UNDERLINE_TAG_CLOSE = "</u>";

  /** Standard opening unordered list tag: &lt;ul&gt; */
  public static final String UNORDERED_LIST_TAG_OPEN = "<ul>";

  /** Standard closing unordered list tag: &lt;/ul&gt; */
  public static final String UNORDERED_LIST_TAG_CLOSE = "</ul>";

  /** Mime type for text/html: text/html */
  public static final String TYPE_HTML = "text/html";
  
  /** Ampersand: '&' */
  public static final char AMPERSAND = '&';

  /** Semi-colon: ';' */
  public static final char SEMI_COLON = ';';
  
  /** Less than character: '<' */
  public static final char LESS_THAN = '<';

  /** Greater than character: '>' */
  public static final char GREATER_THAN = '>';

  /** Map of opening tags to corresponding closing tag value */
  public static final HashMap OPEN_TAGS = new HashMap();

  // intialize our open tags
  static {
    // Both the <br> and <br/> forms map to the self-closing <br/>, so neither needs a separate
    // closing tag.
    OPEN_TAGS.put(BOLD_TAG_OPEN, BOLD_TAG_CLOSE);
    OPEN_TAGS.put(BR_TAG_OPEN, BR_TAG);
    OPEN_TAGS.put(BR_TAG, BR_TAG);
    OPEN_TAGS.put(CODE_TAG_OPEN, CODE_TAG_CLOSE);
    OPEN_TAGS.put(ITALIC_TAG_OPEN, ITALIC_TAG_CLOSE);
    OPEN_TAGS.put(LINK_TAG_OPEN, LINK_TAG_CLOSE);
    OPEN_TAGS.put(LIST_TAG_OPEN, LIST_TAG_CLOSE);
    OPEN_TAGS.put(PARAGRAPH_TAG_OPEN, PARAGRAPH_TAG_CLOSE);
    OPEN_TAGS.put(UNDERLINE_TAG_OPEN, UNDERLINE_TAG_CLOSE);
    OPEN_TAGS.put(UNORDERED_LIST_TAG_OPEN, UNORDERED_LIST_TAG_CLOSE);
  }
  
  /** Map of closing tags to corresponding opening tag value */
  public static final HashMap CLOSE_TAGS = new HashMap();

  // initalize our close tags
  static {
    // Body, head and html tags are not listed, so lookups in either map return null for them.
    CLOSE_TAGS.put(BOLD_TAG_CLOSE, BOLD_TAG_OPEN);
    CLOSE_TAGS.put(BR_TAG, BR_TAG);
    // </br> maps to the empty string BR_TAG_BLANK and not to an opening tag.
    CLOSE_TAGS.put(BR_TAG_CLOSE, BR_TAG_BLANK);
    CLOSE_TAGS.put(CODE_TAG_CLOSE, CODE_TAG_OPEN);
    CLOSE_TAGS.put(ITALIC_TAG_CLOSE, ITALIC_TAG_OPEN);
    CLOSE_TAGS.put(LINK_TAG_CLOSE, LINK_TAG_OPEN);
    CLOSE_TAGS.put(LIST_TAG_CLOSE, LIST_TAG_OPEN);
    CLOSE_TAGS.put(PARAGRAPH_TAG_CLOSE, PARAGRAPH_TAG_OPEN);
    CLOSE_TAGS.put(UNDERLINE_TAG_CLOSE, UNDERLINE_TAG_OPEN);
    CLOSE_TAGS.put(UNORDERED_LIST_TAG_CLOSE, UNORDERED_LIST_TAG_OPEN);
  }
}
