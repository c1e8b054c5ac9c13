/*
 * Keeps a Swing tree node in step with one diagram, adding tree nodes for its top-level diagram
 * nodes and their connectors, and applying the inherited filter and custom sort. setElement
 * registers ElementListener and SortPropertyListener on the diagram, and those listeners call back
 * into addElementNode, removeElementNode and sortChildren. ElementEventHandler is attached to each
 * diagram element so that elements moved into or out of a container are taken off or put back into
 * the tree. Every listener does nothing while options.isEnabled() is false, and loadChildren
 * relies on this during a rebuild. The sibling classes in this package reach the diagram and
 * listeners through package-private fields.
 */
package app.diagram.tree;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.TreeNode;

import app.galriza.DiagramSettings;
import app.evneren.NodeCapabilities;
import app.i18n.LanguageManager;
import app.ui.Labeled;
import app.project.IconProvider;
import app.model.NameUtil;
import app.support.DiagramSupport;
import app.diagram.ChildrenListenerType;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.FreehandDiagramUI;
import app.diagram.ElementAdapter2;
import app.project.IconProvider;
import app.diagram.SettingElement;
import app.altalix.IconLoader;

public class DiagramElementNode2 extends ModelTreeNode implements Labeled, SortableNode2, NodeCapabilities {
   /**
    * The diagram this node shows. It is set by bindElement or setElement, and most methods
    * dereference it without a null check, so one of them must run first.
    */
   Diagram2 element;
   /**
    * Registered by setElement and removed by removeListeners; it turns diagram add, remove and
    * reload events into tree updates.
    */
   private ElementAdapter2 modelListener;
   /**
    * Registered only by bindElement; of its callbacks, only a reload has any effect.
    */
   private ElementAdapter2 diagramListener;
   /**
    * Attached to each diagram element and connector that the tree sees, so nesting changes on
    * those elements reach removeElementNode and addElementNode.
    */
   ElementEventHandler eventAdapter;
   /**
    * Re-sorts the children when the diagram's custom sort ids change.
    */
   private PropertyChangeListener sortListener;

   public DiagramElementNode2(DiagramSettings settings) {
      super(settings);
      this.modelListener = new ElementListener(this);
      this.diagramListener = new DiagramListener(this);
      this.eventAdapter = new ElementEventHandler(this);
      this.sortListener = new SortPropertyListener(this);
   }

   /**
    * Binds the diagram with only the reload listener; setElement is the variant that also tracks
    * element changes and sort order. Non-Diagram2 objects are ignored and leave element unchanged.
    */
   protected void bindElement(Object userObject) {
      if (userObject instanceof Diagram2) {
         super.setUserObject(userObject);
         this.element = (Diagram2)userObject;
         this.element.addListener(this.diagramListener);
      }

   }

   public Object getUserObject() {
      return this.element;
   }

   /**
    * A second call with the same diagram adds the listeners again, because nothing is removed
    * beforehand.
    */
   public void setElement(Object userObject) {
      if (userObject instanceof Diagram2) {
         super.setUserObject(userObject);
         this.element = (Diagram2)userObject;
         this.element.addListener(this.modelListener);
         this.element.addPropertyChangeListener(this.sortListener);
      }

   }

   public Diagram2 getElement() {
      return this.element;
   }

   /**
    * A node can expand only under a GroupNode. There it is a leaf when the owner model's settings
    * hide content or the diagram has no elements; a null model or settings object counts as not
    * hidden.
    */
   public boolean isLeaf() {
      if (this.getParent() instanceof GroupNode) {
         if (this.element.getOwnerModel() != null && this.element.getOwnerModel().getSettings() != null && this.element.getOwnerModel().getSettings().isContentHidden()) {
            return true;
         } else {
            return this.element.isEmpty();
         }
      } else {
         return true;
      }
   }

   /**
    * Disables options while rebuilding so the listeners ignore events raised by the rebuild
    * itself. The finally block restores the earlier state, so an exception cannot leave the
    * listeners switched off. Only DiagramNode elements are passed on, and no child-added events
    * fire.
    */
   protected synchronized void loadChildren() {
      boolean wasEnabled = this.options.isEnabled();

      try {
         this.options.setEnabled(false);
         this.disposeChildren();
         int count = this.element.getElementCount();
         this.initChildList();

         for(int i = 0; i < count; ++i) {
            DiagramElement child = this.element.getElementAt(i);
            if (child instanceof DiagramNode) {
               this.addElementNode((DiagramNode)child, false);
            }
         }

         this.childrenLoaded = true;
      } finally {
         this.options.setEnabled(wasEnabled);
      }

   }

   /**
    * Refreshes existing children first, then adds accepted elements that have no tree node yet. It
    * collects them in a list before adding any. Without a child list there is nothing to patch, so
    * a structure change is fired and the tree reloads the node.
    */
   public void refreshChildren() {
      if (this.hasChildList()) {
         Enumeration children = this.children();

         Object item;
         while(children.hasMoreElements()) {
            item = children.nextElement();
            if (item instanceof ModelTreeNode) {
               ((ModelTreeNode)item).refreshChildren();
            }
         }

         ArrayList missing = new ArrayList();
         int count = this.element.getElementCount();

         for(int i = 0; i < count; ++i) {
            item = this.element.getElementAt(i);
            if (this.acceptsElement((DiagramElement)item) && this.findChildByElement(item) == null) {
               missing.add(item);
            }
         }

         count = missing.size();

         for(int i = 0; i < count; ++i) {
            Object pending = missing.get(i);
            if (pending instanceof DiagramNode) {
               this.addElementNode((DiagramNode)pending, false);
            }
         }

         this.childrenLoaded = true;
      } else {
         this.fireStructureChanged();
      }

   }

   /**
    * When notify is false, nodes are attached silently, which suits bulk loads followed by one
    * structure event. An element the filter rejects still gets the event handler, so a later
    * nesting change on it is still heard.
    */
   void addElementNode(DiagramElement diagramElement, boolean notify) {
      if (this.hasChildList()) {
         if (this.acceptsElement(diagramElement)) {
            // re-register so the listener is attached only once
            diagramElement.removeListener(this.eventAdapter);
            diagramElement.addListener(this.eventAdapter);
            Object treeNode;
            Iterator related;
            Object relatedItem;
            if (diagramElement instanceof DiagramNode) {
               DiagramNode node = (DiagramNode)diagramElement;
               // A diagram node inside any container other than an interaction operand gets no
               // tree node of its own.
               if (!this.isInteractionOperand(node)) {
                  return;
               }

               treeNode = NodeFactory.getInstance().createNode(diagramElement, this.options);
               if (treeNode != null) {
                  this.attachChild((ModelTreeNode)treeNode);
                  if (notify) {
                     this.fireChildAdded((ModelTreeNode)treeNode);
                  }
               }

               // Connectors are children of the diagram node, so each one is registered and added
               // here as a sibling tree node next to that node.
               related = node.childIterator();

               while(related.hasNext()) {
                  relatedItem = related.next();
                  if (relatedItem instanceof Connector) {
                     ((Connector)relatedItem).removeListener(this.eventAdapter);
                     ((Connector)relatedItem).addListener(this.eventAdapter);
                     ModelTreeNode connectorNode = NodeFactory.getInstance().createNode(relatedItem, this.options);
                     if (treeNode != null) {
                        this.attachChild(connectorNode);
                        if (notify) {
                           this.fireChildAdded(connectorNode);
                        }
                     }
                  }
               }
            } else if (diagramElement instanceof Connector) {
               Connector connector = (Connector)diagramElement;
               DiagramNode[] nodes = connector.getNodes();
               if (nodes != null) {
                  DiagramNode[] nodeArray = nodes;
                  int length = nodes.length;

                  for(int i = 0; i < length; ++i) {
                     DiagramNode endNode = nodeArray[i];
                     this.eventAdapter.childAdded(connector, endNode);
                  }
               }
            }
         } else {
            diagramElement.removeListener(this.eventAdapter);
            diagramElement.addListener(this.eventAdapter);
         }
      }

   }

   // true when the node has no container or sits directly in an interaction operand
   private boolean isInteractionOperand(DiagramNode node) {
      return node.getParentElement() == null || node.getParentElement().getTypeName().equals("InteractionOperand");
   }

   void removeElementNode(DiagramElement diagramElement) {
      if (this.hasChildList()) {
         Enumeration children = this.children();
         // A connector owned by a top-level or operand-nested node keeps its tree node; only the
         // CardNode step below still applies to it.
         boolean removeOwnNode = true;
         if (diagramElement instanceof Connector) {
            Connector connector = (Connector)diagramElement;
            if (connector.getOwnerNode() != null && this.isInteractionOperand(connector.getOwnerNode())) {
               removeOwnNode = false;
            }
         }

         Object child;
         if (removeOwnNode) {
            while(children.hasMoreElements()) {
               child = children.nextElement();
               if (child instanceof SortableNode) {
                  SortableNode sortable = (SortableNode)child;
                  // Matching uses identity, and only the first matching child is removed.
                  if (sortable.getDiagramElement() == diagramElement) {
                     this.remove(sortable);
                     break;
                  }
               }
            }
         }

         // Link nodes that findLinkNodes returns for the removed diagram node go too; a null
         // result is skipped.
         if (diagramElement instanceof DiagramNode) {
            CardNode[] linkNodes = this.findLinkNodes((DiagramNode)diagramElement);
            if (linkNodes != null) {
               for(int i = 0; i < linkNodes.length; ++i) {
                  this.remove(linkNodes[i]);
               }
            }
         }
      }

   }

   /**
    * Same as removeListeners.
    */
   protected void release2() {
      removeListeners();
   }

   /**
    * Removes the two listeners that setElement adds; a null element is skipped.
    */
   protected void removeListeners() {
      if (this.element != null) {
         this.element.removeListener(this.modelListener);
         this.element.removePropertyChangeListener(this.sortListener);
      }

   }

   public String getDisplayName2() {
      return this.element.getName();
   }

   /**
    * Builds "name : type". For a diagram named Orders, the result is "Orders : " followed by the
    * translated, formatted diagram type.
    */
   public String getDefaultLabel() {
      StringBuffer buffer = new StringBuffer();
      buffer.append(this.element.getName());
      buffer.append(" : ");
      buffer.append(LanguageManager.getInstance().translate(IconProvider.getInstance().formatType(this.element.getDiagramType())));
      return buffer.toString();
   }

   /**
    * Rejected children are collected first and removed afterwards, so the children enumeration is
    * not changed while it is being walked. Each removed DiagramElementNode also takes its link
    * CardNodes with it.
    */
   protected void applyFilter() {
      if (this.hasChildList()) {
         Vector rejected = new Vector();
         Enumeration children = this.children();

         Object child;
         while(children.hasMoreElements()) {
            child = children.nextElement();
            if (child instanceof ModelTreeNode && !this.acceptsElement(((ModelTreeNode)child).getUserObject())) {
               rejected.addElement(child);
            }
         }

         children = rejected.elements();

         while(true) {
            while(children.hasMoreElements()) {
               child = children.nextElement();
               this.remove((ModelTreeNode)child);
               if (child instanceof DiagramElementNode) {
                  CardNode[] linkNodes = this.findLinkNodes(((DiagramElementNode)child).getDiagramNode());
                  for(int i = 0; i < linkNodes.length; ++i) {
                     this.remove(linkNodes[i]);
                  }
               }
            }

            // The second phase adds back every element that now passes the filter but has no
            // child, using the same nesting rules as addElementNode. A null iterator ends the
            // method before the filter is passed down.
            Iterator elements = this.element.elementIterator();
            if (elements == null) {
               return;
            }

            NodeFactory factory = NodeFactory.getInstance();

            while(elements.hasNext()) {
               DiagramElement next = (DiagramElement)elements.next();
               if (next instanceof DiagramNode) {
                  if (this.isInteractionOperand((DiagramNode)next) && !this.containsElement(next)) {
                     this.addElementNode((DiagramNode)next, true);
                  }
               } else if (next instanceof Connector) {
                  // A connector is shown only when its owner is top-level or inside an interaction
                  // operand, and the owner itself passes the filter.
                  DiagramNode owner = ((Connector)next).getOwnerNode();
                  if (owner != null && this.isInteractionOperand(owner)) {
                     if (this.acceptsElement(owner) && !this.containsElement(next)) {
                        ModelTreeNode connectorNode = factory.createNode(next, this.options);
                        if (connectorNode != null) {
                           this.insertChild(connectorNode);
                        }
                     }
                  }
               } else if (this.acceptsElement(next) && !this.containsElement(next)) {
                  ModelTreeNode elementNode = factory.createNode(next, this.options);
                  if (elementNode != null) {
                     this.insertChild(elementNode);
                  }
               }
            }

            // Hands this node's filter down to every ModelTreeNode child, so grandchildren are
            // filtered the same way.
            int childCount = this.getChildCount();

            for(int i = 0; i < childCount; ++i) {
               TreeNode childAt = this.getChildAt(i);
               if (childAt instanceof ModelTreeNode) {
                  ((ModelTreeNode)childAt).setFilter(this.getFilter());
               }
            }

            return;
         }
      }
   }

   /**
    * Compares with equals on the child's user object, whereas removeElementNode matches by
    * identity.
    */
   private boolean containsElement(DiagramElement diagramElement) {
      Enumeration children = this.children();
      boolean found = false;

      while(children.hasMoreElements()) {
         Object child = children.nextElement();
         if (!(child instanceof ModelTreeNode)) {
            continue;
         }

         Object userObject = ((ModelTreeNode)child).getUserObject();
         if (userObject != null && userObject.equals(diagramElement)) {
            found = true;
            break;
         }
      }

      return found;
   }

   /**
    * Synchronized on this node, like loadChildren, so a child lookup cannot interleave with a
    * rebuild.
    */
   public synchronized TreeNode getChildAt(int index) {
      return super.getChildAt(index);
   }

   /**
    * Non-diagram objects always pass; diagram elements go through the inherited filter.
    */
   public boolean acceptsElement(Object candidate) {
      return candidate instanceof DiagramElement ? super.acceptsElement(candidate) : true;
   }

   public void setSortIds(String[] ids) {
      NameUtil.setCustomSortIds(this.element, ids);
   }

   public String[] getSortIds() {
      return this.element.getCustomSortIds();
   }

   /**
    * True only for a custom-sorted diagram that is not the last child of its GroupNode; this is
    * the case in which release can swap it downward.
    */
   public boolean isEditable() {
      boolean result = false;
      if (this.element.isCustomSorted()) {
         TreeNode parent = this.getParent();
         if (parent instanceof GroupNode) {
            GroupNode groupNode = (GroupNode)parent;
            if (groupNode.hasChildList()) {
               result = groupNode.getIndex(this) < groupNode.getChildCount() - 1;
            }
         }
      }

      return result;
   }

   /**
    * True only for a custom-sorted diagram that is not the first child of its GroupNode; this is
    * the case in which refresh can swap it upward.
    */
   public boolean isDraggable() {
      boolean result = false;
      if (this.element.isCustomSorted()) {
         TreeNode parent = this.getParent();
         if (parent instanceof GroupNode) {
            GroupNode groupNode = (GroupNode)parent;
            if (groupNode.hasChildList()) {
               result = groupNode.getIndex(this) > 0;
            }
         }
      }

      return result;
   }

   /**
    * Swaps this diagram with the next one in the group's array and stores the array back. For
    * example, at index 1 of 3, diagrams 1 and 2 trade places; at the last index nothing changes.
    * The tree index is assumed to match the array index, and the parent must be a GroupNode.
    */
   public void release() {
      TreeNode parent = this.getParent();
      int index = parent.getIndex(this);
      Diagram3 group = ((GroupNode)parent).getGroup();
      Diagram2[] diagrams = group.getDiagrams();
      if (index < diagrams.length - 1) {
         Diagram2 swapped = diagrams[index + 1];
         diagrams[index + 1] = diagrams[index];
         diagrams[index] = swapped;
         group.setDiagrams(diagrams);
      }

   }

   /**
    * Swaps this diagram with the previous one. For example, at index 2, diagrams 1 and 2 trade
    * places; at index 0 nothing happens. The parent must be a GroupNode.
    */
   public void refresh() {
      TreeNode parent = this.getParent();
      int index = parent.getIndex(this);
      if (index > 0) {
         Diagram3 group = ((GroupNode)parent).getGroup();
         Diagram2[] diagrams = group.getDiagrams();
         Diagram2 swapped = diagrams[index - 1];
         diagrams[index - 1] = diagrams[index];
         diagrams[index] = swapped;
         group.setDiagrams(diagrams);
      }

   }

   /**
    * Unlike addElementNode, this always fires a child-added event for the new link node.
    */
   protected void addLink(Connector connector) {
      ModelTreeNode linkNode = NodeFactory.getInstance().createNode(connector, this.options);
      if (linkNode != null) {
         this.attachChild(linkNode);
         this.fireChildAdded(linkNode);
      }

   }

   public String getDisplayName() {
      return this.element.getName();
   }

   /**
    * Freehand diagrams get a fixed image resource, setting elements get an icon by their kind, and
    * all others get one by diagram type. The selected flag is not used.
    */
   public Icon getIcon(boolean selected) {
      ImageIcon icon = null;
      if (this.element instanceof FreehandDiagramUI) {
         icon = IconLoader.loadIcon("icons/JALTATOR/diagram/businessworkflow/BusinessWorkflowPaper.png");
      } else if (this.element instanceof SettingElement) {
         icon = DiagramSupport.getIcon(((SettingElement)this.element).getKind());
      } else {
         icon = IconProvider.getInstance().getDiagramIcon(this.element.getDiagramType());
      }

      return icon;
   }
}
