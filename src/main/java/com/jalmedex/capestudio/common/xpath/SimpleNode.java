package com.jalmedex.capestudio.common.xpath;

/**
 * The node class of the JJTree parser (written here, so the build does not generate one): each
 * node keeps the first and the last token it spans, set by XPathParser's node scope hooks.
 */
public class SimpleNode implements Node
{
  protected Node parent;
  protected Node[] children;
  protected int id;

  /** The first token of the node; for a node that read nothing, the token after it. */
  public Token first_token;
  /** The last token of the node. */
  public Token last_token;

  public SimpleNode(int i)
  {
    id = i;
  }

  /**
   * Intentionally empty; first_token and last_token are set by the parser hooks, not here.
   */
  public void jjtOpen()
  {
  }

  public void jjtClose()
  {
  }

  public void jjtSetParent(Node n)
  {
    parent = n;
  }

  public Node jjtGetParent()
  {
    return parent;
  }

  /**
   * The array grows to exactly i + 1 slots, so adding out of order leaves null gaps. For example,
   * adding index 2 first gives length 3 with slots 0 and 1 null.
   */
  public void jjtAddChild(Node n, int i)
  {
    if (children == null) {
      children = new Node[i + 1];
    } else if (i >= children.length) {
      Node[] c = new Node[i + 1];
      System.arraycopy(children, 0, c, 0, children.length);
      children = c;
    }
    children[i] = n;
  }

  public Node jjtGetChild(int i)
  {
    return children[i];
  }

  public int jjtGetNumChildren()
  {
    // Counts array slots, including any slots that are still null.
    return (children == null) ? 0 : children.length;
  }

  public int getId()
  {
    return id;
  }

  public String toString()
  {
    // id indexes the node name table, so it must be a valid node id or this throws
    // ArrayIndexOutOfBoundsException.
    return XPathParserTreeConstants.jjtNodeName[id];
  }
}
