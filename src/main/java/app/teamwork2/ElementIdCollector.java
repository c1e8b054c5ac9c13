/*
 * Computes, once per instance, the ordered set of ids that belong to a selection of diagrams,
 * diagram elements and model elements. It walks outward from the selection, following references
 * between them. collectIds runs three walks in a fixed order: processes, then nodes, then model
 * elements. The walks share visitedIds, which ends cycles and repeat visits, and collectedIds,
 * which keeps ids unique in first-seen order. collectProcess, collectNode and collectElement call
 * one another recursively. isInNodeSet and isInRootSet check membership in lazily cached id sets
 * built from the constructor's arrays, so connectors and relationships are pulled in only when
 * their far end was part of the original selection. The result array is cached, so later calls
 * return it without walking again.
 */
package app.teamwork2;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import app.util.Logger;
import app.project.Project2;
import app.model.HttpHeaderElement;
import app.model.HttpHeaderStereotype;
import app.model.ActorReference;
import app.model.AttributeLink;
import app.model.Activity;
import app.model.DiagramContainer;
import app.model.ChartRelationship;
import app.model.PackageElement;
import app.model.CombinedFragment;
import app.model.ValueSpecification;
import app.model.ElementList;
import app.model.ClassifierRole;
import app.model.Column;
import app.model.ForeignKeyConstraint;
import app.model.ColumnConstraintSet;
import app.model.ClassElement;
import app.model.ProcessReference;
import v.model.Association2;
import app.model.Classifier;
import app.model.InstanceSpecElement;
import app.model.Lifeline;
import app.model.ActionElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.Operation;
import app.model.Parameter;
import app.model.ModelRelationship;
import app.model.RelationshipEnd2;
import app.model.Slot;
import app.model.SlotCollection;
import app.model.RegionMapping;
import app.model.ActionCall;
import app.model.ActivationOwner;
import app.model.Port;
import app.model.AssociationEnd3;
import app.diagram.ChartDiagramUI;
import app.view.CommunicationDiagram;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.diagram.ComponentDescriptor;
import app.model.DocumentElement;
import app.view.DiagramNode;
import bpel.generated.DefinitionRef;
import app.shapes.PolylineShape;
import app.shapes.ActionWidget;
import app.view.ShapeElement;
import app.view.PartitionShape;
import app.view.EmbeddedShape;
import app.view.AttributePresentation;
import app.view.BpelActivityShape;
import app.shapes.LabelNode;
import app.view.NestedShape;
import app.view.ParameterShape;
import app.shapes.ActivationView;
import app.shape.NamedNode;
import app.shapes.CompartmentShape;
import app.shapes.LaneElement;
import app.ast.OperationNode;
import app.view.PartitionRegion;
import app.view.SubPartitionShape;
import app.view.AttachedShape;

/**
    <CODE>ElementIdCollector</CODE> collects the Id of the <CODE>ModelElement</CODE>'s,
    <CODE>DiagramElement</CODE>'s and processes that 
    should be added to a hierarchical add operation.
*/

public class ElementIdCollector
{
    //==================================================
    // Constants

    private static final Map idPropertyMap = new HashMap();

    static {
        // Maps a model property name to the repository element type to collect when an element
        // carries that property. For example, an element with "actorID" set brings in the first
        // "GeneratedActorIDs" element found in its repository.
        idPropertyMap.put("requirementID", "GeneratedReqIDs");
        idPropertyMap.put("useCaseID", "GeneratedUseCaseIDs");
        idPropertyMap.put("actorID", "GeneratedActorIDs");
        idPropertyMap.put("bpmnId", "GeneratedBPIDs");
    }

    /**
     * Keys of idPropertyMap in HashMap iteration order, which is not insertion order.
     * collectElement checks them in this order and stops at the first property present, so this
     * order decides which property wins when an element has several.
     */
    private static final String[] idPropertyNames = (String[])idPropertyMap.keySet().toArray(new String[idPropertyMap.keySet().size()]);

    /**
     * Properties whose meta model element values are followed from every model element that
     * collectElement visits.
     */
    private static final String[] projectPropertyNames = new String[] {"pmDifficulty", "pmDiscipline", "pmIteration", "pmPhase", "pmPriority", "pmStatus", "pmVersion"};

    //==================================================
    // Variables

    private Project2 repository;
    /**
     * The selection being collected. Any of these arrays may be null: the collect methods return
     * at once on a null array, and isInNodeSet and isInRootSet then answer false.
     */
    private Diagram2[] processes;
    private DiagramElement[] nodes;
    private ModelElement3[] modelElements;
    /**
     * A LinkedHashSet ignores duplicate ids and keeps first-added order, so the result lists ids
     * in walk order, with the selected processes and what they reach first.
     */
    private Collection collectedIds = new LinkedHashSet();
    /**
     * Ids already walked, checked before any recursion so that cycles end, for example a connector
     * that leads back to the node it came from. One set serves processes, diagram elements and
     * model elements alike, so an id already seen as one kind stops the walk of any other object
     * with the same id.
     */
    private Collection visitedIds = new HashSet();
    /**
     * Stays null until the first collectIds call and holds its result afterwards.
     */
    private String[] collectedIdArray;

    /**
     * Lazily built id caches for isInNodeSet and isInRootSet. They stay null until the first
     * membership test and are never rebuilt.
     */
    private HashSet nodeIdCache;
    private HashSet rootIdCache;

    //==================================================
    // Public constructor

    public ElementIdCollector(Project2 repository, Diagram2[] processes, DiagramElement[] nodes, ModelElement3[] modelElements)
    {
        // No walking happens here; everything is deferred to the first collectIds call.
        this.repository = repository;
        this.processes = processes;
        this.nodes = nodes;
        this.modelElements = modelElements;
    }

    /**
     * Returns the ids of the selection together with everything reachable from it under the rules
     * of the collect methods.
     */
    public String[] collectIds()
    {
        // A second call returns the same array, so changes made to the model after the first call
        // are not reflected.
        if(collectedIdArray != null)
            return collectedIdArray;

        // The order of these three walks fixes the order of ids in the result. It also decides
        // which walk first reaches a shared element, and so which rules, such as the selection
        // checks in collectNode, apply to it.
        collectProcesses(processes);
        collectNodes(nodes);
        collectElements(modelElements);

        // Stores the array before returning it, so the cache check above holds from now on.
        return collectedIdArray = (String[])collectedIds.toArray(new String[collectedIds.size()]);
    }

    //==================================================
    // Private methods

    private void addId(String id)
    {
        // An id reached both through collectElementTree and through the visited walk is added once.
        collectedIds.add(id);        
    }

    /**
     * Adds the whole subtree without consulting or updating visitedIds, so collectElement still
     * follows the references of these elements when it reaches them later.
     */
    private void collectElementTree(ModelElement3 modelElement)
    {
        // Null children are skipped, so a sparse child iterator does not stop the recursion.
        if(modelElement != null)
        {
            // Depth-first: each parent's id is added before its descendants' ids.
            addId(modelElement.getId());

            for(Iterator iterator = modelElement.childIterator(); iterator.hasNext(); )
                collectElementTree((ModelElement3)iterator.next());
        }
    }

    /**
     * Each entry goes through collectProcess, which skips null entries and processes already
     * visited.
     */
    private void collectProcesses(Diagram2[] processes)
    {
        if(processes == null)
            return;

        for(int i = 0; i < processes.length; i++)
            collectProcess(processes[i]);
    }

    /**
     * Adds the process id, then every diagram element it contains, then the model elements or
     * diagrams its kind refers to.
     */
    private void collectProcess(Diagram2 process)
    {
        if(process == null)
            return;

        String processId = process.getId();
        // Marking the process visited before its elements are walked keeps any element that leads
        // back to this process from starting a second walk of it.
        if(visitedIds.contains(processId))
            return;

        visitedIds.add(processId);
        addId(processId);        

        // Sending every diagram element through collectNode means a selected diagram also brings
        // in all model elements shown on it.
        collectNodes(process.getDiagramElements());                

        if(process instanceof DefinitionRef)
        {
            // For a DefinitionRef with a target name, only the first "WSDLContainer" element in
            // the repository is consulted, and the child that getChildById returns for that name
            // is collected. If the lookup finds nothing, the resulting null is ignored.
            String wsdlTgName = ((DefinitionRef)process).getWsdlTargetName();
            if(wsdlTgName != null)
            {
                Iterator iterator = process.getOwner().getProject().getModelRepository().modelElementIterator("WSDLContainer");
                if(iterator != null && iterator.hasNext())
                    collectElement(((ModelElement3)iterator.next()).getChildById(wsdlTgName));
            }
        }
        else if(process instanceof ComponentDescriptor)
            collectElement(((ComponentDescriptor)process).getModelElement(false));
        else if(process instanceof CommunicationDiagram)
            collectElement(((CommunicationDiagram)process).getModelElement(false));
        else if(process instanceof DocumentElement)
        {
            // A DocumentElement brings in the whole subtree of its linked model element through
            // collectElementTree. That adds ids without following their references at this point;
            // an id that is not found adds nothing.
            String ModelElementId = ((DocumentElement)process).getModelElementId();
            if(ModelElementId != null)
            {
                ModelElement3 ModelElement = process.getOwner().getProject().getModelRepository().findModelElement(ModelElementId);
                if(ModelElement != null)
                    collectElementTree(ModelElement);
            }
        }
        else if(process instanceof ChartDiagramUI)
        {
            // Both the source and target diagrams of a chart diagram are walked recursively.
            // visitedIds ends the loop when two charts refer to each other.
            collectProcesses(((ChartDiagramUI)process).getSourceDiagrams());
            collectProcesses(((ChartDiagramUI)process).getTargetDiagrams());
        }
    }                

    /**
     * Each name is resolved with findModelElement on the project's model repository. An unresolved
     * name yields null, which collectElement ignores.
     */
    private void collectByName(String[] names)
    {
        if(names == null)
            return;

        ModelRepository2 repository = this.repository.getModelRepository();
        for(int i = 0; i < names.length; i++)
            collectElement(repository.findModelElement(names[i]));
    }

    /**
     * Same as collectByName, but resolves each entry with findModelElementByAlias.
     */
    private void collectByAlias(String[] aliases)
    {
        if(aliases == null)
            return;

        ModelRepository2 repository = this.repository.getModelRepository();
        for(int i = 0; i < aliases.length; i++)
            collectElement(repository.findModelElementByAlias(aliases[i]));
    }

    /**
     * Lookup ids are resolved only within the given process, which must be non-null whenever the
     * array is non-null.
     */
    private void collectProcessLookups(String[] processLookups, Diagram2 itsProcess)
    {
        if(processLookups == null)
            return;

        for(int i = 0; i < processLookups.length; i++)
            collectNode(itsProcess.getDiagramElementById(processLookups[i]));
    }

    /**
     * Null entries are ignored by collectNode.
     */
    private void collectNodes(DiagramElement[] diagramElements)
    {
        if(diagramElements == null)
            return;

        for(int i = 0; i < diagramElements.length; i++)
            collectNode(diagramElements[i]);
    }        

    /**
     * Adds a diagram element, its model element, and the related diagram elements chosen by its
     * kind. Only selected nodes spread to what is attached to them, which keeps the walk from
     * covering a whole diagram.
     */
    private void collectNode(DiagramElement diagramElement)
    {
        if(diagramElement == null)
            return;

        String diagramElementId = diagramElement.getId();
        if(visitedIds.contains(diagramElementId))
            return;

        // Marked visited before any recursion, because connectors and parents found below lead
        // straight back to this element.
        visitedIds.add(diagramElementId);
        addId(diagramElementId);

        // The model element behind every visited diagram element is always collected, whether or
        // not the diagram element was selected.
        collectElement(diagramElement.getModelElement());

        // Attached nodes and process lookups are followed only for a selected node, a partition
        // nested in a selected partition, or any element whose shape type is "BPPool". Elements
        // reached indirectly stop here.
        if(isInNodeSet(diagramElement) || "BPPool".equals(diagramElement.getShapeType()))
        {
            DiagramNode[] connectors = diagramElement.toAttachedNodeArray();
            if(connectors != null)
            {
                // For each attached node, the node itself and both of its linked elements are
                // collected. collectNode ignores null ends.
                for(int i = 0; i < connectors.length; i++)
                {
                    DiagramNode connector = connectors[i];

                    collectNode(connector);
                    collectNode(connector.getFirstLinkedElement());
                    collectNode(connector.getSecondLinkedElement());
                }
            }
            // process lookup...

            if(diagramElement instanceof ShapeElement)
            {
                // Process lookup ids are resolved within the diagram that holds this element.
                String[] processLookups = ((ShapeElement)diagramElement).getProcessLookups();
                if(processLookups != null)
                    collectProcessLookups(processLookups, diagramElement.getDiagram());
            }        
        }

        // Special handling for nodes that always get imported with their parents
        if(diagramElement instanceof LaneElement ||
           diagramElement instanceof NamedNode ||
           diagramElement instanceof CompartmentShape ||
           diagramElement instanceof NestedShape ||
           diagramElement instanceof PartitionShape ||
           diagramElement instanceof SubPartitionShape ||
           diagramElement instanceof LabelNode ||
           diagramElement instanceof AttributePresentation ||
           diagramElement instanceof AttachedShape ||
           diagramElement instanceof EmbeddedShape)
        {
            // Finds the parent with a linear scan of every element in the diagram, comparing each
            // one's children to this element by identity. The scan stops at the first match, so
            // its cost grows with the diagram's size.
            Diagram2 process = diagramElement.getDiagram();
            DiagramElement parentNode = null;

            for(Iterator iterator = process.diagramElementIterator(); iterator.hasNext() && parentNode == null; )
            {
                DiagramElement itsElement = (DiagramElement)iterator.next();
                // Skips the element itself, so it is never taken as its own parent.
                if(diagramElement != itsElement)
                {
                    for(Iterator iterator2 = itsElement.childElementIterator(); iterator2.hasNext(); )
                    {                                    
                        if((DiagramElement)iterator2.next() == diagramElement)
                        {
                            parentNode = itsElement;
                            break;
                        }
                    }
                }
            }

            // If no element contains this one, nothing is added. A parent of one of these kinds
            // repeats the search for its own parent, climbing the nesting chain.
            if(parentNode != null)
                collectNode(parentNode);
        }

        if(diagramElement instanceof Connector)
        {
            Connector connector = (Connector)diagramElement;

            // Both pairs of end accessors are followed, so the ends are collected whichever pair a
            // connector fills.
            collectNode(connector.getToElement());
            collectNode(connector.getFromElement());

            collectNode(connector.getTarget());
            collectNode(connector.getSource());

            // special handling for activity connector's (Handle lazy import of node references).
            if(diagramElement instanceof PolylineShape)
            {
                // For a PolylineShape the model element must be an ActionElement. The cast and the
                // calls below have no null check.
                ActionElement action = (ActionElement)((PolylineShape)diagramElement).getModelElement();
                Diagram2 process = ((PolylineShape)diagramElement).getDiagram();

                // special code to add start and end nodes on activity transitions even if they are not
                // part of the selected diagram elements.
                collectNode(process.findDiagramElement(action.getSourceElement()));
                // findDiagramElement may return null when the end is not shown on this diagram;
                // collectNode ignores that.
                collectNode(process.findDiagramElement(action.getTargetElement()));
            }
        }
        else if(diagramElement instanceof DiagramNode)
        {
            // Connectors touching this node are collected only when their other end is a selected
            // node, so selecting two nodes brings the connector between them but not connectors to
            // unselected neighbours.
            DiagramNode node = (DiagramNode)diagramElement;

            // target connectors
            for(Iterator iterator = node.targetConnectorIterator(); iterator != null && iterator.hasNext(); )
            {
                Connector connector = (Connector)iterator.next();
                // Skipping connectors already visited avoids a pointless call for the connector
                // that led to this node.
                if(visitedIds.contains(connector.getId()))
                    continue;

                DiagramElement startNode = connector.getSource();
                // Falls back to the from element when the connector has no source set.
                if(startNode == null)
                    startNode = connector.getFromElement();

                if(isInNodeSet(startNode))
                    collectNode(connector);
            }

            // source connectors
            for(Iterator iterator = node.sourceConnectorIterator(); iterator != null && iterator.hasNext(); )
            {
                Connector connector = (Connector)iterator.next();
                if(visitedIds.contains(connector.getId()))
                    continue;

                DiagramElement endNode = connector.getTarget();
                // Falls back to the to element when the connector has no target set.
                if(endNode == null)
                    endNode = connector.getToElement();

                if(isInNodeSet(endNode))
                    collectNode(connector);
            }

            // special handling for action widgets (interactions)
            if(diagramElement instanceof ActionWidget)
            {
                ActionWidget sendMessage = (ActionWidget)diagramElement;
                Diagram2 process = sendMessage.getDiagram();
                // An ActionWidget's model element must be a Lifeline. Each activation the lifeline
                // owns is mapped to its diagram element in the same diagram and collected;
                // activations with no diagram element give null and are ignored.
                Lifeline lifeline = (Lifeline)sendMessage.getModelElement();

                ActivationOwner activationOwner = lifeline.getActivations();
                if(activationOwner != null)
                {
                    for(Iterator iterator = activationOwner.metaModelElementIterator(); iterator.hasNext(); )
                    {
                        DiagramElement activation = process.findDiagramElement((ModelElement3)iterator.next());
                        collectNode(activation);
                    }
                }
            }
            // special handling for activation views (interactions).
            else if(diagramElement instanceof ActivationView)
            {
                // Scans every "InteractionLifeLine" element in the diagram and collects each
                // lifeline whose activations contain this view's model element. Each lifeline's
                // model element must be a Lifeline.
                DiagramElement[] lifeLines = diagramElement.getDiagram().toDiagramElementArray("InteractionLifeLine");
                if(lifeLines != null)
                {
                    ModelElement3 modelElement = diagramElement.getModelElement();
                    for(int i = 0; i < lifeLines.length; i++)
                    {
                        DiagramElement lifeLine = lifeLines[i];
                        ActivationOwner activationOwner = ((Lifeline)lifeLine.getModelElement()).getActivations();
                        if(activationOwner != null && activationOwner.containsMetaModelElement(modelElement))
                        {                                    
                            collectNode(lifeLine);
                        }
                    }                            
                }
            }
            else if(diagramElement instanceof PartitionRegion)
            {
                PartitionRegion partitionRegion = (PartitionRegion)diagramElement;

                String[] lHorizontalPartitionIds = partitionRegion.getHorizontalPartitionIds();            
                Logger.debug("lHorizontalPartitionIds " + lHorizontalPartitionIds);
                if(lHorizontalPartitionIds != null){
                    int arrSize = lHorizontalPartitionIds.length;//debug                    
                    for(int i=0; i<arrSize; i++){
                                String lString = lHorizontalPartitionIds[i];
                                Logger.debug(i+ " lString  "+ lString);                        
                        }                        
                    }                

                // Partition, horizontal and vertical partition ids are all resolved as diagram
                // element ids in the region's own diagram.
                Diagram2 process = partitionRegion.getDiagram();

                collectNamedProcessElements(process, partitionRegion.getPartitionIds());
                collectNamedProcessElements(process, partitionRegion.getHorizontalPartitionIds());
                collectNamedProcessElements(process, partitionRegion.getVerticalPartitionIds());
            }
            else if(diagramElement instanceof BpelActivityShape)
            {
                // add owning action in a bpel microflow.
                BpelActivityShape activity = (BpelActivityShape)diagramElement;
                // For a BpelActivityShape, collects the owning action, then each connector in the
                // diagram whose source or target is this shape by identity.
                collectNode(activity.getOwningAction());

                // add connecting transitions...
                Connector[] activityTransitions = activity.getDiagram().toConnectorArray();
                if(activityTransitions != null)
                {
                    for(int i = 0; i < activityTransitions.length; i++)
                    {
                        Connector activityTransition = activityTransitions[i];
                        if(activityTransition.getTarget() == activity || activityTransition.getSource() == activity)
                            collectNode(activityTransition);
                    }
                }
            }
            else if(diagramElement instanceof ParameterShape)
            {
                // The parameter name is used as a diagram element id, through
                // getDiagramElementById on the same diagram.
                String parameterName = ((ParameterShape)diagramElement).getParameterName();
                Diagram2 process = diagramElement.getDiagram();

                collectNamedProcessElements(process, new String[] {parameterName});
            }
            else if(diagramElement instanceof OperationNode)
            {
                // An OperationNode's model element must be a CombinedFragment. The diagram element
                // of each "InteractionOperand" child is collected, and a child with none gives
                // null, which is ignored.
                ModelElement3[] children = ((CombinedFragment)diagramElement.getModelElement()).toChildrenArray("InteractionOperand");
                if(children != null)
                {
                    Diagram2 process = diagramElement.getDiagram();
                    for(int i = 0; i < children.length; i++)
                    {
                        DiagramElement child = process.findDiagramElement(children[i]);
                        collectNode(child);
                    }
                }
            }
        }
    }

    /**
     * Ids are resolved with getDiagramElementById; an id that matches nothing gives null, which
     * collectNode ignores.
     */
    private void collectNamedProcessElements(Diagram2 process, String[] names)
    {
        if(names == null)
            return;

        for(int i = 0; i < names.length; i++)
        {
            DiagramElement namedDiagramElement = process.getDiagramElementById(names[i]);
            collectNode(namedDiagramElement);
        }
    }

    // lazy
    private boolean isInNodeSet(DiagramElement diagramElement)
    {
        // With no node selection, no diagram element counts as selected.
        if(diagramElement == null || nodes == null)
            return false;

        // Built once from the constructor's nodes array, so every later test is a single hash
        // lookup.
        if(nodeIdCache == null)
        {
            nodeIdCache = new HashSet();
            for(int i = 0, l = nodes.length; i < l; i++)
            {
                DiagramElement node = nodes[i];
                nodeIdCache.add(node.getId());

                // special handling for contained (nested) partition/sub-partition.
                if(node instanceof PartitionShape || node instanceof SubPartitionShape)
                {
                    // Direct children of a selected partition or sub-partition count as selected
                    // too. For example, a sub-partition inside a selected partition then spreads
                    // to its attached nodes and connectors.
                    for(Iterator iterator = node.childElementIterator(); iterator.hasNext(); )
                    {
                        DiagramElement subPartition = (DiagramElement)iterator.next();
                        nodeIdCache.add(subPartition.getId());
                    }
                }
            }
        }

        return nodeIdCache.contains(diagramElement.getId());
    }

    /**
     * Null entries are ignored by collectElement.
     */
    private void collectElements(ModelElement3[] modelElements)
    {
        if(modelElements == null)
            return;

        for(int i = 0; i < modelElements.length; i++)
            collectElement(modelElements[i]);
    }

    /**
     * A null collection is ignored here, which covers a lifeline without activations or an element
     * without stereotypes.
     */
    private void collectMetaModelElements(ModelElementCollection modelElements)
    {
        if(modelElements == null)
            return;

        for(Iterator iterator = modelElements.metaModelElementIterator(); iterator.hasNext(); )
            collectElement((ModelElement3)iterator.next());
    }        

    /**
     * Adds a model element, then follows its parent, children, sub-diagrams, stereotypes, project
     * properties, relationships and kind-specific references, each through collectElement or
     * collectProcesses.
     */
    private void collectElement(ModelElement3 modelElement)
    {        
        if(modelElement == null)
            return;

        String modelElementId = modelElement.getId();
        if(visitedIds.contains(modelElementId))
            return;

        // Marked visited before recursion, because parent, child and relationship links all lead
        // back to this element.
        visitedIds.add(modelElementId);
        addId(modelElementId);

        // The parent is followed only when getAddToRepository() returns 1.
        if(isAddedToRepository(modelElement))
            collectElement(modelElement.getParent());

        // Children are followed only for selected elements and ClassElement instances, so an
        // element reached indirectly does not bring its whole content.
        if(isInRootSet(modelElement) || modelElement instanceof ClassElement)
            collectElements(modelElement.toChildrenArray());

        collectProcesses(modelElement.toSubDiagramArray());

        collectMetaModelElements(modelElement.getModelPropertyAsMetaModelElementCollection("stereotypes"));

        for(int i = 0, l = projectPropertyNames.length; i < l; i++)
        {
            String projectPropertyName = projectPropertyNames[i];
            ModelElement3 projectPropertyElement = modelElement.getModelPropertyAsMetaModelElement(projectPropertyName);

            // Each project property that holds a meta model element, such as "pmStatus", brings
            // that element in.
            if(projectPropertyElement != null)
                collectElement(projectPropertyElement);
        }

        if(modelElement instanceof Classifier)
        {
            // A classifier's relationships are collected only when the far end is a selected
            // element. For example, with A and B selected, reaching A collects an A-to-B
            // relationship, but not a relationship to an unselected C.
            Classifier classifier = (Classifier)modelElement;

            Iterator iterator = classifier.fromRelationshipIterator();
            if(iterator != null)
            {
                while(iterator.hasNext())
                {                            
                    ModelRelationship relationship = (ModelRelationship)iterator.next();
                    if(visitedIds.contains(relationship.getId()))
                        continue;

                    ModelElement3 toModelElement = relationship.getToModelElement();

                    // Collecting the relationship then collects both of its ends through the
                    // ModelRelationship branch below.
                    if(isInRootSet(toModelElement))
                        collectElement(relationship);
                }
            }

            iterator = classifier.toRelationshipIterator();
            if(iterator != null)
            {
                while(iterator.hasNext())
                {                            
                    ModelRelationship relationship = (ModelRelationship)iterator.next();
                    if(visitedIds.contains(relationship.getId()))
                        continue;

                    ModelElement3 fromModelElement = relationship.getFromModelElement();

                    if(isInRootSet(fromModelElement))
                        collectElement(relationship);
                }
            }        
            
            iterator = classifier.fromRelationshipEndIterator();
            if(iterator != null)
            {
                while(iterator.hasNext())
                {                            
                    RelationshipEnd2 relationshipEnd = (RelationshipEnd2)iterator.next();
                    // For relationship ends, the visited test and the far-end test use the owning
                    // association, but the end itself is what goes to collectElement.
                    Association2 relationship = relationshipEnd.getAssociation();                                

                    if(visitedIds.contains(relationship.getId()))
                        continue;

                    ModelElement3 toModelElement = relationship.getToModelElement();

                    if(isInRootSet(toModelElement))
                        collectElement(relationshipEnd);
                }
            }

            iterator = classifier.toRelationshipEndIterator();
            if(iterator != null)
            {
                while(iterator.hasNext())
                {                            
                    RelationshipEnd2 relationshipEnd = (RelationshipEnd2)iterator.next();
                    Association2 relationship = relationshipEnd.getAssociation();                                

                    if(visitedIds.contains(relationship.getId()))
                        continue;

                    ModelElement3 fromModelElement = relationship.getFromModelElement();

                    if(isInRootSet(fromModelElement))
                        collectElement(relationshipEnd);
                }
            }
        }

        // Chart relationships follow the same selected-far-end rule and are checked for every
        // model element, not only classifiers.
        for(Iterator iterator = modelElement.fromChartRelationshipIterator(); iterator.hasNext(); )
        {
            ChartRelationship chartRelationship = (ChartRelationship)iterator.next();
            if(visitedIds.contains(chartRelationship.getId()))
                continue;

            if(isInRootSet(chartRelationship.getToElement()))
                collectElement(chartRelationship);
        }

        for(Iterator iterator = modelElement.toChartRelationshipIterator(); iterator.hasNext(); )
        {
            ChartRelationship chartRelationship = (ChartRelationship)iterator.next();
            if(visitedIds.contains(chartRelationship.getId()))
                continue;

            if(isInRootSet(chartRelationship.getFromElement()))
                collectElement(chartRelationship);
        }

        if(modelElement instanceof ModelRelationship)
        {
            ModelRelationship relationship = (ModelRelationship)modelElement;

            // A relationship, however it was reached, brings in both its ends whether or not they
            // were selected.
            collectElement(relationship.getFromModelElement());
            collectElement(relationship.getToModelElement());
        }

        // only the first id property present on the element is followed
        for(int i = 0, l = idPropertyNames.length; i < l; i++)
        {
            String idPropertyName = idPropertyNames[i];                    
            Object idProperty = modelElement.getModelPropertyByName(idPropertyName);
            if(idProperty != null)
            {
                // The first element of the mapped type in the element's own repository is
                // collected. The loop stops after the first present property even when no such
                // element exists.
                String logPropertyName = (String)idPropertyMap.get(idPropertyName);

                Iterator iterator = modelElement.getModelRepository().modelElementIterator(logPropertyName);
                if(iterator != null && iterator.hasNext()){
                    ModelElement3 logElement = (ModelElement3)iterator.next();

                    collectElement(logElement);
                }
                break;
            }
        }

        if(modelElement instanceof ActionElement)
        {
            ActionElement actionElement = (ActionElement)modelElement;
            // Both ends of an action are followed, and so are those of its specification when that
            // specification is an ActionCall.
            collectElement(actionElement.getSourceElement());
            collectElement(actionElement.getTargetElement());

            ModelElement3 specification = actionElement.getSpecification();
            if(specification instanceof ActionCall)
            {
                ActionCall actionCall = (ActionCall)specification;
                collectElement(actionCall.getSourceElement());
                collectElement(actionCall.getTargetElement());
            }
        }
        else if(modelElement instanceof PackageElement)
        {
            PackageElement packageElement = (PackageElement)modelElement;
            // For a package element, collects the type of each "Attribute" child, cast to
            // AssociationEnd3, then each "Operation" child's return type and parameter types.
            Iterator iterator = packageElement.childIterator("Attribute");
            if(iterator != null)
            {
                while(iterator.hasNext())
                {
                    AssociationEnd3 attribute = (AssociationEnd3)iterator.next();
                    collectElement(attribute.getType());
                }
            }

            iterator = packageElement.childIterator("Operation");
            if(iterator != null)
            {
                while(iterator.hasNext())
                {
                    Operation operation = (Operation)iterator.next();
                    collectElement(operation.getReturnType());

                    for(Iterator parameters = operation.childIterator("Parameter"); parameters != null && parameters.hasNext(); )
                    {
                        Parameter parameter = (Parameter)parameters.next();
                        // A parameter type that is not a ModelElement3 becomes null and is
                        // skipped.
                        collectElement(parameter.getType() instanceof ModelElement3 ? (ModelElement3)parameter.getType() : null);
                    }
                }
            }
        }
        else if(modelElement instanceof Lifeline)
        {
            Lifeline lifeline = (Lifeline)modelElement;
            // Collects the represented element and every activation of the lifeline.
            collectElement(lifeline.getRepresents());

            ActivationOwner activationOwner = lifeline.getActivations();
            collectMetaModelElements(activationOwner);
        }
        else if(modelElement instanceof InstanceSpecElement)
        {
            // For each slot with a value, the value's parent is collected, not the value itself.
            // The slot iterator is used without a null check.
            SlotCollection slots = ((InstanceSpecElement)modelElement).getSlots();
            if(slots != null)
            {
                Iterator iterator = slots.metaModelElementIterator("Slot");
                while(iterator.hasNext())
                {
                    Slot slot = (Slot)iterator.next();
                    ModelElement3 value = slot.getValue();

                    if(value != null)
                        collectElement(value.getParent());
                }
            }
        }
        // add diagrams
        else if(modelElement instanceof ProcessReference)
        {
            // The process name is resolved through the project's element index; an unknown name
            // gives null and is ignored.
            String pnName = ((ProcessReference)modelElement).getProcessName();
            if(pnName != null)
            {
                collectElement(repository.getElementIndex().findModelElement(pnName));
            }
        }
        else if(modelElement instanceof ClassifierRole)
        {
            ClassifierRole classifierRole = (ClassifierRole)modelElement;
            // A classifier role brings in its base element.
            collectElement(classifierRole.getBase());
        }
        else if(modelElement instanceof AttributeLink)
        {
            AttributeLink attributeLink = (AttributeLink)modelElement;
            // An attribute link brings in the attribute it refers to.
            collectElement(attributeLink.getAttribute());        
        }
        else if(modelElement instanceof ActorReference)
        {
            ActorReference actorReference = (ActorReference)modelElement;
            // Each entry of the actor list must be a ValueSpecification, and its referenced
            // element is collected.
            ElementList actors = actorReference.getElementList();                    
            if(actors != null)
            {
                for(Iterator iterator = actors.metaModelElementIterator(); iterator.hasNext(); )
                {
                    ValueSpecification valueSpecification = (ValueSpecification)iterator.next();
                    collectElement(valueSpecification.getReferencedElement());                            
                }
            }
        }
        else if(modelElement instanceof Port)
        {
            Port port = (Port)modelElement;
            // The port's classifier name is resolved in the port's own repository, not the
            // project's.
            String classifierName = port.getClassifierName();

            ModelRepository2 repository = port.getModelRepository();
            collectElement(repository.findModelElement(classifierName));
        }
        else if(modelElement instanceof HttpHeaderElement)
        {
            HttpHeaderElement httpHeaderElement = (HttpHeaderElement)modelElement;
            // Header elements and header stereotypes both bring in their referenced element.
            collectElement(httpHeaderElement.getReferencedElement());
        }
        else if(modelElement instanceof HttpHeaderStereotype)
        {
            HttpHeaderStereotype httpHeaderStereotype = (HttpHeaderStereotype)modelElement;
            collectElement(httpHeaderStereotype.getReferencedElement());
        }
        else if(modelElement instanceof RegionMapping)
        {
            RegionMapping regionMapping = (RegionMapping)modelElement;
            // A region mapping brings in its mapped element.
            collectElement(regionMapping.getMappedElement());
        }
        else if(modelElement instanceof Activity)
        {
            // An activity resolves its process name through the project's element index, like
            // ProcessReference above.
            String pnName = ((Activity)modelElement).getProcessName();
            if(pnName != null)
            {
                collectElement(repository.getElementIndex().findModelElement(pnName));
            }
        }
        else if(modelElement instanceof Column)
        {
            Column column = (Column)modelElement;
            // Every constraint on the column is cast to ForeignKeyConstraint. For each one, the
            // parent of the referenced column is collected, which brings in the referenced table's
            // element.
            ColumnConstraintSet constraints = column.getConstraints();

            if(constraints != null)
            {
                for(Iterator iterator = constraints.metaModelElementIterator(); iterator.hasNext(); )
                {
                    ForeignKeyConstraint constraint = (ForeignKeyConstraint)iterator.next();
                    Column constrainedColumn = constraint.getReferencedColumn();

                    if(constrainedColumn != null)
                    {
                        ModelElement3 table = constrainedColumn.getParent();
                        collectElement(table);
                    }
                }                
            }
        }
        else if(modelElement instanceof DiagramContainer)
            collectProcesses(((DiagramContainer)modelElement).getDiagrams());
    }

    /**
     * Tests whether an element belongs to the constructor's modelElements selection, by id. This
     * test gates the following of children, relationships and chart relationships.
     */
    private boolean isInRootSet(ModelElement3 modelElement)
    {
        if(modelElement == null || modelElements == null)
            return false;

        // Built once on the first test. A null entry in modelElements would fail here, since every
        // entry's id is read.
        if(rootIdCache == null)
        {
            rootIdCache = new HashSet();                
            for(int i = 0, l = modelElements.length; i < l; i++)
            {
                ModelElement3 modelElement2 = modelElements[i];
                rootIdCache.add(modelElement2.getId());
            }
        }

        return rootIdCache.contains(modelElement.getId());
    }

    /**
     * True only when the element is non-null and its getAddToRepository() value is exactly 1.
     */
    private boolean isAddedToRepository(ModelElement3 modelElement)
    {
        return modelElement != null && modelElement.getAddToRepository() == 1;
    }

    //==================================================
}
