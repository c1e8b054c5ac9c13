package ui.listener;

import app.core.EventSource;
import app.usecase.ElementInfo;

/**
 * Hears the changes to single stories that the event bus hands on: a property that changed, a story
 * that changed as a whole, and other node changes.
 */
public interface ReferenceSelectionListener {

	void onValueChanged(EventSource source, ChangeEvent2 event);

	void onElementChanged(EventSource source, ElementInfo element);

	void onOtherChanged(EventSource source, NodeEvent event);
}
