/*
 * Holds the settings of one project on a connection: its names and description, views, folders and
 * permission items, display flags, and the author, file path and data type an import uses. The
 * autoExpand flag takes its starting value from the application's general options when the object
 * is built. Every other field starts at its default and is set through its setter.
 */
package app.vcs.sync;

import app.model8.ConnectionConfig;
import app.settings2.OptionsRegistry;

public class ProjectSettings extends ConnectionConfig {

    private String name;
    private String title;
    private String description;
    private ProjectAccess[] views;
    private FolderInfo[] folders;
    private PermissionSet[] items;
    private boolean readOnly;
    private boolean locked;
    private boolean hidden;
    private boolean autoExpand;

    /**
     * Reads the global options registry, so the default is whatever the general option holds at
     * construction; a later change to that option does not reach settings that already exist.
     */
    public ProjectSettings() {
        autoExpand = OptionsRegistry.getInstance().getGeneralOptions().isAutoExpand();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ProjectAccess[] getViews() {
        return views;
    }

    public void setViews(ProjectAccess[] views) {
        this.views = views;
    }

    public FolderInfo[] getFolders() {
        return folders;
    }

    public void setFolders(FolderInfo[] folders) {
        this.folders = folders;
    }

    public PermissionSet[] getItems() {
        return items;
    }

    public void setItems(PermissionSet[] items) {
        this.items = items;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isAutoExpand() {
        return autoExpand;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    private String author;
    private String descriptionDetail;
    private String filePath;
    private app.diagram7.DataType2 dataType;

    /** The connection the project is imported through. */
    public void setConnection(teamwork.ui.ItemType connection) {
        // Passes the connection on to the ConnectionConfig setter; no field of this class stores
        // it.
        setRepository(connection);
    }

    /**
     * getModifier reads back this same value.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /** Who imports the project: its author. */
    public String getModifier() {
        return author;
    }

    public void setDescriptionDetail(String descriptionDetail) {
        this.descriptionDetail = descriptionDetail;
    }

    public void setDataType(app.diagram7.DataType2 dataType) {
        this.dataType = dataType;
    }

    /** The project file the import sends; a blank project has none. */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Any non-null path counts, including an empty string; the path starts out null.
     */
    public boolean hasDataFile() {
        return filePath != null;
    }
}
