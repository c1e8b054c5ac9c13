package ui.listener;

import app.core.EventSource;

/**
 * Hears the stories that a change added to and removed from a project, as the event bus hands the
 * change on.
 */
public interface Merger {

	void onChanged(EventSource source, ParameterSection summary);
}
