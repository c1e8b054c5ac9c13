/*
 * Runs as a write task when a diagram leaves the model. It looks up the diagram's tracked file by
 * the diagram id, closes the file's editor if one is open, and deletes the file. Any exception is
 * logged, and the result is always null.
 */
package app.diagram.file;

import com.intellij.openapi.fileEditor.FileEditorManager;

import app.umlutil.IdeContext;
import app.umlutil.Supplier;
import app.diagram.Diagram2;
import app.util.Logger;

class DeleteDiagramTask extends Supplier {

	final DiagramRemovalListener owner;
	final Diagram2 element;

	DeleteDiagramTask(DiagramRemovalListener owner, Diagram2 element) {
		this.owner = owner;
		this.element = element;
	}

	@Override
	public Object get() {
	      try
		  {
	        if (element == null)
	          return null;

	        OpenDiagramEntry entry = DiagramFileManager.openDiagrams.get(element.getId());
	        if (entry != null) {
	          FileEditorManager manager = FileEditorManager.getInstance(IdeContext.getInstance().getCurrentProject());
	          if (manager.isFileOpen(entry.file)) {
	            manager.closeFile(entry.file);
	          }
	          // The map entry stays in place after the delete; openDiagram later finds the file
	          // invalid and creates a new one.
	          entry.file.delete(null);
	        }
		  } catch (Exception ex) {
	        Logger.error(ex);
	      }
		return null;
    }
}
