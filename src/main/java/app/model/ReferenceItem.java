package app.model;

import app.change.SimpleItem;

/**
 * A tag of a user story: its name, its description and the colours it is shown in (RGB). In the
 * teamwork change tree the same item stands for a diagram link that one side deleted, known by
 * its id, with its type and kind of diagram.
 */
public class ReferenceItem extends SimpleItem {

	private final String description;
	private final int background;
	private final int foreground;

	public ReferenceItem(String name, String description, int background, int foreground) {
		super(name);
		this.description = description;
		this.background = background;
		this.foreground = foreground;
	}

	/** A deleted diagram link of the change tree. */
	public ReferenceItem(String id) {
		this(id, null, 0, 0);
	}

	@Override
	public String getDescription() {
		return description;
	}

	public int getBackground() {
		return background;
	}

	public int getForeground() {
		return foreground;
	}

	/** The tag's name, as the tag chips show it. */
	public String getTagName() {
		return getName();
	}
}
