/*
 * Lookup tab for iteration values, stored as PMIteration children under a PMIterationContainer and
 * loaded and saved by LookupTab.
 */
package app.lookup2;

import app.model.ModelElement3;

class IterationTab extends LookupTab {
    final ProjectLookupPanel panel;
    
	IterationTab(ProjectLookupPanel panel) {
		super(panel);
		this.panel = panel;
	}

	public String getTabTitle() {
		return "Iteration";
	}

	@Override
	protected String getChildType() {
		return "PMIteration";
	}

	@Override
	protected String getContainerType() {
		return "PMIterationContainer";
	}

	protected String getLabel(ModelElement3 element) {
		return element.getNickname();
	}
}
