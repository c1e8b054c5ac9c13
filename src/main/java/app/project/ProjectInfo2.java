package app.project;

/**
 * What a save of a project reports back to the one that asked for it: the message of a save that
 * failed, null while none did.
 */
public class ProjectInfo2 {

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
