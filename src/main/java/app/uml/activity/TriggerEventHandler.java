/*
 * Imports an XMI event element either as a trigger or, when it sits in a trigger element under an
 * acceptEventAction or sendSignalAction, as an event, in three steps that share the triggerMode,
 * triggerType and eventType fields. loadDiagram picks the mode and the concrete type, and for
 * events resolves parameters and extension-referenced types through the repository. createElement
 * then creates the trigger or event with that type and copies expressions and owned children.
 * finish links references found by findModel. Since createElement and finish only read the fields,
 * they follow what loadDiagram decided; without it, trigger mode with "AnyTrigger" applies.
 */
package app.uml.activity;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import xmi.tags.ExtenderChecker;
import app.lifeline.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import app.xmi.importer.XmiImporter;
import app.xml.XmlElement;
import app.xml.XmlNode;

public class TriggerEventHandler extends ModelElementImporter {
    /**
     * Type name passed to createForHandle; stays "AnyTrigger" unless resolveTriggerType recognizes
     * the element name or finds a messageTrigger attribute.
     */
    private String triggerType = "AnyTrigger";
    /**
     * Type name passed to createForHandle on the event path; resolveEventType always reassigns it,
     * falling back to "Event".
     */
    private String eventType = "Event";
    /**
     * Selects the trigger or event path in all three import steps; only loadDiagram sets it to
     * false.
     */
    private boolean triggerMode = true;
    
    @Override
    public void loadDiagram(XmlElement umlElement, DiagramContext context) {
        // a trigger owned by an accept event or send signal action is read as an event
        XmlNode parent = umlElement.getParent();
        // For example, an element whose parent is trigger and whose grandparent is
        // acceptEventAction takes the event path; the same element under a trigger with any other
        // grandparent, or under no trigger, stays a trigger.
        if (parent != null && parent.getName().equals("trigger")) {
            XmlNode grand = parent.getParent();
            if (grand != null) {
                String name = grand.getName();
                if (name != null
                        && (name.equals("acceptEventAction")
                            || name.equals("sendSignalAction")))
                    triggerMode = false;
            }
        }
        // The type fixed here is the one createElement and finish later use.
        if (triggerMode) 
            resolveTriggerType(umlElement, context);
        else 
            resolveEventType(umlElement, context);
    }

    @Override
    protected ModelElement3 createElement(XmlElement umlElement,
                                         ModelElement3 owner,
                                         ModelProperty prop,
                                         DiagramContext context) {
        if (triggerMode)
            return createTrigger(umlElement, owner, prop, context);
        else
            return createEvent(umlElement, owner, prop, context);
    }

    /**
     * Only call and signal triggers, and events with a matching extension, get links in this step;
     * other triggers finish without changes.
     */
    @Override
    protected void finish(DiagramContext context) {
        if (triggerMode)
            linkTriggerTarget(context);
        else
            linkEventTarget(context);
    }

    //----------------------------------
    // trigger support
    //----------------------------------

    private void resolveTriggerType(XmlElement umlElement,
                                    DiagramContext context) {
        // The four UML event names map to their trigger types; for example UML:TimeEvent gives
        // "TimeTrigger", which makes createTrigger read the when expression and the timer flags.
        String name = umlElement.getName();        
        if (name.equals("UML:CallEvent")) triggerType = "CallTrigger";
        else if (name.equals("UML:ChangeEvent")) triggerType = "ChangeTrigger";
        else if (name.equals("UML:TimeEvent")) triggerType = "TimeTrigger";
        else if (name.equals("UML:SignalEvent")) triggerType = "SignalTrigger";
        else {
            // For any other name only the first extension accepted by
            // ExtenderChecker.isVisualParadigm is inspected; processed stops the scan after it,
            // and without a messageTrigger attribute the type stays "AnyTrigger".
            Iterator iter = umlElement.getChildrenNamed("XMI.extension");
            if (iter != null) {
                boolean processed = false;
                while (!processed && iter.hasNext()) {
                    XmlElement extension = (XmlElement) iter.next();
                    if (ExtenderChecker.isVisualParadigm(extension)) {
                        processed = true;
                        if (extension.hasAttribute("messageTrigger"))
                            triggerType = "MessageTrigger";
                    }
                }
            }
        }
    }
    
    /**
     * Creates the element with the type fixed in loadDiagram, then adds kind-specific properties;
     * call and signal triggers gain their links only in finish.
     */
    private ModelElement3 createTrigger(XmlElement umlElement,
                                       ModelElement3 gElement,
                                       ModelProperty prop,
                                       DiagramContext context) {
        ModelElement3 trigger =
                createForHandle(umlElement,
                                triggerType,
                                UseCaseXmiReader.readName(umlElement),
                            context,
                            gElement,
                            prop,
                            this);
        UseCaseXmiReader.importName(umlElement, trigger, context);
        if (triggerType.equals("ChangeTrigger"))
            setChangeExpression(umlElement, trigger, context);
        else if (triggerType.equals("TimeTrigger"))
            applyTimeTrigger(umlElement, trigger, context);
        return trigger;
    }
    
    private void linkTriggerTarget(DiagramContext context) {
        if (triggerType.equals("CallTrigger"))    
            linkCallOperation(context);
        else if (triggerType.equals("SignalTrigger"))
            linkSignal(context);
    }

    //----------------------------------
    // triggers
    //----------------------------------
    
    private void setChangeExpression(XmlElement umlElement,
                                     ModelElement3 trigger,
                                     DiagramContext context) {
        // The expression is looked up inside the changeExpression child.
        XmlElement ref =
            umlElement.getChild("UML:ChangeEvent.changeExpression", 0);
        if (ref != null) {
            XmlElement expression =
                ref.getChild("UML:BooleanExpression", 0);
            // Missing changeExpression or BooleanExpression children leave the property unset; the
            // body attribute is copied as the element returns it.
            if (expression != null) {
                trigger.setModelPropertyAsString(
                    "changeExpression",
                    expression.getAttributeValue("body"));
            }
        }
    }
    
    /**
     * Reads the when expression and then the extension's timer flags; the two sources are checked
     * independently, so either may be present without the other.
     */
    private void applyTimeTrigger(XmlElement umlElement,
                                  ModelElement3 trigger,
                                  DiagramContext context) {
        XmlElement ref =
            umlElement.getChild("UML:TimeEvent.when", 0);
        if (ref != null) {
            XmlElement expression =
                ref.getChild("UML:TimeExpression", 0);
            if (expression != null) {
                trigger.setModelPropertyAsString(
                    "when",
                    expression.getAttributeValue("body"));
            }
        }
        
        Iterator iter = umlElement.getChildrenNamed("XMI.extension");
        if (iter != null) {
            boolean processed = false;
            while (!processed && iter.hasNext()) {
                XmlElement extension = (XmlElement) iter.next();
                // Only the first accepted extension is read; a timeTrigger child in a later
                // extension is ignored.
                if (ExtenderChecker.isVisualParadigm(extension)) {
                    processed = true;
                    XmlElement timeTrigger = extension.getChild("timeTrigger", 0);
                    // Once timeTrigger is present, its relative and firstTime children are read
                    // when they exist.
                    if (timeTrigger != null) {
                        XmlElement relative = timeTrigger.getChild("relative", 0);
                        if (relative != null)
                            trigger.setModelPropertyAsBoolean(
                                "relative",
                                relative.getBooleanAttribute("xmi.value"));
                        XmlElement firstTime = timeTrigger.getChild("firstTime", 0);
                        if (firstTime != null)
                            trigger.setModelPropertyAsBoolean(
                                "firstTime",
                                firstTime.getBooleanAttribute("xmi.value"));
                    }
                }
            }
        }
    }

    /**
     * Links a call trigger to its operation: the text getTextOf returns for the operation child's
     * xmi.value is the id passed to findModel, and an unknown id leaves the operation property
     * unset.
     */
    private void linkCallOperation(DiagramContext context) {
        XmlElement element = getHandle();       
        ModelElement3 mElement = getModelElement();
        
        Iterator iter = element.getChildrenNamed("XMI.extension");
        if (iter != null) {
            boolean processed = false;
            while (!processed && iter.hasNext()) {
                XmlElement extension = (XmlElement) iter.next();
                if (ExtenderChecker.isVisualParadigm(extension)) {
                    processed = true;
                    XmlElement trigger = extension.getChild("callTrigger", 0);
                    if (trigger != null) {
                        XmlElement op = trigger.getChild("operation", 0);
                        if (op != null) {
                            ModelElement3 oper = context.findModel(op.getTextOf("xmi.value"));
                            if (oper != null)
                                mElement.setModelPropertyAsMetaModelElement(
                                    "operation", oper);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Same lookup as linkCallOperation, but following signalTrigger and then signal, and writing
     * the signal property.
     */
    private void linkSignal(DiagramContext context) {
        XmlElement element = getHandle();
        ModelElement3 mElement = getModelElement();
        
        Iterator iter = element.getChildrenNamed("XMI.extension");
        if (iter != null) {
            boolean processed = false;
            while (!processed && iter.hasNext()) {
                XmlElement extension = (XmlElement) iter.next();
                if (ExtenderChecker.isVisualParadigm(extension)) {
                    processed = true;
                    XmlElement trigger = extension.getChild("signalTrigger", 0);
                    if (trigger != null) {
                        XmlElement signal = trigger.getChild("signal", 0);
                        if (signal != null) {
                            ModelElement3 sig = context.findModel(signal.getTextOf("xmi.value"));
                            if (sig != null)
                                mElement.setModelPropertyAsMetaModelElement(
                                    "signal", sig);
                        }
                    }
                }
            }
        }
    }

    //------------------------------------
    // events
    //------------------------------------
    
    private void resolveEventType(XmlElement umlElement, DiagramContext context) {
        // Unlike resolveTriggerType, every unrecognized name maps to "Event" and no extension is
        // consulted for the type itself.
        String name = umlElement.getName();
    
        if (name.equals("UML:CallEvent")) eventType = "EventTypeCall";
        else if (name.equals("UML:ChangeEvent")) eventType = "EventTypeChange";
        else if (name.equals("UML:TimeEvent")) eventType = "EventTypeTime";
        else if (name.equals("UML:SignalEvent")) eventType = "EventTypeSignal";
        else eventType = "Event";

        // These resolve parameters and extension-referenced types in loadDiagram, ahead of the
        // owned-element resolution of the same children in createEvent.
        processEventParameters(umlElement, context);
        resolveEventTypes(umlElement, context);
    }

    /**
     * Fills the new event in a fixed order: name, parameters owned by the event, the change or
     * time expression by kind, then the extension's event type, expression and signal.
     */
    private ModelElement3 createEvent(XmlElement umlElement,
                                     ModelElement3 gElement,
                                     ModelProperty prop,
                                     DiagramContext context) {
        ModelElement3 event =
                createForHandle(umlElement,
                                eventType,
                                UseCaseXmiReader.readName(umlElement),
                            context,
                            gElement,
                            prop,
                            this);
        UseCaseXmiReader.importName(umlElement, event, context);
        applyEventParameters(umlElement, event, context);
        
        if (eventType.equals("EventTypeChange"))
            applyChangeEvent(umlElement, event, context);
        else if (eventType.equals("EventTypeTime"))
            applyTimeEvent(umlElement, event, context);
            
        applyEventTypes(umlElement, event, context);
        return event;
    }
    
    private void linkEventTarget(DiagramContext context) {
        linkEventProperties(context);
    }

    //----------------------------------
    // events
    //----------------------------------
    
    private void processEventParameters(XmlElement umlElement,
                                        DiagramContext context) {
        // Each child of the first UML:Event.parameter element is resolved through the repository;
        // no owner is given at this stage.
        XmlElement parameter = umlElement.getChild("UML:Event.parameter", 0);
        if (parameter != null) {
            Iterator iter = parameter.getChildren();
            if (iter != null) {
                XmiImporter importer = context.getRepository();
                while (iter.hasNext())
                    importer.resolveElement((XmlElement) iter.next(), context);
            }
        }
    }
    
    /**
     * Resolves the same parameter children as processEventParameters, this time with the event as
     * owner and a null property.
     */
    private void applyEventParameters(XmlElement umlElement,
                                      ModelElement3 event,
                                      DiagramContext context) {
        XmlElement parameter = umlElement.getChild("UML:Event.parameter", 0);
        if (parameter != null) {
            Iterator iter = parameter.getChildren();
            if (iter != null) {
                XmiImporter importer = context.getRepository();
                while (iter.hasNext())
                    importer.resolveOwnedElement((XmlElement) iter.next(), event, null, context);
            }
        }
    }
    
    /**
     * Same lookup as setChangeExpression, writing the changeExpression property on the event
     * instead of a trigger.
     */
    private void applyChangeEvent(XmlElement umlElement,
                                  ModelElement3 change,
                                  DiagramContext context) {
        XmlElement ref = umlElement.getChild("UML:ChangeEvent.changeExpression", 0);
        if (ref != null) {
            XmlElement expression = ref.getChild("UML:BooleanExpression", 0);
            if (expression != null) {
                change.setModelPropertyAsString(
                    "changeExpression",
                    expression.getAttributeValue("body"));
            }
        }
    }
    
    /**
     * Reads only the when expression; the extension's timer flags are applied to time triggers,
     * not to time events.
     */
    private void applyTimeEvent(XmlElement umlElement,
                                ModelElement3 time,
                                DiagramContext context) {
        XmlElement ref = umlElement.getChild("UML:TimeEvent.when", 0);
        if (ref != null) {
            XmlElement expression = ref.getChild("UML:TimeExpression", 0);
            if (expression!= null) {
                time.setModelPropertyAsString(
                    "when",
                    expression.getAttributeValue("body"));
            }
        }
    }
    
    /**
     * Only the first non-null extension is examined: processed is set before the isVisualParadigm
     * test, so if that extension fails the test nothing is resolved. Inside, the local eventType
     * element hides the String field of the same name, which this method leaves unchanged.
     */
    private void resolveEventTypes(XmlElement umlElement,
                                   DiagramContext context) {
        Iterator iter = umlElement.getChildrenNamed("XMI.extension");
        if (iter != null) {
            boolean processed = false;
            while (!processed && iter.hasNext()) {
                XmlElement extension = (XmlElement) iter.next();
                if (extension != null) {
                    processed = true;
                    if (ExtenderChecker.isVisualParadigm(extension)) {
                        XmiImporter importer = context.getRepository();
                        XmlElement eventExt = 
                            extension.getChild("event", 0);
                        if (eventExt != null) {
                            XmlElement eventType = 
                                eventExt.getChild("eventType", 0);
                            if (eventType != null) {
                                // The first child of eventType is the element resolved, whatever
                                // its name.
                                XmlElement ref = eventType.getChildAt(0);
                                if (ref != null)
                                    importer.resolveElement(ref, context);
                            }
                        }
                        XmlElement signalEvent = 
                            extension.getChild("signalEvent", 0);
                        if (signalEvent != null) {
                            XmlElement signal = signalEvent.getChild("signal", 0);
                            if (signal != null)
                                importer.resolveElement(signal, context);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Walks the same extension path as resolveEventTypes under the same first-extension rule, now
     * resolving the type and signal as values of the event's eventType and signal properties with
     * no owner element.
     */
    private void applyEventTypes(XmlElement umlElement,
                                 ModelElement3 event,
                                 DiagramContext context) {
        Iterator iter = umlElement.getChildrenNamed("XMI.extension");
        if (iter != null) {
            boolean processed = false;
            while (!processed && iter.hasNext()) {
                XmlElement extension = (XmlElement) iter.next();
                if (extension != null) {
                    processed = true;
                    if (ExtenderChecker.isVisualParadigm(extension)) {
                        XmiImporter importer = context.getRepository();
                        XmlElement eventExt = 
                            extension.getChild("event", 0);
                        if (eventExt != null) {
                            XmlElement eventType = 
                                eventExt.getChild("eventType", 0);
                            if (eventType != null) {
                                XmlElement ref = eventType.getChildAt(0);
                                if (ref != null)
                                    importer.resolveOwnedElement(ref,
                                                                 null,
                                                                 event.getModelPropertyByName("eventType"),
                                                                 context);
                            }
                            XmlElement expression =
                                eventExt.getChild("expression", 0);
                            if (expression != null) {
                                // A null xmi.value leaves any existing expression property as it
                                // is.
                                String expr = expression.getAttributeValue("xmi.value");
                                if (expr != null)
                                    event.setModelPropertyAsString("expression", expr);
                            }
                        }

                        XmlElement signalEvent = 
                            extension.getChild("signalEvent", 0);
                        if (signalEvent != null) {
                            XmlElement signal = signalEvent.getChild("signal", 0);
                            if (signal != null)
                                importer.resolveOwnedElement(signal,
                                                             null,
                                                             event.getModelPropertyByName("signal"),
                                                             context);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Runs in finish and again examines only the first non-null extension.
     */
    private void linkEventProperties(DiagramContext context) {
        XmlElement element = getHandle();       
        ModelElement3 mElement = getModelElement();
        
        Iterator iter = element.getChildrenNamed("XMI.extension");
        if (iter != null) {
            boolean processed = false;
            while (!processed && iter.hasNext()) {
                XmlElement extension = (XmlElement) iter.next();
                if (extension != null) {
                    processed = true;
                    if (ExtenderChecker.isVisualParadigm(extension)) {
                        XmlElement eventExt = 
                            extension.getChild("event", 0);
                        if (eventExt != null) {
                            XmlElement eventType = 
                                eventExt.getChild("eventType", 0);
                            if (eventType != null) {
                                XmlElement ref = eventType.getChildAt(0);
                                if (ref != null) {
                                    // The lookup result for the first child's xmi.id is passed
                                    // straight to the setter, whereas the signal link below is set
                                    // only when findModel returns an element.
                                    mElement.setModelPropertyAsCompositeMetaModelElement(
                                        "eventType",
                                        context.findModel(ref.getAttributeValue("xmi.id")));
                                }
                            }
                        }

                        XmlElement signalEvent = 
                            extension.getChild("signalEvent", 0);
                        if (signalEvent != null) {
                            XmlElement signal = signalEvent.getChild("signal", 0);
                            if (signal != null) {
                                // The key is the text getTextOf returns for the signal child's
                                // xmi.id.
                                ModelElement3 sig = context.findModel(signal.getTextOf("xmi.id"));
                                if (sig != null)
                                    mElement.setModelPropertyAsMetaModelElement(
                                        "signal", sig);
                            }
                        }
                    }
                }
            }
        }
    }
}
