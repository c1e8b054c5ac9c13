package app.model;

/**
 * A confirmation of a user story: a condition the story must meet, and whether it was confirmed.
 */
public class Confirmation {

	private final Integer id;
	private String text;
	private boolean confirmed;

	public Confirmation(Integer id, String text) {
		this.id = id;
		this.text = text;
	}

	public Integer getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public boolean isActive() {
		return isConfirmed();
	}

	/** Whether the confirmation is confirmed: the tick a report shows. */
	public boolean isChecked() {
		return isConfirmed();
	}
}
