/*
 * Base state for updating one code parameter from a model node: it holds the Parameter2 being
 * updated, the model node it comes from, an index and the modification tracker. getModelElement
 * and setModelElement read and write the same model node field, and getTracker returns the same
 * tracker as getCodeContext.
 */
package app.sync.holders;

import app.codesync.ModificationTracker;
import app.model3.Parameter2;
import app.model.ModelElement3;

public abstract class AttributeHolder {

	private Parameter2 element;
	private ModelElement3 modelNode;
	/**
	 * Position value stored exactly as given; nothing here checks its range.
	 */
	private int index;
	private ModificationTracker codeContext;

	public void setElement(Parameter2 element) {
		this.element = element;
	}

	public Parameter2 getElement() {
		return element;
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

	// The names the updaters read the same state under.
	public ModelElement3 getModelElement() {
		return getModelNode();
	}

	public void setModelElement(ModelElement3 node) {
		setModelNode(node);
	}

	protected ModificationTracker getTracker() {
		return getCodeContext();
	}
}
