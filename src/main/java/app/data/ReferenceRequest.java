package app.data;

/** Asks for the table of a user story's references. */
public class ReferenceRequest {

	private final ReferenceSource source;

	public ReferenceRequest(ReferenceSource source) {
		this.source = source;
	}

	public ReferenceSource getSource() {
		return source;
	}
}
