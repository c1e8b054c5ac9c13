package app.sync.holders;

import app.codesync.ModificationTracker;
import app.model3.TypeParameter2;
import app.model.ModelElement3;

/**
 * Holder for a type parameter, its model node, tracker and an index; index defaults to 0 until
 * set.
 */
public abstract class ParameterHolder {

	private TypeParameter2 element;
	private ModelElement3 modelNode;
	private int index;
	private ModificationTracker codeContext;

	public void setElement(TypeParameter2 element) {
		this.element = element;
	}

	public TypeParameter2 getElement() {
		return element;
	}

	/** The template parameter in the code that is updated (the element). */
	public TypeParameter2 getTarget() {
		return getElement();
	}

	public void setTarget(TypeParameter2 target) {
		setElement(target);
	}

	/** The template parameter in the model it is updated from (the model node). */
	public ModelElement3 getSource() {
		return getModelNode();
	}

	public void setModelNode(ModelElement3 node) {
		this.modelNode = node;
	}

	public ModelElement3 getModelNode() {
		return this.modelNode;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return this.index;
	}
	
	protected void setCodeContext(ModificationTracker codeContext) {
		this.codeContext = codeContext;
	}

	protected ModificationTracker getCodeContext() {
		return this.codeContext;
	}
}
