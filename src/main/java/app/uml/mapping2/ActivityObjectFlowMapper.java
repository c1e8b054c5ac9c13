/*
 * Imports an activity flow from XMI in one of two flavours, chosen by a marker child in the
 * element's extension. prepare picks the flavour through setName and registers any trigger and
 * effect children with the importer. createCore builds the core through the inherited logic, then
 * adds data for that flavour. resolveReferences links selection and transformation, or trigger and
 * effect, to model elements found by id. The name set in prepare is state that createCore reads
 * later, so the two calls share the flavour decision.
 */
package app.uml.mapping2;

import app.mapping2.ControlFlow;
import app.xmi.util.XmiUtil;
import app.xmi.importer.XmiImporter;
import app.diagram12.DiagramContext;
import app.model.ActivityElement2;
import app.model.ActivityNode;
import app.model.Behavior;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ObjectFlow2;
import app.model.ObjectNodeElement;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class ActivityObjectFlowMapper extends ControlFlow {
    public ActivityObjectFlowMapper() {
        super("ActivityObjectFlow");
    }

    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
        super.prepare(element, context);
        XmlElement ext = XmiUtil.getExtension(element);
        // With no extension, or with neither marker child, the name is left as it was before this
        // call.
        if (ext != null) {
            // activityObjectFlow is tested first, so an extension that holds both markers is
            // treated as ActivityObjectFlow.
            if (ext.hasChild("activityObjectFlow")) {
                setName("ActivityObjectFlow");
            } else if (ext.hasChild("objectFlow")) {
                setName("ObjectFlow");
                XmiImporter mi = context.getRepository();
                XmlElement parentTrigger = ext.getChild("trigger", 0);
                // Only the first trigger and the first effect child (index 0) are looked at, here
                // and again in createCore and resolveReferences.
                if (parentTrigger != null) {
                    mi.resolveElement(parentTrigger, context);
                }
                XmlElement parentEffect = ext.getChild("effect", 0);
                if (parentEffect != null) {
                    mi.resolveElement(parentEffect, context);
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
        ModelElement3 core = super.createCore(element, parent, feature, context);
        if (getName().equals("ActivityObjectFlow")) {
            // The XMI attributes isMulticast and isMultireceive are copied onto the core
            // properties named multicast and multireceive.
            XmiPropertyIo.importBoolean(element, core, "isMulticast", "multicast");
            XmiPropertyIo.importBoolean(element, core, "isMultireceive", "multireceive");
        } else if (getName().equals("ObjectFlow")) {
            XmlElement ext = XmiUtil.getExtension(element);
            if (ext != null) {
                XmiImporter mi = context.getRepository();
                XmlElement parentTrigger = ext.getChild("trigger", 0);
                if (parentTrigger != null) {
                    // The trigger and effect are created as owned elements stored in the core's
                    // trigger and effect properties; no owner is passed, and the target property
                    // is named instead.
                    mi.resolveOwnedElement(parentTrigger, null, core.getModelPropertyByName("trigger"), context);
                }
                XmlElement parentEffect = ext.getChild("effect", 0);
                if (parentEffect != null) {
                    mi.resolveOwnedElement(parentEffect, null, core.getModelPropertyByName("effect"), context);
                }
            }
        }
        return core;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        super.resolveReferences(context);

        XmlElement element = super.getHandle();
        ModelElement3 core = super.getCore();

        // Two kinds of core are handled here; a core that is neither an ObjectNodeElement nor an
        // ObjectFlow2 gets only the inherited reference resolution.
        if (core instanceof ObjectNodeElement) {
            ObjectNodeElement objectNode = (ObjectNodeElement)core;
            String selectionId = XmiUtil.readString(element, "selection", null, context);
            // A property is set only if its id resolves to an ActivityElement2; a missing
            // attribute, an unknown id or another element type leaves the property unchanged.
            if (selectionId != null) {
                ModelElement3 model = context.findModel(selectionId);
                if (model != null && model instanceof ActivityElement2) {
                    ActivityElement2 selection = (ActivityElement2)model;
                    objectNode.setSelection(selection);
                }
            }
            String transformationId = XmiUtil.readString(element, "transformation", null, context);
            if (transformationId != null) {
                ModelElement3 model = context.findModel(transformationId);
                if (model != null && model instanceof ActivityElement2) {
                    ActivityElement2 transformation = (ActivityElement2)model;
                    objectNode.setTransformation(transformation);
                }
            }
        } else if (core instanceof ObjectFlow2) {
            ObjectFlow2 objectFlow = (ObjectFlow2) core;
            XmlElement ext = XmiUtil.getExtension(element);
            if (ext != null) {
                XmlElement parentTrigger = ext.getChild("trigger", 0);
                if (parentTrigger != null) {
                    // The trigger is looked up by the xmi:id of the same extension child passed to
                    // resolveOwnedElement in createCore, and it is set only when that element is
                    // an ActivityNode; the effect below must likewise be a Behavior.
                    String triggerId = parentTrigger.getAttribute("xmi:id", (String) null);
                    if (triggerId != null) {
                        ModelElement3 model = context.findModel(triggerId);
                        if (model != null && model instanceof ActivityNode) {
                            ActivityNode trigger = (ActivityNode)model;
                            objectFlow.setTrigger(trigger);
                        }
                    }
                }
                XmlElement parentEffect = ext.getChild("effect", 0);
                if (parentEffect != null) {
                    String effectId = parentEffect.getAttribute("xmi:id", (String) null);
                    if (effectId != null) {
                        ModelElement3 model = context.findModel(effectId);
                        if (model != null && model instanceof Behavior) {
                            Behavior effect = (Behavior)model;
                            objectFlow.setEffect(effect);
                        }
                    }
                }
            }
        }
    }

}
