/*
 * Builds and drives a Swing JTree that lists the pending changes of a check-in, for a commit
 * dialog (the host). Subclasses supply the category nodes, the top-level acceptance test and
 * buildModel. buildModel fills the categories through the helpers here: buildObjectNode,
 * addPropertyNodes, ensurePathNode and the build*Node methods. load stores its inputs and calls
 * rebuild. rebuild builds the nodes, prunes leaves queued in pendingNodes pass by pass, attaches
 * the non-empty categories, resolves TextNode labels and expands branches. setFilter empties the
 * tree and rebuilds it from the stored inputs before pruning, so load must run first. Navigation
 * looks for disabled ExplorerNodes (conflicts) or ones with a custom icon (changes), and the bulk
 * actions call doAdd, doRemove or doUpdate before refreshing the detail panel and the host.
 */
package app.conflict;

import java.awt.Container;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.model.tree.DefinitionProperty;
import app.model.ModelDefinition;
import app.checkin.ChangeEntry;
import app.checkin.ModelProperty;
import app.model.merge.ProjectDocument;
import app.model.ModelRegistry;
import app.schema.MetaModelSchema;

public abstract class AbstractTreeView
    implements ConflictNavigator
{
  /**
   * Source of the repository context, and receiver of refresh, selectItem and page-list update
   * calls made by this view.
   */
  protected CommitDialog host;
  /**
   * Repository context taken from the host at construction; resolveNames falls back to its element
   * map when the resolver yields no type name.
   */
  protected app.model7.ModelContext root;
  /**
   * Optional panel, null until setDetail; updateDetail, applyDetail and dispose each test it for
   * null before use.
   */
  private app.conflict.DetailPanel detail;
  /**
   * Created in initTree with rootNode as its model root; dispose sets it to null.
   */
  JTree tree;
  /**
   * Hidden root (setRootVisible false); rebuild attaches or detaches the category nodes under it.
   */
  protected DefaultMutableTreeNode rootNode;
  /**
   * Created once by createCategories and reused across rebuilds; setFilter empties each one before
   * rebuilding, and rebuild attaches only those that hold children.
   */
  private DefaultMutableTreeNode[] categories;
  /**
   * Kept together with stream and resolver so that setFilter can rebuild from the same inputs that
   * load received.
   */
  private app.checkin.DiagramElementSet source;
  private InputStream stream;
  private app.archive.ArchiveWriter resolver;
  /**
   * Nodes that rebuild may prune if they are leaves; collectPending and the trim loop add to it.
   * As a set it processes a node queued twice only once per pass.
   */
  private Collection pendingNodes = new HashSet();
  /**
   * Maps a name to its tree node; ensurePathNode looks up path segments here and buildObjectNode
   * registers component nodes. setFilter clears it so that lookups cannot return nodes from the
   * discarded tree.
   */
  private Map nodeByKey = new HashMap();
  /**
   * Last filter applied, initially null; setFilter returns at once when given the same instance,
   * so setFilter(null) before any filter was set does nothing.
   */
  private TreeFilter filter;

  /**
   * Fetches the repository before initTree, and builds the tree before the selection listener is
   * bound, because that listener is attached to the tree's selection model. createCategories
   * therefore runs inside this constructor, before any subclass field initializers have run.
   */
  public AbstractTreeView(CommitDialog aMergeSession)
  {
    host = aMergeSession;

    root = host.getRepository();

    initTree();

    bindSelectionListener();
  }

  private void bindSelectionListener()
  {
    tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionHandler2(this));
  }

  /**
   * Drives the detail panel from the first selection path only, even when several rows are
   * selected. With nothing selected it passes a null document so that the panel is cleared. The
   * cast assumes that the selected node carries an ExplorerNode.
   */
  void updateDetail()
  {
    //
    // Refresh change details contents
    //
    if (detail != null)
    {
      TreePath [] selPaths = tree.getSelectionPaths();
      if ((selPaths == null) || (selPaths.length < 1))
      {
        // The cast to ProjectDocument fixes which visit overload receives the null.
        detail.visit((ProjectDocument)null);
      }
      else
      {
        DefaultMutableTreeNode selNode = (DefaultMutableTreeNode)selPaths[0].getLastPathComponent();

        ExplorerNode treeNode = (ExplorerNode)selNode.getUserObject();

        treeNode.applyTo(detail);

        //
        // Debug information
        //
        logNodeInfo(treeNode);
      }
    }
  }

  /**
   * Writes diagnostic lines only when debug logging is on, choosing the fields by the kind of
   * node. Any exception while reading them is caught and logged as a short line, so updateDetail
   * always completes after applyTo.
   */
  private void logNodeInfo(ExplorerNode treeNode)
  {
    try
    {
        if (app.util.Logger.isDebugEnabled())
        {
            if (treeNode instanceof ParameterNode)
            {
              ModelProperty lProperty = ((ParameterNode)treeNode).getParameter();
                app.util.Logger.debug("--------------------- lProperty " + lProperty.getName());
                app.util.Logger.debug("isCheckIn " + lProperty.isUnindexed());
                app.util.Logger.debug("Value " + lProperty.getValue());
                app.util.Logger.debug("ConflictValue " + lProperty.getOldValue());
                app.util.Logger.debug("OriginalValue " + lProperty.getDefaultValue());
                app.util.Logger.debug("hasConflict " + lProperty.needsUpdate());
                app.util.Logger.debug("Version " + lProperty.getIndex());
                app.util.Logger.debug("ConflictVersion " + lProperty.getCount());
            }
            else if (treeNode instanceof ObjectNode)
            {
                app.checkin.ModelElement2 lModel = ((ObjectNode) treeNode).getObject();
                app.util.Logger.debug("---------------------" + lModel.toDisplayString() + " " + lModel.getTypeNameOrDefault());
                app.util.Logger.debug("lModel          address " + lModel.getId() + "|" + lModel.getParentName());
                app.util.Logger.debug("lModel conflict address " + lModel.getPendingValue() + "|" + lModel.getSourceId());
                app.util.Logger.debug("" + lModel.getFixedName());
                app.util.Logger.debug("" + lModel.getGroup());
                app.util.Logger.debug("" + lModel.getPendingAction());
                app.util.Logger.debug("" + lModel.needsPersist());
                app.util.Logger.debug("" + lModel.toDisplayString());
                app.util.Logger.debug("" + lModel.isNew());
                app.util.Logger.debug("---------------------");
            }
            else if (treeNode instanceof LinkedProjectNode)
            {
              LinkedProjectNode lProject =
                  ((LinkedProjectNode) treeNode);
              // Reads the "projects" definitions of the link; a null array logs nothing, and any
              // exception raised while walking the attributes ends up in the catch below.
              app.model.ModelDefinition [] lProjects = lProject.getLink().getDefinition().getAttribute("projects").getDefinitions();
              if (lProjects != null)
              {
                for (int i = 0; i < lProjects.length; i++)
                {
                    app.model.ModelDefinition lLinkProject = lProjects[i];
                    app.util.Logger.debug("lLinkProject " + i + " --------------------------- ");
                    app.util.Logger.debug("" + lLinkProject.getAttribute("projectId").getString());
                    app.util.Logger.debug("" + lLinkProject.getAttribute("absolutePath").getString());
                    app.util.Logger.debug("" + lLinkProject.getAttribute("path").getString());
                    app.util.Logger.debug("" + lLinkProject.getAttribute("id").getString());
                }
              }
            }
            else if (treeNode instanceof FieldNode)
            {
              ChangeEntry lFile = ((FieldNode)treeNode).getField();
                app.util.Logger.debug("lFile " + lFile.getName());
            }
            else if (treeNode instanceof TextNode)
            {
              TextNode lText = (TextNode)treeNode;
                app.util.Logger.debug("" + lText.getTitle());
                app.util.Logger.debug("" + lText.getDisplayName());
            }
            else
            {
                app.util.Logger.debug("nodeInfo " + treeNode.getClass());
            }
        }
    }
      catch (Exception ex)
    {
        app.util.Logger.debug("test ");
    }
  }

  /**
   * The root holds a TextNode2 labelled "checkin" and is hidden without handles, so the category
   * nodes show as top-level rows of a fixed 18-pixel height.
   */
  private void initTree()
  {
    DefaultMutableTreeNode rn;

    rn = new DefaultMutableTreeNode(new TextNode2("checkin"));

    JTree t = new JTree(rn);
    t.setShowsRootHandles(false);

    t.setRootVisible(false);

    t.setRowHeight(18);

    tree = t;

    rootNode = rn;

    // The categories are only created here; rebuild attaches each one once it has children.
    categories = createCategories();

    t.setCellRenderer(new DecoratingTreeRenderer());
  }

  /**
   * Must return a non-null array; setFilter, rebuild and the navigation and bulk methods read its
   * length without testing for null.
   */
  protected abstract DefaultMutableTreeNode[] createCategories();

  private DefaultMutableTreeNode[] getCategories()
  {
    return categories;
  }

  /**
   * Unlike setFilter, this rebuilds without first emptying the categories or nodeByKey.
   */
  public void load(app.checkin.DiagramElementSet aContext, InputStream aSource,
               app.archive.ArchiveWriter aResolver)
  {
    source =
    aContext;
    stream =
    aSource;
    resolver =
    aResolver;

    rebuild(aContext, aSource, aResolver);
  }

  public void addTreeSelectionListener2(TreeSelectionListener aListener)
  {
    tree.addTreeSelectionListener(aListener);
  }

  public JComponent getComponent()
  {
    return tree;
  }

  /**
   * Returns false when the root has no children, which means no category is attached; otherwise it
   * scans the whole tree.
   */
  public boolean hasProblems(boolean aMenuCase)
  {
    DefaultMutableTreeNode rn = (DefaultMutableTreeNode)tree.getModel().getRoot();
    if (rn.isLeaf()) return false;

    return hasProblemsIn(rn, aMenuCase);
  }

  /**
   * Checks every direct child of a node before descending, so a match near the top returns without
   * visiting deeper levels. In the menu case a node counts when hasChildren() is true; otherwise
   * it counts when it is a leaf node or is disabled. Children that are not
   * DefaultMutableTreeNodes, or that carry no ExplorerNode, are skipped.
   */
  private boolean hasProblemsIn(DefaultMutableTreeNode aNode, boolean aMenuCase)
  {
    if (aNode == null) return false;

    //
    // Scan children at this level
    //
    TreeNode n;
    Object o;
    int i, cnt = aNode.getChildCount();
    for (i = 0; i < cnt; i++)
    {
      n = aNode.getChildAt(i);
      if (n instanceof DefaultMutableTreeNode)
      {
        o = ((DefaultMutableTreeNode)n).getUserObject();
        if (o instanceof ExplorerNode)
        {
          ExplorerNode ee = (ExplorerNode)o;
          if (aMenuCase)
          {
            if (ee.hasChildren()) return true;
          }
          else
          {
            if (ee.isLeafNode() || !ee.isEnabled()) return true;
          }
        }
      }
    }

    //
    // Scan its branches
    //
    for (i = 0; i < cnt; i++)
    {
      n = aNode.getChildAt(i);
      if ((n instanceof DefaultMutableTreeNode) &&
        hasProblemsIn((DefaultMutableTreeNode)n, aMenuCase))
        return true;
    }

    return false;
  }

  /**
   * Filters the children first, so the filter judges a node by the children it still has, and then
   * detaches the node itself if the filter rejects it.
   */
  private void filterNode(DefaultMutableTreeNode aNode, TreeFilter aFilter)
  {
    if (aNode == null) return;

    //
    // Scan its children
    //
    filterChildren(aNode, aFilter);

    //
    // Apply filter
    //
    if (!aFilter.accepts(aNode)) aNode.removeFromParent();
  }

  private void filterChildren(DefaultMutableTreeNode aNode, TreeFilter aFilter)
  {
    int i, cnt = aNode.getChildCount(); DefaultMutableTreeNode n;
    // Walks the indexes downward because filterNode may remove child i. With three children,
    // removing child 2 leaves indexes 0 and 1 unchanged for the next steps.
    for (i = cnt-1; i >= 0; i--)
    {
      n = (DefaultMutableTreeNode)aNode.getChildAt(i);
      filterNode(n, aFilter);
    }
  }

  /**
   * Rebuilds the whole tree for each new filter instance, then prunes it. A null filter, or one
   * whose typeName is "All", keeps the full rebuilt tree. An element filter first drops top-level
   * nodes rejected by acceptsNode and then filters what remains; any other filter only filters.
   * Afterwards the host and the tree both lose their selection.
   */
  void setFilter(final TreeFilter aFilter)
  {
    if (filter == aFilter) return;

    int i, cnt; DefaultMutableTreeNode n;

    //
    // Clean tree model, indexes
    //
    rootNode.removeAllChildren();
    cnt = categories.length;
    for (i = 0; i < cnt; i++) categories[i].removeAllChildren();
    nodeByKey.clear();

    //
    // Rebuild tree
    //
    rebuild(source, stream, resolver);

    //
    // Refine tree according to filter
    //
    if (aFilter == null) {
      //
      // No filter
      //
    }
    else
    if ("All".equals(aFilter.typeName())) {
      //
      // No filter
      //
    }
    else if (TypeFilterModel.isElementFilter(aFilter))
    {
      // Runs backward because removeFromParent shifts the indexes of later children.
      for (i = rootNode.getChildCount() - 1; i >= 0; i--)
      {
        n = (DefaultMutableTreeNode) rootNode.getChildAt(i);
        if (!acceptsNode(n)) n.removeFromParent();
      }
      for (i = rootNode.getChildCount() - 1; i >= 0; i--)
      {
        filterNode((DefaultMutableTreeNode) rootNode.getChildAt(i), aFilter);
      }
    }
    else
    {
      for (i = rootNode.getChildCount() - 1; i >= 0; i--)
      {
        filterNode((DefaultMutableTreeNode) rootNode.getChildAt(i), aFilter);
      }
    }
    //
    // Display refined tree
    //
    tree.updateUI();
    tree.repaint();

    // Recorded only after the rebuild, so an exception thrown above leaves the previous filter in
    // place.
    filter = aFilter;

    //
    // Deselect selection
    //
    notifyObjectSelected((app.checkin.ModelElement2)null);
    tree.clearSelection();
    notifyRegistered();
  }

  /**
   * Consulted only for the direct children of rootNode, and only when an element filter is
   * applied.
   */
  protected abstract boolean acceptsNode(DefaultMutableTreeNode aNode);

  /**
   * Clears the queue, lets buildModel fill the categories, and then prunes repeatedly: each pass
   * removes the queued nodes that are leaves and may queue their parents that became empty. The
   * loop ends when a pass queues nothing. For example, three TextNode path nodes a/b/c left empty
   * by removing their only leaf are removed c, b, a over three passes.
   */
  private void rebuild(app.checkin.DiagramElementSet aContext, InputStream aSource,
                       app.archive.ArchiveWriter aResolver)
  {
    pendingNodes.clear();

    buildModel(aContext, aResolver);

    Object [] nodes; int i, cnt; DefaultMutableTreeNode n; TreeNode p; Object obj;

    //
    // Trim tree
    //
    while (pendingNodes.size() > 0) {

      // Takes a snapshot and clears the set because this pass adds parents to it; those parents
      // form the next pass.
      nodes = pendingNodes.toArray();
      pendingNodes.clear();

      cnt = nodes.length;
      for (i = 0; i < cnt; i++) {
        n = (DefaultMutableTreeNode)nodes[i];

        // A queued node that still has children is skipped. It can be queued again from the parent
        // check below when its last child is removed in a later pass.
        if (n.isLeaf()) {
          p = n.getParent();
          n.removeFromParent();

          try {
            // The parent is tested after the removal, so it is queued only when n was its last
            // child.
            if ((p != null) && p.isLeaf() &&
                (p instanceof DefaultMutableTreeNode)) {
              n = (DefaultMutableTreeNode)p;
              obj = n.getUserObject();

              if (obj instanceof ObjectNode) {
                app.checkin.ModelElement2 oInfo =
                    ((ObjectNode) obj).getObject();

                // An empty parent object is queued through collectPending only when its element
                // does not need repair; otherwise it stays as a leaf.
                if (!oInfo.needsRepair()) {
                  collectPending(oInfo, n);
                }
              }
              else
              if (obj instanceof ParameterNode) {
                ModelProperty p1 = ( (ParameterNode) obj).getParameter();
                char po = p1.getKind();

                // An empty property parent is queued when its kind is 'N', or when it is
                // "taggedValues" and does not need an update.
                if ( (po == 'N') ||
                    ("taggedValues".equals(p1.getName()) &&
                     !p1.needsUpdate()))
                {
                  pendingNodes.add(n);
                }
              }
              else
              if (obj instanceof TextNode) {
                // An empty TextNode parent, such as a path segment from ensurePathNode, is always
                // queued.
                pendingNodes.add(n);
              }
            }
          }
          catch (Exception ex) {
            // The failure is logged and the pass goes on with the remaining nodes.
            app.util.Logger.error(ex);
          }
        }
      }
    }

    // This local holds the same array as the field.
    DefaultMutableTreeNode[] categories = getCategories();
    //
    // Add categories that have children
    //
    for (i = 0, cnt = categories.length; i < cnt; i++)
    {
      n = categories[i];
      if (n.getChildCount() > 0)
      {
        if (!rootNode.isNodeChild(n))
          rootNode.add(n);
      }
      else if (rootNode.isNodeChild(n)) rootNode.remove(n);
    }

    //
    // Cache real names and diagram types
    //
    Collection parents = new ArrayList();
    // Single-slot arrays act as lazy caches shared through the recursion, so resolver.getModel
    // runs at most once per kind in each rebuild.
    app.diagram.DiagramModel[] modelCache = new app.diagram.DiagramModel[1];
    app.diagram.DiagramModel[] diagramCache = new app.diagram.DiagramModel[1];
    resolveNames(rootNode, parents, aResolver, modelCache, diagramCache);

    //
    // Expand branches that hold leaves
    //
    if ((parents.size() > 0) && (parents.size() < 1000))
      SwingUtilities.invokeLater(new PathExpander(this, parents));
    else
      tree.expandPath(new TreePath(rootNode.getPath()));

    notifyRegistered();
    this.tree.revalidate();
  }

  /**
   * Fills the tree for the given context. rebuild then trims whatever is queued in pendingNodes
   * and attaches the categories that have children.
   */
  protected abstract void buildModel(app.checkin.DiagramElementSet context,
                         app.archive.ArchiveWriter resolver);

  /**
   * Queues a leaf object node for pruning when the rules below accept it. An existing element is
   * queued unless it needs repair. A new element is queued when it does not need repair and its
   * pending action is 'N', or is 'U' with equal source and reference names. Otherwise only the
   * auto tagged-value case below can queue it.
   */
  private void collectPending(app.checkin.ModelElement2 oInfo, DefaultMutableTreeNode n)
  {
    if (n.isLeaf())
    {
      boolean accept = false;
      if (oInfo.isNew())
      {
        if ((oInfo.getPendingAction() != 'N' &&
             (oInfo.getPendingAction() != 'U' ||
              !app.checkin.ModelElement2.equalsNullable(oInfo.getSourceName(), oInfo.getReferenceName())))
            || oInfo.needsRepair())
        {
          // Given the test above, reaching this case with action 'N' requires needsRepair to be
          // true.
          if (oInfo.getKind() == 'a' && "TaggedValue".equals(oInfo.getTypeNameOrDefault()))
          {
            if (oInfo.getGroup() == 'A' && oInfo.getPendingAction() == 'N')
            {
              //
              // Auto tagged value
              //
              if (oInfo.getSnapshot() != null)
              {
                // Compares the snapshot's "defaultValue" with the model's "value". For example "x"
                // and "x" queue the node, "x" and "y" keep it, and a missing snapshot keeps it.
                ModelDefinition v = oInfo.getSnapshot();
                Object ovalue = null;
                {
                  DefinitionProperty p = v.getAttribute("defaultValue");
                  if (p != null)
                  {
                    ovalue = p.getValue();
                  }
                }
                Object nvalue = null;
                {
                  DefinitionProperty p = oInfo.getModel().getAttribute("value");
                  if (p != null)
                  {
                    nvalue = p.getValue();
                  }
                }

                // Both values missing counts as a match; only one of them missing does not.
                if (nvalue == null && ovalue == null)
                {
                  accept = true;
                }
                else if (nvalue != null && nvalue.equals(ovalue))
                {
                  accept = true;
                }
              }
            }
          }
        }
        else
        {
          accept = true;
        }
      }
      else if (!oInfo.needsRepair())
      {
        accept = true;
      }

      if (accept)
      {
        pendingNodes.add(n);
      }
    }
  }

  /**
   * Returns false only for the ten generated-ID names listed. Any other name, including null,
   * gives true because equals on a literal with null is false.
   */
  protected static boolean isPlainProperty(String aName)
  {
    return (
        !"GeneratedBPIDs".equals(aName) &&
        !"BPID".equals(aName) &&
        !"GeneratedReqIDs".equals(aName) &&
        !"ReqID".equals(aName) &&
        !"GeneratedActorIDs".equals(aName) &&
        !"ActorID".equals(aName) &&
        !"GeneratedUseCaseIDs".equals(aName) &&
        !"UseCaseID".equals(aName) &&
        !"GeneratedBusinessRuleIDs".equals(aName) &&
        !"BusinessRuleID".equals(aName)
    );
  }

  /**
   * Appends a new node carrying oInfo as the last child of root, with no check for duplicates.
   */
  protected void addChild(DefaultMutableTreeNode root, Object oInfo)
  {
    DefaultMutableTreeNode n, r = root;

    //
    // Add child node
    //
    {
      n = new DefaultMutableTreeNode();
      n.setUserObject(oInfo);
      r.add(n);
    }
  }

  /**
   * Walks the path from index i and returns the node of the last segment, creating the missing
   * segment nodes under their predecessors. The lookup uses only the segment's name, so a name
   * already registered here or by buildObjectNode reuses that node, even under a different parent.
   * The path must be non-empty and i must be in range.
   */
  protected DefaultMutableTreeNode ensurePathNode(
                app.archive.PathSegment[] path, int i,
                DefaultMutableTreeNode root, boolean isPrimary)
  {
    app.archive.PathSegment p = path[i];
    DefaultMutableTreeNode n = (DefaultMutableTreeNode)nodeByKey.get(p.name);
    if (n == null)
    {
      n = new DefaultMutableTreeNode();
      // The label joins segments 0..i with the separator of segment i. For example, with names
      // pkg, sub and Cls and separator ".", index 1 gives "pkg.sub".
      StringBuffer k = new StringBuffer(64);
      for (int j = 0; j <= i; j++)
      {
        if (j > 0)
          k.append(p.separator);
        k.append(path[j].name);
      }
      // isPrimary is passed into the TextNode, and resolveNames later uses it to choose the
      // "model" or the "diagram" lookup.
      n.setUserObject(
          new TextNode(k.toString(), isPrimary,
                       'N', false, false));
      nodeByKey.put(p.name, n);
      root.add(n);
    }

    // Recursion stops at the last index; every deeper segment hangs below the node of the one
    // before it.
    return ( (i == (path.length - 1)) ? n :
            ensurePathNode(path, i + 1, n, isPrimary));
  }

  /**
   * Fills the node passed in rather than creating one. It recursively adds component nodes, each
   * registered in nodeByKey by name, then the regular and extra property nodes. Only then does it
   * call collectPending, so the leaf test sees the children just built.
   */
  protected void buildObjectNode(app.checkin.ModelElement2 oInfo, DefaultMutableTreeNode response)
  {
    //
    // Add object to response
    //
    response.setUserObject(new ObjectNode(oInfo, host));

    //
    // Collect component objects in a list
    //
    app.checkin.ModelElement2[] components = oInfo.getChildrenList().getElements();
    // A null element array counts as no components.
    int i,
        cnt = (components == null) ? 0 : components.length;

    //
    // Save all components and their children
    //
    for (i = 0; i < cnt; i++)
    {
      DefaultMutableTreeNode cn = new DefaultMutableTreeNode(new ObjectNode(components[i], host));
      response.add(cn);
      // Registered by name, so a later ensurePathNode segment with the same name attaches under
      // this node.
      nodeByKey.put(components[i].getName(), cn);

      //
      // Save its children
      //
      buildObjectNode(components[i], cn);
    }

    // Extra properties are added only when their count is positive.
    addPropertyNodes(oInfo.getPropertyList(), response);
    {
      if (oInfo.getExtraPropertyCount() > 0)
      {
        addPropertyNodes(oInfo.getExtraProperties(), response);
      }
    }

    //
    // Mark that need attention
    //
    collectPending(oInfo, response);
  }

  /**
   * Adds a ParameterNode for each property that passes the skip rules, and under it the connector
   * objects and, recursively, the sub-properties. A null list adds nothing.
   */
  private void addPropertyNodes(final app.checkin.PropertyList propList, final DefaultMutableTreeNode response)
  {
    //
    // Collect relationship objects in a list
    //
    ModelProperty [] relations = (propList == null) ? null : propList.getArray();
    int i, cnt = (relations == null) ? 0 : relations.length;

    //
    // Save all relations and their children
    //
    for (i = 0; i < cnt; i++)
    {
      ModelProperty r = relations[i];

      // Drops special properties, and any string-key property whose plain-key form also exists in
      // the same list, so each value is shown once.
      if (!ModelProperty.isSpecialProperty(r.getName()) && (!ModelProperty.isStringKey(r.getName()) || null == propList.findByName(ModelProperty.fromStringKey(r.getName()))))
      {
        //
        // Skip properties of automatically added new elements unless they need an update
        //
        app.checkin.ModelElement2 eReference = r.getConnector();
        // Properties that point to an automatically added new element are shown only when they
        // need an update; the empty branch falls through to the remaining checks.
        if (eReference != null && eReference.getGroup() == 'A' && eReference.getPendingAction() == 'N') {
          if (r.needsUpdate()) {

          } else {
              continue;
          }
        }
        //
        // Skip an unchanged metamodel element reference
        //
        if ("metaModelElement".equals(r.getName()) && (r.getMarker() == 'N')) {
          Object obj = r.getValue();
          Object dobj = r.getDefaultValue();

          if ((obj instanceof app.model.ModelReference) &&
              (dobj instanceof app.model.ModelReference)) {
            if (((app.model.ModelReference)obj).getId().
                equals(((app.model.ModelReference)dobj).getId())) continue;
          }
        }

        //
        // Skip bookkeeping properties
        //
        String pname = r.getName();
        // These bookkeeping names are never shown.
        if ("_modelSource".equals(pname) ||
            "requestRebuild".equals(pname) ||
            "pmLastModified".equals(pname))
        {continue;}

        try
        {
          //
          // Skip boolean values that match the type's default value
          //
          if (r.getConnector() != null)
          {
            app.checkin.ModelElement2 ac = r.getConnector();
            String lValue = null;
            String lDefaultValue = null;
            // Two cases compare a Boolean with the type default from the settings store. Case one:
            // the old value and value are null and the default is a Boolean. Case two: the old
            // value and default are null and the value is a Boolean. In other cases both strings
            // stay null and nothing is skipped.
            if (r.getOldValue() == null && r.getValue() == null && r.getDefaultValue() instanceof Boolean)
            {
              lValue = "" + ((Boolean) r.getDefaultValue()).booleanValue();
              lDefaultValue = "" + app.settings.ElementPropertyStore.getDefaultValue(ac.getTypeNameOrDefault(), r.getName());
            }
            else if (r.getOldValue() == null && r.getValue() instanceof Boolean && r.getDefaultValue() == null)
            {
              lValue = "" + app.settings.ElementPropertyStore.getDefaultValue(ac.getTypeNameOrDefault(), r.getName());
              lDefaultValue = "" + ((Boolean) r.getValue()).booleanValue();
            }

            // Compared as strings: a default of TRUE and a store value of TRUE give "true" and
            // "true", so the property is skipped; a null store value gives "null", so it is shown.
            if (lValue != null && lValue.equals("" + lDefaultValue))
            {
              continue;
            }
          }
        }
        catch (Exception ex)
        {
          app.util.Logger.error(ex);
        }

        //
        // Suppress children position if not changed
        //
        if (!r.needsUpdate() && (pname.equals("x") || pname.equals("y") || pname.equals("width") || pname.equals("height"))) {

          //
          // for metamodel
          //
          Object p = response.getUserObject();
          if (p instanceof ObjectNode) {
            app.checkin.ModelElement2 o = ((ObjectNode)p).getObject();
            if (o.getKind() == 'c') {

              app.model.ModelDefinition cm = o.getModel();
              ModelRegistry am = ModelRegistry.getInstance();

              Object type = am.lookupType(cm.getTypeName());
              if (type instanceof MetaModelSchema) continue;

              try {
                if (pname.equals("width") ||
                    pname.equals("height")) {
                  app.checkin.ModelElement2 v = null;
                  String pc = o.getTypeNameOrDefault();

                  if ("BPPool".equals(pc)) {
                    v = o;
                  }
                  else
                  if ("BPLane".equals(pc)) {
                    p = o.getOwnerRef();
                    if ((p != null) &&
                        "BPPool".equals(((app.checkin.ModelElement2)p).getTypeNameOrDefault()))
                      v = (app.checkin.ModelElement2)p;
                  }

                  if (v != null) {

                    cm = v.getModel();
                    boolean swim = false;

                    // If the pool's own change list has an "orientation" entry, swim stays false
                    // and the size is shown.
                    if (v.getPropertyList().
                        findByName("orientation") == null) {
                      //
                      // Source property is not set, take model's
                      //
                      int oval = -1;

                      // Orientation comes from the model attribute, or else from the preference
                      // when that is a Long, or else stays -1. A value of 0 makes width the
                      // stretched size, 1 makes height the stretched size, and -1 makes neither.
                      DefinitionProperty op = cm.getAttribute(
                        "orientation");
                      if (op != null)
                        oval = op.getInt();
                      else {
                        //
                        // Take preference
                        //
                        Object fval = app.settings.ElementPropertyStore.getDefaultValue("BPPool",
                            "orientation");
                        if (fval instanceof Long)
                          oval = ( (Long) fval).intValue();
                      }

                      swim = (
                          ((oval == 0) && pname.equals("width")) ||
                          ((oval == 1) && pname.equals("height")));
                    }

                    if (swim) {
                      //
                      // Size change caused by "Auto Stretch" set;
                      // skip
                      //
                      boolean noStretch = false;

                      // A pending "autoStretch" change keeps the size visible. Otherwise a model
                      // value of 1 means stretch, any other value except 0 means no stretch, and 0
                      // or a missing attribute falls back to the diagram's "autoStretchPools".
                      if (v.getPropertyList().
                          findByName("autoStretch") == null) {
                        //
                        // Source property is not set, take model's
                        //
                        boolean dfalt = false, ival = false;

                        DefinitionProperty sp = cm.getAttribute("autoStretch");
                        if (sp != null) {
                          int oval = sp.getInt();
                          dfalt = (oval == 0);
                          ival = (oval == 1);
                        }
                        else dfalt = true;

                        if (dfalt) {
                          //
                          // Take process setting
                          //
                          app.checkin.ModelElement2 bp = v.getDerivedFrom();
                          // The diagram setting counts only when the pool derives from a
                          // BusinessProcessDiagram that has no pending "autoStretchPools" change
                          // and whose model value is 1.
                          if ((bp != null) &&
                              "BusinessProcessDiagram".equals(bp.getTypeNameOrDefault())) {
                            app.checkin.PropertyList tl = bp.
                                getPropertyList();
                            if (tl.findByName("autoStretchPools") == null) {

                              sp = bp.getModel().getAttribute("autoStretchPools");
                              if (sp != null) {
                                int oval = sp.getInt();
                                ival = (oval == 1);
                              }
                            }
                          }
                        }

                        noStretch = ival;
                      }

                      // When the resolved stretch flag is true, the size property is skipped.
                      if (noStretch) continue;
                    }
                  }
                }
              } catch (Exception ex) {
                // A failure is logged and the property is shown.
                app.util.Logger.error(ex);
              }
            }
          }
        }

        //
        // Save relation
        //
        ParameterNode ch = new ParameterNode(r, host);
        DefaultMutableTreeNode cn = new DefaultMutableTreeNode(ch);
        response.add(cn);

        //
        // Save its participants
        //
        app.checkin.ModelElement2[] participants = r.getConnectors();

        int k, k1 = (participants == null) ? 0 : participants.length;
        for (k = 0; k < k1; k++)
        {
          DefaultMutableTreeNode pn = new DefaultMutableTreeNode(new ObjectNode(participants[k], host));
          cn.add(pn);
          buildObjectNode(participants[k], pn);
        }

        //
        // Save nested parameters
        //
        addPropertyNodes(r.getSubPropertyList(), cn);
      }
    }
  }

  /**
   * Uses the project document of doc; when there is none, the node is left untouched and false is
   * returned. It adds a properties group, ORM info, the logical view (only when its root exists),
   * project links and the comment table. It returns true when any child was added, and otherwise
   * pi.hasChanges().
   */
  protected boolean buildDiagramNode(DefaultMutableTreeNode diagramNode, app.model7.ModelContext doc)
  {
    boolean hasChanges = false;

    app.model.merge.ProjectDocument pi = doc.getProjectLoader().getProjectDocument();
    if (pi != null)
    {
      diagramNode.setUserObject(new SchemaNode(pi, host));

      //
      // Save properties
      //
      app.model.merge.ProjectItemState [] props = pi.getProperties();
      int i, cnt;

      cnt = (props == null) ? 0 : props.length;
      if (cnt > 0)
      {
        DefaultMutableTreeNode propNode = new DefaultMutableTreeNode(new TextNode2("properties", 'p'));
        diagramNode.add(propNode);

        for (i = 0; i < cnt; i++)
        {
          propNode.add(new DefaultMutableTreeNode(new ProjectEntryNode(pi, props[i], host)));
        }
      }

      app.model.merge.ParserState nodule = pi.getOrmInfo();
      if (nodule != null)
      {
        diagramNode.add(new DefaultMutableTreeNode(new OrmInfoNode(pi, nodule, host)));
      }

      app.model.merge.ViewBuilder lui = pi.getUiModel();
      if (lui != null)
      {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode();

        if (addLinkedNode(node, pi, lui))
        {
          diagramNode.add(node);
        }
      }

      app.model.merge.ProjectsMerger lPjos = pi.getProjectLinkInfo();
      if (lPjos != null)
      {
        diagramNode.add(new DefaultMutableTreeNode(new LinkedProjectNode(pi, lPjos, host)));
      }

      app.model.merge.SortState cti = pi.getCommentTableInfo();
      if (cti != null)
      {
        diagramNode.add(new DefaultMutableTreeNode(new CommentTableNode(pi, cti, host)));
      }
      // For example, no child nodes but hasChanges() true still yields true.
      hasChanges = diagramNode.getChildCount() == 0 ? pi.hasChanges() : true;
    }

    return hasChanges;
  }


  /**
   * Sets the user object and adds children only when the view has a root node, and reports whether
   * it did.
   */
  private boolean addLinkedNode(DefaultMutableTreeNode node, app.model.merge.ProjectDocument pi, app.model.merge.ViewBuilder lui)
  {
    app.model.merge.LinkNode lreo = lui.getRootNode();
    if (lreo != null)
    {
      node.setUserObject(new LogicalViewNode(pi, lui, host));

      addSubElements(node, lreo);
    }

    return lreo != null;
  }

  /**
   * A child is kept only when it is expandable or has kept at least one child of its own. A branch
   * whose descendants are all non-expandable leaves disappears completely.
   */
  private void addSubElements(DefaultMutableTreeNode node, app.model.merge.ParentNode refnode)
  {
    app.model.merge.ViewNode[] lrel = refnode.isAddedLocally();

    if (lrel != null)
    {
      for ( app.model.merge.ViewNode r : lrel)
      {
        DefaultMutableTreeNode cld = new DefaultMutableTreeNode();
        cld.setUserObject(new ColumnNode(r, host));
        if (r instanceof app.model.merge.ParentNode)
        {
          addSubElements(cld, (app.model.merge.ParentNode)r);
        }
        if (r.isExpandable() || cld.getChildCount() >= 1)
        {
          node.add(cld);
        }
      }
    }
  }

  /**
   * Adds one TableNode per report, with a FieldNode under it when the report has a source, plus an
   * options node only when the options changed. The result is whether any child was added.
   */
  protected boolean buildEnumerationNode(DefaultMutableTreeNode revisionNode, app.model7.ModelContext doc)
  {
    boolean hasChanges = false;

    app.report.model.ReportCollection ri = doc.getProjectLoader().getReportCollection();
    if (ri != null)
    {
      revisionNode.setUserObject(new ReportsNode(ri, host));

      //
      // Save reports
      //
      app.report.model.ReportEntry [] revs = ri.getReports();
      int i, cnt;

      cnt = (revs == null) ? 0 : revs.length;
      if (cnt > 0)
      {
        DefaultMutableTreeNode rn;
        app.report.model.ReportEntry r;
        for (i = 0; i < cnt; i++)
        {
          r = revs[i];
          rn = new DefaultMutableTreeNode(new TableNode(r, host));
          revisionNode.add(rn);

          if (r.getSource() != null)
          {
            DefaultMutableTreeNode cn = new DefaultMutableTreeNode();
            cn.setUserObject(new FieldNode(r.getSource(), host));
            rn.add(cn);
          }
        }
      }

      app.report.model.ReportOptions ro = ri.getOptions();
      hasChanges = ((ro != null) && ro.hasChanged());
      if (hasChanges)
      {
        revisionNode.add(new DefaultMutableTreeNode(new OptionsNode(ro, host)));
      }
      // The options flag only decides whether the options node is added; the value returned
      // depends on the child count alone.
      hasChanges = revisionNode.getChildCount() != 0;
    }

    return hasChanges;
  }

  /**
   * Adds a KeyNode per doc set, with one group per revision string holding its TriggerNodes, then
   * the two sections. A doc set node is removed when it ends up empty and isHidden, getFormat and
   * getKey are all false. The result is whether any doc set node remains.
   */
  protected boolean buildDocumentationNode(DefaultMutableTreeNode nameNode, app.model7.ModelContext doc)
  {
    boolean hasChanges = false;

    app.docs2.NicknameIndex nn = doc.getProjectLoader().getNicknameIndex();
    if (nn != null)
    {
      nameNode.setUserObject(new IndexNode(nn, host));

      { DefaultMutableTreeNode p;

        app.docs2.DocSet[] entries = nn.getEntries();
        if (entries != null)
        {
          int i, cnt, j, j1, k, k1;
          String areaCode;

          cnt = entries.length;
          for (i = 0; i < cnt; i++)
          {
            app.docs2.DocSet scheme = entries[i];
            p = new DefaultMutableTreeNode(new KeyNode(scheme, host));
            nameNode.add(p);

            String[] types = scheme.getRevision();
            if (types != null)
            {
              for (j = 0, j1 = types.length; j < j1; j++)
              {
                areaCode = types[j];
                DefaultMutableTreeNode m = new DefaultMutableTreeNode(new TextNode2(areaCode));
                // The group is added even when no entry is added to it, so revision strings alone
                // keep the doc set node from removal.
                p.add(m);

                app.docs2.TaggedEntry[] elements = scheme.getOptions(areaCode);
                if (elements != null)
                {
                  for (k = 0, k1 = elements.length; k < k1; k++)
                  {
                    app.docs2.TaggedEntry e = elements[k];
                    boolean add = true;
                    try
                    {
                        // Entries that are removed and unchanged are left out; if this check
                        // throws, the entry is added.
                        if (e.isRemoved() && e.isUnchanged())
                        {
                            add = false;
                        }
                    }
                        catch (Exception ex)
                    {
                        app.util.Logger.error(ex);
                    }

                    if (add)
                    {
                      m.add(new DefaultMutableTreeNode(new TriggerNode(e, host)));
                    }
                  }
                }
              }
            }

            addDocumentSection(scheme.getParent(), p, "Doucmentation");
            addDocumentSection(scheme.getQualifiedKey(), p, "HTML Doucmentation");

            if (!scheme.isHidden() && !scheme.getFormat() &&
              (p.getChildCount() < 1) && !scheme.getKey())
            {
              nameNode.remove(p);
            }
          }
        }
      }
      hasChanges = nameNode.getChildCount() > 0;
    }

    return hasChanges;
  }

  /**
   * Adds a section node with one ConstraintNode per entry in list order, only when the list is
   * non-null and non-empty.
   */
  private void addDocumentSection(final app.docs2.EntryList o, final DefaultMutableTreeNode p,
                                  final String sectionName)
  {
    if (o != null && !o.isEmpty())
    {
      DefaultMutableTreeNode m = new DefaultMutableTreeNode(new TextNode2(sectionName));
      p.add(m);
      for (int j = 0, j1 = o.size(); j < j1; j++)
      {
        final app.docs2.LocalizedEntry e = o.get(j);
        m.add(new DefaultMutableTreeNode(new ConstraintNode(e, host)));
      }
    }
  }

  /**
   * Sets display labels on TextNodes by looking up their title with the resolver, and uses the
   * repository element map when no type name is found. Leaves, and object nodes in group 'A', that
   * are not the root add their parent once to parents. Recursion reaches every node; the first
   * branch also logs failures while walking children.
   */
  private void resolveNames(DefaultMutableTreeNode node, Collection parents,
                            app.archive.ArchiveWriter resolver,
                            app.diagram.DiagramModel[] modelCache,
                            app.diagram.DiagramModel[] diagramCache)
  {
    if (node.getUserObject() instanceof TextNode) {
      TextNode elem = (TextNode) node.getUserObject();

      try {
        String toolName = null, absd = null;

        if (resolver != null) {
          app.diagram.DiagramModel db;

          // Primary nodes use the "model" lookup and the others use "diagram", each fetched on
          // first need.
          if (elem.isPrimary()) {
            if (modelCache[0] == null) {
              modelCache[0] = resolver.getModel(null, "",
                                             "model");
            }

            db = modelCache[0];
          }
          else {
            if (diagramCache[0] == null) {
              diagramCache[0] = resolver.getModel(null, "",
                                               "diagram");
            }

            db = diagramCache[0];
          }

          app.model.ModelDefinition me = app.checkin.ProjectComparator.findDefinition(elem.getTitle(), resolver, db);
          if (me != null) {
            toolName = me.getName();
            absd = me.getTypeName();
          }
        }

        // The fallback runs whenever no type name was found, even when a definition was found, and
        // then replaces its name. If neither lookup succeeds, both labels are set to null.
        if (absd == null) {
          String key = app.util.PathUtil.toKey(elem.getTitle());
          app.checkin.ModelElement2 wo = (app.checkin.ModelElement2)root.getElementMap().
                                 get(key);
          if (wo != null) {
            toolName = wo.getDisplayName();
            absd = wo.getTypeNameOrDefault();
          }
        }

        elem.setLabels(toolName, absd);
      } catch (RuntimeException ex) {
        app.util.Logger.error(ex);
      }
    }

    if ( (node.getParent() != null) &&
        (node.isLeaf() ||
         (node.getUserObject() instanceof ObjectNode &&
          ( (ObjectNode) node.getUserObject()).getObject().getGroup() == 'A'))) {
      if (!parents.contains(node.getParent())) {
        parents.add(node.getParent());
      }

      try {
        Enumeration nodes = node.children();
        if (nodes != null) {
          while (nodes.hasMoreElements()) {
            resolveNames( (DefaultMutableTreeNode) nodes.nextElement(),
                         parents, resolver, modelCache, diagramCache);
          }
        }
      } catch (Exception ex) {
        app.util.Logger.error(ex);
      }
    }
    else {
      Enumeration nodes = node.children();
      if (nodes != null) {
        while (nodes.hasMoreElements()) {
          resolveNames( (DefaultMutableTreeNode) nodes.nextElement(),
                       parents, resolver, modelCache, diagramCache);
        }
      }
    }
  }

  /**
   * Selects and scrolls to the next conflict, expanding its parent; when none exists the selection
   * stays as it is and false is returned.
   */
  public boolean hasNextConflict()
  {
    TreePath path = findNext(true);
    if (path != null)
    {
      tree.setSelectionPath(path);
      tree.scrollPathToVisible(path);
      return true;
    }
    return false;
  }

  /**
   * Passes honor=false, so the search expands nothing.
   */
  public boolean canSelectNext()
  {
    return findNext(false) != null;
  }

  /**
   * A conflict is a node whose ExplorerNode is disabled. When the selection lies in an attached
   * category, it searches the selected node's descendants, then the later siblings at each
   * ancestor level. If that finds nothing, or nothing is selected, it searches all attached
   * categories from the top. It therefore wraps around to the first conflict, which may be the
   * selected node itself.
   */
  public TreePath findNext(boolean honor)
  {
    DefaultMutableTreeNode node, cn;
    int i, j, selCategoryIndex, cnt;
    TreePath selPath;
    Object[] paths;

    //
    // Get selection
    //
    selPath = tree.getSelectionPath();

    selCategoryIndex = -1;
    node = null;

    DefaultMutableTreeNode[] categories = getCategories();
    cnt = categories.length;

    if (selPath != null)
    {
      paths = selPath.getPath();
      i = ((paths == null) ? 0 : paths.length);
      // Element 0 of the path is the root and element 1 the category, so a path of at least two
      // elements is needed.
      if (i > 1)
      {
        Object n = paths[1];
        for (j = 0; (selCategoryIndex == -1) && (j < cnt); j++)
        {
          if (n == categories[j])
          {
            // Any value other than -1 only marks that the selection was found in a category.
            selCategoryIndex = j + 1;
            node = (DefaultMutableTreeNode)paths[i - 1];
          }
        }
      }
    }

    Enumeration children;
    TreePath childPath;
    Object m;

    if (selCategoryIndex != -1)
    {
      children = node.children();
      if (children != null)
      {
        while (children.hasMoreElements())
        {
          childPath =
              findNextInNode((DefaultMutableTreeNode)children.
                             nextElement(), selPath, honor);
          if (childPath != null)return childPath;
        }
      }

      // Climbs the selected path; cn is the child on that path, and only the children after it at
      // each level are searched.
      childPath = selPath.getParentPath();
      cn = node;
      while (childPath != null)
      {
        m = childPath.getLastPathComponent();
        children = ( (DefaultMutableTreeNode) m).children();
        if (children != null)
        {
          DefaultMutableTreeNode child;
          boolean found = false;
          while (children.hasMoreElements())
          {
            child = (DefaultMutableTreeNode)children.nextElement();
            if (found)
            {
              TreePath nextPath = findNextInNode(child, childPath, honor);
              if (nextPath != null)
                return nextPath;
              continue;
            }
            if (child == cn) found = true;
          }
        }

        cn = (DefaultMutableTreeNode) m;
        childPath = childPath.getParentPath();
      }
    }

    //
    // Search all subtrees
    //
    node = rootNode;
    TreePath rootPath = new TreePath(node);

    cnt = categories.length;
    for (i = 0; i < cnt; i++)
    {
      node = categories[i];
      // Categories not attached because they are empty are skipped.
      if (!rootNode.isNodeChild(node)) continue;
      childPath = findNextInNode(node, rootPath, honor);
      if (childPath != null)
        return childPath;
    }

    return null;
  }

  /**
   * Selects and scrolls to the previous conflict, or leaves the selection unchanged and returns
   * false.
   */
  public boolean hasPreviousConflict()
  {
    TreePath path = findPrevious(true);
    if (path != null)
    {
      tree.setSelectionPath(path);
      tree.scrollPathToVisible(path);
      return true;
    }
    return false;
  }

  public boolean canSelectPrevious()
  {
    return findPrevious(false) != null;
  }

  /**
   * Steps backward in pre-order from the selected node with getPreviousNode, crossing into earlier
   * categories. It returns the first disabled node found. Otherwise it searches the attached
   * categories from the last, children last-first before the node itself, which wraps to the final
   * conflict.
   */
  public TreePath findPrevious(boolean honor)
  {
    DefaultMutableTreeNode node;
    int i, j, selCategoryIndex, cnt;
    TreePath selPath;
    Object[] paths;

    //
    // Get selection
    //
    selPath = tree.getSelectionPath();

    node = null;

    DefaultMutableTreeNode[] categories = getCategories();
    cnt = categories.length;
    selCategoryIndex = cnt;

    if (selPath != null)
    {
      paths = selPath.getPath();
      i = ((paths == null) ? 0 : paths.length);
      if (i > 1)
      {
        Object n = paths[1];
        for (j = 0; (selCategoryIndex == cnt) && (j < cnt); j++)
        {
          if (n == categories[j])
          {
            // In the first category this is -1, which still differs from cnt, so the backward step
            // runs.
            selCategoryIndex = j - 1;
            node = (DefaultMutableTreeNode)paths[i - 1];
          }
        }
      }
    }

    TreePath childPath;
    Object m, userObject;

    if (selCategoryIndex != cnt)
    {
      node = node.getPreviousNode();
      while (node != null)
      {
        userObject = node.getUserObject();
        if ( (userObject instanceof ExplorerNode) &&
            !( (ExplorerNode) userObject).isEnabled())
        {
          List nodes = new ArrayList();
          m = node.getParent();
          while (m != null)
          {
            // Inserting at index 0 builds the ancestor list from the root down. The root itself
            // has no ancestors, so it is never returned.
            nodes.add(0, m);
            m = ( (TreeNode) m).getParent();
          }

          if (!nodes.isEmpty())
          {
            paths = nodes.toArray();
            childPath = new TreePath(paths);
            if (honor)
            {
              tree.expandPath(childPath);
            }
            return childPath.pathByAddingChild(node);
          }
        }
        node = node.getPreviousNode();
      }
    }

    //
    // Search all subtrees backwards
    //
    TreePath rootPath = new TreePath(rootNode);
    for (i = cnt - 1; i >= 0; i--)
    {
      node = categories[i];
      if (!rootNode.isNodeChild(node)) continue;
      childPath = findInNode(node, rootPath, honor, true);
      if (childPath != null)
        return childPath;
    }

    return null;
  }

  /**
   * Unlike findNext, it does not test whether a category is attached.
   */
  public TreePath findFirst(boolean honor)
  {
    int i;
    DefaultMutableTreeNode node;
    TreePath childPath;

    DefaultMutableTreeNode[] nodes = getCategories();
    TreePath rootPath = new TreePath(rootNode);
    for (i = 0; i < nodes.length; i++)
    {
      node = nodes[i];
      childPath = findNextInNode(node, rootPath, honor);
      if (childPath != null)
        return childPath;
    }

    return null;
  }

  private TreePath findNextInNode(DefaultMutableTreeNode node, TreePath childPath,
                                  boolean honor)
  {
    return findInNode(node, childPath, honor, false);
  }

  /**
   * Forward mode checks the node before its children (pre-order); reverse mode checks the children
   * from last to first before the node, which is the exact reverse of that order. With honor set,
   * the parent path is expanded so that the found node becomes visible.
   */
  private TreePath findInNode(DefaultMutableTreeNode node, TreePath childPath,
                                    boolean honor, boolean reverse)
  {
    Enumeration children;
    Object m;
    TreePath found;

    if (reverse)
    {
      int i, cnt;
      cnt = node.getChildCount();
      if (cnt > 0)
      {
        TreePath nodePath = childPath.pathByAddingChild(node);
        for (i = cnt - 1; i >= 0; i--)
        {
          m = node.getChildAt(i);
          found = findInNode( (DefaultMutableTreeNode) m,
                                      nodePath, honor, reverse);
          if (found != null)
            return found;
        }
      }
    }

    Object userObject;
    userObject = node.getUserObject();
    if ( (userObject instanceof ExplorerNode) &&
        !( (ExplorerNode) userObject).isEnabled())
    {
      if (honor)
      {
        tree.expandPath(childPath);
      }
      return childPath.pathByAddingChild(node);
    }

    if (!reverse)
    {
      children = node.children();
      if (children != null)
      {
        TreePath nodePath = childPath.pathByAddingChild(node);
        while (children.hasMoreElements())
        {
          found = findNextInNode( (DefaultMutableTreeNode) children.
                                      nextElement(), nodePath, honor);
          if (found != null)
            return found;
        }
      }
    }

    return null;
  }

  /**
   * Clears any filter, then walks every category in pre-order. At the first disabled node it
   * expands, selects and scrolls to it and returns false; it returns true when none is disabled.
   */
  public boolean checkAll()
  {
    setFilter(null);

    DefaultMutableTreeNode node = rootNode;
    TreePath newSel = new TreePath(node);

    int i;
    DefaultMutableTreeNode[] categories = getCategories();
    for (i = 0; i < categories.length; i++)
    {
      if (!checkNode(categories[i], newSel)) return false;
    }

    return true;
  }

  private boolean checkNode(final DefaultMutableTreeNode node, final TreePath nodePath)
  {
    Object userObject;
    userObject = node.getUserObject();
    if ( (userObject instanceof ExplorerNode) &&
        !( (ExplorerNode) userObject).isEnabled())
    {
      tree.expandPath(nodePath);
      TreePath childPath = nodePath.pathByAddingChild(node);
      tree.setSelectionPath(childPath);
      tree.scrollPathToVisible(childPath);
      return false;
    }

    Enumeration children = node.children();
    if (children != null)
    {
      TreePath childPath = nodePath.pathByAddingChild(node);
      while (children.hasMoreElements())
      {
        if (!checkNode((DefaultMutableTreeNode)children.nextElement(), childPath))
          return false;
      }
    }

    return true;
  }

  /**
   * Calls doAdd on every ExplorerNode under every category in pre-order, then refreshes the
   * selected row, the detail panel and the host. Overwrite maps to doAdd, revert to doRemove and
   * reset to doUpdate throughout.
   */
  public void overwriteAll()
  {
    DefaultMutableTreeNode[] categories = getCategories();
    for (int i = 0; i < categories.length; i++)
    {
      applyNode(categories[i]);
    }

    refreshSelectedNode();
    applyDetail();
    notifyOwner();
  }

  private void applyNode(DefaultMutableTreeNode node)
  {
    Object userObject;
    userObject = node.getUserObject();
    if (userObject instanceof ExplorerNode) {
      ( (ExplorerNode) userObject).doAdd();
    }


    Enumeration children = node.children();
    if (children != null)
    {
      while (children.hasMoreElements())
      {
        applyNode((DefaultMutableTreeNode) children.nextElement());
      }
    }
  }

  public void revertAll()
  {
    DefaultMutableTreeNode[] categories = getCategories();
    for (int i = 0; i < categories.length; i++)
    {
      resetNode(categories[i]);
    }

    refreshSelectedNode();
    applyDetail();
    notifyOwner();
  }

  private void resetNode(DefaultMutableTreeNode node)
  {
    final Object userObject = node.getUserObject();
    if (userObject instanceof ExplorerNode) {
      ( (ExplorerNode) userObject).doRemove();
    }


    Enumeration children = node.children();
    if (children != null)
    {
      while (children.hasMoreElements())
      {
        resetNode((DefaultMutableTreeNode) children.nextElement());
      }
    }
  }

  public void resetAll()
  {
    DefaultMutableTreeNode[] categories = getCategories();
    for (int i = 0; i < categories.length; i++)
    {
      clearNode(categories[i]);
    }

    refreshSelectedNode();
    applyDetail();
    notifyOwner();
  }

  private void clearNode(DefaultMutableTreeNode node)
  {
    final Object userObject = node.getUserObject();
    if (userObject instanceof ExplorerNode) {
      ( (ExplorerNode) userObject).doUpdate();
    }

    Enumeration children = node.children();
    if (children != null)
    {
      while (children.hasMoreElements())
      {
        clearNode((DefaultMutableTreeNode) children.nextElement());
      }
    }
  }

  /**
   * Calls doAdd only on the selected nodes' ExplorerNodes; their descendants are not touched.
   */
  public void overwriteSelected()
  {
    ExplorerNode en;
    TreePath[] selPaths = tree.getSelectionPaths();
    int i, cnt;
    Object obj;
    DefaultMutableTreeNode selNode;
    cnt = ( (selPaths == null) ? 0 : selPaths.length);

    for (i = 0; i < cnt; i++) {
      obj = selPaths[i].getLastPathComponent();
      if (obj instanceof DefaultMutableTreeNode) {
        selNode = (DefaultMutableTreeNode)obj;

        Object userObject = selNode.getUserObject();
        if (userObject instanceof ExplorerNode) {
            en = (ExplorerNode) userObject;
            en.doAdd();
        }
      }
    }

    refreshSelectedNode();
    applyDetail();
    notifyOwner();
  }

  public void revertSelected()
  {
    ExplorerNode en;
    TreePath[] selPaths;
    Object obj;
    DefaultMutableTreeNode selNode;
    selPaths = tree.getSelectionPaths();

    int i, cnt;
    cnt = ((selPaths == null) ? 0 : selPaths.length);
    for (i = 0; i < cnt; i++)
    {
      obj = selPaths[i].getLastPathComponent();
      if (obj instanceof DefaultMutableTreeNode)
      {
        selNode = (DefaultMutableTreeNode)obj;

        Object userObject;
        userObject = selNode.getUserObject();
        if (userObject instanceof ExplorerNode) {
            en = (ExplorerNode)userObject;
            en.doRemove();
        }
      }
    }

    refreshSelectedNode();
    applyDetail();
    notifyOwner();
  }

  public void resetSelected()
  {
    ExplorerNode en;
    TreePath[] selPaths;
    selPaths = tree.getSelectionPaths();

    int i, cnt;
    cnt = ( (selPaths == null) ? 0 : selPaths.length);

    Object obj;
    DefaultMutableTreeNode selNode;
    for (i = 0; i < cnt; i++)
    {
      obj = selPaths[i].getLastPathComponent();
      if (obj instanceof DefaultMutableTreeNode)
      {
        selNode = (DefaultMutableTreeNode) obj;

        Object userObject = selNode.getUserObject();
        if (userObject instanceof ExplorerNode) {
            en = (ExplorerNode) userObject;
            en.doUpdate();
        }
      }
    }

    refreshSelectedNode();
    applyDetail();
    notifyOwner();
  }

  /**
   * True as soon as any selected node reports canAdd; no selection gives false.
   */
  public boolean canOverwrite()
  {
    TreePath [] selPaths = tree.getSelectionPaths();
    int i, cnt = ( (selPaths == null) ? 0 : selPaths.length);
    Object userObject; DefaultMutableTreeNode selNode;
    for (i = 0; i < cnt; i++)
    {
      Object r = selPaths[i].getLastPathComponent();
      if (r instanceof DefaultMutableTreeNode) {
        selNode = (DefaultMutableTreeNode)r;

        userObject = selNode.getUserObject();
        if (userObject instanceof ExplorerNode)
        {
          if (((ExplorerNode)userObject).canAdd()) return true;
        }
      }
    }

    return false;
  }

  public boolean canRevert()
  {
    TreePath [] selPaths = tree.getSelectionPaths();
    int i, cnt = ( (selPaths == null) ? 0 : selPaths.length);
    DefaultMutableTreeNode selNode; Object userObject;
    for (i = 0; i < cnt; i++)
    {
      Object r = selPaths[i].getLastPathComponent();
      if (r instanceof DefaultMutableTreeNode)
      {
        selNode = (DefaultMutableTreeNode)r;

        userObject = selNode.getUserObject();
        if (userObject instanceof ExplorerNode)
        {
          if (((ExplorerNode)userObject).canRemove()) return true;
        }
      }
    }

    return false;
  }

  public boolean canReset()
  {
    TreePath [] selPaths = tree.getSelectionPaths();
    int i, cnt = ((selPaths == null) ? 0 : selPaths.length);
    Object userObject; DefaultMutableTreeNode selNode;
    for (i = 0; i < cnt; i++)
    {
      Object r = selPaths[i].getLastPathComponent();
      if (r instanceof DefaultMutableTreeNode)
      {
        selNode = (DefaultMutableTreeNode)r;

        userObject = selNode.getUserObject();
        if (userObject instanceof ExplorerNode)
        {
          if (((ExplorerNode)userObject).canUpdate()) return true;
        }
      }
    }

    return false;
  }

  /**
   * Scans every category subtree, not the selection, and returns true at the first node that
   * reports canAdd.
   */
  public boolean canOverwriteSelected()
  {
    DefaultMutableTreeNode[] categories = getCategories();
    for (int i = 0; i < categories.length; i++)
    {
      if (hasChangedIn(categories[i])) return true;
    }

    return false;
  }

  private boolean hasChangedIn(DefaultMutableTreeNode node)
  {
    Object userObject;
    ExplorerNode treeNode;
    userObject = node.getUserObject();
    if (userObject instanceof ExplorerNode) treeNode = (ExplorerNode)userObject;
    else
      treeNode = null;

    if ((treeNode != null) && treeNode.canAdd()) return true;

    {
      Enumeration children = node.children();
      while (children.hasMoreElements())
      {
        if (hasChangedIn((DefaultMutableTreeNode) children.nextElement())) return true;
      }
    }

    return false;
  }

  public boolean canRevertSelected()
  {
    DefaultMutableTreeNode[] categories = getCategories();
    for (int i = 0; i < categories.length; i++)
    {
      if (hasUnsavedIn(categories[i])) return true;
    }

    return false;
  }

  private boolean hasUnsavedIn(DefaultMutableTreeNode node)
  {
    Object userObject;
    ExplorerNode treeNode;
    userObject = node.getUserObject();
    if (userObject instanceof ExplorerNode) treeNode = (ExplorerNode)userObject;
    else
      treeNode = null;

    if ((treeNode != null) && treeNode.canRemove()) return true;

    {
      Enumeration children = node.children();
      while (children.hasMoreElements())
      {
        if (hasUnsavedIn((DefaultMutableTreeNode) children.nextElement())) return true;
      }
    }

    return false;
  }

  public boolean canResetSelected()
  {
    DefaultMutableTreeNode[] categories = getCategories();
    for (int i = 0; i < categories.length; i++)
    {
      if (hasInvalidIn(categories[i])) return true;
    }

    return false;
  }

  /**
   * Unlike hasChangedIn, this casts without an instanceof test, so it requires each node under the
   * categories to carry an ExplorerNode.
   */
  private boolean hasInvalidIn(DefaultMutableTreeNode node)
  {
    ExplorerNode treeNode;
    treeNode = (ExplorerNode)node.getUserObject();

    if (treeNode.canUpdate()) return true;

    {
      Enumeration children = node.children();
      while (children.hasMoreElements())
      {
        if (hasInvalidIn((DefaultMutableTreeNode) children.nextElement())) return true;
      }
    }

    return false;
  }

  /**
   * A change is a node whose ExplorerNode has a custom icon; the search is the same as for
   * conflicts.
   */
  public boolean hasNextChange()
  {
    TreePath path = findNextMarked(true);
    if (path != null)
    {
      tree.setSelectionPath(path);
      tree.scrollPathToVisible(path);
      return true;
    }
    return false;
  }

  public boolean hasPreviousChange()
  {
    TreePath path = findPreviousMarked(true);
    if (path != null)
    {
      tree.setSelectionPath(path);
      tree.scrollPathToVisible(path);
      return true;
    }
    return false;
  }

  public boolean canSelectNextChange()
  {
    return findNextMarked(false) != null;
  }

  /**
   * Same traversal and wrap-around as findNext, with isCustomIcon as the test.
   */
  TreePath findNextMarked(boolean honor)
  {
    DefaultMutableTreeNode node, cn;
    int i, j, selCategoryIndex, cnt;
    TreePath selPath;
    Object[] paths;

    //
    // Get selection
    //
    selPath = tree.getSelectionPath();

    selCategoryIndex = -1;
    node = null;

    DefaultMutableTreeNode[] categories = getCategories();
    cnt = categories.length;

    if (selPath != null)
    {
      paths = selPath.getPath();
      i = ((paths == null) ? 0 : paths.length);
      if (i > 1)
      {
        Object n = paths[1];
        for (j = 0; (selCategoryIndex == -1) && (j < cnt); j++)
        {
          if (n == categories[j])
          {
            selCategoryIndex = j + 1;
            node = (DefaultMutableTreeNode)paths[i - 1];
          }
        }
      }
    }

    Enumeration children;
    TreePath childPath;
    Object m;

    if (selCategoryIndex != -1)
    {
      children = node.children();
      if (children != null)
      {
        while (children.hasMoreElements())
        {
          childPath =
              findNextMarkedInNode((DefaultMutableTreeNode)children.
                             nextElement(), selPath, honor);
          if (childPath != null)return childPath;
        }
      }

      childPath = selPath.getParentPath();
      cn = node;
      while (childPath != null)
      {
        m = childPath.getLastPathComponent();
        children = ( (DefaultMutableTreeNode) m).children();
        if (children != null)
        {
          DefaultMutableTreeNode child;
          boolean found = false;
          while (children.hasMoreElements())
          {
            child = (DefaultMutableTreeNode)children.nextElement();
            if (found)
            {
              TreePath nextPath = findNextMarkedInNode(child, childPath, honor);
              if (nextPath != null)
                return nextPath;
              continue;
            }
            if (child == cn) found = true;
          }
        }

        cn = (DefaultMutableTreeNode) m;
        childPath = childPath.getParentPath();
      }
    }

    //
    // Search all subtrees
    //
    node = rootNode;
    TreePath rootPath = new TreePath(node);

    cnt = categories.length;
    for (i = 0; i < cnt; i++)
    {
      node = categories[i];
      if (!rootNode.isNodeChild(node)) continue;
      childPath = findNextMarkedInNode(node, rootPath, honor);
      if (childPath != null)
        return childPath;
    }

    return null;
  }

  public boolean canSelectPreviousChange()
  {
    return findPreviousMarked(false) != null;
  }

  /**
   * Same backward walk and wrap-around as findPrevious, with isCustomIcon as the test.
   */
  TreePath findPreviousMarked(boolean honor)
  {
    DefaultMutableTreeNode node;
    int i, j, selCategoryIndex, cnt;
    TreePath selPath;
    Object[] paths;

    //
    // Get selection
    //
    selPath = tree.getSelectionPath();

    node = null;

    DefaultMutableTreeNode[] categories = getCategories();
    cnt = categories.length;
    selCategoryIndex = cnt;

    if (selPath != null)
    {
      paths = selPath.getPath();
      i = ((paths == null) ? 0 : paths.length);
      if (i > 1)
      {
        Object n = paths[1];
        for (j = 0; (selCategoryIndex == cnt) && (j < cnt); j++)
        {
          if (n == categories[j])
          {
            selCategoryIndex = j - 1;
            node = (DefaultMutableTreeNode)paths[i - 1];
          }
        }
      }
    }

    TreePath childPath;
    Object m, userObject;

    if (selCategoryIndex != cnt)
    {
      node = node.getPreviousNode();
      while (node != null)
      {
        userObject = node.getUserObject();
        if ( (userObject instanceof ExplorerNode) &&
            ((ExplorerNode) userObject).isCustomIcon())
        {
          List nodes = new ArrayList();
          m = node.getParent();
          while (m != null)
          {
            nodes.add(0, m);
            m = ( (TreeNode) m).getParent();
          }

          if (!nodes.isEmpty())
          {
            paths = nodes.toArray();
            childPath = new TreePath(paths);
            if (honor)
            {
              tree.expandPath(childPath);
            }
            return childPath.pathByAddingChild(node);
          }
        }
        node = node.getPreviousNode();
      }
    }

    //
    // Search all subtrees backwards
    //
    TreePath rootPath = new TreePath(rootNode);
    for (i = cnt - 1; i >= 0; i--)
    {
      node = categories[i];
      if (!rootNode.isNodeChild(node)) continue;
      childPath = findMarkedInNode(node, rootPath, honor, true);
      if (childPath != null)
        return childPath;
    }

    return null;
  }

  private TreePath findNextMarkedInNode(DefaultMutableTreeNode node, TreePath childPath,
                                  boolean honor)
  {
    return findMarkedInNode(node, childPath, honor, false);
  }

  /**
   * Same traversal order as findInNode, with isCustomIcon as the test.
   */
  private TreePath findMarkedInNode(DefaultMutableTreeNode node, TreePath childPath,
                                    boolean honor, boolean reverse)
  {
    Enumeration children;
    Object m;
    TreePath found;

    if (reverse)
    {
      int i, cnt;
      cnt = node.getChildCount();
      if (cnt > 0)
      {
        TreePath nodePath = childPath.pathByAddingChild(node);
        for (i = cnt - 1; i >= 0; i--)
        {
          m = node.getChildAt(i);
          found = findMarkedInNode( (DefaultMutableTreeNode) m,
                                      nodePath, honor, reverse);
          if (found != null)
            return found;
        }
      }
    }

    Object userObject;
    userObject = node.getUserObject();
    if ( (userObject instanceof ExplorerNode) &&
        ( (ExplorerNode) userObject).isCustomIcon())
    {
      if (honor)
      {
        tree.expandPath(childPath);
      }
      return childPath.pathByAddingChild(node);
    }

    if (!reverse)
    {
      children = node.children();
      if (children != null)
      {
        TreePath nodePath = childPath.pathByAddingChild(node);
        while (children.hasMoreElements())
        {
          found = findNextMarkedInNode( (DefaultMutableTreeNode) children.
                                      nextElement(), nodePath, honor);
          if (found != null)
            return found;
        }
      }
    }

    return null;
  }

  /**
   * Selects, without applying any action, the nodes whose ExplorerNode user object equals one of
   * the given objects, and scrolls to the first. Each object matches only its first node in
   * pre-order. It returns false, keeping the current selection, when paths is null or nothing
   * matches.
   */
  public boolean overwriteSelectedByPaths(Object[] paths)
  {
    if (paths != null)
    {
      // Copying into a set leaves the caller's array unchanged, merges duplicates and lets matched
      // ids be removed.
      Collection set = new HashSet(Arrays.asList(paths));
      List elementPaths = new ArrayList();

      DefaultMutableTreeNode[] categories = getCategories();
      for (int i = 0; i < categories.length; i++)
      {
        collectMatchingPaths(categories[i], set, elementPaths);
      }

      if (!elementPaths.isEmpty())
      {
        TreePath[] selPaths = (TreePath[]) elementPaths.toArray(new TreePath[elementPaths.size()]);
        tree.setSelectionPaths(selPaths);
        tree.scrollPathToVisible(selPaths[0]);
        return true;
      }
    }

    return false;
  }

  /** The name the page tabs call to select the objects in this view (overwriteSelectedByPaths). */
  public boolean selectObjects(Object[] objects)
  {
    return overwriteSelectedByPaths(objects);
  }

  private void collectMatchingPaths(DefaultMutableTreeNode node, Collection ids, List elementPaths)
  {
    int i, cnt;
    DefaultMutableTreeNode cn;
    cn = node;

    Object id = null;
    Object userObject = cn.getUserObject();
    if (userObject instanceof ExplorerNode)
    {
      id = ( (ExplorerNode) userObject).getUserObject();
    }
    if (id != null && ids.contains(id))
    {
      elementPaths.add(new TreePath(cn.getPath()));
      ids.remove(id);
      // This return leaves only the current call; the callers keep looping, but an empty set
      // matches nothing more.
      if (ids.isEmpty()) return;
    }

    cnt = cn.getChildCount();

    for (i = 0; i < cnt; i++)
    {
      TreeNode child = node.getChildAt(i);

      if (child instanceof DefaultMutableTreeNode)
      {
        collectMatchingPaths((DefaultMutableTreeNode)child, ids, elementPaths);
      }
    }
  }

  /**
   * A JTree built from a TreeNode uses a DefaultTreeModel, so the cast holds for the tree made in
   * initTree; nodeChanged redraws the selected row's label. Failures are logged before the repaint
   * and notification.
   */
  public void refreshSelectedNode()
  {
    try
    {
      TreePath selPath = tree.getSelectionPath();
      if (selPath != null)
        ((DefaultTreeModel) tree.getModel()).nodeChanged((TreeNode) selPath.getLastPathComponent());
    }
    catch (Exception ex)
    {
      app.util.Logger.error(ex);
    }

    tree.revalidate();
    tree.repaint();
    notifyRegistered();
  }

  /**
   * Unlike updateDetail, this uses the lead selection path and does nothing when no row is
   * selected.
   */
  public void applyDetail()
  {
    if (detail != null) {
      TreePath selPath = tree.getSelectionPath();
      if (selPath != null) {
        DefaultMutableTreeNode selNode =
            (DefaultMutableTreeNode)selPath.getLastPathComponent();

        ExplorerNode treeNode =
            (ExplorerNode)selNode.getUserObject();

        treeNode.applyTo(detail);
      }
    }
  }

  private void notifyOwner()
  {
    host.refresh();
  }

  private void notifyObjectSelected(app.checkin.ModelElement2 object)
  {
    host.selectItem(object);
  }

  public DetailPanel getDetail()
  {
    return detail;
  }

  public void setDetail(DetailPanel aPanel)
  {
    detail =
    aPanel;
  }

  /**
   * Tells the host's page list to update this view; rebuild, setFilter and refreshSelectedNode
   * call it after each change.
   */
  final void notifyRegistered()
  { host.getPageList().update(this); }

  public JTree getTree()
  {
    return tree;
  }

  /**
   * Detaches the tree from its container and drops the tree, root, categories and indexes, so
   * methods that touch them cannot run afterwards. The detail panel is kept and told to refresh.
   */
  public void dispose()
  {
    if (tree != null) {
      Container comp;

      comp = tree.getParent();
      if (comp != null)
        comp.remove(tree);

      tree = null;
    }

    rootNode = null;
    categories = null;

    source = null;

    pendingNodes.clear();
    nodeByKey.clear();

    if (detail != null) detail.refreshPanels();
  }

}
