package app.diff;

import java.io.File;

/**
 * A change tree item that stands for a model file: a model element, diagram or sub-model written
 * as XML (its definition), under its id or qualified name, with the id of the model that owns it.
 * The label, notes and path the tree shows can be set apart from its name; a file item read from
 * disk keeps the file it was read from.
 */
public class XmlFileItem extends DescribableItem {

    private String xml;

    private String parentId;

    private String label;

    private String notes;

    private String path;

    private String link;

    private String error;

    private int state;

    private boolean modified;

    private File backingFile;

    /**
     * @param name the id or qualified name of the model the file holds
     * @param xml the model written as XML
     */
    public XmlFileItem(String name, String xml) {
        super(name);
        this.xml = xml;
    }

    /** The model written as XML. */
    public String getXml() {
        return xml;
    }

    public String getDefinition() {
        return xml;
    }

    public String getContent() {
        return xml;
    }

    public String getAddress() {
        return xml;
    }

    public void setDefinition(String xml) {
        this.xml = xml;
    }

    public String getUuid() {
        return getId();
    }

    public String getFqName() {
        return getName();
    }

    public String getTypeKey() {
        return getType();
    }

    public String getContentType() {
        return getType();
    }

    public void setTypeName(String type) {
        setType(type);
    }

    /** The item this one is nested under, or null. */
    public DescribableItem getParent() {
        return getParentItem();
    }

    /** The id of the model that owns this one. */
    public String getParentId() {
        return parentId;
    }

    public String getOwnerId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public String getLabel() {
        return label == null ? super.getLabel() : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public String getPath() {
        return path == null ? super.getPath() : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDescription(String description) {
        setTooltip(description);
    }

    /** Why the file could not be taken, or null. */
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** Marks the file changed, so that the next commit takes it. */
    public void markDirty() {
        setModified(true);
        setChanged(true);
    }

    /** The file the item was read from, or null when it was made in memory. */
    public File getBackingFile() {
        return backingFile;
    }

    public void setBackingFile(File backingFile) {
        this.backingFile = backingFile;
    }
}
