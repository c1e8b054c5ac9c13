/*
 * Identifies a remote item by server, name and path, with a unique name built by joining name and
 * path at construction. Equality and hash code both use path, unique name and server.
 */
package app.remote;

import app.db.SlashPathUtils;
import app.model.ItemReference;

import java.util.Objects;

/**
 * Primary key for project items on a remote server.
 */
public class ItemKey implements ItemReference {
    private RemoteAddress server;
    private String name;
    private String path;
    /**
     * Computed once in the constructor from name and path; there are no setters, so it stays
     * consistent with them.
     */
    private String uniqueName;
    
    public ItemKey(RemoteAddress server, String name, String path) {
        this.server = server;
        this.name = name;
        this.path = path;
        uniqueName = SlashPathUtils.join(this.name, this.path);
    }

    public RemoteAddress getServer() {
        return server;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /** The depot folder of the item, as the settings file stores it. */
    public String getRelativePath() {
        return name;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPath(), getUniqueName(), getServer());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof ItemKey) {
            ItemKey that = (ItemKey) other;
            // Path, unique name and server must be non-null here, since equals is called on this
            // key's values; the same three fields feed hashCode, keeping equal keys in the same
            // hash bucket.
            return getPath().equals(that.getPath())
                    && getUniqueName().equals(that.getUniqueName())
                    && getServer().equals(that.getServer());
        } else {
            return false;
        }
    }    
}
