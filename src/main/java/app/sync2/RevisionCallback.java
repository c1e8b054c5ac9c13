/*
 * Single-method callback that is handed a ProjectItem.
 */
package app.sync2;

import teamwork.ui.ProjectItem;

public interface RevisionCallback {
	public void onRevisionReady(ProjectItem project);
}
