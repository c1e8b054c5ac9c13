package app.galriza;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.undo.CompoundEdit;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;
import app2.undo.PropertyEdit;

/**
 * Names the undo steps of the model tree and the element menus ("Delete Class \"Order\"",
 * "Rename Diagram \"Main\"") and opens the compound edits that group a rename or a property
 * change into one step. An edit is opened only while an undo manager is current; with none the
 * factory gives null, and the caller changes the element without an undo step.
 */
public class UndoMessageFactory
{
    private UndoMessageFactory()
    {
    }

    // ---------- names

    /** The type and the quoted name of an element. */
    public static String describe(ModelElement3 element)
    {
        return element.getModelType() + " \"" + element.getName() + "\"";
    }

    public static String describe(Diagram2 diagram)
    {
        return diagram.getType() + " \"" + diagram.getName() + "\"";
    }

    public static String describe(DiagramElement element)
    {
        ModelElement3 model = element.getModelElement();
        return model != null ? describe(model) : element.getElementType() + " \"" + element.getName() + "\"";
    }

    /** One element by its type and name; more by their count. */
    public static String describeAll(ModelElement3[] elements)
    {
        return elements.length == 1 ? describe(elements[0]) : elements.length + " " + translate("elements");
    }

    public static String describeAll(DiagramElement[] elements)
    {
        return elements.length == 1 ? describe(elements[0]) : elements.length + " " + translate("elements");
    }

    public static String getDeleteMessage(ModelElement3[] elements)
    {
        return translate("Delete") + " " + describeAll(elements);
    }

    public static String getDeleteMessage(DiagramElement[] elements)
    {
        return translate("Delete") + " " + describeAll(elements);
    }

    public static String getDeleteMessage(DiagramElement element)
    {
        return translate("Delete") + " " + describe(element);
    }

    public static String getDeleteMessage(Diagram2 diagram)
    {
        return translate("Delete") + " " + describe(diagram);
    }

    // ---------- edits

    /** Opens the step that renames the element; the caller ends it after the rename. */
    public static CompoundEdit createRenameCommand(ModelElement3 element)
    {
        return open(new CompoundEdit(), translate("Rename") + " " + describe(element));
    }

    public static CompoundEdit beginEdit(ModelElement3 element)
    {
        return createRenameCommand(element);
    }

    public static CompoundEdit createNicknameCommand(Diagram2 diagram)
    {
        return open(new CompoundEdit(), translate("Rename") + " " + describe(diagram));
    }

    public static CompoundEdit beginEdit(Diagram2 diagram)
    {
        return createNicknameCommand(diagram);
    }

    /**
     * Opens the step that sets one property of the element; the label names the property as the
     * menu shows it.
     */
    public static PropertyEdit createPropertyCommand(ModelElement3 element, String label, String property)
    {
        return open(new PropertyEdit(), translate("Set") + " " + translate(label) + " " + translate("of") + " " + describe(element));
    }

    private static <E extends CompoundEdit> E open(E edit, String name)
    {
        if (UndoManager2.getCurrent() == null)
        {
            return null;
        }
        edit.setPresentation(new DefaultUndoPresentation(name));
        edit.begin();
        return edit;
    }

    private static String translate(String text)
    {
        return LanguageManager.getInstance().translate(text);
    }
}
