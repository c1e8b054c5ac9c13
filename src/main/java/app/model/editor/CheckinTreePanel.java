/*
 * Builds and drives a Swing tree for reviewing check-in changes, with toolbar buttons for stepping
 * between conflicts and resolving them. load feeds a DiagramElementSet, a local project stream and
 * an archive into rebuildTree. rebuildTree places model elements under path-shaped nodes and turns
 * each changed file link into a handler node under one of five fixed category nodes. It then
 * prunes empty leaves, attaches only the non-empty categories to the hidden root, resolves display
 * labels and schedules expansion. Search, resolve and enablement code all walk those categories in
 * the order getCategoryNodes fixes, and treat a node whose NodeHandler reports isEditable() false
 * as a conflict. disposeAll later runs execute() on the merge objects held by the file-level
 * handlers.
 */
package app.model.editor;

import java.awt.BorderLayout;
import java.awt.Component;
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.archive.PathSegment;
import app.util.PathUtil;
import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.PropertyList;
import app.checkin.ModelElement2;
import app.checkin.DiagramWriterFactory;
import app.checkin.ModelProperty;
import app.checkin.ProjectComparator;
import app.codesync5.ModelException;
import app.merge.LineUnionMergeTask;
import app.util.Logger;
import app.schema.MetaModelSchema;
import app.model.merge.ProjectDocument;
import app.model.merge.ProjectItemState;
import app.model7.ErsynMerger;
import app.model.ModelDefinition;
import app.model.ModelRegistry;
import app.report.model.ReportCollection;
import app.report.model.ReportEntry;
import app.report.model.ReportOptions;
import app.altalix.IconLoader;
import app.teamwork.sync.ModelIdRewriter;

public class CheckinTreePanel{

  /**
   * Editor that rebuildTree calls to insert or delete models, that supplies the model index and
   * the read-only flag, and that every handler created here receives.
   */
  final ModelEditorPanel host;
  private final Component panel;
  /**
   * Maps a key to its tree node. ensureDirectoryNode fills it by path-segment key and
   * populateConflictNode by child name, and moveNode reads it to find a destination. rebuildTree
   * never clears it.
   */
  private Map nodesByKey = new HashMap();
  /**
   * Leaf nodes queued by queueIfLeaf for removal after all elements are placed; a set, so a node
   * queued twice is removed once.
   */
  private Collection pendingLeaves = new HashSet();
  /**
   * Built with the JTree(TreeNode) constructor, which creates a DefaultTreeModel, so the casts to
   * DefaultTreeModel in refresh and rebuildTree hold.
   */
  JTree tree;
  private DefaultMutableTreeNode rootNode;
  /**
   * The five category nodes are created once and kept for the panel's life; rebuildTree hangs them
   * under rootNode only while they have children.
   */
  private DefaultMutableTreeNode modelsNode;
  private DefaultMutableTreeNode diagramsNode;
  /**
   * Node added by addSectionNodes holding a diagram-order entry, or null when none was needed;
   * disposeAll runs its entry.
   */
  private DefaultMutableTreeNode sectionNode;
  private DefaultMutableTreeNode filesNode;
  private DefaultMutableTreeNode projectNode;
  private DefaultMutableTreeNode othersNode;
  /**
   * Set only when a conflicted ignored-models file merges with a true result; disposeAll runs it
   * if present.
   */
  private app.model7.IgnoredModelsFile codeSyncIgnored;
  /**
   * Held so updateButtons can enable each button from the current tree contents and selection.
   */
  private JButton nextButton;
  private JButton previousButton;
  private JButton overwriteAllButton;
  private JButton revertAllButton;
  private JButton resetAllButton;
  private JButton overwriteSelectedButton;
  private JButton revertSelectedButton;
  private JButton resetSelectedButton;

  public CheckinTreePanel(ModelEditorPanel host){
    this.host = host;

    // The root is hidden and shows no handles, so the category nodes appear as the top level.
    DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(new LabelHandler("checkin"));
    JTree modelTree = new JTree(rootNode);
    modelTree.setShowsRootHandles(false);
    modelTree.setRootVisible(false);
    modelTree.setRowHeight(18);

    // Created here but not added to the root; rebuildTree adds each one only once it has children.
    DefaultMutableTreeNode modelsNode = new DefaultMutableTreeNode(new LabelHandler("(models)"));
    DefaultMutableTreeNode diagramsNode = new DefaultMutableTreeNode(new LabelHandler("(diagrams)"));
    DefaultMutableTreeNode filesNode = new DefaultMutableTreeNode(new LabelHandler("(files)"));
    DefaultMutableTreeNode projectNode = new DefaultMutableTreeNode(new LabelHandler("(project)"));
    DefaultMutableTreeNode othersNode = new DefaultMutableTreeNode(new LabelHandler("(others)"));

    this.tree = modelTree;
    this.rootNode = rootNode;
    this.modelsNode = modelsNode;
    this.diagramsNode = diagramsNode;
    this.filesNode = filesNode;
    this.projectNode = projectNode;
    this.othersNode = othersNode;

    // Icons are loaded by resource path through IconLoader; each feeds one toolbar button below.
    ImageIcon nextIcon = IconLoader.getIcon("icons/teamworkserver/NextConflict.png");
    ImageIcon previousIcon = IconLoader.getIcon("icons/teamworkserver/PreviousConflict.png");
    ImageIcon overwriteAllIcon = IconLoader.getIcon("icons/teamworkserver/OverwriteAllConflicts.png");
    ImageIcon revertAllIcon = IconLoader.getIcon("icons/teamworkserver/RevertAllConflicts.png");
    ImageIcon resetAllIcon = IconLoader.getIcon("icons/teamworkserver/ResetAllConflicts.png");
    ImageIcon overwriteSelectedIcon = IconLoader.getIcon("icons/teamworkserver/OverwriteSelectedConflicts.png");
    ImageIcon revertSelectedIcon = IconLoader.getIcon("icons/teamworkserver/RevertSelectedConflicts.png");
    ImageIcon resetSelectedIcon = IconLoader.getIcon("icons/teamworkserver/ResetSelectedConflicts.png");

    JPanel modelPanel = new JPanel(new BorderLayout());
    JButton nextButton = new JButton(nextIcon);
    nextButton.setToolTipText("Select next conflict");
    JButton previousButton = new JButton(previousIcon);
    previousButton.setToolTipText("Select previous conflict");
    JButton overwriteAllButton = new JButton(overwriteAllIcon);
    overwriteAllButton.setToolTipText("Overwrite all conflicts");
    JButton revertAllButton = new JButton(revertAllIcon);
    revertAllButton.setToolTipText("Revert all conflicts");
    JButton resetAllButton = new JButton(resetAllIcon);
    resetAllButton.setToolTipText("Reset all conflicts");
    JButton overwriteSelectedButton = new JButton(overwriteSelectedIcon);
    overwriteSelectedButton.setToolTipText("Overwrite selected conflicts");
    JButton revertSelectedButton = new JButton(revertSelectedIcon);
    revertSelectedButton.setToolTipText("Revert selected conflicts");
    JButton resetSelectedButton = new JButton(resetSelectedIcon);
    resetSelectedButton.setToolTipText("Reset selected conflicts");
    // The toolbar runs navigation first, then the three whole-tree actions, then the three
    // selection actions, with separators between the groups.
    JToolBar toolbar = new JToolBar("ModifiedModelTree");
    toolbar.setFloatable(false);
    toolbar.setOrientation(JToolBar.HORIZONTAL);
    toolbar.add(previousButton);
    toolbar.add(nextButton);
    toolbar.addSeparator();
    toolbar.add(overwriteAllButton);
    toolbar.add(revertAllButton);
    toolbar.add(resetAllButton);
    toolbar.addSeparator();
    toolbar.add(overwriteSelectedButton);
    toolbar.add(revertSelectedButton);
    toolbar.add(resetSelectedButton);
    modelPanel.add(toolbar, BorderLayout.NORTH);
    JScrollPane jScrollPane1 = new JScrollPane(modelTree);
    modelPanel.add(jScrollPane1, BorderLayout.CENTER);
    // Making the buttons non-focusable means a click leaves keyboard focus and selection handling
    // with the tree.
    nextButton.setFocusable(false);
    previousButton.setFocusable(false);
    overwriteAllButton.setFocusable(false);
    revertAllButton.setFocusable(false);
    resetAllButton.setFocusable(false);
    overwriteSelectedButton.setFocusable(false);
    revertSelectedButton.setFocusable(false);
    resetSelectedButton.setFocusable(false);
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.overwriteAllButton = overwriteAllButton;
    this.revertAllButton = revertAllButton;
    this.resetAllButton = resetAllButton;
    this.overwriteSelectedButton = overwriteSelectedButton;
    this.revertSelectedButton = revertSelectedButton;
    this.resetSelectedButton = resetSelectedButton;

    this.panel = modelPanel;

    // Each button gets its own listener holding this panel. The listener class names do not follow
    // the tooltips (the next button gets ModelTreeNewListener), so read the listener code before
    // rewiring.
    nextButton.addActionListener(new ModelTreeNewListener(this));
    previousButton.addActionListener(new ModelTreeRefreshListener(this));
    overwriteAllButton.addActionListener(new ModelTreeCollapseListener(this));
    revertAllButton.addActionListener(new ModelTreeMoveUpListener(this));
    resetAllButton.addActionListener(new ModelTreeMoveDownListener(this));
    overwriteSelectedButton.addActionListener(new ModelTreeCopyListener(this));
    revertSelectedButton.addActionListener(new ModelTreePasteListener(this));
    resetSelectedButton.addActionListener(new ModelTreeRemoveListener(this));

    // Selection changes go to TreeSelectionHandler, and NodeIconRenderer draws each row from its
    // user object.
    modelTree.getSelectionModel().addTreeSelectionListener(new TreeSelectionHandler(this));
    modelTree.setCellRenderer(new NodeIconRenderer());
  }

  public Component getComponent(){
    return panel;
  }

  /**
   * Public entry point for filling the tree; all the work happens in rebuildTree.
   */
  public void load(app.checkin.DiagramElementSet elements, InputStream input, ArchiveWriter archive){
    rebuildTree(elements, input, archive);
  }

  /**
   * Tells the model the selected node changed so its row is re-rendered after a resolve action,
   * then repaints and re-evaluates the buttons. A failure in that notification is logged and does
   * not stop the repaint.
   */
  public void refresh(){
    try{
      TreePath path = tree.getSelectionPath();
      if (path != null){
        ((DefaultTreeModel)tree.getModel()).nodeChanged((TreeNode)path.getLastPathComponent());
      }
    }catch(Exception x){
      Logger.error(x);
    }
    tree.revalidate();
    tree.repaint();
    updateButtons();
  }

  private void rebuildTree(app.checkin.DiagramElementSet elements, InputStream localProjectFile, ArchiveWriter rootArchive){
    // Only the prune queue is reset here; the category nodes and nodesByKey keep what earlier
    // calls added.
    pendingLeaves.clear();

    // A null set or null node array yields a count of zero, so the placement loop is skipped.
    ModelElement2[] elementArray = (elements == null) ? null : elements.getNodes();
    int elementCount = (elementArray == null) ? 0 : elementArray.length;
    // Sorting a copy leaves the array returned by getNodes in its original order; with zero or one
    // element no sort is needed.
    if (elementCount > 1){
      ModelElement2[] ordered = new ModelElement2[elementCount];
      for(int i = 0; i < elementCount; i++){
        ordered[i] = elementArray[i];
      }
      elementArray = ordered;
      Arrays.sort(ordered, new NodeOrderComparator(this));
    }

    for(int i = 0; i < elementCount; i++){
      ModelElement2 model = elementArray[i];
      // The model id is split into path segments, and each segment becomes a node under the
      // category.
      PathSegment[] segments = PathUtil.splitPath(model.getId());
      boolean[] hintState = new boolean[1];
      // The category resolver receives this panel and a one-element array it may fill; element 0
      // becomes the isRule flag of newly created path nodes.
      DefaultMutableTreeNode categoryNode = DiagramWriterFactory.forNode(model).resolveCategory(this, hintState);
      // Returns the node for the last segment, whose ValueNode populateConflictNode then replaces
      // with a ClassNode.
      DefaultMutableTreeNode treeNode = ensureDirectoryNode(segments, 0, categoryNode, hintState[0]);
      populateConflictNode(model, treeNode);
    }

    // Kind 'b' elements from the sorted array may add one diagram-order node under the diagrams
    // category.
    addSectionNodes(getDiagramsNode(), elementArray, rootArchive, elements);

    // Each link is a changed file, and its name picks the handler. The name tests run in order and
    // each matched case continues, so the final RecordNode branch only sees names no earlier test
    // took.
    ChangeEntry[] links = (elements == null) ? null : elements.getLinks();
    int linkCount = (links == null) ? 0 : links.length;
    for(int i = 0; i < linkCount; i++){
      ChangeEntry link = links[i];
      // The project file gets a ProjectNode with its own subtree, and it is kept only if
      // populateProjectNode reports content or changes.
      if ("project/.project".equals(link.getName())){
        DefaultMutableTreeNode container = this.projectNode;
        DefaultMutableTreeNode projectNode = new DefaultMutableTreeNode();
        if (populateProjectNode(link, projectNode, localProjectFile, rootArchive, elements))
          container.add(projectNode);
        continue;
      }
      if ("reportengine/reportsIndex.xml".equals(link.getName())){
        DefaultMutableTreeNode container = this.othersNode;
        DefaultMutableTreeNode rptNode = new DefaultMutableTreeNode();
        if (populateReportsNode(link, rptNode, rootArchive, links))
          container.add(rptNode);
        continue;
      }
      // Report documents are skipped here; ReportCollection receives the whole link array when the
      // reports index is handled.
      if (link.getName().startsWith("reportengine") && link.getName().endsWith(".sxw")){
        continue;
      }
      if ("persistentModelFiles/PrintingFramework".equals(link.getName())){
        continue;
      }
      if ("ormpane.xml".equals(link.getName())){
        continue;
      }
      if (".buildNumber".equals(link.getName())){
        continue;
      }
      if (ProjectComparator.isExcludedFile(link.getName())){
        continue;
      }
      // Only conflicted copies of these three files get a ModelIdRewriter; unconflicted ones fall
      // through to a plain RecordNode at the end.
      if (("xmisupport/imported/diagramElements.xml".equals(link.getName())
            || "xmisupport/imported/diagrams.xml".equals(link.getName())
            || "xmisupport/imported/models.xml".equals(link.getName())) && link.isConflicted()){
        ModelIdRewriter merger = new ModelIdRewriter(link, rootArchive, elements);
        DefaultMutableTreeNode category = this.filesNode;
        DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode();
        fileNode.setUserObject(new EntityHandler(merger, host));
        category.add(fileNode);
        continue;
      }
      // A conflicted recent-messages file is merged by line union; an unconflicted one falls
      // through to the default RecordNode.
      if ("recentMessagesList".equals(link.getName()) && link.isConflicted()){
        LineUnionMergeTask lineJoin = new LineUnionMergeTask(link, rootArchive);
        addUserNode(this.filesNode, new ConstraintNode(lineJoin, host));
        continue;
      }
      // The project header is resolved at once when conflicted and never appears in the tree.
      if (".projectHeader".equals(link.getName())){
        if (link.isConflicted()){
          new RecordNode(link, host).resolveConflict();
        }
        continue;
      }
      // Shape files are handled like the header: resolved immediately when conflicted, never
      // shown.
      if (link.getName().startsWith("vpdiagramshapes") && link.getName().endsWith(".vps")){
        if (link.isConflicted()){
          new RecordNode(link, host).resolveConflict();
        }
        continue;
      }
      // The ignored-models file always gets a RecordNode. When conflicted it is also merged, and
      // the merger is kept for disposeAll only if mergeIgnoredModels returns true.
      if ("CodeSyncIgnoredModels.txt".equals(link.getName())){
        if (link.isConflicted()){
          app.model7.IgnoredModelsFile entry = new app.model7.IgnoredModelsFile(link, rootArchive);
          if (entry.mergeIgnoredModels())
            this.codeSyncIgnored = entry;
        }
        RecordNode recHandler = new RecordNode(link, host);
        DefaultMutableTreeNode category = this.filesNode;
        DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode();
        fileNode.setUserObject(recHandler);
        category.add(fileNode);
        continue;
      }
      // The index test must stay ahead of the broader nickname prefix test below, or the index
      // would be skipped too.
      if ("nickname/index".equals(link.getName())){
        DefaultMutableTreeNode container = this.othersNode;
        DefaultMutableTreeNode helpNode = new DefaultMutableTreeNode();
        if (populateHelpNode(link, helpNode, rootArchive, elements))
          container.add(helpNode);
        continue;
      }
      if (link.getName().startsWith("nickname")){
        continue;
      }
      if ("ersyn.xml".equals(link.getName()) && link.isConflicted()){
        ErsynMerger ersyn = new ErsynMerger(link, rootArchive);
        addUserNode(this.filesNode, new ConstraintNode(ersyn, host));
        continue;
      }
      DefaultMutableTreeNode category = this.filesNode;
      DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode();
      fileNode.setUserObject(new RecordNode(link, host));
      category.add(fileNode);
    }

    // Prune queued leaves; a parent that becomes a leaf may be queued in turn.
    while(pendingLeaves.size() > 0){
      // Snapshotting and clearing the set before the pass lets queueIfLeaf add parents for the
      // next round without changing the set being walked. For example, with category > A > B where
      // B is queued, round one removes B, A becomes a leaf and is queued, and round two removes A.
      Object[] queue = pendingLeaves.toArray();
      pendingLeaves.clear();
      for(int i = 0, n = queue.length; i < n; i++){
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)queue[i];
        if (node.isLeaf()){
          TreeNode parent = node.getParent();
          node.removeFromParent();
          try{
            // Only a parent that became a leaf and holds a ClassNode whose element needs no repair
            // is re-checked; queueIfLeaf still applies its own rules to it.
            if ((parent != null) && parent.isLeaf()){
              if (parent instanceof DefaultMutableTreeNode){
                DefaultMutableTreeNode existingNode = (DefaultMutableTreeNode)parent;
                Object userObject = existingNode.getUserObject();
                if (userObject instanceof ClassNode){
                  ClassNode oe = (ClassNode)userObject;
                  ModelElement2 element = oe.getClassModel();
                  if (!element.needsRepair()){
                    queueIfLeaf(element, existingNode);
                  }
                }
              }
            }
          }catch(Exception x){
            Logger.error(x);
          }
        }
      }
    }

    // Non-empty categories are appended to the root, and empty ones are detached. On a first build
    // this gives the getCategoryNodes order, while an already attached category keeps its place.
    DefaultMutableTreeNode[] categories = getCategoryNodes();
    for(int i = 0, n = categories.length; i < n; i++){
      DefaultMutableTreeNode node = categories[i];
      if (node.getChildCount() > 0){
        if (!rootNode.isNodeChild(node)){
          rootNode.add(node);
        }
      }else{
        if (rootNode.isNodeChild(node)){
          rootNode.remove(node);
        }
      }
    }

    // Collects parent nodes that should be shown expanded; resolveNodeLabels fills it.
    Collection expandPaths = new ArrayList();
    // The one-element arrays let the recursion open each archive reader at most once per rebuild
    // and share it.
    resolveNodeLabels(rootNode, expandPaths, rootArchive, new DiagramModel[1], new DiagramModel[1]);
    ((DefaultTreeModel)tree.getModel()).reload();
    if (expandPaths.size() > 0){
      // Expansion is deferred to a later event-queue turn, after the reload has been processed by
      // the tree.
      SwingUtilities.invokeLater(new ExpandPathsTask(this, expandPaths));
    }
    updateButtons();
    tree.revalidate();
  }

  /**
   * Wraps a handler in a new node and appends it as the last child of the container.
   */
  private void addUserNode(DefaultMutableTreeNode container, Object userObject){
    DefaultMutableTreeNode node = new DefaultMutableTreeNode();
    node.setUserObject(userObject);
    container.add(node);
  }
  
  /**
   * Each whole-tree button is enabled when the selection supports its action or any node in the
   * tree does. Navigation buttons use the searches with expand false, so enabling them never
   * expands the tree.
   */
  final void updateButtons(){
    boolean overwriteSelected = this.canOverwriteSelected();
    boolean revertSelected = this.canRevertSelected();
    boolean resetSelected = this.canResetSelected();
    
    nextButton.setEnabled(findNextConflict(false) != null);
    previousButton.setEnabled(findPreviousConflict(false) != null);
    overwriteAllButton.setEnabled(overwriteSelected || hasOverwritableConflict());
    revertAllButton.setEnabled(revertSelected || hasRevertableConflict());
    resetAllButton.setEnabled(resetSelected || hasResettableConflict());
    this.overwriteSelectedButton.setEnabled(overwriteSelected);
    this.revertSelectedButton.setEnabled(revertSelected);
    this.resetSelectedButton.setEnabled(resetSelected);
  }

  /**
   * Walks or creates one node per path segment, starting at pos, and returns the node for the last
   * segment. For keys a, b, c with separator '/', new nodes get labels "a", "a/b" and "a/b/c",
   * each nested in the previous. The segment array must be non-empty.
   */
  private DefaultMutableTreeNode ensureDirectoryNode(
          PathSegment[] segments, int pos, DefaultMutableTreeNode category, boolean isRule){
    PathSegment seg = segments[pos];
    // Lookup is by the segment key alone, so an existing node with that key is reused wherever it
    // was first attached, even under another category or depth.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodesByKey.get(seg.key);
    if (node == null){
      node = new DefaultMutableTreeNode();
      // The label joins keys 0..pos using the current segment's separator.
      StringBuffer fullPath = new StringBuffer(64);
      for(int i = 0; i <= pos; i++){
        if (i > 0)
          fullPath.append(seg.separator);
        fullPath.append(segments[i].key);
      }
      // The ValueNode keeps the full path as its label; resolveNodeLabels later uses that label to
      // look up a display name and type.
      node.setUserObject(new ValueNode(fullPath.toString(), isRule, 'N', false, false));
      nodesByKey.put(seg.key, node);
      category.add(node);
    }
    if (pos == (segments.length - 1))
      return node;

    return ensureDirectoryNode(segments, pos + 1, node, isRule);
  }

  /**
   * Replaces the node's user object with a ClassNode, may update the host model set, and then adds
   * child elements, properties and extra properties below the node before queuing it for pruning
   * if it ended up a leaf.
   */
  private void populateConflictNode(ModelElement2 model, DefaultMutableTreeNode treeNode){
    ClassNode oe = new ClassNode(model, host);
    treeNode.setUserObject(oe);
    // For new elements the group and pending-action codes, together with name comparisons, decide
    // the host call. M with pending U deletes when the display name equals the reference but the
    // source differs. U with pending M inserts in the opposite case. D with pending D always
    // deletes.
    if (model.isNew()){
      if ((model.getGroup() == 'M') && (model.getPendingAction() == 'U')){
        if (ModelElement2.equalsNullable(model.getDisplayName(), model.getReferenceName())
              && !ModelElement2.equalsNullable(model.getSourceName(), model.getReferenceName())){
          host.deleteModel(model);
        }
      }else if ((model.getGroup() == 'U') && (model.getPendingAction() == 'M')){
        if (!ModelElement2.equalsNullable(model.getDisplayName(), model.getReferenceName())
              && ModelElement2.equalsNullable(model.getSourceName(), model.getReferenceName())){
          host.insertModel(model);
        }
      }else if ((model.getGroup() == 'D') && (model.getPendingAction() == 'D')){
        host.deleteModel(model);
      }
    }

    // Children are placed directly under this node rather than by path, and each is registered by
    // name so moveNode can find it as a destination.
    ModelElement2[] children = model.getChildren().getNodes();
    int ncount = (children == null) ? 0 : children.length;
    for(int i = 0; i < ncount; i++){
      DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(new ClassNode(children[i], host));
      treeNode.add(childNode);
      nodesByKey.put(children[i].getName(), childNode);
      populateConflictNode(children[i], childNode);
    }
    // Extra properties are read only when the element reports a positive count.
    addElementNodes(model.getPropertyList(), treeNode);
    if (model.getExtraPropertyCount() > 0){
      addElementNodes(model.getExtraProperties(), treeNode);
    }
    // Runs last, so the leaf test sees every child and property just added.
    queueIfLeaf(model, treeNode);
  }

  /**
   * Queues the node for pruning when it is a leaf and needs no repair. A new element qualifies
   * only with pending action N, or with U when source and reference names match; other new
   * elements are always kept.
   */
  private void queueIfLeaf(ModelElement2 model, DefaultMutableTreeNode node){
    if (model.isNew()){
      if ((model.getPendingAction() == 'N') || ((model.getPendingAction() == 'U')
                && ModelElement2.equalsNullable(model.getSourceName(), model.getReferenceName()))){
        if (node.isLeaf() && !model.needsRepair()){
          pendingLeaves.add(node);
        }
      }
    }else{
      if (node.isLeaf() && !model.needsRepair()){
        pendingLeaves.add(node);
      }
    }
  }

  /**
   * Adds one node per shown property, with connector elements and sub-properties nested under it
   * recursively.
   */
  private void addElementNodes(PropertyList list, DefaultMutableTreeNode classNode){
    ModelProperty[] elementArray = (list == null) ? null : list.getArray();
    int elementCount = (elementArray == null) ? 0 : elementArray.length;
    for(int i = 0; i < elementCount; i++){
      ModelProperty element = elementArray[i];
      // Special properties are never shown.
      if (ModelProperty.isSpecialProperty(element.getName())){
        continue;
      }
      // A string-key property is dropped when the list also holds the property it maps to, so the
      // pair shows once.
      if (ModelProperty.isStringKey(element.getName()) && (null != list.findByName(ModelProperty.fromStringKey(element.getName())))){
        continue;
      }
      String name = element.getName();
      // Unchanged x, y, width and height are hidden for kind 'c' elements whose model type
      // resolves to a MetaModelSchema in the registry; changed geometry is always shown.
      if (!element.needsUpdate() && (name.equals("x") || name.equals("y") || name.equals("width") || name.equals("height"))){
        Object userObject = classNode.getUserObject();
        if (userObject instanceof ClassNode){
          ClassNode symbol = (ClassNode)userObject;
          ModelElement2 virtualModel2 = symbol.getClassModel();
          if (virtualModel2.getKind() == 'c'){
            ModelDefinition definition = virtualModel2.getModel();
            Object virtualModel = ModelRegistry.getInstance().findMetaModel(definition.getTypeName());
            if (virtualModel instanceof MetaModelSchema){
              continue;
            }
          }
        }
      }
      PropertyNode propNode = new PropertyNode(element, host);
      DefaultMutableTreeNode propertyNode = new DefaultMutableTreeNode(propNode);
      classNode.add(propertyNode);
      // Connector elements go through populateConflictNode like children, but they are not
      // registered in nodesByKey.
      ModelElement2[] extraModels = element.getConnectors();
      int xcount = (extraModels == null) ? 0 : extraModels.length;
      for(int xx = 0; xx < xcount; xx++){
        DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(new ClassNode(extraModels[xx], host));
        propertyNode.add(childNode);
        populateConflictNode(extraModels[xx], childNode);
      }
      addElementNodes(element.getSubPropertyList(), propertyNode);
    }
  }

  /**
   * Fills the project node with a properties group, ORM info and UI-model nodes as available. It
   * returns true when any child was added, and otherwise falls back to whether the project file
   * reports changes.
   */
  private boolean populateProjectNode(ChangeEntry projectLink, DefaultMutableTreeNode container,
          InputStream localProjectFile, ArchiveWriter rootArchive, DiagramElementSet entries){
    ProjectDocument projectFile = new ProjectDocument(projectLink, localProjectFile, rootArchive, entries, null);
    ProjectNode projectNode = new ProjectNode(projectFile, host);
    container.setUserObject(projectNode);

    ProjectItemState[] properties = projectFile.getProperties();
    int pcount = (properties == null) ? 0 : properties.length;
    // The properties group is created only when at least one property exists, so no empty label
    // node appears.
    if (pcount > 0){
      DefaultMutableTreeNode propCategory = new DefaultMutableTreeNode(new LabelHandler("properties", 'p'));
      container.add(propCategory);
      for(int i = 0; i < pcount; i++){
        ProjectItemState property = properties[i];
        DefaultMutableTreeNode propertyNode = new DefaultMutableTreeNode(new FieldHandler(projectFile, property, host));
        propCategory.add(propertyNode);
      }
    }

    app.model.merge.ParserState ormFile = projectFile.getOrmInfo();
    if (ormFile != null){
      container.add(new DefaultMutableTreeNode(new OrmInfoHandler(projectFile, ormFile, host)));
    }
    
    app.model.merge.ViewBuilder mergeUi = projectFile.getUiModel();
    if (mergeUi != null){
      container.add(new DefaultMutableTreeNode(new LogicalViewNode(projectFile, mergeUi, host)));
    }

    if (container.getChildCount() == 0)
      return projectFile.hasChanges();

    return true;
  }

  /**
   * Builds the reports node with one child per report, each with a RecordNode for its source when
   * there is one, plus an options node when the options changed. It returns false when nothing was
   * added, so the caller drops the node.
   */
  private boolean populateReportsNode(ChangeEntry reportsLink, DefaultMutableTreeNode container, ArchiveWriter rootArchive, ChangeEntry[] links){
    ReportCollection resMerger = new ReportCollection(reportsLink, rootArchive, links);
    container.setUserObject(new ReportsNode(resMerger, host));

    ReportEntry[] reportArray = resMerger.getReports();
    int rsz = (reportArray == null) ? 0 : reportArray.length;
    if (rsz > 0){
      for(int i = 0; i < rsz; i++){
        ReportEntry entry = reportArray[i];
        DefaultMutableTreeNode entryNode = new DefaultMutableTreeNode(new ComponentNode(entry, host));
        container.add(entryNode);
        if (entry.getSource() != null){
          DefaultMutableTreeNode sourceHandler = new DefaultMutableTreeNode();
          sourceHandler.setUserObject(new RecordNode(entry.getSource(), host));
          entryNode.add(sourceHandler);
        }
      }
    }

    ReportOptions metaInfo = resMerger.getOptions();
    if ((metaInfo != null) && metaInfo.hasChanged()){
      container.add(new DefaultMutableTreeNode(new OptionsHandler(metaInfo, host)));
    }

    if (container.getChildCount() == 0)
      return false;

    return true;
  }

 /**
  * Collects kind 'b' elements and builds a DiagramOrder for them using the host's read-only flag.
  * With none, nothing is added.
  */
 private void addSectionNodes(DefaultMutableTreeNode parentNode, ModelElement2[] nodes, ArchiveWriter archive, DiagramElementSet entries){
   if (nodes == null)
     return;
   ArrayList orderedNodes = new ArrayList();
   for(int i = 0, n = nodes.length; i < n; i++){
     ModelElement2 node = nodes[i];
     if (node.getKind() == 'b')
       orderedNodes.add(node);
   }
   if (orderedNodes.isEmpty())
     return;

   ModelElement2[] symbols = (ModelElement2[])orderedNodes.toArray(new ModelElement2[orderedNodes.size()]);
   app.diagram4.DiagramOrder symbolOrder = new app.diagram4.DiagramOrder(symbols, archive, entries, host.isReadOnly());
   // The node is added and remembered only when the order is not already preordered; otherwise
   // sectionNode is left as it was.
   if (!symbolOrder.isPreordered()){
     DefaultMutableTreeNode classNode = new DefaultMutableTreeNode();
     classNode.setUserObject(new EntryNode(symbolOrder, host));
     parentNode.add(classNode);
     this.sectionNode = classNode;
   }
 }

  /**
   * Builds the nickname index node: per entry, one label per revision with its tagged options,
   * then documentation groups. It returns whether any entry survived.
   */
  private boolean populateHelpNode(ChangeEntry helpLink, DefaultMutableTreeNode container, ArchiveWriter rootArchive, DiagramElementSet entries){
    app.docs2.NicknameIndex helpMerger = new app.docs2.NicknameIndex(helpLink, rootArchive, entries);
    container.setUserObject(new GroupNode(helpMerger, host));

    app.docs2.DocSet[] entryArray = helpMerger.getEntries();
    if (entryArray != null){
      for(int i = 0, n = entryArray.length; i < n; i++){
        app.docs2.DocSet entry = entryArray[i];
        DefaultMutableTreeNode entryNode = new DefaultMutableTreeNode(new ActionNode(entry, host));
        container.add(entryNode);
        String[] revisions = entry.getRevision();
        if (revisions != null){
          for(int xx = 0; xx < revisions.length; xx++){
            String revision = revisions[xx];
            DefaultMutableTreeNode revisionNode = new DefaultMutableTreeNode(new LabelHandler(revision));
            entryNode.add(revisionNode);
            app.docs2.TaggedEntry[] tags = entry.getOptions(revision);
            if (tags != null){
              for(int yy = 0; yy < tags.length; yy++){
                app.docs2.TaggedEntry tag = tags[yy];
                DefaultMutableTreeNode tagNode = new DefaultMutableTreeNode(new HandlerNode(tag, host));
                revisionNode.add(tagNode);
              }
            }
          }
        }
        addDocumentationSection(entry.getParent(), entryNode, "Doucmentation");
        addDocumentationSection(entry.getQualifiedKey(), entryNode, "HTML Doucmentation");
        // An entry with no child nodes is removed unless getKey() is true.
        if ((entryNode.getChildCount() < 1) && !entry.getKey()){
          container.remove(entryNode);
        }
      }
    }

    if (container.getChildCount() > 0)
      return true;

    return false;
  }

  /**
   * Adds a labelled group with one RelationNode per relation; a null or empty list adds nothing.
   */
  private void addDocumentationSection(app.docs2.EntryList relations, DefaultMutableTreeNode entryNode, String label){
    if ((relations == null) || relations.isEmpty())
      return;
    DefaultMutableTreeNode revisionNode = new DefaultMutableTreeNode(new LabelHandler(label));
    entryNode.add(revisionNode);
    for(int i = 0, n = relations.size(); i < n; i++){
      app.docs2.LocalizedEntry rel = relations.get(i);
      DefaultMutableTreeNode relNode = new DefaultMutableTreeNode(new RelationNode(rel, host));
      revisionNode.add(relNode);
    }
  }

  /**
   * Depth-first pass that fills display name and type on each ValueNode and records which parents
   * to expand. Lookup tries the archive first, and when no type is found, it falls back to the
   * host's model index keyed by the converted label.
   */
  private void resolveNodeLabels(DefaultMutableTreeNode node, Collection expandPaths,
          ArchiveWriter rootArchive, DiagramModel[] modelReader, DiagramModel[] incoming){
    if (node.getUserObject() instanceof ValueNode){
      ValueNode lh = (ValueNode)node.getUserObject();
      try{
        String displayName = null;
        String typeName = null;
        if (rootArchive != null){
          DiagramModel archive = null;
          // Enabled labels are looked up through the "model" reader and others through the
          // "diagram" reader, each opened on first need.
          if (lh.isEnabled()){
            if (modelReader[0] == null)
              modelReader[0] = rootArchive.openReader(null, "", "model");
            archive = modelReader[0];
          }else{
            if (incoming[0] == null)
              incoming[0] = rootArchive.openReader(null, "", "diagram");
            archive = incoming[0];
          }
          ModelDefinition definition = ProjectComparator.findDefinition(lh.getLabel(), rootArchive, archive);
          if (definition != null){
            displayName = definition.getDisplayName();
            typeName = definition.getTypeName();
          }
        }
        if (typeName == null){
          String internalId = PathUtil.toModelId(lh.getLabel());
          ModelElement2 virtualModel = (ModelElement2)host.getModelIndex().get(internalId);
          if (virtualModel != null){
            displayName = virtualModel.getDisplayName();
            typeName = virtualModel.getTypeNameOrDefault();
          }
        }
        lh.setDisplayAndHint(displayName, typeName);
      }catch(RuntimeException x){
        Logger.error(x);
      }
    }

    // The root and ordinary inner nodes are just descended. A leaf, or a ClassNode in group 'A',
    // instead marks its parent for expansion before its children are visited.
    if ((node.getParent() == null) || !(node.isLeaf() || (node.getUserObject() instanceof ClassNode)
            && ((ClassNode)node.getUserObject()).getClassModel().getGroup() == 'A')){
      Enumeration children = node.children();
      if (children != null){
        while(children.hasMoreElements()){
          DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
          resolveNodeLabels(child, expandPaths, rootArchive, modelReader, incoming);
        }
      }
      return;
    }
    if (!expandPaths.contains(node.getParent())){
      expandPaths.add(node.getParent());
    }
    try{
      Enumeration children = node.children();
      if (children != null){
        while(children.hasMoreElements()){
          DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
          resolveNodeLabels(child, expandPaths, rootArchive, modelReader, incoming);
        }
      }
    }catch(Exception x){
      Logger.error(x);
    }
  }

  /**
   * Moves the selected node from its parent to the node registered under the converted key, then
   * refreshes. The key must map to a node in nodesByKey.
   */
  public void moveNode(DefaultMutableTreeNode selected, String key){
    DefaultMutableTreeNode source = (DefaultMutableTreeNode)selected.getParent();
    String newName = PathUtil.toNodeKey(key);
    DefaultMutableTreeNode dest = (DefaultMutableTreeNode)nodesByKey.get(newName);
    source.remove(selected);
    dest.add(selected);
    this.refresh();
  }

  public DefaultMutableTreeNode getModelsNode(){
    return this.modelsNode;
  }

  public DefaultMutableTreeNode getDiagramsNode(){
    return this.diagramsNode;
  }

  /**
   * True once any category has been attached under the root.
   */
  public boolean hasContent(){
    return !this.rootNode.isLeaf();
  }

  /**
   * Fixed order: project, models, diagrams, others, files. Search, enablement and bulk actions all
   * follow it.
   */
  private DefaultMutableTreeNode[] getCategoryNodes(){
    DefaultMutableTreeNode[] categories = new DefaultMutableTreeNode[5];
    categories[0] = projectNode;
    categories[1] = modelsNode;
    categories[2] = diagramsNode;
    categories[3] = othersNode;
    categories[4] = filesNode;
    return categories;
  }

  /**
   * Selects and scrolls to the next conflict, expanding its parent; it does nothing when there is
   * none.
   */
  public void selectNextConflict(){
    TreePath next = findNextConflict(true);
    if (next != null){
      CheckinTreePanel modelTree = this;
      modelTree.tree.setSelectionPath(next);
      modelTree.tree.scrollPathToVisible(next);
    }
  }

  /**
   * Finds the next conflict in pre-order after the selection. It searches the selected node's
   * children first, then the later siblings of each ancestor in turn up to the root. With no
   * selection inside a category it starts from the first category. It does not wrap, so past the
   * last conflict it returns null.
   */
  public TreePath findNextConflict(boolean expand){
    TreePath path = tree.getSelectionPath();
    DefaultMutableTreeNode previous = null;
    DefaultMutableTreeNode[] roots = this.getCategoryNodes();
    int count = roots.length;
    boolean found = false;
    if (path != null){
      Object[] array = path.getPath();
      int length = (array == null) ? 0 : array.length;
      // Element 0 of a path is the hidden root, so element 1 identifies the category that the
      // selection lies in.
      if (length > 1){
        Object root = array[1];
        for(int i = 0; !found && (i < count); i++){
          if (root == roots[i]){
            found = true;
            previous = (DefaultMutableTreeNode)array[array.length - 1];
          }
        }
      }
    }

    if (found){
      Enumeration children = previous.children();
      if (children != null){
        while(children.hasMoreElements()){
          DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
          TreePath childPath = findConflictUnder(child, path, expand);
          if (childPath != null)
            return childPath;
        }
      }
      // Climbing: at each level only siblings after the node just left are searched, which keeps
      // earlier branches from being revisited.
      TreePath parent = path.getParentPath();
      previous = (DefaultMutableTreeNode)path.getLastPathComponent();
      while(parent != null){
        children = ((DefaultMutableTreeNode)parent.getLastPathComponent()).children();
        if (children != null){
          boolean next = false;
          while(children.hasMoreElements()){
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
            if (next){
              TreePath childPath = findConflictUnder(child, parent, expand);
              if (childPath != null)
                return childPath;
              continue;
            }
            if (child == previous)
              next = true;
          }
        }
        previous = (DefaultMutableTreeNode)parent.getLastPathComponent();
        parent = parent.getParentPath();
      }
    }else{
      path = new TreePath(rootNode);
      for(int j = 0; j < count; j++){
        TreePath next = findConflictUnder(roots[j], path, expand);
        if (next != null)
          return next;
      }
    }
    return null;
  }

  public void selectPreviousConflict(){
    TreePath previous = findPreviousConflict(true);
    if (previous != null){
      CheckinTreePanel modelTree = this;
      modelTree.tree.setSelectionPath(previous);
      modelTree.tree.scrollPathToVisible(previous);
    }
  }

  /**
   * Finds the nearest conflict before the selection using getPreviousNode, the pre-order
   * predecessor. Without a selection inside a category, it returns the first conflict from the
   * top, like findFirstConflict. The select flag only controls expanding the parent.
   */
  public TreePath findPreviousConflict(boolean select){
    TreePath path = tree.getSelectionPath();
    DefaultMutableTreeNode next = null;
    DefaultMutableTreeNode[] roots = this.getCategoryNodes();
    int count = roots.length;
    int index = count;
    if (path != null){
      Object[] array = path.getPath();
      int length = (array == null) ? 0 : array.length;
      if (length > 1){
        Object root = array[1];
        for(int i = 0; (index == count) && (i < count); i++){
          if (root == roots[i]){
            // Any match, even the first category (giving -1), makes index differ from count; the
            // value is used only as that flag.
            index = i - 1;
            next = (DefaultMutableTreeNode)array[array.length - 1];
          }
        }
      }
    }

    if (index != count){
      // The walk continues across category boundaries up to the hidden root, whose user object is
      // not a NodeHandler.
      DefaultMutableTreeNode child = next.getPreviousNode();
      while(child != null){
        Object userObject = child.getUserObject();
        if (!(userObject instanceof NodeHandler) || ((NodeHandler)userObject).isEditable()){
          child = child.getPreviousNode();
          continue;
        }
        // Builds the ancestor path from the root down, because getPreviousNode returns a bare node
        // and not a TreePath.
        List list = new ArrayList();
        for(TreeNode parent = child.getParent(); parent != null; parent = parent.getParent()){
          list.add(0, parent);
        }
        Object[] paths = list.toArray();
        TreePath childPath = new TreePath(paths);
        if (select){
          tree.expandPath(childPath);
        }
        return childPath.pathByAddingChild(child);
      }
    }else{
      path = new TreePath(rootNode);
      for(int i = 0; i < count; i++){
        TreePath previous = findConflictUnder(roots[i], path, select);
        if (previous != null)
          return previous;
      }
    }

    return null;
  }

  /**
   * Returns the first conflict in category order, optionally expanding its parent, or null when
   * there is none.
   */
  public TreePath findFirstConflict(boolean expandFirst){
    TreePath path = new TreePath(rootNode);
    DefaultMutableTreeNode[] categories = this.getCategoryNodes();
    for(int i = 0, n = categories.length; i < n; i++){
      TreePath next = findConflictUnder(categories[i], path, expandFirst);
      if (next != null)
        return next;
    }
    return null;
  }

  /**
   * Pre-order search below basePath. A conflict node is returned without searching its own
   * children, while any other node is searched child by child. If expand is set, the conflict's
   * parent path is expanded.
   */
  private TreePath findConflictUnder(DefaultMutableTreeNode node, TreePath basePath, boolean expand){
    Object userObject = node.getUserObject();
    if (!(userObject instanceof NodeHandler) || ((NodeHandler)userObject).isEditable()){
      Enumeration children = node.children();
      if (children != null){
        TreePath childPath = basePath.pathByAddingChild(node);
        while(children.hasMoreElements()){
          DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
          TreePath nextPath = findConflictUnder(child, childPath, expand);
          if (nextPath != null)
            return nextPath;
        }
      }
      return null;
    }
    if (expand){
      tree.expandPath(basePath);
    }
    return basePath.pathByAddingChild(node);
  }

  /**
   * Returns true when no conflict remains. Otherwise, as a side effect, it selects and scrolls to
   * the first conflict and returns false.
   */
  public boolean isFullyResolved(){
    TreePath path = new TreePath(rootNode);
    DefaultMutableTreeNode[] roots = this.getCategoryNodes();
    for(int i = 0, n = roots.length; i < n; i++){
      if (!this.selectUnresolvedUnder(roots[i], path)){
        return false;
      }
    }
    return true;
  }

  /**
   * Same pre-order and conflict test as findConflictUnder, but it always expands, selects and
   * scrolls to the match.
   */
  private boolean selectUnresolvedUnder(DefaultMutableTreeNode node, TreePath basePath){
    Object userObject = node.getUserObject();
    if (userObject instanceof NodeHandler){
      NodeHandler provider = (NodeHandler)userObject;
      if (!provider.isEditable()){
        TreePath childPath;
        tree.expandPath(basePath);
        childPath = basePath.pathByAddingChild(node);
        tree.setSelectionPath(childPath);
        tree.scrollPathToVisible(childPath);
        return false;
      }
    }

    Enumeration children = node.children();
    if (children != null){
      TreePath childPath = basePath.pathByAddingChild(node);
      while(children.hasMoreElements()){
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        if (!selectUnresolvedUnder(child, childPath))
          return false;
      }
    }
    return true;
  }

  /**
   * Calls copyNode on every handler in every category, parents before children, then refreshes
   * once.
   */
  final void overwriteAllConflicts(){
    DefaultMutableTreeNode[] categories = this.getCategoryNodes();
    for(int i = 0, n = categories.length; i < n; i++){
      overwriteUnder(categories[i]);
    }
    this.refresh();
  }

  private void overwriteUnder(DefaultMutableTreeNode node){
    Object userObject = node.getUserObject();
    if (userObject instanceof NodeHandler){
      ((NodeHandler)userObject).copyNode();
    }
    Enumeration children = node.children();
    if (children != null){
      while(children.hasMoreElements()){
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        overwriteUnder(child);
      }
    }
  }

  final void revertAllConflicts(){
    DefaultMutableTreeNode[] categories = this.getCategoryNodes();
    for(int i = 0, n = categories.length; i < n; i++){
      revertUnder(categories[i]);
    }
    this.refresh();
  }

  /**
   * Applies pasteNode to each handler in pre-order, like overwriteUnder.
   */
  private void revertUnder(DefaultMutableTreeNode node){
    Object userObject = node.getUserObject();
    if (userObject instanceof NodeHandler){
      ((NodeHandler)userObject).pasteNode();
    }
    Enumeration children = node.children();
    if (children != null){
      while(children.hasMoreElements()){
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        revertUnder(child);
      }
    }
  }

  final void resetAllConflicts(){
    DefaultMutableTreeNode[] categories = this.getCategoryNodes();
    for(int i = 0, n = categories.length; i < n; i++){
      resetUnder(categories[i]);
    }
    this.refresh();
  }

  /**
   * Applies deleteNode to each handler in pre-order, like overwriteUnder.
   */
  private void resetUnder(DefaultMutableTreeNode node){
    Object userObject = node.getUserObject();
    if (userObject instanceof NodeHandler){
      ((NodeHandler)userObject).deleteNode();
    }
    Enumeration children = node.children();
    if (children != null){
      while(children.hasMoreElements()){
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        resetUnder(child);
      }
    }
  }

  /**
   * Acts only on the selected nodes themselves and not on their descendants; each selected handler
   * gets copyNode.
   */
  final void overwriteSelectedConflicts(){
    TreePath[] paths = tree.getSelectionPaths();
    int no = (paths == null) ? 0 : paths.length;
    for(int i = 0; i < no; i++){
      Object selectedObject = paths[i].getLastPathComponent();
      if (selectedObject instanceof DefaultMutableTreeNode){
        Object userObject = ((DefaultMutableTreeNode)selectedObject).getUserObject();
        if (userObject instanceof NodeHandler){
          ((NodeHandler)userObject).copyNode();
        }
      }
    }
    refresh();
  }

  /**
   * Each selected handler gets pasteNode; descendants are untouched.
   */
  final void revertSelectedConflicts(){
    TreePath[] paths = tree.getSelectionPaths();
    int no = (paths == null) ? 0 : paths.length;
    for(int i = 0; i < no; i++){
      Object selectedObject = paths[i].getLastPathComponent();
      if (selectedObject instanceof DefaultMutableTreeNode){
        Object userObject = ((DefaultMutableTreeNode)selectedObject).getUserObject();
        if (userObject instanceof NodeHandler){
          ((NodeHandler)userObject).pasteNode();
        }
      }
    }
    refresh();
  }

  /**
   * Each selected handler gets deleteNode; descendants are untouched.
   */
  final void resetSelectedConflicts(){
    TreePath[] paths = tree.getSelectionPaths();
    int no = (paths == null) ? 0 : paths.length;
    for(int i = 0; i < no; i++){
      Object selectedObject = paths[i].getLastPathComponent();
      if (selectedObject instanceof DefaultMutableTreeNode){
        Object userObject = ((DefaultMutableTreeNode)selectedObject).getUserObject();
        if (userObject instanceof NodeHandler){
          ((NodeHandler)userObject).deleteNode();
        }
      }
    }
    refresh();
  }

  /**
   * True as soon as one selected handler allows copying; an empty selection gives false.
   */
  private boolean canOverwriteSelected(){
    TreePath[] paths = tree.getSelectionPaths();
    int no = (paths == null) ? 0 : paths.length;
    for(int i = 0; i < no; i++){
      Object selectedObject = paths[i].getLastPathComponent();
      if (selectedObject instanceof DefaultMutableTreeNode){
        Object userObject = ((DefaultMutableTreeNode)selectedObject).getUserObject();
        if (userObject instanceof NodeHandler){
          if (((NodeHandler)userObject).canCopy())
            return true;
        }
      }
    }
    return false;
  }

  private boolean canRevertSelected(){
    TreePath[] paths = tree.getSelectionPaths();
    int no = (paths == null) ? 0 : paths.length;
    for(int i = 0; i < no; i++){
      Object selectedObject = paths[i].getLastPathComponent();
      if (selectedObject instanceof DefaultMutableTreeNode){
        Object userObject = ((DefaultMutableTreeNode)selectedObject).getUserObject();
        if (userObject instanceof NodeHandler){
          if (((NodeHandler)userObject).canPaste())
            return true;
        }
      }
    }
    return false;
  }

  private boolean canResetSelected(){
    TreePath[] paths = tree.getSelectionPaths();
    int no = (paths == null) ? 0 : paths.length;
    for(int i = 0; i < no; i++){
      Object selectedObject = paths[i].getLastPathComponent();
      if (selectedObject instanceof DefaultMutableTreeNode){
        Object userObject = ((DefaultMutableTreeNode)selectedObject).getUserObject();
        if (userObject instanceof NodeHandler){
          if (((NodeHandler)userObject).canDelete())
            return true;
        }
      }
    }
    return false;
  }

  /**
   * True when any handler in any category allows copying; the search stops at the first hit.
   */
  private boolean hasOverwritableConflict(){
    DefaultMutableTreeNode[] categories = this.getCategoryNodes();
    for(int i = 0, n = categories.length; i < n; i++){
      if (hasOverwritableUnder(categories[i])){
        return true;
      }
    }
    return false;
  }

  private boolean hasOverwritableUnder(DefaultMutableTreeNode node){
    Object userObject = node.getUserObject();
    if (userObject instanceof NodeHandler){
      if (((NodeHandler)userObject).canCopy())
        return true;
    }
    Enumeration children = node.children();
    if (children != null){
      while(children.hasMoreElements()){
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        if (hasOverwritableUnder(child))
          return true;
      }
    }
    return false;
  }

  /**
   * Same whole-tree search as hasOverwritableConflict, using canPaste.
   */
  private boolean hasRevertableConflict(){
    DefaultMutableTreeNode[] categories = this.getCategoryNodes();
    for(int i = 0, n = categories.length; i < n; i++){
      if (hasRevertableUnder(categories[i])){
        return true;
      }
    }
    return false;
  }

  private boolean hasRevertableUnder(DefaultMutableTreeNode node){
    Object userObject = node.getUserObject();
    if (userObject instanceof NodeHandler){
      if (((NodeHandler)userObject).canPaste())
        return true;
    }
    Enumeration children = node.children();
    if (children != null){
      while(children.hasMoreElements()){
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        if (hasRevertableUnder(child))
          return true;
      }
    }
    return false;
  }

  /**
   * Same whole-tree search as hasOverwritableConflict, using canDelete.
   */
  private boolean hasResettableConflict(){
    DefaultMutableTreeNode[] categories = this.getCategoryNodes();
    for(int i = 0, n = categories.length; i < n; i++){
      if (hasResettableUnder(categories[i])){
        return true;
      }
    }
    return false;
  }

  private boolean hasResettableUnder(DefaultMutableTreeNode node){
    Object userObject = node.getUserObject();
    NodeHandler provider = (NodeHandler)userObject;
    if (provider.canDelete())
      return true;

    Enumeration children = node.children();
    if (children != null){
      while(children.hasMoreElements()){
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        if (hasResettableUnder(child))
          return true;
      }
    }
    return false;
  }

  /**
   * Runs execute() on the merge objects held by the direct children of the project, others and
   * files categories, then on the section entry and the ignored-models merger when they exist.
   * Plain RecordNode file nodes are not run here.
   */
  public void disposeAll(){
    Enumeration children = projectNode.children();
    if (children != null){
      while(children.hasMoreElements()){
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        if (child.getUserObject() instanceof ProjectNode){
          ((ProjectNode)child.getUserObject()).getProject().execute();
        }
      }
    }
    children = this.othersNode.children();
    if (children != null){
      while(children.hasMoreElements()){
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        if (child.getUserObject() instanceof ReportsNode){
          ReportsNode handler = (ReportsNode)child.getUserObject();
          handler.getReports().execute();
        }else if (child.getUserObject() instanceof GroupNode){
          GroupNode handler = (GroupNode)child.getUserObject();
          handler.getGroup().execute();
        }
      }
    }
    children = this.filesNode.children();
    if (children != null){
      while(children.hasMoreElements()){
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        if (child.getUserObject() instanceof EntityHandler){
          ((EntityHandler)child.getUserObject()).getNode().execute();
        }else if (child.getUserObject() instanceof ConstraintNode){
          ConstraintNode entry = (ConstraintNode)child.getUserObject();
          entry.getItem().execute();
        }
      }
    }
    
    if ((this.sectionNode != null) && (this.sectionNode.getUserObject() instanceof EntryNode)){
      ((EntryNode)sectionNode.getUserObject()).getEntry().execute();
    }
    
    if (this.codeSyncIgnored != null)
      this.codeSyncIgnored.execute();
  }

  /**
   * False when no category is attached. In VCS mode it searches for a highlighted handler;
   * otherwise any attached category counts as a change.
   */
  public boolean hasChanges(boolean isVCS){
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
    if (root.isLeaf())
      return false;

    if (isVCS)
      return this.hasModifiedUnder(root);

    return true;
  }

  /**
   * Checks all direct children for a highlighted handler before descending into any of them. For
   * example, a highlighted grandchild is found only after every child of the parent was checked.
   */
  private boolean hasModifiedUnder(DefaultMutableTreeNode parent){
    if (parent == null)
      return false;

    int childCount = parent.getChildCount();
    for(int i = 0; i < childCount; i++){
      TreeNode child = parent.getChildAt(i);
      if (child instanceof DefaultMutableTreeNode){
        Object userObject = ((DefaultMutableTreeNode)child).getUserObject();
        if (userObject instanceof NodeHandler){
          NodeHandler handler = (NodeHandler)userObject;
          if (handler.isHighlighted()){
            return true;
          }
        }
      }
    }

    for(int i = 0; i < childCount; i++){
      TreeNode child = parent.getChildAt(i);
      if (child instanceof DefaultMutableTreeNode){
        if (hasModifiedUnder((DefaultMutableTreeNode)child))
          return true;
      }
    }

    return false;
  }

}
