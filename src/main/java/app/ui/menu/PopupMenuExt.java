package app.ui.menu;

import java.util.Arrays;

import app.dependents.ModelElementMenu;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * The popup menu of a database column, which may work on several columns at once: the column list
 * hands it every checked column (setElements); until then it works on the column it was opened on.
 */
public class PopupMenuExt extends ModelElementMenu {

    private ModelElement3[] elements;

    public PopupMenuExt(ModelElement3 modelElement, DiagramElement diagramElement, ApplicationContext context) {
        super(context, modelElement, diagramElement);
        elements = modelElement == null ? new ModelElement3[0] : new ModelElement3[] { modelElement };
    }

    /** The columns the menu works on. */
    public void setElements(ModelElement3[] elements) {
        this.elements = elements == null ? new ModelElement3[0] : elements;
    }

    public ModelElement3[] getElements() {
        return Arrays.copyOf(elements, elements.length);
    }
}
