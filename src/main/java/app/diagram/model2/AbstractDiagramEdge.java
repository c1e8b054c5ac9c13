/*
 * Holds, for one diagram node, an edge from a UseCaseElement source to a TargetElement target,
 * together with its two ends, three connector points and an ExtendingUseCaseToSubactivity view.
 * Every field starts null and changes only through its setter, and each getter returns whatever
 * was last set. getSourceId and getKind report the ids of source and target, and getOwnerElement
 * hands the target back as a DiagramElement.
 */
package app.diagram.model2;

import app.connector.TransitionConnector;
import app.diagram.usecase.ExtendingUseCaseToSubactivity;
import app.elements.ConnectionEnd;
import app.elements.TargetElement;
import app.shape.UseCaseElement;

/**
 * This class represents an edge from a
 * <code>UseCaseElement</code> to a <code>TargetElement</code>.
 */
public abstract class AbstractDiagramEdge extends AbstractLabeledElement {
	@Override
	public String getSourceId() {
		// A null source yields a null id rather than an exception, so this may be called before
		// setSource.
		if(null != source)
			return(source.getId());
		return(null);
	}

	@Override
	public String getKind() {
		// Returns the target's id, not a kind name, and null while no target is set.
		if(null != target)
			return(target.getId());
		return(null);
	}

	public ConnectionEnd getSourceEnd() {
		return(sourceEnd);
	}

	public TransitionConnector getSourcePoint() {
		return(sourcePoint);
	}

	public TransitionConnector getTargetPoint() {
		return(targetPoint);
	}

	public UseCaseElement getSource() {
		return(source);
	}

	public ExtendingUseCaseToSubactivity getView() {
		return(view);
	}

	public ConnectionEnd getTargetEnd() {
		return(targetEnd);
	}

	/** The shape that the nodes mapped inside this one are put into: its target. */
	public app.diagram.DiagramElement getOwnerElement() {
		// A null target passes through as null; a non-null target must also be a DiagramElement or
		// the cast throws ClassCastException.
		return((app.diagram.DiagramElement)target);
	}

	public TargetElement getTarget() {
		return(target);
	}

	public TransitionConnector getBendPoint() {
		return(bendPoint);
	}

	public void setSourceEnd(ConnectionEnd srcend) {
		sourceEnd = srcend;
	}

	public void setSourcePoint(TransitionConnector srcpt) {
		sourcePoint = srcpt;
	}

	public void setTargetPoint(TransitionConnector tarpt) {
		targetPoint = tarpt;
	}

	public void setSource(UseCaseElement src) {
		source = src;
	}

	public void setView(ExtendingUseCaseToSubactivity v) {
		view = v;
	}

	/** The mapping of the extending use case: the view. */
	public void setElement(ExtendingUseCaseToSubactivity v) {
		// setElement and setView write the same field, so whichever runs last wins.
		setView(v);
	}

	public void setTargetEnd(ConnectionEnd tarend) {
		targetEnd = tarend;
	}

	public void setTarget(TargetElement tar) {
		target = tar;
	}

	public void setBendPoint(TransitionConnector vpt) {
		bendPoint = vpt;
	}

	private ExtendingUseCaseToSubactivity view = null;
	private UseCaseElement source = null;
	private TargetElement target = null;
	private ConnectionEnd sourceEnd = null;
	private ConnectionEnd targetEnd = null;
	private TransitionConnector targetPoint = null;
	private TransitionConnector sourcePoint = null;
	private TransitionConnector bendPoint = null;
}
