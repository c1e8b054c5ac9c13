/*
 * Shows one model element as a tree node that fills in its children lazily and stays in step with
 * the model through property-change events. The constructor attaches a ModelPropertyListener, also
 * to the specification of a constraint element; it passes events to onPropertyChanged only while
 * the shared context is listening, and unregisterModel removes it again on detach. loadChildren
 * builds the child list from subdiagrams, model children and the contained elements of collection
 * owners, and when the filter includes others it adds the relationships of classifier children.
 * createChildren later brings an already loaded list back in line with the filter. isDraggable and
 * isEditable gate refresh and release, which swap this element with a neighbouring sibling by
 * reordering the model and firing "reorderChild".
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import app.galriza.DiagramModeSetting;
import app.galriza.DiagramModeSetting2;
import app.galriza.ModelPanelMarker;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.project.Project2;
import v.model.Association2;
import app.model.Classifier;
import app.model.ClassifierContainer;
import app2.model.CollectionOwner;
import app.model.InstanceSpecElement;
import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelFolder;
import app.model.ModelParent;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.PackageElement2;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.ValueSpecification2;
import app.diagram.Diagram2;

public class ModelElementNode extends BaseTreeNode implements ModelPanelMarker, NodeCapabilities {
    /**
     * The constructor registers this one instance on the element and also on a constraint's
     * specification, so unregisterModel can detach it from both.
     */
    private PropertyChangeListener propertyListener;
    /**
     * Created lazily by getCollectionListener when an ActivityPartition receives a
     * contained-elements collection; it stays null until then.
     */
    private MetaElementCollectionListener collectionListener;
    /**
     * Set through setOwnerNode; sortSubdiagrams moves this node to the front of the original order
     * before it compares positions.
     */
    private DiagramNode2 diagramNode;

    public ModelElementNode(ModelElement3 element, DiagramModeSetting2 context) {
        super(element, context);
        this.propertyListener = new ModelPropertyListener(this);
        element.addPropertyChangeListener(this.propertyListener);
        // A ConstraintElement is cast to PackageElement2, and its specification gets the same
        // listener, so edits inside the specification also refresh this node.
        if ("ConstraintElement".equals(element.getModelType())) {
            PackageElement2 packageElement = (PackageElement2) element;
            if (packageElement.getSpecification() != null) {
                packageElement.getSpecification().addPropertyChangeListener(this.propertyListener);
            }
        }
    }

    @Override
    public boolean isLeaf() {
        boolean leaf = true;
        // A node with subdiagrams counts as a leaf only when the filter is a TreeFilter that hides
        // diagrams. Nodes without subdiagrams, or with another kind of filter, start as leaves.
        if (this.modelElement.subDiagramCount() > 0 && (this.filter instanceof TreeFilter)) {
            leaf = !((TreeFilter) this.filter).isShowDiagrams();
        }
        if (leaf) {
            // The node stops being a leaf at the first child proxy the filter accepts, and the
            // loop ends there, so the real children never need to be loaded.
            Iterator it = this.modelElement.childProxyIterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object model = it.next();
                leaf &= !this.filter.accepts(model);
                if (!leaf) {
                    break;
                }
            }
        }
        return leaf;
    }

    protected void onPropertyChanged(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        if ("childAdded".equals(propertyName)) {
            addChildFor(event.getNewValue());
        } else if ("childRemoved".equals(propertyName)) {
            removeChildFor(event.getOldValue());
        } else if ("name".equals(propertyName)) {
            refreshRelations();
        } else if ("nickname".equals(propertyName)) {
            refreshRelations();
        } else if ("type".equals(propertyName)) {
            fireStructureChanged();
        } else if ("returnType".equals(propertyName)) {
            fireStructureChanged();
        } else if ("abstract".equals(propertyName)) {
            fireStructureChanged();
        } else if ("reorderChild".equals(propertyName)) {
            // The event carries the old and new indices. The moved child is looked up at the new
            // index in the event source, so the source must already be reordered. For example, a
            // move from 2 to 5 calls sortChildDown, a move from 5 to 2 calls sortChildUp, and
            // equal indices do nothing.
            if ((event.getOldValue() instanceof Integer) && (event.getNewValue() instanceof Integer)) {
                Integer from = (Integer) event.getOldValue();
                Integer to = (Integer) event.getNewValue();
                ModelElement3 model = ((ModelElement3) event.getSource()).getChildAt(to.intValue());
                BaseTreeNode node = findChildByElement(model);
                if (node != null) {
                    if (from.intValue() < to.intValue()) {
                        sortChildDown(node);
                    } else if (from.intValue() > to.intValue()) {
                        sortChildUp(node);
                    }
                }
            }
        } else if ("reorderSubdiagram".equals(propertyName)) {
            sortSubdiagrams();
        } else if (!"baseClassifier".equals(propertyName) && ((!(this.modelElement instanceof InstanceSpecElement) || !"classifiers".equals(propertyName)) && (!(this.modelElement instanceof ClassifierContainer) || !"classifiers".equals(propertyName)))) {
            if ("typeModifier".equals(propertyName)) {
                fireStructureChanged();
            } else if ("subdiagramAdded".equals(propertyName)) {
                // Subdiagram nodes are added only while a TreeFilter shows diagrams, but the
                // removal branch below runs whatever the filter is.
                if (this.filter instanceof TreeFilter) {
                    if (((TreeFilter) this.filter).isShowDiagrams()) {
                        addSubdiagramChild(event.getNewValue());
                    }
                }
            } else if ("subdiagramRemoved".equals(propertyName)) {
                removeSubdiagramChild(event.getOldValue());
            } else if (("NOTE".equals(this.modelElement.getModelType()) || "Callout".equals(this.modelElement.getModelType())) && "documentation".equals(propertyName)) {
                fireStructureChanged();
            } else if ("ConstraintElement".equals(this.modelElement.getModelType())) {
                if ("specification".equals(propertyName)) {
                    // The listener moves from the old specification to the new one, so value
                    // changes inside the current specification keep reaching this node.
                    if (event.getNewValue() instanceof ValueSpecification2) {
                        ((ValueSpecification2) event.getNewValue()).addPropertyChangeListener(this.propertyListener);
                    }
                    if (event.getOldValue() instanceof ValueSpecification2) {
                        ((ValueSpecification2) event.getOldValue()).removePropertyChangeListener(this.propertyListener);
                    }
                    fireStructureChanged();
                } else if ("value".equals(propertyName)) {
                    fireStructureChanged();
                }
            } else if ("visibility".equals(propertyName)) {
                fireStructureChanged();
            } else if ("ActivityPartition".equals(this.modelElement.getModelType())) {
                if ("containedElements".equals(propertyName)) {
                    // Both values are cast to ModelElementCollection or null. The old collection
                    // loses the listener only if one was already created.
                    ModelElementCollection oldCollection = (ModelElementCollection) event.getOldValue();
                    ModelElementCollection newCollection = (ModelElementCollection) event.getNewValue();
                    if (oldCollection != null && this.collectionListener != null) {
                        oldCollection.removeMetaModelElementCollectionListener(this.collectionListener);
                    }
                    if (newCollection != null) {
                        newCollection.addMetaModelElementCollectionListener(getCollectionListener());
                    }
                }
            } else if (this.modelElement instanceof Classifier) {
                if ("fromRelationshipAdded".equals(propertyName)) {
                    Object child = event.getNewValue();
                    // Added relationships go to the parent node rather than this one, because
                    // relations appear as siblings of their classifier. Only relationships held in
                    // the same repository as this element are added.
                    if ((getParent() instanceof BaseTreeNode) && (child instanceof ModelRelationship) && this.modelElement.getModelRepository() == ((ModelRelationship) child).getModelRepository()) {
                        ((BaseTreeNode) getParent()).addRelatedChild((ModelRelationship) child);
                    }
                } else if ("fromRelationshipRemoved".equals(propertyName)) {
                    Object relRepo = event.getOldValue();
                    if ((getParent() instanceof BaseTreeNode) && (relRepo instanceof ModelRelationship)) {
                        ((BaseTreeNode) getParent()).removeRelatedChild((ModelRelationship) relRepo);
                    }
                } else if ("fromRelationshipEndAdded".equals(propertyName)) {
                    Object child2 = event.getNewValue();
                    // When a relationship end is added to this classifier, its association appears
                    // as a sibling node, under the same repository check as above.
                    if ((getParent() instanceof BaseTreeNode) && (child2 instanceof RelationshipEnd2) && this.modelElement.getModelRepository() == ((RelationshipEnd2) child2).getModelRepository()) {
                        ((BaseTreeNode) getParent()).addRelatedChild(((RelationshipEnd2) child2).getAssociation());
                    }
                } else if ("fromRelationshipEndRemoved".equals(propertyName)) {
                    Object relationshipEnd = event.getOldValue();
                    if ((getParent() instanceof BaseTreeNode) && (relationshipEnd instanceof RelationshipEnd2)) {
                        ((BaseTreeNode) getParent()).removeRelatedChild(((RelationshipEnd2) relationshipEnd).getAssociation());
                    }
                }
            }
        } else {
            fireStructureChanged();
        }
        // This runs after the dispatch above for every event, whichever branch handled it. When a
        // relationship inside a RelationshipContainerNode first gets a fromModel (the old value is
        // null), the node leaves the container in two cases: the container no longer shows it, or
        // the new element has a parent or belongs to another repository.
        if ((this.modelElement instanceof Relationship2) && "fromModel".equals(propertyName)) {
            TreeNode parent = getParent();
            if (parent instanceof RelationshipContainerNode) {
                if (event.getOldValue() == null) {
                    Object repo = event.getNewValue();
                    if (repo instanceof ModelRelationship) {
                        ModelRelationship rel = (ModelRelationship) repo;
                        if (!((RelationshipContainerNode) parent).isElementVisible(rel)) {
                            removeFromParent();
                        }
                    } else if (repo instanceof ModelElement3) {
                        ModelElement3 element = (ModelElement3) repo;
                        if (element.getParent() != null || this.modelElement.getModelRepository() != element.getModelRepository()) {
                            removeFromParent();
                        }
                    }
                }
            }
        }
    }

    protected final void removeChildFor(Object obj) {
        // Relationship children are skipped here; their nodes follow the fromRelationship events
        // of classifiers instead.
        if ((obj instanceof ModelElement3) && !(obj instanceof ModelRelationship)) {
            removeNodeFor((ModelElement3) obj);
        }
    }

    protected final void addChildFor(Object obj) {
        // If the children are not loaded yet, only a structure change is fired and the child
        // appears on the next lazy load. If they are loaded, a non-relationship element that has
        // no node yet is added straight away, and duplicates are skipped.
        if (isChildrenLoaded()) {
            if ((obj instanceof ModelElement3) && !containsElement(obj) && !(obj instanceof ModelRelationship)) {
                addModelChild((ModelElement3) obj);
                return;
            }
            return;
        }
        fireStructureChanged();
    }

    private MetaElementCollectionListener getCollectionListener() {
        // The same listener instance is reused, so a later removal from a collection matches the
        // earlier add.
        if (this.collectionListener == null) {
            this.collectionListener = new ElementEventListener(this);
        }
        return this.collectionListener;
    }

    public boolean isOutermost() {
        // Climbs through consecutive ModelElementNode ancestors and returns false at the first one
        // whose element is a CollectionOwner. It returns true as soon as an ancestor is not a
        // ModelElementNode, or the parent is null.
        TreeNode parent = getParent();
        while (true) {
            TreeNode parent2 = parent;
            if (parent2 instanceof ModelElementNode) {
                if (((ModelElementNode) parent2).getModelElement() instanceof CollectionOwner) {
                    return false;
                }
                parent = parent2.getParent();
            } else {
                return true;
            }
        }
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        // Only a ModelElement3 user object had listeners attached, so only that case is
        // unregistered.
        if (getUserObject() instanceof ModelElement3) {
            unregisterModel((ModelElement3) getUserObject());
        }
    }

    protected void unregisterModel(ModelElement3 m) {
        // This mirrors the constructor's registration. The collection listener is removed from the
        // owner's current contained elements, which matters only if such a listener was ever
        // created.
        m.removePropertyChangeListener(this.propertyListener);
        if ("ConstraintElement".equals(m.getModelType())) {
            PackageElement2 packageElement = (PackageElement2) m;
            if (packageElement.getSpecification() != null) {
                packageElement.getSpecification().removePropertyChangeListener(this.propertyListener);
            }
        }
        if (m instanceof CollectionOwner) {
            CollectionOwner owner = (CollectionOwner) m;
            if (this.collectionListener != null) {
                owner.getContainedElements().removeMetaModelElementCollectionListener(this.collectionListener);
            }
        }
    }

    @Override
    protected void createChildren() {
        // Only a loaded node is reconciled; an unloaded one builds its children in loadChildren.
        if (!isChildrenLoaded()) {
            return;
        }
        // Children the filter no longer accepts are collected first and removed in a second pass,
        // so the enumeration is not changed while it is being walked.
        Vector<BaseTreeNode> removes1 = new Vector<>();
        Enumeration ch = super.children();
        while (ch.hasMoreElements()) {
            Object o = ch.nextElement();
            if (o instanceof BaseTreeNode) {
                BaseTreeNode node = (BaseTreeNode) o;
                if (!acceptsChild(node.getUserObject())) {
                    removes1.addElement(node);
                }
            }
        }
        for (BaseTreeNode node2 : removes1) {
            remove(node2);
            // The relation nodes that came from a removed child's element are removed along with
            // it.
            if (node2.modelElement != null) {
                LockedElementNode[] relations = getRelationsFrom(node2.modelElement);
                for (int i = 0; i < relations.length; i++) {
                    remove(relations[i]);
                }
            }
        }
        boolean showDiagram = false;
        boolean includeOthers = false;
        if (this.filter instanceof TreeFilter) {
            showDiagram = ((TreeFilter) this.filter).isShowDiagrams();
            includeOthers = ((TreeFilter) this.filter).isIncludeOthers();
        }
        ModelElement3 model = getModelElement();
        Iterator subItem = model.subDiagramIterator();
        // Missing subdiagram nodes are added only when the TreeFilter shows diagrams.
        if (showDiagram && subItem != null) {
            while (subItem.hasNext()) {
                Object diagram = subItem.next();
                if (acceptsChild(diagram) && !containsElement(diagram)) {
                    addSubdiagramChild(diagram);
                }
            }
        }
        Iterator subItem2 = null;
        Iterator ch2 = model.childIterator();
        if (ch2 != null) {
            while (ch2.hasNext()) {
                ModelElement3 element = (ModelElement3) ch2.next();
                // A child that is already present, or that is a relationship or relationship end,
                // falls to the else branch. With includeOthers, a classifier there adds its
                // missing fromRelationship relationships and the associations of its relationship
                // ends. A classifier added in the first branch gets no relations in this pass.
                if (!containsElement(element) && !(element instanceof ModelRelationship) && !(element instanceof RelationshipEnd2)) {
                    addModelChild(element);
                } else if (includeOthers && (element instanceof Classifier)) {
                    Classifier classifier = (Classifier) element;
                    Iterator subItem3 = classifier.fromRelationshipIterator();
                    while (subItem3.hasNext()) {
                        Object relationship = subItem3.next();
                        if ((relationship instanceof ModelRelationship) && !containsElement(relationship)) {
                            addModelChild((ModelRelationship) relationship);
                        }
                    }
                    Iterator subItem4 = classifier.fromRelationshipEndIterator();
                    while (subItem4.hasNext()) {
                        Object relationshipEnd = subItem4.next();
                        if (relationshipEnd instanceof RelationshipEnd2) {
                            Association2 association = ((RelationshipEnd2) relationshipEnd).getAssociation();
                            if (!containsElement(association)) {
                                addModelChild(association);
                            }
                        }
                    }
                }
            }
        }
        // The current filter is pushed down to every BaseTreeNode child, the old ones and the
        // newly added ones alike.
        int childCount = getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            TreeNode child = getChildAt(i2);
            if (child instanceof BaseTreeNode) {
                ((BaseTreeNode) child).setFilter(this.filter);
            }
        }
    }

    @Override
    public String getKindName() {
        ModelElement3 element = getModelElement();
        // Builds "nickname : translated type name"; a null nickname gives an empty first part, so
        // the result starts with " : ".
        StringBuffer kindName = new StringBuffer();
        kindName.append(element.getNickname() != null ? element.getNickname() : "");
        kindName.append(" : ");
        kindName.append(LanguageManager.getInstance().translate(app.project.IconProvider.getInstance().getTypeName(element.getModelType())));
        return kindName.toString();
    }

    private boolean canModifyNode(BaseTreeNode node) {
        // A RelationshipContainerNode can be changed only when its repository has a project that
        // is not read-only. Any other node follows its element's canModify. A null node,
        // repository, project or element gives false.
        if (node instanceof RelationshipContainerNode) {
            ModelRepository2 model = ((RelationshipContainerNode) node).getModel();
            if (model != null) {
                Project2 project = model.getProject();
                if (project != null) {
                    return !project.isReadOnly();
                }
                return false;
            }
            return false;
        } else if (node != null) {
            ModelElement3 element = node.getModelElement();
            if (element != null) {
                return element.canModify();
            }
            return false;
        } else {
            return false;
        }
    }

    /** The user may reorder the children once they are loaded and the node may be modified. */
    public boolean canReorder() {
        return isChildrenLoaded() && canModifyNode(this);
    }

    /** Whether the node's element may be taken by a drag out of the tree: isDraggable. */
    public boolean isSelectable() {
        return isDraggable();
    }

    @Override // app.evneren.NodeCapabilities
    public boolean isDraggable() {
        TreeNode parent;
        // Requires mode 0, a loaded and modifiable BaseTreeNode parent that is not a
        // EvneRenNode2, and a node that is not locked.
        if (this.context.getMode() != 0 || (this instanceof LockedElementNode) || (parent = getParent()) == null || !(parent instanceof BaseTreeNode) || (parent instanceof EvneRenNode2)) {
            return false;
        }
        BaseTreeNode child = (BaseTreeNode) parent;
        if (!child.isChildrenLoaded() || !canModifyNode(child)) {
            return false;
        }
        boolean isThis = false;
        // Siblings are scanned from last to first, so after this node is passed, the next one seen
        // is the sibling just before it. The result is true only if that earlier sibling is an
        // unlocked ModelElementNode, which makes the first child always false.
        for (int i = child.getChildCount() - 1; i >= 0; i--) {
            TreeNode node = child.getChildAt(i);
            if (!isThis) {
                if (node == this) {
                    isThis = true;
                }
            } else {
                return (node instanceof ModelElementNode) && !(node instanceof LockedElementNode);
            }
        }
        return false;
    }

    @Override // app.evneren.NodeCapabilities
    public boolean isEditable() {
        TreeNode parent;
        // Same checks as isDraggable.
        if (this.context.getMode() != 0 || (this instanceof LockedElementNode) || (parent = getParent()) == null || !(parent instanceof BaseTreeNode) || (parent instanceof EvneRenNode2)) {
            return false;
        }
        BaseTreeNode child = (BaseTreeNode) parent;
        if (!child.isChildrenLoaded() || !canModifyNode(child)) {
            return false;
        }
        boolean isThis = false;
        int count = child.getChildCount();
        // Scans forward, so the result is true only when the sibling right after this node is an
        // unlocked ModelElementNode; the last child is always false.
        for (int i = 0; i < count; i++) {
            TreeNode node = child.getChildAt(i);
            if (!isThis) {
                if (node == this) {
                    isThis = true;
                }
            } else {
                return (node instanceof ModelElementNode) && !(node instanceof LockedElementNode);
            }
        }
        return false;
    }

    public void refresh() {
        // Moves this element to the model index of the preceding sibling's element. It needs a
        // preceding sibling, which isDraggable confirms.
        shiftPosition(-1);
    }

    public void release() {
        // Moves this element to the model index of the following sibling's element. It needs a
        // following sibling, which isEditable confirms.
        shiftPosition(1);
    }

    private void shiftPosition(int i) {
        TreeNode parent = getParent();
        // For example, with this node at tree index 3 and i equal to -1, the sibling at index 2 is
        // taken, and its element's index in the model parent becomes the target.
        BaseTreeNode child = (BaseTreeNode) parent.getChildAt(parent.getIndex(this) + i);
        ModelElement3 shifter = (ModelElement3) elementOf(child);
        ModelElement3 thisElement = (ModelElement3) elementOf(this);
        moveElementToIndex(thisElement, shifter.getIndexInParent(false));
    }

    private void moveElementToIndex(ModelElement3 element, int newIndex) {
        ModelParent parent = element.getParent();
        if (parent != null) {
            // Nothing happens when the index does not change. Otherwise the parent's children are
            // copied into a ModelElementList, the element is moved there, and the list is handed
            // to reorderChildren.
            int oldIndex = element.getIndexInParent(false);
            if (oldIndex != newIndex) {
                ModelElementList list = new ModelElementList();
                Iterator childs = parent.childIterator();
                while (childs.hasNext()) {
                    list.addMetaModelElement((ModelElement3) childs.next());
                }
                list.moveMetaModelElementToIndex(element, newIndex);
                parent.reorderChildren(list);
                // The parent's node turns this event into sortChildDown or sortChildUp, so the
                // tree follows the model.
                parent.r_firePropertyChange("reorderChild", new Integer(oldIndex), new Integer(newIndex));
            }
            return;
        }
        // Without a model parent, only the element's own index is set and no event is fired.
        element.setIndexInParent(newIndex);
    }

    @Override
    protected synchronized void loadChildren() {
        // Listening is switched off for the whole rebuild and restored to its earlier value in
        // finally, even if loading throws. Events caused by the rebuild are therefore ignored by
        // every listener that checks the context.
        boolean saved = this.context.isListening();
        try {
            this.context.setListening(false);
            // The rebuild starts from an empty child list: subdiagram nodes the filter accepts
            // come first, then nodes for the model children.
            releaseChildren();
            createChildList();
            boolean includeOthers = false;
            if (this.filter instanceof TreeFilter) {
                includeOthers = ((TreeFilter) this.filter).isIncludeOthers();
                if (((TreeFilter) this.filter).isShowDiagrams()) {
                    ModelElement3 model = this.modelElement;
                    if (model != null) {
                        Iterator subItem = model.subDiagramIterator();
                        if (subItem != null) {
                            while (subItem.hasNext()) {
                                Object diagram = subItem.next();
                                if (acceptsChild(diagram)) {
                                    BaseTreeNode dlg = NodeFactory2.getInstance().createDiagramNode(diagram, this.context);
                                    dlg.setParent(this);
                                    addChildSorted(dlg);
                                    dlg.setListener(getListener());
                                    dlg.setFilter(this.filter);
                                }
                            }
                        }
                    }
                }
            }
            Iterator it = null;
            Iterator it2 = filterChildren(this.modelElement.childIterator());
            // For a CollectionOwner, the contained elements are appended after the filtered
            // children, so both become child nodes.
            if (this.modelElement instanceof CollectionOwner) {
                CollectionOwner owner = (CollectionOwner) this.modelElement;
                Vector<ModelElement3> v = new Vector<>();
                while (it2.hasNext()) {
                    v.add((ModelElement3) it2.next());
                }
                Iterator it3 = owner.getContainedElements().metaModelElementIterator();
                if (it3 != null) {
                    while (it3.hasNext()) {
                        v.add((ModelElement3) it3.next());
                    }
                }
                it2 = v.iterator();
            }
            // Relations already in this set are skipped, and each one added is recorded. A
            // relationship reached from two classifier children therefore gets one node.
            Set<ModelElement3> childRelations = collectChildElements();
            while (it2.hasNext()) {
                ModelElement3 element = (ModelElement3) it2.next();
                // Elements with no repository, rejected by the filter, or refused by isNodeElement
                // get no node.
                if (element.getModelRepository() != null && acceptsChild(element) && isNodeElement(element)) {
                    BaseTreeNode node = NodeFactory2.getInstance().createNode(element, this.context);
                    node.setParent(this);
                    addChildSorted(node);
                    node.setListener(getListener());
                    node.setFilter(this.filter);
                    if (includeOthers && (element instanceof Classifier)) {
                        Classifier classifier = (Classifier) element;
                        Iterator subItem2 = classifier.fromRelationshipIterator();
                        while (subItem2.hasNext()) {
                            ModelElement3 relation = (ModelElement3) subItem2.next();
                            if (!childRelations.contains(relation)) {
                                addModelChild(relation);
                                childRelations.add(relation);
                            }
                        }
                        Iterator subItem3 = classifier.fromRelationshipEndIterator();
                        while (subItem3.hasNext()) {
                            RelationshipEnd2 relationshipEnd = (RelationshipEnd2) subItem3.next();
                            Association2 association = relationshipEnd.getAssociation();
                            if (!childRelations.contains(association)) {
                                addModelChild(association);
                                childRelations.add(association);
                            }
                        }
                    }
                }
            }
            // The loaded flag is set only once the whole list is built, so an exception leaves the
            // node unloaded.
            this.childrenLoaded = true;
        } finally {
            this.context.setListening(saved);
        }
    }

    protected boolean isNodeElement(ModelElement3 element) {
        // By default, relationships and relationship ends are not shown as their own child nodes
        // here.
        return !(element instanceof ModelRelationship) && !(element instanceof RelationshipEnd2);
    }

    protected Iterator<ModelElement3> filterChildren(Iterator<ModelElement3> it) {
        // Hook for subclasses; by default the child iterator is returned unchanged.
        return it;
    }

    protected void addSubdiagramChild(Object diagram) {
        replaceWithSubDiagramNode();
        // With children loaded, a diagram node is created, inserted in sorted order and announced;
        // if the factory returns null, nothing is added.
        if (isChildrenLoaded()) {
            BaseTreeNode dlg = NodeFactory2.getInstance().createDiagramNode(diagram, this.context);
            if (dlg != null) {
                dlg.setParent(this);
                addChildSorted(dlg);
                dlg.setFilter(this.filter);
                dlg.setListener(getListener());
                fireNodeAdded(dlg);
                return;
            }
            return;
        }
        // If the node is not loaded, a folder element in a context that is not a
        // DiagramModeSetting loads its children now, but only when the project tree options show
        // both diagrams and folder diagrams. A structure change is fired in every unloaded case.
        if (OptionsRegistry.getInstance().getProjectTreeOptions().isShowDiagrams() && OptionsRegistry.getInstance().getProjectTreeOptions().isShowFolderDiagrams() && !(this.context instanceof DiagramModeSetting) && (getUserObject() instanceof ModelFolder)) {
            loadChildren();
        }
        fireStructureChanged();
    }

    private void removeSubdiagramChild(Object dlg) {
        if (isChildrenLoaded()) {
            Enumeration en = children();
            while (true) {
                if (!en.hasMoreElements()) {
                    break;
                }
                Object dlgtree = en.nextElement();
                // Only the first DiagramNode2 whose user object is this exact diagram instance is
                // removed.
                if ((dlgtree instanceof DiagramNode2) && ((DiagramNode2) dlgtree).getUserObject() == dlg) {
                    remove((MutableTreeNode) dlgtree);
                    break;
                }
            }
        } else {
            fireStructureChanged();
        }
        // Runs after the removal in both branches.
        replaceWithSubDiagramNode();
    }

    @Override
    protected void addRelatedChild(ModelRelationship relationship) {
        // The relationship is added only when children are loaded and it has no node yet;
        // otherwise the next load picks it up.
        if (isChildrenLoaded() && !containsElement(relationship)) {
            addModelChild(relationship);
        }
    }

    protected void removeNodeFor(ModelElement3 element) {
        Enumeration en = children();
        while (en.hasMoreElements()) {
            BaseTreeNode node = (BaseTreeNode) en.nextElement();
            // Only the first child holding this exact element is removed, and then the nodes for
            // relations from it are removed recursively.
            if (node.getUserObject() == element) {
                remove(node);
                LockedElementNode[] relations = getRelationsFrom(element);
                for (int i = 0; i < relations.length; i++) {
                    removeNodeFor(relations[i].getModelElement());
                }
                return;
            }
        }
    }

    protected void refreshRelations() {
        // Called after a name or nickname change, and it stops early when
        // replaceWithSubDiagramNode returns true. When the context mode is not 0, this node and
        // the relation siblings of its classifier are detached and reinserted in sorted order. In
        // mode 0 each of them only fires a structure change.
        if (replaceWithSubDiagramNode()) {
            return;
        }
        BaseTreeNode parent = (BaseTreeNode) getParent();
        boolean lazy = this.context.getMode() != 0;
        ArrayList<ModelElementNode> nodeList = new ArrayList<>();
        if (this.modelElement instanceof Classifier) {
            Classifier classifier = (Classifier) this.modelElement;
            Iterator it = classifier.fromRelationshipIterator();
            if (it != null) {
                while (it.hasNext()) {
                    BaseTreeNode node = parent.findChildByUserObject((ModelRelationship) it.next());
                    if (node instanceof ModelElementNode) {
                        if (lazy) {
                            parent.detachChild(node, false);
                            nodeList.add((ModelElementNode) node);
                        } else {
                            node.fireStructureChanged();
                        }
                    }
                }
            }
            Iterator it2 = classifier.fromRelationshipEndIterator();
            if (it2 != null) {
                while (it2.hasNext()) {
                    BaseTreeNode node2 = parent.findChildByUserObject(((RelationshipEnd2) it2.next()).getAssociation());
                    if (node2 instanceof ModelElementNode) {
                        if (lazy) {
                            parent.detachChild(node2, false);
                            nodeList.add((ModelElementNode) node2);
                        } else {
                            node2.fireStructureChanged();
                        }
                    }
                }
            }
        }
        // The relation nodes collected above are added back only after this node has been
        // reinserted.
        if (lazy) {
            if (getParent() instanceof BaseTreeNode) {
                parent.detachChild(this, false);
                parent.addChildSorted(this);
                parent.fireNodeAdded(this);
            }
        } else {
            fireStructureChanged();
        }
        if (nodeList.size() > 0) {
            for (int i = 0; i < nodeList.size(); i++) {
                ModelElementNode node3 = nodeList.get(i);
                parent.addChildSorted(node3);
                parent.fireNodeAdded(node3);
            }
        }
    }

    protected final void setOwnerNode(DiagramNode2 dlg) {
        this.diagramNode = dlg;
    }

    protected final DiagramNode2 getOwnerNode() {
        return this.diagramNode;
    }

    protected final void sortSubdiagrams() {
        // Skipped while the context is not listening, the children are not loaded, or the mode is
        // not 0.
        if (!this.context.isListening() || !isChildrenLoaded() || this.context.getMode() != 0) {
            return;
        }
        ModelElement3 model = getModelElement();
        Diagram2[] diagrams = model.toSubDiagramArray();
        List<DiagramNode2> nodeList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            TreeNode child = getChildAt(i);
            if (child instanceof DiagramNode2) {
                nodeList.add((DiagramNode2) child);
            }
        }
        DiagramNode2[] nodes = nodeList.toArray(new DiagramNode2[nodeList.size()]);
        // Only a null subdiagram array stops the sort at this point.
        if (diagrams == null || nodes == null) {
            return;
        }
        List<DiagramNode2> original = new ArrayList<>();
        List<DiagramNode2> modified = new ArrayList<>();
        for (DiagramNode2 wrapper : nodes) {
            original.add(wrapper);
            modified.add(wrapper);
        }
        DiagramNode2 own = getOwnerNode();
        // The owner diagram node, if it is among the children, is handled first.
        if (own != null && original.remove(own)) {
            original.add(0, own);
        }
        // A copy is sorted against the element's subdiagram order. Each node whose index differs
        // from its place in the sorted list is then unlinked, reinserted there, and reported as
        // changed.
        Collections.sort(modified, new ItemOrderComparator(this, diagrams, nodes));
        for (DiagramNode2 wrapper2 : original) {
            int originalIndex = getIndex(wrapper2);
            int modifiedIndex = modified.indexOf(wrapper2);
            if (originalIndex != modifiedIndex) {
                unlinkChild(wrapper2);
                insertChildAt(wrapper2, modifiedIndex);
                wrapper2.fireNodesChanged(originalIndex, modifiedIndex);
            }
        }
    }
}
