package app.editor2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app2.pane.PaneView;

/** A click on a view's button in a story pane's header opens that view over the pane. */
class TabMouseListener extends MouseAdapter {

    final StoryDetailsPane owner;
    final PaneView view;

    TabMouseListener(StoryDetailsPane owner, PaneView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.openPane(view);
    }
}
