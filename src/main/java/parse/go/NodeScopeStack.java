/*
 * Builds tree nodes from a stack: openScope saves the mark and sets it to the current depth, nodes
 * pushed after that are pending, and finishSequence or closeScope pops them into the scope node as
 * children and pushes that node in their place.
 */
package parse.go;

import java.util.Stack;

class NodeScopeStack {
    private Stack /* <TreeNode> */ nodes = new Stack();
    private Stack /* <Integer> */ marks = new Stack();
    private int depth = 0;
    private int mark = 0;
    private boolean finished; // set by finishXxx methods

    boolean isFinished() {
        return finished;
    }

    void reset() {
        nodes.removeAllElements();
        marks.removeAllElements();
        depth = 0;
        mark = 0;
    }


    TreeNode bottom() {
        return (TreeNode) nodes.elementAt(0);
    }

    void push(TreeNode node) {
        nodes.push(node);
        ++depth;
    }

    TreeNode popNode() {
        // Popping below the current mark leaves the region of an enclosing scope, so that scope's
        // saved mark is restored.
        if (--depth < mark) {
            mark = ((Integer) marks.pop()).intValue();
        }
        return (TreeNode) nodes.pop();
    }

    TreeNode peek() {
        return (TreeNode) nodes.peek();
    }

    int getPendingCount() {
        return depth - mark;
    }

    void clearScope(TreeNode node) {
        while (depth > mark) {
            popNode();
        }
        mark = ((Integer) marks.pop()).intValue();
    }


    void openScope(TreeNode node) {
        marks.push(new Integer(mark));
        mark = depth;
        node.attachSecond();
    }

    /**
     * Children are popped newest first into descending indexes, so push order is kept: pushes A,
     * B, C give C at 2, B at 1, A at 0, and the first setChild sizes the array at once.
     */
    void finishSequence(TreeNode node, int childCount) {
        mark = ((Integer) marks.pop()).intValue();
        while (childCount-- > 0) {
            TreeNode child = popNode();
            child.setParent(node);
            node.setChild(child, childCount);
        }
        node.attachFirst();
        push(node);
        finished = true;
    }

    void closeScope(TreeNode node, boolean finish) {
        if (finish) {
            int childCount = getPendingCount();
            mark = ((Integer) marks.pop()).intValue();
            while (childCount-- > 0) {
                TreeNode child = popNode();
                child.setParent(node);
                node.setChild(child, childCount);
            }
            node.attachFirst();
            push(node);
            finished = true;
        } else {
            // Without finish the pending nodes stay on the stack and become pending in the
            // enclosing scope.
            mark = ((Integer) marks.pop()).intValue();
            finished = false;
        }
    }

}
