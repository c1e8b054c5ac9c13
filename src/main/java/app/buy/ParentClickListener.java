/*
 * Mouse listener that, on click, asks the compare panel's history to show the stored ancestor node
 * id at the panel's current revision.
 */
package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ParentClickListener extends MouseAdapter {
	
	final String nodeId;
	final RevisionComparePanel owner;

	ParentClickListener(RevisionComparePanel owner, String nodeId){
		this.owner = owner;
		this.nodeId = nodeId;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		owner.history.showRevision(nodeId, owner.currentRevision);
	}

}
