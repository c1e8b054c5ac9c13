/*
 * Imports an XMI association class as two model elements joined by an "AssociationClass"
 * relationship: the element the inherited class reader creates for the node, and a new
 * "Association" between the two association ends. nameFor receives diagram view builders and
 * remembers which one is the association's graph edge and which one shows the class.
 * resolveReferences later creates the model links and, when both views are known, wires the edge
 * figure, the class node and an association class view together. The end-name methods identify an
 * end by its participant id without creating anything.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.connectors.AssociationClassView;
import app.connector.AssociationConnectionFigure;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.diagram12.NameResolver;
import app.report.ImportError;
import app.diagram.Diagram2;
import app.layout.AnchorPlacement;
import v.model.Association2;
import app.model.Association4;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.nodes.ClassNode;
import app.xmi.uml.AssociationImporter;
import app.xml.XmlElement;

public class AssociationClassImporter extends ClassElementReader implements NameResolver {
    /**
     * Set only when resolveReferences succeeds; both fields stay null after any failed end check.
     */
    private Association2 association;
    private Relationship2 associationClass;
    /**
     * Views remembered by nameFor. resolveReferences can wire diagram views only if nameFor has
     * already recorded them.
     */
    private DiagramElementBuilder associationEdge;
    private DiagramElementBuilder classifierEdge;

    public final String getDisplayName(XmlElement node, DiagramContext scope) {
        return resolveEndName(node, true);
    }

    public final String getLabel(XmlElement node, DiagramContext scope) {
        return resolveEndName(node, false);
    }

    /**
     * Returns an end's participant id, not a display string. reverse true picks the first
     * UML:AssociationEnd and false picks the second. When findParticipantId yields nothing, the
     * first idref under UML:AssociationEnd.participant is used. Any count of ends other than two
     * gives null.
     */
    private String resolveEndName(XmlElement node, boolean reverse) {
        XmlElement connection = AssociationImporter.getConnection(node);

        if ((connection != null) && (connection.countChildren("UML:AssociationEnd") == 2)) {
            XmlElement endHandle = connection.getChild("UML:AssociationEnd", reverse ? 0 : 1);
            String name = AssociationImporter.findParticipantId(endHandle);

            if (name == null) {
                endHandle = endHandle.getChild("UML:AssociationEnd.participant", 0);
                if ((endHandle != null) && (endHandle.getChildCount() > 0)) {
                    name = endHandle.getChildAt(0).getAttribute("xmi.idref", (String) null);
                }
            }
            return name;
        }
        return null;
    }

    @Override
    public String nameFor(DiagramElementBuilder handler, Diagram2 diagram, DiagramContext scope) {
        // A graph edge stands for the association, any other view for the class itself.
        if (handler.getNode().getTagName().equals("UML:GraphEdge")) {
            associationEdge = handler;
            return "Association";
        }
        classifierEdge = handler;
        return super.nameFor(handler, diagram, scope);
    }

    @Override
    public ModelElement3 resolveInContext(DiagramImporter element, DiagramElementBuilder handler, DiagramContext scope) {
        // A graph edge gets no model element from the class lookup, so the edge is not treated as
        // a view of the classifier.
        if (element.getSourceNode().getTagName().equals("UML:GraphEdge")) {
            return null;
        }
        return super.resolveInContext(element, handler, scope);
    }

    @Override
    protected void resolveReferences(DiagramContext modelElements) {
        ModelElement3 element = getElement();
        if ((element != null) && (!element.isDeleted())) {
            XmlElement node = getHandle();
            XmlElement connection = AssociationImporter.getConnection(node);

            // The ends are read in document order: the first becomes From and the second becomes
            // To. An end that does not resolve to a Classifier is not added, and the checks below
            // turn that into an error.
            if ((connection != null) && (connection.countChildren("UML:AssociationEnd") == 2)) {
                Iterator iterator = connection.getChildrenNamed("UML:AssociationEnd");
                AssociationLink association = (AssociationLink) element.getModelRepository().createElement("Association");
                modelElements.markDirty(association);
                ModelElement3 end1 = resolveEnd((XmlElement) iterator.next(), modelElements);

                ModelElement3 end2 = resolveEnd((XmlElement) iterator.next(), modelElements);
                if ((end1 instanceof Classifier)) {
                    association.getFrom().add((Classifier) end1);
                }
                if ((end2 instanceof Classifier)) {
                    association.getTo().add((Classifier) end2);
                }

                // Each failure path deletes the half-built association and clears this importer's
                // element; the class element itself is not deleted here. An unresolved end is
                // reported to the context only. A refused From or To is reported to the
                // repository, and also to the context when both sides were refused.
                if ((end1 == null) || (end2 == null)) {
                    modelElements.addError(new ImportError(association, modelElements.getProject().getElementFactory(), node));
                    association.delete(null);
                    setElement(null);
                } else if ((association.getFromModelElement() == null) && (association.getToModelElement() == null)) {
                    ImportError error = new ImportError(association, modelElements.getProject().getElementFactory(), 2, " does not allow set From/To model to " + ImportError.describe(end1) + " and " + ImportError.describe(end2) + ".", getHandle());
                    error.addFrom(end1);
                    error.addTo(end2);
                    modelElements.getRepository().addError(error);
                    modelElements.addError(error);
                    association.delete(null);
                    setElement(null);
                } else if (association.getFromModelElement() == null) {
                    ImportError error = new ImportError(association, modelElements.getProject().getElementFactory(), 2, " does not allow set From model to " + ImportError.describe(end1) + ".", getHandle());
                    error.addFrom(end1);
                    modelElements.getRepository().addError(error);
                    association.delete(null);
                    setElement(null);
                } else if (association.getToModelElement() == null) {
                    ImportError error = new ImportError(association, modelElements.getProject().getElementFactory(), 2, " does not allow set To model to " + ImportError.describe(end2) + ".", getHandle());
                    error.addTo(end2);
                    modelElements.getRepository().addError(error);
                    association.delete(null);
                    setElement(null);
                } else {
                    // Success path. The new relationship ties the association to this node's
                    // element, and the cast requires that element to be a Classifier.
                    Association4 associationClass = (Association4) element.getModelRepository().createElement("AssociationClass");
                    modelElements.markDirty(associationClass);
                    associationClass.setAssociationLink(association);
                    associationClass.setClassifier((Classifier) element);

                    this.association = association;
                    this.associationClass = associationClass;

                    // The edge figure receives the association. If an anchor placement can be
                    // created for it, a cache-reset callback is queued in the context.
                    if ((associationEdge != null) && ((associationEdge.getElement() instanceof AssociationConnectionFigure))) {
                        AssociationConnectionFigure connectionFigure = (AssociationConnectionFigure) associationEdge.getElement();
                        connectionFigure.setAssociation(this.association);
                        AnchorPlacement anchor = AnchorPlacement.create(connectionFigure, modelElements.isRegisteredView(connectionFigure));
                        if (anchor != null) {
                            modelElements.addCallback(new CacheResetListener(anchor));
                        }
                        if ((classifierEdge != null) && ((classifierEdge.getElement() instanceof ClassNode))) {
                            Diagram2 diagram = connectionFigure.getDiagram();
                            // The association class view is keyed by the edge identifier plus
                            // "_associationClass", so edge "E7" gives "E7_associationClass". A
                            // view already found under that key in the diagram is reused;
                            // otherwise a new one is created and registered. bindView then records
                            // the view under the key.
                            String key = associationEdge.getIdentifier() + "_associationClass";

                            AssociationClassView view = (AssociationClassView) modelElements.findViewByName(diagram, key);

                            if (view == null) {
                                view = (AssociationClassView) diagram.newElement("AssociationClass");
                                modelElements.addRegisteredView(view);
                            }
                            view.setRelationship(this.associationClass);
                            view.setConnectionFigure(connectionFigure);
                            view.setClassNode((ClassNode) classifierEdge.getElement());
                            // refresh runs only after the relationship, the connection figure and
                            // the class node are all set on the view.
                            view.refresh();
                            AnchorPlacement associationClassAnchor = AnchorPlacement.create(view, modelElements.isRegisteredView(view));

                            if (associationClassAnchor != null) {
                                modelElements.addCallback(new CacheResetListener(associationClassAnchor));
                            }
                            modelElements.bindView(view, key);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves one end using the same two sources as resolveEndName: findParticipantId first, then
     * the first idref under UML:AssociationEnd.participant. Returns null when neither yields an id
     * or when the id is not in the context.
     */
    private ModelElement3 resolveEnd(XmlElement handle, DiagramContext modelElements) {
        String id = AssociationImporter.findParticipantId(handle);
        if (id != null) {
            return modelElements.findModel(id);
        }
        XmlElement participant = handle.getChild("UML:AssociationEnd.participant", 0);
        if ((participant != null) && (participant.getChildCount() > 0)) {
            id = participant.getChildAt(0).getAttribute("xmi.idref", (String) null);
            if (id != null) {
                return modelElements.findModel(id);
            }
        }
        return null;
    }

    /**
     * Null until resolveReferences has linked both ends.
     */
    public Association2 getAssociation() {
        return this.association;
    }

    public Relationship2 getAssociationClass() {
        return this.associationClass;
    }
}
