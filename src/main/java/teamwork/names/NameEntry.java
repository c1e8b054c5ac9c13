package teamwork.names;

import app.session.ResourceChange;

/**
 * A user ID format of a project as the change tree names it: the format row of the project's store,
 * labelled by the model type whose ids it numbers.
 */
public class NameEntry extends ResourceChange {

	public String getLabel() {
		return getModelType();
	}
}
