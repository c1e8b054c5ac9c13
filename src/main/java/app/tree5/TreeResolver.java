package app.tree5;

import app.codegen7.QualifiedNames;
import app.model.ModelElement3;

/**
 * Names a model element as Java code names it: by its qualified name through its namespaces
 * and enclosing classes.
 */
public class TreeResolver {

    private TreeResolver() {
    }

    /**
     * The Java source name of the element, as an import writes it: "p.q.Outer.Inner"; the
     * empty name for none.
     */
    public static String resolve(ModelElement3 element) {
        return element == null ? "" : toPath(element).replace('$', '.');
    }

    public static String resolveName(ModelElement3 element) {
        return resolve(element);
    }

    public static String nameOf(ModelElement3 element) {
        return resolve(element);
    }

    /**
     * The path of the element as the class tree of a reverse writes it: nested classes joined
     * with "$", "p.q.Outer$Inner".
     */
    public static String toPath(ModelElement3 element) {
        return QualifiedNames.qualifiedName(element);
    }

    /**
     * The folder of the code model that mirrors the model element, found from the root folder
     * down its namespaces; with create, a missing folder is made on the way.
     */
    public static model.node.FolderNode resolve(ModelElement3 element, model.node.FolderNode root, boolean create) {
        java.util.Stack path = new java.util.Stack();
        for (ModelElement3 e = element; e != null; e = e.getParent()) {
            path.push(e);
        }
        model.node.FolderNode folder = root;
        while (!path.isEmpty() && folder != null) {
            ModelElement3 e = (ModelElement3) path.pop();
            app.finder.Finder finder = folder.getFinder();
            try {
                folder = finder.getFolder(e, create);
            } finally {
                finder.release(null);
            }
        }
        return folder;
    }
}
