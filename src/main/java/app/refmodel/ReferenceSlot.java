package app.refmodel;

/**
 * A step of a user story's confirmation: what is done (its text) and the result expected (its
 * label). The confirmation it belongs to is given by its item id.
 */
public class ReferenceSlot {

	private final Integer id;
	private final Integer itemId;
	private String text;
	private String label;

	public ReferenceSlot(Integer id, Integer itemId, String text, String label) {
		this.id = id;
		this.itemId = itemId;
		this.text = text;
		this.label = label;
	}

	public Integer getId() {
		return id;
	}

	/** The id of the confirmation the step belongs to. */
	public Integer getItemId() {
		return itemId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** The result expected of the step. */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** What is done in the step: its text. */
	public String getTitle() {
		return getText();
	}

	/** The result expected of the step: its label. */
	public String getDescription() {
		return getLabel();
	}
}
