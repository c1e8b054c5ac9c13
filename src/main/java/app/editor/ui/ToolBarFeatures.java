package app.editor.ui;

/**
 * Which optional parts a rich text tool bar has: the template button, the find bar, and a print
 * button. By default it has the find bar only.
 */
public class ToolBarFeatures {

	private final boolean templatable;
	private final boolean findable;
	private final boolean printable;

	public ToolBarFeatures() {
		this(false, true, false);
	}

	public ToolBarFeatures(boolean templatable, boolean findable, boolean printable) {
		this.templatable = templatable;
		this.findable = findable;
		this.printable = printable;
	}

	public boolean isTemplatable() {
		return templatable;
	}

	public boolean isFindable() {
		return findable;
	}

	public boolean isPrintable() {
		return printable;
	}
}
