/*
 * Stores the choices made in the new-diagram dialog so that a Just-in-Time Process diagram can be
 * created later, once the project can be used. The constructor only records its arguments. apply
 * later looks up the parent element by the stored address and passes everything to
 * NewDiagramDialog.resolveDiagram.
 */
package app.diagram.dialog;

import java.awt.Component;

import app.i18n.Translator;
import app.project.Project2;
import app.model.ModelElement3;
import app.types.DiagramType;
import app.dependents.Persistable;

final class JitProcessAction implements Persistable {
    
    /**
     * Address of the parent element, or null when no parent was chosen; apply looks it up again in
     * the project's model tree.
     */
    final String address;
    final Component parent;
    final DiagramType context;
    final String name;
    final boolean flagOne;
    final boolean flagTwo;
    final boolean flagThree;
    /**
     * Passed to resolveDiagram in its isParentReadOnly position, and template is passed as its
     * locationText.
     */
    final boolean flagFour;
    final String template;

    JitProcessAction(String address, Component parent, DiagramType context, String name, boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, String template) {
        this.address = address;
        this.parent = parent;
        this.context = context;
        this.name = name;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.template = template;
    }

    public String getKey() {
        return Translator.translate("Just-in-Time Process");
    }

    /**
     * Resolves the parent element by its address and creates the diagram in the given project.
     */
    public void apply(Project2 model) {
        ModelElement3 element;
        if (address != null) {
            element = model.getModelTree().findElement(address);
        } else {
            element = null;
        }
        // Passes null as the starting diagram and discards the result, so the diagram is created
        // only for its effect on the project.
        NewDiagramDialog.resolveDiagram(parent, model, context, name, flagOne, flagTwo, flagThree, element, flagFour, template, null);
    }
}
