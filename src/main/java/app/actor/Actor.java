package app.actor;

/**
 * A participant that a reference panel lists beside its value, such as a person a change or
 * documentation link is shared with; the panel's listener is told when one is added or removed.
 * A row of a story's references table is one too: its caption, subtitle, description and place,
 * and the record it shows (its user object).
 */
public class Actor {

	private String caption;
	private String subtitle;
	private String description;
	private int order;
	private Object userObject;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	@Override
	public String toString() {
		return subtitle == null || subtitle.isEmpty() ? String.valueOf(caption) : caption + " - " + subtitle;
	}
}
