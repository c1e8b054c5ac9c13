/*
 * Checklist view held by the story detail panel. Its minimum size equals its preferred size, so a
 * layout cannot shrink it below what its content asks for.
 */
package app.editor2;

import java.awt.Dimension;

import javax.swing.JLabel;

import app.checklist.ChecklistListener;
import app.checklist.ChecklistView;
import app.usecase.ElementInfo;
import app.project.Project2;

class ChecklistPanel extends ChecklistView {

    final StoryDetailPanel owner;

    ChecklistPanel(StoryDetailPanel owner,
            Project2 story, ChecklistListener listener, ElementInfo elementData,
            JLabel tagLabel, boolean enableCheckBoxColumn,
            boolean enableReorder) {
        super(story, listener,
                elementData, tagLabel, enableCheckBoxColumn,
                enableReorder);
        this.owner = owner;
    }

    /**
     * GridBagLayout falls back to minimum sizes when space runs short; returning the preferred
     * size stops that squeeze.
     */
    @Override
    public Dimension getMinimumSize() {
        return super.getPreferredSize();
    }

}
