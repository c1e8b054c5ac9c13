package app.sync.holders;

import app.codesync.ModificationTracker;
import app.model3.Variable;
import app.model.ModelElement3;

/**
 * Holder for a code variable, its model node, tracker and an index; index defaults to 0 until set.
 */
public abstract class OperationHolder {

	private Variable element;
	private ModelElement3 modelNode;
	private int index;
	private ModificationTracker codeContext;

	public void setElement(Variable element) {
		this.element = element;
	}

	public Variable getElement() {
		return element;
	}

	/** The variable in the code that is updated (the element). */
	public Variable getTarget() {
		return getElement();
	}

	public void setTarget(Variable target) {
		setElement(target);
	}

	/** The parameter in the model it is updated from (the model node). */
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
