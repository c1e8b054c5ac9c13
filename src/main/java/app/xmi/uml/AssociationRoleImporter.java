/*
 * Imports UML association roles, whose connection holds exactly two UML:AssociationEndRole
 * children, as links. The model type depends on the diagrams the element has been added to.
 * onHandlerAdded records those diagram types, so it must run before createCore for the choice to
 * take effect. createCore reads both ends and keeps their participant ids. resolveReferences binds
 * them through AssociationImporter.linkEnds and deletes the link if either end stays unbound.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.model.AbstractionInterface;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.NameResolver;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;

public class AssociationRoleImporter extends ModelElementImporter implements AbstractionInterface, NameResolver {

    private String fromName;
    private String toName;
    private boolean communicationDiagram = false;
    private boolean otherDiagram = false;

    public final String getDisplayName(XmlElement xmlElement, DiagramContext context) {
        return participantName(xmlElement, true);
    }

    public final String getLabel(XmlElement xmlElement, DiagramContext context) {
        return participantName(xmlElement, false);
    }

    /**
     * Looks up the participant in this order: the "participant" attribute, the "type" attribute,
     * then the UML:Classifier child or first child of UML:AssociationEnd.participant. Because
     * "type" comes before the child here, an end with type="T" and a participant child referencing
     * "C" yields "T" here, while AssociationImporter.findParticipantId yields "C".
     */
    private String participantName(XmlElement link, boolean isFrom) {
        XmlElement conn = link.getChild("UML:Association.connection", 0);

        if (conn != null && conn.countChildren("UML:AssociationEndRole") == 2) {//there must be two end roles
            XmlElement endRole = conn.getChild("UML:AssociationEndRole", isFrom ? 0 : 1);
            String id = endRole.getAttribute("participant", (String) null);

            if (id == null) {
                id = endRole.getAttribute("type", (String) null);
            }

            if (id == null) {
                XmlElement participantEle = endRole.getChild("UML:AssociationEnd.participant", 0);
                if (participantEle != null) {
                    XmlElement clsEle = participantEle.getChild("UML:Classifier", 0);
                    if (clsEle == null) {
                        if (participantEle.getChildCount() > 0) {
                            clsEle = participantEle.getChildAt(0);
                        }
                    }
                    if (clsEle != null) {
                        id = clsEle.getAttribute("xmi.idref", (String) null);
                    }
                }
            }

            return id;
        }

        return null;
    }

    @Override
    protected void prepare(XmlElement xmlElement, DiagramContext context) {
    }

    /**
     * Each diagram sets exactly one of the two flags, so an element shown in both diagram kinds
     * ends with both set.
     */
    @Override
    protected void onHandlerAdded(DiagramElementBuilder elementEditorHandler) {
        super.onHandlerAdded(elementEditorHandler);
        String diagramType = elementEditorHandler.getDiagram().getType();
        if (diagramType.equals("CommunicationDiagram")) {
            this.communicationDiagram = true;
        } else {
            this.otherDiagram = true;
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement,
            ModelElement3 parent,
            ModelProperty parentProperty,
            DiagramContext context) {
        ModelElement3 link = createLink(xmlElement,
                parent,
                parentProperty,
                context);
        Association2 ald = (Association2) link;
        XmlElement conn = xmlElement.getChild("UML:Association.connection", 0);

        // The iterator yields the roles in child order, so the first becomes the "from" end and
        // the second the "to" end.
        if (conn != null && conn.countChildren("UML:AssociationEndRole") == 2) {
            Iterator it = conn.getChildren("UML:AssociationEndRole");
            this.fromName = importEnd((XmlElement) it.next(),
                    ald.getFrom(),
                    context);
            this.toName = importEnd((XmlElement) it.next(),
                    ald.getTo(),
                    context);
        }

        return link;
    }

    private ModelElement3 createLink(XmlElement xmlElement,
            ModelElement3 parent,
            ModelProperty parentProperty,
            DiagramContext context) {
        String elementType;
        // "Association" is chosen only when no communication diagram was seen and some other
        // diagram was. Both flags true, or neither set, gives "InteractionLifeLineLink".
        if ((!this.communicationDiagram) && this.otherDiagram) {
            elementType = "Association";
        } else {
            elementType = "InteractionLifeLineLink";
        }
        ModelElement3 link = createForHandle(xmlElement,
                elementType,
                UseCaseXmiReader.readId(xmlElement),
                context,
                parent,
                parentProperty,
                this);

        if (link != null) {
            UseCaseXmiReader.readBaseProperties(xmlElement,
                    link,
                    context);

        }

        return link;
    }

    private String importEnd(XmlElement end,
            RelationshipEnd2 endRe,
            DiagramContext context) {
        // The base UML element properties
        BaseUMLProperites:
        {
            UseCaseXmiReader.readBaseProperties(end,
                    endRe,
                    context);
        }//base UML element properties

        //description
        Description:
        {
            UseCaseXmiReader.readDescription(end, endRe);
        }

        Role:
        {
            UseCaseXmiReader.readRole(end, endRe);
        }

        //
        // Multiplicity
        //
        Multiplicity:
        {
            // Only the AssociationEnd multiplicity path is read here, unlike AssociationImporter.
            String path = "UML:AssociationEnd.multiplicity";
            UseCaseXmiReader.readMultiplicity(end,
                    endRe,
                    path,
                    context);
        }//Multiplicity

        String name = end.getAttribute("participant", (String) null);
        if (name == null) {
            name = end.getAttribute("type", (String) null);
        }
        if (name == null) {
            XmlElement participantEle = end.getChild("UML:AssociationEnd.participant", 0);
            if (participantEle != null) {
                XmlElement clsEle = participantEle.getChild("UML:Classifier", 0);
                if (clsEle == null) {
                    if (participantEle.getChildCount() > 0) {
                        clsEle = participantEle.getChildAt(0);
                    }
                }
                if (clsEle != null) {
                    name = clsEle.getAttribute("xmi.idref", (String) null);
                }
            }
        }

        return name;
    }

    @Override
    public void resolveReferences(DiagramContext context) {
        Association2 ald = (Association2) getElement();
        if (ald != null) {

            // Passing null XML ends makes linkEnds skip stereotype and sub-diagram import for both
            // ends.
            AssociationImporter.linkEnds(ald,
                    getHandle(),
                    this.fromName,
                    null,
                    this.toName,
                    null,
                    context,
                    this);

            // A link with either end unbound is deleted and cleared, just like an association in
            // AssociationImporter.
            if (ald.getFromModelElement() == null || ald.getToModelElement() == null) {
                ald.delete(null);
                setElement((ModelElement3) null);
            }
        }
    }
}
