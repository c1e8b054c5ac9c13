package app.diagram.stereotype;

import app.model.ModelElement3;
import app.diagram.Connector;
import app.view.DiagramNode;
import app.model4.Operation2;

/**
 * The class <code>ValueNamedElement</code> names the model element of its
 * element after the "value" property of its model.
 */
public class ValueNamedElement extends Operation2 {
	/**
	 * Both model and element must be set before execute(), or it throws NullPointerException.
	 */
	@Override
	public void execute() {
		// The name comes from the model's "value" property, not from this object's value field, so
		// setValue has no effect on execute().
		String name = model.getModelPropertyAsString("value"); //$NON-NLS-1$
		element.getModelElement().setName(name);
	}

	/**
	 * Getter for property 'element'.
	 *
	 * @return Value for property 'element'.
	 */
	public DiagramNode getElement() {
		return(element);
	}

	/**
	 * Getter for property 'owner'.
	 *
	 * @return Value for property 'owner'.
	 */
	public Connector getOwner() {
		return(owner);
	}

	/**
	 * Getter for property 'model'.
	 *
	 * @return Value for property 'model'.
	 */
	public ModelElement3 getModel() {
		return(model);
	}

	/**
	 * Getter for property 'value'.
	 *
	 * @return Value for property 'value'.
	 */
	public String getValue() {
		return(value);
	}

	/**
	 * Setter for property 'element'.
	 *
	 * @param entity Value to set for property 'element'.
	 */
	public void setElement(DiagramNode entity) {
		this.element = entity;
	}

	/**
	 * Setter for property 'owner'.
	 *
	 * @param owner Value to set for property 'owner'.
	 */
	public void setOwner(Connector owner) {
		this.owner = owner;
	}

	/**
	 * Setter for property 'model'.
	 *
	 * @param model Value to set for property 'model'.
	 */
	public void setModel(ModelElement3 model) {
		this.model = model;
	}

	/**
	 * Setter for property 'value'.
	 *
	 * @param value Value to set for property 'value'.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/** The action state named after the model: the element. */
	public void setState(app.shape.ActionStateNode state) {
		setElement(state);
	}

	/** The transition leading out of the action state: the owner. */
	public void setTransition(app.connector.TransitionConnector transition) {
		setOwner(transition);
	}

	/**
	 * Only model and element are read by execute(); owner and value are carried for callers.
	 */
	private ModelElement3 model = null;
	private DiagramNode element = null;
	private String value = null;
	private Connector owner = null;
}
