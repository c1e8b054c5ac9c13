/*
 * Carries a link from a ModelEntity source to a LinkTarget target, plus a FlowOfEventToActionState
 * view, each null until its setter runs. It extends AbstractDiagramElement directly, so it has no
 * label, style or position. getSourceId and getKind return the source and target ids, or null
 * while that end is unset.
 */
package app.diagram.model2;

import app.diagram.usecase.FlowOfEventToActionState;
import app.model.LinkTarget;
import app.entities.ModelEntity;

/**
 * This class represents a link from a
 * <code>ModelEntity</code> to a <code>LinkTarget</code>.
 */
public abstract class AbstractDiagramLink extends AbstractDiagramElement {
	@Override
	public String getSourceId() {
		if(null != source)
			return(source.getId());
		return(null);
	}

	@Override
	public String getKind() {
		if(null != target)
			return(target.getId());
		return(null);
	}

	public LinkTarget getTarget() {
		return(target);
	}

	public ModelEntity getSource() {
		return(source);
	}

	public FlowOfEventToActionState getView() {
		return(view);
	}

	public void setTarget(LinkTarget tar) {
		target = tar;
	}

	public void setSource(ModelEntity src) {
		source = src;
	}

	public void setView(FlowOfEventToActionState v) {
		view = v;
	}

	private FlowOfEventToActionState view = null;
	private ModelEntity source = null;
	private LinkTarget target = null;
}
