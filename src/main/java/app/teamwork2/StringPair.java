package app.teamwork2;

/**
 * Holds a changeable label and path together with the RevertRevisionLogic it was created for; here
 * the owner is only stored.
 */
class StringPair {
	private String label;
	private String path;
	final RevertRevisionLogic owner;

	public StringPair(RevertRevisionLogic owner, String label, String path) {
		this.owner = owner;
		this.label = label;
		this.path = path;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
