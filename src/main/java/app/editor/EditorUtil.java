package app.editor;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * What the editors of a use case ask of it: whether it may be edited, and whether it is of a kind
 * that a stereotype (such as "Context") names.
 */
public final class EditorUtil {

    private EditorUtil() {
    }

    /**
     * Whether the editor of the element shows it read-only: when the caller asks so, or when its
     * project cannot be edited (read-only, or locked), or there is no element.
     */
    public static boolean isReadOnly(boolean readOnly, ModelElement3 element, Diagram2 diagram, Project2 project) {
        return readOnly || element == null || (project != null && !project.isEditable());
    }

    public static boolean isLocked(boolean readOnly, ModelElement3 element, Diagram2 diagram, Project2 project) {
        return isReadOnly(readOnly, element, diagram, project);
    }

    /** Whether the element has the stereotype of that name. */
    public static boolean hasStereotype(ModelElement3 element, String stereotype) {
        return element != null && element.hasStereotype(stereotype);
    }

    public static boolean isKindOf(ModelElement3 element, String stereotype) {
        return hasStereotype(element, stereotype);
    }
}
