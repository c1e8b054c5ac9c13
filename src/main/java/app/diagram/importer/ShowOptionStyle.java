package app.diagram.importer;

import app.diagram.DiagramElement;

/**
 * A display option of an imported shape: the option takes the shown index when the element is to
 * show it (its icon, say), else the default index.
 */
public class ShowOptionStyle {

	protected final String optionId;
	protected final int shownIndex;
	protected final int defaultIndex;

	public ShowOptionStyle(String optionId, int shownIndex, int defaultIndex) {
		this.optionId = optionId;
		this.shownIndex = shownIndex;
		this.defaultIndex = defaultIndex;
	}

	public void applyOption(DiagramElement de, boolean show) {
		de.setOption(optionId, show ? shownIndex : defaultIndex);
	}
}
