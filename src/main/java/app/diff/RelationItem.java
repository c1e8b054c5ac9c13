package app.diff;

/**
 * A relationship of the model that one side changed: the ids of the elements it runs from and to.
 */
public class RelationItem extends DescribableItem {

	private String fromId;
	private String toId;

	public RelationItem(String id) {
		super(id);
	}

	public String getUuid() {
		return getId();
	}

	public String getFromId() {
		return fromId;
	}

	public String getToId() {
		return toId;
	}

	public void setEnds(String fromId, String toId) {
		this.fromId = fromId;
		this.toId = toId;
	}
}
