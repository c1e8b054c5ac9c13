package graph.planar;

import app.tree9.NodeVisitor;
import app.tree9.TreeNode2;

/**
 * A NodeVisitor which implements the second pass of addReversedToGraph.
 *
 * @see EdgeSet#addReversedToGraph( Graph graph )
 * @see RepresentativeMap#runFirstPass()
 * @see RepresentativeMap#runSecondPass()
 * @see DualGraphBuilder
 *
 */
public class SecondPassVisitor implements NodeVisitor {
   
    /**
     * The RepresentativeMap we're working in.
     */
    private final RepresentativeMap owner;
    
    /**
     * Create a new SecondPassVisitor owned by the given RepresentativeMap.
     */
    public SecondPassVisitor( RepresentativeMap owner )
    {
        this.owner = owner;
    }

    /**
     * Visits a EdgeSet node.
     */
    public void visit( TreeNode2 node ) {
        // This mirrors the first pass. Leaves are skipped, and every other node must be an
        // EdgeSet, whose reversed edges go into the owner's graph.
        if ( node.isLeaf() ) return;
        ((EdgeSet) node).addReversedToGraph( owner.graph );
    }
    
} // End of SecondPassVisitor class.
