/*
 * Shows revisions, with true, whenever the selected tab becomes the revisions card panel; the
 * check is by identity, and other tabs change nothing.
 */
package teamwork.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {


    final TeamworkPanel2 owner;

    TabChangeListener(TeamworkPanel2 owner) { this.owner = owner;}


    @Override
    public void stateChanged(ChangeEvent e) {
        if (owner.tabbedPane.getSelectedComponent() == owner.revisionsCardPanel)
        {
            owner.showRevisions(true);
        }
    }



}
