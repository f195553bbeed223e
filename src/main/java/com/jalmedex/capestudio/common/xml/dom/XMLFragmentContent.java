package com.jalmedex.capestudio.common.xml.dom;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.util.DOMUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds arbitrary XML content wrapped in a synthetic "fragment" root element, so several sibling
 * elements can live in one DOM; the wrapper is stripped again when converting to text.
 */
public class XMLFragmentContent extends DOMContent {
  private static final Logger logger = LogControl.getLogger(XMLFragmentContent.class);

  private static final String FRAGMENT = "fragment";

  /**
   * Default constructor.  This builds a template to hold the fragments
   */
  public XMLFragmentContent() {
    // Creates the empty wrapper root that the Element constructors append into; without it
    // getDocumentElement() would be null.
    Element fragment = _dom.createElement(FRAGMENT);
    _dom.appendChild(fragment);
  }

  /**
   * Constructs an XMLFragmentContent object with a Map containing the namespaces
   * that will be used by the fragment
   *
   * @param namespaces A Map containing the namespaces that will be used by the fragment.
   * @throws XMLIOException
   */
  public XMLFragmentContent(Map namespaces) throws XMLIOException {
    this();

    // add the namespaces to the DOM
    if (namespaces != null) {
      addNamespaces(namespaces);
    }
  }

  public XMLFragmentContent(Element e) throws XMLIOException {
    this(null, e);
  }

  /**
   * Constructs an XMLFragmentContent object with a corresponding DOM Element and a Map
   * containing the namespaces that will be used by the fragment.
   * @param namespaces A Map containing the namespaces that will be used by the fragment.
   * @param e The XML representation as a DOM Element.
   * @throws XMLIOException
   */
  public XMLFragmentContent(Map namespaces, Element e) throws XMLIOException {
    this(namespaces);
    if (e != null) {
      // The element belongs to another document, so it must be imported (deep copy with children)
      // before it can be appended here.
      Node node = _dom.importNode(e, true);
      _dom.getDocumentElement().appendChild(node);
    }
  }

  /**
   * Constructs an XMLFragmentContent object with an XML content as a String.
   * @param content A String containing the XML content.
   * @throws XMLIOException
   */
  public XMLFragmentContent(String content) throws XMLIOException {
    // Does not call this(), because setDOM builds its own wrapper from the string and replaces the
    // DOM.
    setDOM(content);
  }

  /**
   * Constructs an XMLFragmentContent object with an XML content as a String and
   * a Map containing the namespaces that will be used by the fragment.
   * @param namespaces A Map containing the namespaces that will be used by the fragment.
   * @param content The XML content
   * @throws XMLIOException
   */
  public XMLFragmentContent(Map namespaces, String content) throws XMLIOException {
    setDOM(namespaces, content);
  }

  public void setDOM(String content) throws XMLIOException {
    setDOM((Map)null, content);
  }

  /**
   * Wraps the content in a fragment element declaring the given namespaces.
   */
  public void setDOM(Map namespaces, String content) throws XMLIOException {
    StringBuffer container = new StringBuffer();
    container.append("<").append(FRAGMENT);

    if (namespaces != null) {
      String prefix = null;
      String namespace = null;
      for (Iterator i = namespaces.keySet().iterator(); i.hasNext();) {
        prefix = (String)i.next();
        namespace = (String)namespaces.get(prefix);

        container.append(" ").append("xmlns");

        // A null key would throw here; keys must be non-null strings.
        if (!prefix.equals("")) {
          container.append(":").append(prefix);
        }

        // The URI is written as-is, so a value containing a double quote produces unparseable XML.
        container.append("=").append("\"").append(namespace).append("\"");
      }
    }

    container.append(">").append(content).append("</").append(FRAGMENT).append(">");
    if (logger.isDebugEnabled()) {
      logger.debug("setting fragment to "+container.toString());
    }

    super.setDOM(container.toString());
  }

  /**
   * Returns only the first child of the wrapper; if that child is text or a comment the cast
   * fails, and an empty fragment yields null.
   */
  public Element getRootElement() {
    return ((getDOM().getDocumentElement() != null) ?
              ((Element)getDOM().getDocumentElement().getFirstChild()) :
              null);
  }

  public String getName() {
    // Throws NullPointerException when the fragment holds no element.
    return getRootElement().getAttribute("name");
  }

  public String debugString() {
    return super.toString();
  }

  public String toString() {
    return (toString(true));
  }

  public String toStringNoSlashR() {
    return (toString(false));
  }

  public String toString(boolean addSlashR) {
    String content = null;

    content = super.toStringDontFormat();

    if (content == null) {
      return ("");
    } else {
      // Cuts away the wrapper tag and its namespace declarations, keeping only the inner content;
      // the substring starts at the wrapper's closing '>'.
      int i = content.indexOf("<" + FRAGMENT);

      if (i != -1) {
        i = i + FRAGMENT.length() + 1;
        content = content.substring(i);

        i = content.indexOf(">");
        content = content.substring(i, content.lastIndexOf("</" + FRAGMENT));
      }
      // pass this information to formatXMLText which will determine
      // the newline style required.
      content = DOMUtils.formatXMLText(content, addSlashR);

      // If formatting added an XML declaration, drop it and anything up to the first tag, then
      // trim trailing text after the last '>'.
      if (content.indexOf("?>") != -1) {
        content = content.substring(content.indexOf("?>") + 2, content.length());

        if (content.indexOf("<") != -1) {
          content = content.substring(content.indexOf("<"), content.length());

          if (content.lastIndexOf(">") != -1) {
            content = content.substring(0, content.lastIndexOf(">") + 1);
          }
        }
      }

      return (content);
    }
  }

  /**
   * Update the prefix for this message.
   */
  public void updatePrefix(String prefix, String oldPrefix, String namespaceURI) {
    // After this normalisation neither prefix is null, so only the equality test below can return
    // early.
    if (prefix == null) {
      prefix = "";
    }

    if (oldPrefix == null) {
      oldPrefix = "";
    }

    if (((prefix == null) && (oldPrefix == null)) || ((prefix != null) && (prefix.compareTo(oldPrefix) == 0))) {
      return;
    }

    // first check to see if the Map has an entry for oldPrefix
    Map namespaces = getNamespaces();
    Document oldDom = (Document)_dom.cloneNode(true);

    // The namespace mapping is moved to the new prefix only if the old prefix was declared.
    if (namespaces.containsKey(oldPrefix)) {
      // We need to remove the current oldPrefix mapping - remove from namespaces
      // and re-create using the "new" mapping (oldPrefix -> prefix, URI namespaceURI)
      removeNamespace(oldPrefix);
      addNamespace(prefix, namespaceURI);
    }

    try {
      StringBuffer buf = new StringBuffer(toString());

      // Prefixes are renamed by text substitution on the serialised content, matching "prefix:"
      // after a space, quote, '<' or "</"; an empty old prefix cannot be rewritten, so nothing
      // changes in that case.
      if (prefix.length() > 0) {
        // The new prefix has length 
        if (oldPrefix.length() > 0) {
          StringUtils.replaceText(buf, " " + oldPrefix + ":", " " + prefix + ":");
          StringUtils.replaceText(buf, "\"" + oldPrefix + ":", "\"" + prefix + ":");
          StringUtils.replaceText(buf, "'" + oldPrefix + ":", "'" + prefix + ":");
          StringUtils.replaceText(buf, "<" + oldPrefix + ":", "<" + prefix + ":");
          StringUtils.replaceText(buf, "</" + oldPrefix + ":", "</" + prefix + ":");
        }
      } else {
        // The new prefix has no length. Just get rid of the old oldPrefix
        if (oldPrefix.length() > 0) {
          StringUtils.replaceText(buf, " " + oldPrefix + ":", " ");
          StringUtils.replaceText(buf, "\"" + oldPrefix + ":", "\"");
          StringUtils.replaceText(buf, "'" + oldPrefix + ":", "'");
          StringUtils.replaceText(buf, "<" + oldPrefix + ":", "<");
          StringUtils.replaceText(buf, "</" + oldPrefix + ":", "</");
        }
      }
      if (logger.isDebugEnabled()) {
        logger.debug(buf.toString());
      }
      // Reparses with the current namespace map so the new prefix is declared on the wrapper.
      setDOM(getNamespaces(), buf.toString());
    } catch (Exception ex) {
      // Failures are only logged, and the DOM is put back as it was before the declaration swap.
      _dom = oldDom;
      logger.error(
        "Unable to update prefix.",
        ex);
    }
  }
}
