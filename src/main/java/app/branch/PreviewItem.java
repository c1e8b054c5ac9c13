/*
 * A preview tree item that keeps a reference to its owning structure dialog next to the revision
 * item data. The display name is taken straight from the parent class.
 */
package app.branch;

import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem;

class PreviewItem extends RevisionItem {

	final StructurePreviewDialog owner;

	PreviewItem(StructurePreviewDialog dialog, String parentPath,
			String displayName, int mode, ConflictGroup group,
			boolean isAnchor, String status, String localLabel) {
		super(parentPath, displayName, mode, group, isAnchor, status,
				localLabel);
		this.owner = dialog;
	}

	@Override
	public String getDisplayName() {
		return super.getDisplayName();
	}
}
