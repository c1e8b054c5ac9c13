package app.editor2;

import app.core.EventSource;
import app.undo.ChangeEvent2;
import app.commands.NodeEvent;
import app.validation.ReferenceSelectionListener;
import app.usecase.ElementInfo;
import app.model.ModelUtil;

/**
 * Handles model events related to the shown story.
 */
public class SelectionEventHandler implements ReferenceSelectionListener {
	private final StoryDetailsPane target;

	public SelectionEventHandler(StoryDetailsPane target) {
		this.target = target;
	}

	public void handleNodeEvent(EventSource source, NodeEvent e) {
		// Assumes the event element is an ElementInfo; anything else throws a ClassCastException.
		if (isCurrentNode((ElementInfo) e.getElement())) {
			target.onDataChanged(e);
		}
	}

	/**
	 * Determines if currently shown node matches 'story'.
	 * 
	 * @param story
	 * @return
	 */
	private boolean isCurrentNode(ElementInfo story) {
		boolean retval = false;
		ElementInfo info = target.getStory();
		// When no story is shown, every event is ignored.
		if (info != null && ModelUtil.matches(info, story)) {
			retval = true;
		}

		return retval;
	}

	public void handleChangeEvent(EventSource source, ChangeEvent2 e) {
		// A project change takes precedence over a sprint change when an event concerns both.
		if (e.concerns(ElementInfo.PROJECT)) {
			target.onProjectRefreshed(e);
		} else if (e.concerns(ElementInfo.SPRINT)) {
			target.onSprintChanged(e);
		}
	}

	public void handleRefresh(EventSource source, ElementInfo info) {
		if (isCurrentNode(info)) {
			target.onReload();
		}
	}
}
