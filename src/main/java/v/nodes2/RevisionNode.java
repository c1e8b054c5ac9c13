/*
 * Project item for a ProjectLocation, shown with its label followed by a formatted path and URL.
 * It matches other RevisionNodes by location path, is equal to them by location, and takes its
 * category from the folder part of the location.
 */
package v.nodes2;

import app.db.SlashPathUtils;
import app.model8.ItemProvider;
import app.model.ItemReference;
import app.svn3.SvnPlugin;
import teamwork.ui.ItemType;
import teamwork.ui.ProjectItem;
import app.util.PathUtil;

public class RevisionNode extends ProjectItem implements ItemProvider {

    private ProjectLocation info;
    private String[] paths;

    public RevisionNode(ProjectLocation info) {
        this.info = info;
        final String name = this.info.getName();
        setName(name);
        // The label drops the last four characters of the name, e.g. "plan.xml" gives "plan". A
        // name shorter than four characters throws StringIndexOutOfBoundsException.
        setLabel(name.substring(0, name.length() - 4));
    }

    public void setInfo(ProjectLocation info) {
        this.info = info;
    }

    @Override
    public String getIdentifier() {
        // Returns null for every node.
        return null;
    }

    @Override
    public boolean matches(ProjectItem r) {
        if (r instanceof RevisionNode) {
            // matches compares only paths, while equals compares whole locations, so two nodes can
            // match without being equal.
            return ((RevisionNode) r).getInfo().getPath().equals(info.getPath());
        } else {
            return false;
        }
    }

    @Override
    public String getLabel() {
        return info.getPath();
    }

    @Override
    public ItemType getItemType() {
        // Builds a new UrlLocation on each call; because UrlLocation compares URLs, the results of
        // two calls are equal.
        return new UrlLocation(info.getUrl());
    }

    @Override
    public String buildText(boolean selected) {
      final String decoded = SvnPlugin.decodeBrackets(getInfo().getPath());
      // The text is the display label followed by the bracketed path, after decodeBrackets,
      // formatted together with the URL.
      return getDisplayLabel() + " [" + PathUtil.formatPath(decoded, getInfo().getUrl(), true) + "]";
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof RevisionNode) {
            return info.equals(((RevisionNode) object).getInfo());
        } else {
            return false;
        }
    }

    @Override
    public boolean isProject() {
        return true;
    }

    /** A project revision is a file, not a folder. */
    @Override
    public boolean isFolder() {
        return false;
    }

    public ProjectLocation getInfo() {
        return info;
    }

    /**
     * Name of the folder that holds this entry's location.
     */
    @Override
    public String getCategory() {
      String path = info.getLocation();

      
      // When the location ends with this node's own name, it names the file, so its parent path is
      // taken first. The last part of what remains is returned, or null when there is no path.
      if (getName().equals(SlashPathUtils.getFileName(path))) {
        path = SlashPathUtils.parentPath(path);
      }
      
      if (path != null) {
        path = SlashPathUtils.getFileName(path);
      }

      return path;
    }

    public String[] getPaths() {
      return paths;
    }

    public void setPaths(String[] paths) {
      this.paths = paths;
    }

    public ItemReference getItem() {
        return getInfo();
    }
}
