/*
 * Records merge revisions in the prop file of ClearCase elements. prepareProject loads the merged
 * element's prop file from a temporary copy, stores the server element's revision list and the
 * last merged revision, and writes the result into the view. buildProjectResult returns a listener
 * that makes the same last-merged update for each item it receives. Both paths share
 * setLastMergedRevision and writeMergeProperties.
 */
package clearcase;

import app.checkin.serial.RevisionMap;
import app.commit.ProjectSynchronizer;
import app.tree5.FileUtils;
import app.util.Logger;
import app.vcs.model.ItemListener2;
import app.vcs.model.ProjectState;
import app.vcs.model.RemoteItem;
import java.io.File;
import java.io.FileFilter;

/**
 * Set prop for merged files in server view.
 */
public class MergeExporter extends ProjectSynchronizer {

    final ClearCaseVcs context;

    public MergeExporter(final ClearCaseVcs context) {
        this.context = context;
    }

    @Override
    protected void prepareProject(File vRoot, RemoteItem serverElement, RemoteItem mergeElement, ProjectState state) {
        boolean keepOriginal = state.getHandler().isKeepOriginal();
        int[] vpp = state.getRevisions();
        File propTemp = null;

        try {
            // The temporary directory is deleted in finally, even when loading or writing fails.
            propTemp = FileUtils.createTempDirectory("vptwcc_cm");
            ClearCaseElement cce = (ClearCaseElement) serverElement;
            ClearCaseElement ccd = (ClearCaseElement) mergeElement;

            File file = context.buildLocalPath(ccd, propTemp, "prop", -1);
            PropertyStore propOwner = new PropertyStore();
            propOwner.loadFile(file);
            // The revision list is stored under the server element's property key.
            propOwner.putRevisions(PropertyStore.getPropertyKey(cce), vpp);
            setLastMergedRevision(propOwner, ccd, cce);

            writeMergeProperties(ccd, propOwner,
                    context.buildVersionFile(vRoot, ccd.getElementPath(), "prop"), keepOriginal);

        } finally {
            FileUtils.deleteRecursively(propTemp, (FileFilter) null);
        }
    }

    /**
     * The version is fetched for the second argument and stored, plus one, under the third
     * argument's key. For example, a server version of 7 stores 8.
     */
    final void setLastMergedRevision(RevisionMap mergeInfo,
                                     ClearCaseElement serverCceElement,
                                     ClearCaseElement mergeCceElement) {

        int lServerVersoion = context.getViewSettings().fetchServerVersion(serverCceElement);
        Logger.error("---------------- setLastMergedRevisionToInfo lServerVersoion " + lServerVersoion);
        mergeInfo.setFlag(PropertyStore.getPropertyKey(mergeCceElement), lServerVersoion + 1);
    }

    private void writeMergeProperties(ClearCaseElement ccd, PropertyStore propOwner, File f, boolean keepOriginal) {

        File out = f;
        String root = context.getViewDirectoryPath(ccd);
        final String elementPath = ccd.getElementPath();
        // Drops the last three characters, so a.vpp gives the prop name a.prop.
        final String base = elementPath.substring(0, elementPath.length() - 3);

        final String prop = base + "prop";
        CleartoolRunner cr = context.getViewSettings();
        // When hasProperty returns false, the prop element is checked out before the store is
        // saved.
        if (!cr.hasProperty(root, prop)) {
            cr.checkoutElement(root, prop);
        }
        propOwner.saveFile(out, keepOriginal);
    }

    @Override
    protected ItemListener2 buildProjectResult(final File rootFile, final RemoteItem serverElement, final RemoteItem mergeElement, final ProjectState projectState) {
        final boolean keepOriginal = projectState.getHandler().isKeepOriginal();

        return new ItemListener2() {
            public void onItem(RemoteItem item) {
                ClearCaseElement ccd = (ClearCaseElement) item;

                String path = ccd.getLocalPath();
                File curFile = new File(path);
                File out = context.buildVersionFile(curFile, ccd.getBaseName(), "prop");
                PropertyStore propOwner = new PropertyStore();
                propOwner.loadFile(out);
                // The item fills the server-element slot, so its version is fetched and stored
                // under the server element's key, as prepareProject also does.
                setLastMergedRevision(propOwner, ccd, (ClearCaseElement) serverElement);
                writeMergeProperties(ccd, propOwner, out, keepOriginal);

            }
        };
    }
}
