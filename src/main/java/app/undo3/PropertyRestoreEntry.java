/*
 * Snapshot of a generalization set's disjoint flag, nickname, covering flag and owner, taken at
 * construction. Each restore swaps that snapshot with the current values.
 */
package app.undo3;

import app.model.GeneralizationSet;
import app.model.ModelElement3;

class PropertyRestoreEntry {
	private GeneralizationSet element;
	private boolean savedFlag;
	private String savedNickname;
	private boolean savedOtherFlag;
	private ModelElement3 savedOwner;
	
	final ModelChangeBatch owner;
	
	PropertyRestoreEntry(ModelChangeBatch owner, GeneralizationSet element) {
		this.owner = owner;
		this.element = element;
		saveState();
	}
	
	
	private void saveState() {
		savedFlag = element.isDisjoint();
		savedNickname = element.getNickname();
		savedOtherFlag = element.isCovering();
		savedOwner = element.getOwner();
	}
	
	final void restore() {
		boolean flag = savedFlag;
		String nick = savedNickname;
		boolean flag2 = savedOtherFlag;
		ModelElement3 savedOwnerCopy = savedOwner;
		// The current values are saved before the old ones are written, so the next restore
		// reverts this one.
		saveState();
		element.setDisjoint(flag);
		element.setNickname(nick);
		element.setCovering(flag2);
		element.setOwner(savedOwnerCopy);
	}

}
