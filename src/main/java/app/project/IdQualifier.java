package app.project;

import app.model.ModelElement3;
import app.model.ModelParent;

/**
 * Qualifies an element's user ID with the names of its parents, as a list shows it with its prefix
 * ("PKG.R-12" for the user ID "R-12" in the package PKG).
 */
public class IdQualifier {

    public static final String SEPARATOR = ".";

    /** The element's user ID after its parents' qualified name; the user ID alone at the top. */
    public String getQualifiedName(ModelElement3 element) {
        String id = element.getUserID();
        ModelParent parent = element.getParent();
        if (!(parent instanceof ModelElement3) || ((ModelElement3) parent).getName() == null)
            return id;
        return app.model.NameUtil.getQualifiedName((ModelElement3) parent) + SEPARATOR + id;
    }
}
