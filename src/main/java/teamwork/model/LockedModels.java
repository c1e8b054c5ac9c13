package teamwork.model;

import app.vcs.model.ItemContext;
import teamwork.update.ProjectFiles;

/**
 * The models a partial commit holds locked: their ids, and the commit prepared for them, which is
 * either committed or released.
 */
public class LockedModels {

    private final String[] modelIds;
    private final ItemContext preparation;
    private final ProjectFiles files;

    public LockedModels(String[] modelIds, ItemContext preparation, ProjectFiles files) {
        this.modelIds = modelIds;
        this.preparation = preparation;
        this.files = files;
    }

    public String[] getModelIds() {
        return modelIds;
    }

    public ItemContext getPreparation() {
        return preparation;
    }

    public ProjectFiles getFiles() {
        return files;
    }
}
