package app.project;

import app.model.MetaModel2;
import app.model.ModelNode;

/**
 * A cached result of a deep search for an extension element.
 */
class ExtensionMatch {
	
	final ExtensionResolver resolver;
	
	private MetaModel2 element;
	private ModelNode parentNode;
	
	/**
	 * Constructs a new {@linkplain ExtensionMatch} object.
	 * @param resolver is the non-null {@linkplain ExtensionResolver} reference
	 */
	ExtensionMatch(ExtensionResolver resolver) {
		this.resolver = resolver;
	}
	
	/**
	 * Returns the cached element.
	 */
	public MetaModel2 getElement() {
		return element;
	}
	
	/**
	 * Assigns the cached meta model element.
	 */
	public void setElement(MetaModel2 element) {
		this.element = element;
	}
	
	/**
	 * Returns the parent ModelNode containing the found element.
	 */
	public ModelNode getParentNode() {
		return parentNode;
	}
	
	/**
	 * Assigns the parent ModelNode containing the found element.
	 */
	public void setParentNode(ModelNode parentNode) {
		this.parentNode = parentNode;
	}

}
