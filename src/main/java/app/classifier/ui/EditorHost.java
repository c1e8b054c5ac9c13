package app.classifier.ui;

import app.project.Project2;
import app.link.Relation;

/**
 * Gives editors access to the refresh, settings and project of their host.
 */
interface EditorHost
{
	public void refresh();


	/**
	 * Get the settings.
	 */
	public Relation getSettings();


	/**
	 * Return the project being edited.
	 */
	public Project2 getSession();
}
