package app.diagram.stereotype;

import app.diagram.Connector;
import app.view.DiagramNode;
import app.model4.Operation2;

/**
 * The class <code>ExtendStereotypeElement</code> names the model element
 * of its target label with the "&lt;&lt;extend&gt;&gt;" stereotype.
 */
public class ExtendStereotypeElement extends Operation2 {
	/**
	 * Uses only the target label; the other properties are carried but never read here. Throws
	 * NullPointerException if setTargetLabel was not called first.
	 */
	@Override
	public void execute() {
		// A fixed stereotype name overwrites any existing name on the target's model element.
		tlabel.getModelElement().setName("<<extend>>"); //$NON-NLS-1$
	}

	/**
	 * Getter for property 'sourceAnchor'.
	 *
	 * @return the sourceAnchor
	 */
	public DiagramNode getSourceAnchor() {
		return sourceAnchor;
	}

	/**
	 * Getter for property 'targetRole'.
	 *
	 * @return the targetRole
	 */
	public Connector getTargetRole() {
		return targetRole;
	}

	/**
	 * Getter for property 'sourceRole'.
	 *
	 * @return the sourceRole
	 */
	public Connector getSourceRole() {
		return sourceRole;
	}

	/**
	 * Getter for property 'sourceLabel'.
	 *
	 * @return the sourceLabel
	 */
	public DiagramNode getSourceLabel() {
		return sourceLabel;
	}

	/**
	 * Getter for property 'sourceClassifier'.
	 *
	 * @return the sourceClassifier
	 */
	public Connector getSourceClassifier() {
		return sourceClassifier;
	}

	/**
	 * Getter for property 'targetElement'.
	 *
	 * @return the targetElement
	 */
	public DiagramNode getTargetElement() {
		return targetElement;
	}

	/**
	 * Getter for property 'sourceElement'.
	 *
	 * @return the sourceElement
	 */
	public DiagramNode getSourceElement() {
		return sourceElement;
	}

	/**
	 * Getter for property 'targetClassifier'.
	 *
	 * @return the targetClassifier
	 */
	public Connector getTargetClassifier() {
		return targetClassifier;
	}

	/**
	 * Getter for property 'targetAnchor'.
	 *
	 * @return the targetAnchor
	 */
	public DiagramNode getTargetAnchor() {
		return targetAnchor;
	}

	/**
	 * Getter for property 'name'.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Getter for property 'targetLabel'.
	 *
	 * @return the targetLabel
	 */
	public DiagramNode getTargetLabel() {
		return tlabel;
	}

	/**
	 * Getter for property 'stereotype'.
	 *
	 * @return the stereotype
	 */
	public Connector getStereotype() {
		return stereotype;
	}

	/**
	 * Setter for property 'sourceAnchor'.
	 *
	 * @param sourceAnchor the sourceAnchor to set
	 */
	public void setSourceAnchor(DiagramNode sourceAnchor) {
		this.sourceAnchor = sourceAnchor;
	}

	/**
	 * Setter for property 'targetRole'.
	 *
	 * @param targetRole the targetRole to set
	 */
	public void setTargetRole(Connector targetRole) {
		this.targetRole = targetRole;
	}

	/**
	 * Setter for property 'sourceRole'.
	 *
	 * @param sourceRole the sourceRole to set
	 */
	public void setSourceRole(Connector sourceRole) {
		this.sourceRole = sourceRole;
	}

	/**
	 * Setter for property 'sourceLabel'.
	 *
	 * @param sourceLabel the sourceLabel to set
	 */
	public void setSourceLabel(DiagramNode sourceLabel) {
		this.sourceLabel = sourceLabel;
	}

	/**
	 * Setter for property 'sourceClassifier'.
	 *
	 * @param sourceClassifier the sourceClassifier to set
	 */
	public void setSourceClassifier(Connector sourceClassifier) {
		this.sourceClassifier = sourceClassifier;
	}

	/**
	 * Setter for property 'targetElement'.
	 *
	 * @param targetElement the targetElement to set
	 */
	public void setTargetElement(DiagramNode targetElement) {
		this.targetElement = targetElement;
	}

	/**
	 * Setter for property 'sourceElement'.
	 *
	 * @param sourceElement the sourceElement to set
	 */
	public void setSourceElement(DiagramNode sourceElement) {
		this.sourceElement = sourceElement;
	}

	/**
	 * Setter for property 'targetClassifier'.
	 *
	 * @param targetClassifier the targetClassifier to set
	 */
	public void setTargetClassifier(Connector targetClassifier) {
		this.targetClassifier = targetClassifier;
	}

	/**
	 * Setter for property 'targetAnchor'.
	 *
	 * @param targetAnchor the targetAnchor to set
	 */
	public void setTargetAnchor(DiagramNode targetAnchor) {
		this.targetAnchor = targetAnchor;
	}

	/**
	 * Setter for property 'name'.
	 *
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Setter for property 'targetLabel'.
	 *
	 * @param tlabel the targetLabel to set
	 */
	public void setTargetLabel(DiagramNode tlabel) {
		this.tlabel = tlabel;
	}

	/**
	 * Setter for property 'stereotype'.
	 *
	 * @param stereotype the stereotype to set
	 */
	public void setStereotype(Connector stereotype) {
		this.stereotype = stereotype;
	}

	/** The extending use case: the source element. */
	public void setUseCase(app.shape.UseCaseElement useCase) {
		setSourceElement(useCase);
	}

	/** The sub-activity made for it, that takes the stereotype: the target label. */
	public void setSubActivity(app.shape.SubActivityNode subActivity) {
		setTargetLabel(subActivity);
	}

	/** The decision point that branches into the sub-activity: the source anchor. */
	public void setDecisionPoint(app.shape.DecisionPointNode decision) {
		setSourceAnchor(decision);
	}

	/** The decision point where both paths meet again: the target anchor. */
	public void setMergeDecision(app.shape.DecisionPointNode decision) {
		setTargetAnchor(decision);
	}

	/** The sub-activity's initial state: the source label. */
	public void setInitialState(app.shape.BoxShape state) {
		setSourceLabel(state);
	}

	/** The sub-activity's final state: the target element. */
	public void setFinalState(app.shape.UseCaseShape state) {
		setTargetElement(state);
	}

	/** The transition from the branch to the merge: the source role. */
	public void setIncomingTransition(app.connector.TransitionConnector transition) {
		setSourceRole(transition);
	}

	/** The transition from the branch into the sub-activity: the target role. */
	public void setOutgoingTransition(app.connector.TransitionConnector transition) {
		setTargetRole(transition);
	}

	/** The transition from the sub-activity to the merge: the stereotype connector. */
	public void setMergeTransition(app.connector.TransitionConnector transition) {
		setStereotype(transition);
	}

	/** The transition inside the sub-activity: the source classifier. */
	public void setFinalTransition(app.connector.TransitionConnector transition) {
		setSourceClassifier(transition);
	}

	/** The transition from the merge back to the flow: the target classifier. */
	public void setReturnTransition(app.connector.TransitionConnector transition) {
		setTargetClassifier(transition);
	}

	/**
	 * Every property starts as null; only tlabel must be set before execute().
	 */
	private String name = null;
	private Connector sourceClassifier = null;
	private DiagramNode sourceElement = null;
	private Connector targetClassifier = null;
	private DiagramNode targetElement = null;
	private DiagramNode sourceLabel = null;
	private DiagramNode tlabel = null;
	private DiagramNode sourceAnchor = null;
	private DiagramNode targetAnchor = null;
	private Connector sourceRole = null;
	private Connector targetRole = null;
	private Connector stereotype = null;
}
