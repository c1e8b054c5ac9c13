/*
 * Imports a sub-activity state as a SubActivity element through the StateImporter base helpers.
 * loadDiagram loads the entry, exit and doActivity children and the nested children. createCore
 * builds the element and attaches those actions and the deferrable events, and resolveReferences
 * links them. Unlike the stub and submachine importers, it handles no internal transitions.
 */
package app.xmi.uml;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.StateImporter;
import app.xmi.usecase.UseCaseXmiReader;

public class SubActivityStateImporter extends StateImporter {
    @Override
    public void loadDiagram(XmlElement self, DiagramContext context) {
        super.loadSingleChild(self, context, "entry", "UML:State.entry");
        super.loadSingleChild(self, context, "exit", "UML:State.exit");
        super.loadSingleChild(self, context, "doActivity", "UML:State.doActivity");
        super.loadChildren(self, context);
    }

    @Override
    protected ModelElement3 createCore(XmlElement self, ModelElement3 parent, ModelProperty slot, DiagramContext context) {
        // Only readName supplies the name here; importName is not called after creation.
        ModelElement3 element = createForHandle(self, "SubActivity",
            UseCaseXmiReader.readName(self),
            context, parent, slot, this);

        super.loadSingleChildProperty(self, element, context, "entry", "UML:State.entry");
        super.loadSingleChildProperty(self, element, context, "exit", "UML:State.exit");
        super.loadSingleChildProperty(self, element, context, "doActivity", "UML:State.doActivity");
        super.loadDeferrableEvents(self, element, context);
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        super.linkSingleChild(context, "entry", "UML:State.entry");
        super.linkSingleChild(context, "exit", "UML:State.exit");
        super.linkSingleChild(context, "doActivity", "UML:State.doActivity");
        super.linkChildren(context);
    }
}
