package app2.userstory;

import app.usecase.ElementInfo;

/**
 * The selection a story pane publishes while it is active: its story.
 */
public final class StoryGroupSelection {

	private final ElementInfo story;

	public StoryGroupSelection(ElementInfo story) {
		this.story = story;
	}

	public ElementInfo getStory() {
		return story;
	}
}
