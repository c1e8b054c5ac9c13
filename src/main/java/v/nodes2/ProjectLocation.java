package v.nodes2;

import app.db.SlashPathUtils;
import app.model.ItemReference;

/**
 * Location of an item in a Subversion repository: the repository root URL, the folder that holds
 * the item (a full URL, or a path below the root) and the item's name in that folder.
 */
public class ProjectLocation implements ItemReference {

    private final String repository;
    private final String path;
    private final String name;

    public ProjectLocation(String repository, String path, String name) {
        this.repository = repository;
        this.path = path;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The folder as given: a full URL or a path below the repository root. */
    public String getPath() {
        return path;
    }

    public String getDirectory() {
        return path;
    }

    public String getRepository() {
        return repository;
    }

    public String getRootUrl() {
        return repository;
    }

    public String getRepositoryRoot() {
        return repository;
    }

    public String getRootLocation() {
        return repository;
    }

    /** URL of the folder that holds the item. */
    public String getRepositoryUrl() {
        if (path != null && path.indexOf("://") != -1) {
            return path;
        }
        return SlashPathUtils.join(repository, path);
    }

    public String getFolderUrl() {
        return getRepositoryUrl();
    }

    /** URL of the item itself. */
    public String getUrl() {
        return SlashPathUtils.join(getRepositoryUrl(), name);
    }

    public String getInfoUrl() {
        return getUrl();
    }

    public String getFileUrl() {
        return getUrl();
    }

    public String getProjectUrl() {
        return getUrl();
    }

    public String getLocation() {
        return getUrl();
    }

    /** Path of the item below the repository root. */
    public String getRepositoryPath() {
        return SlashPathUtils.relativePath(repository, getUrl());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ProjectLocation)) {
            return false;
        }
        String url = getUrl();
        String other = ((ProjectLocation) object).getUrl();
        return url == null ? other == null : url.equals(other);
    }

    @Override
    public int hashCode() {
        String url = getUrl();
        return url == null ? 0 : url.hashCode();
    }
}
