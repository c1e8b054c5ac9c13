package layout.tree;

/**
 * Represents an entry of a node contour. 
 * It holds the half width and the offset to the previous entry. 
 */
class ContourEntry {
	/**
	 * Half the subtree's width at this depth; gaps are taken between halfwidths.
	 */
	double halfWidth;
	/**
	 * Relative to the previous entry, so absolute positions come from summing offsets down the
	 * list.
	 */
	double offset;
	
	private final BalancedTreeLayouter layouter;
	
	ContourEntry(BalancedTreeLayouter layouter, double halfWidth, double offset){
		this.layouter = layouter;
		this.halfWidth = halfWidth;
		this.offset = offset;
	}
	
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("{offset:");
		buf.append(offset);
		buf.append(" hw:");
		buf.append(halfWidth);
		buf.append("}");
		return buf.toString();
	}
}
