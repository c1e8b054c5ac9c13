/*
 * Opens a tag popup for the story right under the tag label when that label is clicked, unless the
 * label is disabled.
 */
package app.editor2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import app.checklist.TagPopup;

class TagsClickListener extends MouseAdapter {

    final JLabel label;
    final StoryDetailPanel owner;
    
    TagsClickListener(StoryDetailPanel owner, JLabel label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A disabled label, such as addTagLabel after setControlsEnabled(false), opens nothing.
        if (!e.getComponent().isEnabled()) {
            return;
        }
        new TagPopup(
                this.owner.getStoryData(),
                new ReferenceListener(this), this.owner.story).show(this.label, 0,
                this.label.getHeight());
    }

}
