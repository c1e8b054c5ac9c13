package app.parser;

import app.lexer2.TreeNode2;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser's tree builder: a stack of the nodes made so far, with a mark per open node telling where
 * its children start. Closing a node pops the nodes pushed since it opened, adds them as its
 * children and pushes it. Parser calls each step under two names (open/openNodeScope,
 * close/closeNodeScope, abandon/clearNodeScope, discard/popNode).
 */
class IdMapper {
    private final List<TreeNode2> nodes = new ArrayList<>();
    private final List<Integer> marks = new ArrayList<>();
    private int sp = 0;
    private int mk = 0;

    /** Empties the stack. */
    void reset() {
        nodes.clear();
        marks.clear();
        sp = 0;
        mk = 0;
    }

    /** The node on top of the stack, the root once the whole input is parsed. */
    TreeNode2 rootNode() {
        return nodes.get(0);
    }

    void pushNode(TreeNode2 n) {
        nodes.add(n);
        ++sp;
    }

    /** Pops the node on top of the stack, closing the open node's mark when it reaches it. */
    TreeNode2 popNode() {
        if (--sp < mk) {
            mk = marks.remove(marks.size() - 1);
        }
        return nodes.remove(nodes.size() - 1);
    }

    /** Starts a node: its children are the nodes pushed from here on. */
    void openNodeScope(TreeNode2 n) {
        marks.add(mk);
        mk = sp;
        // A node of the parser begins at the token after the last one read.
        if (n instanceof MethodDecl && ((MethodDecl) n).parser != null) {
            ((MethodDecl) n).setLeftInfo(((MethodDecl) n).parser.getToken(1));
        }
    }

    void open(TreeNode2 n) {
        openNodeScope(n);
    }

    /** Drops the nodes pushed since n opened, after a failed parse of n. */
    void clearNodeScope(TreeNode2 n) {
        while (sp > mk) {
            popNode();
        }
        mk = marks.remove(marks.size() - 1);
    }

    void abandon(TreeNode2 n) {
        clearNodeScope(n);
    }

    void discard() {
        popNode();
    }

    /** Ends n: the nodes pushed since it opened become its children, and n is pushed. */
    void closeNodeScope(TreeNode2 n, boolean condition) {
        if (condition) {
            // ... and ends at the last token read.
            if (n instanceof MethodDecl && ((MethodDecl) n).parser != null) {
                ((MethodDecl) n).setRightInfo(((MethodDecl) n).parser.getToken(0));
            }
            int a = sp - mk;
            mk = marks.remove(marks.size() - 1);
            while (a-- > 0) {
                TreeNode2 c = popNode();
                c.setParent(n);
                n.addChild(c, a);
            }
            pushNode(n);
        } else {
            mk = marks.remove(marks.size() - 1);
        }
    }

    void close(TreeNode2 n, boolean condition) {
        closeNodeScope(n, condition);
    }
}
