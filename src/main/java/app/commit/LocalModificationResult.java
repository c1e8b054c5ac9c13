package app.commit;

import app2.models.ModelResources;

/**
 * Holder pairing the folded model items with the version read from the original project's header.
 * Either field may be null after a failed read.
 */
public class LocalModificationResult {
    private ModelResources models;

    private String version;

    public LocalModificationResult(ModelResources models, String version) {
        this.models = models;
        this.version = version;
    }

    public ModelResources getModels() {
        return models;
    }

    /** The local change set: the folded model items. */
    public ModelResources getChangeSet() {
        return models;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** Drops the change set once the commit it was read for is given up. */
    public void dispose() {
        models = null;
    }

    /** The local change set asks for no collection of its own: the committer's flag decides. */
    public boolean needsGC() {
        return false;
    }
}
