/*
 * Change adapter bound to one tabbed pane and one task pool tab; both a change and a removal make
 * the story pane refresh that task pool from that tabbed pane.
 */
package app.editor2;

import app.events.ChangeAdapter;
import app.format.panel.OpaqueTabbedPane;

class ScenarioRefreshTask extends ChangeAdapter {
    ScenarioRefreshTask(StoryDetailsPane paramStoryDetailsPane, OpaqueTabbedPane paramOpaqueTabbedPane, TaskPoolTab paramTaskPoolTab) {
        this.owner = paramStoryDetailsPane;
        this.source = paramOpaqueTabbedPane;
        this.target = paramTaskPoolTab;
    }

    public void changed() {
        this.owner.refreshTaskPool(this.source, this.target);
    }

    public void removed() {
        this.owner.refreshTaskPool(this.source, this.target);
    }

    final StoryDetailsPane owner;
    final OpaqueTabbedPane source;
    final TaskPoolTab target;
}
