/*
 * Base state for updating one CodeMethod from a model node; it holds the method, its model node
 * and the modification tracker. getTarget returns the method, getModelElement and setModelElement
 * use the model node field, and getTracker returns the tracker, which only subclasses can set.
 */
package app.sync.holders;

import app.codesync.ModificationTracker;
import app.model3.CodeMethod;
import app.model.ModelElement3;

public abstract class ObjectHolder {

	private CodeMethod element;
	private ModelElement3 modelNode;
	private ModificationTracker codeContext;

	public void setElement(CodeMethod element) {
		this.element = element;
	}

	public CodeMethod getElement() {
		return element;
	}

	public void setModelNode(ModelElement3 node) {
		this.modelNode = node;
	}

	public ModelElement3 getModelNode() {
		return this.modelNode;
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

	public CodeMethod getTarget() {
		return getElement();
	}
}
