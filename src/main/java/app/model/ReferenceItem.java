package app.model;

/**
 * A tag of a user story: its name, its description and the colours it is shown in (RGB).
 */
public class ReferenceItem {

	private final String name;
	private final String description;
	private final int background;
	private final int foreground;

	public ReferenceItem(String name, String description, int background, int foreground) {
		this.name = name;
		this.description = description;
		this.background = background;
		this.foreground = foreground;
	}

	/** A tag is known by its name, the name of the stereotype it stands for. */
	public String getId() {
		return name;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getBackground() {
		return background;
	}

	public int getForeground() {
		return foreground;
	}
}
