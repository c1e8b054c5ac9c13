package app.commit;

import app.items.ModifiedModels;

/**
 * Holder pairing the folded model items with the version read from the original project's header.
 * Either field may be null after a failed read.
 */
public class LocalModificationResult {
    private ModifiedModels models;

    private String version;

    public LocalModificationResult(ModifiedModels models, String version) {
        this.models = models;
        this.version = version;
    }

    public ModifiedModels getModels() {
        return models;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
