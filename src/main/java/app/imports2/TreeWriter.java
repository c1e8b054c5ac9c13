/*
 * Reproduces source text from a parsed tree by replaying the tokens each node spans. walk steps a
 * cursor from a node's first token to its last. It writes every token it passes together with that
 * token's leading special tokens, and stops at each child so the child can accept this visitor and
 * write its own range. Every visit overload and visitDefault calls walk, so nested nodes re-enter
 * it recursively. render runs the walk into an in-memory writer and returns the text. nodeText and
 * printChain both rewind a token's special-token chain to its start and then read it forward with
 * getNext.
 */
package app.imports2;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;

import app.util.Logger;
import app.ast2.AstNodeA;
import app.ast2.AstNodeAA;
import app.ast2.AstNodeAB;
import app.ast2.AstNodeAC;
import app.ast2.AstNodeAD;
import app.ast2.AstNodeAE;
import app.ast2.AstNodeAF;
import app.ast2.AstNodeAG;
import app.ast2.AstNodeAH;
import app.ast2.AstNodeAI;
import app.ast2.AstNodeAJ;
import app.ast2.AstNodeAK;
import app.ast2.AstNodeAL;
import app.ast2.AstNodeAM;
import app.ast2.AstNodeAN;
import app.ast2.AstNodeAO;
import app.ast2.AstNodeAP;
import app.ast2.AstNodeAQ;
import app.ast2.AstNodeAR;
import app.ast2.AstNodeAS;
import app.ast2.AstNodeAT;
import app.ast2.AstNodeAU;
import app.ast2.AstNodeAV;
import app.ast2.AstNodeAW;
import app.ast2.AstNodeAX;
import app.ast2.AstNodeAY;
import app.ast2.AstNodeAZ;
import app.ast2.AstNodeB;
import app.ast2.AstNodeBA;
import app.ast2.AstNodeBB;
import app.ast2.AstNodeBC;
import app.ast2.AstNodeBD;
import app.ast2.AstNodeBE;
import app.ast2.AstNodeBF;
import app.ast2.AstNodeBG;
import app.ast2.AstNodeBH;
import app.ast2.AstNodeBI;
import app.ast2.AstNodeBJ;
import app.ast2.AstNodeBK;
import app.ast2.AstNodeBL;
import app.ast2.AstNodeBM;
import app.ast2.TargetedAstNode;
import app.ast2.AstNodeBO;
import app.ast2.AstNodeBP;
import app.ast2.AstNodeBQ;
import app.ast2.LabeledAstNode;
import app.ast2.AstNodeBT;
import app.ast2.AstNodeBU;
import app.ast2.CompositeAstNode;
import app.ast2.AstNodeBW;
import app.ast2.AstNodeBX;
import app.ast2.AstNodeBY;
import app.ast2.AstNodeBZ;
import app.ast2.AstNodeC;
import app.ast2.AstNodeCA;
import app.ast2.AstNodeCB2;
import app.ast2.AstNodeCC;
import app.ast2.AstNodeCD;
import app.ast2.AstNodeCE;
import app.ast2.AstNodeCF;
import app.ast2.AstNodeCG;
import app.ast2.AstNodeCH;
import app.ast2.AstNodeCI;
import app.ast2.AstNodeCJ;
import app.ast2.AstNodeCK;
import app.ast2.AstNodeCL;
import app.ast2.AstNodeCM;
import app.ast2.AstNodeCN;
import app.ast2.NodeCo;
import app.ast2.NodeCp;
import app.ast2.NodeCq;
import app.ast2.NodeCr;
import app.ast2.NodeCs;
import app.ast2.NodeCt;
import app.ast2.DeclarationPatch;
import app.ast2.NodeCv;
import app.ast2.NodeCw;
import app.ast2.NodeCx;
import app.ast2.ClassTree;
import app.ast2.NodeCz;
import app.ast2.NodeD;
import app.ast2.NodeDa;
import app.ast2.NodeDb;
import app.ast2.NodeDc;
import app.ast2.MethodRef;
import app.ast2.NodeDe;
import app.ast2.NodeDf;
import app.ast2.NodeDg;
import app.ast2.NodeDh;
import app.ast2.NodeVisitor;
import app.ast2.SimpleNode;
import app.ast2.Token;
import app.ast2.NodeE;
import app.ast2.NodeF;
import app.ast2.NodeG;
import app.ast2.NodeH;
import app.ast2.NodeI;
import app.ast2.NodeJ;
import app.ast2.NodeK;
import app.ast2.NodeL;
import app.ast2.NodeM;
import app.ast2.NodeN;
import app.ast2.NodeO;
import app.ast2.NodeP;
import app.ast2.NodeQ;
import app.ast2.NodeR;
import app.ast2.NodeS;
import app.ast2.NodeT;
import app.ast2.NodeU;
import app.ast2.NodeV2;
import app.ast2.NodeW;
import app.ast2.NodeX;
import app.ast2.NodeY;
import app.ast2.NodeZ;

/**
   Walks an AST in order to reproduce the source text it was derived from.
*/
public class TreeWriter implements NodeVisitor {

      /** The writer that receives the output. */
  protected OutputStreamWriter writer;
  
  /**
   * The writer is only written to here and in writeNode. Flushing and closing are left to the
   * caller, as render does after its walk.
   */
  public TreeWriter(OutputStreamWriter writer) {
    this.writer = writer;
  }
  
  /**
   * The specialToken links point backward, so the loop below climbs to the earliest special token
   * before printing. If t0.specialToken is C, C.specialToken is B and B.specialToken is A, then t1
   * ends at A, and the images are logged as [A] followed by each token reached from A through
   * getNext. A token with no special tokens logs nothing.
   */
  public static void printChain(Token t0) {
    Token t1 = t0.specialToken;
    // Walk back to the first special token
    if (t1 != null) {
      while (t1.specialToken != null) {
        t1 = t1.specialToken;
      }
      // Print
      for (; t1 != null; t1 = t1.getNext()) {
        // Output goes to Logger.error rather than to the writer, so this never changes what walk
        // or render produce.
        Logger.error("["+identity(t1.image)+"]");
      }
    }
  }
  
  /**
     Walks a {@link SimpleNode}, writing its tokens, each preceded by its
     special tokens, to the {@link OutputStreamWriter}. Each child that has
     tokens accepts this visitor in turn. Any trailing tokens between the last
     child and the last token of the node are written as well.
     
     @param node A node in the tree
     @param argument Passed on to the children and returned.
  */
  public Object walk(SimpleNode node, Object argument) {
    // A node without tokens adds nothing to the output, and its argument comes back unchanged.
    if (node.hasNoTokens()) return argument;
    Token cursor = node.getFirstToken();
    // t0 is a fresh sentinel whose next is the node's first token. Each loop below advances before
    // it writes, so starting from the sentinel makes the first step land on the first token
    // instead of skipping it.
    Token t0 = new Token();
    t0.setNext(cursor);
    for (int i = 0; i < node.getChildCount(); i++) {
      SimpleNode child = (SimpleNode) node.getChild(i);
      // A child without tokens is passed over without accept. The cursor loop for the next child
      // still writes any tokens that lie between.
      if (child.hasNoTokens()) continue;
      // Advances one token at a time from just after the last written token to the child's first
      // token. Along the way it writes the tokens the parent owns between children. The break
      // comes before writeNode, so the child's first token is left to the child's own walk.
      while (true) {
        // If the chain ends before the child's first token is reached, this logs the previous
        // token and t0's hash code as a diagnostic. It does not leave the loop.
        if (t0.getNext() == null) {
          Logger.error("!!!!!!!!!!!!!!!!!> " + t0.getPrevious() + "; "+t0.hashCode());
        }
        
        t0 = t0.getNext();
        if (t0 == child.getFirstToken()) break;   
        
        writeNode(t0);
      }
      // accept dispatches back into one of the visit overloads, and all of them call walk, so the
      // child writes its own first-to-last range along with its special tokens.
      child.accept(this, argument);
      // Moves the cursor to the child's last token. The next gap loop then starts right after it,
      // so none of the child's tokens is written twice.
      t0 = child.getLastToken();
    }
    
    // Writes the tokens after the last child up to and including the node's last token. With
    // tokens a, b, c and no children, t0 is still the sentinel, so a, b and c are written in turn
    // and the loop stops at c. If the last child ends on the node's last token, nothing is written
    // here.
    for (; t0 != node.getLastToken(); ) {
      t0 = t0.getNext();
      writeNode(t0);
    }
      
    return argument;
  }

  /**
   * Writes the token's special-token text first, then its image, which keeps the original spacing
   * in front of each token. Any Throwable is caught and logged, so a failed write drops that
   * token's text but the walk continues with the next one.
   */
  protected void writeNode(Token t0) {
    try {
      writer.write(nodeText(t0));
      writer.write(identity(t0.image));
    }
    catch (Throwable tt) {
      Logger.error(tt);
    }
  }

  public static String render(SimpleNode node) {
    // The buffer collects the bytes. OutputStreamWriter encodes with the platform default charset,
    // and ByteArrayOutputStream.toString decodes with the same default, so the text round-trips.
    ByteArrayOutputStream bao = new ByteArrayOutputStream();
    try {
      OutputStreamWriter ssw = new OutputStreamWriter(bao);
      TreeWriter tw = new TreeWriter(ssw);
      // The argument is null. walk only passes it down to children and returns it, so nothing in
      // this class reads it.
      tw.walk(node, null);
      // Flushing pushes characters still held inside the OutputStreamWriter into bao before bao is
      // read. Without it, the tail of the text could be missing.
      ssw.flush();
      ssw.close();
    }
    catch (Throwable t) {
      // Failures are logged, not rethrown. The method then returns whatever bytes reached the
      // buffer, which may be an empty string.
      Logger.error(t);
    }
    return bao.toString();
  }
    
  /**
   * Uses the same rewind as printChain but concatenates the images instead of logging them. It
   * returns an empty string when the token has no special tokens.
   */
  public static String nodeText(Token t0) {
    StringBuffer tb = new StringBuffer();
    Token t1 = t0.specialToken; 
    if (t1 != null) {
      while (t1.specialToken != null) {
        t1 = t1.specialToken;
      }
      for (; t1 != null; t1 = t1.getNext()) {
        tb.append(identity(t1.image));
      }
    }  
    return tb.toString();
  }

  /**
   * Returns its input unchanged. Every image passes through here before it is written or logged.
   */
  private static String identity(String s) {
    return s;
  }
  
  /**
   * Handles node types that have no dedicated overload in the same way as all the overloads below,
   * by delegating to walk.
   */
  public Object visitDefault(SimpleNode node, Object argument) {
    return walk(node, argument);
  }

  /**
   * Each overload from here to the end of the class passes the node and argument straight to walk
   * and returns walk's result. No node type gets its own output, and the returned value is always
   * the argument that came in.
   */
  public Object visit(NodeX node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(CompositeAstNode node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAY node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBP node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(ClassTree node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeV2 node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAO node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAX node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAK node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAI node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAJ node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeDa node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeCz node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeCx node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeT node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeU node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAP node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(MethodRef node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeDe node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeDf node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeK node, Object argument) {
    return walk(node, argument);
  }
  /**
   * Treated like every other node: only the tokens in its first-to-last range, with their special
   * tokens, are written, in chain order.
   */
  public Object visit(TargetedAstNode node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBO node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAV node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAU node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAB node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAC node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBB node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(DeclarationPatch node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCF node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeW node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeCw node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeCv node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeDh node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCC node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCH node, Object argument) {
    return walk(node, argument);
  }
  /**
   * Reached again for nested nodes of this type through accept in walk, which recurses in the same
   * way for each level.
   */
  public Object visit(LabeledAstNode node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeCs node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAN node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeM node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeZ node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAA node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeY node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAZ node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAM node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeC node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAL node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBC node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCG node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCJ node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeA node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBQ node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeDb node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBY node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBX node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeDc node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeS node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBW node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeR node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBZ node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBI node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCA node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCB2 node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBF node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeP node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeI node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeH node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeB node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeJ node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCL node, Object argument) {
    // As with the other overloads, the result does not depend on the node type. The argument
    // passes through walk untouched.
    return walk(node, argument);
  }
  public Object visit(NodeL node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBD node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAF node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeN node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeO node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBG node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAH node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCM node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeCp node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeCo node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAW node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeDg node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAG node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAR node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAQ node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCN node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAS node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeQ node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAD node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCI node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeCr node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeCq node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeCt node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCE node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCD node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeD node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBT node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBH node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeCK node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBM node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBL node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBJ node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBK node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeF node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeE node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(NodeG node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAE node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBU node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeAT node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBA node, Object argument) {
    return walk(node, argument);
  }
  public Object visit(AstNodeBE node, Object argument) {
    // Last of the delegating overloads. The text produced for this type comes entirely from walk's
    // traversal of its token chain.
    return walk(node, argument);
  }
}
