package teamwork.changes;

import app.model.ModelItem;

/**
 * An ID generator format added in the local project, named by the model type whose ids it numbers.
 */
public class AddedIdGenerator extends ModelItem {

	private final String format;

	public AddedIdGenerator(String id, String format) {
		super(id, format);
		this.format = format;
	}

	public String getFormat() {
		return format;
	}
}
