/*
 * Wraps a Namespace as a node in a parent-linked tree, where a node without a parent is the root.
 */
package jaltator.project;

import app.model3.Namespace;
import v.signature.NameSplitter;
import app.util.Logger;

public class ProjectNode {
    private ProjectNode parent = null;
    private Namespace project = null;

    public ProjectNode(Namespace project, ProjectNode parent){
        this.project = project;
        this.parent = parent;
    }

    public boolean isRoot(){
        if (parent == null) {
            return true;
        }
        return false;
    }

    public ProjectNode getParent() {
        return parent;
    }

    /**
     * Returns the last segment of the project's path, or the project name
     * when the path cannot be split.
     */
    public String getName() {
        String name = null;
        try
        {
            name = project.getName();
            // Any exception, whether from the name lookup, the splitter or the indexing, is logged
            // and leads to the project name, or to null when the name lookup itself failed.
            String[] tokens = NameSplitter.getInstance().split(project.getPath());
            if (tokens == null) {
                return name;
            }
            final int lastIndex = tokens.length-1;
            return tokens[lastIndex];
        }
        catch(Exception ex)
        {
            Logger.logException(ex);
        }
        return name;
    }
}
