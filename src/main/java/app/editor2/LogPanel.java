/*
 * Panel that holds the story log view. Its minimum size is pinned to its preferred size, so the
 * grid layout keeps it at full content size.
 */
package app.editor2;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class LogPanel extends JPanel {
    
    final StoryDetailPanel owner;
    
    LogPanel(StoryDetailPanel owner, LayoutManager manager) {
        super(manager);
        this.owner = owner;
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

}
