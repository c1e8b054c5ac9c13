/*
 * Implements DiagramWriter as kind 2, with the same tree placement, view and capability answers as
 * the image-shape loader but with all embedding and writing methods empty. Its only effect is in
 * createEntry, which files an empty result into a bucket chosen by the element's group.
 */
package app.checkin;

import java.io.IOException;

import app.checkin.serial.ResultBase;
import app.archive.ArchiveWriter;
import app.codesync5.ModelException;

public class NullImageShapeHandler implements app.checkin.DiagramWriter {
    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public javax.swing.tree.DefaultMutableTreeNode buildTree(app.model.editor.CheckinTreePanel p0, boolean[] p1) {
        // Clears the caller's first flag and reuses the panel's diagrams node.
        p1[0] = false;
        return p0.getDiagramsNode();
    }

    @Override
    public app.diagram.DiagramModel createView(ModelProvider p0) {
        return p0.getDiagram();
    }

    @Override
    public boolean supportsRender() {
        return true;
    }

    @Override
    public boolean supportsEdit() {
        return false;
    }

    @Override
    public void embedImage(ModelElement2 p0, app.model.ModelDefinition p1, app.files.ModificationsArchive p2,
            int p3) {
    }

    public void embedImageWithCompression(ModelElement2 p0, app.model.ModelDefinition p1,
            app.files.ModificationsArchive p2, int p3, boolean compress) {
    }

    @Override
    public void embedImageChanges(ModelElement2 p0, app.model.ModelDefinition p1, app.model.ModelDefinition p2,
            app.files.ModificationsArchive p3, ArchiveWriter p4, int p5) {
    }

    public void embedImageChangesWithCompression(ModelElement2 p0, app.model.ModelDefinition p1,
            app.model.ModelDefinition p2, app.files.ModificationsArchive p3, ArchiveWriter p4, int p5,
            boolean compress) {
    }

    @Override
    public void writeEmbeddedImage(ModelElement2 p0, app.model.ModelDefinition p1, ArchiveWriter p2) {
    }

    @Override
    public ResultBase createEntry(ModelElement2 p0, ArchiveWriter p1, ChangeBuckets p2, ModelProvider p3,
            app.files.ModificationsArchive p4) throws IOException,
            ModelException {

        // The result carries no label; group A goes to ignored, D to unchanged, and U or M to
        // conflicted, while any other group is returned without being filed.
        ResultBase msg = new ResultBase();
        switch (p0.getGroup()) {
            case 'A':
                p2.ignored.add(msg);
                break;
            case 'D':
                p2.unchanged.add(msg);
                break;
            case 'U':
            case 'M':
                p2.conflicted.add(msg);
                break;
        }

        return msg;
    }

}
