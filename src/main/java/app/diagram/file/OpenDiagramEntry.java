/*
 * Pairs the editor file created for a diagram with the view shown in it; DiagramFileManager keeps
 * these in its shared map.
 */
package app.diagram.file;

import com.intellij.openapi.vfs.VirtualFile;

class OpenDiagramEntry {
	public final VirtualFile file;
	public final app.view.DiagramView diagram;

    public OpenDiagramEntry(VirtualFile file,
			app.view.DiagramView diagram) {
		this.file = file;
		this.diagram = diagram;
	}
}
