package app.diagram.stereotype;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.model4.Operation2;

/**
 * The class <code>SubDiagramElement</code> adds its sub diagram to the
 * model element of its start anchor.
 */
public class SubDiagramElement extends Operation2 {
	/**
	 * Needs startAnchor set, otherwise execute() throws NullPointerException; subDiagram is passed
	 * as it stands, including null.
	 */
	@Override
	public void execute() {
		// Calling execute() twice adds the same sub diagram twice unless addSubDiagram guards
		// against duplicates.
		startAnchor.getModelElement().addSubDiagram(subDiagram);
	}

	public Diagram2 getSubDiagram() {
		return subDiagram;
	}

	public DiagramNode getNode() {
		return node;
	}

	public DiagramNode getAnchor() {
		return anchor;
	}

	public Connector getLabel() {
		return label;
	}

	public DiagramNode getStartAnchor() {
		return startAnchor;
	}

	public void setSubDiagram(Diagram2 subDiagram) {
		this.subDiagram = subDiagram;
	}

	public void setNode(DiagramNode node) {
		this.node = node;
	}

	public void setAnchor(DiagramNode anchor) {
		this.anchor = anchor;
	}

	public void setLabel(Connector label) {
		this.label = label;
	}

	public void setStartAnchor(DiagramNode startAnchor) {
		this.startAnchor = startAnchor;
	}

	/** Runs the operation: {@link #execute()}. */
	public void apply() {
		execute();
	}

	/** The use case that gets the sub diagram: the start anchor. */
	public void setUseCase(app.shape.UseCaseElement useCase) {
		setStartAnchor(useCase);
	}

	public void setOwner(app.shape.UseCaseElement useCase) {
		setStartAnchor(useCase);
	}

	/** The activity diagram made for the use case: the sub diagram. */
	public void setActivityDiagram(app.view.ActivityDiagramUI diagram) {
		setSubDiagram(diagram);
	}

	public void attach(app.view.ActivityDiagramUI diagram) {
		setSubDiagram(diagram);
	}

	/** The initial state of the sub diagram: the node. */
	public void setInitialState(app.shape.BoxShape state) {
		setNode(state);
	}

	public void setEntry(app.shape.BoxShape state) {
		setNode(state);
	}

	/** The transition from the initial state: the label. */
	public void setTransition(app.connector.TransitionConnector transition) {
		setLabel(transition);
	}

	public void attach(app.connector.TransitionConnector transition) {
		setLabel(transition);
	}

	/** The final state of the sub diagram: the anchor. */
	public void setFinalState(app.shape.UseCaseShape state) {
		setAnchor(state);
	}

	public void attach(app.shape.UseCaseShape state) {
		setAnchor(state);
	}

	/**
	 * Only startAnchor and subDiagram are read by execute(); node, anchor and label are carried
	 * for callers.
	 */
	private DiagramNode startAnchor = null;
	private Diagram2 subDiagram = null;
	private DiagramNode anchor = null;
	private Connector label = null;
	private DiagramNode node = null;
}
