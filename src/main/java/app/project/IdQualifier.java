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
        StringBuilder name = new StringBuilder(String.valueOf(element.getUserID()));
        for (ModelParent parent = element.getParent(); parent instanceof ModelElement3;
                parent = ((ModelElement3) parent).getParent()) {
            String parentName = ((ModelElement3) parent).getName();
            if (parentName != null && parentName.length() > 0)
                name.insert(0, parentName + SEPARATOR);
        }
        return name.toString();
    }
}
