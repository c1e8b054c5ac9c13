/*
 * Lookup tab for phase values, stored as PMPhase children under a PMPhaseContainer and loaded and
 * saved by LookupTab.
 */
package app.lookup2;

import app.model.ModelElement3;

class PhaseTab extends LookupTab {
    final ProjectLookupPanel panel;
    
	PhaseTab(ProjectLookupPanel panel) {
		super(panel);
		this.panel = panel;
	}

	public String getTabTitle() {
		return "Phase";
	}

	@Override
	protected String getChildType() {
		return "PMPhase";
	}

	@Override
	protected String getContainerType() {
		return "PMPhaseContainer";
	}

	protected String getLabel(ModelElement3 element) {
		return element.getNickname();
	}
}
