/*
 * Imports elements that carry a BPMN start, intermediate or end event stereotype as BPStartEvent,
 * BPEndEvent or BPIntermediateEvent model elements, and hands every other element to the inherited
 * action mapping. prepare scans the stereotype names and sets the kind flags. createCore,
 * resolveReferences and findStereotype all read those flags afterwards, so prepare has to run
 * first on the same instance. createCore picks the first trigger or result slot and builds one
 * typed composite property under "trigger" or "result", and its helpers scan the whole slot array
 * for detail slots. An activity id recorded by the error helpers is kept until resolveReferences,
 * which looks up the referenced model element and links it.
 */
package app.uml.sequence;

import app.diagram.util.ElementUtil;
import app.diagram12.DiagramContext;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.uml.mapping2.ActionMapper;
import app.xml.XmlElement;
import diagram.stereotypes.SlotValue;
import diagram.stereotypes.StereotypeUtil;
import xmi.model2.XmiPropertyIo;

/**
 * BPMN event importer.
 */
public class EventImporter extends ActionMapper implements Declarable {
    /**
     * Set by prepare when a BPMN stereotype name ends in "tartEvent". At most one of isStart,
     * isIntermediate and isEnd becomes true, because prepare stops at the first matching name.
     */
    private boolean isStart = false;
    
    /**
     * Set for a BPMN name ending in "ntermediateEvent". With the other two flags false it selects
     * the BPIntermediateEvent type.
     */
    private boolean isIntermediate = false;
    
    /**
     * Set for a BPMN name ending in "ndEvent", which includes terminate end events. It also makes
     * resolveReferences link the "result" property instead of "trigger".
     */
    private boolean isEnd = false;
    
    /**
     * Only set together with isEnd, for names ending in "erminateEndEvent". It lets a result slot
     * of "None" produce a BPTerminateResult.
     */
    private boolean isTerminate = false;
    
    /**
     * Holds the value of the last "activity" slot seen by the error trigger or result helpers. It
     * is only an id here and is turned into a model element in resolveReferences, so it stays null
     * when no such slot exists.
     */
    private String activityId = null;
    
    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
        // check for StartEvent/IntermediateEvent/EndEvent stereotype
        String[] a = StereotypeUtil.getStereotypeNames(element);
        // A null array from the stereotype lookup is treated as no names, so the loop is skipped
        // and all flags stay false.
        int len = (a == null) ? 0 : a.length;
        for (int i = 0; i < len; i++) {
            String name = a[i];
            // Names without the "BPMN" prefix are skipped. The first name that matches one of the
            // three suffixes ends the scan, so later stereotypes cannot change the kind.
            if (name.startsWith("BPMN")) {
                if (name.endsWith("tartEvent")) {
                    isStart = true;
                    break;
                } else if (name.endsWith("ntermediateEvent")) {
                    isIntermediate = true;
                    break;
                } else if (name.endsWith("ndEvent")) {
                    isEnd = true;
                    if (name.endsWith("erminateEndEvent")) {
                        isTerminate = true;
                    }
                    break;
                }
            }
        }
        // The inherited preparation still runs for every element, whether or not an event
        // stereotype was found.
        super.prepare(element, context);
    }
    
    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        // Without an event flag the element is imported by the inherited action mapping instead.
        if (isStart || isIntermediate || isEnd) {
            String type;
            // The flags are exclusive after prepare, so the test order only decides the fallback:
            // an event that is neither start nor end becomes intermediate.
            if (isStart) {
                type = "BPStartEvent";
            } else if (isEnd) {
                type = "BPEndEvent";
            } else {
                type = "BPIntermediateEvent";
            }
            String name = XmiPropertyIo.readAnchorName(element, context);
            ModelElement3 me = createForHandle(element, type, name, context, parent, property, this);
            XmiPropertyIo.importName(element, me, context);
            SlotValue[] stereotypes = StereotypeUtil.getSlotValues(element);
            // A null slot array counts as empty, which gives an event with a name and no trigger
            // or result.
            int len = (stereotypes == null) ? 0 : stereotypes.length;
            for (int index = 0; index < len; index++) {
                SlotValue slot = stereotypes[index];
                // Start triggers accept Message, Timer, Rule, Link and Multiple; any other value
                // creates nothing.
                if ("start_event_trigger".equals(slot.name)) {
                    if ("Message".equals(slot.value)) {
                        addMessageTrigger(me, stereotypes, context);
                    } else if ("Timer".equals(slot.value)) {
                        addTimerTrigger(me, stereotypes, context);
                    } else if ("Rule".equals(slot.value)) {
                        addRuleTrigger(me, stereotypes, context);
                    } else if ("Link".equals(slot.value)) {
                        addLinkTrigger(me, stereotypes, context);
                    } else if ("Multiple".equals(slot.value)) {
                        addMultipleTrigger(me, stereotypes, context);
                    }
                    // Setting index to len ends the loop after the first trigger or result slot.
                    // An event therefore gets at most one such property even when several of these
                    // slots are present, and an unknown value still stops the scan.
                    index = len;
                } else if ("intermediate_event_trigger".equals(slot.name)) {
                    if ("Message".equals(slot.value)) {
                        addMessageTrigger(me, stereotypes, context);
                    } else if ("Timer".equals(slot.value)) {
                        addTimerTrigger(me, stereotypes, context);
                    } else if ("Rule".equals(slot.value)) {
                        addRuleTrigger(me, stereotypes, context);
                    } else if ("Error".equals(slot.value)) {
                        addErrorTriggerCode(me, stereotypes, context);
                    } else if ("Cancel".equals(slot.value)) {
                        addCancelTrigger(me, stereotypes, context);
                    } else if ("Compensation".equals(slot.value)) {
                        // A Compensation value goes to the same helper as an error trigger, which
                        // creates a BPErrorTrigger and records any "activity" slot.
                        addErrorTrigger(me, stereotypes, context);
                    } else if ("Link".equals(slot.value)) {
                        addLinkTrigger(me, stereotypes, context);
                    } else if ("Multiple".equals(slot.value)) {
                        addMultipleTrigger(me, stereotypes, context);
                    }
                    index = len;
                } else if ("result".equals(slot.name)) {
                    if ("Message".equals(slot.value)) {
                        addMessageResult(me, stereotypes, context);
                    } else if ("None".equals(slot.value) && isTerminate) {
                        addTerminateResult(me, stereotypes, context);
                    } else if ("Terminate".equals(slot.value)) {
                        addTerminateResult(me, stereotypes, context);
                    } else if ("Error".equals(slot.value)) {
                        addErrorResultCode(me, stereotypes, context);
                    } else if ("Cancel".equals(slot.value)) {
                        addCancelResult(me, stereotypes, context);
                    } else if ("Compensation".equals(slot.value)) {
                        // As for triggers, a Compensation result is built by the error result
                        // helper, which records the "activity" slot for resolveReferences.
                        addErrorResult(me, stereotypes, context);
                    } else if ("Link".equals(slot.value)) {
                        addLinkResult(me, stereotypes, context);
                    } else if ("Multiple".equals(slot.value)) {
                        addMultipleResult(me, stereotypes, context);
                    }
                    index = len;
                }
            }
            return me;
        }
        return super.createCore(element, parent, property, context);
    }
    
    /**
     * The detail slots are looked up in the full array, not only in the slot that chose the
     * trigger. An "implementation" slot of WebService or Other adds a nested implementation
     * property, and any other value is ignored.
     */
    private void addMessageTrigger(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        ModelElement3 e = getOrCreateProperty(me, "trigger", "BPMessageTrigger", me.getModelRepository(), context);
        for (SlotValue slot : stereotypes) {
            if ("implementation".equals(slot.name)) {
                String p = null;
                if ("WebService".equals(slot.value)) {
                    p = "BPImplWebService";
                } else if ("Other".equals(slot.value)) {
                    p = "BPImplOther";
                }
                if (p != null) {
                    // Each implementation slot is applied in turn. A later one with a different
                    // type replaces the earlier nested element, because getOrCreateProperty only
                    // reuses an element of the same type.
                    getOrCreateProperty(e, "implementation", p, me.getModelRepository(), context);
                }
            }
        }
    }
    
    private void addMessageResult(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        getOrCreateProperty(me, "result", "BPMessageResult",
                                            me.getModelRepository(), context);
    }

    private void addTimerTrigger(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        ModelElement3 e = getOrCreateProperty(me, "trigger", "BPTimerTrigger", me.getModelRepository(), context);
        for (SlotValue slot : stereotypes) {
            // Timer values are copied as plain strings, and a repeated timeDate or timeCycle slot
            // overwrites the earlier one.
            if ("timeDate".equals(slot.name)) {
                e.setModelPropertyAsString("timeDate", slot.value);
            } else if ("timeCycle".equals(slot.name)) {
                e.setModelPropertyAsString("timeCycle", slot.value);
            }
        }
    }
    
    private void addRuleTrigger(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        ModelElement3 e = getOrCreateProperty(me, "trigger", "BPRuleTrigger", me.getModelRepository(), context);
        for (SlotValue slot : stereotypes) {
            if ("ruleName".equals(slot.name)) {
                // The rule trigger is named after the ruleName slot, and the slot's own element is
                // passed along with the new name.
                ElementUtil.renameElement(e, slot.value, context, slot.element);
            }
        }
    }
    
    private void addCancelTrigger(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        getOrCreateProperty(me, "trigger", "BPCancelTrigger", me.getModelRepository(), context);
    }
    
    private void addCancelResult(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        getOrCreateProperty(me, "result", "BPCancelResult", me.getModelRepository(), context);
    }
    
    /**
     * Creates the error trigger without an error code and keeps the "activity" slot value in
     * activityId; when there are several such slots the last one wins.
     */
    private void addErrorTrigger(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        getOrCreateProperty(me, "trigger", "BPErrorTrigger", me.getModelRepository(), context);
        for (SlotValue slot : stereotypes) {
            if ("activity".equals(slot.name)) {
                activityId = slot.value;
            }
        }        
    }
    
    /**
     * Works like addErrorTrigger but under "result". Both helpers write the same activityId field.
     */
    private void addErrorResult(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        getOrCreateProperty(me, "result", "BPErrorResult", me.getModelRepository(), context);
        for (SlotValue slot : stereotypes) {
            if ("activity".equals(slot.name)) {
                activityId = slot.value;
            }
        }        
    }
    
    private void addLinkTrigger(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        ModelElement3 e = getOrCreateProperty(me, "trigger", "BPLinkTrigger", me.getModelRepository(), context);
        for (SlotValue slot : stereotypes) {
            if ("linkID".equals(slot.name)) {
                // The slot is named "linkID" but the model property it fills is "linkId".
                e.setModelPropertyAsString("linkId", slot.value);
            }
        }
    }

    private void addLinkResult(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        ModelElement3 e = getOrCreateProperty(me, "result", "BPLinkResult", me.getModelRepository(), context);
        for (SlotValue slot : stereotypes) {
            if ("linkID".equals(slot.name)) {
                e.setModelPropertyAsString("linkId", slot.value);
            }
        }
    }

    private void addMultipleTrigger(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        getOrCreateProperty(me, "trigger", "BPMultipleTrigger", me.getModelRepository(), context);
    }

    private void addMultipleResult(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        getOrCreateProperty(me, "result", "BPMultipleResult", me.getModelRepository(), context);
    }

    /**
     * Used for the Error trigger value. It creates the same BPErrorTrigger type as
     * addErrorTrigger, but it copies the "errorCode" slot and leaves activityId alone.
     */
    private void addErrorTriggerCode(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        ModelElement3 e = getOrCreateProperty(me, "trigger", "BPErrorTrigger", me.getModelRepository(), context);
        for (SlotValue slot : stereotypes) {
            if ("errorCode".equals(slot.name)) {
                e.setModelPropertyAsString("errorCode", slot.value);
            }
        }
    }

    /**
     * Result counterpart of addErrorTriggerCode: it copies the "errorCode" slot into a
     * BPErrorResult.
     */
    private void addErrorResultCode(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        ModelElement3 e = getOrCreateProperty(me, "result", "BPErrorResult", me.getModelRepository(), context);
        for (SlotValue slot : stereotypes) {
            if ("errorCode".equals(slot.name)) {
                e.setModelPropertyAsString("errorCode", slot.value);
            }
        }
    }

    private void addTerminateResult(ModelElement3 me, SlotValue[] stereotypes, DiagramContext context) {
        getOrCreateProperty(me, "result", "BPTerminateResult", me.getModelRepository(), context);
    }

    /**
     * Returns the element already held in the composite property when its model type equals
     * metaType, so repeated calls reuse it. Otherwise it creates a new element from the
     * repository, registers it with the context and stores it, replacing an element of a different
     * type. For example, an existing BPTimerTrigger is returned as is when BPTimerTrigger is asked
     * for, while asking for BPRuleTrigger replaces it.
     */
    private ModelElement3 getOrCreateProperty(ModelElement3 parent, String name, String metaType, ModelRepository2 data, DiagramContext context) {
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
        ModelElement3 me = getElement();
        // Nothing is linked when the element was not created or no "activity" slot was recorded.
        // An id that findModel cannot resolve is dropped without an error.
        if ((me != null) && (activityId != null)) {
            ModelElement3 a = context.findModel(activityId);
            if (a != null) {
                String name = "trigger";
                // End events keep the activity on their result and all others on their trigger,
                // which matches where the error helpers created the element.
                if (isEnd) {
                    name = "result";
                }
                ModelElement3 tr = me.getModelPropertyAsCompositeMetaModelElement(name);
                if (tr != null) {
                    // Unlike the trigger itself, the activity is stored with the non-composite
                    // setter.
                    tr.setModelPropertyAsMetaModelElement("activity", a);
                }
            }
        }
    }
    
    @Override
    public ModelElement3 findStereotype(ModelElement3 element, String name, DiagramContext context) {
        if (isIntermediate || isStart || isEnd) {
            // features of events are ignored
            return null;
        }
        // Elements without an event stereotype keep the inherited stereotype lookup.
        return super.findStereotype(element, name, context);
    }

}
