/*
 * Builds a tree bottom-up on a node stack. openScope saves the current mark and starts counting
 * new nodes. A close call then pops the nodes pushed since that mark, makes them children of the
 * originator and pushes the originator back. Each open pushes one saved mark, which its matching
 * close pops.
 */
package app.ast;

import java.util.Stack;

class NodeScope 
{
    private Stack nodeStack = new Stack();
    private Stack savedIndexStack = new Stack();
    private int nodeCount = 0;
    /**
     * Node count at the moment the innermost open scope began; the enclosing scope's mark waits on
     * savedIndexStack.
     */
    private int scopeMark = 0;
    private boolean complete;

    boolean isComplete() { return complete; }

    void clear()
    {
        nodeStack.removeAllElements();
        savedIndexStack.removeAllElements();
        nodeCount = scopeMark = 0;
    }

    ScopedNode getRoot() { return (ScopedNode)nodeStack.elementAt( 0 ); }

    void pushNode( ScopedNode node )
    {
        nodeStack.push( node );
        nodeCount++;
    }

    ScopedNode popNode()
    {
        // Dropping below the mark means the popped node belongs to an enclosing scope, so that
        // scope's mark is restored.
        if( --nodeCount < scopeMark )
            scopeMark = ((Integer)savedIndexStack.pop()).intValue();
        return (ScopedNode)nodeStack.pop();
    }

    ScopedNode peekNode() { return (ScopedNode)nodeStack.peek(); }

    int getOpenNodeCount() { return nodeCount-scopeMark; }

    void closeScope( ScopedNode originator )
    {
        while( nodeCount > scopeMark )
            popNode();
        scopeMark = ((Integer)savedIndexStack.pop()).intValue();
    }

    void openScope( ScopedNode originator )
    {
        savedIndexStack.push( new Integer( scopeMark ) );
        scopeMark = nodeCount;
        originator.open();
    }

    void closeNodes( ScopedNode originator, int num )
    {
        scopeMark = ((Integer)savedIndexStack.pop()).intValue();

        // num counts down, so three open nodes are added at indexes 2, 1, 0 and keep the order
        // they were pushed in.
        while( num-- > 0 )
        {
            ScopedNode openNode = popNode();
            openNode.setParent( originator );
            originator.addChild( openNode,num );
        }
        originator.close();
        pushNode( originator );
        complete = true;
    }

    void closeNodesConditionally( ScopedNode originator, boolean cond )
    {
        if( cond )
        {
            int num = getOpenNodeCount();

            scopeMark = ((Integer)savedIndexStack.pop()).intValue();

            while( num-- > 0 )
            {
                ScopedNode openNode = popNode();
                openNode.setParent( originator );
                originator.addChild( openNode,num );
            }
            originator.close();
            pushNode( originator );
            complete = true;
        }
        else 
        {
            // With cond false the mark is dropped without popping, so the open nodes stay on the
            // stack for the enclosing scope.
            scopeMark = ((Integer)savedIndexStack.pop()).intValue();
            complete = false;
        }
    }
}
