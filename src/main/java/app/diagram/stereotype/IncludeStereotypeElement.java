package app.diagram.stereotype;

import app.diagram.Connector;
import app.view.DiagramNode;
import app.model4.Operation2;

/**
 * The class <code>IncludeStereotypeElement</code> names the model element
 * of its element with the "&lt;&lt;include&gt;&gt;" stereotype.
 */
public class IncludeStereotypeElement extends Operation2 {
	/**
	 * Uses only element, which must be set beforehand; the other properties are not read.
	 */
	@Override
	public void execute() {
		// A fixed stereotype name overwrites any existing name on the element's model element.
		element.getModelElement().setName("<<include>>");
	}

	public Connector getOwner() {
		return owner;
	}

	public DiagramNode getTargetLabel() {
		return targetLabel;
	}

	public DiagramNode getAnchor() {
		return anchor;
	}

	public DiagramNode getSourceLabel() {
		return sourceLabel;
	}

	public Connector getOwnerLabel() {
		return ownerLabel;
	}

	public String getValue() {
		return value;
	}

	public DiagramNode getElement() {
		return element;
	}

	public void setOwner(Connector owner) {
		this.owner = owner;
	}

	public void setTargetLabel(DiagramNode targetLabel) {
		this.targetLabel = targetLabel;
	}

	public void setAnchor(DiagramNode anchor) {
		this.anchor = anchor;
	}

	public void setSourceLabel(DiagramNode sourceLabel) {
		this.sourceLabel = sourceLabel;
	}

	public void setOwnerLabel(Connector ownerLabel) {
		this.ownerLabel = ownerLabel;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setElement(DiagramNode element) {
		this.element = element;
	}

	/** The included use case: the source label. */
	public void setUseCase(app.shape.UseCaseElement useCase) {
		setSourceLabel(useCase);
	}

	/** The sub-activity made for it, that takes the stereotype: the element. */
	public void setSubActivity(app.shape.SubActivityNode subActivity) {
		setElement(subActivity);
	}

	/** The sub-activity's initial state: the anchor. */
	public void setInitialState(app.shape.BoxShape state) {
		setAnchor(state);
	}

	/** The sub-activity's final state: the target label. */
	public void setFinalState(app.shape.UseCaseShape state) {
		setTargetLabel(state);
	}

	/** The transition into the sub-activity's flow: the owner. */
	public void setIncomingTransition(app.connector.TransitionConnector transition) {
		setOwner(transition);
	}

	/** The transition out of the sub-activity's flow: the owner label. */
	public void setOutgoingTransition(app.connector.TransitionConnector transition) {
		setOwnerLabel(transition);
	}

	/**
	 * All properties start as null; only element is needed for execute().
	 */
	private DiagramNode anchor = null;
	private DiagramNode element = null;
	private String value = null;
	private Connector owner = null;
	private DiagramNode sourceLabel = null;
	private Connector ownerLabel = null;
	private DiagramNode targetLabel = null;
}
