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
}
