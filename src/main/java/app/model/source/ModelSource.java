package app.model.source;

import java.io.IOException;
import java.io.InputStream;

import app.diagram.DiagramModel;
import app.model.ModelDefinition;

/**
 * The models a project archive holds, as the check-in, compare and merge code reads them: its
 * definitions, the indexes that list them, and its other entries.
 */
public interface ModelSource {

    /** The definition at that archive path, or null when there is none. */
    ModelDefinition findDefinition(String path);

    /** The definition at a path relative to the index, or null. */
    ModelDefinition loadDefinition(DiagramModel index, String relative);

    /** The index of the children of the model of that id, at the path the parent index gives for it. */
    DiagramModel getChildIndex(DiagramModel parent, String id, String relative);

    /** Writes the definition at that archive path. */
    void write(ModelDefinition definition, String path) throws IOException;

    /** The content of the entry at that archive path; an IOException when there is none. */
    InputStream openFile(String path) throws IOException;
}
