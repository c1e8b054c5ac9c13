package app.diagram.action;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;

/**
 * The Class EmptyAction represents an action that does nothing.
 */
public class EmptyAction extends ModelElementAction {
	public EmptyAction() {
	}

	public EmptyAction(ModelElement2 element) {
		super(element);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see app.model4.ModelElementAction#perform()
	 */
	@Override
	public void perform() {
	}
}
