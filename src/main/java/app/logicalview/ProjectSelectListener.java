/*
 * Forwards selection changes in the project selector to the owning view and ignores deselection
 * events, so a change that fires both a deselect and a select event calls onProjectSelected only
 * once.
 */
package app.logicalview;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProjectSelectListener implements ItemListener {

    final ProjectView owner;

    ProjectSelectListener(ProjectView owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.onProjectSelected();
        }
    }
}
