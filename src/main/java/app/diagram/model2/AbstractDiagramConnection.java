package app.diagram.model2;

import app.diagram.usecase.IncludingUseCaseToSubactivity;
import app.elements.TargetElement;
import app.shape.UseCaseElement;

/**
 * This class represents a connection from a
 * <code>UseCaseElement</code> to a <code>TargetElement</code>.
 */
public abstract class AbstractDiagramConnection extends AbstractLabeledElement {
	/**
	 * Returns null when no source is set instead of throwing.
	 */
	@Override
	public String getSourceId() {
		if(null != source)
			return(source.getId());
		return(null);
	}

	/**
	 * The kind is the id of the target, or null when no target is set.
	 */
	@Override
	public String getKind() {
		if(null != target)
			return(target.getId());
		return(null);
	}

	public UseCaseElement getSource() {
		return(source);
	}

	public IncludingUseCaseToSubactivity getView() {
		return(view);
	}

	/** The shape that the nodes mapped inside this one are put into: its target. */
	public app.diagram.DiagramElement getOwnerElement() {
		return((app.diagram.DiagramElement)target);
	}

	public TargetElement getTarget() {
		return(target);
	}

	public void setSource(UseCaseElement src) {
		source = src;
	}

	public void setView(IncludingUseCaseToSubactivity v) {
		view = v;
	}

	public void setTarget(TargetElement tar) {
		target = tar;
	}

	/**
	 * All references start as null until set, so each getter may return null.
	 */
	private IncludingUseCaseToSubactivity view = null;
	private UseCaseElement source = null;
	private TargetElement target = null;
}
