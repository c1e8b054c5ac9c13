/*
 * Edits a doubly linked token stream and the specialToken chains hung off each token, which hold
 * the comments and whitespace that go before it. The splice and link methods rewire next and
 * previous links. The comment methods read the last comment from a token's text, and setComment
 * adds, rewrites or blanks that comment by inserting special tokens or changing their images in
 * place. Along each chain, specialToken leads away from the token and next leads back toward it,
 * so appendChain, countBlankLines and removeLeadingBlankLines first walk to the far end and then
 * work forward. One shared instance comes from getInstance, and the class holds no other state.
 */
package app.comment;

import java.io.BufferedReader;
import java.io.StringReader;

import app.util.Logger;
import app.ast2.SimpleNode;
import app.ast2.Token;
import codegen.style.CodeStyle;
import app.imports2.TreeWriter;

/**
 * This class is a utility for manipulating comments in the source
 * token stream.
 */
public class CommentEditor {
  /**
   * Created on the first getInstance call and reused afterwards; the private constructor leaves
   * getInstance as the only way to obtain one.
   */
  private static CommentEditor instance;
  public static CommentEditor getInstance() {
    if (instance == null)
      instance = new CommentEditor();
    return instance;
  }
  
  private CommentEditor() { }

   /**
   * Splices the tokens of the specified node in after the specified
   * start token, and returns true on success.
   */
  public boolean spliceRange(Token start, SimpleNode node) {
    // Only the range's two ends are tied in and its inner links are left as they are, so the range
    // lands between start and start's former successor.
    if (start == null)
      return false;
    else {
      node.getLastToken().setNext(start.getNext());
      node.getFirstToken().setPrevious(start);
      
      if (start.getNext() != null)
        start.getNext().setPrevious(node.getLastToken());
      
      // Set last, because the earlier steps still read start's old successor through getNext.
      start.setNext(node.getFirstToken());
      
      return true;
    }
  }
  
  /**
   * Splices the second node in after the first node and returns
   * true on success.
   */
  public boolean spliceNode(Token node1, Token node2) {
    // The same four-link insertion as spliceRange, for one token: node2 ends up between node1 and
    // node1's former successor, and node2's earlier neighbours are not unlinked.
    if (node1 == null)
      return false;
    else {
      node2.setNext(node1.getNext());
      node2.setPrevious(node1);
  
      if (node1.getNext() != null)
        node1.getNext().setPrevious(node2);
      
      node1.setNext(node2);
      
      return true;
    }
  }
 
  /**
   * Creates a Token node from the given string image value.
   */
  public Token createNode(String image) {
    return createNodeWithChild(image, null);
  }
  /** A token of the given image with image2 as its leading whitespace (createNodeWithChild). */
  public Token createNode(String image, String image2) {
    return createNodeWithChild(image, image2);
  }

  /**
   * image2 becomes a single special token with no next or previous links of its own; a null image2
   * leaves the new token with no special chain.
   */
  public Token createNodeWithChild(String image, String image2) {
    Token node = new Token();
    node.image = image;
    if (image2 != null) {
      Token special = new Token();
      special.image = image2;
      node.specialToken = special;
    }
    
    return node;
  }
  
  /**
   * Links the child after the parent; returns false if either is null.
   */
  public boolean linkNodes(Token parent, Token child) {
    return linkNodesAndSwap(parent, child, false);
  }
  /**
   * Only the two links between parent and child are set; whatever parent pointed to before, and
   * whatever pointed to child, is not relinked. With swap the two tokens then trade special
   * chains.
   */
  public boolean linkNodesAndSwap(Token parent, Token child, boolean swap) {
    if (parent != null && child != null) {
      parent.setNext(child);
      child.setPrevious(parent);
      if (swap)
        swapSuccessor(parent, child);
      
      return true;
    }
    else
      return false;
  }

  /**
   * Extracts the body text of a block comment, skipping starting and ending
   * comment tokens.
   */
  public String extractBlockComment(Token token) {
    // A null result means no closing marker follows an opening one.
    String image = TreeWriter.nodeText(token).trim();
    int start = image.indexOf("/*");
    int end = start >= 0 ? image.indexOf("*/", start + 2) : -1;
    if (end >= 0) {
      image = 
        image.substring(
          Math.min(start + (image.charAt(start + 2) == '*' ? 3 : 2), end), end).trim();

      // Remove a leading '*' on each line, so "a * b" is kept whole. Lines are rejoined with the
      // platform separator, not CodeStyle.LINE_SEPARATOR.
      image = stripCommentPrefix(image, "*");
    }
    else
      image = null;

    return image;
  }
  
  /**
   * Extracts the last comment from the text of the given node, or returns
   * null if that text is empty.
   */
  public String extractTrailingComment(Token token) {
    String image = TreeWriter.nodeText(token).trim();
    // Text of only whitespace gives null, which setComment reads as no comment.
    if (image.length() == 0)
      return null;
      
    // First check to see if we can find a block comment.
    int start = image.lastIndexOf("/*");
    int end = image.indexOf("*/", start);
    if (start >= 0 && end >= start + 2) {
      image = 
        image.substring(
          Math.min(start + (image.charAt(start + 2) == '*' ? 3 : 2), end), end).trim();
      image = stripCommentPrefix(image, "*");
    }
    else
      image = stripCommentPrefix(image, "//");

    return image;
  }
  
  /**
   * Per line, a prefix that leads the line (after whitespace) is removed; lines without
   * it are kept whole. Result is trimmed, so it may be empty.
   */
  private String stripCommentPrefix(String image, String prefix) {
    // Only a trimmed copy of each line is tested, so "  // x" with prefix "//" gives "x", while a
    // line without the prefix keeps its own whitespace. On a read error the lines gathered so far
    // are still returned, and a failing close is ignored.
    BufferedReader reader = new BufferedReader(new StringReader(image));
    int len = prefix.length();
    StringBuffer buffer = new StringBuffer();
    try {
      String line = reader.readLine();
      while (line != null) {
        String trimmedLine = line.trim();
        if (trimmedLine.startsWith(prefix))
          line = trimmedLine.substring(len).trim();
          
        buffer.append(line).append(
          System.getProperties().getProperty("line.separator"));
        line = reader.readLine();
      }
    } catch (Throwable t) {
      Logger.error(t);
    }
    
    try {
      reader.close();
    } catch (Throwable t) { }

    // Trimming also drops the separator appended after the last line.
    return buffer.toString().trim();
  }
  
  
  private String formatLineComment(String comment, String indent) {
    StringBuffer buffer = new StringBuffer();
    // The image carries its own line ending, so a token holding it ends its line by itself.
    buffer.append("// ").append(comment).append(CodeStyle.LINE_SEPARATOR);
    return buffer.toString();
  }
  
  private String formatBlockComment(String comment, String indent) {
    StringBuffer buffer = new StringBuffer();
    final String EL = CodeStyle.LINE_SEPARATOR + indent;
    
    // A comment already wrapped in "/* ... */" keeps that form; only
    // nested comment markers are removed.
    String trimmed = comment.trim();
    // Wrapped text keeps one output line per input line, joined by the separator plus indent so
    // that later lines line up; no separator follows the closing marker.
    if (trimmed.startsWith("/*") && trimmed.endsWith("*/")) {
      comment = trimmed.substring(2, trimmed.length() - 2);
      comment = comment.replaceAll("/\\*\\*", "");
      comment = comment.replaceAll("/\\*", "");
      comment = comment.replaceAll("\\*/", "");
      comment = "/*" + comment + "*/";
      
      BufferedReader reader = new BufferedReader(new StringReader(comment));
      try {
        String line = reader.readLine();
        while (line != null) {
          buffer.append(line);
          line = reader.readLine();
          if (line != null) {
            buffer.append(EL);
          }
        }
      } catch (Throwable t) {
        Logger.error(t);
      }
      
      try {
        reader.close();
      } catch (Throwable t) { }
    }
    else {
      buffer.append("/**" + EL);

      comment = comment.replaceAll("/\\*\\*", "");
      comment = comment.replaceAll("/\\*", "");
      comment = comment.replaceAll("\\*/", "");
      
      BufferedReader reader = new BufferedReader(new StringReader(comment));
      try {
        String line = reader.readLine();
        while (line != null) {
          buffer.append(" * " + line + EL);
          line = reader.readLine();
        }
      } catch (Throwable t) {
        Logger.error(t);
      }
      
      try {
        reader.close();
      } catch (Throwable t) { }

      buffer.append(" */");
    }
    return buffer.toString();
  }
  
  /**
   * Follows specialToken links outward from the nearest special token and returns the first whose
   * image both opens and closes a block comment, or null.
   */
  private Token findBlockCommentNode(Token node) {
    Token node2 = node.specialToken;
    while (node2 != null) {
      String image = node2.image;
      if (image != null && image.startsWith("/*") && image.endsWith("*/"))
        break;

      node2 = node2.specialToken;
    }
    
    return node2;
  }
  
  /**
   * The same walk as findBlockCommentNode, matching the first image that starts with "//".
   */
  private Token findLineCommentNode(Token node) {
    Token node2 = node.specialToken;
    while (node2 != null) {
      String image = node2.image;
      if (image != null && image.startsWith("//"))
        break;
        
      node2 = node2.specialToken;
    }
    
    return node2;
  }

  /**
   * Sets the specified comment to be the trailing comment on the given node.
   */
  public void setComment(Token node, String comment, String indent) {
    // A blank comment is handled as a request to remove the comment.
    if (comment != null && comment.trim().length() == 0)
      comment = null;

    String oldComment = extractTrailingComment(node);
    // With no existing comment, the formatted block goes first in the chain, and a
    // separator-plus-indent token goes in front of it. The chain then runs node.specialToken ->
    // separator -> comment -> old chain.
    if (oldComment == null) {
      if (comment != null) {
        Token commentToken = createNode(formatBlockComment(comment, indent));
        Token spec = node.specialToken;
        node.specialToken = commentToken;
        if (spec != null) {
          commentToken.specialToken = spec;
          spec.setNext(commentToken);
        }
        
        commentToken = createNode(CodeStyle.LINE_SEPARATOR + indent);
        spec = node.specialToken;
        node.specialToken = commentToken;
        // The comment token was just hung on node, so spec is never null here.
        commentToken.specialToken = spec;
        spec.setNext(commentToken);
      }
    }
    else if (comment == null) {
      // Falls back to a line comment when the node carries no block comment.
      Token commentTok = findBlockCommentNode(node);
      if (commentTok == null)
        commentTok = findLineCommentNode(node);
      // Removal only blanks images, and the tokens stay linked.
      commentTok.image = "";
      Token tok = commentTok.getNext();
      // Also blanks the line break after the comment, whether it is one token or two tokens whose
      // images join to the separator. A single following token with nothing after it is blanked
      // whatever it holds.
      if (tok != null) {
        if (CodeStyle.LINE_SEPARATOR.equals(tok.image))
          tok.image = "";
        else {
          Token nextTok = tok.getNext();
          if (nextTok != null) {
            if (CodeStyle.LINE_SEPARATOR.equals(tok.image + nextTok.image)) {
              tok.image = "";
              nextTok.image = "";
            }
          }
          else
            tok.image = "";
        }
      }
      
      // An indent left as the nearest special token would otherwise stand alone before node.
      if (node.specialToken != null && indent.equals(node.specialToken.image))
        node.specialToken.image = "";
    }
    else {
      if (oldComment.equals(comment))
        return;
        
      boolean addNewLine = false;
      Token commentTok = findBlockCommentNode(node);
      boolean isBlock = true;
      // When only a line comment is present, single-line text stays a line comment, and multi-line
      // text replaces it with a block.
      if (commentTok == null) {
        addNewLine = true;
        commentTok = findLineCommentNode(node);
        isBlock = isMultiLine(comment);
      }
      
      if (isBlock) {
        comment = formatBlockComment(comment, indent);
        // A line comment ends its own line, so the block replacing it gets a separator too, which
        // keeps node on the following line.
        if (addNewLine)
          comment += CodeStyle.LINE_SEPARATOR;

        commentTok.image = comment;
      }
      else {
        commentTok.image = formatLineComment(comment, indent);
      }
    }
  }

  /**
   * True when a second line exists: "a\nb" gives true, while "a" and "a\n" give false because the
   * second readLine returns null. A read failure leaves the result true.
   */
  private boolean isMultiLine(String comment) {
    boolean isMulti = true;
    try {
      BufferedReader reader = new BufferedReader(new StringReader(comment));

      try {
        reader.readLine();
        String line = reader.readLine();
        if (line == null)
          isMulti = false;
      } catch (Throwable t) {
        Logger.warn(t);
      }
      
      reader.close();
    } catch (Throwable t) {
      Logger.warn(t);
    }
    
    return isMulti;
  }

  
  /** 
   * Swaps the special token chains of two tokens. 
   */
  public void swapSuccessor(Token node1, Token node2) {
    // Only the chain heads are exchanged; each chain keeps its own links, so a whole run of
    // comments and whitespace moves with its head.
    Token tok = node1.specialToken;
    node1.specialToken = node2.specialToken;
    node2.specialToken = tok;
  }
  
  /**
   * Stops at lastToken's successor, so lastToken is included; only token images are joined, not
   * special tokens. lastToken must be reachable from firstToken through next links.
   */
  public String concatText(Token firstToken, Token lastToken) {
    StringBuffer buffer = new StringBuffer();
    Token next = lastToken.getNext();
    while (firstToken != next) {
      buffer.append(firstToken.image);
      firstToken = firstToken.getNext();
    }

    return buffer.toString();
  }
  
  public String getText(SimpleNode node) {
    return concatText(node.getFirstToken(), node.getLastToken());
  }

  /** The node's text, under the name the field editor reads a type name by. */
  public String getNamespace(SimpleNode node) {
    return getText(node);
  }

  
  /**
   * Returns a human-readable token image of the form
   * [token1][token2][token3]...
   */
  public String getBracketedText(SimpleNode node) {
    // The same walk as concatText; the tokens "int" and "x" give "[int][x]".
    Token firstToken = node.getFirstToken();
    Token lastToken = node.getLastToken();
    
    StringBuffer buffer = new StringBuffer();
    Token next = lastToken.getNext();
    while (firstToken != next) {
      buffer.append("[").append(firstToken.image).append("]");
      firstToken = firstToken.getNext();
    }
    
    return buffer.toString();
  }
  
  /** Puts the indent in front of the token, as appendComment does. */
  public void applyIndent(Token token, String indent) {
    appendComment(token, indent);
  }

  /**
   * Wraps the text in one token and hangs it at the far end of the special chain.
   */
  public void appendComment(Token token, String comment) {
    Token newToken = createNode(comment);
    appendChain(token, newToken);
  }

  /**
   * Follows specialToken links to the last special token and hangs chain beyond it, with chain's
   * next pointing back so next links keep leading toward token. A token with no specials takes
   * chain as its only one.
   */
  public void appendChain(Token token, Token chain) {
    Token spec = token.specialToken;
    while (spec != null && spec.specialToken != null) {
      spec = spec.specialToken;
    }
    
    if (spec != null) {
      spec.specialToken = chain;
      chain.setNext(spec);
    }
    else
      token.specialToken = chain;
  }
  
  /**
   * Walks next links from the far end of the chain and counts line breaks up to the first line
   * holding non-blank text. For "\n", "\n", "// x", "\n" the result is 2, because the third break
   * follows "// x". A null token gives 0, and an error returns the count so far.
   */
  public int countBlankLines(Token firstToken) {
    int numBlank = 0;
    if (firstToken == null)
      return 0;
      
    Token tok = firstToken.specialToken;
    while (tok != null && tok.specialToken != null) {
      tok = tok.specialToken;
    }
    
    try {
      StringBuffer buffer = new StringBuffer();
      while (tok != null) {
        String image = tok.image;
        
        int length = image.length();
        if (length == 1 && (image.charAt(0) == '\r' || image.charAt(0) == '\n')) {
          if (image.charAt(0) == '\r') {
            Token nextTok = tok.getNext();
            // A "\r" token followed by a "\n" token is a single break, so the pair counts once.
            if (nextTok != null && nextTok.image.length() == 1 &&
                nextTok.image.charAt(0) == '\n') {
              tok = nextTok;
            }
          }
          if (buffer.toString().trim().length() != 0)
            break;
          
          numBlank++;
          buffer = new StringBuffer();
        }
        else if (length > 1 && 
                 image.startsWith(CodeStyle.LINE_SEPARATOR)) {
          // Each occurrence of the separator counts as one line break.
          int sepLen = CodeStyle.LINE_SEPARATOR.length();
          int idx = image.indexOf(CodeStyle.LINE_SEPARATOR);
          while (idx >= 0) {
            numBlank++;
            idx = image.indexOf(CodeStyle.LINE_SEPARATOR, idx + sepLen);
          }
        }
        else
          buffer.append(tok.image);

        tok = tok.getNext();
      }
    } catch (Throwable t) {
      Logger.warn(t);
    }
    
    return numBlank;
  }
  
  /**
   * Walks the chain as countBlankLines does and removes up to numBlank leading blank lines,
   * stopping at the first line with non-blank text.
   */
  public void removeLeadingBlankLines(Token firstToken, int numBlank) {
    Token tok = firstToken.specialToken;
    while (tok != null && tok.specialToken != null) {
      tok = tok.specialToken;
    }
      
    try {
      StringBuffer buffer = new StringBuffer();
      while (tok != null && numBlank > 0) {
        String image = tok.image;
        if (image.length() == 1 && (image.charAt(0) == '\r' || image.charAt(0) == '\n')) {
          if (image.charAt(0) == '\r') {
            Token nextTok = tok.getNext();
            if (nextTok != null && nextTok.image.length() == 1 &&
                nextTok.image.charAt(0) == '\n') {
              tok = nextTok;
            }
          }
  
          if (buffer.toString().trim().length() != 0)
            break;
          
          numBlank--;
          buffer = new StringBuffer();
          
          // Detach the special tokens before the next token.
          Token nextTok = tok.getNext();
          // Clearing the following token's specialToken link cuts this break and everything before
          // it out of the chain. When there is no successor, firstToken loses its whole chain.
          if (nextTok != null)
            nextTok.specialToken = null;
          else
            firstToken.specialToken = null;
        }
        else {
          buffer.append(tok.image);
        }
  
        tok = tok.getNext();
      }
    } catch (Throwable t) {
      Logger.warn(t);
    }
  }

}
