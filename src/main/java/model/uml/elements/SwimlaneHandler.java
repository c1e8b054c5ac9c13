/*
 * Maps an activity's children in a fixed order: an optional swimlane from the Swimlane extension,
 * then group elements, then nodes, then edges, so partitions are created before nodes and edges.
 * addChildElements stores the ids listed under the extension's horizontalPartitions,
 * verticalPartitions and childs in three NameList fields and keeps the swimlane and its XML.
 * resolveReferences later reads those fields to attach the partitions and children it finds to the
 * swimlane, and then finishes it. ActivityPartition groups not registered as BPLane or BPPool are
 * placed in a swimlane rather than directly under the activity. setBehaviorConditions builds the
 * precondition, postcondition and body texts of ActivityElement2 activities from matching child
 * elements.
 */
package model.uml.elements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import app.bpmn.mapping.ElementConverter;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.ElementImporter;
import app.uml.mapping2.ActivityHandler;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import app.xmi.util2.XmiValues;
import app.model.ActivityElement2;
import app.model.ActivityPartition;
import app.model.ModelElement3;
import app.model.ModelPackage;
import app.xml.XmlElement;
import bpmn.lane.ModelNameProvider;
import importer.core.NameList;
import xmi.model2.XmiPropertyIo;

/**
 * maps activities, supporting swimlanes nested in other swimlanes:
 * a swimlane is created from the non-standard <Swimlane> extension,
 * activity partitions that are no lane or pool are placed in a swimlane,
 * remaining <group> elements are created under the activity
 */
public class SwimlaneHandler extends ActivityHandler
{

    /**
     * Assigned only when the Swimlane extension produced a model element. The three NameList
     * fields and swimlaneElement are set in the same branch, so they are non-null whenever this
     * is; resolveReferences skips all linking while it is null.
     */
    private ModelPackage swimlane = null;

    /**
     * Partition ids gathered in addChildElements and looked up only in resolveReferences, after
     * every group has been created.
     */
    private NameList horizontalPartitions, verticalPartitions;

    /**
     * Ids of elements of any type that become children of the swimlane.
     */
    private NameList childPartitions;

    /**
     * The extension's Swimlane element, kept so that finishElement can run on it after the links
     * are made.
     */
    private XmlElement swimlaneElement;

    /**
     * The XmlElement handled creates children under modelElement: map these (and their children) to XmiResolver
     *
     * @param xmlElement   XmlElement
     * @param modelElement ModelElement3
     * @param context      DiagramContext
     */
    @Override
    protected void addChildElements(XmlElement xmlElement, ModelElement3 modelElement, DiagramContext context)
    {
        // The repository that resolves the groups, nodes and edges below, each into its chosen
        // owner.
        XmiImporter xmiImporter = context.getRepository();

        // The swimlane that receives partition groups; it stays null unless the extension creates
        // one or a partition group needs one.
        ModelElement3 childModel = null;

        // use non-standard extension to check whether we shall create a swimlane
        XmlElement extension = XmiUtil.getExtension(xmlElement);

        if (extension != null)
        {
            // This local shadows the field of the same name; the field is assigned at the end of
            // this branch.
            XmlElement swimlaneElement = extension.getChild("Swimlane", 0);

            if (swimlaneElement != null)
            {
                String strSwimlaneId = context.getBindingId(swimlaneElement);

                // The swimlane is created as an ActivitySwimlane2 owned by the activity, with no
                // owning property and an anchor name read from the activity's own XML.
                childModel = createForHandle(xmlElement, "ActivitySwimlane2", XmiPropertyIo.readAnchorName(xmlElement, context), context, modelElement, null, this);

                if (childModel != null)
                {
                    ElementImporter resolver = new ElementImporter();

                    resolver.setElement(childModel);

                    // The swimlane is registered under the Swimlane element's binding id, so
                    // lookups of that id reach the new model element.
                    context.getRepository().registerElement(strSwimlaneId, resolver, context);

                    // The name comes from the Swimlane element, not from the activity.
                    XmiPropertyIo.importName(swimlaneElement, childModel, context);

                    // postpone resolving references until the partitions have been created
                    horizontalPartitions = new NameList();

                    // nestedPartitionNames is an alias pointed at each list in turn, so adding to
                    // it fills the field it currently points to.
                    NameList nestedPartitionNames = horizontalPartitions;
                    XmlElement elem = swimlaneElement.getChild("horizontalPartitions", 0);

                    if (elem != null)
                    {
                        Iterator iter = elem.getChildren("partition");

                        while (iter.hasNext())
                        {
                            // Partition entries without an idref attribute are skipped.
                            String strIds = ((XmlElement) iter.next()).getAttribute("idref", (String) null);

                            if (strIds != null)
                            {
                                nestedPartitionNames.addName(strIds);
                            }
                        }
                    }

                    verticalPartitions = new NameList();

                    nestedPartitionNames = verticalPartitions;
                    elem = swimlaneElement.getChild("verticalPartitions", 0);

                    if (elem != null)
                    {
                        Iterator iter = elem.getChildren("partition");

                        while (iter.hasNext())
                        {
                            String strIds = ((XmlElement) iter.next()).getAttribute("idref", (String) null);

                            if (strIds != null)
                            {
                                nestedPartitionNames.addName(strIds);
                            }
                        }
                    }

                    childPartitions = new NameList();

                    nestedPartitionNames = childPartitions;
                    // Children are listed under a "childs" element as "child" entries, each read
                    // through its idref like the partitions.
                    elem = swimlaneElement.getChild("childs", 0);

                    if (elem != null)
                    {
                        Iterator iter = elem.getChildren("child");

                        while (iter.hasNext())
                        {
                            String strIds = ((XmlElement) iter.next()).getAttribute("idref", (String) null);

                            if (strIds != null)
                            {
                                nestedPartitionNames.addName(strIds);
                            }
                        }
                    }

                    // initElement runs on the extension element and the swimlane here;
                    // finishElement runs on the same pair in resolveReferences.
                    initElement(swimlaneElement, childModel, context);

                    // The cast relies on createForHandle returning a ModelPackage for the
                    // ActivitySwimlane2 type.
                    swimlane = (ModelPackage) childModel;

                    this.swimlaneElement = swimlaneElement;
                }
            }
        }

        Iterator iter = xmlElement.getChildren("group");

        if (iter != null)
        {
            while (iter.hasNext())
            {
                XmlElement elem = (XmlElement) iter.next();
                // By default a group goes under the activity; only partitions that are not lanes
                // or pools are redirected.
                ModelElement3 container = modelElement;

                // check on uml:type
                if ("uml:ActivityPartition".equals(elem.getAttributeValue("xmi:type")))
                {
                    // noLane stays true when the partition has no xmi:id, has no registered
                    // builder, its builder is not a ModelNameProvider, or its name provider is
                    // missing or of another type; for example, a builder whose provider type is
                    // BPPool keeps the partition under the activity.
                    boolean noLane = true;

                    // check on the type of the element registered for the partition
                    String strPartitionId = elem.getAttribute("xmi:id", (String) null);

                    if (strPartitionId != null)
                    {
                        ElementBuilder builder = context.findElementByName(strPartitionId);

                        if (builder instanceof ModelNameProvider)
                        {
                            ElementConverter nameProvider = ((ModelNameProvider) builder).getNameProvider();

                            if (nameProvider != null)
                            {
                                if ("BPLane".equals(nameProvider.getTypeName()) || "BPPool".equals(nameProvider.getTypeName()))
                                {
                                    noLane = false;
                                }
                            }
                        }
                    }

                    // if no lane or pool
                    if (noLane)
                    {
                        // reuse root swimlane if any initialized from <Swimlane> extension
                        if (childModel == null)
                        {
                            // reuse an existing swimlane of the owner, else create one
                            if (modelElement != null)
                            {
                                // The first existing ActivitySwimlane2 child of the activity is
                                // reused. Once childModel is set, every later partition group goes
                                // into the same swimlane.
                                ModelElement3[] array = modelElement.toChildrenArray("ActivitySwimlane2");

                                if (array != null && array.length > 0)
                                {
                                    childModel = array[0];
                                }
                                else
                                {
                                    // The new swimlane is marked dirty and bound under its own id,
                                    // so later lookups by that id find it.
                                    childModel = modelElement.createChild("ActivitySwimlane2");

                                    context.markDirty(childModel);

                                    context.bindModel(childModel, childModel.getId());
                                }
                            }

                            // Reached only when there is no activity element to own the swimlane.
                            if (childModel == null)
                            {
                                // without an owner, create a free swimlane
                                childModel = context.getProject().getModel().createElement("ActivitySwimlane2");
                                context.markDirty(childModel);

                                context.bindModel(childModel, childModel.getId());
                            }
                        }

                        container = childModel;
                    }
                }

                // Groups are resolved with no owning property; container is either the activity or
                // the chosen swimlane.
                xmiImporter.resolveOwnedElement(elem, container, null, context);
            }
        }

        // All nodes are resolved before any edge.
        String[] strings = new String[2];
        strings[0] = "node";
        strings[1] = "edge";

        // create nodes and edges after the groups
        for (int j = 0; j < strings.length; j++)
        {
            iter = xmlElement.getChildren(strings[j]);

            if (iter != null)
            {
                while (iter.hasNext())
                {
                    // Nodes and edges are always owned by the activity itself, never by the
                    // swimlane.
                    xmiImporter.resolveOwnedElement((XmlElement) iter.next(), modelElement, null, context);
                }
            }
        }
    }

    /**
     * resolve model elements associated with XML
     *
     * @param context DiagramContext
     */
    @Override
    protected void resolveReferences(DiagramContext context)
    {
        // The base references are resolved first; the swimlane links below are added on top of
        // them.
        super.resolveReferences(context);

        if (swimlane != null)
        {
            // after children have either been created by reading from XML or found
            // based on UUID, establish relation dictated by XmlElement being parsed
            ModelPackage nestedPartitions = swimlane;

            // A null names array counts as empty, as in the two loops that follow.
            String[] nestedPartitionNames = horizontalPartitions.getNames();
            int nSize = (nestedPartitionNames == null) ? 0 : nestedPartitionNames.length;

            for (int i = 0; i < nSize; i++)
            {
                ModelElement3 nestedPartition = context.findModel(nestedPartitionNames[i]);

                // Ids that do not resolve, or that resolve to something other than an
                // ActivityPartition, are skipped.
                if (nestedPartition != null && nestedPartition instanceof ActivityPartition)
                {
                    nestedPartitions.getHorizontalPartitions().addPartition((ActivityPartition) nestedPartition);
                }
            }

            nestedPartitionNames = verticalPartitions.getNames();
            nSize = (nestedPartitionNames == null) ? 0 : nestedPartitionNames.length;

            for (int i = 0; i < nSize; i++)
            {
                ModelElement3 nestedPartition = context.findModel(nestedPartitionNames[i]);

                if (nestedPartition != null && nestedPartition instanceof ActivityPartition)
                {
                    nestedPartitions.getVerticalPartitions().addPartition((ActivityPartition) nestedPartition);
                }
            }

            nestedPartitionNames = childPartitions.getNames();
            nSize = (nestedPartitionNames == null) ? 0 : nestedPartitionNames.length;

            for (int i = 0; i < nSize; i++)
            {
                ModelElement3 nestedPartition = context.findModel(nestedPartitionNames[i]);

                // Unlike the partition lists, child ids are accepted for any element type the
                // context returns.
                if (nestedPartition != null)
                {
                    nestedPartitions.addChild(nestedPartition);
                }
            }

            // This completes the initElement call made on the same Swimlane element in
            // addChildElements.
            finishElement(swimlaneElement, nestedPartitions, context);
        }
    }

    /**
     * set <body>, preconditions, postconditions on activity
     *
     * @param xmlElement XmlElement
     * @param modelElement ModelElement3
     * @param context DiagramContext
     */
    @Override
    protected void setBehaviorConditions(XmlElement xmlElement, ModelElement3 modelElement, DiagramContext context)
    {
        // Only ActivityElement2 activities get the concatenated texts; any other element falls
        // back to the base handling.
        if (modelElement instanceof ActivityElement2)
        {
            ActivityElement2 activity = (ActivityElement2) modelElement;
            // Each call passes the current value as its default, so an activity with no matching
            // constraints keeps what it already had.
            activity.setPrecondition(buildSpecificationText(xmlElement, "precondition", "precondition", activity.getPrecondition()));
            activity.setPostcondition(buildSpecificationText(xmlElement, "postcondition", "postcondition", activity.getPostcondition()));
            activity.setBody(buildSpecificationText(xmlElement, "body", "body", activity.getBody()));
        }
        else
        {
            super.setBehaviorConditions(xmlElement, modelElement, context);
        }
    }

    /**
     * returns concatenated specifications of tagged preconditions/Postconditions
     *
     * @param xmlElement XmlElement holding <tagName> elements
     * @param umlType String
     * @param tagName String
     * @param defaultValue String
     * @return String
     */
    private String buildSpecificationText(XmlElement xmlElement, String umlType, String tagName, String defaultValue)
    {
        StringBuffer strBuffer = new StringBuffer(64);

        // The attribute named by tagName lists the ids of constraint elements whose specifications
        // are also collected.
        String[] strings = XmiValues.getTokenValues(xmlElement, tagName);
        Collection taggedValues;

        if (strings != null && strings.length > 0)
        {
            // The token array is wrapped as a list so that contains can test each child's id.
            taggedValues = Arrays.asList(strings);
        }
        else
        {
            taggedValues = new ArrayList();
        }

        // scan constraints directly contained in context element
        Iterator iter = xmlElement.getAllChildren();

        if (iter != null)
        {
            String lineSeperator = System.getProperty("line.separator");

            // index into it (start at 1st one)
            while (iter.hasNext())
            {
                XmlElement subNode = (XmlElement) iter.next();
                // A child without an xmi:id gets "-1" here, so in practice it is selected only by
                // its tag name.
                String id = subNode.getAttribute("xmi:id", "-1");

                // A child is selected if its tag name equals umlType or its id appears in the
                // attribute list; selected children are taken in iteration order.
                if ((subNode.getTagName().equals(umlType)) || taggedValues.contains(id))
                {
                    XmlElement specificationElem = subNode.getChild("specification", 0);

                    if (specificationElem != null)
                    {
                        String strCondition = XmiValues.getTextValue(specificationElem, null);

                        if (strCondition != null)
                        {
                            // Two texts are separated by two line separators, which leaves a blank
                            // line between them; for example, "a > 0" and "b > 0" become "a > 0",
                            // an empty line, then "b > 0".
                            if (strBuffer.length() > 0)
                            {
                                strBuffer.append(lineSeperator);
                                strBuffer.append(lineSeperator);
                            }

                            strBuffer.append(strCondition);
                        }
                    }
                }
            }
        }

        // An empty buffer returns the default, so the field is not cleared when nothing matches.
        return (strBuffer.length() > 0) ? strBuffer.toString() : defaultValue;
    }

}
