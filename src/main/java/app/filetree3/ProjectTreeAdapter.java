/*
 * Subclass of ErrorMessage that adds only a public no-argument constructor.
 */
package app.filetree3;

import app.model.ErrorMessage;

public class ProjectTreeAdapter extends ErrorMessage {
	public ProjectTreeAdapter() {
	}
}
