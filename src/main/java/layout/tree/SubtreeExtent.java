/*
 * Subtree size per node, filled in by TreeLayouter's measure methods.
 */
package layout.tree;

class SubtreeExtent {
	double breadth;
	double depth;
	double minPos;
	double maxPos;
	
	private final TreeLayouter layouter;
	
	SubtreeExtent(TreeLayouter layouter){
		this.layouter = layouter;
	}
}
