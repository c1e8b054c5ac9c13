/*
 * Shows incoming model changes as a tree next to a preview list, after first applying those
 * changes to the project. The constructor takes a SettingsHolder and narrows its root ItemRefs.
 * Then, inside the project's session, it runs prepare, resolve and complete over every ModelItem.
 * Only then does it lay out the split pane. createTreePanel builds the JTree and calls
 * rebuildTree, which feeds root refs and ModelItems through the recursive addTreeNodes;
 * buildNodeInfo chooses the label and icons, and nodeMap links each shown object to its node.
 * Items in the tree have "conflict" listeners registered on this panel, and release or a rebuild
 * removes them again. performSelectedAction turns the selected rows into ImportItems for the
 * preview panel, and checkConflicts gates moving on.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import teamwork.changes.AddRefItem;
import teamwork.changes.AddedIdFormat;
import teamwork.changes.AddedIdGenerator;
import teamwork.changes.AddedModelElement;
import teamwork.changes.AddedNamedItem;
import teamwork.changes.AddedNamedRef;
import teamwork.changes.AddedProperty;
import teamwork.changes.AddedRelation;
import teamwork.changes.AddedRelationRef;
import app.change.ApprovalItem;
import teamwork.changes.BatchOperation;
import app.diff.ChangeState;
import teamwork.changes.ChangedIdFormat;
import teamwork.changes.ChangedIdGenerator;
import teamwork.changes.ChangedRelation;
import app.model.ConnectorItem;
import app.model.DeletedElement;
import teamwork.changes.DeletedIdFormat;
import teamwork.changes.DeletedIdGenerator;
import teamwork.changes.DeletedNamedItem;
import teamwork.changes.DeletedNamedRef;
import app.change.DeletedOperation;
import teamwork.changes.DeletedRefItem;
import teamwork.changes.DeletedRelation;
import teamwork.changes.DeletedRelationRef;
import teamwork.changes.DeletedXmlItem;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.model.MemberChange;
import app.model.ElementMember;
import app.model.ItemRef;
import app.model.MergedElement;
import app.model.MergedOperation;
import teamwork.changes.MessageCollector;
import teamwork.changes.ModelElement2;
import app.change.ModelElementRef;
import app.model.ModelItem;
import app.change.ModelKind;
import app.change.ModelLocation;
import teamwork.changes.MoveItem;
import teamwork.changes.MoveRefItem;
import teamwork.changes.MovedItem;
import app.change.NewOperation;
import app.change.OperationBase;
import app.model.OperationMember;
import teamwork.changes.ProjectElement;
import teamwork.changes.ProjectRoot;
import app.checkin.PropertyItem;
import app.change.RefItem;
import teamwork.changes.RemovedModelElement;
import teamwork.changes.RemovedProperty;
import app.model.ReviewItem;
import app.model.RuleB;
import app.model.StructElement;
import app.change.ValueElement;
import teamwork.changes.ValueRef;
import app.diff.XmlFileItem;
import app.actions.ActionRouter;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.util.Logger;
import app.model.EditState;
import app.model.Lock;
import teamwork.model.LockContainer;
import app.model.ModelElement3;
import app.model.NameUtil;
import teamwork.names.NameEntry;
import app.project.IconProvider;
import app.project.Project2;
import app.session.Session;
import app.session.TransactionHelper;
import app.sync2.ModelProvider;
import app.sync2.TeamworkCommitter;
import app.sync2.TeamworkManager;
import app.util.ColorUtil;
import teamwork.tree.NodeItem;
import app.tree.TreeItem;

/**
 * The constructor does all model preparation and layout, so a new instance is ready to show; the
 * tree and list sides share state only through the fields below.
 */
public class ChangeTreePanel
   extends JPanel
{
   /**
    * Overlay placed on rows for named items, connectors, approvals and moved items in
    * buildNodeInfo; every other row gets a null overlay.
    */
   private final ImageIcon fileIcon = IconLoader.loadIcon("icons/toolbar/FilePaper.png");
   /**
    * Source of nodes, root refs, projects, controller, settings and view flags; set once in the
    * constructor and read by nearly every method.
    */
   SettingsHolder provider;
   /**
    * ItemRefs from the provider, possibly narrowed by the constructor; may be null, and both
    * rebuildTree and createListPanel use the narrowed array.
    */
   private ItemRef[] rootItems = null;
   JTree tree;
   /**
    * Created only when some node is conflicting; while it is null, addTreeNodes applies no
    * conflict filter.
    */
   private JCheckBox conflictsOnlyBox;
   /**
    * Maps each shown user object (not its NodeItem wrapper) to its tree node. A second node for an
    * equal object replaces the first entry. Being a Hashtable, a null user object would make put
    * throw. The keys are also how release and rebuildTree find the listeners to detach.
    */
   Hashtable<Object,DefaultMutableTreeNode> nodeMap = new Hashtable(300);
   /**
    * Shared by every shown ModelItem and created lazily; removal works only because the same
    * instance that was registered is passed back.
    */
   private PropertyChangeListener conflictListener;
   /**
    * Shared by the groups of every shown MergeSelection, with the same single-instance rule as
    * conflictListener.
    */
   private PropertyChangeListener containerListener;
   /**
    * Set by createListPanel, which runs after createTreePanel, so it is null during the first
    * rebuildTree.
    */
   private PreviewPanel listPanel;

   public JTree getTree()
   {
      return this.tree;
   }
   
  /**
   * Copies the provider's current values and the narrowed rootItems into a SelectionState and
   * keeps the resulting PreviewPanel for performSelectedAction and refreshList.
   */
  private Component createListPanel()
  {
    SelectionState state = new SelectionState();
    state.setNodes(this.provider.getNodes());
    state.setItems(this.rootItems);
    state.setProject(this.provider.getProject());
    state.setLoaded(this.provider.isLoaded());
    state.setController(this.provider.getController());
    state.setModel(this.provider.getModel());
    state.setView(this.provider.getOwner());
    this.listPanel = new PreviewPanel(state);
    return this.listPanel;
 }

   /**
    * Returns null for null or empty text; otherwise wraps the escaped text in an HTML
    * strike-through label. For example, "a<br>b" becomes "a\nb" before escaping, so the break
    * survives as a newline instead of escaped tag text.
    */
   public static String formatStrikeLabel(TreeItem item)
   {
      String itemText = item.getText();
      String text = null;

      if ((itemText != null) && (itemText.length() > 0))
      {
         //format the item text so that it's appropriate for an HTML label
         // <br> is turned into a newline before the text is escaped.
         text = itemText.replaceAll("<br>", "\n");
         text = ColorUtil.escapeHtml(text);
         text = new StringBuffer("<html><strike>").append(text).append("</strike></html>").toString();
      }
      return text;
   }
   
   /**
    * Builds the tree side. The hidden root has a null user object, and the large view enforces a
    * minimum font. Double-click handling is added only outside view-only mode. The conflict filter
    * is added only when some node conflicts. rebuildTree runs last, after conflictsOnlyBox may
    * exist, so the first fill already honours the box's initial state.
    */
   private Component createTreePanel()
   {
      Object rootItem = null;
      DefaultMutableTreeNode root = new DefaultMutableTreeNode(rootItem);
      DefaultTreeModel model = new DefaultTreeModel(root);
      tree = new ToolTipTree(this, model);
      JScrollPane sp = new JScrollPane(tree);
      tree.setToolTipText("");
      if (provider.isLargeView())
      {
         Font f = tree.getFont();
         // For example, a 12-point font is raised to 14 and a 16-point font is kept; this happens
         // only in the large view.
         int minSize = 14;

         if (f.getSize() < minSize)
         {
            tree.setFont(f.deriveFont((float) minSize));
         }
      }
      ProjectViewPanel.initTree(tree);
      tree.setRootVisible(false);
      tree.setShowsRootHandles(true);
      tree.setCellRenderer(new FontAwareRenderer(this));
      if (!ActionRouter.getInstance().isViewOnly())
      {
         tree.addMouseListener(new TreeDoubleClickHandler(this));
      }
      tree.getSelectionModel().addTreeSelectionListener(new SelectionRefresher(this));

      JPanel panel = new JPanel();

      panel.setLayout(new BorderLayout());
      panel.add("Center", sp);
      boolean containsConflicts = false;

      //only create the filter section if there are any conflicts to show
      ModelItem[] nodes = this.provider.getNodes();

      if (nodes != null)
      {
         int len = nodes.length;

         // Stops at the first conflicting node, since one is enough to need the filter.
         for (int i = 0; !containsConflicts && (i < len); ++i)
         {
            containsConflicts = nodes[i].isConflict();
         }
      }

      if (containsConflicts)
      {
         panel.add("South", createFilterPanel());
      }


      // Fills the tree now; listPanel does not exist yet at this point.
      this.rebuildTree();
      return panel;
   }

   /** Whether the tree lists any row. */
   public boolean hasChanges()
   {
      DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.tree.getModel().getRoot();
      return root != null && root.getChildCount() > 0;
   }

   /** Removes the listeners the tree's items hold on this panel, as the dialog closes. */
   public void release()
   {
      Enumeration keys = this.nodeMap.keys();
      while (keys.hasMoreElements())
      {
         Object anObj = keys.nextElement();
         if (anObj instanceof MergeSelection)
         {
            ((MergeSelection) anObj).getGroup().getChangeSupport().removePropertyChangeListener("conflict", this.containerListener);
         }
         else if (anObj instanceof ModelItem)
         {
            ((ModelItem) anObj).getChangeSupport().removePropertyChangeListener("conflict", this.conflictListener);
         }
      }
      // Cleared so that a later rebuild or release does not try to detach the same listeners
      // again.
      this.nodeMap.clear();
   }

   /**
    * Detaches listeners from the previous fill, empties the hidden root, then adds root refs and
    * then ModelItems, each pass only when its hook allows it. Each pass gets its own member
    * collection, so a member collected under a root ref does not hide the same member under a
    * ModelItem. Returns whatever SwingUtil.expandAll reports.
    */
   public boolean rebuildTree()
   {
      // Same detaching as release; without it each rebuild would add a second registration of the
      // shared listeners to the same items.
      if (!this.nodeMap.isEmpty())
      {
         Enumeration keys = this.nodeMap.keys();

         while (keys.hasMoreElements())
         {
            Object anObj = keys.nextElement();

            if (anObj instanceof MergeSelection)
            {
               MergeSelection info = (MergeSelection) anObj;
               DetailGroup aContainer = info.getGroup();
               aContainer.getChangeSupport().removePropertyChangeListener("conflict", this.containerListener);
            }
            else if (anObj instanceof ModelItem)
            {
               ModelItem anItem = (ModelItem) anObj;
               anItem.getChangeSupport().removePropertyChangeListener("conflict", this.conflictListener);
            }
         }
         this.nodeMap.clear();
      }

      DefaultTreeModel model = (DefaultTreeModel) this.tree.getModel();
      DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();

      // Children are removed directly on the node, bypassing model events, which is why
      // nodeStructureChanged must be fired afterwards.
      root.removeAllChildren();

      //add the root items
      if (showsRootItems())
      {
         if (this.rootItems != null)
         {
            // Dedup collection for this pass; addTreeNodes adds each shown ElementMember or
            // OperationMember to it.
            Collection<Object> collection = new HashSet();
            int len = this.rootItems.length;

            for (int i = 0; i < len; ++i)
            {
               TreeState state = new TreeState(this);

               state.parent = root;
               state.userObject = this.rootItems[i];
               // Top-level objects are not forced, so the workspace, enabled, included and
               // conflict-only checks all apply to them.
               state.forceShow = false;
               this.addTreeNodes(state, collection);
            }
         }
      }


      //add the ModelItems
      if (this.showsChanges())
      {
         ModelItem[] nodes = this.provider.getNodes();

         if (nodes != null)
         {
            // A fresh collection, so duplicates are only suppressed among the ModelItems' own
            // subtrees.
            Collection<Object> master =  new HashSet();
            int len = nodes.length;

            for (int i = 0; i < len; ++i)
            {
               TreeState state = new TreeState(this);

               state.parent = root;
               state.userObject = nodes[i];
               state.forceShow = false;
               this.addTreeNodes(state, master);
            }
         }
      }

      // Tells the view that the whole structure under the root changed, so rows are recomputed.
      model.nodeStructureChanged(root);

      //expand all
      return SwingUtil.expandAll(this.tree);
   }

   /**
    * Builds one ImportItem per selected row whose user object is a TreeItem. A ModelItem becomes
    * the target, an ItemRef the source, and a MergeSelection the node plus its nearest ModelItem
    * ancestor as the alternate target; other kinds give an ImportItem with nothing set. Needs
    * listPanel, so it only works after construction.
    */
   final void performSelectedAction()
   {
      TreePath[] paths = this.tree.getSelectionPaths();
      ImportItem[] items = null;
      
      if (paths != null)
      {
         int len = paths.length;

         if (len > 0)
         {
            ArrayList<ImportItem> list = new ArrayList<ImportItem>(len);

            for (int i = 0; i < len; ++i)
            {
               Object comp = paths[i].getLastPathComponent();

               if (comp instanceof DefaultMutableTreeNode)
               {
                  Object toImport = ((DefaultMutableTreeNode) comp).getUserObject();

                  if (toImport instanceof TreeItem)
                  {
                     ImportItem importItem = new ImportItem();
                     toImport = ((TreeItem) toImport).getItem();

                     if (toImport instanceof ModelItem)
                     {
                        importItem.setTarget((ModelItem) toImport);
                     }
                     else if (toImport instanceof ItemRef)
                     {
                        importItem.setSource((ItemRef) toImport);
                     }
                     else if (toImport instanceof MergeSelection)
                     {
                        importItem.setNode((MergeSelection) toImport);
                        int nodeCount = paths[i].getPathCount();

                        //find the nearest ModelItem ancestor
                        for (int nodeX = nodeCount - 2; nodeX >= 0; --nodeX)
                        {
                           comp = paths[i].getPathComponent(nodeX);

                           if (comp instanceof DefaultMutableTreeNode)
                           {
                              toImport = ((DefaultMutableTreeNode) comp).getUserObject();

                              if (toImport instanceof TreeItem)
                              {
                                 toImport = ((TreeItem) toImport).getItem();

                                 if (toImport instanceof ModelItem)
                                 {
                                    importItem.setAltTarget((ModelItem) toImport);
                                    break;
                                 }
                              }
                           }
                        }
                     }
                     list.add(importItem);
                  }
               }
            }
            len = list.size();
            
            if (len > 0)
            {
               items = list.toArray(new ImportItem[len]);
            }
         }
      }
      // With no selection, or no TreeItem rows, one empty ImportItem is passed so the preview
      // still gets a request.
      if ((items == null) || (items.length == 0))
      {
         items = new ImportItem[] {new ImportItem()};
      }

      // The container is built around this panel and handed the collected items before the preview
      // is asked to show them.
      EntryContainer data = new NodeLabelProvider(this);

      data.setItems(items);
      this.listPanel.showSelections(data);
   }

   /**
    * Hooks deciding which section rebuildTree fills; both sections are shown here.
    */
   protected boolean showsChanges(){return true;}
   protected boolean showsRootItems(){return true;}
   
   /**
    * Creates the options panel.
    */
   private Component createFilterPanel()
   {
      JPanel panel = new JPanel();

      panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      this.conflictsOnlyBox = new JCheckBox(LanguageManager.getInstance().translate("Show conflicts only"), this.provider.isConflictsOnly());
      this.conflictsOnlyBox.setMnemonic('s');
      this.conflictsOnlyBox.addItemListener(new FilterToggleListener(this));
      panel.add(this.conflictsOnlyBox);
      return panel;
   }

   /**
    * Recursively adds nodes to the tree, and collects the added
    * <tt>ElementMember</tt>s and <tt>OperationMember</tt>s.
    */
   private void addTreeNodes(TreeState state, Collection<Object> master)
   {
      boolean forceShow = state.forceShow;
      Object userObject = state.userObject;
      DefaultMutableTreeNode parent = state.parent;

      //if the master Collection contains the ElementMember or
      //OperationMember, the user object will not be added to the tree
      if (!forceShow && ((userObject instanceof ElementMember)
         || (userObject instanceof OperationMember)) && master.contains(userObject))
      {
         return;
      }
      // With the box selected, an unforced object passes only if it is a conflicting ModelItem or
      // a MergeSelection whose group has a conflict. A non-conflicting parent is therefore never
      // expanded, even if its children conflict.
      if (!forceShow && (this.conflictsOnlyBox != null)
         && this.conflictsOnlyBox.isSelected() && !(((userObject instanceof ModelItem)
         && ((ModelItem) userObject).isConflict()) || ((userObject instanceof MergeSelection)
         && ((MergeSelection) userObject).getGroup().hasConflict())))
      {
         //only conflicting items are shown while filtering
         return;
      }
      else
      {
         //ModelElement2 items are only added if they belong to the workspace
         boolean addNode = true;

         // A ModelElement2 with a null name skips the workspace check and stays eligible.
         if (userObject instanceof ModelElement2)
         {
            String id = ((ModelElement2) userObject).getName();

            if (id != null)
            {
               addNode = TeamworkManager.isWorkspaceItem(id);
            }
         }
         if (addNode && (userObject instanceof ModelItem))
         {
            addNode = ((ModelItem) userObject).isEnabled();
         }
         if (addNode && (userObject instanceof ItemRef))
         {
            addNode = ((ItemRef) userObject).isIncluded();
         }
         if (addNode)
         {
            // Listeners are added only for objects that get a node, so nodeMap keys are exactly
            // the objects release must visit.
            if (userObject instanceof ModelItem)
            {
               ModelItem anItem = (ModelItem) userObject;

               anItem.getChangeSupport().addPropertyChangeListener("conflict", this.getConflictListener());
            }
            else if (userObject instanceof MergeSelection)
            {
               ((MergeSelection) userObject).getGroup().getChangeSupport().addPropertyChangeListener("conflict",
                  this.getContainerListener());
            }

            //create the node for the item
            NodeInfo info = this.buildNodeInfo(userObject);
            DefaultMutableTreeNode leaf = new DefaultMutableTreeNode(new NodeItem(info.getIcon(), 
               info.getOverlay(), info.getLabel(), userObject));

            // Mapped before the children are added, so updateNode and checkConflicts can find
            // parents too.
            this.nodeMap.put(userObject, leaf);
            parent.add(leaf);

            // forcedShow is always false, so children of rules, DetailItems and
            // MemberChange/OperationBase are filtered normally. Only group items are forced.
            boolean forcedShow = false;
            //recursively add the child RuleB objects, if any
            if (userObject instanceof DescribableItem)
            {
               // Rules of any DescribableItem are added first, unforced, before the type-specific
               // children below.
               RuleB[] children = ((DescribableItem) userObject).getRules();

               if (children != null)
               {
                  for (RuleB child : children)
                  {
                     TreeState childState = new TreeState(this);

                     childState.parent = leaf;
                     childState.userObject = child;
                     childState.forceShow = forcedShow;
                     this.addTreeNodes(childState, master);
                  }
               }
            }
            // A group's children are added only when the group is changed or conflicting, and they
            // are forced, so the filter never hides part of a shown group.
            if (userObject instanceof MergeSelection)
            {
               ModelItem[] children = null;
               DetailGroup container = ((MergeSelection) userObject).getGroup();
               
               if (container.isChanged() || container.hasConflict())
               {
                  children = container.getItems();
                  if (children != null)
                  {
                     container.hasConflict();

                     //the items of a shown group are always shown
                     for (ModelItem child : children)
                     {
                        TreeState childState = new TreeState(this);

                        childState.parent = leaf;
                        childState.userObject = child;
                        childState.forceShow = true;
                        this.addTreeNodes(childState, master);
                     }
                  }
               }
            }
            else if (userObject instanceof DetailItem)
            {
               DetailItem item = (DetailItem) userObject;
               DescribableItem[] items = item.getChildItems();

               if (items != null)
               {
                  // Each child DetailItem that is not yet marked gets its conflict flag set from
                  // hasConflict before recursion. This lets it pass the conflict-only filter and
                  // show its conflict icon. The flag is written onto the child item itself.
                  for (int myX = 0, myLen = items.length; myX < myLen; ++myX)
                  {
                     TreeState childState = new TreeState(this);

                     childState.parent = leaf;
                     childState.userObject = items[myX];
                     childState.forceShow = forcedShow;

                     //if the conflict property isn't set for the DetailItem,
                     //set it if it's appropriate
                     if ((items[myX] instanceof DetailItem) && !items[myX].isConflict())
                     {
                        if (this.hasConflict((DetailItem)items[myX]))
                        {
                           items[myX].setConflict(true);
                        }
                     }
                     this.addTreeNodes(childState, master);
                  }
               }

               // Each changed or conflicting group gets a fresh MergeSelection pairing it with
               // this item. The wrapper is forced when this item conflicts, so groups of a
               // conflicting item survive the filter.
               DetailGroup[] groups = item.getGroups();

               if (groups != null)
               {
                  for (DetailGroup container : groups)
                  {
                     if (container.isChanged() || container.hasConflict())
                     {
                        MergeSelection merge = new MergeSelection();

                        merge.setGroup(container);
                        merge.setItem(item);
                        TreeState childState = new TreeState(this);

                        childState.parent = leaf;
                        childState.userObject = merge;
                        childState.forceShow = item.isConflict();
                        this.addTreeNodes(childState, master);
                     }
                  }
               }
            }
            else if ((userObject instanceof MemberChange) || (userObject instanceof OperationBase))
            {
               // Members come from getMembers for both kinds. They go through the usual checks, so
               // a member already collected in this pass is skipped.
               Object[] children = null;

               if (userObject instanceof MemberChange)
               {
                  children = ((MemberChange<?>) userObject).getMembers();
               }
               else
               {
                  children = ((OperationBase) userObject).getMembers();
               }
               if (children != null)
               {
                  Object aMember;

                  for (int myX = 0, myLen = children.length; myX < myLen; ++myX)
                  {
                     aMember = children[myX];
                     TreeState childState = new TreeState(this);

                     childState.parent = leaf;
                     childState.userObject = aMember;
                     childState.forceShow = forcedShow;
                     this.addTreeNodes(childState, master);
                  }
               }
            }
            else if ((userObject instanceof ElementMember) || (userObject instanceof OperationMember))
            {
               // Recording the member here, after its node exists, is what makes later occurrences
               // in the same pass return early.
               master.add(userObject);
            }
         }
      }
   }

   /**
    * Recursively checks the <tt>DetailItem</tt>'s <tt>ChangeState</tt>s and its
    * nested <tt>DetailItem</tt>s for a conflict. Returns <tt>true</tt> if one
    * is found.
    */
   private boolean hasConflict(DetailItem item)
   {
      boolean found = false;
      ChangeState[] states = item.getStates();
      
      if (states != null)
      {
         for (int myX = 0, myLen = states.length; !found && (myX < myLen); ++myX)
         {
            found = states[myX].isConflict();
         }
      }
      if (!found)
      {
         DescribableItem[] children = item.getChildItems();
         
         if (children != null)
         {
            for (int myX = 0, myLen = children.length; !found && (myX < myLen); ++myX)
            {
               DescribableItem myItem = children[myX];
               
               if (myItem instanceof DetailItem)
               {
                  found = this.hasConflict((DetailItem)myItem);
               }
            }
         }
      }
      return found;
   }

   /**
    * Returns the listener registered on the groups of shown
    * <tt>MergeSelection</tt>s.
    */
   private PropertyChangeListener getContainerListener()
   {
      if (this.containerListener == null)
      {
         this.containerListener = new PropertyRefreshListener(this);
      }
      return this.containerListener;
   }

   /**
    * Returns the listener registered on shown <tt>ModelItem</tt>s.
    */
   private PropertyChangeListener getConflictListener()
   {
      if (this.conflictListener == null)
      {
         this.conflictListener = new ModelChangeListener(this);
      }
      return this.conflictListener;
   }

   /**
    * Updates the display for the node representing the item.
    */
   private void updateNode(Object toUpdate)
   {
      DefaultMutableTreeNode node = this.nodeMap.get(toUpdate);

      if (node != null)
      {
         Object obj = node.getUserObject();

         if (obj instanceof TreeItem)
         {
            NodeInfo info = this.buildNodeInfo(toUpdate);
            TreeItem treeItem = (TreeItem) obj;
            
            treeItem.setOverlay(info.getOverlay());
            
            if (treeItem instanceof NodeItem)
            {
               ((NodeItem)treeItem).setLabel(info.getLabel());
            }
            treeItem.setIcon(info.getIcon());
            //this method fires tree changed notifications
            ((DefaultTreeModel) this.tree.getModel()).nodeChanged(node);
         }
      }
   }

   /** Updates the display of the node that shows the item, as its listeners ask once an action ran. */
   static void updateNodeFor(ChangeTreePanel owner, Object item)
   {
      owner.updateNode(item);
   }

   /** The label and icon the panel shows for the node's object. */
   static NodeInfo nodeInfoFor(ChangeTreePanel owner, Object userObject)
   {
      return owner.buildNodeInfo(userObject);
   }

   /**
    * A long instanceof chain where the first matching branch wins, so a type extending another
    * listed type gets its own branch only if that branch comes earlier. An object that matches no
    * branch keeps a null label and icon. In the IconFactory calls, the flags true,false put the
    * action letter first and pass the item's conflict state, while false,true put it second and
    * pass false.
    */
   private NodeInfo buildNodeInfo(Object userObject)
   {
      NodeInfo info = new NodeInfo(this);
      String label = null;
      Icon icon = null;
      ImageIcon overlay = null;

      if (userObject instanceof MergeSelection)
      {
         DetailGroup group = ((MergeSelection) userObject).getGroup();

         // The group name goes through PropertyNames for display; a conflicting group gets the
         // conflict icon, and any other group gets the 'U' overlay.
         label = PropertyNames.toDisplayName(group.getName());
         ImageIcon base = IconLoader.loadIcon("icons/toolbar/Property.png");

         if (group.hasConflict())
         {
            icon = new ModelConflictIcon(base);
         }
         else
         {
            icon = new StateOverlayIcon(base, 'U');
         }
      }
      //project overview item
      else if (userObject instanceof ProjectElement)
      {
         // Both branches use the same label; only the icon shows whether the project item
         // conflicts.
         if (((ProjectElement) userObject).isConflict())
         {
            label = getProjectInfoLabel();
            icon = ChangeTreePanel.projectIcon(true);
         }
         else
         {
            label = getProjectInfoLabel();
            icon = ChangeTreePanel.projectIcon(false);
         }
      }
      else if (userObject instanceof ProjectRoot)
      {
         label = getProjectInfoLabel();
         icon = ChangeTreePanel.createProjectIcon();
      }
      else if (userObject instanceof ModelElementRef)
      {
         ModelElementRef ref = (ModelElementRef) userObject;

         label = ref.getName();
         icon = itemIcon(ref, this.provider.getModel(), this.provider.getOwner());
      }
      else if (userObject instanceof ModelLocation)
      {
         ModelLocation group = (ModelLocation) userObject;

         label = group.getName();
         icon = groupIcon(group, this.provider.getModel(), this.provider.getOwner());
      }
      else if (userObject instanceof ModelElement2)
      {
         ModelElement2 element = (ModelElement2) userObject;
         
         label = element.getName();
         char action;
         
         // The letter comes from the subclass: 'A' for added, 'D' for removed, and 'U' for
         // anything else.
         if (userObject instanceof AddedModelElement)
         {
            action = 'A';
         }
         else if (userObject instanceof RemovedModelElement)
         {
            action = 'D';
         }
         else
         {
            action = 'U';
         }
         // Icon chosen by file name through FileTypeIconProvider, carrying the element's conflict
         // state.
         icon = new FileTypeIconProvider().getIcon(label, action, true, false, element.isConflict());
      }
      else if (userObject instanceof PropertyItem)
      {
         label = ((PropertyItem) userObject).getName();

         char action;

         if (userObject instanceof AddedProperty)
         {
            action = 'A';
         }
         else if (userObject instanceof RemovedProperty)
         {
            action = 'D';
         }
         else
         {
            action = 'U';
         }
         // Properties always pass false for conflict, unlike ModelElement2 above.
         icon = new FileTypeIconProvider().getIcon(label, action, false, true, false);
      }
      else if (userObject instanceof MoveItem)
      {
         //format moves/repositioning
         MoveItem move = (MoveItem) userObject;
         // The label shows the item, then the target, then the parent. For example, a target with
         // an empty key and a parent labelled "Pkg" gives "Move: Class1 ROOT > Pkg".
         String name = formatMoveTarget(move);         
         String parent = formatMoveParent(move);

         label = "Move: " + this.describeItem(move.getName(), move.getType(), move.getId())
            + " " + name + " > " + parent;
         label = this.toTextLabel(label);
         icon = new IconFactory().getIcon(move.getType(), 1, 'M', 'N', 
            true, false, move.isConflict());
      }
      else if (userObject instanceof MoveRefItem)
      {
         //format moves/repositioning
         MoveRefItem move = (MoveRefItem) userObject;
         String name = formatMoveTarget(move);         
         String parent = formatMoveParent(move);

         label = "Move: " + this.describeItem(move.getName(), move.getType(), 
            move.getId()) + " " + name + " > " + parent;
         label = this.toTextLabel(label);
         icon = new IconFactory().getIcon(move.getType(), 1, 'N', 'M', false, true, false);
      }
      else if (userObject instanceof XmlFileItem)
      {
         XmlFileItem xml = (XmlFileItem)userObject;

         // Lock additions are named from the controller's remote project; the deleted branch below
         // uses the local project instead.
         if ("LockContainer".equals(xml.getType()))
         {
            label = "Lock " + joinLockNames(xml.getId(), this.provider.getController().getRemoteProject());
            label = this.toTextLabel(label);
         }
         else if ("Lock".equals(xml.getType()))
         {
            //format for Lock
            label = "Lock " + findLockName(xml.getId(), this.provider.getController().getRemoteProject());
            label = this.toTextLabel(label);
         }
         else
         {
            // Any other XML type is described by describeItem, looked up in the import project.
            label = "Add: " + describeItem(xml.getName(), xml.getType(), xml.getId());
            label = this.toTextLabel(label);
         }
         icon = new IconFactory().getIcon(xml.getType(), 1, 'A', 'N', true, false, xml.isConflict());
      }
      else if (userObject instanceof AddRefItem)
      {
         AddRefItem add = (AddRefItem) userObject;

         label = "Add: " + this.describeItem(add.getName(), add.getType(), add.getId());
         label = this.toTextLabel(label);
         icon = new IconFactory().getIcon(add.getType(), 1, 'N', 'A', false, true, false);
      }
      else if (userObject instanceof DeletedXmlItem)
      {
         DeletedXmlItem xml = (DeletedXmlItem)userObject;

         if ("LockContainer".equals(xml.getType()))
         {
            label = "Unlocked " + joinLockNames(xml.getId(), this.provider.getController().getLocalProject());
            label = this.toTextLabel(label);
         }
         else if ("Lock".equals(xml.getType()))
         {
            //format for Lock
            label = "Unlocked " + findLockName(xml.getId(), this.provider.getController().getLocalProject());
            label = this.toTextLabel(label);
         }
         else
         {
            // Deleted items are looked up in the local project, through the true flag.
            label = "Delete: " + this.describeItemWithFlag(xml.getName(), xml.getType(), xml.getId(), true);
            label = this.toTextLabel(label);
         }
         icon = new IconFactory().getIcon(xml.getType(), 1, 'D');
      }
      else if (userObject instanceof DeletedRefItem)
      {
         DeletedRefItem del = (DeletedRefItem) userObject;

         // Deleted refs use their stored name without any lookup.
         label = "Delete: " + del.getName();
         label = this.toTextLabel(label);
         icon = new IconFactory().getIcon(del.getType(), 1, 'N', 'D', false, true, false);
      }
      else if (userObject instanceof DetailItem)
      {
         DetailItem detail = (DetailItem) userObject;

         label = this.describeItem(detail.getName(), detail.getType(), detail.getId());
         label = this.toTextLabel(label);
         icon = new IconFactory().getIcon(detail.getType(), 1, 'U', 'N', true, false, detail.isConflict());
      }
      else if (userObject instanceof ReviewItem)
      {
         ReviewItem review = (ReviewItem) userObject;

         label = this.describeItem(review.getName(), review.getType(), review.getId());
         label = this.toTextLabel(label);
         icon = new IconFactory().getIcon(review.getType(), 1, 'N', 'U', false, true, false);
      }
      else if (userObject instanceof AddedNamedItem)
      {
         AddedNamedItem item = (AddedNamedItem) userObject;

         // Named items are labelled from the element with this id in the diagram given by the
         // owner id, falling back to the stored name.
         label = "Add: " + this.lookupNodeLabel(item.getName(), item.getOwnerId(), item.getId());
         label = this.toIconLabel(label);
         icon = new IconFactory().getIcon(item.getType(), 7, 'A');
         overlay = this.fileIcon;
      }
      else if (userObject instanceof AddedNamedRef)
      {
         AddedNamedRef item = (AddedNamedRef) userObject;

         label = "Add: " + this.lookupNodeLabel(item.getName(), item.getOwnerId(), item.getId());
         label = this.toIconLabel(label);
         icon = new IconFactory().getIcon(item.getType(), 7, 'N', 'A', false, true, false);
         overlay = this.fileIcon;
      }
      else if (userObject instanceof DeletedNamedItem)
      {
         DeletedNamedItem item = (DeletedNamedItem) userObject;

         label = "Delete: " + this.lookupNodeLabel(item.getName(), item.getOwnerId(), item.getId());
         label = this.toIconLabel(label);
         icon = new IconFactory().getIcon(item.getType(), 7, 'D');
         overlay = this.fileIcon;
      }
      else if (userObject instanceof DeletedNamedRef)
      {
         DeletedNamedRef item = (DeletedNamedRef) userObject;

         label = "Delete: " + this.lookupNodeLabel(item.getName(), item.getOwnerId(), item.getId());
         label = this.toIconLabel(label);
         icon = new IconFactory().getIcon(item.getType(), 7, 'N', 'D', false, true, false);
         overlay = this.fileIcon;
      }
      else if (userObject instanceof ConnectorItem)
      {
         ConnectorItem item = (ConnectorItem) userObject;

         label = this.lookupNodeLabel(item.getName(), item.getOwnerId(), item.getId());
         label = this.toIconLabel(label);
         icon = new IconFactory().getIcon(item.getType(), 7, 'U', 'N', true, false, item.isConflict());
         overlay = this.fileIcon;
      }
      else if (userObject instanceof ApprovalItem)
      {
         ApprovalItem item = (ApprovalItem) userObject;

         label = this.lookupNodeLabel(item.getName(), item.getOwnerId(), item.getId());
         label = this.toIconLabel(label);
         icon = new IconFactory().getIcon(item.getType(), 7, 'N', 'U', false, true, false);
         overlay = this.fileIcon;
      }
      else if (userObject instanceof MovedItem)
      {
         MovedItem item = (MovedItem) userObject;
         //get the name of the container where the move occurred
         String ownerId = item.getOwnerId();
         // A null old or new parent id is shown as "ROOT". For example, a move from the diagram
         // root into a lane labelled "Lane2" reads "Move: Note1 ROOT > Lane2".
         String parent = lookupLabel(ownerId, item.getOldParentId());
         String target = lookupLabel(ownerId, item.getNewParentId());

         label = this.lookupNodeLabel(item.getName(), ownerId, item.getId());
         label = "Move: " + label + " " + parent + " > " + target;
         label = this.toIconLabel(label);
         icon = new IconFactory().getIcon(item.getType(), 7, 'M', 'N', true, false, item.isConflict());
         overlay = this.fileIcon;
      }
      else if (userObject instanceof AddedRelation)
      {
         AddedRelation item = (AddedRelation) userObject;

         // Relation rows show the nickname of the diagram whose id is the owner id when that
         // diagram exists, and the relation's own name otherwise.
         label = "Add: " + this.lookupLabelPair(item.getName(), item.getOwnerId());
         icon = new IconFactory().getIcon(item.getType(), 2, 'A');
      }
      else if (userObject instanceof AddedRelationRef)
      {
         AddedRelationRef item = (AddedRelationRef) userObject;

         label = "Add: " + this.lookupLabelPair(item.getName(), item.getOwnerId());
         icon = new IconFactory().getIcon(item.getType(), 2, 'N', 'A', false, true, false);
      }
      else if (userObject instanceof DeletedRelation)
      {
         DeletedRelation item = (DeletedRelation) userObject;

         label = "Delete: " + this.lookupLabelPair(item.getName(), item.getOwnerId());
         icon = new IconFactory().getIcon(item.getType(), 2, 'D');
      }
      else if (userObject instanceof DeletedRelationRef)
      {
         DeletedRelationRef item = (DeletedRelationRef) userObject;

         label = "Delete: " + this.lookupLabelPair(item.getName(), item.getOwnerId());
         icon = new IconFactory().getIcon(item.getType(), 2, 'N', 'D', false, true, false);
      }
      else if (userObject instanceof ChangedRelation)
      {
         ChangedRelation item = (ChangedRelation) userObject;

         label = this.lookupLabelPair(item.getName(), item.getOwnerId());
         icon = new IconFactory().getIcon(item.getType(), 2, 'U', 'N', true, false, item.isConflict());
      }
      else if (userObject instanceof RefItem)
      {
         RefItem item = (RefItem) userObject;

         label = this.lookupLabelPair(item.getName(), item.getOwnerId());
         icon = new IconFactory().getIcon(item.getType(), 2, 'N', 'U', false, true, false);
      }
      else if (userObject instanceof ValueElement)
      {
         ValueElement item = (ValueElement) userObject;
         NameValuePair nvp = null;
         
         // The item's kind selects the resolver: diagrams by diagram id, diagram elements by
         // element id, and anything else by model element id with the item's scope. The property
         // name is passed as the nickname to show.
         if (item.getKind() == ModelKind.DIAGRAM)
         {
            nvp = resolveUserDisplay(item.getId(), item.getProperty().getName(), this.provider.getProject());
         }
         else if (item.getKind() == ModelKind.ELEMENT)
         {
            nvp = resolveProfileDisplay(item.getId(), item.getProperty().getName(),
                  this.provider.getProject());
         }
         else
         {
            nvp = resolveDisplayWith(item.getId(), item.getProperty().getName(), this.provider.getProject(), item.getScope());
         }
         // Each resolver returns a new pair, so nvp is never null here; the label then gets the
         // translated nickname marker.
         label = this.withNicknameSuffix(nvp.label);
         icon = new IconFactory().getIcon(nvp.type, IconFactory.kindOf(item.getKind()), 'U', 'N', true, false, item.isConflict());
      }
      else if (userObject instanceof ValueRef)
      {
         ValueRef item = (ValueRef) userObject;
         NameValuePair nvp = null;
         
         if (item.getKind() == ModelKind.DIAGRAM)
         {
            nvp = resolveUserDisplay(item.getId(), item.getProperty().getName(), this.provider.getProject());
         }
         else if (item.getKind() == ModelKind.ELEMENT)
         {
            nvp = resolveProfileDisplay(item.getId(), item.getProperty().getName(), this.provider.getProject());
         }
         else
         {
            nvp = resolveDisplayWith(item.getId(), item.getProperty().getName(), this.provider.getProject(), item.getScope());
         }
         label = this.withNicknameSuffix(nvp.label);
         icon = new IconFactory().getIcon(nvp.type, IconFactory.kindOf(item.getKind()), 'N', 'U', false, true, false);
      }
      else if (userObject instanceof StructElement)
      {
         StructElement item = (StructElement) userObject;

         label = "Add: " + item.getName();
         icon = new IconFactory().getIcon(null, 5, 'A', 'N', true, false, item.isConflict());
      }
      else if (userObject instanceof MergedElement)
      {
         MergedElement item = (MergedElement) userObject;
         char action;

         label = item.getName();
         // 'N' when the name is unchanged from the original and 'U' when it was renamed.
         if (NameUtil.isSameName(item.getName(), item.getOriginalName()))
         {
            action = 'N';
         }
         else
         {
            action = 'U';
         }
         icon = new IconFactory().getIcon(null, 5, action, 'N', true, false, item.isConflict());
      }
      else if (userObject instanceof DeletedElement)
      {
         DeletedElement item = (DeletedElement) userObject;

         label = "Delete: " + item.getName();
         icon = new IconFactory().getIcon(null, 5, 'D', 'N', true, false, item.isConflict());
      }
      else if (userObject instanceof NewOperation)
      {
         NewOperation item = (NewOperation) userObject;

         label = "Add: " + item.getName();
         icon = new IconFactory().getIcon(null, 5, 'N', 'A', false, true, false);
      }
      else if (userObject instanceof MergedOperation)
      {
         MergedOperation item = (MergedOperation) userObject;
         char action;

         label = item.getName();
         // Same rename test as MergedElement, but the letter goes in the second position with
         // import-side flags.
         if (NameUtil.isSameName(item.getName(), item.getOriginalName()))
         {
            action = 'N';
         }
         else
         {
            action = 'U';
         }
         icon = new IconFactory().getIcon(null, 5, 'N', action, false, true, false);
      }
      else if (userObject instanceof DeletedOperation)
      {
         DeletedOperation item = (DeletedOperation) userObject;

         label = "Delete: " + item.getName();
         icon = new IconFactory().getIcon(null, 5, 'N', 'D', false, true, false);
      }
      //ID generator formats
      else if (userObject instanceof AddedIdGenerator)
      {
         AddedIdGenerator item = (AddedIdGenerator) userObject;
         String format = item.getFormat();

         if (format != null)
         {
            // The stored format string is turned into display text by IconProvider; a null format
            // gives the "Unknown" label.
            label = "Add: " + IconProvider.getInstance().describe(format, true) + " ID generator format";
            icon = new IconFactory().getIcon(format, 1, 'A', 
               'N', true, false, item.isConflict());
         }
         else
         {
            label = "Add: Unknown ID generator format";
            icon = new IconFactory().getIcon(null, 1, 'A', 'N', true, false, 
               item.isConflict());
         }
      }
      else if (userObject instanceof ChangedIdGenerator)
      {
         ChangedIdGenerator item = (ChangedIdGenerator) userObject;
         // The changed and deleted generators store only a format id, so the display text comes
         // from the project's name table and may be null.
         String format = lookupValue(this.provider.getProject(), item.getFormatId());

         if (format != null)
         {
            // Changed entries carry no "Add:"/"Delete:" prefix and show the looked-up label
            // without describe.
            label = format + " ID generator format";
            icon = new IconFactory().getIcon(format, 1, 'U', 'N', true, 
               false, item.isConflict());
         }
         else
         {
            label = "Unknown ID generator format";
            icon = new IconFactory().getIcon(null, 1, 'U', 'N', true, 
               false, item.isConflict());
         }
      }
      else if (userObject instanceof DeletedIdGenerator)
      {
         DeletedIdGenerator item = (DeletedIdGenerator) userObject;
         String format = lookupValue(this.provider.getProject(), item.getFormatId());

         if (format != null)
         {
            label = "Delete: " + IconProvider.getInstance().describe(format, true) + " ID generator format";
            icon = new IconFactory().getIcon(format, 1, 'D', 'N', true, 
               false, item.isConflict());
         }
         else
         {
            label = "Delete: Unknown ID generator format";
            icon = new IconFactory().getIcon(null, 1, 'D', 'N', true, 
               false, item.isConflict());
         }
      }
      else if (userObject instanceof AddedIdFormat)
      {
         AddedIdFormat item = (AddedIdFormat) userObject;
         String format = item.getFormat();

         if (format != null)
         {
            label = "Add: " + IconProvider.getInstance().describe(format, true) + " ID generator format";
            icon = new IconFactory().getIcon(format, 1, 'N', 'A', 
               false, true, false);
         }
         else
         {
            label = "Add: Unknown ID generator format";
            icon = new IconFactory().getIcon(null, 1, 'N', 'A',  
               false, true, false);
         }
      }
      else if (userObject instanceof ChangedIdFormat)
      {
         ChangedIdFormat item = (ChangedIdFormat) userObject;
         String format = item.getFormat();

         if (format != null)
         {
            label = format + " ID generator format";
            icon = new IconFactory().getIcon(format, 1, 'N', 'U', 
               false, true, false);
         }
         else
         {
            label = "Unknown ID generator format";
            icon = new IconFactory().getIcon(null, 1, 'N', 'U',  
               false, true, false);
         }

      }
      else if (userObject instanceof DeletedIdFormat)
      {
         DeletedIdFormat item = (DeletedIdFormat) userObject;
         String format = item.getFormat();

         if (format != null)
         {
            label = "Delete: " + IconProvider.getInstance().describe(format, true) + " ID generator format";
            icon = new IconFactory().getIcon(format, 1, 'N', 'D', 
               false, true, false);
         }
         else
         {
            label = "Delete: Unknown ID generator format";
            icon = new IconFactory().getIcon(null, 1, 'N', 'D',  
               false, true, false);
         }
      }

      //mark items that will be re-created
      if ((userObject instanceof ModelItem) && ((ModelItem) userObject).isRecreate())
      {
         label += " (re-create)";
      }
      info.setIcon(icon);
      // Overlay stays null except in the branches that set the file overlay.
      info.setOverlay((Icon)overlay);
      info.setLabel(label);
      return info;
   }

   /**
    * Returns the name of the diagram or model element targeted by the Lock.
    */
   static String describeTarget(Lock lock, Project2 project)
   {
      String targetId = lock.getTargetId();
      Diagram2 diagram = project.getDiagrams().findDiagram(targetId);
      String label = null;
      
      if (diagram != null)
      {
         label = diagram.getRealName();
      }
      else
      {
         ModelElement3 element = project.getModels().findById(targetId);
         
         if (element != null)
         {
            label = element.getName();
         }
      }
      return label;
   }

   /**
    * Looks up the display name of the target of the Lock specified by
    * the id parameter.
    */
   private static String findLockName(String lockId, Project2 lockProject)
   {
      // get the lock container
      Iterator containers = lockProject.getModels().iterateByType("LockContainer");
      String label = null;

      if ((containers != null) && containers.hasNext())
      {
         ModelElement3 me = ((LockContainer) containers.next()).getChildById(lockId);
         
         if (me instanceof Lock)
         {
            Lock lock = (Lock) me;
            
            label = describeTarget(lock, lockProject);
         }
      }
      return label;
   }
   
   /**
    * Concatenates all of the Lock names and adds commas.
    * 
    * @param containerId the id of the LockContainer
    * @param project the project with which the LockContainer is associated
    */
   private static String joinLockNames(String containerId, Project2 project)
   {
      ModelElement3 container = project.getModels().findById(containerId);
      String result = null;

      if (container instanceof LockContainer)
      {
         Iterator iter = ((LockContainer)container).childIterator("Lock");
         StringBuffer buffer = new StringBuffer();
         
         while (iter.hasNext())
         {
            Lock lock = (Lock) iter.next();
            
            if (buffer.length() > 0)
            {
               buffer.append(", ");
            }
            buffer.append(describeTarget(lock, project));
         }
         result = buffer.toString();
      }
      return result;
   }

   
  /**
    * Performs a lookup in the given <tt>Project2</tt> for the display value
    * associated with the object identified by the specified id.
    *
    * @param project the <tt>Project2</tt> where the value should be located
    * @param id the id of the element for which display information will be found
    * @return the display value, or <tt>null</tt> if none is found
    */
   private String lookupValue(Project2 project, String id)
   {
      String value = null;

      if ((project != null) && (id != null) && (id.length() > 0))
      {
         NameEntry entry = project.getNames().find(id);
         
         if (entry != null)
         {
            value = entry.getLabel();
         }
      }
      return value;
   }

  /**
    * Provides the display name and type of the diagram with the given id.
    *
    * @param id the id of the diagram
    * @param nickname the property's nickname, or null to get the default
    * @param project the <tt>Project2</tt> where the diagram resides
    */
   public static NameValuePair resolveUserDisplay(String id, String nickname, 
      Project2 project)
   {
      Diagram2 diagram = project.getDiagrams().findDiagram(id);
      NameValuePair nvp;
      
      if (diagram != null)
      {
         if (nickname == null)
         {
            nvp = new NameValuePair(diagram.getNickname(), diagram.getType());
         }
         else if ("Realname".equals(nickname))
         {
            nvp = new NameValuePair(diagram.getRealName(), diagram.getType());
         }
         else
         {
            nvp = new NameValuePair(project.getModels().getNicknames().resolve(diagram, nickname), 
               diagram.getType());
         }
      }
      else
      {
         nvp = new NameValuePair(unnamedLabel(null), null);
      }
      return nvp;
   }
   
  /**
    * Provides the display name and type of the diagram element with the
    * given id.
    *
    * @param id the id of the diagram element
    * @param nickname the property's nickname, or null to get the default
    * @param project the <tt>Project2</tt> where the element resides
    */
   public static NameValuePair resolveProfileDisplay(String id, String nickname, 
      Project2 project)
   {
      DiagramElement element = project.getDiagrams().findElement(id);
      String label = null;
      String icon;
      
      if (element != null)
      {
         ModelElement3 model = element.getModelElement();
         
         if (model != null)
         {
            NameHolder holder = ProjectViewPanel.getModelLabelFor(model, nickname);
            
            if (holder != null)
            {
               label = holder.getLabel();
            }
            else if (nickname == null)
            {
               label = model.getNickname();
            }
            else if ("Realname".equals(nickname))
            {
               label = model.getName();
            }
            else
            {
               label = model.getNickname(nickname);
            }
         }
         if ((label == null) || (label.length() == 0))
         {
            label = element.getLabel();
         }
         icon = element.getType();
      }
      else
      {
         icon = null;
      }
      label = unnamedLabel(label);
      return new NameValuePair(label, icon);
   }

  /**
    * Provides the label of the element in the given diagram, or
    * <tt>"ROOT"</tt> if no element id is given.
    *
    * @param ownerId the id of the diagram containing the element
    * @param id the id of the element
    */
   private String lookupLabel(String ownerId, String id)
   {
      if (id == null)
      {
         return "ROOT";
      }
      else
      {
         return this.lookupNodeLabel(null, ownerId, id);
      }
   }

  /**
    * Returns the label unchanged.
    */
   private String toTextLabel(String label)
   {
      return label;
   }

  /**
    * Returns the label unchanged.
    */
   private String toIconLabel(String label)
   {
      return label;
   }

  /**
    * Appends the translated "Nickname Property" marker to an entry in the tree.
    *
    * @param label the label to be annotated
    * @return the resulting label
    */
   private String withNicknameSuffix(String label)
   {
      String value = new StringBuffer(label).append(" (")
         .append(LanguageManager.getInstance().translate("Nickname Property")).append(')').toString();

      return value;
   }

   /**
    * Provides the label for the described item, looked up in the import
    * project.
    */
   private String describeItem(String name, String type, String id)
   {
      return this.describeItemFull(name, type, id, false, null);
   }

   /**
    * Provides the label for the described item.
    *
    * @param useLocal <tt>true</tt> if the element should be found in
    * the local project, <tt>false</tt> if it should be found in the import
    * project
    */
   private String describeItemWithFlag(String name, String type, String id, boolean useLocal)
   {
      return this.describeItemFull(name, type, id, useLocal, null);
   }

   /**
    * Provides the label for the described item. Depending on the type, the
    * label is looked up by id or the given name is used.
    */
   private String describeItemFull(String name, String type, String id, boolean useLocal, String property)
   {
      String label;

      if (SwingUtil.isEmptyType(type))
      {
         label = this.resolveDisplay(name, id, useLocal, property).label;
      }
      else
      {
         label = name;
         label = unnamedLabel(label);
      }
      
      return label;
   }

  /**
    * Looks up the display name and model type of the element in the local
    * or the import project.
    */
   private NameValuePair resolveDisplay(String name, String id,
      boolean useLocal, String property)
   {
      Project2 project = null;
      
      if (useLocal)
      {
         ModelProvider controller = this.provider.getController();
         
         if (controller != null)
         {
            project = controller.getLocalProject();
         }
      }
      else
      {
         project = this.provider.getProject();
      }
      return resolveLockLabel(name, id, property, project, null);
   }
   
  /**
    * Looks up the display name and model type of the element in the given
    * project.
    */
   public static NameValuePair resolveDisplayWith(String id, String type, 
      Project2 project, String suffix)
   {
      return resolveLockLabel(null, id, type, project, suffix);
   }
   
    /**
    * Looks up the display name and model type of an element.
    *
    * @param preLabel the label used if no other one is found
    * @param id the id of the element
    * @param type the nickname to display, <tt>"Realname"</tt> or <tt>null</tt>
    * @param project the <tt>Project2</tt> where the element can be located
    * @param suffix passed on to the element lookup
    */
   private static NameValuePair resolveLockLabel(String preLabel, String id,
      String type, Project2 project, String suffix)
   {
      String label = preLabel;
      String modelType = null;
      
      if ((id != null) && (project != null))
      {
         ModelElement3 me = NameUtil.findElement(id, project, suffix);

         if (me != null)
         {
            //check for a NameHolder
            NameHolder holder = ProjectViewPanel.getModelLabelFor(me, type);

            if (holder != null)
            {
               label = holder.getLabel();
            }
            else
            {
               if (type == null)
               {
                  label = me.getNickname();
               }
               else if ("Realname".equals(type))
               {
                  label = me.getName();
               }
               else
               {
                  label = me.getNickname(type);
               }
            }
            modelType = me.getModelType();
            if ((label == null) || (label.length() == 0))
            {
               if ("LockContainer".equals(modelType))
               {
                  label = LanguageManager.getInstance().translate("Locks");
               }
               else if ("ModelOrderListContainer".equals(modelType))
               {
                  label = LanguageManager.getInstance().translate("Model order");
               }
               else if ("UeXcelerInfo".equals(modelType))
               {
                  label = LanguageManager.getInstance().translate("UeXceler Info");
               }
            }
         }
      }
      String path = unnamedLabel(label);
      
      return new NameValuePair(path, modelType);
   }

   
  /**
    * Looks up the label of the element with the given id in the given diagram
    * of the project. If no element is found, the given label is used.
    *
    * @param label the label used if no element is found
    * @param ownerId the id of the diagram
    * @param id the id of the element
    * @return the resulting label
    */
   private String lookupNodeLabel(String label, String ownerId, String id)
   {
      if (id != null)
      {
         //search the base project
         Diagram2 diagram = this.provider.getProject().getDiagrams().findDiagram(ownerId);
         DiagramElement element;

         if (diagram != null)
         {
            element = diagram.findElement(id);
            if (element != null)
            {
               NameHolder holder = ProjectViewPanel.getModelLabel(element.getModelElement());

               if (holder != null)
                  label = holder.getLabel();
               else
                  label = element.getLabel();
            }
         }
      }

      return unnamedLabel(label);
   }

  /**
    * Looks up the nickname of the diagram with the given id. If no diagram
    * is found, the given label is used.
    *
    * @param label the label used if no diagram is found
    * @param id the id of the diagram
    */
   private String lookupLabelPair(String label, String id)
   {
      Diagram2 diagram;
      
      if (id != null)
      {
         //search the base project
         diagram = this.provider.getProject().getDiagrams().findDiagram(id);
         if (diagram != null)
            label = diagram.getNickname();
      }
      return unnamedLabel(label);
   }



   /**
    * Returns the icon for the specified reference. If the itemRef represents
    * a dirty item, a ModelConflictIcon is returned.
    *
    * @param itemRef the object for which an icon is requested
    * @param manager the TeamworkManager needed for lookups of Project tree items
    * @param project the local/base Project
    * @return the associated icon
    */
   public static Icon itemIcon(ModelElementRef itemRef, TeamworkManager manager, ProjectItem project)
   {
      // Same building as groupIcon, differing only in the style object that supplies the name,
      // mark and flags.
      return buildIcon(itemRef, manager, project, new FolderLabelStyle());
   }

   /**
    * Builds the icon for a ModelLocation item if its associated File exists in
    * the directory structure. If the icon for the associated element can't be
    * found, a default icon is given based on the File's name.
    */
   public static Icon groupIcon(ModelLocation item, TeamworkManager manager, ProjectItem project)
   {
      return buildIcon(item, manager, project, new PlainLabelStyle());
   }

   /**
    * The style supplies the file name, action mark, dirty flag and side flags. If that file exists
    * under the manager's directory for the project, the system icon is used, wrapped as a conflict
    * icon when dirty or else decorated with the mark. Otherwise the icon comes from
    * FileTypeIconProvider by name.
    */
   private static Icon buildIcon(Object item, TeamworkManager manager, ProjectItem project,
      NodeStyle style)
   {
      Icon icon = null;
      char action = style.getMark(item);
      File root = manager.getDirectory(project);
      String grpName;
      boolean dirty = style.isDirty(item);

      grpName = style.getLabel(item);
      if (root != null)
      {
         File file = new File(root, grpName);

         if (file.exists())
         {
            icon = FileSystemView.getFileSystemView().getSystemIcon(file);
            if (icon != null)
            {
               if (dirty)
               {
                  icon = new ModelConflictIcon(icon);
               }
               else
               {
                  icon = style.decorateIcon(icon, action);
               }
            }
         }
      }
      if (icon == null)
      {
         icon = new FileTypeIconProvider().getIcon(grpName, action,
            style.isLocal(), style.isImport(), dirty);
      }
      return icon;
   }

  /**
    * Returns the project icon with an update overlay.
    */
   public static CheckOutStateIcon createProjectIcon()
   {
      // Used for ProjectRoot rows; ProjectElement rows use projectIcon, which builds a
      // StateOverlayIcon instead.
      CheckOutStateIcon icon = new CheckOutStateIcon(projectImage(), 'U');

      return icon;
   }

  /**
    * Returns the project icon, marked as conflicting if conflictState is
    * <tt>true</tt>.
    */
   public static Icon projectIcon(boolean conflictState)
   {
      Icon icon;
      
      if (conflictState)
      {
         icon = new ModelConflictIcon(projectImage());
      }
      else
      {
         icon = new StateOverlayIcon(projectImage(), 'U');
      }
      return icon;
   }

   private static ImageIcon projectImage()
   {
      // Loaded on each call; each project icon wraps its own load result.
      return IconLoader.loadIcon("icons/toolbar/Project.png");
   }

   public static String getProjectInfoLabel()
   {
      return LanguageManager.getInstance().translate("Project info");
   }
   
   /**
    * Format the name of the move item's parent.
    */
   public static String formatMoveParent(MoveItem item)
   {
      // The overloads differ only in the accessor handed to resolveMovePath. The target accessors
      // are accepted where a parent accessor is declared, so they must extend it.
      return resolveMovePath(new MoveParentAccessor(), item);
   }

   /**
    * Format the name of the move item's parent.
    */
   public static String formatMoveParent(MoveRefItem item)
   {
      return resolveMovePath(new MoveRefParentAccessor(), item);
   }

   /**
    * Format the name of the move item's target.
    */
   public static String formatMoveTarget(MoveItem item)
   {
      return resolveMovePath(new MoveTargetAccessor(), item);
   }

   /**
    * Format the name of the move item's target.
    */
   public static String formatMoveTarget(MoveRefItem item)
   {
      return resolveMovePath(new MoveRefTargetAccessor(), item);
   }

   /**
    * Performs the indicated accessor lookup and returns "ROOT" if the key
    * is <tt>null</tt> or empty.
    *
    * @param accessor the accessor used for the lookup
    * @return the name of the move parent
    */
   private static String resolveMovePath(MoveParentAccessor accessor, MoveItem item)
   {
      String name = accessor.getKey(item);

      if ((name == null) || (name.length() == 0))
      {
         name = "ROOT";
      }
      else
      {
         name = accessor.getLabel(item);
      }
      return name;
   }

   /**
    * Performs the indicated accessor lookup and returns "ROOT" if the key
    * is <tt>null</tt> or empty.
    *
    * @param accessor the accessor used for the lookup
    * @return the name of the move parent
    */
   private static String resolveMovePath(MoveRefParentAccessor accessor, MoveRefItem item)
   {
      String name = accessor.getKey(item);

      if ((name == null) || (name.length() == 0))
      {
         name = "ROOT";
      }
      else
      {
         name = accessor.getLabel(item);
      }
      return name;
   }
   
  /**
    * Formats the specified label if empty or <tt>null</tt>.
    */
   public static String unnamedLabel(String label)
   {
      if ((label == null) || (label.length() == 0))
      {
         label = new StringBuffer("<").append(LanguageManager.getInstance().translate("unnamed")).append('>').toString();
      }
      return label;
   }

   /**
    * Narrows the root refs, then prepares, resolves and completes all ModelItems under the
    * session's lock, in batch and edit mode. After that it lays out the panel. Any messages
    * collected along the way are shown in a dialog afterwards.
    */
   public ChangeTreePanel(SettingsHolder provider, String title)
   {
      this.provider = provider;
      this.rootItems = this.provider.getItems();
      // Outside the large view, a ref is dropped when any node's matches accepts it. For example,
      // three refs with one matched leave an array of two; if nothing matches, the original array
      // is kept.
      if (!this.provider.isLargeView() && (this.rootItems != null))
      {
         int len = this.rootItems.length;
         
         if (len > 0)
         {
            ArrayList<ItemRef> list = new ArrayList<ItemRef>(len);
            
            for (int myX = 0; myX < len; ++myX)
            {
               ItemRef ref = this.rootItems[myX];
               ModelItem[] nodes = this.provider.getNodes();
               boolean found = false;
               
               if (nodes != null)
               {
                  for (int myY = 0, myLen = nodes.length; !found && (myY < myLen); ++myY)
                  {
                     found = ref.matches(nodes[myY]);
                  }
               }
               if (!found)
               {
                  list.add(ref);
               }
            }
            len = list.size();
            if (len < this.rootItems.length)
            {
               this.rootItems = list.toArray(new ItemRef[len]);
            }
         }
      }
      MessageCollector collector = new MessageCollector();
      ModelItem[] nodes = this.provider.getNodes();
      

      // All model work is skipped when the provider gives no nodes; the panel is still laid out
      // below.
      if (nodes != null)
      {
         Project2 project = this.provider.getProject();
         Session session = project.getSession();
         // The transaction helper starts first, then the session is locked and begun. A failing
         // begin is only logged and the work goes on.
         TransactionHelper.begin(session);
         synchronized (session)
         {
            try
            {
               session.begin();
            }
            catch (SQLException err)
            {
               Logger.error(err);
            }
            project.getModels().prepareLookup();
            try
            {
               // The previous edit state and batch flag are saved so the finally blocks can
               // restore them even when a step throws.
               boolean wasInEdit = EditState.isActive();
               
               EditState.setActive(true);
               BatchOperation restore = new BatchOperation();

               // Only the first node's skipsBatch is consulted; an empty array still begins the
               // batch.
               if ((nodes.length <= 0) || !nodes[0].skipsBatch())
               {
                  restore.begin(project, Arrays.asList(nodes));
               }
               //batch model changes, as well
               boolean wasBatched = project.isBatchUpdate();
               
               try
               {
                  project.setBatchUpdate(true);
                  // Every node is prepared and failures are logged per node, so one bad node does
                  // not stop the rest.
                  for (int x = 0; x < nodes.length; ++x)
                  {
                     try
                     {
                        nodes[x].prepare(collector, project);
                     }
                     catch (Exception err)
                     {
                        Logger.error(err);
                     }
                  }
                  //stops at the first conflicting item
                  boolean renaming = true;
                  int nodesLen = nodes.length;
                  // Resolves in order until the first conflicting node. For example, with nodes a,
                  // b (conflicting) and c, only a is resolved, and completion is skipped. An
                  // exception from resolve does not stop the loop.
                  for (int x = 0; renaming && (x < nodesLen); ++x)
                  {
                     try
                     {
                        ModelItem item = nodes[x];
                     
                        if (!item.isConflict())
                        {
                           item.resolve(project);
                        }
                        else
                        {
                           renaming = false;
                        }
                     }
                     catch (Exception err)
                     {
                        Logger.error(err);
                     }
                  }
                  // Completion and restore.end run only when no conflicting node was met.
                  if (renaming)
                  {
                     for (int x = 0; x < nodes.length; ++x)
                     {
                        try
                        {
                           nodes[x].complete(project);
                        }
                        catch (Exception err)
                        {
                           Logger.error(err);
                        }
                     }
                     restore.end(project, Arrays.asList(nodes));
                  }
                  // This pass is skipped entirely if the previous one stopped; otherwise
                  // ProjectElements update the project, again stopping at a conflict.
                  for (int x = 0; renaming && (x < nodesLen); ++x)
                  {
                     try
                     {
                        ModelItem item = nodes[x];
            
                        if (!item.isConflict())
                        {
                           if (item instanceof ProjectElement)
                           {
                              ((ProjectElement)item).updateProject(project);
                           }
                        }
                        else
                        {
                           renaming = false;
                        }
                     }
                     catch (Exception err)
                     {
                        Logger.error(err);
                     }
                  }
                  // The step action runs only when settings exist, and still inside batch and edit
                  // mode.
                  if (this.provider.getSettings() != null)
                  {
                     TeamworkCommitter.applyStepAction(this, project, this.provider.getSettings());
                  }
               }
               finally
               {
                  //restore the batch mode and the edit state
                  project.setBatchUpdate(wasBatched);
                  EditState.setActive(wasInEdit);
               }
            }
            finally
            {
               try
               {
                  session.end();
               }
               catch (SQLException err)
               {
                  Logger.error(err);
               }
            }
         }
      }
      // Layout comes after the model work, so the tree is built from prepared and resolved items.
      this.setLayout(new BorderLayout());
      this.add("Center", this.createSplitPane());

      // One message is shown as is; several are joined with newlines, e.g. "x" and "y" become
      // "x\ny". The dialog is queued with invokeLater, so it appears after the constructor
      // returns.
      String[] collectorMessages = collector.getMessages();

      if (collectorMessages.length > 0)
      {
         String message;

         if (collectorMessages.length == 1)
         {
            message = collectorMessages[0];
         }
         else
         {
            StringBuffer mBuf = new StringBuffer();

            mBuf.append(collectorMessages[0]);
            for (int x = 1; x < collectorMessages.length; ++x)
            {
               mBuf.append("\n").append(collectorMessages[x]);
            }
            message = mBuf.toString();
         }
         SwingUtilities.invokeLater(new ErrorDialogTask(this, collectorMessages,
            message, title));
      }
   }
  /**
    * Creates the split pane containing the tree panel and the list panel.
    */
   private Component createSplitPane()
   {
      JSplitPane sepPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true,
         createTreePanel(), createListPanel());

      sepPane.setDividerLocation(400);
      sepPane.setBorder(null);
      return sepPane;
   }

  /**
    * Checks the tree to make sure no nodes containing unresolved conflicts are
    * present. Returns true if no unresolved conflicts exist.
    */
   public boolean checkConflicts()
   {
      boolean valid = true;
      
      //traverse the Model array looking for conflicts
      ModelItem[] items = this.provider.getNodes();

      if (items != null)
      {
         int len = items.length;
         
         for (int x = 0; valid && (x < len); ++x)
         {
            ModelItem anItem = items[x];
            
            if (anItem.isEnabled() && anItem.isConflict())
            {
               //select the item in the tree 
               valid = false;
               Object object = anItem;
               DefaultMutableTreeNode node = this.nodeMap.get(object);

               if (node != null)
               {
                  TreePath path = new TreePath(node.getPath());

                  this.tree.clearSelection();
                  this.tree.setSelectionPath(path);
                  this.tree.scrollPathToVisible(path);
                  this.tree.requestFocus();
                  LanguageManager lang = LanguageManager.getInstance();
                  Dialogs.showMessage(SwingUtilities.getRoot(this), lang.translate("Please resolve all conflicts"),
                     lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
               }
            }
         }
      }
      return valid;
   }

   /** Whether the user may go on: no conflict is left unresolved (see checkConflicts). */
   public boolean isFinished()
   {
      return checkConflicts();
   }

   /** The panel is done with, as release does. */
   public void close()
   {
      release();
   }

   /**
    * Returns the same tree as getTree.
    */
   public JTree getTreeView()
   {
      return this.tree;
   }

   /**
    * Calls for the refreshing of the detail panel.
    */
   public void refreshList()
   {
      this.listPanel.clearPreviews();
   }
}
