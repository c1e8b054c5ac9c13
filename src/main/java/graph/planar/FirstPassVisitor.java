package graph.planar;

import app.tree9.NodeVisitor;
import app.tree9.TreeNode2;

/**
 * A NodeVisitor which implements the first pass of addToGraph.
 *
 * @see EdgeSet#addToGraph( Graph graph )
 * @see RepresentativeMap#runFirstPass()
 * @see RepresentativeMap#runSecondPass()
 * @see DualGraphBuilder
 *
 */
public class FirstPassVisitor implements NodeVisitor {
    
    /**
     * The RepresentativeMap we're working in.
     */
    private final RepresentativeMap owner;
    
    /**
     * Create a new FirstPassVisitor owned by the given RepresentativeMap.
     */
    public FirstPassVisitor( RepresentativeMap owner )
    {
        this.owner = owner;
    }

    /**
     * Visits a EdgeSet node.
     */
    public void visit( TreeNode2 node ) {
        // Leaves carry no edges and are skipped. Every other node must be an EdgeSet, or the cast
        // throws ClassCastException.
        if ( node.isLeaf() ) return;
        ((EdgeSet) node).addToGraph( owner.graph );
    }
    
} // End of FirstPassVisitor class.
