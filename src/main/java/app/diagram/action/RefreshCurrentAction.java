package app.diagram.action;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;

/**
 * The Class RefreshCurrentAction clears the nodes of its element,
 * if there is one.
 */
public class RefreshCurrentAction extends ModelElementAction {
	public RefreshCurrentAction() {
	}

	public RefreshCurrentAction(ModelElement2 element) {
		super(element);
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see app.model4.ModelElementAction#perform()
	 */
	@Override
	public void perform() {
		// Unlike the other actions, a missing element is tolerated here and the call does nothing.
		ModelElement2 element = getElement();
		if(element != null)
			element.getNodes().clear();
	}
}
