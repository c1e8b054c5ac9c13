package app.changes;

import app.change.SimpleItem;

/**
 * A diagram link (a diagram of the project) that one side added: its id, its definition (XML),
 * its title and the kind of diagram.
 */
public class ComponentItem extends SimpleItem {

	private final String definition;
	private String title;

	public ComponentItem(String id, String definition) {
		super(id);
		this.definition = definition;
	}

	public String getDefinition() {
		return definition;
	}

	/** The diagram's definition, which the references of the update are read from. */
	public String getAddress() {
		return definition;
	}

	public String getTitle() {
		return title == null ? getName() : title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
