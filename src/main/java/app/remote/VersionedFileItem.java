/*
 * Presents a remote project, identified by an ItemKey, as a folder-like ProjectItem. Its name is
 * the key's path, its project name that path minus its last four characters, and the label,
 * identifier, item type and category are all derived from the key and its server. Equality and
 * matches both rest on the key's path, unique name and server.
 */
package app.remote;

import app.db.SlashPathUtils;
import app.model8.ItemProvider;
import app.model.ItemReference;
import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;

/**
 * Project item backed by an {@link ItemKey}.
 * 
 */
public class VersionedFileItem extends ProjectItem implements ItemProvider {
    
    private ItemKey key;
    private String baseName;
    private String[] childNames;

    public VersionedFileItem(ItemKey key) {
        this.key = key;
        String name = this.key.getPath();
        setName(name);
        // name without its four-character extension
        setProjectName(name.substring(0, name.length() - 4));        
    }

    @Override
    public String getIdentifier() {
        return key.getServer().getUser();
    }

    @Override
    public boolean matches(ProjectItem other) {
        if (other instanceof VersionedFileItem) {
            ItemKey otherKey = ((VersionedFileItem) other).getKey();
            return key.getPath().equals(otherKey.getPath())
                    && key.getServer().equals(otherKey.getServer())
                    && key.getUniqueName().equals(otherKey.getUniqueName());
        } else {
            return false;
        }
    }
    
    @Override
    public String getLabel() {
        return key.getUniqueName();
    }
    
    @Override
    public ItemType getItemType() {
        // A new ServerReference is made on every call; ServerReference.equals compares the
        // servers, so results from separate calls compare equal.
        return new ServerReference(key.getServer());
    }
    
    @Override
    public String buildText(boolean is_rel) {
        // The boolean argument is not used; the text is the display label followed by the server
        // address in square brackets.
        return getDisplayLabel() + " [" + getKey().getServer().getAddress() + "]";
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof VersionedFileItem) {
            VersionedFileItem that = (VersionedFileItem) other;
            return key.equals(that.getKey());
        } else {
            return false;
        }
    }

    @Override
    public boolean isFolder() {
        return true;
    }

    public ItemKey getKey() {
        return key;
    }

    @Override
    public String getCategory() {
        // If SlashPathUtils.getFileName of the key name equals the project name, the name is
        // replaced by its parent path; the result is getFileName of that, or null when the parent
        // path is null.
        String name = key.getName();
        if (getProjectName().equals(SlashPathUtils.getFileName(name))) {
            name = SlashPathUtils.parentPath(name);
        }
        return name != null ? SlashPathUtils.getFileName(name) : null;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String[] getChildNames() {
        return childNames;
    }

    public void setChildNames(String[] childNames) {
        this.childNames = childNames;
    }
    
    @Override
    public ItemReference getItem() {
        return getKey();
    }

    /** The project's file name without its extension. */
    public String getFileName() {
        return getProjectName();
    }

    public String getChangelistName() {
        return getFileName();
    }

    /** Who checked the project out (the checkout result's path, as the other providers give it). */
    public String getPath() {
        return getIdentifier();
    }

    public String getDisplayName() {
        return getDisplayLabel();
    }
}
