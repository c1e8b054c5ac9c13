/*
 * A tree entry that wraps the preview item under the source branch's project source and remembers
 * the dialog that created it.
 */
package app.branch;

import app.net.session.ProjectEntry;
import app.net.session.ProjectSource;
import app.checkin.serial.RevisionItem2;

class PreviewRootNode extends ProjectEntry {

	final StructurePreviewDialog owner;

	PreviewRootNode(StructurePreviewDialog dialog, ProjectSource source,
			RevisionItem2 item) {
		super(source, item);
		this.owner = dialog;
	}
}
