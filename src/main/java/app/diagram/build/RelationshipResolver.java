package app.diagram.build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import app.task.BackgroundTask;
import app.i18n.LanguageManager;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.Classifier;
import app.model.Generalization;
import app.model.GeneralizationSet;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * Accumulates the model elements and relationships that satisfy a set of relationship criteria.
 */
public class RelationshipResolver
{
    /**
     * Constructor.
     *
     * @param modelElements initial model element data
     * @param otherRelationships relationship criteria
     */
    public RelationshipResolver(ModelElement3[] modelElements, RelationshipCondition[] otherRelationships)
    {
        this(modelElements, null, null, otherRelationships);
    }

    /**
     * Constructor.
     *
     * @param modelElements initial model element data
     * @param parentContainment parent-child containment relationship criterion
     * @param childContainment child-parent containment relationship criterion
     * @param otherRelationships other applicable relationship criteria
     */
    public RelationshipResolver(ModelElement3[] modelElements, RelationshipCondition parentContainment,
            RelationshipCondition childContainment, RelationshipCondition[] otherRelationships)
    {
        this.modelElements = modelElements;
        this.otherRelationships = otherRelationships;
        this.parentContainment = parentContainment;
        this.childContainment = childContainment;
    }

    /**
     * Accesses the model element and relationship data accumulated during the resolution
     * progress.
     *
     * @return resolved relationship data
     */
    public RelationshipRegistry getResolved()
    {
        return resolved;
    }

    /**
     * Resolves all the model elements and their relationships and accumulates relevant
     * data into the local registry.
     *
     * @param monitor the progress monitor
     */
    public void resolve(BackgroundTask monitor)
    {
        // Set the process monitor.
        monitor.setMaximum(1);
        monitor.setProgress(0);
        LanguageManager manager = LanguageManager.getInstance();
        monitor.setNote(manager.translate("Resolving relationships..."));

        // Initialize the relationship registry.
        resolved = new RelationshipRegistry(modelElements);
        // The registry is created before this check, so getResolved never returns null after
        // resolve, even when there are no model elements.
        if (null == modelElements)
            return;

        // Extract the containment relationships from the other relationship list.
        if (null != otherRelationships) {
            // An explicitly passed containment criterion wins; only a missing one is looked up
            // among the other criteria, kind 2 for parent and kind 1 for child.
            if (null == parentContainment)
                parentContainment = findContainment(otherRelationships, 2);
            if (null == childContainment)
                childContainment = findContainment(otherRelationships, 1);

            // Remove the containment relationships from the original criteria.
            RelationshipCondition[] containments = new RelationshipCondition[2];

            // Either slot may be null; excludeMatched skips null matching entries, so a single
            // containment still gets removed.
            containments[0] = parentContainment;
            containments[1] = childContainment;
            // Containment criteria are dropped here so the other-relationship pass does not treat
            // them again; the result is null when nothing else remains.
            otherRelationships = excludeMatched(otherRelationships, containments);
        }

        // Collect the containments, if any.
        int count = modelElements.length;
        // The progress maximum covers one step per element for each containment pass that will
        // run, for example 10 elements and both criteria give 20 steps.
        if (null != childContainment || null != parentContainment) {
            monitor.setNote(manager.translate("Resolving containments..."));
            int totalCount = 0;
            if (null != childContainment)
                totalCount += count;
            if (null != parentContainment)
                totalCount += count;
            monitor.setMaximum(totalCount);
        }
        if (null != childContainment) {
            // Child containment runs before parent containment so that both passes fill the same
            // registry before the node list is read back.
            for (int index = count - 1; index >= 0; -- index) {
                collectContainedChildren(1, modelElements[index], childContainment, resolved, otherRelationships);
                monitor.setProgress(monitor.getProgress() + 1);
            }
            // The registry's auto-layout flag follows the enabled state of the child containment
            // criterion.
            resolved.setAutoLayout(childContainment.isEnabled());
        }
        if (null != parentContainment) {
            for (int index = count - 1; index >= 0; -- index) {
                collectParents(1, modelElements[index], parentContainment, resolved);
                monitor.setProgress(monitor.getProgress() + 1);
            }
            // The registry's read-only flag follows the enabled state of the parent containment
            // criterion.
            resolved.setReadOnly(parentContainment.isEnabled());
        }

        // Determine the model elements to which the other relationship criteria are applied.
        ModelElement3[] elements;
        // Without containment the other criteria apply to the initial elements only; with
        // containment they apply to every node gathered so far, including added children and
        // parents.
        if (null == childContainment && null == parentContainment)
            elements = modelElements;
        else {
            // The node count is read once, so nodes added by resolveRelations below are not
            // themselves used as starting points in this pass.
            count = resolved.getNodeCount();
            elements = new ModelElement3[count];
            for (int index = 0; index < count; ++ index)
                elements[index] = resolved.getNodeAt(index);
        }

        // Collect the model elements based on the conditions.
        if (null != otherRelationships) {

            // Initialize the progress monitor.
            monitor.setNote(manager.translate("Resolving other relationships..."));
            // One progress step per element and criterion pair, for example 5 nodes and 3 criteria
            // give 15 steps.
            monitor.setMaximum(count * otherRelationships.length);
            monitor.setProgress(0);

            // Now, obtain the relationships.
            for (int index = otherRelationships.length - 1; index >= 0; -- index) {
                RelationshipCondition condition = otherRelationships[index];

                for (int i = count - 1; i >= 0; -- i) {
                    resolveRelations(elements[i], condition, resolved);
                    monitor.setProgress(monitor.getProgress() + 1);
                }
            }
        }

        // Collect the sub-diagrams.
        if (null != childContainment) {
            // This pass runs over the initial elements, not over the gathered nodes, and only
            // after the other relationships have been resolved.
            int elementCount = modelElements.length;
            monitor.setNote(manager.translate("Resolving sub-diagrams..."));
            monitor.setMaximum(elementCount);
            monitor.setProgress(0);
            for (int index = elementCount - 1; index >= 0; -- index) {
                // Children that were given their own sub-diagram registry are removed here from
                // this registry, together with their links.
                collectChildren(modelElements[index], childContainment, resolved, otherRelationships);
                monitor.setProgress(monitor.getProgress() + 1);
            }
        }
    }

    /**
     * Removes the children of the specified model element, which are shown in its sub-diagram,
     * from the given registry.
     *
     * @param element a model element which is going to be resolved. Upon exit from this
     *      method, this model element's children and their links will have been removed from
     *      the given registry.
     * @param criterion a relationship criterion to which children are applied
     * @param registry the model element and relationship registry from which the children
     *      and their links are removed
     * @param otherRelationshipCriteria the other relationship criteria applicable to this subdiagram
     */
    private void collectChildren(ModelElement3 element, RelationshipCondition criterion,
        RelationshipRegistry registry, RelationshipCondition[] otherRelationshipCriteria)
    {
        if (null == element)
            return;

        // Children are removed only for a connectable element with max count 2, the same case in
        // which collectContainedChildren built a subordinate registry.
        int childCount = element.childrenCount();
        int maxCount = criterion.getMaxCount();
        if (childCount > 0 && 2 == maxCount && isConnectable(element)) {
            ModelElement3[] children = element.toChildrenArray();
            if (null != children) {
                registry.removeNodes(children);
                registry.removeLinksOfAll(children);
            }
        }
    }

    /**
     * Collects the ancestors.
     *
     * @param offset the containment level
     * @param element a model element which is going to be resolved. Upon exit from this
     *      method, this model element's ancestors that satisfy the containment criterion will be
     *      added to the given registry.
     * @param criterion a relationship criterion to which parent(s) of the specified source
     *      model element are applied
     * @param registry the model element and relationship registry into which the parent
     *      element, if any, will be added
     */
    private void collectParents(int offset, ModelElement3 element, RelationshipCondition criterion,
        RelationshipRegistry registry)
    {
        if (null == element)
            return;

        // The min count of the criterion is used as the depth limit; 0 disables parent collection
        // and -1 means no limit.
        int maxLevel = criterion.getMinCount();
        if (0 == maxLevel)
            return;

        ModelParent parent = element.getParent();
        // An ancestor already present stops the climb, which also ends the recursion on a repeated
        // parent chain.
        if (null != parent && !registry.containsNode(parent)) {
            registry.addNode(parent);

            // With a limit of 2, the parent at level 1 and the grandparent at level 2 are added,
            // then the climb stops.
            if (-1 != maxLevel && maxLevel <= offset)
                return;
            // The parent is passed on as a model element, so its own parent is looked up next.
            collectParents(offset + 1, parent, criterion, registry);
        }
    }

    /**
     * Collects the model elements and links contained by the specified source model element.
     *
     * @param offset the containment level
     * @param element a model element which is going to be resolved. Upon exit from this
     *      method, this model element's children that satisfy the containment criterion will be
     *      added to the given registry.
     * @param criterion a relationship criterion to which children are applied
     * @param registry the model element and relationship registry into which the children,
     *      if any, will be added
     * @param otherRelationshipCriteria the other relationship criteria applicable to this sub-diagram
     */
    private void collectContainedChildren(int offset, ModelElement3 element, RelationshipCondition criterion,
        RelationshipRegistry registry, RelationshipCondition[] otherRelationshipCriteria)
    {
        if (null == element)
            return;

        int childCount = element.childrenCount();
        int maxCount = criterion.getMaxCount();
        if (childCount > 0) {
            // Max count 2 gives connectable elements a separate sub-diagram, while non-connectable
            // ones have their children shown inline; max count 1 always shows children inline.
            if (2 == maxCount) {
                if (isConnectable(element)) {
                    ModelElement3[] children = element.toChildrenArray();
                    if (null != children) {
                        // The nested resolver gets only a child criterion, so it resolves children
                        // and other criteria but no parents for its sub-diagram.
                        RelationshipResolver resolver = new RelationshipResolver(children, null, criterion, otherRelationshipCriteria);
                        resolver.resolveSubDiagrams();
                        // The nested result is stored under the element rather than merged into
                        // this registry.
                        registry.putSubordinate(element, resolver.getResolved());
                    }
                } else {
                    for (int index = childCount - 1; index >= 0; -- index) {
                        ModelElement3 child = element.getChildAt(index);
                        if (null != child) {
                            // The min count of the criterion acts as the depth limit; -1 means
                            // unlimited.
                            int maxLevel = criterion.getMinCount();
                            // A child that is already present is not added again but is still
                            // descended into when the depth allows.
                            if (!registry.containsNode(child))
                                registry.addNode(child);

                            // Process child's children, if needed.
                            if (-1 != criterion.getMinCount() && maxLevel <= offset)
                                continue;
                            // Recursion has no visited check of its own, so it ends only through
                            // the depth limit or the end of the containment tree.
                            collectContainedChildren(offset + 1, child, criterion, registry, otherRelationshipCriteria);
                        }
                    }
                }
            } else if (1 == maxCount) {
                for (int index = childCount - 1; index >= 0; -- index) {
                    ModelElement3 child = element.getChildAt(index);
                    if (null != child) {
                        int maxLevel = criterion.getMinCount();
                        if (!registry.containsNode(child))
                            registry.addNode(child);

                        // Process child's children, if needed.
                        if (-1 != criterion.getMinCount() && maxLevel <= offset)
                            continue;
                        collectContainedChildren(offset + 1, child, criterion, registry, otherRelationshipCriteria);
                    }
                }
            }
        }
    }
    /**
     * When set, relationships and ends are also gathered from the opposite side of the classifiers
     * shown on this diagram.
     */
    private Diagram2 diagram = null;               // The current diagram
    /**
     * Sets the diagram on which the specified model elements are shown.
     *
     * @param diagram the diagram on which the specified model elements are shown
     */
    public void setDiagram(Diagram2 diagram)
    {
        this.diagram = diagram;
    }

    /**
     * Resolves all the model elements and their relationships and accumulates relevant
     * data into the local registry. If any specified model element should have a sub-diagram,
     * it also resolves the sub-diagrams in a recursive manner.
     */
    void resolveSubDiagrams()
    {
        // Nested resolution reports progress to a monitor that is not shown to the user.
        resolve(new NullProgressMonitor2());
    }

    /**
     * Returns true if the specified model element type allows having connections from any other
     * model elements.
     *
     * @param element the model element
     * @return true if the specified model element type allows having connections from any other
     *      model elements, or false if the specified model element type does not support connections
     */
    private boolean isConnectable(ModelElement3 element)
    {
        if (null != element) {
            String type = element.getModelType();
            // These model types never receive a separate sub-diagram; a null element counts as
            // connectable.
            if ("Class".equals(type) || "Operation".equals(type) ||
                    "Parameter".equals(type) || "Attribute".equals(type))
                return false;
        }

        // Any other model element type allows connections.
        return true;
    }

    /**
     * Returns an array of the relationship criteria expressions that do not match any of the
     * specified matching criteria expressions.
     *
     * @param criteria an array of relationship criteria
     * @param matchingCriteria an array of relationship criteria to be matched
     * @return an array of the relationship criteria expressions that do not match any of the
     *      specified matching criteria expressions, or null if none of the specified criteria remains or
     *      qualified
     */
    private RelationshipCondition[] excludeMatched(RelationshipCondition[] criteria, RelationshipCondition[] matchingCriteria)
    {
        // Each kept criterion keeps its original order; criteria that match any entry of
        // matchingCriteria are dropped, and null criteria are dropped as well.
        Vector unmatched = new Vector();
        if (null == criteria || null == matchingCriteria)
            return null;

        // From the specified criteria, check whether each relationship criterion is a match to a
        // matching criterion or not.
        for (RelationshipCondition criterion : criteria) {
            if (null != criterion) {
                boolean unmatch = true;
                for (int index = matchingCriteria.length - 1; index >= 0; -- index) {
                    RelationshipCondition matching = matchingCriteria[index];
                    if (null != matching && matching.matches(criterion))
                        unmatch = false;
                }

                // If the original criterion does not match any of the given array of criteria,
                // then include the criterion to the result.
                if (unmatch)
                    unmatched.add(criterion);
            }
        }

        // If the resulting set is not empty, then return it to the caller.
        int size = unmatched.size();
        // An empty result becomes null rather than an empty array, so callers test for null to
        // skip the other-relationship pass.
        if (size > 0) {
            RelationshipCondition[] remainder = new RelationshipCondition[size];
            unmatched.toArray(remainder);
            return remainder;
        } else
            return null;
    }

    /**
     * Locates a containment criterion that matches the specified containment kind.
     *
     * @param criteria the relationship criteria to be inspected
     * @param containmentKind the containment kind which is 1 (child containment) or 2 (parent containment)
     * @return a relationship criterion that matches the specified containment kind, or null if
     *      no such criterion can be found
     */
    private RelationshipCondition findContainment(RelationshipCondition[] criteria, int containmentKind)
    {
        if (null != criteria) {
            // Scanning runs from the end, so the last matching criterion in the array is returned;
            // a null entry in the array would throw here.
            for (int index = criteria.length - 1; index >= 0; -- index) {
                RelationshipCondition criterion = criteria[index];
                if ("RelationshipConditionModelTypeContainment".equals(criterion.getType()) &&
                        containmentKind == criterion.getKind())
                    return criterion;
            }
        }
        return null;
    }

    /**
     * Obtains all other relations that the specified source model element involves and
     * accumulates the relationship information into the local registry.
     *
     * @param element the source model element that would have one or more relationships
     * @param criterion the relationship criterion to obtain those relationships that satisfy
     *      the specified criterion
     * @param registry the registry into which the filtered model elements and relationships
     *      will be added
     */
    private void resolveRelations(ModelElement3 element, RelationshipCondition criterion, RelationshipRegistry registry)
    {
        // Kind 2 follows relationships where the element is the source, kind 1 where it is the
        // target, and kind 3 both ways; any other kind, and any element that is not a Classifier,
        // adds nothing.
        int relationshipKind = criterion.getKind();
        if (2 == relationshipKind) {
            if (element instanceof Classifier) {
                Classifier classifier = (Classifier) element;

                // Collect the model elements and relationships based on this model element being the source.
                collectToRelations(1, classifier, criterion, registry);
                collectTargetEnds(1, classifier, criterion, registry);
            }
        } else if (1 == relationshipKind) {
            if (element instanceof Classifier) {
                Classifier classifier = (Classifier) element;

                // Collect the model elements and relationships based on this model element being the target.
                collectFromRelations(1, classifier, criterion, registry);
                collectSourceEnds(1, classifier, criterion, registry);
            }
        } else if (3 == relationshipKind) {
            if (element instanceof Classifier) {
                Classifier classifier = (Classifier) element;

                // Collect the model elements and relationships based on this model element being either the source or the target.
                collectToRelations(1, classifier, criterion, registry);
                collectTargetEnds(1, classifier, criterion, registry);
                collectFromRelations(1, classifier, criterion, registry);
                collectSourceEnds(1, classifier, criterion, registry);
            }
        }
    }

    /**
     * Collects all model elements and relationships that have relations to the specified
     * model element and add them into the local registry.
     *
     * @param offset relationship depth level
     * @param classifier the classifier which is the relationship target
     * @param criterion the relationship criterion which the all other model elements and
     *      relationships of concern must satisfy
     * @param registry the registry into which the filtered model elements and relationships
     *      will be added
     */
    private void collectFromRelations(int offset, Classifier classifier, RelationshipCondition criterion, RelationshipRegistry registry)
    {
        // ToRelationAccessor lists the classifier's to-relationships, and the opposite ones found
        // on the diagram are those whose to-element is this classifier.
        ArrayList<Relationship2> list = gatherRelationships(classifier, new ToRelationAccessor(this));

        if (null != list) {
            for (int index = list.size() - 1; index >= 0; -- index) {
                ModelRelationship relationship = (ModelRelationship) list.get(index);
                if (null != relationship) {
                    String type = relationship.getModelType();
                    String expectedType = criterion.getType();

                    // Check if the current relationship's type matches the specified criterion.
                    if (null != type && (type.equals(expectedType) || "RelationshipConditionAnyType".equals(expectedType))) {
                        Classifier otherClassifier = relationship.getFromModelElement();

                        // Check if the other classifier has been processed. If not, then process it.
                        if (null != otherClassifier && !registry.containsNode(otherClassifier)) {
                            registry.addNode(otherClassifier);

                            // Process other elements.
                            int maxLevel = criterion.getMinCount();
                            // With a depth limit of 2, neighbours at levels 1 and 2 are added, and
                            // recursion continues only from level 1.
                            if ((-1 == maxLevel || maxLevel > offset) && otherClassifier instanceof Classifier)
                                collectFromRelations(offset + 1, otherClassifier, criterion, registry);
                        }

                        // Register the current relationship if it is not yet registered.
                        addRelationship(registry, relationship);
                    }
                }
            }
        }
    }

    /**
     * Collects all model elements and relationships that are the targets of the specified
     * source model element and add them into the local registry.
     *
     * @param offset relationship depth level
     * @param classifier the classifier which is the relationship source
     * @param criterion the relationship criterion which the all other model elements and
     *      relationships of concern must satisfy
     * @param registry the registry into which the filtered model elements and relationships
     *      will be added
     */
    private void collectToRelations(int offset, Classifier classifier, RelationshipCondition criterion, RelationshipRegistry registry)
    {
        // FromRelationAccessor lists the classifier's from-relationships, and the opposite ones
        // found on the diagram are those whose from-element is this classifier.
        ArrayList<Relationship2> subordinates = gatherRelationships(classifier, new FromRelationAccessor(this));

        if (null != subordinates) {
            for (int index = subordinates.size() - 1; index >= 0; --index) {
                ModelRelationship relationship = (ModelRelationship) subordinates.get(index);
                if (null != relationship) {
                    String type = relationship.getModelType();
                    String expectedType = criterion.getType();

                    // Check if the current relationship's type matches the specified criterion.
                    if (null != type && (type.equals(expectedType) || "RelationshipConditionAnyType".equals(expectedType))) {
                        Classifier otherClassifier = relationship.getToModelElement();

                        // Check if the other classifier has been processed. If not, then process it.
                        if (null != otherClassifier && !registry.containsNode(otherClassifier)) {
                            registry.addNode(otherClassifier);

                            // Process other elements.
                            int maxLevel = criterion.getMinCount();
                            if ((-1 == maxLevel || maxLevel > offset) && otherClassifier instanceof Classifier)
                                collectToRelations(offset + 1, otherClassifier, criterion, registry);
                        }

                        // Register the current relationship if it is not yet registered.
                        addRelationship(registry, relationship);
                    }
                }
            }
        }
    }

    /**
     * Gathers all the relationships of concern. The specified relationship accessor
     * will determine which relationships to be returned.
     *
     * @param classifier the classifier which relationships are of concern here
     * @param accessor the relationship accessor which determines the set of relationship to be obtained
     * @return a list of relationships, including the opposite relationships found through the
     *      diagram, or null if there are none
     */
    private ArrayList<Relationship2> gatherRelationships(Classifier classifier, RelationAccessor accessor)
    {
        ArrayList<Relationship2> relations = null;

        Iterator iterator = accessor.iterateRelations(classifier);
        if (null != iterator && iterator.hasNext()) {
            // The list is presized to the accessor's count; entries that are not Relationship2 are
            // skipped.
            relations = new ArrayList<Relationship2>(accessor.countRelations(classifier));

            do {
                Object object = iterator.next();
                if (object instanceof Relationship2)
                    relations.add((Relationship2) object);
            } while (iterator.hasNext());
        }

        // Obtain the relationships indirectly by way of all classifiers that are on the same diagram and
        // have the opposite relationship.
        if (null != diagram && !classifier.canModify() && !classifier.isMirrorModeElement()) {

            // Obtain an iterator of all the elements on the diagram.
            iterator = diagram.elementIterator();
            if (null != iterator) {
                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    if (object instanceof DiagramElement) {
                        DiagramElement element = (DiagramElement) object;

                        // Check if the model element of the current diagram element has been processed. If so, then skip it.
                        if (resolved.containsObserver(element))
                            continue;

                        // Obtain the model element and check whether it is a classifier of concern.
                        ModelElement3 modelElement = element.getModelElement();
                        if (modelElement instanceof Classifier) {
                            Iterator relIterator = accessor.iterateOppositeRelations((Classifier) modelElement);
                            if (null != relIterator) {
                                while (relIterator.hasNext()) {
                                    Object relObj = relIterator.next();
                                    if (relObj instanceof Relationship2) {
                                        Relationship2 relationship = (Relationship2) relObj;

                                        // Check whether the current relationship's target is the specified classifier.
                                        if (accessor.getEndElement(relationship) == classifier) {

                                            // Check if the current relationship is already gathered.
                                            if (null != relations && relations.contains(relationship))
                                                continue;
                                            else if (null == relations)
                                                relations = new ArrayList<Relationship2>(50);
                                            relations.add(relationship);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The result stays null when neither the direct nor the diagram scan found a relationship.
        return relations;
    }

    /**
     * Adds the specified relationship to the registry when the relationship is yet to
     * be registered.
     *
     * @param registry the registry to which the given relationship is added
     * @param relationship a relationship to be added to the registry
     */
    private void addRelationship(RelationshipRegistry registry, ModelRelationship relationship)
    {
        // Check whether this relationship has been registered.
        // If not, then add it to the registry and check if there is a generalization set for the current relationship.
        if (!registry.containsLink(relationship)) {
            // The link is added first so that a later visit finds it present and skips the
            // generalization set check.
            registry.addLink(relationship);
            if (relationship instanceof Generalization) {
                // The generalization set is added only when both ends of the generalization are
                // already in the registry.
                if (registry.containsElement(relationship.getFromModelElement()) && registry.containsElement(relationship.getToModelElement())) {
                    GeneralizationSet genSet = ((Generalization) relationship).getGeneralizationSet();
                    if (null != genSet && !registry.containsNode(genSet))
                        registry.addNode(genSet);
                }
            }
        }
    }

    /**
     * Collects all the model elements and associations that are derived from the specified source
     * model element and adds them into the local registry.
     *
     * @param offset relationship depth level
     * @param classifier the source model element which is to be used to determine all the
     *      object elements and associations reachable from the base model element
     * @param criterion the relationship criterion which the all other model elements and
     *      relationships of concern must satisfy
     * @param registry the registry into which the filtered model elements and relationships
     *      will be added
     */
    private void collectTargetEnds(int offset, Classifier classifier, RelationshipCondition criterion, RelationshipRegistry registry)
    {
        // Side 2 treats the classifier as the source and follows ends toward their targets.
        collectRelationshipEnds(offset, 2, classifier, criterion, registry);
    }

    /**
     * Collects all the model elements and associations that lead to the specified source
     * model element and adds them into the local registry.
     *
     * @param offset relationship depth level
     * @param classifier the target model element which is the root used to determine all the
     *      object elements and associations reachable from the base model element
     * @param criterion the relationship criterion which the all other model elements and
     *      relationships of concern must satisfy
     * @param registry the registry into which the filtered model elements and relationships
     *      will be added
     */
    private void collectSourceEnds(int offset, Classifier classifier, RelationshipCondition criterion, RelationshipRegistry registry)
    {
        // Side 1 treats the classifier as the target and follows ends back toward their sources.
        collectRelationshipEnds(offset, 1, classifier, criterion, registry);
    }

    /**
     * Collects all model elements and associations of concern.
     *
     * @param offset the relationship depth level beginning at 1
     * @param side the side to be resolved
     * @param classifier the root model element
     * @param criterion the relationship criterion
     * @param registry the registry into which data is added
     */
    private void collectRelationshipEnds(int offset, int side, Classifier classifier, RelationshipCondition criterion, RelationshipRegistry registry)
    {
        ArrayList<RelationshipEnd2> fromEnds = null;
        ArrayList<RelationshipEnd2> toEnds = null;
        Iterator iterator;

        // Collect all the relationship ends of this classifier.
        iterator = classifier.fromRelationshipEndIterator();
        if (null != iterator && iterator.hasNext()) {
            // The list is presized to the classifier's reported count; entries that are not
            // RelationshipEnd2 are skipped.
            fromEnds = new ArrayList<RelationshipEnd2>(classifier.fromRelationshipEndCount());
            do {
                Object object = iterator.next();
                if (object instanceof RelationshipEnd2)
                    fromEnds.add((RelationshipEnd2) object);
            } while (iterator.hasNext());
        }

        // Collect all the reverse relationship ends.
        iterator = classifier.toRelationshipEndIterator();
        if (null != iterator && iterator.hasNext()) {
            toEnds = new ArrayList<RelationshipEnd2>(classifier.toRelationshipEndCount());
            do {
                Object object = iterator.next();
                if (object instanceof RelationshipEnd2)
                    toEnds.add((RelationshipEnd2) object);
            } while (iterator.hasNext());
        }

        // If a diagram is set up, scan the diagram and collect all the opposite associations.
        if (null != diagram && !classifier.canModify() && !classifier.isMirrorModeElement()) {

            // Obtain an iterator of all the elements on the diagram.
            iterator = diagram.elementIterator();
            if (null != iterator) {
                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    if (object instanceof DiagramElement) {
                        DiagramElement element = (DiagramElement) object;

                        // Check if the model element of the current diagram element has been processed. If so, then skip it.
                        if (registry.containsObserver(element))
                            continue;

                        // Obtain the model element and check whether it is a classifier of concern.
                        ModelElement3 modelElement = element.getModelElement();
                        if (modelElement instanceof Classifier) {
                            Classifier otherClassifier = (Classifier) modelElement;

                            // Collect all the opposite relationship ends.
                            toEnds = appendEnds(classifier, toEnds, otherClassifier.fromRelationshipEndIterator());
                            fromEnds = appendEnds(classifier, fromEnds, otherClassifier.toRelationshipEndIterator());
                        }
                    }
                }
            }
        }

        // Process the reverse relationship ends.
        if (null != toEnds) {
            // To-ends are handled before from-ends; an association reached both ways is linked
            // only once, because of the containsLink checks.
            for (int index = toEnds.size() - 1; index >= 0; --index) {
                RelationshipEnd2 end = toEnds.get(index);
                if (null != end) {
                    Association2 association = end.getAssociation();

                    // Check if the current association's type is of the target type.
                    if (null != association) {
                        String type = association.getModelType();
                        String expectedType = criterion.getType();

                        // Check if the current relationship's type matches the specified criterion.
                        if (null != type && (type.equals(expectedType) || "RelationshipConditionAnyType".equals(expectedType))) {
                            // Plain associations go through the navigability check and may
                            // recurse; other types add their single end without recursion.
                            if (type.equals("Association"))
                                collectAssociationFrom(offset, side, association, criterion, registry);
                            else
                                addEndFrom(offset, side, association, criterion, registry);
                        }
                    }
                }
            }
        }

        // Process the relationship ends.
        if (null != fromEnds) {
            for (int index = fromEnds.size() - 1; index >= 0; --index) {
                RelationshipEnd2 end = fromEnds.get(index);
                if (null != end) {
                    Association2 association = end.getAssociation();

                    // Check if the current association's type is of the target type.
                    if (null != association) {
                        String type = association.getModelType();
                        String expectedType = criterion.getType();

                        // Check if the current relationship's type matches the specified criterion.
                        if (null != type && (type.equals(expectedType) || "RelationshipConditionAnyType".equals(expectedType))) {
                            // Plain associations go through the navigability check and may
                            // recurse; other types add their single end without recursion.
                            if (type.equals("Association"))
                                collectAssociationTo(offset, side, association, criterion, registry);
                            else
                                addEndTo(offset, side, association, criterion, registry);
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends the reverse relationship ends to the specified ends storage.
     *
     * @param classifier the classifier of concern
     * @param ends the ends storage to which additional endpoints are added
     * @param iterator the iterator of the relationship ends of another classifier
     * @return the specified ends storage including any additional association ends
     */
    private ArrayList<RelationshipEnd2> appendEnds(Classifier classifier, ArrayList<RelationshipEnd2> ends, Iterator iterator)
    {
        // The list is created only when the first end qualifies, so a null input stays null when
        // nothing matches.
        if (null != iterator) {
            while (iterator.hasNext()) {
                Object object = iterator.next();
                if (object instanceof RelationshipEnd2) {
                    RelationshipEnd2 end = ((RelationshipEnd2) object).getOppositeEnd();

                    // Check whether the current opposite end has been processed.
                    if (null != end && end.getClassifier() == classifier &&
                            (null == ends || !ends.contains(end))) {
                        if (null == ends)
                            ends = new ArrayList<RelationshipEnd2>(50);
                        ends.add(end);
                    }
                }
            }
        }
        return ends;
    }

    /**
     * Adds the source model element of the specified relationship and the relationship itself
     * to the registry.
     *
     * @param offset the relationship depth level
     * @param side  the side to be resolved
     * @param association the association to be examined
     * @param criterion the relationship criterion
     * @param registry the registry into which the relationship information will be processed
     */
    private void addEndFrom(int offset, int side, Association2 association, RelationshipCondition criterion, RelationshipRegistry registry)
    {
        // Both sides add the from-model element of the association; side values other than 1 or 2
        // add nothing.
        if (2 == side) {

            // Get the target relationship end.
            association.getTo();

            // Add the other classifier to the registry if it is not yet a member of the registry.
            Classifier otherClassifier = association.getFromModelElement();
            if (!registry.containsNode(otherClassifier))
                registry.addNode(otherClassifier);

            // Add the relationship to the registry.
            if (!registry.containsLink(association))
                registry.addLink(association);
        } else if (1 == side) {

            // Get the initial relationship end.
            association.getFrom();

            // Add the other classifier to the registry if it is not yet a member of the registry.
            Classifier otherClassifier = association.getFromModelElement();
            if (!registry.containsNode(otherClassifier))
                registry.addNode(otherClassifier);

            // Add the relationship to the registry.
            if (!registry.containsLink(association))
                registry.addLink(association);
        }
    }

    /**
     * Adds the target model element of the specified relationship and the relationship itself
     * to the registry.
     *
     * @param offset the relationship depth level
     * @param side  the side to be resolved
     * @param association the association to be examined
     * @param criterion the relationship criterion
     * @param registry the registry into which the relationship information will be processed
     */
    private void addEndTo(int offset, int side, Association2 association, RelationshipCondition criterion, RelationshipRegistry registry)
    {
        // Both sides add the to-model element of the association; side values other than 1 or 2
        // add nothing.
        if (2 == side) {

            // Get the initial relationship end.
            association.getFrom();

            // Add the target classifier to the registry if it is not yet a member of the registry.
            Classifier otherClassifier = association.getToModelElement();
            if (!registry.containsNode(otherClassifier))
                registry.addNode(otherClassifier);

            // Add the relationship to the registry.
            if (!registry.containsLink(association))
                registry.addLink(association);
        } else if (1 == side) {

            // Get the target relationship end.
            association.getTo();

            // Add the target classifier to the registry if it is not yet a member of the registry.
            Classifier otherClassifier = association.getToModelElement();
            if (!registry.containsNode(otherClassifier))
                registry.addNode(otherClassifier);

            // Add the relationship to the registry.
            if (!registry.containsLink(association))
                registry.addLink(association);
        }
    }

    /**
     * Returns whether the specified relationship end is an end for a navigable association relationship.
     *
     * @param end an association relationship end
     * @return true if the specified relationship end is an end for a navigable association relationship
     */
    private boolean isNavigableEnd(RelationshipEnd2 end)
    {
        // This cast assumes every end reaching here is an AssociationEnd2; navigability values 0
        // and 1 count as navigable.
        int navigability = ((AssociationEnd2) end).getNavigability();
        return 0 == navigability || 1 == navigability;
    }

    /**
     * Obtain and add a relationship end and a corresponding model element to the registry
     * when that relationship matches the given criterion.
     *
     * @param offset the relationship depth level
     * @param side  the side to be resolved
     * @param association the association to be examined
     * @param criterion the relationship criterion
     * @param registry the registry into which the relationship information will be processed
     */
    private void collectAssociationFrom(int offset, int side, Association2 association, RelationshipCondition criterion, RelationshipRegistry registry)
    {
        if (2 == side) {

            // Proceed only if the target relationship end is navigable.
            RelationshipEnd2 associationEnd = association.getTo();
            // Navigability of the to-end gates the step; the classifier added is the association's
            // from-model element.
            if (isNavigableEnd(associationEnd)) {
                Classifier otherClassifier = association.getFromModelElement();

                // Add the other classifier to the registry if it is not yet a member of the registry.
                if (null != otherClassifier && !registry.containsNode(otherClassifier)) {
                    registry.addNode(otherClassifier);

                    // Process the current classifier's relationships.
                    int maxLevel = criterion.getMinCount();
                    // Recursion keeps the same side, so the walk continues in one direction,
                    // limited by the min count of the criterion, with -1 meaning unlimited.
                    if ((-1 == maxLevel || maxLevel > offset) && otherClassifier instanceof Classifier)
                        collectRelationshipEnds(offset + 1, side, otherClassifier, criterion, registry);
                }

                // The link is registered even when the other classifier was already present.
                if (!registry.containsLink(association))
                    registry.addLink(association);
            }
        } else if (1 == side) {

            // Proceed only if the initial relationship end is navigable.
            RelationshipEnd2 end = association.getFrom();
            // Side 1 checks the from-end instead, but still adds the from-model element.
            if (isNavigableEnd(end)) {
                Classifier otherClassifier = association.getFromModelElement();

                // Add the other classifier to the registry if it is not yet a member of the registry.
                if (null != otherClassifier && !registry.containsNode(otherClassifier)) {
                    registry.addNode(otherClassifier);

                    // Process the current classifier's relationships.
                    int maxLevel = criterion.getMinCount();
                    if ((-1 == maxLevel || maxLevel > offset) && otherClassifier instanceof Classifier)
                        collectRelationshipEnds(offset + 1, side, otherClassifier, criterion, registry);
                }

                if (!registry.containsLink(association))
                    registry.addLink(association);
            }
        }
    }

    /**
     * Obtain and add a relationship end and a corresponding model element to the registry
     * when that relationship matches the given criterion.
     *
     * @param offset the relationship depth level
     * @param side  the side to be resolved
     * @param association the association to be examined
     * @param criterion the relationship criterion
     * @param registry the registry into which the relationship information will be processed
     */
    private void collectAssociationTo(int offset, int side, Association2 association, RelationshipCondition criterion, RelationshipRegistry registry)
    {
        if (2 == side) {

            // Proceed only if the initial relationship end is navigable.
            RelationshipEnd2 end = association.getFrom();
            // Navigability of the from-end gates the step; the classifier added is the
            // association's to-model element.
            if (isNavigableEnd(end)) {
                Classifier otherClassifier = association.getToModelElement();

                // Add the target classifier to the registry if it is not yet a member of the registry.
                if (null != otherClassifier && !registry.containsNode(otherClassifier)) {
                    registry.addNode(otherClassifier);

                    // Process the current classifier's relationships.
                    int maxLevel = criterion.getMinCount();
                    // Recursion keeps the same side, so the walk continues in one direction,
                    // limited by the min count of the criterion, with -1 meaning unlimited.
                    if ((-1 == maxLevel || maxLevel > offset) && otherClassifier instanceof Classifier)
                        collectRelationshipEnds(offset + 1, side, otherClassifier, criterion, registry);
                }

                if (!registry.containsLink(association))
                    registry.addLink(association);
            }
        } else if (1 == side) {

            // Proceed only if the target relationship end is navigable.
            RelationshipEnd2 end = association.getTo();
            // Side 1 checks the to-end instead, but still adds the to-model element.
            if (isNavigableEnd(end)) {
                Classifier otherClassifier = association.getToModelElement();

                // Add the target classifier to the registry if it is not yet a member of the registry.
                if (null != otherClassifier && !registry.containsNode(otherClassifier)) {
                    registry.addNode(otherClassifier);

                    // Process the current classifier's relationships.
                    int maxLevel = criterion.getMinCount();
                    if ((-1 == maxLevel || maxLevel > offset) && otherClassifier instanceof Classifier)
                        collectRelationshipEnds(offset + 1, side, otherClassifier, criterion, registry);
                }

                if (!registry.containsLink(association))
                    registry.addLink(association);
            }
        }
    }

    /**
     * Accesses the parent-child containment criterion.
     *
     * @return the parent-child containment criterion, or null if not set
     */
    public RelationshipCondition getParentContainment()
    {
        return parentContainment;
    }

    /**
     * Accesses the child-parent containment criterion.
     *
     * @return the child-parent containment criterion, or null if not set
     */
    public RelationshipCondition getChildContainment()
    {
        return childContainment;
    }

    /**
     * The containment fields may be replaced during resolve by criteria found among the other
     * relationships.
     */
    private ModelElement3[] modelElements = null;          // Initial model elements
    private RelationshipCondition[] otherRelationships = null; // Other relationships to be assessed in conjunction with the containments.
    private RelationshipCondition parentContainment = null;    // Parent containment criterion
    private RelationshipCondition childContainment = null;     // Child containment criterion
    /**
     * Stays null until resolve is called.
     */
    private RelationshipRegistry resolved = null;              // Resolved model elements and relationships
}
