package app.diagram.model2;

import app.shape.UseCaseElement;
import app.view.ActivityDiagramUI;

/**
 * This class represents a connection from a
 * <code>UseCaseElement</code> to an <code>ActivityDiagramUI</code>.
 */
public abstract class AbstractRoutedConnection extends AbstractLabeledElement {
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

	public ActivityDiagramUI getTarget() {
		return(target);
	}

	public UseCaseElement getSource() {
		return(source);
	}

	public void setTarget(ActivityDiagramUI tar) {
		target = tar;
	}

	public void setSource(UseCaseElement src) {
		source = src;
	}

	private UseCaseElement source = null;
	private ActivityDiagramUI target = null;
}
