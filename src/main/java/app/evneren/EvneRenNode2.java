/*
 * Tree node for a Column2 whose children mirror the contained elements of its model element, plus
 * sub-diagram nodes and, when the filter allows, the relationships leaving contained classifiers.
 * loadChildren builds the list from scratch with listening off; createChildren prunes children the
 * filter now rejects and adds what is missing; a "containedElements" property change runs a
 * stale-and-missing sync against the collection. The node's model element must implement
 * ElementContainer, since every path casts it. loadChildren and the sync method are synchronized
 * on the node, so a sync cannot interleave with a full load. Relationship and relationship-end
 * elements never get nodes of their own from the contained list.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import app.galriza.DiagramModeSetting2;
import v.model.Association2;
import app.model.Classifier;
import app.model.Column2;
import app.model.ElementContainer;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRelationship;
import app.model.RelationshipEnd2;

public class EvneRenNode2 extends ModelElementNode {

   public EvneRenNode2(final Column2 data, final DiagramModeSetting2 modeSetting) {
      super(data, modeSetting);
   }

   /** 
    * @see app.evneren.ModelElementNode#onPropertyChanged(java.beans.PropertyChangeEvent)
    */
   @Override
   protected void onPropertyChanged(final PropertyChangeEvent pce) {
      // The superclass handles the event first, so the sync below works on any state it has
      // already updated.
      super.onPropertyChanged(pce);
      if ("containedElements".equals(pce.getPropertyName())) {
         getCollectionListener();
      }
   }

   /**
    * Does nothing until a child list exists, so a node whose children were never loaded builds
    * them later in loadChildren. Stale nodes are removed before missing ones are added: with
    * children A, B, C and a collection holding A, C and D, B and its relation nodes go first, then
    * D is added.
    */
   private synchronized void getCollectionListener() {
      if (hasChildList()) {
         ModelElementCollection definition = ((ElementContainer) modelElement).getContainedElements();
         // remove any items that are no longer defined
         {
            // Stale nodes are gathered first and removed afterwards, because removing while the
            // children enumeration is live could skip or break it.
            ArrayList stale = new ArrayList();
            Enumeration children = children();
            while (children.hasMoreElements()) {
               BaseTreeNode candidate = (BaseTreeNode) children.nextElement();
               ModelElement3 element = candidate.modelElement;
               // Relationship and sub-diagram nodes are never removed here, since they are not
               // entries of the contained elements.
               if (!(element instanceof ModelRelationship) && !(candidate instanceof DiagramNode2)) {
                  if (!definition.containsMetaModelElement(element)) {
                     stale.add(candidate);
                  }
               }
            }
            if (!stale.isEmpty()) {
               for (int i = 0, cnt = stale.size(); i < cnt; i++) {
                  BaseTreeNode element = (BaseTreeNode) stale.get(i);
                  remove(element);
                  // Relation nodes drawn from the removed element are taken out with it, so no
                  // relationship stays under this node without its source.
                  LockedElementNode[] rels = getRelationsFrom(element.modelElement);
                  for (int j = 0; j < rels.length; j++) {
                     remove(rels[j]);
                  }
               }
               stale.clear();
            }
         }

         // add any newly defined items
         ArrayList missed = new ArrayList();
         // An element with no repository, a relationship, a relationship end, or one that already
         // has a node is skipped, so repeated syncs add nothing twice.
         for (final Iterator iterator = definition.metaModelElementIterator(); iterator.hasNext();) {
            final ModelElement3 element = (ModelElement3) iterator.next();
            if (element.getModelRepository() != null && !(element instanceof ModelRelationship) && !(element instanceof RelationshipEnd2) && !containsElement(element)) {
               missed.add(element);
            }
         }
         if (!missed.isEmpty()) {
            for (int i = 0, cnt = missed.size(); i < cnt; i++) {
               addModelChild((ModelElement3) missed.get(i));
            }
         }
      }
   }

   /** 
    * @see app.evneren.ModelElementNode#isLeaf()
    */
   @Override
   public boolean isLeaf() {
      // Starts as a leaf and stops being one at the first contained element the filter accepts:
      // with three elements where only the second is accepted, the loop breaks there and returns
      // false. An empty collection, or one the filter rejects entirely, gives true; sub-diagrams
      // are not counted here.
      boolean rc = true;
      if (rc) {
         ModelElementCollection definition = ((ElementContainer) modelElement).getContainedElements();
         for (Iterator iterator = definition.metaModelElementIterator(); iterator.hasNext();) {
            rc &= !filter.accepts(iterator.next());
            if (!rc) {
               break;
            }
         }
      }
      return rc;
   }

   /** 
    * @see app.evneren.BaseTreeNode#loadChildren()
    */
   @Override
   protected synchronized void loadChildren() {
      // The previous listening state is saved and restored in the finally block, so a nested call
      // or an exception leaves the context as it found it.
      boolean opened = context.isListening();
      try {
         // Listening is off while the children are rebuilt, so the listeners do not add nodes for
         // the same elements a second time.
         context.setListening(false);
         releaseChildren();
         createChildList();
         BaseTreeNode child;
         // Without a TreeFilter, relationships of contained classifiers are included;
         // createChildren uses false as its default instead.
         boolean includeOthers = true;
         if (filter instanceof TreeFilter) {
            includeOthers = ((TreeFilter) filter).isIncludeOthers();
            // Sub-diagram nodes are added only when the TreeFilter asks for diagrams and a model
            // element is present.
            if (((TreeFilter) filter).isShowDiagrams() && modelElement != null) {
               Iterator subs = modelElement.subDiagramIterator();
               if (subs != null) {
                  while (subs.hasNext()) {
                     child = NodeFactory2.getInstance().createDiagramNode(subs.next(), context);
                     child.setParent(this);
                     addChildSorted(child);
                     child.setListener(getListener());
                     child.setFilter(filter);
                  }
               }
            }
         }
         {
            // check to see if this node's children would include itself
            boolean recursive = false;
            // Walks up while the ancestors are BaseTreeNodes; if any ancestor holds this same
            // element, as in root, X, Y, X, the contained children are skipped so the tree cannot
            // expand forever.
            for (TreeNode loop = getParent(); !recursive && loop instanceof BaseTreeNode; loop = ((BaseTreeNode) loop).getParent()) {
               recursive = modelElement.equals(((BaseTreeNode) loop).getUserObject());
            }
            if (!recursive) {
               ModelElement3 element;
               final ModelElementCollection definition = ((ElementContainer) modelElement).getContainedElements();
               for (Iterator iterator = definition.metaModelElementIterator(); iterator.hasNext();) {
                  element = (ModelElement3) iterator.next();
                  // Elements without a repository, rejected by the filter, or that are
                  // relationships or relationship ends are skipped.
                  if (element.getModelRepository() == null || !acceptsChild(element) || element instanceof ModelRelationship || element instanceof RelationshipEnd2) {
                     continue;
                  }
                  final Classifier classifier;
                  child = NodeFactory2.getInstance().createNode(element, context);
                  child.setParent(this);
                  addChildSorted(child);
                  child.setListener(getListener());
                  child.setFilter(filter);
                  // Each outgoing relationship and the association of each outgoing relationship
                  // end become children too, added through addModelChild rather than the sorted
                  // path above.
                  if (includeOthers && element instanceof Classifier) {
                     classifier = (Classifier) element;
                     for (Iterator outbound = classifier.fromRelationshipIterator(); outbound.hasNext();) {
                        addModelChild((ModelElement3) outbound.next());
                     }
                     for (Iterator outbound = classifier.fromRelationshipEndIterator(); outbound.hasNext();) {
                        addModelChild(((RelationshipEnd2) outbound.next()).getAssociation());
                     }
                  }
               }
            }
         }
         // Marked as loaded even when the recursion check skipped the contained elements, so that
         // branch is not reloaded on every access.
         childrenLoaded = true;
      }
      finally {
         context.setListening(opened);
      }
   }

   /**
    * 
    * @see app.evneren.ModelElementNode#createChildren()
    */
   @Override
   protected void createChildren() {
      // Without a child list there is nothing to prune, and the full load builds the children
      // later.
      if (!hasChildList()) {
         return;
      }

      // Children the filter now rejects are collected first and removed after the enumeration
      // ends, so it is not changed while in use.
      Vector removed = new Vector();
      // identify any children that are no longer valid
      Enumeration children = super.children();
      while (children.hasMoreElements()) {
         Object next = children.nextElement();
         if (next instanceof BaseTreeNode) {
            BaseTreeNode child = (BaseTreeNode) next;
            Object element = child.getUserObject();
            if (!acceptsChild(element)) {
               removed.addElement(child);
            }
         }
      }
      for (final Iterator iterator = removed.iterator(); iterator.hasNext();) {
         final BaseTreeNode node = (BaseTreeNode) iterator.next();
         remove(node);
         // Relation nodes keyed to the removed node's element are removed with it; a node without
         // a model element has none to remove.
         if (node.modelElement != null) {
            // remove any "related" children
            LockedElementNode[] related = getRelationsFrom(node.modelElement);
            for (int i = 0; i < related.length; i++) {
               remove(related[i]);
            }
         }
      }

      ModelElement3 element;
      Iterator iterator;
      Object child;
      boolean includeDiagrams = false;
      // Both inclusions stay off unless the filter is a TreeFilter.
      boolean includeOthers = false;

      if (filter instanceof TreeFilter) {
         includeDiagrams = ((TreeFilter) filter).isShowDiagrams();
         includeOthers = ((TreeFilter) filter).isIncludeOthers();
      }

      element = getModelElement();
      iterator = element.subDiagramIterator();
      if (includeDiagrams && iterator != null) {
         while (iterator.hasNext()) {
            child = iterator.next();
            // A sub-diagram already present or rejected by the filter is not added again.
            if (acceptsChild(child) && !containsElement(child)) {
               addSubdiagramChild(child);
            }
         }
      }

      iterator = ((ElementContainer) element).getContainedElements().metaModelElementIterator();
      if (iterator != null) {
         while (iterator.hasNext()) {
            final ModelElement3 child2 = (ModelElement3) iterator.next();
            // Elements already shown, relationships and relationship ends take this branch and are
            // never added directly; only already-shown classifiers accepted by the filter have
            // their outgoing relationships and end associations added when missing.
            if (containsElement(child2) || child2 instanceof ModelRelationship || child2 instanceof RelationshipEnd2) {
               if (includeOthers && acceptsChild(child2) && child2 instanceof Classifier) {
                  Classifier mmr = (Classifier) child2;
                  for (Iterator loop = mmr.fromRelationshipIterator(); loop.hasNext();) {
                     child = loop.next();
                     if (child instanceof ModelRelationship && !containsElement(child)) {
                        addModelChild((ModelRelationship) child);
                     }

                  }
                  for (Iterator loop = mmr.fromRelationshipEndIterator(); loop.hasNext();) {
                     child = loop.next();
                     if (child instanceof RelationshipEnd2) {
                        Association2 assoc = ((RelationshipEnd2) child).getAssociation();
                        if (!containsElement(assoc)) {
                           addModelChild(assoc);
                        }
                     }
                  }
               }
               continue; // ignore relationships
            }
            // Elements with no repository are left out, matching the rule in loadChildren.
            if (child2.getModelRepository() != null) {
               addModelChild(child2);
            }
         }
      }

      // Every child, old or new, receives the current filter, so nodes kept from before follow a
      // changed filter too.
      int cnt = getChildCount();
      for (int i = 0; i < cnt; i++) {
         child = getChildAt(i);
         if (child instanceof BaseTreeNode) {
            ((BaseTreeNode) child).setFilter(filter);
         }
      }
   }
}
