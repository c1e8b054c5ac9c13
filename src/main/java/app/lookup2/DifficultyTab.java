/*
 * Lookup tab for difficulty values, stored as PMDifficulty children under a PMDifficultyContainer
 * and loaded and saved by LookupTab.
 */
package app.lookup2;

import app.model.ModelElement3;

class DifficultyTab extends LookupTab {
    final ProjectLookupPanel panel;

	DifficultyTab(ProjectLookupPanel panel) {
		super(panel);
		this.panel = panel;
	}

	public String getTabTitle() {
		return "Difficulty";
	}

	@Override
	protected String getChildType() {
		return "PMDifficulty";
	}

	@Override
	protected String getContainerType() {
		return "PMDifficultyContainer";
	}

	protected String getLabel(ModelElement3 element) {
		return element.getNickname();
	}
}
