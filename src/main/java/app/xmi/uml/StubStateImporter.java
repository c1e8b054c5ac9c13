/*
 * Imports a stub state in three matching phases. loadDiagram hands the entry, exit and doActivity
 * children, nested children and internal transitions to the StateImporter base without an owner.
 * createCore builds the StubState element and attaches the same parts to it, plus deferrable
 * events. resolveReferences links those parts by the same names.
 */
package app.xmi.uml;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.StateImporter;
import app.xmi.usecase.UseCaseXmiReader;

public class StubStateImporter extends StateImporter {

    @Override
    public void loadDiagram(XmlElement self, DiagramContext context) {
        super.loadSingleChild(self, context, "entry", "UML:State.entry");
        super.loadSingleChild(self, context, "exit", "UML:State.exit");
        super.loadSingleChild(self, context, "doActivity", "UML:State.doActivity");
        super.loadChildren(self, context);
        super.loadInternalTransitions(self, context);
    }

    @Override
    protected ModelElement3 createCore(XmlElement self, ModelElement3 parent, ModelProperty slot, DiagramContext context) {
        // The name is read from the XML to create the element and is then imported onto the
        // element again through importName.
        ModelElement3 element = createForHandle(self, "StubState",
            UseCaseXmiReader.readName(self),
            context, parent, slot, this);
        UseCaseXmiReader.importName(self, element, context);

        super.loadSingleChildProperty(self, element, context, "entry", "UML:State.entry");
        super.loadSingleChildProperty(self, element, context, "exit", "UML:State.exit");
        super.loadSingleChildProperty(self, element, context, "doActivity", "UML:State.doActivity");
        super.loadDeferrableEvents(self, element, context);
        super.loadInternalTransitionsInto(self, element, context);
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        // Uses the same property-name and XMI-tag pairs as loadDiagram and createCore, so each
        // action handled there is linked here.
        super.linkSingleChild(context, "entry", "UML:State.entry");
        super.linkSingleChild(context, "exit", "UML:State.exit");
        super.linkSingleChild(context, "doActivity", "UML:State.doActivity");
        super.linkChildren(context);
        super.linkInternalTransitions(context);
    }
}
