package app.sync.holders;

import app.codesync.ModificationTracker;
import app.model3.Namespace;
import app.model.ModelElement3;

/**
 * Plain holder pairing a code namespace with its model node and tracker; isExternal is always
 * false here.
 */
public abstract class ClassHolder {

	private Namespace element;
	private ModelElement3 modelNode;
	private ModificationTracker codeContext;

	public void setElement(Namespace element) {
		this.element = element;
	}

	public Namespace getElement() {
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
	
	public boolean isExternal() {
		return false;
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

	public Namespace getNamespace() {
		return getElement();
	}
}
