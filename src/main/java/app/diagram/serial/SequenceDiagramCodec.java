/*
 * Writes and reads a sequence diagram's layout data: each time unit's width and each lifeline's
 * state-condition heights, all keyed by id. writeTo emits timeUnits and lifelines containers.
 * readFrom first reads three diagram properties, then walks the same containers. For each id it
 * finds the existing time unit, lifeline or state condition, or creates it when missing, so
 * reading works whether or not the model objects already exist. afterImport is empty; all lookups
 * and creation happen inside readFrom.
 */
package app.diagram.serial;

import java.util.Iterator;

import app.diagram.DiagramElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.export.ExportContext;
import xmi.util.XmiUtil;
import app.view.Lifeline;
import app.view.SequenceDiagram;
import app.view.SequenceTimeUnit;
import app.view.StateCondition;
import app.xmi.UmlXmiNames;
import app.xml.XmlElement;

public class SequenceDiagramCodec implements UmlXmiNames, WriteCodec {
    public void writeTo(DiagramElement el, XmlElement elNode, ExportContext exportContext) {
        SequenceDiagram diagram = (SequenceDiagram) el;

        SequenceTimeUnit[] timeUnits = diagram.getTimeUnits();
        // A null or empty array writes no container, so readFrom then finds no timeUnits child and
        // leaves the time units untouched.
        int length = (timeUnits == null) ? 0 : timeUnits.length;
        if (length > 0) {
            XmlElement timeUnitsNode = elNode.addChild("timeUnits");
            for (int i = 0; i < length; i++) {
                SequenceTimeUnit timeUnit = timeUnits[i];
                XmlElement timeUnitNode = timeUnitsNode.addChild("timeUnit");
                timeUnitNode.setAttribute("idref", timeUnit.getId());
                timeUnitNode.setFloatAttribute("width", timeUnit.getWidth());
            }
        }

        Lifeline[] lifelines = diagram.getLifelines();
        length = (lifelines == null) ? 0 : lifelines.length;
        if (length > 0) {
            XmlElement lifelinesNode = elNode.addChild("lifelines");
            for (int i = 0; i < length; i++) {
                Lifeline lifeline = lifelines[i];
                XmlElement lifelineNode = lifelinesNode.addChild("lifeline");
                // A lifeline is written even when it has no state conditions, as an idref-only
                // element, so reading still finds it or creates it.
                lifelineNode.setAttribute("idref", lifeline.getId());

                StateCondition[] stateConditions = lifeline.getStateConditions();
                // A lifeline with zero conditions gets no stateConditions child at all.
                int k = (stateConditions == null) ? 0 : stateConditions.length;
                if (k > 0) {
                    XmlElement stateConditionsNode = lifelineNode.addChild("stateConditions");
                    for (int j = 0; j < k; j++) {
                        StateCondition stateCondition = stateConditions[j];
                        XmlElement stateConditionNode = stateConditionsNode.addChild("stateCondition");
                        stateConditionNode.setAttribute("idref", stateCondition.getId());
                        stateConditionNode.setFloatAttribute("height", stateCondition.getHeight());
                    }
                }
            }
        }
    }

    public void readFrom(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        SequenceDiagram diagram = (SequenceDiagram) el;

        // Each property is read with the diagram's current value as the fallback, so a property
        // missing from the node leaves that setting as it was.
        diagram.setViewMode(XmiUtil.readProperty(elNode, "viewMode", diagram.getViewMode()));
        diagram.setLifelineWidth(XmiUtil.readProperty(elNode, "lifelineWidth", diagram.getLifelineWidth()));
        diagram.setStateConditionWidth(XmiUtil.readProperty(elNode, "stateConditionWidth", diagram.getStateConditionWidth()));

        XmlElement timeUnitsNode = elNode.getChild("timeUnits", 0);
        Iterator<XmlElement> iterator;
        if (timeUnitsNode != null) {
            iterator = timeUnitsNode.children("timeUnit");
            while (iterator.hasNext()) {
                XmlElement timeUnitNode = iterator.next();

                // Time-unit entries without an idref are skipped entirely.
                String refId = timeUnitNode.getAttribute("idref", (String) null);
                if (refId != null) {
                    // Example: with existing unit t1 and XML entries t1 and t2, t1 is updated in
                    // place, while t2 is created, given its id and added to the diagram before its
                    // width is set.
                    SequenceTimeUnit timeUnit = diagram.findTimeUnit(refId);
                    if (timeUnit == null) {
                        timeUnit = new SequenceTimeUnit(diagram);
                        timeUnit.setId(refId);
                        diagram.addTimeUnit(timeUnit);
                    }
                    // The unit's current width, whether existing or from the constructor, is
                    // passed as the fallback when the width attribute is read.
                    timeUnit.setWidth(timeUnitNode.getFloatAttribute("width", timeUnit.getWidth()));
                }
            }
        }

        XmlElement lifelinesNode = elNode.getChild("lifelines", 0);
        if (lifelinesNode != null) {
            iterator = lifelinesNode.children("lifeline");
            while (iterator.hasNext()) {
                XmlElement lifelineNode = iterator.next();

                String refId = lifelineNode.getAttribute("idref", (String) null);
                if (refId != null) {
                    Lifeline lifeline = diagram.findLifeline(refId);
                    if (lifeline == null) {
                        // Unlike time units and conditions, a new Lifeline is constructed without
                        // the diagram and joins it only through addLifeline.
                        lifeline = new Lifeline();
                        lifeline.setId(refId);
                        diagram.addLifeline(lifeline);
                    }

                    XmlElement stateConditionsNode = lifelineNode.getChild("stateConditions", 0);
                    if (stateConditionsNode != null) {
                        Iterator<XmlElement> iterator1 = stateConditionsNode.children("stateCondition");
                        while (iterator1.hasNext()) {
                            XmlElement stateConditionNode = iterator1.next();

                            String condRefId = stateConditionNode.getAttribute("idref", (String) null);
                            if (condRefId != null) {
                                // Condition ids are looked up only within the current lifeline. An
                                // id not found there creates a new condition on this lifeline,
                                // even if another lifeline already holds that id.
                                StateCondition stateCondition = lifeline.findStateCondition(condRefId);

                                if (stateCondition == null) {
                                    stateCondition = new StateCondition(diagram);
                                    stateCondition.setId(condRefId);
                                    lifeline.addStateCondition(stateCondition);
                                }
                                stateCondition.setHeight(stateConditionNode.getFloatAttribute("height", stateCondition.getHeight()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty: readFrom already finds or creates every referenced object, so nothing remains to
     * resolve.
     */
    public void afterImport(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
    }
}
