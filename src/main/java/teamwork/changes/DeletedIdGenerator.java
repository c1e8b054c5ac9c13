package teamwork.changes;

import app.model.ModelItem;

/**
 * An ID generator format deleted in the local project; the tree looks its format up by id in the project's names.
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
