package app.sync2;

import teamwork.ui.ProjectItem;

/**
 * What an idle watchdog asks of its probe: whether an item is watched, and what the item
 * currently resolves to (null when there is nothing to act on).
 */
public interface CloseButtonListener {

	boolean isApplicable(ProjectItem item);

	String resolveCurrent(ProjectItem item);
}
