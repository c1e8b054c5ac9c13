package app.parser2;

/**
 * Base tree node: holds a kind, a parent, children by index, and the first and last tokens
 * covered.
 */
public class SimpleNode implements Node2 {
  
  /** The node's parent. */
  protected Node2 parent;
  
  /** This node's children. */
  protected Node2[] children;
  
  /** This node's kind. */
  protected int nodeType;
  
  /** This node's parser. */
  protected ScriptParser parser;
  
  /** The first token associated with this node. */
  protected Token firstToken;
  
  /** The last token associated with this node. */
  protected Token lastToken;

  public SimpleNode(int i) {
    nodeType = i;
  }

  public SimpleNode(ScriptParser p, int i) {
    this(i);
    parser = p;
  }
  
  /**
   * Takes the parser's next lookahead token, so it must be called before the node's first token is
   * consumed.
   */
  public void setFirstToken() {
    firstToken = parser.getToken(1);
  }
  
  /**
   * Takes the token last consumed, so it must be called after the node's final token is read.
   */
  public void setLastToken() {
    lastToken = parser.getToken(0);
  }
  
  public int getNodeType() {
    return nodeType;
  }
  
  public Token getFirstToken() {
    return firstToken;
  }
  
  public Token getLastToken() {
    return lastToken;
  }

  public void setParent(Node2 n) {
    parent = n;
  }
  
  public Node2 getParent() {
    return parent;
  }
  
  /**
   * Grows the array to exactly i + 1 entries when needed, keeping existing children; skipped slots
   * stay null.
   */
  public void setChild(Node2 n, int i) {
    if (children == null) {
      children = new Node2[i + 1];
    }
    else if (i >= children.length) {
      Node2[] tmp = new Node2[i + 1];
      System.arraycopy(children, 0, tmp, 0, children.length);
      children = tmp;
    }
    children[i] = n;
  }
  
  public Node2 getChild(int i) {
    return children[i];
  }
  
  public int getChildCount() {
    return (children == null) ? 0 : children.length;
  }

  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

  public Object acceptChildren(NodeVisitor visitor, Object data) {
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        // Children must all be set; a null slot throws here, whereas dump skips nulls.
        children[i].accept(visitor, data);
      }
    }
    return data;
  }

  /** Returns a string representation of this node. */
  @Override
  public String toString() {
		// nodeType must be a valid index into ParserConstants.RULE_IMAGES.
		return ParserConstants.RULE_IMAGES[nodeType];
	}
  
  /** Returns a detailed string representation of this node. */
  public String describe(String offset) {
    return offset + toString();
  }

  public void dump(String offset) {
    System.out.println(describe(offset));
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        SimpleNode n = (SimpleNode) children[i];
        if (n != null) {
          n.dump(offset + " ");
        }
      }
    }
  }
  
}
