package app.access;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Decides whether the user may change a project, a model element, or a diagram and its shapes.
 * A read-only or locked project refuses every change; a read-only diagram refuses too; a locked
 * element or diagram refuses unless it allows changes while locked; a diagram is refused when its
 * project or model element is, and a shape when its model element or diagram is. Nothing is allowed on no object. Callers ask under many names;
 * they share one body.
 */
public final class AccessControl {

    private AccessControl() {
    }

    /** Whether the given project, model element, diagram element or other view may be changed. */
    public static boolean canEdit(Object target) {
        if (target == null) {
            return false;
        }
        if (target instanceof Project2) {
            return ((Project2) target).isEditable();
        }
        if (target instanceof ModelElement3) {
            ModelElement3 element = (ModelElement3) target;
            return !element.isElementLocked() || element.isAllowModifyForLocked();
        }
        if (target instanceof Diagram2) {
            Diagram2 diagram = (Diagram2) target;
            if (diagram.isReadOnly() || (diagram.isElementLocked() && !diagram.isAllowModifyForLocked())) {
                return false;
            }
            Project2 project = diagram.getProject();
            if (project != null && !project.isEditable()) {
                return false;
            }
            ModelElement3 element = diagram.getModelElement();
            return element == null || canEdit(element);
        }
        if (target instanceof DiagramElement) {
            DiagramElement shape = (DiagramElement) target;
            ModelElement3 element = shape.getModelElement();
            Diagram2 diagram = shape.getDiagram();
            return (element == null || canEdit(element)) && (diagram == null || canEdit(diagram));
        }
        return true;
    }

    public static boolean canModify(Object target) { return canEdit(target); }
    /** Whether the project may be changed from the window (the diagram synchronization asks first). */
    public static boolean canAccess(Object target, java.awt.Component parent) { return canEdit(target); }
    /**
     * Asks for the right to change the element from the view: granted only where both may be
     * changed already, since no lock is handed out on this machine.
     */
    public static boolean requestEdit(Object view, Object target) { return canEdit(view) && canEdit(target); }
    public static boolean canEditElement(Object target) { return canEdit(target); }
    public static boolean isAllowed(Object target) { return canEdit(target); }
    public static boolean checkEditable(Object target) { return canEdit(target); }
    public static boolean isEditable(Object target) { return canEdit(target); }
    public static boolean isProjectWritable(Object target) { return canEdit(target); }
    public static boolean isModifiable(Object target) { return canEdit(target); }
    public static boolean checkDiagramEditable(Object target) { return canEdit(target); }
    public static boolean canEditModel(Object target) { return canEdit(target); }
    public static boolean canEditDiagram(Object target) { return canEdit(target); }
    public static boolean isElementWritable(Object target) { return canEdit(target); }
    public static boolean isEditingAllowed(Object target) { return canEdit(target); }
    public static boolean checkElementEditable(Object target) { return canEdit(target); }
    public static boolean checkAccess(Object target) { return canEdit(target); }
    public static boolean canModifyElement(Object target) { return canEdit(target); }
    public static boolean canModifyDiagram(Object target) { return canEdit(target); }
    public static boolean canEditView(Object target) { return canEdit(target); }
    public static boolean canEditText(Object target) { return canEdit(target); }
    public static boolean canDelete(Object target) { return canEdit(target); }
    public static boolean canCreate(Object target) { return canEdit(target); }
    public static boolean canBeChanged(Object target) { return canEdit(target); }

    /** Whether the given object may not be changed. */
    public static boolean isReadOnly(Object target) {
        return !canEdit(target);
    }
}
