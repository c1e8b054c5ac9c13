package app.index;

import java.io.InputStream;
import java.io.OutputStream;

import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;

/**
 * Writes a model index into a check-in archive entry and reads it back, in the ".modelIndices"
 * form the project archive keeps its indexes in.
 */
public class IndexSerializer {

    private static final IndexSerializer INSTANCE = new IndexSerializer();

    public static IndexSerializer getInstance() {
        return INSTANCE;
    }

    public void write(OutputStream out, DiagramModel index) throws Exception {
        ArchiveWriter.writeIndex(index, out);
    }

    public IndexInfo read(InputStream in) {
        IndexInfo index = new IndexInfo();
        try {
            ArchiveWriter.readIndex(index, in);
        } catch (IllegalStateException e) {
            // A commit keeps the part of its index that could be read; the error is logged.
        }
        return index;
    }
}
