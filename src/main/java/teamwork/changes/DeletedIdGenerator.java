package teamwork.changes;

import app.model.ModelItem;

/**
 * An ID generator format deleted in the local project; the tree looks its model type up by the
 * format's id in the project's user ID formats.
 */
public class DeletedIdGenerator extends ModelItem {

	private final String formatId;

	public DeletedIdGenerator(String id, String formatId) {
		super(id, formatId);
		this.formatId = formatId;
	}

	public String getFormatId() {
		return formatId;
	}
}
