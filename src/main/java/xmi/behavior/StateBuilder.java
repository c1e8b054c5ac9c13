/*
 * Imports a state: it picks the element type from the XML and creates the state with its entry,
 * exit and doActivity actions, deferrable events, subvertices and internal transitions, then links
 * those parts afterwards. The three phases handle the same tags in the same order. prepare imports
 * the children, createCore attaches them to the new state, and resolveReferences links them. The
 * element type is computed and stored in prepare, so createCore needs prepare to have run first on
 * the same builder.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app2.detect.ExtensionDetector;
import xmi.element.AbstractElementImporter;

/**
 * State要素をロードするImporterクラス。
 */
@SuppressWarnings("deprecation")
public class StateBuilder extends AbstractElementImporter {

    /**
     * Element type chosen in prepare: SignalReceipt, SignalSending, ConcurrentState or State.
     */
    private String kindName;

    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
        this.kindName = this.resolveStateKind(xml);
        // Each action is given both its model property name and its XMI tag; createCore and
        // resolveReferences repeat the same pairs.
        this.importReferencedChild(xml, context, "entry", "Behavioral_Elements.State_Machines.State.entry");
        this.importReferencedChild(xml, context, "exit", "Behavioral_Elements.State_Machines.State.exit");
        this.importReferencedChild(xml, context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
        this.importChildren(xml, context);

        this.importStateSubvertices(xml, context);
        this.importInternalTransitions(xml, context);
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        ModelElement3 state = this.createForHandle(xml, this.kindName, XmiPropertyReader.peekName(xml), context, owner, ownerProperty, this);
        this.importReferencedProperty(xml, state, context, "entry", "Behavioral_Elements.State_Machines.State.entry");
        this.importReferencedProperty(xml, state, context, "exit", "Behavioral_Elements.State_Machines.State.exit");
        this.importReferencedProperty(xml, state, context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
        this.importDeferrableEvents(xml, state, context);

        this.importStateSubverticesInto(xml, state, context);
        this.importInternalTransitionsInto(xml, state, context);
        return state;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        this.linkReferencedChild(context, "entry", "Behavioral_Elements.State_Machines.State.entry");
        this.linkReferencedChild(context, "exit", "Behavioral_Elements.State_Machines.State.exit");
        this.linkReferencedChild(context, "doActivity", "Behavioral_Elements.State_Machines.State.doActivity");
        this.linkChildren(context);

        this.linkInternalTransitions(context);
    }

    /**
     * Tool extensions are checked first, and the first one holding signalReceipt or signalSending
     * decides; signalReceipt wins when both are present. Otherwise, a CompositeState whose
     * isConcurrent xmi.value is "true" becomes ConcurrentState, and everything else is State.
     */
    private String resolveStateKind(XmlElement xml) {
        // XMI.extension の signalReceipt / signalSending から種類を判定する
        Iterator<?> iter = xml.childrenNamed("XMI.extension");
        if (iter != null) {
            boolean match = false;
            while (!match && iter.hasNext()) {
                XmlElement ext = (XmlElement)iter.next();
                if (ExtensionDetector.isToolExtension(ext)) {
                    if(ext.hasChild("signalReceipt")) {
                        return "SignalReceipt";
                    }
                    else if(ext.hasChild("signalSending")) {
                        return "SignalSending";
                    }
                }
            }
        }
        if (xml.getTagName().equals("Behavioral_Elements.State_Machines.CompositeState")) {
            if(xml.hasChild("Behavioral_Elements.State_Machines.CompositeState.isConcurrent")) {
                // hasChild has just confirmed that the child exists, so getChild does not return
                // null here.
                String tagValue = xml.getChild("Behavioral_Elements.State_Machines.CompositeState.isConcurrent", 0).getValue("xmi.value");
                if((tagValue != null)&&(tagValue.equals("true"))) {
                    return "ConcurrentState";
                }
            }
        }
        return "State";
    }

}
