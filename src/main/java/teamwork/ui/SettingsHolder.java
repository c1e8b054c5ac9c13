/*
 * Mutable bean for a change panel's settings: linked mode, owner, manager, provider, project,
 * selected references and nodes, commit options and several flags. Each flag starts false and each
 * object field null; setters store values, arrays included, as given without copying.
 */
package teamwork.ui;

import app.model.ItemRef;
import app.model.ModelItem;
import app.project.Project2;
import app.sync2.CommitOptions;
import app.sync2.ModelProvider;
import app.sync2.TeamworkManager;

public class SettingsHolder {
    private boolean linked = false;
    private ProjectItem owner;
    private TeamworkManager model;
    private ModelProvider controller;

    public boolean isLinked() { return this.linked; }
    public void setLinked(boolean argument) { this.linked = argument; }

    public ProjectItem getOwner() { return this.owner; }

    public void setOwner(ProjectItem argument) { this.owner = argument; }

    public TeamworkManager getModel() { return this.model; }

    public void setModel(TeamworkManager argument) { this.model = argument; }

    public void setController(ModelProvider controller) { this.controller = controller; }

    public ModelProvider getController() { return this.controller; }

    /**
     * isConflictsOnly reports exactly this flag, so setChecked is the only way to change it and
     * the two can never differ.
     */
    private boolean checked = false;
    private Project2 project;

    public boolean isChecked() { return this.checked; }
    public void setChecked(boolean argument) { this.checked = argument; }

    public Project2 getProject() { return this.project; }
    public void setProject(Project2 argument) { this.project = argument; }
    
    /**
     * Starts false and changes only through setConfirmed.
     */
    private boolean confirmed = false;
    private ModelItem[] nodes;
    private ItemRef[] items;

    public boolean isConfirmed() { return this.confirmed; }
    public void setConfirmed(boolean argument) { this.confirmed = argument; }

    public ItemRef[] getItems() { return this.items; }
    public void setItems(ItemRef[] argument) { this.items = argument; }
    
    public ModelItem[] getNodes() { return this.nodes; }
    public void setNodes(ModelItem[] argument) { this.nodes = argument; }
    
    /**
     * Stays null until setSettings is called, so readers must expect null.
     */
    private CommitOptions settings;

    public CommitOptions getSettings() { return this.settings; }
    public void setSettings(CommitOptions argument) { this.settings = argument; }

    /** Whether the tree shows only the conflicts: its "Show conflicts only" box starts checked. */
    public boolean isConflictsOnly() { return isChecked(); }

    /**
     * Like the other flags, these default to false, so a fresh holder reports the normal view and
     * unloaded revisions.
     */
    private boolean largeView = false;
    private boolean loaded = false;

    /** The large view raises the tree's font and lists the notes that match a change as well. */
    public boolean isLargeView() { return this.largeView; }
    public void setLargeView(boolean argument) { this.largeView = argument; }

    /** Whether the compared revisions are loaded, so that the detail panels read them. */
    public boolean isLoaded() { return this.loaded; }
    public void setLoaded(boolean argument) { this.loaded = argument; }
}
