package app.finder;

import java.util.Iterator;

import app.model.ModelElement3;
import model.node.FolderNode;
import model.node.TypeNode;

/**
 * The finder view of a code model folder: finds and creates the folders (its files list, each
 * linked back through its parent folder) and types (its members list, each linked back through
 * its declaration) that mirror model elements. It works on its current folder, which the view
 * factory sets and the caller clears with setCurrentFolder(null) when done.
 */
public class Finder {

    private FolderNode folder;

    public FolderNode getCurrentFolder() {
        return folder;
    }

    public void setCurrentFolder(FolderNode value) {
        folder = value;
    }

    public void setFolder(FolderNode value) {
        setCurrentFolder(value);
    }

    /** The sub-folder that mirrors the element, or null. */
    public FolderNode findFolder(ModelElement3 element) {
        for (Iterator it = folder.getFiles().iterator(); it.hasNext();) {
            Object child = it.next();
            if (child instanceof FolderNode && ((FolderNode) child).getModelElement() == element) {
                return (FolderNode) child;
            }
        }
        return null;
    }

    /** A new sub-folder that mirrors the element. */
    public FolderNode createFolder(ModelElement3 element) {
        FolderNode child = new FolderNode();
        child.setModelElement(element);
        child.setParentFolder(folder);
        folder.getFiles().add(child);
        return child;
    }

    /** The sub-folder that mirrors the element; one is created where there is none and create is set. */
    public FolderNode getFolder(ModelElement3 element, boolean create) {
        FolderNode child = findFolder(element);
        return child == null && create ? createFolder(element) : child;
    }

    public FolderNode createSubFolder(ModelElement3 element, boolean create) {
        return getFolder(element, create);
    }

    /** The type of the folder that mirrors the element, or null. */
    public TypeNode findType(ModelElement3 element) {
        for (Iterator it = folder.getMembers().iterator(); it.hasNext();) {
            Object member = it.next();
            if (member instanceof TypeNode && ((TypeNode) member).getModelElement() == element) {
                return (TypeNode) member;
            }
        }
        return null;
    }

    /** A new type of the folder that mirrors the element. */
    public TypeNode createType(ModelElement3 element) {
        TypeNode type = new TypeNode();
        type.setModelElement(element);
        addNode(type);
        return type;
    }

    /** Moves the type into the folder. */
    public boolean addNode(TypeNode type) {
        FolderNode previous = type.getDeclaration();
        if (previous == folder && folder.getMembers().contains(type)) {
            return false;
        }
        if (previous != null) {
            previous.getMembers().remove(type);
        }
        type.setDeclaration(folder);
        return folder.getMembers().add(type);
    }

    /** Binds the finder to another folder; null frees it. */
    public void release(FolderNode value) {
        setFolder(value);
    }
}
