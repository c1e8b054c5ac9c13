/*
 * Holds one project source folder: its name, expanded against baseDir into a path, a display
 * label, a language type and an optional bound model element. Each setName builds a fresh
 * ProjectFolderNode, and the label follows the name until it is set to something else. The element
 * is looked up lazily from the id and repository given to bind, and cached until the next bind or
 * setElement.
 */
package app.codesync4;

import java.io.File;

import app.util3.PathVariables;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class SourceEntry {

    private String name;

    private String label;

    private String id = null;

    private ModelElement3 element = null;

    private ModelRepository2 repository = null;

    private byte type;

    private ProjectFolderNode node;

    private File baseDir;

    public SourceEntry(String name, File baseDir) {
        this.baseDir = baseDir;
        setName(name);
    }

    public SourceEntry(String name, byte type, File baseDir) {
        this(name, baseDir);
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    /** The language of the entry's sources: its type (2 for C++, else Java). */
    public byte getLanguage() {
        return getType();
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return PathVariables.expandPath(name, baseDir, true);
    }

    public void setName(String name) {
        String oldName = getName();
        this.name = name;
        // The node's constructor calls getPath, so baseDir must be assigned before setName runs.
        this.node = new ProjectFolderNode(this);
        // A label equal to the old name follows the rename: label "src" plus a rename to "lib"
        // gives label "lib".
        if (getLabel() == null || getLabel().equals(oldName)) {
            setLabel(name);
        }
    }

    public String getLabel() {
        return label;
    }

    public String getLabelPath() {
        return PathVariables.expandPath(label, baseDir, true);
    }

    public void setLabel(String label) { this.label = label; }

    public String getId() {
        return id;
    }

    public void bind(String id, ModelRepository2 repos) {
        this.id = id;
        this.repository = repos;
        element = null;
    }

    public ModelElement3 getElement() {
        if (element == null && id != null && repository != null) {
            // A null result is not cached, so the lookup is retried on the next call.
            element = repository.findElement(id);
        }
        return element;
    }

    public void setElement(ModelElement3 element) {
        this.element = element;
        if (element == null) {
            id = null;
        } else {
            this.id = element.getId();
        }
    }

    public ProjectFolderNode getNode() {
        return this.node;
    }

    public void refresh() {
        node.reset();
    }
}
