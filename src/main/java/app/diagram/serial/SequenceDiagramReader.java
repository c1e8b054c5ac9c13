/*
 * Reads sequence diagram layout from the XMI extension child of the element node: three diagram
 * properties, each time unit's width, and each lifeline's state-condition heights. The walk
 * matches SequenceDiagramCodec.readFrom step for step, but starts at the node returned by
 * XmiUtil.readExtension instead of the element node itself, and this class has no write side. Any
 * id the diagram lacks produces a new time unit, lifeline or condition, which is given that id and
 * added before its size is set.
 */
package app.diagram.serial;

import java.util.Iterator;

import app.diagram.DiagramElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import xmi.util.XmiUtil;
import app.view.Lifeline;
import app.view.SequenceDiagram;
import app.view.SequenceTimeUnit;
import app.view.StateCondition;
import app.xml.XmlElement;

public class SequenceDiagramReader implements ElementCodec {
    public void readFrom(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        SequenceDiagram diagram = (SequenceDiagram) el;

        // Without an extension child nothing is read, so the diagram's settings, time units and
        // lifelines all stay as they were.
        XmlElement seqDiagramExtNode = XmiUtil.readExtension(elNode);
        if (seqDiagramExtNode != null) {
            // Properties come from the extension node, not the element node, and each uses the
            // diagram's current value as its fallback.
            diagram.setViewMode(XmiUtil.readProperty(seqDiagramExtNode, "viewMode", diagram.getViewMode()));
            diagram.setLifelineWidth(XmiUtil.readProperty(seqDiagramExtNode, "lifelineWidth", diagram.getLifelineWidth()));
            diagram.setStateConditionWidth(XmiUtil.readProperty(seqDiagramExtNode, "stateConditionWidth", diagram.getStateConditionWidth()));

            XmlElement timeUnitsNode = seqDiagramExtNode.getChild("timeUnits", 0);
            Iterator<XmlElement> iterator;
            if (timeUnitsNode != null) {
                iterator = timeUnitsNode.children("timeUnit");
                while (iterator.hasNext()) {
                    XmlElement timeUnitNode = iterator.next();

                    // Entries without an idref are skipped. An id the diagram already has updates
                    // that unit in place instead of adding a duplicate.
                    String refId = timeUnitNode.getAttribute("idref", (String) null);
                    if (refId != null) {
                        SequenceTimeUnit timeUnit = diagram.findTimeUnit(refId);
                        if (timeUnit == null) {
                            timeUnit = new SequenceTimeUnit(diagram);
                            timeUnit.setId(refId);
                            diagram.addTimeUnit(timeUnit);
                        }
                        // The unit's current width is passed as the fallback for the width
                        // attribute.
                        timeUnit.setWidth(timeUnitNode.getFloatAttribute("width", timeUnit.getWidth()));
                    }
                }
            }

            XmlElement lifelinesNode = seqDiagramExtNode.getChild("lifelines", 0);
            if (lifelinesNode != null) {
                iterator = lifelinesNode.children("lifeline");
                while (iterator.hasNext()) {
                    XmlElement lifelineNode = iterator.next();

                    String refId = lifelineNode.getAttribute("idref", (String) null);
                    if (refId != null) {
                        Lifeline lifeline = diagram.findLifeline(refId);
                        if (lifeline == null) {
                            // A new Lifeline takes no diagram in its constructor; it joins the
                            // diagram only through addLifeline.
                            lifeline = new Lifeline();
                            lifeline.setId(refId);
                            diagram.addLifeline(lifeline);
                        }

                        // State conditions are nested under their lifeline and looked up only
                        // within that lifeline.
                        XmlElement stateConditionsNode = lifelineNode.getChild("stateConditions", 0);
                        if (stateConditionsNode != null) {
                            Iterator<XmlElement> iterator1 = stateConditionsNode.children("stateCondition");
                            while (iterator1.hasNext()) {
                                XmlElement stateConditionNode = iterator1.next();

                                String condRefId = stateConditionNode.getAttribute("idref", (String) null);
                                if (condRefId != null) {
                                    StateCondition stateCondition = lifeline.findStateCondition(condRefId);

                                    if (stateCondition == null) {
                                        // A new condition is built with the diagram, added to the
                                        // current lifeline, and then given its height below.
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
    }

    /**
     * Empty: readFrom leaves no references to resolve later.
     */
    public void afterImport(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
    }
}
