package geometry;

import java.util.ArrayList;

/**
 * The interval tree nodes whose subtrees are still to be searched.
 */
class NodeStack
{
    private final ArrayList nodes = new ArrayList( );

    void push( IntervalNode node )
    {
        nodes.add( node );
    }

    IntervalNode pop( )
    {
        return (IntervalNode) nodes.remove( nodes.size( ) - 1 );
    }

    boolean isEmpty( )
    {
        return nodes.isEmpty( );
    }
}
