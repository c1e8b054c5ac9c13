package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RelationshipEnd2;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

/**
 * The type of importer for InteractionLifeLineLink elements.
 */
public class InteractionLifeLineLinkHandler extends ModelElementImporter
{
    // need to cache the source and target end IDs for later resolution.
    private String sourceEndId;
    private String targetEndId;

    /**
     * @return the value of the sourceEndId
     */
    protected final String getSourceEndId()
    {
        return sourceEndId;
    }

    /**
     * @return the value of the targetEndId
     */
    protected final String getTargetEndId()
    {
        return targetEndId;
    }

    /**
     * Expected override.
     */
    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context)
    {
    }

    /**
     * Expected override.
     */
    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty targetProp,
            DiagramContext context)
    {
        return createLink(handle, owner, targetProp, context);
    }

    /**
     * Creates the element for the LifeLine Link tag and caches the ids of its link ends.
     */
    private ModelElement3 createLink(XmlElement handle, ModelElement3 owner, ModelProperty targetProp,
            DiagramContext context)
    {
        ModelElement3 element = createForHandle(handle, "InteractionLifeLineLink",
                XmiPropertyReader.peekName(handle), context, owner, targetProp, this);

        if (element != null)
        {
            XmiPropertyReader.readName(handle, element, context);

            XmiPropertyReader.readBooleanProperty(handle, element, "Foundation.Core.GeneralizableElement.isAbstract",
                    "abstract");
            XmiPropertyReader.readBooleanProperty(handle, element, "Foundation.Core.GeneralizableElement.isRoot", "root");
            XmiPropertyReader.readBooleanProperty(handle, element, "Foundation.Core.GeneralizableElement.isLeaf", "leaf");

            // read the two association ends of the "connection" settings.
            Association2 association = (Association2) element;
            XmlElement endsHandle = handle.getChild("Foundation.Core.Association.connection", 0);
            // Ends are only read when exactly two AssociationEnd children exist; the first goes to
            // the from end and the second to the to end.
            if (endsHandle != null && endsHandle.countChildren("Foundation.Core.AssociationEnd") == 2)
            {
                Iterator endsIter = endsHandle.getChildrenNamed("Foundation.Core.AssociationEnd");
                readAssociationEnd((XmlElement) endsIter.next(), association.getFrom(), context);
                readAssociationEnd((XmlElement) endsIter.next(), association.getTo(), context);
            }

            XmlElement linkEndHandle = handle.getChild("Behavioral_Elements.Common_Behavior.Link.connection", 0);
            // Exactly two link ends are required; with any other count no end ids are cached and
            // finish will delete the link.
            if (linkEndHandle != null && linkEndHandle.countChildren("Behavioral_Elements.Common_Behavior.LinkEnd") == 2)
            {
                Iterator endsIter = linkEndHandle.getChildrenNamed("Behavioral_Elements.Common_Behavior.LinkEnd");
                // Each holder receives the association end id that its link end points to, used
                // below to decide direction.
                String[] holder = new String[1];
                String[] holder2 = new String[1];
                String firstId = readLinkEndId((XmlElement) endsIter.next(), holder);
                String secondId = readLinkEndId((XmlElement) endsIter.next(), holder2);

                // if we do not find the Ids, don't even bother.
                if (firstId != null && secondId != null)
                {
                    // need to figure out which way we are running. The only way to do this
                    // is to follow the various references to ensure which thing comes from
                    // where.
                    Association2 link = (Association2) element;
                    XmlElement assocHandle = handle.getChild("Behavioral_Elements.Common_Behavior.Link.association", 0);
                    String[] endIds = null;
                    if (assocHandle != null)
                    {
                        XmlElement elem = assocHandle.getChild("Foundation.Core.Association", 0);
                        if (elem != null)
                        {
                            endIds = AssociationReader.endIds(elem);
                        }
                    }
                    // the order is reversed when the first link end refers to the
                    // association's second end.
                    if (endIds == null || !endIds[1].equals(holder[0]))
                    {
                        sourceEndId = firstId;
                        targetEndId = secondId;
                    } else
                    {
                        // reverse order.
                        sourceEndId = secondId;
                        targetEndId = firstId;
                    }
                }
            }
        }

        return element;
    }

    /**
     * Reads the properties of an association end handle onto the given end.
     */
    private void readAssociationEnd(XmlElement handle, RelationshipEnd2 endProxy, DiagramContext context)
    {
        XmiPropertyReader.readName(handle, endProxy, context);
        XmiPropertyReader.readNavigable(handle, endProxy);
        XmiPropertyReader.readAggregation(handle, endProxy);
        // The multiplicity tag name is passed explicitly because the reader is shared with other
        // element kinds.
        XmiPropertyReader.readMultiplicity(handle, endProxy, "Foundation.Core.AssociationEnd.multiplicity", context);

    }

    /**
     * Reads the instance id of a link end and the id of the association end it refers to.
     * 
     * @param linkEnd
     *            link end handle
     * @param endId
     *            one-element array receiving the association end id of the link end.
     * @return the instance id of the link end.
     */
    private String readLinkEndId(XmlElement linkEnd, String[] endId)
    {
        String instanceId = null;
        XmlElement sInst = linkEnd.getChild("Behavioral_Elements.Common_Behavior.LinkEnd.instance", 0);
        if (sInst != null)
        {
            sInst = sInst.getChildAt(0);
            if (sInst != null)
            {
                instanceId = sInst.getAttribute("xmi.idref", (String) null);
            }
        }
        String associationId = null;
        XmlElement linkAssociation = linkEnd.getChild("Behavioral_Elements.Common_Behavior.LinkEnd.associationEnd", 0);
        if (linkAssociation != null)
        {
            linkAssociation = linkAssociation.getChildAt(0);
            if (linkAssociation != null)
            {
                associationId = linkAssociation.getAttribute("xmi.idref", (String) null);
            }
        }

        // store the association Id in this way so that adjacent functions can get it.
        endId[0] = associationId;
        return instanceId;
    }

    /**
     * Expected override.
     */
    @Override
    protected void finish(DiagramContext context)
    {
        // this is here in case the creation failed for some reason, we do not need to bother
        // with connecting the element.
        Association2 element = (Association2) getElement();
        if (element != null)
        {
            // sourceEndId and targetEndId are determined in createLink.
            AssociationReader.connectEnds(element, getHandle(), sourceEndId, null, targetEndId, null, context, this);
            // A link missing either end is deleted and cleared so no half-connected link stays in
            // the model.
            if (element.getFromModelElement() == null || element.getToModelElement() == null)
            {
                element.delete(null);
                // we need to delete anything that couldn't be created -- in case we made the thing, but didn't finish
                setElement(null);
            }
        }
    }
}
