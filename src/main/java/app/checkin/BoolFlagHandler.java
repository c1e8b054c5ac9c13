/*
 * A DiagramWriter that does no image work: every embed and write hook has an empty body.
 * createEntry only files a new, empty ResultBase into a ChangeBuckets list chosen by the change's
 * group. It reports kind 1, no rendering and editing allowed. The constructor flag decides whether
 * createView hands back the provider's hidden model or its ordinary model.
 */
package app.checkin;

import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;

import app.checkin.serial.ResultBase;

public class BoolFlagHandler implements DiagramWriter {
    /**
     * Fixed at construction; when true, createView returns ModelProvider.getHiddenModel() instead
     * of getModel().
     */
    private boolean useBaseRoot;

    public BoolFlagHandler(boolean useBaseRoot) {
        this.useBaseRoot = useBaseRoot;
    }

    public int getKind() {
        return 1;
    }

    /**
     * Uses bArr as an out-parameter: it sets element 0 to true, so the caller must pass an array
     * of at least one element. It returns the panel's models node.
     */
    public DefaultMutableTreeNode buildTree(app.model.editor.CheckinTreePanel ctpanel,
                                            boolean[] bArr) {
        bArr[0] = true;
        return ctpanel.getModelsNode();
    }

    public app.diagram.DiagramModel createView(ModelProvider context) {
        if (this.useBaseRoot) {
            return context.getHiddenModel();
        }

        return context.getModel();
    }

    public boolean supportsRender() {
        return false;
    }

    public boolean supportsEdit() {
        return true;
    }

    public void embedImage(ModelElement2 change, app.model.ModelDefinition def, app.files.ModificationsArchive archive, int archiveType) {
    }

    public void embedImageWithCompression(ModelElement2 change, app.model.ModelDefinition def, app.files.ModificationsArchive archive, int archiveType, boolean bProcessed) {
    }

    public void embedImageChanges(ModelElement2 change,
                            app.model.ModelDefinition modelDef,
                            app.model.ModelDefinition oldDef,
                            app.files.ModificationsArchive archive,
                            app.archive.ArchiveWriter context,
                            int archiveType) {
    }

    public void embedImageChangesWithCompression(ModelElement2 change, app.model.ModelDefinition modelDef, app.model.ModelDefinition oldDef, app.files.ModificationsArchive archive, app.archive.ArchiveWriter context, int archiveType, boolean bProcessed) {
    }

    public void writeEmbeddedImage(ModelElement2 change, app.model.ModelDefinition def, app.archive.ArchiveWriter context) {
    }

    /**
     * The entry carries no data from the change. Its only effect is which list of buckets receives
     * it, and the same object is returned so the caller can fill it in.
     */
    public ResultBase createEntry(ModelElement2 change, app.archive.ArchiveWriter context, ChangeBuckets buckets, ModelProvider resolver, app.files.ModificationsArchive store)
            throws IOException, app.codesync5.ModelException {
        ResultBase result = new ResultBase();
        switch (change.getGroup()) {
            case 'A':
                buckets.added.add(result);
                break;
            case 'D':
                buckets.deleted.add(result);
                break;
            // Groups 'M' and 'U' both land in modified. For any other group the result is still
            // returned but goes into no bucket.
            case 'M':
            case 'U':
                buckets.modified.add(result);
                break;
        }
        return result;
    }
}
