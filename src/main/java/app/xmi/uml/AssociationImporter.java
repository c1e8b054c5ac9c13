/*
 * Imports UML association-like XMI elements, such as UML:Association and UML:Aggregation, as model
 * links in two phases. createCore builds the model element and reads both ends, keeping the
 * participant ids, the XML end elements and any referenced-attribute ids in fields.
 * resolveReferences later uses those fields on the same instance to bind the ends to classifiers
 * and to attach the referenced attributes. If either end stays unbound, it deletes the
 * association. Ends come from getConnection and getEnds, and each path requires exactly two of
 * them, taking the first as "from" and the second as "to"; linkEnds is static so other importers
 * can share the binding and error reporting.
 */
package app.xmi.uml;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.AbstractionInterface;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.ArrowStyleFactory;
import app.model.Classifier;
import app.model.CommunicationConnection;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.model.Qualifier;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.report.ImportError;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.NameResolver;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import model.typeref.TypeReferenceHelper;

public class AssociationImporter extends ModelElementImporter implements AbstractionInterface, NameResolver {

    /**
     * Element type passed to createForHandle. createCore switches it to "Link" when an end points
     * at an instance, and nothing resets it, so later imports through the same instance also
     * create links.
     */
    private String kind;
    /**
     * Participant ids of the first and second end, filled by createCore and resolved in
     * resolveReferences; they stay null when the element has no pair of ends.
     */
    private String fromName, toName;
    /**
     * Model ends of the created association, kept so that resolveReferences can set
     * "referencedAttribute" on them.
     */
    private RelationshipEnd2 fromEnd, toEnd;
    /**
     * XML end elements handed to linkEnds so that stereotypes and sub-diagrams can be read for
     * each bound end.
     */
    private XmlElement fromElement, toElement;
    /**
     * Ids from XMI.extension/referenceAttribute of each end, or null. They are set only in the
     * same block that sets fromEnd and toEnd, so those ends exist whenever an id is non-null.
     */
    private String fromAttributeId, toAttributeId;

    public AssociationImporter() {
        super();
        this.kind = "Association";
    }

    public AssociationImporter(String kind) {
        super();
        this.kind = kind;
    }

    /**
     * Returns the participant id of the first end rather than a readable name; getLabel below
     * returns the second end's id.
     */
    public String getDisplayName(XmlElement xmlElement,
                                 DiagramContext context) {
        return participantName(xmlElement, true);
    }

    public String getLabel(XmlElement xmlElement,
                           DiagramContext context) {
        return participantName(xmlElement, false);
    }

    /**
     * Gives null unless the element has a connection with exactly two ends. For example, a
     * connection holding three UML:AssociationEnd children yields null for both display name and
     * label.
     */
    private String participantName(XmlElement link,
                                   boolean isFrom) {
        XmlElement conn = getConnection(link);

        if(conn != null) {
            XmlElement[] eles = getEnds(conn);

            if(eles != null && eles.length == 2) {
                return getParticipantId(eles[isFrom ? 0 : 1]);
            }
        }

        return null;
    }

    /**
     * Runs before the core element exists and imports only the first qualifier under the
     * association's own XMI.extension. A missing extension or qualifier is skipped without error.
     */
    @Override
    protected void prepare(XmlElement xmlElement,
                           DiagramContext context) {
        // add qualifiers
Qualifier:
        {
            XmlElement xmiExtEle = xmlElement.getChild("XMI.extension", 0);

            if(xmiExtEle == null) {
                break Qualifier;
            }

            XmlElement xmiQualifierEle = xmiExtEle.getChild("qualifier", 0);

            if(xmiQualifierEle == null) {
                break Qualifier;
            }

            context.getImporter().importElement(xmiQualifierEle, context);
        }
    }

    /**
     * Picks the element kind, creates the element, then imports its ends: fully for Association2,
     * and only as participant ids for Relationship2. The ids and end elements it stores are what
     * resolveReferences works from.
     */
    @Override
    protected ModelElement3 createCore(XmlElement xmlElement,
                                       ModelElement3 parent,
                                       ModelProperty parentProperty,
                                       DiagramContext context) {
InvocationExtension:
        {
            // The instance check below runs only when checkVersion("6.2.0", context) returns true;
            // otherwise kind stays as constructed.
            if((!context.getImporter()
                .checkVersion("6.2.0", context))) {
                break InvocationExtension;
            }

            // If either end points to an instance, the association is imported as a link
            XmlElement xmlConn = getConnection(xmlElement);

            if(xmlConn == null) {
                break InvocationExtension;
            }

            XmlElement[] xmlEles = getEnds(xmlConn);

            if(xmlEles == null || xmlEles.length != 2) {
                break InvocationExtension;
            }

            // Stops at the first end whose participant already resolves to an
            // InstanceSpecificationHandler, so one instance end is enough to import the whole
            // association as a link.
            for(int i = 0; i < 2; i++) {
                String id = getParticipantId(xmlEles[i]);

                if(id != null) {
                    ModelElement3 ele = context.resolveModelOf(id);

                    if(ele instanceof InstanceSpecificationHandler) {
                        this.kind = "Link";
                        break;
                    }
                }
            }
        }


        // Kind must be final here, because createAssociation passes it to createForHandle.
        ModelElement3 link = createAssociation(xmlElement,
                parent,
                parentProperty,
                context);
        // Registering the element now lets resolveReferences fetch it through getElement.
        setElement(link);

        if(link instanceof Association2) {
            Association2 c = (Association2)link;
            XmlElement conn = getConnection(xmlElement);

EndsExtension:
            {
                if(conn == null) {
                    break EndsExtension;
                }

                XmlElement[] eles = getEnds(conn);

                if(eles == null || eles.length != 2) {
                    break EndsExtension;
                }

                // The from fields must be set before the aggregation block below, which compares
                // aggregateEnd with fromElement's and toElement's xmi.id.
                this.fromElement = eles[0];
                this.fromEnd = c.getFrom();
                this.fromName = importEnd(this.fromElement,
                        this.fromEnd,
                        context);
                this.fromAttributeId = referenceAttributeId(this.fromElement);
                this.toElement = eles[1];
                this.toEnd = c.getTo();
                this.toName = importEnd(this.toElement,
                        this.toEnd,
                        context);
                this.toAttributeId = referenceAttributeId(this.toElement);

                // set aggregation or composition on the aggregate end
AggregationOrCompositeImplied:
                {
                    // Only UML:Aggregation carries aggregateEnd. Example: aggregateEnd="e2" with
                    // the second end's xmi.id "e2" marks the "to" end; an id matching neither end
                    // leaves both ends unchanged.
                    if(!xmlElement.getTagName()
                            .equals("UML:Aggregation")) {
                        break AggregationOrCompositeImplied;
                    }

                    if(!(c instanceof AssociationLink)) {
                        break AggregationOrCompositeImplied;
                    }

                    AssociationLink link2 = (AssociationLink)c;
                    String endId = xmlElement.getAttribute("aggregateEnd",
                            "");
                    AssociationEnd2 end = null;

                    if(endId.equals(this.fromElement.getAttribute("xmi.id",
                            (String)null))) {
                        end = link2.getFrom();
                    }
                    else if(endId.equals(this.toElement.getAttribute("xmi.id",
                            (String)null))) {
                        end = link2.getTo();
                    }

                    if(end == null) {
                        break AggregationOrCompositeImplied;
                    }

                    ArrowStyleFactory style;
                    // isComposite defaults to false, so an aggregation without the attribute gets
                    // AGGREGATION rather than COMPOSITE.
                    if(xmlElement.getBooleanAttribute("isComposite",
                            false)) {
                        style = ArrowStyleFactory.COMPOSITE;
                    }
                    else {
                        style = ArrowStyleFactory.AGGREGATION;
                    }
                    end.setAggregation(style);
                }
            }
        }
        else if(link instanceof Relationship2) {
            Relationship2 c = (Relationship2)link;
            XmlElement conn = getConnection(xmlElement);

            if(conn != null) {
                XmlElement[] eles = getEnds(conn);
EndsExtension2:
                {
                    if(eles == null || eles.length != 2) {
                        break EndsExtension2;
                    }

                    this.fromName = getParticipantId(eles[0]);
                    this.toName = getParticipantId(eles[1]);
                }
            }
        }

        return link;
    }

    /**
     * Creates the element of the current kind under the XMI id read from the element. It then
     * applies base properties and the extension values isDerived and ormAssociationDetail. It can
     * return null when createForHandle does.
     */
    ModelElement3 createAssociation(XmlElement xmlElement,
                                            ModelElement3 parent,
                                            ModelProperty parentProperty,
                                            DiagramContext context) {
        XmiImporter xi = context.getImporter();
        ModelElement3 link = createForHandle(xmlElement,
                this.kind,
                UseCaseXmiReader.readId(xmlElement),
                context,
                parent,
                parentProperty,
                this);

        // link can be null here. The OrmDetail step further down is skipped for a null link.
        if(link != null) {
            UseCaseXmiReader.readBaseProperties(xmlElement,
                    link,
                    context);
        }

        // The extension elements
ExtensionElements:
        {
            XmlElement xmiExtEle = TypeReferenceHelper.getExtension(xmlElement);

            if(xmiExtEle != null) {
                // isDerived is read only for AssociationLink; its "value" attribute falls back to
                // the link's current flag when absent.
                if(link instanceof AssociationLink) {
                    AssociationLink link2 = (AssociationLink)link;
IsDerived:
                    {
                        XmlElement isDerivedEle = xmiExtEle.getChild("isDerived",
                                0);

                        if(isDerivedEle == null) {
                            break IsDerived;
                        }

                        boolean b = isDerivedEle.getBooleanAttribute("value",
                                link2.isDerived());
                        link2.setDerived(b);
                    }
                }

OrmDetail:
                {
                    XmlElement ormDetailEle = xmiExtEle.getChild("ormAssociationDetail",
                            0);

                    if (ormDetailEle == null || link == null) {
                        break OrmDetail;
                    }

                    // The ORM detail is imported as a child bound to the link's "ormDetail"
                    // property and stored as a composite of the link.
                    link.setModelPropertyAsCompositeMetaModelElement("ormDetail",
                            xi.importChild(ormDetailEle,
                            null,
                            link.getModelPropertyByName("ormDetail"),
                            context).getResult());
                }
            }
        }

        return link;
    }

    /**
     * Copies one XML end's data onto the model end in a fixed sequence and returns the end's
     * participant id. The id is registered first so that references to the end's xmi.id can
     * resolve to endRe.
     */
    private String importEnd(XmlElement end,
                             RelationshipEnd2 endRe,
                             DiagramContext context) {
EndId:
        {
            String id = context.readElementId(end);

            if(id == null) {
                break EndId;
            }

            context.registerElement(endRe,
                    id);
        }

        // The base UML element properties
BaseUMLProperites:
        {
            UseCaseXmiReader.readBaseProperties(end,
                    endRe,
                    context);
        }

Description:
        {
            UseCaseXmiReader.readDescription(end,
                    endRe);
        }

Navigable:
        {
            // Only UML:NavigableEnd sets "navigable" to 0; UML:AssociationEnd leaves the property
            // as created.
            if(end.getTagName().equals("UML:NavigableEnd")) {
                endRe.setModelPropertyAsInt("navigable",
                        0);
            }
        }

Role:
        {
            UseCaseXmiReader.readRole(end,
                    endRe);
        }

Multiplicity:
        {
            // Both the AssociationEnd and TypedElement multiplicity paths are passed, so either
            // form of the XMI can supply the multiplicity.
            String[] paths = {
                              "UML:AssociationEnd.multiplicity",
                              "UML:TypedElement.multiplicity",
                              };
            UseCaseXmiReader.readMultiplicities(end,
                    endRe,
                    paths,
                    context);
        }

RedefineProperties:
        {
            UseCaseXmiReader.readRedefinedProperties(end,
                    endRe);
        }

Interface:
        {
            importInterfaces(end,
                    endRe,
                    context);
        }

LinkType:
        {
            TypeReferenceHelper.readTypeReference(end,
                    endRe,
                    "type",
                    context);
        }

        // The extension elements
XmiExt:
        {
            XmlElement xmiExtEle = end.getChild("XMI.extension",
                    0);

            if(xmiExtEle == null) {
                break XmiExt;
            }

Qualifier:
            {
                XmlElement xmiQualifierEle = xmiExtEle.getChild("qualifier",
                        0);

                if(xmiQualifierEle == null) {
                    break Qualifier;
                }

                // Qualifiers and getter/setter flags exist only on AssociationEnd2; for other end
                // types these blocks are skipped.
                if(!(endRe instanceof AssociationEnd2)) {
                    break Qualifier;
                }

                AssociationEnd2 ae = (AssociationEnd2)endRe;
                ElementBuilder b = context.getImporter().importChild(xmiQualifierEle,
                        null,
                        ae.getModelPropertyByName("qualifier"),
                        context);
                ModelElement3 ele = null;

                if(b != null) {
                    ele = b.getResult();
                }

                // The imported child is set as qualifier only when it is a Qualifier; a null
                // builder or another result is ignored.
                if(ele instanceof Qualifier) {
                    ae.setQualifier((Qualifier)ele);
                }
            }

GetterSetter:
            {
                if(!(endRe instanceof AssociationEnd2)) {
                    break GetterSetter;
                }

                AssociationEnd2 ae = (AssociationEnd2)endRe;
                XmlElement getterEle = xmiExtEle.getChild("hasGetter",
                        0);

                if(getterEle != null) {
                    // hasGetter and hasSetter read xmi.value and fall back to the end's current
                    // flag when the attribute is missing.
                    boolean b = getterEle.getBooleanAttribute("xmi.value",
                            ae.hasGetter());
                    ae.setHasGetter(b);
                }

                XmlElement setterEle = xmiExtEle.getChild("hasSetter",
                        0);

                if(setterEle != null) {
                    boolean b = setterEle.getBooleanAttribute("xmi.value",
                            ae.hasSetter());
                    ae.setHasSetter(b);
                }
            }
        }

        // The extension elements
ExtensionElements:
        {
            // A second extension lookup goes through TypeReferenceHelper.getExtension, unlike the
            // direct XMI.extension child read above.
            XmlElement xmiExtEle = TypeReferenceHelper.getExtension(end);

            if(xmiExtEle != null) {
OrmDetail:
                {
                    XmlElement ormDetailEle = xmiExtEle.getChild("ormAssociationEndDetail",
                            0);

                    if(ormDetailEle == null) {
                        break OrmDetail;
                    }

                    endRe.setModelPropertyAsCompositeMetaModelElement("ormDetail",
                            context.getImporter()
                            .importChild(ormDetailEle,
                            null,
                            endRe.getModelPropertyByName("ormDetail"),
                            context)
                            .getResult());
                }
            }
        }

        return getParticipantId(end);
    }

    /**
     * Instance hook over the static lookup, called for every end in this class.
     */
    protected String getParticipantId(XmlElement endRoleEle) {
        return findParticipantId(endRoleEle);
    }

    /**
     * Tries the "participant" attribute first. Next it tries xmi.idref of a UML:Classifier under
     * UML:AssociationEnd.participant, or else the first child there that has an xmi.idref. The
     * "type" attribute comes last. Example: an end with only type="C1" yields "C1".
     */
    public static String findParticipantId(XmlElement endRoleEle) {
        String id = endRoleEle.getAttribute("participant",
                (String)null);

        if(id == null) {
            XmlElement participantEle = endRoleEle.getChild("UML:AssociationEnd.participant",
                    0);

            if(participantEle != null) {
                XmlElement clsEle = participantEle.getChild("UML:Classifier",
                        0);

                if(clsEle != null) {
                    id = clsEle.getAttribute("xmi.idref",
                            (String)null);
                }
                else {
                    Iterator it = participantEle.childIterator();

                    if(it != null) {
                        while(id == null && it.hasNext()) {
                            clsEle = (XmlElement)it.next();
                            id = clsEle.getAttribute("xmi.idref",
                                    (String)null);
                        }
                    }
                }
            }
        }

        if(id == null) {
            id = endRoleEle.getAttribute("type",
                    (String)null);
        }

        return id;
    }

    /**
     * Returns null when either XMI.extension or its referenceAttribute child is missing.
     */
    private String referenceAttributeId(XmlElement endEle) {
        String id = null;

        XmlElement xmiExtEle = endEle.getChild("XMI.extension",
                0);

        if(xmiExtEle != null) {
            XmlElement refEle = xmiExtEle.getChild("referenceAttribute",
                    0);

            if(refEle != null) {
                id = refEle.getAttributeValue("xmi.idref");
            }
        }

        return id;
    }

    /**
     * Binds the ends recorded by createCore. For Association2, when both ends resolve, it attaches
     * the referenced attributes; otherwise it deletes the association and clears the element. For
     * Relationship2, it sets a classifier on each side whose name resolves to a Classifier.
     */
    @Override
    public void resolveReferences(DiagramContext context) {
        ModelElement3 link = getElement();

        if(link instanceof Association2) {
            Association2 ald = (Association2)link;

            if(ald != null) {
                linkEnds(ald,
                        getHandle(),
                        this.fromName,
                        this.fromElement,
                        this.toName,
                        this.toElement,
                        context,
                        this);

                // Referenced attributes are attached only after both ends are bound; unknown
                // attribute ids are skipped.
                if(ald.getFromModelElement() != null &&
                        ald.getToModelElement() != null) {
FromAttribute:
                    {
                        if(this.fromAttributeId != null) {
                            ModelElement3 attr = context.lookupElement(this.fromAttributeId);

LinkAttr:
                            {
                                if(attr == null) {
                                    break LinkAttr;
                                }

                                this.fromEnd.setModelPropertyAsMetaModelElement("referencedAttribute",
                                        attr);
                            }
                        }
                    }

ToAttribute:
                    {
                        if(this.toAttributeId != null) {
                            ModelElement3 attr = context.lookupElement(this.toAttributeId);

LinkAttr:
                            {
                                if(attr == null) {
                                    break LinkAttr;
                                }

                                this.toEnd.setModelPropertyAsMetaModelElement("referencedAttribute",
                                        attr);
                            }
                        }
                    }
                }
                else {
                    // Clearing the element after delete keeps a half-bound association from
                    // surviving the import.
                    ald.delete(null);
                    setElement((ModelElement3)null);
                }
            }
        }
        else if(link instanceof Relationship2) {
            Relationship2 r = (Relationship2)link;

FromName:
            {
                if(this.fromName == null) {
                    break FromName;
                }

                ModelElement3 umlClass = context.resolveElement(this.fromName,
                        this,
                        r);

                if(umlClass instanceof Classifier) {
                    r.setFromClassifier((Classifier)umlClass);
                }
            }

ToName:
            {
                if(this.toName == null) {
                    break ToName;
                }

                ModelElement3 umlClass = context.resolveElement(this.toName,
                        this,
                        r);

                if(umlClass instanceof Classifier) {
                    r.setToClassifier((Classifier)umlClass);
                }
            }
        }
    }

    /**
     * Same as the full overload with consistency checking on.
     */
    public static void linkEnds(Association2 ald,
                                XmlElement xmlAssociationEle,
                                String fromName,
                                XmlElement fromEle,
                                String toName,
                                XmlElement toEle,
                                DiagramContext context,
                                ModelElementImporter lifeLineImporter) {
        linkEnds(ald,
                xmlAssociationEle,
                fromName,
                fromEle,
                toName,
                toEle,
                context,
                lifeLineImporter,
                true);
    }

    /**
     * Resolves each name through context.resolveElement and sets it as the end's model element
     * only when it is a Classifier. Stereotypes and sub-diagrams are read only when an XML end is
     * given. It then reports an ImportError when the binding is incomplete.
     */
    public static void linkEnds(Association2 ald,
                                XmlElement xmlAssociationEle,
                                String fromName,
                                XmlElement fromEle,
                                String toName,
                                XmlElement toEle,
                                DiagramContext context,
                                ModelElementImporter lifeLineImporter,
                                boolean checkConsistence) {
        if(ald != null) {
            ModelElement3 fromType = null, toType = null;

FromModelElement:
            {
                if(fromName == null) {
                    break FromModelElement;
                }

                ModelElement3 ret = context.resolveElement(fromName,
                        lifeLineImporter,
                        ald);
                fromType = ret;

                if(ret != null && ret instanceof Classifier) {
                    ald.getFrom()
                            .setModelElement((Classifier)ret);

                    // A qualifier with at least one Attribute child is also added as a child of a
                    // PackageElement participant.
                    if(ald.getFrom() instanceof AssociationEnd2 &&
                            ret instanceof PackageElement) {
                        Qualifier q = ((AssociationEnd2)ald.getFrom()).getQualifier();

                        if(q != null && q.childrenCount("Attribute") > 0) {
                            ret.addChild(q);
                        }
                    }

InternalStereotype:
                    {
                        if(fromEle == null) {
                            break InternalStereotype;
                        }

                        importStereotypeIds(fromEle,
                                ald.getFrom(),
                                context,
                                lifeLineImporter);
                    }

SubDiagram:
                    {
                        if(fromEle == null) {
                            break SubDiagram;
                        }

                        addSubDiagrams(fromEle,
                                ald.getFrom(),
                                context);
                    }
                }
            }

ToModelElement:
            {
                if(toName == null) {
                    break ToModelElement;
                }

                ModelElement3 ret = context.resolveElement(toName,
                        lifeLineImporter,
                        ald);
                toType = ret;

                if(ret != null && ret instanceof Classifier) {
                    ald.getTo()
                            .setModelElement((Classifier)ret);

                    if(ald.getTo() instanceof AssociationEnd2 &&
                            ret instanceof PackageElement) {
                        Qualifier q = ((AssociationEnd2)ald.getTo()).getQualifier();

                        if(q != null && q.childrenCount("Attribute") > 0) {
                            ret.addChild(q);
                        }
                    }

InternalStereotype:
                    {
                        if(toEle == null) {
                            break InternalStereotype;
                        }

                        importStereotypeIds(toEle,
                                ald.getTo(),
                                context,
                                lifeLineImporter);
                    }

SubDiagram:
                    {
                        if(toEle == null) {
                            break SubDiagram;
                        }

                        addSubDiagrams(toEle,
                                ald.getTo(),
                                context);
                    }
                }
            }

            // If a name was null or did not resolve, an error is added when checkConsistence is
            // on. A CommunicationConnection is spared only if both its ends still hold model
            // elements.
            if(fromType == null || toType == null) {
                if(checkConsistence) {
                    if(!(ald instanceof CommunicationConnection) ||
                            ald.getFromModelElement() == null ||
                            ald.getToModelElement() == null) {
                        XmiImporter importer = context.getImporter();
                        ImportError err = new ImportError(ald,
                                context.getProject()
                                .getName(),
                                xmlAssociationEle);
                        importer.addError(err);
                    }
                }
            }
            else {
                // Both names resolved but an end stayed unset. For example, a name resolving to a
                // non-Classifier leaves getFromModelElement null, giving the "does not allow set
                // From model" error with that type.
                if(ald.getFromModelElement() == null &&
                        ald.getToModelElement() == null) {
                    XmiImporter importer = context.getImporter();
                    ImportError err = new ImportError(ald,
                            context.getProject()
                            .getName(),
                            2,
                            " does not allow set From/To model to " +
                            ImportError.describe(fromType) + " and " +
                            ImportError.describe(toType) + ".",
                            xmlAssociationEle);
                    err.setFromElement(fromType);
                    err.setToElement(toType);
                    importer.addError(err);
                }
                else if(ald.getFromModelElement() == null) {
                    XmiImporter importer = context.getImporter();
                    ImportError err = new ImportError(ald,
                            context.getProject()
                            .getName(),
                            2,
                            " does not allow set From model to " +
                            ImportError.describe(fromType) + ".",
                            xmlAssociationEle);
                    err.setFromElement(fromType);
                    importer.addError(err);
                }
                else if(ald.getToModelElement() == null) {
                    XmiImporter importer = context.getImporter();
                    ImportError err = new ImportError(ald,
                            context.getProject()
                            .getName(),
                            2,
                            " does not allow set To model to " +
                            ImportError.describe(toType) + ".",
                            xmlAssociationEle);
                    err.setToElement(toType);
                    importer.addError(err);
                }
            }
        }
    }

    // end id of an association link. [0] - from end; [1] - to end
    public static String[] endIds(XmlElement link) {
        // Returns null unless the connection has exactly two ends.
        XmlElement conn = getConnection(link);

        if(conn != null) {
            XmlElement[] endEles = getEnds(conn);

            if(endEles != null && endEles.length == 2) {
                String[] endIds = new String[2];

                endIds[0] = endEles[0].readAttribute("xmi.id");
                endIds[1] = endEles[1].readAttribute("xmi.id");

                return endIds;
            }
        }

        return null;
    }

    /**
     * Prefers UML:Association.connection and falls back to UML:Association.end; returns null if
     * neither exists.
     */
    public static final XmlElement getConnection(XmlElement ele) {
        XmlElement conn = ele.getChild("UML:Association.connection",
                0);

        if(conn == null) {
            conn = ele.getChild("UML:Association.end",
                    0);
        }

        return conn;
    }

    /**
     * The interfaces that specify the end (UML:AssociationEnd.specification): each referenced
     * classifier that the import knows is added to the end's "interfaceSpecifiers".
     */
    private void importInterfaces(XmlElement end,
            RelationshipEnd2 endRe,
            DiagramContext context) {
        XmlElement specification = end.getChild("UML:AssociationEnd.specification", 0);
        if(specification == null) {
            return;
        }
        for(Iterator it = specification.getChildren(); it.hasNext();) {
            String ref = ((XmlElement)it.next()).getAttribute("xmi.idref", (String)null);
            // References without xmi.idref, unknown ids and non-Classifier results are skipped.
            ModelElement3 specifier = ref == null ? null : context.findModel(ref);
            if(specifier instanceof Classifier) {
                endRe.getModelPropertyAsMetaModelElementCollection("interfaceSpecifiers", true)
                        .addMetaModelElement(specifier);
            }
        }
    }

    /**
     * Collects all UML:AssociationEnd children first and then all UML:NavigableEnd children, so
     * with mixed tags the result order is not document order. The result is an empty array when
     * neither tag is present.
     */
    private static XmlElement[] getEnds(XmlElement conn) {
        Collection ends = new ArrayList();
        Iterator it1 = conn.getChildren("UML:AssociationEnd");

        while(it1.hasNext()) {
            ends.add(it1.next());
        }

        Iterator it2 = conn.getChildren("UML:NavigableEnd");

        while(it2.hasNext()) {
            ends.add(it2.next());
        }

        XmlElement[] eles = new XmlElement[ends.size()];
        ends.toArray(eles);

        return eles;
    }
}
