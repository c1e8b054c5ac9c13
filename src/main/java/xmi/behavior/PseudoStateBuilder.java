/*
 * Imports a UML pseudostate by mapping the XMI kind value to a model element type and creating
 * that element under the owner. The kind comes from the Pseudostate.kind child or from a
 * FinalState tag, and a modelType in the XMI extension overrides it. If no kind results, a message
 * goes to the context and nothing is created. Creation tries, in order, a pseudoState modelType
 * from a tool extension, an activity-graph type for joins and junctions, and finally a generic
 * element of the resolved kind. Name and visibility are then read onto whichever element was made.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.diagram.ElementRef;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.CallBehaviorProvider;
import app.model.ElementHandler;
import app.xml.XmlElement;
import app.xml.XmlNode;
import importer.util.ImportUtils;
import uml.metamodel.names.StateMachineTags;
import app2.detect.ExtensionDetector;
import xmi.element.ModelElementImporter;

/**
 * Pseudo State 要素のImport.
 */
public class PseudoStateBuilder extends ModelElementImporter  implements ElementHandler, CallBehaviorProvider, StateMachineTags {
    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        return createPseudoState(xml, owner, ownerProperty, context);
    }

    @SuppressWarnings("deprecation")
    private ModelElement3 createPseudoState(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        // The binding ref appears in the diagnostic messages and is passed to createModel on the
        // specialised creation paths.
        ElementRef ref = context.getBindings().findRef(xml);

        // PseudoStateの種類を調査する
        String kind = null;
        String tagValue = this.getPseudoStateKind(xml);

        // This block runs for any kind value or for a FinalState tag, and an unrecognised value
        // leaves kind null. For example, "branch" and "choice" both map to DynamicPoint, and both
        // history values map to HistoryState.
        if (tagValue != null || xml.getTagName().equals("Behavioral_Elements.State_Machines.FinalState")) {
            if ("initial".equals(tagValue)) {
                kind = "InitialState";
            } else if ("deepHistory".equals(tagValue)) {
                kind = "HistoryState";
            } else if ("shallowHistory".equals(tagValue)) {
                kind = "HistoryState";
            } else if ("join".equals(tagValue)) {
                kind = "Join";
            } else if ("fork".equals(tagValue)) {
                kind = "Fork";
            } else if ("branch".equals(tagValue)) {
                kind = "DynamicPoint";
            } else if ("choice".equals(tagValue)) {
                kind = "DynamicPoint";
            } else if ("final".equals(tagValue)) {
                kind = "FinalState";
            }
            else if (xml.getTagName().equals("Behavioral_Elements.State_Machines.FinalState")) {
                kind = "FinalState";
            }
            else if("junction".equals(tagValue)){
                kind = "JunctionPoint";
            }
        }

        // XMI.extension に modelType が存在する場合は、その値を種類とする
        XmlElement ext = ImportUtils.getExtension(xml);
        // When the extension has a modelType child, its value replaces the kind, even if that
        // attribute is absent and the result is null.
        if (ext!=null) {
            XmlElement modelType = ext.getChild("modelType", 0);
            if(modelType != null) {
                kind = modelType.getAttributeOrDefault("value", (String)null);
            }
        }

        if (kind == null) {
            if (tagValue == null) {
                // reserveName is given a diagnostic text here; the two messages separate a missing
                // kind value from an unrecognised one.
                context.reserveName("PseudoState's kind not found." + " Failed to create the model" + ", id: " + ref);
            }
            else {
                context.reserveName("Unknown PseudoState's kind." + " Failed to create the model" + ", id: " + ref);
            }
            return null;
        }

        // XMI.extension に modelType が存在する場合は、その値が実際の要素の種類を示してるため、
        // それを優先する
        ModelElement3 el = this.createFromModelType(xml, owner, ownerProperty, context, ref);

        // When no tool extension supplies a modelType, the activity-graph mapping is tried next.
        if (el == null) {
            el = this.createFromKind(xml, owner, ownerProperty, context, ref, kind);
        }

        // 要素新規生成
        if (el == null) {
            // Fallback when neither specialised path produced an element: a plain element of the
            // resolved kind.
            el = createForHandle(
                    xml,
                    kind,
                    XmiPropertyReader.peekName(xml),
                    context,
                    owner,
                    ownerProperty,
                    this);

            // History states keep the original value in pseudoKind, so deep and shallow history
            // remain distinguishable after both map to HistoryState.
            if("deepHistory".equals(tagValue)) {
                el.setModelPropertyAsStringSelection("pseudoKind", tagValue);
            }
            else if("shallowHistory".equals(tagValue)) {
                el.setModelPropertyAsStringSelection("pseudoKind", tagValue);
            }
        }

        // Name and visibility are read after any of the three creation paths.
        XmiPropertyReader.readName(xml, el, context);
        XmiPropertyReader.readVisibility(xml, el);

        return el;
    }

    @SuppressWarnings("deprecation")
    private ModelElement3 createFromModelType(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty,
            DiagramContext context, ElementRef ref) {
        // Only the first tool extension that contains a pseudoState child is used, and its
        // modelType attribute is passed directly to createModel.
        Iterator<?> iter = xml.childrenNamed("XMI.extension");
        if (iter != null) {
            while (iter.hasNext()) {
                XmlElement ext = (XmlElement)iter.next();
                if (ExtensionDetector.isToolExtension(ext)) {
                    XmlElement pseudoState = ext.getChild("pseudoState", 0);
                    if (pseudoState != null) {
                        String modeltype = pseudoState.getAttribute("modelType");
                        return createModel(ref, modeltype, XmiPropertyReader.peekName(xml), context, owner, ownerProperty, this);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks up the parent chain recursively; it returns true if any ancestor is an ActivityGraph
     * element, and false once the root is passed.
     */
    private boolean isInActivityGraph(XmlNode xml) {
        XmlNode parent = xml.getParent();
        if (parent == null) {
            return false;
        }

        if (parent.getTagName().equals("Behavioral_Elements.Activity_Graphs.ActivityGraph")) {
            return true;
        }

        if (isInActivityGraph(parent)) {
            return true;
        }

        return false;
    }

    private ModelElement3 createFromKind(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty,
            DiagramContext context, ElementRef ref, String kind) {
        // Inside an activity graph, a Join becomes a Synchronizationbar and a Junction or
        // JunctionPoint becomes a DecisionPoint. Outside one, null lets the caller create the
        // generic kind.
        if (kind.equals("Join")) {
            if (this.isInActivityGraph(xml)) {
                return createModel(ref, "Synchronizationbar", XmiPropertyReader.peekName(xml), context, owner, ownerProperty, this);
            }
            else {
                // do nothing
            }
        }
        else if (kind.equals("Junction") || kind.equals("JunctionPoint")) {
            if (this.isInActivityGraph(xml)) {
                return createModel(ref, "DecisionPoint", XmiPropertyReader.peekName(xml), context, owner, ownerProperty, this);
            }
            else {
                // do nothing
            }
        }
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

    /**
     * PseudoStateのkindを解析し文字列で返す
     */
    @SuppressWarnings("deprecation")
    protected String getPseudoStateKind(XmlElement xml) {
        // Returns the xmi.value attribute of the kind child, or null when the child or the
        // attribute is absent.
        XmlElement child = xml.getChild("Behavioral_Elements.State_Machines.Pseudostate.kind", 0);
        if (child != null) {
            return child.getAttributeOrDefault("xmi.value", (String)null);
        }

        return null;
    }

}
