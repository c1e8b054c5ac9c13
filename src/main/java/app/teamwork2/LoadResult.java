/*
 * Carries the outcome of a model lookup in ProjectCommitter: the definition found or null, whether
 * it came from the hidden-model fallback, and the resolved address, which only the by-id lookup
 * fills in.
 */
package app.teamwork2;

import app.model.ModelDefinition;

class LoadResult {
    private ModelDefinition model;
    private boolean loadedById;
    private String address;

    LoadResult() {
    }

    public ModelDefinition getModel() {
        return model;
    }

    public void setModel(ModelDefinition model) {
        this.model = model;
    }

    public boolean isLoadedById() {
        return loadedById;
    }

    public void setLoadedById(boolean loadedById) {
        this.loadedById = loadedById;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
