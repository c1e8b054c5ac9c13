/*
 * Plain bean for one selection: view, manager, provider, item references, model nodes, project and
 * a loaded flag. Getters and setters pass values through unchecked, so arrays are shared with the
 * caller.
 */
package teamwork.ui;

import app.model.ModelElement3;
import app.model.ItemRef;
import app.model.ModelItem;
import app.project.Project2;
import app.sync2.ModelProvider;
import app.sync2.TeamworkManager;

/**
 * Mutable holder for the current selection state.
 */
public class SelectionState {

    private ProjectItem view;
    private TeamworkManager model;
    private ModelProvider controller;
    private ItemRef[] items;
    private ModelItem[] nodes;
    /**
     * Starts false; every other field starts null until set.
     */
    private boolean loaded = false;

    private Project2 project;

    public ProjectItem getView() { return this.view; }

    public void setView(ProjectItem argument) { this.view = argument; }

    public TeamworkManager getModel() { return this.model; }

    public void setModel(TeamworkManager argument) { this.model = argument; }

    public ModelProvider getController() { return this.controller; }

    public void setController(ModelProvider argument) { this.controller = argument; }

    public ItemRef[] getItems() { return this.items; }

    public void setItems(ItemRef[] argument) { this.items = argument; }

    public ModelItem[] getNodes() { return this.nodes; }

    public void setNodes(ModelItem[] argument) { this.nodes = argument; }

    public Project2 getProject() { return this.project; }

    public void setProject(Project2 argument) { this.project = argument; }
    
    public boolean isLoaded() { return this.loaded; }

    public void setLoaded(boolean argument) { this.loaded = argument; }
    
    /**
     * Reads the master model view id directly from the given element, using no field of this
     * holder; a null argument throws NullPointerException.
     */
    public String getMasterViewId(ModelElement3 argument) {
        ModelElement3 node = argument;

        return node.getMasterModelViewId();
    }
}
