package v.generated;

import app.diagram.DiagramModel2;
import app.diagram.FileEntry;

/**
 * Picks, from the open-diagram entries of a project, those that the diagram model is to show: a
 * provider added to the model (DiagramModel2.addFileProvider) is asked with the model and its
 * entries.
 */
public interface FileFilter {

    FileEntry[] filter(DiagramModel2 model, FileEntry[] files);
}
