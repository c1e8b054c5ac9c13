package app.model;

/**
 * A status of the project's user stories, such as "To Do" or "Done", as the project's story
 * context lists them.
 */
public class StoryStatus implements Displayable {

	private final String id;
	private final String name;
	private final boolean confirmationRequired;
	private boolean enabled = true;

	public StoryStatus(String id, String name, boolean confirmationRequired) {
		this.id = id;
		this.name = name;
		this.confirmationRequired = confirmationRequired;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean requiresConfirmation() {
		return confirmationRequired;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public String toString() {
		return getDisplayName();
	}
}
