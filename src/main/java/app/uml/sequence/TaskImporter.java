/*
 * Imports elements with a BPMN task or sub-process stereotype as BPTask or BPSubProcess model
 * elements, and all other elements as InterruptibleActivityRegion. prepare sets the kind flags
 * from the stereotype names. createCore then fills status, startQuantity and compensation from the
 * slot values and passes every other slot to an ActivityHandler chosen by kind. The same handler
 * finishes the element in resolveReferences, and findStereotype turns compensation and loop
 * stereotypes into properties on the element.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.xml.XmlElement;
import diagram.stereotypes.SlotValue;
import diagram.stereotypes.StereotypeUtil;
import app.util.Logger;
import xmi.model2.XmiPropertyIo;

/**
 * BPMN task and sub-process importer.
 * Other elements are imported as interruptible activity regions.
 */
public class TaskImporter extends AbstractElementMapper implements Declarable {
    /**
     * Set by prepare for a BPMN stereotype name ending in "ask". It is checked before the
     * sub-process suffix, and the scan stops at the first match.
     */
    private boolean isTask = false;
    
    private boolean isSubProcess = false;
    
    /**
     * Chosen in createCore: a TaskMapper for tasks and a TransactionMapper for sub-processes. It
     * stays null for activity regions, so resolveReferences then does nothing.
     */
    private ActivityHandler activityHandler;  
    
    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
        // check for Task/SubProcess stereotype
        String[] a = StereotypeUtil.getStereotypeNames(element);
        // A null array counts as no names, which leaves both flags false and imports the element
        // as a region.
        int len = (a == null) ? 0 : a.length;
        for (int i = 0; i < len; i++) {
            String name = a[i];
            if (name.startsWith("BPMN")) {
                if (name.endsWith("ask")) {
                    isTask = true;
                    break;
                } else if (name.endsWith("ubProcess")) {
                    isSubProcess = true;
                    break;
                }
            }
        }
    }
    
    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        if (isTask || isSubProcess) {
            String type;
            if (isTask) {
                type = "BPTask";
                activityHandler = new TaskMapper();
            } else {
                type = "BPSubProcess";
                activityHandler = new TransactionMapper();
            }
            String name = XmiPropertyIo.readAnchorName(element, context);
            ModelElement3 me = createForHandle(element, type, name, context, parent, property, this);
            XmiPropertyIo.importName(element, me, context);
            // compensation defaults to false.
            me.setModelPropertyAsBoolean("compensation", false);
            SlotValue[] stereotypes = StereotypeUtil.getSlotValues(element);
            int len = (stereotypes == null) ? 0 : stereotypes.length;
            // Unlike in the event importer, every slot is processed. Status, startQuantity and
            // compensation are handled here, and each other slot goes to the handler together with
            // the full array.
            for (int index = 0; index < len; index++) {
                SlotValue slot = stereotypes[index];
                if ("status".equals(slot.name)) {
                    boolean b = true;
                    // Status names map to 0 through 7, with both spellings of canceled giving 3.
                    // An unknown name leaves the status property untouched.
                    int value = -1;
                    if (slot.value.equals("None")) {
                        value = 0;
                    } else if (slot.value.equals("Ready")) {
                        value = 1;
                    } else if (slot.value.equals("Active")) {
                        value = 2;
                    } else if (slot.value.equals("Canceled") || slot.value.equals("Cancelled")) {
                        value = 3;
                    } else if (slot.value.equals("Aborting")) {
                        value = 4;
                    } else if (slot.value.equals("Aborted")) {
                        value = 5;
                    } else if (slot.value.equals("Completing")) {
                        value = 6;
                    } else if (slot.value.equals("Completed")) {
                        value = 7;
                    } else {
                        b = false;
                    }
                    if (b) {
                        me.setModelPropertyAsInt("status", value);
                    }
                } else if ("startQuantity".equals(slot.name)) {
                    try {
                        // A value that is not an integer, such as "two", throws here; the
                        // exception is logged and startQuantity is left unset.
                        int iv = Integer.parseInt(slot.value);
                        me.setModelPropertyAsInt("startQuantity", iv);
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                } else if ("compensation".equals(slot.name)) {
                    // Boolean.valueOf gives true only for "true" in any letter case, so any other
                    // text overrides the default with false.
                    me.setModelPropertyAsBoolean("compensation", Boolean.valueOf(slot.value));
                } else {
                    activityHandler.applyAttribute(me, slot, stereotypes, context);
                }
            }
            return me;
        }
        // Elements without a task or sub-process stereotype become regions that carry only a name,
        // and no handler is set.
        ModelElement3 me = createForHandle(element, "InterruptibleActivityRegion", XmiPropertyIo.readAnchorName(element, context),
                                           context, parent, property, this);
        XmiPropertyIo.importName(element, me, context);
        return me;
    }
    
    /**
     * Follows the same rule as in the event importer: an existing composite property of the
     * requested type is reused, and otherwise a new registered element replaces it. Being static
     * and package visible, it can be called without an importer instance.
     */
    static ModelElement3 getOrCreateProperty(ModelElement3 parent, String name, String metaType, ModelRepository2 data, DiagramContext context) {
        ModelElement3 me = parent.getModelPropertyAsCompositeMetaModelElement(name);
        if ((me == null) || !me.getModelType().equals(metaType)) {
            me = data.createModelElement(metaType);
            context.registerElement(me);
            parent.setModelPropertyAsCompositeMetaModelElement(name, me);
        }
        return me;
    }
    
    @Override
    protected void resolveReferences(DiagramContext context) {
        if (activityHandler != null) {
            ModelElement3 me = getElement();
            if (me != null) {
                activityHandler.finishActivity(me, context);
            }
        }
    }
    
    @Override
    public ModelElement3 findStereotype(ModelElement3 element, String name, DiagramContext context) {
        // For tasks and sub-processes the stereotype becomes part of the element. "compensation"
        // sets the flag, and names ending in standardLoop or multiInstanceLoop set the matching
        // loopType. Other names are ignored, and null is returned in every case.
        if (isTask || isSubProcess) {
            // mixin feature!
            if (name.equals("compensation")) {
                element.setModelPropertyAsBoolean("compensation", true);
            } else if (name.endsWith("standardLoop")) {
                getOrCreateProperty(element, "loopType", "BPLoopStandard",
                                       context.getProject().getModelRepository(), context);
            } else if (name.endsWith("multiInstanceLoop")) {
                getOrCreateProperty(element, "loopType", "BPLoopMultiInstance",
                                       context.getProject().getModelRepository(), context);
            }
            return null;
        }
        // Other elements keep the inherited stereotype lookup.
        return super.findStereotype(element, name, context);
    }
}
