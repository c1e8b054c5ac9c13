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

    /**
     * The path of the element as the class tree of a reverse writes it: nested classes joined
     * with "$", "p.q.Outer$Inner".
     */
    public static String toPath(ModelElement3 element) {
        return QualifiedNames.qualifiedName(element);
    }
}
