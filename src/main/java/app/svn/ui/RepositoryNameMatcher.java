/*
 * Project filter that keeps only repository entries whose selected path equals the matcher's name.
 */
package app.svn.ui;

import app.svn.model.RepositoryEntry;
import app.checkout.ProjectFilter2;
import app.checkout.ProjectStatus;

public class RepositoryNameMatcher implements ProjectFilter2 {

    final private String name;

    public RepositoryNameMatcher(String name) {
        this.name = name;
    }

    /**
     * Any status that is not a RepositoryEntry is rejected, as is one whose selected path is null
     * or differs even in case.
     */
    public boolean accept(ProjectStatus projectStatus) {
        if (projectStatus instanceof RepositoryEntry) {
            String path = ((RepositoryEntry) projectStatus).getSelectedPath();
            if (path != null && path.equals(name))
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Two matchers are equal only when their names are equal and non-null; a matcher with a null
     * name equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if(other instanceof RepositoryNameMatcher) 
            return name!=null && name.equals(((RepositoryNameMatcher)other).name);
        return false;
    }
}
