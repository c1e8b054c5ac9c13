package app.stencil.dialog;

import app.category.ShapeCategory;

/**
 * Wrapper for ShapeCategory objects to setup displaying in JTrees. 
 */
class CategoryNode {
	// Attributes
	private ShapeCategory category;
	
	final CategoryTreePanel tree;
	
	
	public CategoryNode(CategoryTreePanel tree, ShapeCategory cat) {	
		super();
			
		this.tree = tree;
		this.category = cat;
	}
	
	
	@Override
	public String toString() {
		// JTree shows this text as the node label.
		return category.getName();	
	}
	
	public ShapeCategory getCategory() {
		return category;
	}
}
