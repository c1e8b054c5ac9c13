package app.dependents;

import app.config.ViewMode;
import app.diagram.DiagramElement;
import app.propertyeditor.PropertyPanel;

/**
 * The content of the properties dialog that an element's popup opens: the property table of the
 * popup's diagram element, whose values are edited in place.
 */
class ElementPropertiesDialog extends PropertyPanel {

    /** The popup the dialog was opened from. */
    final DiagramMenuBuilder owner;

    ElementPropertiesDialog(DiagramMenuBuilder owner, DiagramElement element) {
        this.owner = owner;
        setDescriptor(element.getDiagram().getProject());
        setNodes(ViewMode.Editor, new DiagramElement[] { element });
    }
}
