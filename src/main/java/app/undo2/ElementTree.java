/*
 * Builds an undoable step that brings a deleted element back to the added state, together with
 * everything its restoration pulls along: referring elements, sub-elements, parent, mirror, owner,
 * a pending property, derived and connected elements, linked time instances and units,
 * attachments, partition diagrams and interaction operands. Each of these is wrapped in a
 * CompositeEditAction and attached through the EditAction methods. One visited list is passed down
 * through the recursive ElementTree constructions so that each element is entered once. Partner,
 * linked-element and name-clash actions go into a private list that execute and undo run directly.
 */
package app.undo2;

import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.ProjectComparator;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.util.Logger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ElementTree extends EditAction {
    public ElementTree(ModelElement2 element) {
        this(element, true);
    }

    public ElementTree(ModelElement2 element, boolean deep) {
        this(element, deep, null);
    }

    public ElementTree(ModelElement2 element, boolean deep, List circularityCheck) {
        this(element, deep, circularityCheck, false);
    }

    /**
     * deep decides whether sub-elements are followed, and it is passed on to parent, mirror and
     * owner only for kinds other than 'c'. deep2 is used only by addAssociatedEnds.
     */
    public ElementTree(ModelElement2 element, boolean deep, List circularityCheck, boolean deep2) {
        super(element.getName());
        
        this.element = element;

        // An element already in the visited list yields an action with no children, which ends
        // cycles. Otherwise the element is added before any recursion, so every nested
        // construction sees it as visited.
        if(circularityCheck != null && circularityCheck.contains(element)) return;
        else {
            if(circularityCheck == null) circularityCheck = new ArrayList();

            circularityCheck.add(element);
        }

        //Fetch all the reverse references
        ModelElement2[] referenced = element.getReferencedBy();
        int referenceCount = referenced == null ? 0 : referenced.length;

        if(referenceCount > 0) {
            Collection childList = new ArrayList();

            for(int i = 0;i < referenceCount;i++) {
                // Visited referrers are skipped. A new referrer is restored only when its pending
                // action is 'D'. An existing one is restored only when its group is 'D', its
                // original index is not -1 and its initial status is not 'D'.
                if(circularityCheck != null && circularityCheck.contains(referenced[i])) continue;

                CompositeEditAction command = null;

                if(referenced[i].isNew()) {
                    if(referenced[i].getPendingAction() == 'D') command = new CompositeEditAction(new ElementTree(referenced[i], deep, circularityCheck), element.getName());
                }
                else if(referenced[i].getGroup() == 'D' &&
                   referenced[i].getOriginalIndex() != -1 &&
                   referenced[i].getInitialStatus() != 'D')
                        command = new CompositeEditAction(new ElementTree(referenced[i], deep, circularityCheck), element.getName());

                if(command != null) childList.add(command);
            }

            CompositeEditAction[] childArray = new CompositeEditAction[childList.size()];

            childList.toArray(childArray);

            addChildren(childArray);
        }

        // Nested elements
        if(deep) {
            // With an absent or empty list, every sub-element is wrapped without a visited check.
            // The other branch skips visited sub-elements and also adds metaModelElement
            // dependencies.
            if(circularityCheck == null || circularityCheck.size() < 1) {
                ModelElement2[] children = element.getSubElements();
                int childCount = children == null ? 0 : children.length;

                if(childCount > 0) {
                    CompositeEditAction[] childArray = new CompositeEditAction[childCount];

                    for(int i = 0;i < childCount;i++) 
                        childArray[i] = new CompositeEditAction(new ElementTree(children[i], false, circularityCheck), element.getName());

                    addChildren(childArray);
                }
            }
            else {
                ModelElement2[] children = element.getSubElements();
                int childCount = children == null ? 0 : children.length;

                if(childCount > 0) {
                    Collection childList = new ArrayList();

                    for(int i = 0;i < childCount;i++) {
                        /* Does the given element already exist in our
                           circularity check list? */
                        if(circularityCheck.contains(children[i])) continue;

                        childList.add(new CompositeEditAction(new ElementTree(children[i], false, circularityCheck), element.getName()));

                        //Metamodel element property
                        try {
                            // A child's metaModelElement property is restored too when it is
                            // indexed and its default value is a reference whose target name
                            // equals this element's name. Errors are logged and the loop moves on
                            // to the next child.
                            ModelProperty metaModelElement = children[i].getPropertyList().findByName("metaModelElement");

                            if(metaModelElement != null && !metaModelElement.isUnindexed()) {
                                Object value = metaModelElement.getDefaultValue();

                                if(value instanceof ModelReference) {
                                    ModelReference mr = (ModelReference)value;

                                    if(element.getName().equals(mr.getTargetName())) 
                                        childList.add(new CompositeEditAction(new ElementDependencyNode(metaModelElement, true, circularityCheck), element.getName()));
                                }
                            }
                        }
                        catch(Exception e) {Logger.logException(e);}
                    }

                    CompositeEditAction[] childArray = new CompositeEditAction[childList.size()];

                    childList.toArray(childArray);

                    addChildren(childArray);
                }
            }
        }

        // Parent element
        ModelElement2 parent = element.getParentElement();
        // The parent is followed only when it is deleted (group 'D') or pending deletion. A kind
        // 'c' element passes deep false, so the parent's sub-elements are not followed.
        if(parent != null && (circularityCheck == null || !circularityCheck.contains(parent)) && (parent.getGroup() == 'D' || parent.getPendingAction() == 'D')) 
            setBefore(new CompositeEditAction(new ElementTree(parent, deep && element.getKind() != 'c', circularityCheck), element.getName()));

        // Mirror element
        ModelElement2 peer = element.getMirror();
        // circularityCheck cannot be null here, because the constructor replaced a null list at
        // its start.
        if(peer != null && !circularityCheck.contains(peer)) 
            if(peer.getGroup() == 'D' || peer.getPendingAction() == 'D') 
                setAfter(new CompositeEditAction(new ElementTree(peer, deep && element.getKind() != 'c', circularityCheck), element.getName()));

        // Owner
        ModelElement2 owner = element.getOwner();
        if(owner != null && (circularityCheck == null || !circularityCheck.contains(owner))) {
            if(owner.getGroup() == 'D' || owner.getPendingAction() == 'D') 
                setInner(new CompositeEditAction(new ElementTree(owner, deep && element.getKind() != 'c', circularityCheck), element.getName()));
        }

        // Pending property
        ModelProperty referent = element.getPendingProperty();

        if(referent != null) {
            Collection values = referent.getCollectionValues();

            EditAction affectedBranch;
            // A pending property that has collection values becomes an OverwriteMergeCommand over
            // those values. A null or empty collection falls back to an ElementDependencyNode.
            if(values != null && values.size() != 0) affectedBranch = new OverwriteMergeCommand(referent, values, null, true);
            else affectedBranch = new ElementDependencyNode(referent);

            setOuter(new CompositeEditAction(affectedBranch, element.getName()));
        }

        // For kind 'c', the derived-from element is restored when it needs persisting or is
        // deleted. Its tree gets a new list holding only this element, so it may revisit elements
        // already reached elsewhere in this tree.
        if(element.getKind() == 'c') {
            ModelElement2 derivedEdge = element.getDerivedFrom();

            if(derivedEdge != null && (circularityCheck == null || !circularityCheck.contains(derivedEdge)) && (derivedEdge.needsPersist() || derivedEdge.getGroup() == 'D')) {
                List temp = new ArrayList();

                temp.add(element);

                addChildren(new CompositeEditAction[] {new CompositeEditAction(new ElementTree(derivedEdge, false, temp), element.getName())});
            }
        }

        try {
            ModelElement2 bidirectionalEdge = element.getPartner();

            // Partner and linked elements that are not deleted get ElementDependencyChange with
            // true. They are kept in children2 rather than added as CompositeEditAction children,
            // so this action's own execute and undo run them.
            if(bidirectionalEdge != null && bidirectionalEdge.getGroup() != 'D') getChildren(true).add(new ElementDependencyChange(bidirectionalEdge, true));

            ModelElement2 linkedEdge = element.getLinkedElement();

            if(linkedEdge != null && linkedEdge.getGroup() != 'D') getChildren(true).add(new ElementDependencyChange(linkedEdge, true));
        }
        catch(Exception e) {Logger.logException(e);}

        // Connected elements
        addAssociatedEnds(this, deep2, element, circularityCheck);

        // Time instances and time units linked through the "timeUnit" reference
        try {
            // A TimeInstance's timeUnit reference names a unit. The unit is looked up by that id
            // among the children of the style source of the instance's LifeLine style source, and
            // it is added as a deep tree when it is deleted or pending deletion.
            if("TimeInstance".equals(element.getTypeNameOrDefault())) {
                String id = timeUnitOf(element);

                if(id != null) {
                    ModelElement2 parent2 = element.getStyleSource();

                    if(parent2 != null && "LifeLine".equals(parent2.getTypeNameOrDefault())) {
                        parent2 = parent2.getStyleSource();

                        if(parent2 != null) {
                            ModelElement2 related = parent2.getChildren().findNodeById(id);

                            if(related != null && (related.getGroup() == 'D' || related.getPendingAction() == 'D')) {
                                EditAction relatedTree = new ElementTree(related, true, circularityCheck);

                                addChildren(new CompositeEditAction[] {new CompositeEditAction(relatedTree, related.getName())});
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e) {Logger.logException(e);}

        try {
            // Reverse direction: a TimeUnit inside a TimingFrame scans every LifeLine's child
            // nodes for TimeInstances that are deleted or pending deletion and whose timeUnit
            // target equals this unit's name.
            if("TimeUnit".equals(element.getTypeNameOrDefault())) {
                ModelElement2 parent2 = element.getStyleSource();

                if(parent2 != null && "TimingFrame".equals(parent2.getTypeNameOrDefault())) {
                    String id = element.getName();
                    DiagramElementSet childSet = parent2.getChildren();

                    if(childSet != null) {
                        ModelElement2[] lifelines = childSet.getNodes();

                        if(lifelines != null) {
                            for(int i = 0;i < lifelines.length;i++) {
                                if("LifeLine".equals(lifelines[i].getTypeNameOrDefault())) {
                                    // childSet is reused for the lifeline's children. The
                                    // lifelines array was fetched before this, so the outer loop
                                    // is unaffected.
                                    childSet = lifelines[i].getChildren();

                                    if(childSet != null) {
                                        ModelElement2[] instances = childSet.getNodes();

                                        if(instances != null) {
                                            for(int j = 0;j < instances.length;j++) {
                                                if("TimeInstance".equals(instances[j].getTypeNameOrDefault()) && 
                                                   (instances[j].getGroup() == 'D' || instances[j].getPendingAction() == 'D')) {
                                                    if(id.equals(timeUnitOf(instances[j]))) {
                                                        EditAction relatedTree = new ElementTree(instances[j], true, circularityCheck);

                                                        addChildren(new CompositeEditAction[] {new CompositeEditAction(relatedTree, instances[j].getName())});
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e) {Logger.logException(e);}

        try {
            // An Activation of kind 'c' restores its main property, labelled with that property's
            // qualified name.
            if(element.getKind() == 'c' && "Activation".equals(element.getTypeNameOrDefault())) {
                ModelProperty activation = element.getMainProperty();

                if(activation != null) addChildren(new CompositeEditAction[] {new CompositeEditAction(new ElementDependencyNode(activation, true, circularityCheck), activation.qualifiedName())});
            }
        }
        catch(Exception e) {Logger.logException(e);}

        //Attachments
        try {
            List attachments = element.getAttachments(false);

            if(attachments != null) {
                ArrayList deletionCandidates = null;
                int attachmentCount = attachments.size();

                for(int i = 0;i < attachmentCount;i++) {
                    ModelElement2 attachment = (ModelElement2)attachments.get(i);

                    // Visited and new attachments are skipped. Only attachments with group 'D' and
                    // pending action 'N' are restored, using the same deep flag.
                    if(circularityCheck.contains(attachment) || attachment.isNew()) continue;

                    if(attachment.getGroup() == 'D' && attachment.getPendingAction() == 'N') {
                        if(deletionCandidates == null) deletionCandidates = new ArrayList();

                        EditAction tree = new ElementTree(attachment, deep, circularityCheck);

                        deletionCandidates.add(new CompositeEditAction(tree, element.getName()));
                    }
                }

                if(deletionCandidates != null && !deletionCandidates.isEmpty()) 
                    addChildren((CompositeEditAction[])deletionCandidates.toArray(new CompositeEditAction[deletionCandidates.size()]));
            }
        }
        catch(Exception e) {Logger.logException(e);}

        //Activity partitions and their compartments
        try {
            // For partition headers and swimlane compartments of kind 'c', the owning diagram is
            // restored whole when it is deleted. Otherwise its four list properties, its geometry
            // and its caption's geometry are restored. Each contained element is either restored
            // whole, if deleted, or has its geometry and caption geometry restored.
            if(element.getKind() == 'c' && ("ActivityPartitionHeader".equals(element.getTypeNameOrDefault()) || 
                "ActivitySwimlane2Compartment".equals(element.getTypeNameOrDefault()))) {
                ArrayList minefield = null;
                ModelElement2 diagram = element.getOwnerRef();
                if(diagram != null) {
                    if(!diagram.isNew() && !circularityCheck.contains(diagram)) {
                        if(diagram.getGroup() == 'D') {
                            if(minefield == null) minefield = new ArrayList();

                            EditAction mlCmd = new ElementTree(diagram, deep, circularityCheck);

                            minefield.add(new CompositeEditAction(mlCmd, element.getName()));
                        }
                        else {
                            String[] props = new String[] {"ContainedDiagramElements", "compartmentIds", "horizontalPartitionIds", "verticalPartitionIds"};

                            for(int i = 0;i < props.length;i++) {
                                ModelProperty ref = diagram.getPropertyList().findByName(props[i]);

                                // List properties that are missing, unindexed or already visited
                                // are skipped.
                                if(ref == null || ref.isUnindexed() || circularityCheck.contains(ref)) continue;

                                if(minefield == null) minefield = new ArrayList();

                                ElementDependencyNode mlCmd = new ElementDependencyNode(ref, true, circularityCheck);

                                minefield.add(new CompositeEditAction(mlCmd, element.getName()));
                            }

                            String[] props2 = new String[] {"x", "y", "width", "height"};

                            // addPropertyNodes may create minefield, so its return value is
                            // assigned back each time.
                            minefield = addPropertyNodes(diagram, props2, circularityCheck, minefield);

                            ModelProperty captionProp = diagram.getPropertyList().findByName("_captionUIModel");
                            if(captionProp != null) minefield = addPropertyNodes(captionProp, props2, circularityCheck, minefield);

                            ModelElement2[] contained = diagram.getContained();

                            if(contained != null) {
                                for(int j = 0;j < contained.length;j++) {
                                    if(contained[j].isNew() || circularityCheck.contains(contained[j])) continue;

                                    if(contained[j].getGroup() == 'D') {
                                        if(minefield == null) minefield = new ArrayList();

                                        EditAction containedCmd = new ElementTree(contained[j], deep, circularityCheck);

                                        minefield.add(new CompositeEditAction(containedCmd, element.getName()));
                                    }
                                    else {
                                        minefield = addPropertyNodes(contained[j], props2, circularityCheck, minefield);

                                        captionProp = contained[j].getPropertyList().findByName("_captionUIModel");
                                        if(captionProp != null) minefield = addPropertyNodes(captionProp, props2, circularityCheck, minefield);
                                    }
                                }
                            }
                        }
                    }
                }

                if(minefield != null && !minefield.isEmpty()) 
                    addChildren((CompositeEditAction[])minefield.toArray(new CompositeEditAction[minefield.size()]));
            }
        }
        catch(Exception e) {Logger.logException(e);}

        try {
            // A NameClashRename for this element is added to children2 unless its constructor
            // throws.
            NameClashRename clashTree = new NameClashRename(element);

            getChildren(true).add(clashTree);
        }
        catch(Exception e) {Logger.logException(e);}

        //Interaction operands of a combined fragment
        try {
            ArrayList minefield = null;

            // For a CombinedFragment of kind 'c', the parent's model primary property lists
            // definitions. The names of those typed InteractionOperand decide which
            // InteractionOperand nodes in the derived-from element's inner set are restored.
            if(element.getKind() == 'c' && "CombinedFragment".equals(element.getTypeNameOrDefault())) {
                ModelElement2 containedBy = element.getDerivedFrom();
                ModelElement2 partner = element.getParentElement();

                if(containedBy != null && partner != null) {
                    app.model.ModelProperty operators = partner.getModel().getPrimaryProperty();

                    if(operators != null) {
                        Object[] definitions = operators.getValues();

                        if(definitions != null) {
                            List names = null;

                            for(int i = 0;i < definitions.length;i++) {
                                if(!(definitions[i] instanceof ModelDefinition)) continue;

                                ModelDefinition definition = (ModelDefinition)definitions[i];

                                if("InteractionOperand".equals(definition.getTypeName())) {
                                    if(names == null) names = new ArrayList();

                                    names.add(definition.getName());
                                }
                            }

                            if(names != null) {
                                DiagramElementSet set = containedBy.getInnerElementSet(false);
                                ModelElement2[] rel = set.getNodes();

                                for(int i = 0;i < rel.length;i++) {
                                    if("InteractionOperand".equals(rel[i].getTypeNameOrDefault())) {
                                        ModelElement2 parent2 = rel[i].getParentElement();

                                        // An operand qualifies only when its parent's name is
                                        // among those names, it is neither visited nor new, and
                                        // its group is 'D'.
                                        if(parent2 != null && names.contains(parent2.getName()) && (circularityCheck == null || !circularityCheck.contains(rel[i])) && !rel[i].isNew() && rel[i].getGroup() == 'D') {
                                            if(minefield == null) minefield = new ArrayList();

                                            EditAction mlCmd = new ElementTree(rel[i], deep, circularityCheck);

                                            minefield.add(new CompositeEditAction(mlCmd, element.getName()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if(minefield != null && !minefield.isEmpty()) 
                addChildren((CompositeEditAction[])minefield.toArray(new CompositeEditAction[minefield.size()]));
        }
        catch(Exception e) {Logger.logException(e);}

    }

    /**
     * Adds a deep ElementTree for each unvisited node of the element's connected set, but only
     * when isDeep is set and the kind is 'a'. Each end passes isDeep on, so ends connected to
     * those ends are followed too, limited by the shared visited list. All ends are added in one
     * call after the loop, and errors are logged.
     */
    static void addAssociatedEnds(EditAction branch, boolean isDeep, ModelElement2 element, List circularityCheck) {
        try {
            if(isDeep && element.getKind() == 'a') {
                DiagramElementSet related = element.getConnectedElementSet(false);

                if(related != null) {
                    ModelElement2[] ends = related.getNodes();

                    if(ends != null) {
                        List commands = new ArrayList();

                        for(int i = 0;i < ends.length;i++) {
                            // circularityCheck must not be null here; ShallowElementTree passes a
                            // fresh empty list.
                            if(circularityCheck.contains(ends[i])) continue;

                            EditAction command = new ElementTree(ends[i], true, circularityCheck, isDeep);

                            commands.add(new CompositeEditAction(command, element.getName()));
                        }

                        branch.addChildren((CompositeEditAction[])
                                commands.toArray(new CompositeEditAction[commands.size()]));
                    } 
                }
            }
        }
        catch(Exception e) {Logger.logException(e);}
    }

    /**
     * Adds a dependency node for each named property found on the container. An element container
     * is searched through its property list, and a property container through its sub-properties.
     * Missing or visited properties are skipped. The list is created only when first needed, so
     * the result stays null if it came in null and nothing was added.
     */
    private ArrayList addPropertyNodes(Object container, String[] props, List circularityCheck, ArrayList minefield) {
        for(int i = 0;i < props.length;i++) {
            ModelProperty ref;

            if(container instanceof ModelElement2) ref = ((ModelElement2)container).getPropertyList().findByName(props[i]);
            else ref = ((ModelProperty)container).findSubProperty(props[i]);

            if(ref == null || circularityCheck.contains(ref)) continue;

            if(minefield == null) minefield = new ArrayList();

            ElementDependencyNode mlCmd = new ElementDependencyNode(ref, true, circularityCheck);

            minefield.add(new CompositeEditAction(mlCmd, element.getName()));
        }
        
        return minefield;
    }

    /**
     * Returns the target name of the timeUnit reference on the element's model. It returns null
     * when the model, the property or the reference is missing.
     */
    private String timeUnitOf(ModelElement2 element) {
        ModelDefinition model = element.getModel();

        if(model != null) {
            app.model.ModelProperty timeUnitProperty = model.getProperty("timeUnit");

            if(timeUnitProperty != null) {
                ModelReference timeUnitReference = timeUnitProperty.getReference();

                if(timeUnitReference != null) return timeUnitReference.getTargetName();
            }
        }
        
        return null;
    }

    private ModelElement2 element;
    
    /**
     * savedIndex starts at -1 and changes only when execute sees an existing element, so -1 means
     * there is no revision to restore.
     */
    private int savedIndex = -1;
    private char savedKind;
    private char savedStatus;
    private String savedId;
    private List children2;
    private String savedTag;
    private String savedModelName;
    private boolean modelRenamed;

    /**
     * children2 is created on first use; getChildren(false) returns null when nothing was added.
     */
    private List getChildren(boolean create) {
        if(children2 == null && create) children2 = new ArrayList();

        return children2;
    }

    @Override
    public boolean execute() {
        savedKind = element.getGroup();
        savedStatus = element.getPendingAction();
        savedTag = element.getFixedName();
        modelRenamed = false;

        if(!element.isNew()) savedIndex = element.getRevision();

        // An existing element's revision is cleared to -1 while it is restored; undo writes the
        // saved value back.
        if(savedIndex != -1) element.setRevision(-1);

        element.setPendingAction('N');
        element.setStatus('A');
        // The fixed name is rebuilt with status 'A' only when one exists. Undo writes back the
        // saved string, even when it was null.
        if(element.getFixedName() != null) element.setFixedName(ProjectComparator.composeFixedName(element.getKind(), 'A', element.getId()));

        savedId = element.getDisplayName();

        if(savedIndex != -1) {
            // Example: an existing element with group 'D' and no owner-ref name keeps its display
            // name. With owner-ref name "X", both the display name and the model name become "X",
            // and the old model name is saved so undo can restore it.
            String name = element.getOwnerRefName();

            if(savedKind == 'D' && name == null) {
                // Do nothing, keep the current display name
            }
            else {
                element.setDisplayName(name);
                savedModelName = element.getModel().getName();
                modelRenamed = true;
                element.getModel().setName(name);
            }
        }

        if(children2 != null) {
            int count = children2.size();

            // Partner, linked-element and name-clash actions run after this element's own state
            // has changed, in the order they were added.
            for(int i = 0;i < count;i++) ((EditAction)children2.get(i)).execute();
        }

        return true;
    }

    @Override
    public void undo() {
        if(savedIndex != -1) element.setRevision(savedIndex);

        element.setPendingAction(savedStatus);
        element.setStatus(savedKind);
        element.setFixedName(savedTag);
        element.setDisplayName(savedId);
        if(modelRenamed) element.getModel().setName(savedModelName);

        if(children2 != null) {
            int count = children2.size();

            // Undo runs them in the same forward order that execute used.
            for(int i = 0;i < count;i++) ((EditAction)children2.get(i)).undo();
        }
    }

}
