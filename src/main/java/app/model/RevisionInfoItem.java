package app.model;

/**
 * A change item that tells of a model element of a revision: its name, the label it is shown by
 * and the notes shown under it.
 */
public class RevisionInfoItem extends ModelItem {

	private String label;
	private String notes;

	public RevisionInfoItem(String name) {
		super(name, name);
	}

	@Override
	public String getLabel() {
		return label != null ? label : getName();
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
