package app2.workbench;

import app2.storyboard.StoryboardUIState;

/**
 * The view of a story pane that the workbench keeps while the pane is closed: its selected tab and
 * its storyboard's state.
 */
public class ViewState {

	private int tabIndex;
	private StoryboardUIState storyboardState = new StoryboardUIState();

	public int getTabIndex() {
		return tabIndex;
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public StoryboardUIState getStoryboardState() {
		return storyboardState;
	}

	public void setStoryboardState(StoryboardUIState storyboardState) {
		this.storyboardState = storyboardState;
	}
}
