/*
 * Mouse listener that, on click, asks the history to show the root, using a null node id, at the
 * current revision.
 */
package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RootClickListener extends MouseAdapter {

	final RevisionComparePanel owner;
	RootClickListener(RevisionComparePanel owner) {
		this.owner = owner;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		owner.history.showRevision(null, owner.currentRevision);
	}

}
