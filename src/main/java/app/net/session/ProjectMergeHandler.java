/*
 * Applies a merge by updating the model's item tree from the source entry through TreeUpdater. It
 * reports success unless updateTree throws.
 */
package app.net.session;

import app.vcs.model.LabelItem;
import app.filetree2.RevertSettings;
import merge.TreeUpdater;

public class ProjectMergeHandler {
    public ProjectMergeHandler(VptsRepository factory) {
        this.context = factory;
    }

    public LabelItem merge(ProjectEntry source, ProjectEntry target, RevertSettings model) {
        LabelItem ret = new LabelItem();
        TreeUpdater merger = new TreeUpdater();
        merger.updateTree(model, source);
        ret.setSuccess(true);
        return ret;
    }

    private final VptsRepository context;
}
