package app.diagram.model2;

import app.connector.TransitionConnector;
import app.shape.BoxShape;
import app.shape.UseCaseShape;

/**
 * This class represents a diagram element with
 * a label, a style and a position.
 */
public abstract class AbstractLabeledElement extends AbstractDiagramElement {
	/**
	 * Returns the label element for this model object.
	 */
	public UseCaseShape getLabel() {
		return(label);
	}

	/**
	 * Returns the style of this model object.
	 */
	public BoxShape getStyle() {
		return(style);
	}

	/**
	 * Returns the position of this model object.
	 */
	public TransitionConnector getPosition() {
		return(position);
	}

	/** The initial state of what this node built: its style. */
	public void setInitialState(BoxShape s) {
		setStyle(s);
	}

	/** The final state of what this node built, that the flow inside returns to: its label. */
	public void setFinalState(UseCaseShape l) {
		setLabel(l);
	}

	/**
	 * Sets the label element of this model object.
	 *
	 * @param l the label element
	 */
	public void setLabel(UseCaseShape l) {
		label = l;
	}

	/**
	 * Sets the style of this model object.
	 *
	 * @param s the style object
	 */
	public void setStyle(BoxShape s) {
		style = s;
	}

	/**
	 * Sets the position of this model object.
	 *
	 * @param p the position object
	 */
	public void setPosition(TransitionConnector p) {
		position = p;
	}

	/**
	 * Style, position and label start as null, so a caller reading them before the setters runs
	 * must cope with null.
	 */
	private BoxShape style = null;
	private TransitionConnector position = null;
	private UseCaseShape label = null;
}
