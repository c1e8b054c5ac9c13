/*
 * Forwards model events to a StoryDetailsPane. Node and element changes pass only when they
 * concern the story the pane currently shows, as judged by ModelUtil.matches. Value changes are
 * routed by whether the project or the sprint property changed.
 */
package app.editor2;

import app.core.EventSource;
import ui.listener.ChangeEvent2;
import ui.listener.NodeEvent;
import ui.listener.ReferenceSelectionListener;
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

	public void onOtherChanged(EventSource source, NodeEvent e) {
		// The event source is cast to ElementInfo, so any other source type throws
		// ClassCastException.
		if (isCurrentNode((ElementInfo) e.getSource())) {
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
		// Stays false when the pane shows no story, so events are then ignored.
		boolean retval = false;
		ElementInfo info = target.getStory();
		if (info != null && ModelUtil.matches(info, story)) {
			retval = true;
		}

		return retval;
	}

	public void onValueChanged(EventSource source, ChangeEvent2 e) {
		// Project is checked first, so an event that reports both properties only triggers the
		// project refresh. Other properties are ignored.
		if (e.isProperty(ElementInfo.PROJECT)) {
			target.onProjectRefreshed(e);
		} else if (e.isProperty(ElementInfo.SPRINT)) {
			target.onSprintChanged(e);
		}
	}

	public void onElementChanged(EventSource source, ElementInfo info) {
		if (isCurrentNode(info)) {
			target.onReload();
		}
	}
}
