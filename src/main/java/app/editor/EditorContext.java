package app.editor;

import app2.storyboard.StoryboardRenderer;

/** What the editors of the workbench share: the renderer that storyboards show scenarios with. */
public class EditorContext {

	private final StoryboardRenderer storyboardRenderer = new StoryboardRenderer();

	public StoryboardRenderer getStoryboardRenderer() {
		return storyboardRenderer;
	}
}
