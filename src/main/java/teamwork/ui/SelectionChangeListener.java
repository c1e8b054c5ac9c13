/*
 * Rechecks project status with false once a list selection settles; events that arrive while the
 * selection is still adjusting are ignored.
 */
package teamwork.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {


    final TeamworkPanel2 owner;

    SelectionChangeListener(TeamworkPanel2 owner) { this.owner = owner;}

    public void valueChanged(final ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {	
			owner.checkProjectStatus(false);
		}
	}
}
