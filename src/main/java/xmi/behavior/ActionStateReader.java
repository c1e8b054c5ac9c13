/*
 * Imports a state element either as an action state or as a SignalReceipt or SignalSending
 * element. It picks SignalReceipt or SignalSending when a Visual Paradigm extension on the element
 * marks it as an accept-event or send-signal action. prepare classifies the element once into
 * stateType, and createCore and resolveReferences branch on that stored value, so prepare must run
 * first on the same instance. Action states import and later link their entry behavior and
 * children, and also read the dynamic flag and deferrable events. The two signal kinds get only a
 * model and its name, with no child import and nothing to resolve.
 */
package xmi.behavior;

import java.util.Iterator;

import xmi.element.AbstractElementImporter;
import app.diagram12.DiagramContext;
import uml.metamodel.names.VisualParadigmDetector;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

public class ActionStateReader
    extends AbstractElementImporter {

    /**
     * Model type chosen by readSignalType: "ActionState", "SignalReceipt" or "SignalSending". It
     * is null until prepare runs, and createCore or resolveReferences would then throw
     * NullPointerException on equals.
     */
    private String             stateType;

    public ActionStateReader() {
    }

    @Override
    protected void prepare(XmlElement p_element,
                           DiagramContext p_context)
    {
        // Classification happens here, so the choice between importing the entry children and
        // skipping them is made before any model exists.
        this.stateType = this.readSignalType(p_element);
        if (this.stateType.equals("ActionState")) {
            this.readEntry(p_element, p_context);
        } else {
            this.skipEntry(p_element, p_context);
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement p_element,
                                      ModelElement3 p_parent,
                                      ModelProperty p_property,
                                      DiagramContext p_context)
    {
        // Example: an element whose Visual Paradigm extension holds sendSignalAction gets
        // stateType "SignalSending", so this test fails and the model is created with type
        // "SignalSending".
        if (this.stateType.equals("ActionState")) {
            return this.createActionState(p_element,
                                          p_parent,
                                          p_property,
                                          p_context);
        } else {
            return this.createNonActionState(p_element,
                                             p_parent,
                                             p_property,
                                             p_context);
        }
    }

    @Override
    protected void resolveReferences(DiagramContext p_context) {
        // Only action states collected an entry and children in prepare, so only they have
        // anything to link; the other kinds take the empty resolveNone.
        if (this.stateType.equals("ActionState")) {
            this.resolveEntry(p_context);
        } else {
            this.resolveNone(p_context);
        }
    }


    private void readEntry(XmlElement p_element,
                           DiagramContext p_context)
    {
        // Registers the entry child under the "entry" key with its XMI property name;
        // createActionState and resolveEntry use the same two strings, so all three calls must
        // change together.
        super.importReferencedChild(p_element,
                                    p_context,
                                    "entry",
                                    "Behavioral_Elements.State_Machines.State.entry");
        super.importChildren(p_element, p_context);
    }

    private ModelElement3 createActionState(XmlElement p_element,
                                           ModelElement3 p_parent,
                                           ModelProperty p_property,
                                           DiagramContext p_context)
    {
        String n_name = XmiPropertyReader.peekName(p_element);
        ModelElement3
            n_state = this.createModel(p_element,
                                         "ActionState",
                                         n_name,
                                         p_context,
                                         p_parent,
                                         p_property,
                                         this);
        XmiPropertyReader.readName(p_element,
                                   n_state,
                                   p_context);
        XmiPropertyReader.readBooleanProperty(p_element,
                                              n_state,
                                              "Behavioral_Elements.Activity_Graphs.ActionState.isDynamic",
                                              "dynamic");
        // Attaches the entry behavior imported in readEntry to the new state as its "entry"
        // property.
        super.importReferencedProperty(p_element,
                                       n_state,
                                       p_context,
                                       "entry",
                                       "Behavioral_Elements.State_Machines.State.entry");
        super.importDeferrableEvents(p_element, n_state, p_context);
        return n_state;
    }

    private void resolveEntry(DiagramContext p_context) {
        // Second pass of the entry handling: links the referenced entry and the children after the
        // models have been created.
        super.linkReferencedChild(p_context,
                                  "entry",
                                  "Behavioral_Elements.State_Machines.State.entry");
        super.linkChildren(p_context);
    }

    /**
     * Empty: no entry behavior or children are imported for signal receipt and sending states.
     */
    private void skipEntry(XmlElement p_element,
                           DiagramContext p_context)
    {

    }

    private ModelElement3 createNonActionState(XmlElement p_element,
                                              ModelElement3 p_parent,
                                              ModelProperty p_property,
                                              DiagramContext p_context)
    {
        // The model type is the stored stateType rather than a constant, so this one path serves
        // both signal kinds.
        String n_name = XmiPropertyReader.peekName(p_element);
        ModelElement3
            n_state = this.createModel(p_element,
                                         this.stateType,
                                         n_name,
                                         p_context,
                                         p_parent,
                                         p_property,
                                         this);
        XmiPropertyReader.readName(p_element,
                                   n_state,
                                   p_context);
        return n_state;
    }

    /**
     * Empty counterpart of resolveEntry, because nothing was collected for non-action states.
     */
    private void resolveNone(DiagramContext p_context) {

    }

    private String readSignalType(XmlElement p_element) {
        // Only direct XMI.extension children are inspected; with none (a null iterator or no
        // items) the element is an ordinary action state.
        Iterator n_exts = p_element.iterateChildrenNamed("XMI.extension");
        if (n_exts != null) {
            boolean n_found = false;
            while (!n_found && n_exts.hasNext()) {
                XmlElement n_ext = (XmlElement) n_exts.next();
                // Extensions from other tools are ignored. Within one Visual Paradigm extension
                // acceptEventAction is checked first, so an extension holding both children yields
                // "SignalReceipt"; the first matching extension decides.
                if (VisualParadigmDetector.isVisualParadigm(n_ext)) {
                    if (n_ext.hasChildElement("acceptEventAction")) {
                        return "SignalReceipt";
                    }
                    if (n_ext.hasChildElement("sendSignalAction")) {
                        return "SignalSending";
                    }
                }
            }
        }
        // Fallback when no Visual Paradigm extension carries either action child.
        return "ActionState";
    }

}
