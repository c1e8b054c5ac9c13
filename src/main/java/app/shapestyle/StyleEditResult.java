package app.shapestyle;

/** How a style's edit dialog ended: confirmed when a look was applied to the style. */
public class StyleEditResult {

	private final boolean confirmed;

	public StyleEditResult(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public boolean isConfirmed() {
		return confirmed;
	}
}
