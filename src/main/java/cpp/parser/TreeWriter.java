/*
 * Writes a node tree back as text by walking the token chain from each node's start token to its
 * end token. Every visit method routes to traverse. traverse writes the tokens that lie between
 * children itself and hands each child's range to that child's accept, which calls back into
 * traverse, so each token is written once and in order. writeNode emits a token's special-token
 * text before its image, which keeps whitespace and other skipped text.
 */
package cpp.parser;

import app.util.Logger;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;

/**
 * Writes a Cpp file in memory.
 */
public class TreeWriter implements TreeVisitor {

  protected OutputStreamWriter writer;

  public TreeWriter(OutputStreamWriter os) {
    writer = os;
  }

  /**
   * Logs the images of the special tokens in front of the given token, for debugging.
   */
  public static void printChain(Token token) {

    Token t = token.specialToken;

    if (t != null) {
      while (t.specialToken != null)
        t = t.specialToken;

      while (t != null) {
        Logger.log("[" + nodeText(t.image) + "]");
        t = t.getNext();
      }
    }
  }

  /**
   * lastToken begins as a dummy whose next is the start token, so the first step lands on the
   * start token itself. Children are expected in token order, with each child's start token
   * reachable from the previous child's end. An empty child is skipped, and its tokens are written
   * as plain tokens of this node.
   */
  public Object traverse(final Node2 node, final Object param) {
    if (node.isEmpty())
      return param;

    Token currentToken = node.getStartToken();
    Token lastToken = new Token();
    lastToken.setNext(currentToken);

    for (int i = 0; i < node.childCount(); i++) {

      Node2 child = (Node2) node.getChild(i);

      if (child.isEmpty())
        continue;

      Token childStartToken = child.getStartToken();

      do {

        if (lastToken.getNext() == null) {
          Logger.log("!!!!!!!!!!!!!!!!!> " + lastToken.getPrevious() + "; " + lastToken.hashCode());
        }

        lastToken = lastToken.getNext();

        boolean matchingObject = lastToken == childStartToken;
        if (matchingObject) {
          child.accept(this, param);
          // The child has written everything through its end token, so the walk resumes from
          // there.
          lastToken = child.getEndToken();
          break;
        }

        writeNode(lastToken);

      } while (true);
    }

    // Writes the tokens after the last child, up to and including this node's end token.
    while (lastToken != node.getEndToken()) {
      lastToken = lastToken.getNext();
      writeNode(lastToken);
    }

    return param;
  }

  /**
   * Write errors are logged and do not stop the walk.
   */
  protected void writeNode(Token lastToken) {
    try {
      writer.write(nodeText(lastToken));
      writer.write(lastToken.image);
    }
    catch (Throwable t) {
      Logger.logError(t);
    }
  }

  /**
   * Get all the text from the token's special token chain.
   */
  public static String nodeText(Token n) {
    // Walks back to the earliest special token, then forward through next, so the text comes out
    // in source order.
    StringBuffer buf = new StringBuffer();
    n = n.specialToken;
    if (n != null) {
      while (n.specialToken != null)
        n = n.specialToken;

      do {
        buf.append(nodeText(n.image));
        n = n.getNext();
      }
      while (n != null);
    }
    return buf.toString();
  }

  /**
   * Uses the platform default encoding for both writing and reading the buffer, independent of the
   * encoding settings that StreamTransformer reads.
   */
  public static String toText(Node2 node) {
    ByteArrayOutputStream s = new ByteArrayOutputStream();

    try {
      OutputStreamWriter writer = new OutputStreamWriter(s);
      TreeWriter tw = new TreeWriter(writer);
      tw.traverse(node, null);
      writer.flush();
      writer.close();
    }
    catch (Throwable t) {
      Logger.logError(t);
    }
    return s.toString();
  }

  static private String nodeText(String imageText) {
    return imageText;
  }

  public Object visitRoot(final Node2 node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final TokenTextNode node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final RangeTextNode node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final ReadLineNode node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final SkipBlockNode node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final RootNode node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final SubstituteNode node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final DefineNode node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final IfndefNode node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final IfdefNode node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final ElseNode node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final EndifNode node, final Object param) {
    return traverse(node, param);
  }

  public Object visit(final IfNode node, final Object param) {
    return traverse(node, param);
  }
}
