package app.parser2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *   Stack of nodes with nested scopes, used while building a parse tree.
 *   A parallel stack keeps the start index of each enclosing scope, so that
 *   closing a node collects the nodes pushed since its scope was opened.
 * </p>
 */
public class NodeScopeStack {

    /**
     * The nodes pushed so far.
     */
    private List<Node2> nodes = new ArrayList<Node2>();

    /**
     * The start indices of the enclosing scopes.
     */
    private List<Integer> marks = new ArrayList<Integer>();

    /**
     * The number of nodes on the stack.
     */
    private int size = 0;

    /**
     * the index of the first node in the opened scope
     */
    private int mark = 0;

    /**
     * whether the last conditional close built its node
     */
    private boolean finished;

    public NodeScopeStack() {
        super();
    }

    /**
     * empties the whole stack of all its scopes of all its nodes
     */
    public void clear() {
        nodes.clear();
        marks.clear();
        size = 0;
        mark = 0;
    }

    /**
     * returns the bottom node of the stack
     *
     * @return the first element of the stack
     */
    public Node2 getFirst() {
        // Throws when the stack is empty, and so does peek.
        return nodes.get(0);
    }

    /**
     * @return the number of nodes in the current scope
     */
    public int getDepth() {
        return (size - mark);
    }

    public void push(Node2 nodeAD) {
        nodes.add(nodeAD);
        size++;
    }

    public Node2 peek() {
        return nodes.get(nodes.size()-1);
    }

    /**
     * removes the last node, leaving the current scope if it becomes empty
     */
    public Node2 pop() {
        // When size drops below mark, the popped node was below the current scope, so the
        // enclosing scope is restored first.
        size--;
        if(size<mark) {
            mark = marks.remove(marks.size()-1);
        }
        return nodes.remove(nodes.size() - 1);
    }

    public void closeScope(Node2 ref) {
        // pops the nodes of the open scope
        while(size>mark) {
            pop();
        }
        // Restores the enclosing mark; the ref argument is not used.
        mark = marks.remove(marks.size()-1);
    }

    /**
     * Each openScope must be matched by exactly one closeScope, closeNodeWithChildren or
     * closeNodeConditionally, because each of these removes one mark.
     */
    public void openScope(Node2 nodeM) {
        marks.add(mark);
        mark = size;
        nodeM.setFirstToken();
    }

    public void closeNodeWithChildren(Node2 nodeM, int depth) {

        // The scope is closed before popping so that depth can also take nodes from the enclosing
        // scope; pop restores further marks if size falls below them.
        mark = marks.remove(marks.size()-1);

        // pops the childNodes within the same scope
        int n = depth;

        // Children are popped last-first and stored from index depth-1 down to 0, keeping source
        // order. Example: with depth 3, the top node becomes child 2.
        while(n-->0) {
            Node2 childNode = pop();
            childNode.setParent(nodeM);
            nodeM.setChild(childNode,n);
        }

        nodeM.setLastToken();

        // The built node replaces its children on the stack as a single entry in the enclosing
        // scope.
        push(nodeM);

        finished = true;
    }

    public void closeNodeConditionally(Node2 node, boolean clean) {
        if(clean) {

            // Only the nodes pushed since openScope become children.
            int depth = getDepth();
            mark = marks.remove(marks.size()-1);

            // pops the childNodes within the same scope
            int n = depth;

            while(n-->0) {
                Node2 childNode = pop();
                childNode.setParent(node);
                node.setChild(childNode,n);
            }

            node.setLastToken();

            push(node);

            finished = true;

        } else {

            // When not clean, the scope is closed but its nodes stay on the stack for the
            // enclosing scope, and isFinished reports false.
            mark = marks.remove(marks.size()-1);

            finished = false;
        }
    }

    public boolean isFinished() {
        return finished;
    }

}
