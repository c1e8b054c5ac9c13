package app.editor2;

import app2.pane.PaneView;
import app2.storyboard.StoryboardPanel;
import app2.storyboard.StoryboardRenderer;
import app2.storyboard.StoryboardSource;

/**
 * The storyboard of a story pane: a change of its mode (a scenario opened or left) switches the
 * pane between its tabs and the storyboard's own view.
 */
class StoryStoryboardPanel extends StoryboardPanel {

    StoryStoryboardPanel(final StoryDetailsPane owner, StoryboardSource source, PaneView[] views, StoryboardRenderer renderer) {
        super(source, views, renderer);
        addPropertyChangeListener("mode", e -> owner.refreshStoryboardMode());
    }
}
