/*
 * Splices tokens and nodes into a tree where each node marks a first and last token in one shared
 * linked token chain. Each operation relinks the chain through CommentEditor, changes the child
 * list, and then, where the edited part was on a node's edge, pushes the new edge token up the
 * ancestors. propagateFirstToken and propagateLastToken stop at the first ancestor whose bound was
 * a different token. DeclEditor and VariableEditor make their structural edits through the one
 * instance.
 */
package app.refactor;

import syntax.nodes.Node2;
import syntax.nodes.SyntaxNode;
import app.ast.Token;

public class TreeEditor {
    private static TreeEditor instance;

    private TreeEditor() {

    }

    /**
     * The single instance is created on the first call.
     */
    public static TreeEditor getInstance() {
        if (instance == null) {
            instance = new TreeEditor();
        }
        return instance;
    }

    /**
     * Links replacement after the token's predecessor and then to the token through
     * linkNodesWithSwap. If the token began the parent, the replacement becomes the first bound
     * there and up the ancestors.
     */
    public void replaceToken(Node2 parent, Token token, Token replacement) {
        Token tp = token.previousToken();
        Token old = token;
        CommentEditor.getInstance().linkNodes(tp, replacement);
        CommentEditor.getInstance().linkNodesWithSwap(replacement, old, true);
        if (token == parent.getFirstToken()) {
            propagateFirstToken(parent, parent.getFirstToken(), replacement);
        }
    }

    /**
     * Recurses only while a node's first bound is the old token, so every ancestor that started at
     * that token is updated, and the walk stops at the first one that started elsewhere.
     */
    public void propagateFirstToken(Node2 node, Token old, Token replacement) {
        if (node.getFirstToken() == old) {
            node.setFirstToken(replacement);
            Node2 p = (Node2) node.getParent();
            if (p != null)
                propagateFirstToken(p, old, replacement);
        }
    }

    /**
     * Puts replacement right after the token, which stays in the chain, and moves the parent's
     * last bound to the replacement when the token was the last one.
     */
    public void replaceLastToken(Node2 parent, Token token, Token replacement) {
        Token tn = token.nextToken();
        Token old = token;
        CommentEditor.getInstance().linkNodes(old, replacement);
        CommentEditor.getInstance().linkNodes(replacement, tn);
        if (parent.getLastToken() == old) {
            propagateLastToken(parent, parent.getLastToken(), replacement);
        }
    }

    public void propagateLastToken(Node2 node, Token old, Token replacement) {
        if (node.getLastToken() == old) {
            node.setLastToken(replacement);
            Node2 p = (Node2) node.getParent();
            if (p != null)
                propagateLastToken(p, old, replacement);
        }
    }

    /**
     * Takes the token out of the chain by linking its neighbours. When the parent spanned only
     * that token, the parent is left with null bounds and its own parent's bounds move to the
     * neighbours instead.
     */
    public void unlinkToken(Node2 parent, Token token) {
        Token tp = token.previousToken();
        Token tn = token.nextToken();
        CommentEditor.getInstance().linkNodes(tp, tn);
        if (parent.getFirstToken() == parent.getLastToken()) {
            Node2 pp = (Node2) parent.getParent();
            if (pp != null && parent.getFirstToken() == token) {
                propagateFirstToken(pp, parent.getFirstToken(), tn);
            }
            if (pp != null && parent.getLastToken() == token) {
                propagateLastToken(pp, parent.getLastToken(), tp);
            }
            parent.setFirstToken((Token) null);
            parent.setLastToken((Token) null);
        }
        else {
            if (parent.getFirstToken() == token) {
                propagateFirstToken(parent, parent.getFirstToken(), tn);
            }
            if (parent.getLastToken() == token) {
                propagateLastToken(parent, parent.getLastToken(), tp);
            }
        }
    }

    public void insertChild(Node2 parent, Token token, Node2 node, int index) {
        insertChildLinked(parent, token, node, index, true);
    }

    /**
     * Links the node's token range in right before the token and adds the node at the given child
     * index. If the token began the parent, the node's first token becomes the parent's first
     * bound; if the token before it ended the parent, the node's last token becomes the last
     * bound. A node with no tokens is only added as a child.
     */
    public void insertChildLinked(Node2 parent, Token token, Node2 node, int index, boolean swap) {
        Token tn = token.previousToken();
        if (!node.isEmpty()) {
            Token tn2 = token;
            CommentEditor.getInstance().linkNodes(tn, node.getFirstToken());
            CommentEditor.getInstance().linkNodes(node.getLastToken(), tn2);
            if (swap)
                CommentEditor.getInstance().swapNext(node.getFirstToken(), tn2);
        }
        parent.insertChild(node, index);
        if (!node.isEmpty()) {
            if (parent.getFirstToken() == token) {
                propagateFirstToken(parent, token, node.getFirstToken());
            }
            else if (parent.getLastToken() == tn) {
                propagateLastToken(parent, tn, node.getLastToken());
            }
        }
    }

    public void insertNodeBefore(Node2 parent, Token followingToken, Node2 replacement) {
        insertNodeAtIndex(parent, followingToken, replacement, parent.getChildCount());
    }

    /**
     * Links the node after followingToken and sets its parent. Only the last bound can change
     * here, when followingToken was the parent's last token.
     */
    public void insertNodeAtIndex(Node2 parent, Token followingToken, Node2 replacement, int index) {
        if (!replacement.isEmpty()) {
            Token tn2 = followingToken.nextToken();
            CommentEditor.getInstance().linkNodes(followingToken, replacement.getFirstToken());
            CommentEditor.getInstance().linkNodes(replacement.getLastToken(), tn2);
        }
        parent.insertChild(replacement, index);
        replacement.setParent(parent);
        if (!replacement.isEmpty()) {
            if (parent.getLastToken() == followingToken) {
                propagateLastToken(parent, followingToken, replacement.getLastToken());
            }
        }
    }

    /**
     * A parent with no tokens takes the node's bounds directly. Otherwise the node is linked after
     * the parent's last token and becomes the new end.
     */
    public void appendNode(Node2 parent, Node2 node) {
        Token lt = parent.getLastToken();
        if (lt == null) {
            parent.addChild(node);
            node.setParent(parent);
            if (parent.getFirstToken() == null)
                parent.setFirstToken(node.getFirstToken());
            if (parent.getLastToken() == null)
                parent.setLastToken(node.getLastToken());
        }
        else {
            insertNodeBefore(parent, lt, node);
        }
    }

    /**
     * Places replacement right after old, which is not removed. When old is the last child, the
     * new tokens follow old's last token, or the parent's last token if old has none.
     */
    public void replaceNode(Node2 parent, Node2 old, Node2 replacement) {
        int cix = parent.indexOf(old);
        if (cix + 1 != parent.getChildCount()) {
            insertNodeAtIndex(parent, old.getLastToken(), replacement, cix + 1);
        }
        else {
            parent.addChild(replacement);
            replacement.setParent(parent);
            if (!replacement.isEmpty()) {
                Token sn = old.isEmpty() ? parent.getLastToken() : old.getLastToken();
                Token tn = sn.nextToken();
                CommentEditor.getInstance().linkNodes(sn, replacement.getFirstToken());
                CommentEditor.getInstance().linkNodes(replacement.getLastToken(), tn);
                if (parent.getLastToken() == sn) {
                    propagateLastToken(parent, parent.getLastToken(), replacement.getLastToken());
                }
                if (old.isEmpty() && parent.getFirstToken() == old.getFirstToken()) {
                    propagateFirstToken(parent, parent.getFirstToken(), replacement.getFirstToken());
                }
            }
        }
    }

    /**
     * Returns the node's former child index, or -1 when it had no parent.
     */
    public int detachNode(Node2 node) {
        Node2 par = (Node2) node.getParent();
        if (par != null) {
            return removeChildNode(par, node);
        }
        return -1;
    }

    public int removeChildNode(Node2 parent, Node2 node) {
        // A node without tokens is only taken out of the children.
        if (node.isEmpty()) {
            int ix = parent.removeChild(node);
            node.setParent((SyntaxNode) null);
            return ix;
        }
        // The neighbours on both sides are joined, and the parent's bounds move to them when the
        // node was on an edge.
        Token tp = node.getFirstToken().previousToken();
        Token tn = node.getLastToken().nextToken();
        CommentEditor.getInstance().linkNodes(tp, tn);
        int ix = parent.removeChild(node);
        if (node.getFirstToken() == parent.getFirstToken()) {
            propagateFirstToken(parent, parent.getFirstToken(), tn);
        }
        if (node.getLastToken() == parent.getLastToken()) {
            propagateLastToken(parent, parent.getLastToken(), tp);
        }
        node.setParent((SyntaxNode) null);
        return ix;
    }

    /**
     * Returns false without change when old is not a child. Otherwise replacement takes old's
     * index and token range, and the edge bounds move to it where old was on an edge.
     */
    public boolean replaceChildNode(Node2 parent, Node2 old, Node2 replacement) {
        int ix = parent.indexOf(old);
        if (ix < 0) {
            return false;
        }
        Token tp = old.getFirstToken().previousToken();
        Token tn = old.getLastToken().nextToken();
        parent.removeChild(old);
        CommentEditor.getInstance().linkNodes(tp, replacement.getFirstToken());
        CommentEditor.getInstance().linkNodes(replacement.getLastToken(), tn);
        parent.insertChild(replacement, ix);
        if (old.getFirstToken() == parent.getFirstToken()) {
            propagateFirstToken(parent, parent.getFirstToken(), replacement.getFirstToken());
        }
        if (old.getLastToken() == parent.getLastToken()) {
            propagateLastToken(parent, parent.getLastToken(), replacement.getLastToken());
        }
        return true;
    }
}
