package app.diagram.model2;

import app.connector.TransitionConnector;

/**
 * This class represents a diagram element with bounds,
 * a parent, a name and an owner.
 */
public abstract class AbstractDiagramElement extends AbstractModelHolder {
	public TransitionConnector getBounds() {
		return(bounds);
	}

	/**
	 * The parent is a plain reference; setting it does not register this element with the parent.
	 */
	public AbstractDiagramElement getParent() {
		return(parent);
	}

	public String getName() {
		return(name);
	}

	/** The name that lists of diagram nodes sort and search by. */
	@Override
	public String getName9() {
		return(getName());
	}

	public AbstractLabeledElement getOwner() {
		return(owner);
	}

	/** The mapping element whose model object this node maps. */
	public app.model4.ModelElement2 getModelElement() {
		return(getElement());
	}

	/** The name of the diagram that the node maps into: its name. */
	public String getDiagramName() {
		return(getName());
	}

	/** The element whose label the flow of this node returns to: its owner. */
	public AbstractLabeledElement getLabeledElement() {
		return(getOwner());
	}

	/** The element that this node follows: its parent. */
	public AbstractDiagramElement getDiagramElement() {
		return(getParent());
	}

	/** The transition leading out of what this node built, that the next node is put on. */
	public TransitionConnector getOutgoingTransition() {
		return(outgoingTransition);
	}

	public void setFirstPoint(TransitionConnector t) {
		outgoingTransition = t;
	}

	/** The transition inside what this node built, that its own nodes are put on: its bounds. */
	public void setLastPoint(TransitionConnector t) {
		setBounds(t);
	}

	public void setBounds(TransitionConnector b) {
		bounds = b;
	}

	public void setParent(AbstractDiagramElement p) {
		parent = p;
	}

	public void setName(String n) {
		name = n;
	}

	public void setOwner(AbstractLabeledElement o) {
		owner = o;
	}

	/**
	 * Parent, owner, bounds and name are null until set; nothing keeps parent and owner
	 * consistent.
	 */
	private AbstractDiagramElement parent = null;
	private AbstractLabeledElement owner = null;
	private TransitionConnector bounds = null;
	private String name = null;
	private TransitionConnector outgoingTransition = null;
}
