package app.ui.menu;

import java.awt.Component;

import app.dependents.ElementProvider;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import model.property.ElementSelection;

/**
 * Where a popup menu was opened: the component it belongs to, the diagram element it was opened
 * on (or null) and what supplies the selected model elements.
 */
public class ApplicationContext {

    public final Component component;
    public final DiagramElement diagramElement;
    public final ElementProvider elementProvider;

    public ApplicationContext(Component component, DiagramElement diagramElement, ElementProvider elementProvider) {
        this.component = component;
        this.diagramElement = diagramElement;
        this.elementProvider = elementProvider;
    }

    public Component getComponent() {
        return component;
    }

    /** The selected model elements; none without a provider. */
    public ModelElement3[] getElements() {
        ModelElement3[] elements = elementProvider == null ? null : elementProvider.getElements();
        return elements == null ? new ModelElement3[0] : elements;
    }

    /** The first selected model element, else the model element of the diagram element, else null. */
    public ModelElement3 getCurrentModelElement() {
        ModelElement3[] elements = getElements();
        if (elements.length > 0)
            return elements[0];
        return diagramElement == null ? null : diagramElement.getModelElement();
    }

    /** The model element of the diagram element the menu was opened on (the owner of what is selected in it), or null. */
    public ModelElement3 getModelElement() {
        return diagramElement == null ? null : diagramElement.getModelElement();
    }

    /** The selected model elements, as a selection. */
    public ElementSelection getSelectionModel() {
        return new ElementSelection(getElements());
    }

    public ElementSelection getSelection() {
        return getSelectionModel();
    }

    /** Whether the menu's actions may run: the component, where there is one, is enabled. */
    public boolean isEnabled() {
        return component == null || component.isEnabled();
    }
}
