package app.dependents;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.icons.IconButton;
import app.diagram.Connector;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.project.IconProvider;
import app.dialog.BaseDialog2;
import app.filter.ElementFilter;
import app.filter.FilterField;
import app.filter.FilteredNode;
import app.i18n.LanguageManager;
import app.layout.ElementPair;
import app.layout.Figure;
import app.preview.PreviewSection;
import app.project.IconProvider;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app.altalix.IconLoader;
import app.tree.TreeItem;
import app.format.panel.ButtonBar;
import app.layout.LayoutUtils;

/**
 * Abstract modal dialog that lists a project's diagrams in a filterable tree beside a preview,
 * with an optional project picker. Subclasses supply the item nodes, matching, ordering and how
 * saved values are located.
 */
abstract class LayoutTreePanel extends BaseDialog2 {
  // Saved state per panel class, keyed by class name
  private static Hashtable stateCache = null;

  JTree tree;
  private JButton okButton;
  private Object[] initialItems;
  private boolean singleSelect;
  boolean hideUnmatched;
  private JComboBox projectCombo;

  /**
   * Filter text field
   */
  FilterField filterField;

  /**
   * Current project
   */
  Project2 model;

  /**
   * Preview box
   */
  PreviewSection preview;

  /**
   * Use this name filter for updating the tree
   */
  ElementFilter nameFilter;

  /**
   * 展开的项目
   */
  Object[] expandedItems;

  /**
   * 选定的节点
   */
  ArrayList selectedNodes;

  /**
   * If true, this class remembers the last filter setting
   */
  boolean persistFilter = false;

  private JComponent extraComponent;
  private JPanel extraPanel;

  /**
   * Synchronize the panel's state for the current project
   */
  private void syncState(Selection state) {
    // Identity check, so the listener is registered only when the project differs from the one
    // last recorded. The listener object is created once per state and reused.
    if (model != state.style) {
      state.style = model;
      if (state.kind == null) state.kind = new ModelStateListener(this);
      state.style.addProjectListener(state.kind);
    }
  }

  /**
   * Return the state for this panel's class, creating it if requested
   */
  Selection getState(boolean create) {
    // Keyed by the runtime class, so each subclass keeps its own state. Returns null when nothing
    // is cached and create is false.
    Selection state = null;
    if (stateCache != null) {
      state = (Selection)stateCache.get(getStateKey());
    }
    if (state != null) return state;
    if (!create) return null;

    if (stateCache == null) stateCache = new Hashtable(3);
    stateCache.put(getStateKey(), state = new Selection());
    return state;
  }

  private String getStateKey() {
    return this.getClass().getName();
  }

  /**
   * 保存过滤器
   */
  @Override
  protected void saveFilter() {
    super.saveFilter();
    if (persistFilter) {
      // Save the filter
      String filter = filterField.getFilterText();
      // An empty filter counts as no filter, so it clears the saved label rather than storing an
      // empty string.
      if (filter != null && filter.length() == 0) filter = null;
      if (filter != null) {
        Selection state = getState(true);
        state.label = filter;
        syncState(state);
      } else {
        // Don't set it, but clear if not needed
        Selection state = getState(false);
        if (state != null) {
          state.label = null;
          // The entry is only dropped when no project and listener remain either.
          clearStateIfEmpty(state);
        }
      }
    }
  }

  // if state holds nothing, clear it from the cache
  void clearStateIfEmpty(Selection state) {
    if (state.label == null && state.style == null && state.kind == null) {
      // The state came from getState, so stateCache is non-null here.
      stateCache.remove(getStateKey());
      if (stateCache.isEmpty()) stateCache = null;
    }
  }

  /**
   * Update the tree after a change to the model
   * 更新模型树
   */
  void refreshTree(Project2 project) {
    // A project chosen in the picker wins; without a picker the given project is used.
    Project2 selected = getSelectedProject(project);
    if (selected == null) selected = project;
    if (selected != null) {
      TreeModel treeModel = tree.getModel();
      DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
      root.removeAllChildren();
      addDiagramNodes(selected, LanguageManager.getInstance(), root);
      ((DefaultTreeModel)treeModel).nodeStructureChanged(root);
    }
  }

  /**
   * 根据模型选择项目
   */
  protected void selectProject(Project2 project) {
    if (projectCombo != null) {
      int size = projectCombo.getItemCount(), selected = -1;
      // Stops at the first match. Relation items are compared by the project they resolve to.
      for (int i=0; selected == -1 && i<size; ++i) {
        // Extract the item's object
        TreeItem item = (TreeItem)projectCombo.getItemAt(i);
        Object object = item.getUserValue();
        if (object == project) selected = i;
        else if (object instanceof Relation) {
          if (project == ((Relation)object).resolveProject(null)) selected = i;
        }
      }
      // If the project is not in the combo, the current selection is left unchanged.
      if (selected >= 0) projectCombo.setSelectedIndex(selected);
    }
  }

  /**
   * Return the currently selected project
   */
  protected Project2 getSelectedProject(Project2 project) {
    // Returns null when there is no picker, and callers fall back to their own project. The combo
    // is built from a non-empty array, so it always has a selected item.
    Project2 selected = null;
    if (projectCombo != null) {
      TreeItem item = (TreeItem)projectCombo.getSelectedItem();
      Object object = item.getUserValue();
      if (object instanceof Project2) selected = (Project2)object;
      else if (object instanceof Relation) {
        Relation link = (Relation)object;
        selected = link.resolveProject(project);
      }
    }
    return selected;
  }

  /**
   * Accessor
   */
  JTree getTree() { return tree; }

  /**
   * Show the current filter
   */
  @Override
  public void restoreFilter() {
    super.restoreFilter();
    // Saved state is applied only when no items were given through setExpandedItems.
    if (initialItems == null) {
      Selection state = getState(false);
      if (state != null) {
        String label = state.label;
        if (label != null) {
          // Filter events are off while the text is replaced, so clearing and setting it do not
          // each trigger a refresh. focusTravel holds the previous setting, which is restored in
          // finally even if setText throws.
          boolean focusTravel = filterField.isFilterEventsEnabled();
          filterField.setFilterEventsEnabled(false);
          try {
            FilterField textField = filterField;
            textField.setText(null);
            filterField.setText(label);
          }
          finally {
            filterField.setFilterEventsEnabled(focusTravel);
          }
        }
        scrollToState(state);
      }
    }
  }

  // Position to the saved location
  void scrollToState(Selection state) {
    // state.value is the value saved by setItemSelected. Diagram elements are found here directly;
    // any other value is passed to populateNodes without expanding, and the lists are thrown away.
    if (state.value != null) {
      if (state.value instanceof DiagramElement) {
        DefaultMutableTreeNode node = findNodeForObject(state.value);
        if (node != null) {
          TreePath path = new TreePath(node.getPath());
          // Expanding the parent makes the row visible, so getPathBounds has bounds to return.
          tree.expandPath(path.getParentPath());
          Rectangle location = tree.getPathBounds(path);
          // Clamping x keeps the view at the left edge while scrolling vertically. For example, a
          // row at x=40 gives a rectangle starting at 0.
          if (location.x > 0) location.x = 0;
          tree.scrollRectToVisible(location);
        }
      }
      else populateNodes(state.value, tree, new ArrayList(10),
                         new ArrayList(10), false);
    }
  }  

  /**
   * 选定节点树
   */
  void selectPaths(Object[] items) {
    // items is a node path from an earlier tree. Index 0 is the old root and is skipped. Each
    // later entry is matched among the children of the previous match, either by the identical
    // user value or by LayoutItems holding the same value.
    int size = items.length;
    ArrayList paths = new ArrayList(size);

    // Walk each object looking for its matching node
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
    paths.add(root);
    boolean found = true;
    // Stops at the first level with no match, but the part matched so far is still shown. For
    // example, three items with only the second matched give [root, match] and scroll to that
    // match.
    for (int i=1; found && i<size; ++i) {
      DefaultMutableTreeNode match = null;
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)items[i];
      TreeItem item = (TreeItem)node.getUserObject();
      Object object = item.getUserValue();
      // Walk the root's children looking for a match
      int count = root.getChildCount();
      Enumeration children = root.children();
      for (; match == null && children.hasMoreElements(); ) {
        node = (DefaultMutableTreeNode)children.nextElement();
        item = (TreeItem)node.getUserObject();
        Object value = item.getUserValue();
        if (value == object) match = node;
        else if (value instanceof LayoutItem && object instanceof LayoutItem) {
          if (((LayoutItem)value).getValue() == ((LayoutItem)object).getValue()) match = node;
        }
      }
      if (match == null) found = false;
      else {
        paths.add(match);
        root = match;
      }
    }
    
    // When only the root was collected, nothing matched, so nothing is expanded.
    if (paths.size() > 1) {
      // Expand the path of nodes and scroll it into view
      TreePath path = new TreePath(paths.toArray());
      tree.expandPath(path.getParentPath());
      tree.scrollPathToVisible(path);
    }
  }
  
  /**
   * model must be non-null, because the tree is always built from it and the picker reads its
   * relations.
   */
  protected LayoutTreePanel(boolean single, String dialogTitle, String treeLabel, char mnemonic,
                            Project2 model, boolean showProjects, boolean hideUnmatched) {
    singleSelect = single;
    this.hideUnmatched = hideUnmatched;
    this.model = model;
    setModalDialog(true);
    setDialogType(4);
    setDialogTitle(dialogTitle);
    setDialogSize(660, 440);

    // Create panel components
    LanguageManager manager = LanguageManager.getInstance();

    // Set the layout manager for this panel and add its subcomponents
    setLayout(new BorderLayout());
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    JComponent filterPanel = (JComponent)createFilterPanel(manager);
    panel.add("North", filterPanel);
    panel.add("Center", createTreePanel(model, manager, treeLabel, mnemonic));
    panel.add("South", createButtonPanel(manager));
    add(panel, "Center");
    add(createExtraPanel(), "South");

    // Add a project picker if allowed
    if (showProjects) {
      RelationSet relations = model.getRelationSet(false);
      if (relations != null) {
        Relation[] list = relations.getRelations();
        if (list != null) {
          int count = list.length;
          // The picker exists only when there is at least one relation; otherwise projectCombo
          // stays null.
          if (count > 0) {
            // Current project first, followed by its relations
            TreeItem[] items = new TreeItem[count+1];
            ImageIcon projectIcon = IconLoader.loadIcon("icons/toolbar/Project.png");  //$NON-NLS-1$
            // Labels the current project as its name followed by the translated word in
            // parentheses, with no space, e.g. "Demo(Current)".
            items[0] = new TreeItem(new StringBuffer(model.getProjectName()).append('(').
                                    append(manager.translate("Current")).append(')').toString(),
                                    projectIcon, model);
            for (int i=0; i<count; ++i) {
              Relation link = list[i];
              items[i+1] = new TreeItem(link.getName(), projectIcon, link);
            }

            // Add combo panel and put it on top of the filter panel
            JPanel comboPanel = new JPanel();
            JPanel subpanel = new JPanel();
            comboPanel.setLayout(new BorderLayout());
            subpanel.setLayout(new BorderLayout());
            JLabel comboLabel = new JLabel(manager.translate("Project: "));  //$NON-NLS-1$
            comboPanel.add(BorderLayout.WEST, subpanel);
            comboLabel.setDisplayedMnemonic('p');
            projectCombo = new JComboBox(items);
            comboLabel.setLabelFor(projectCombo);
            subpanel.add("West", comboLabel);  //$NON-NLS-1$
            subpanel.add("Center", projectCombo);  //$NON-NLS-1$
            projectCombo.addItemListener(new StyleItemListener(this, model));
            // The filter panel uses BorderLayout, so the picker sits above the filter field.
            filterPanel.add("North", comboPanel);  //$NON-NLS-1$
            comboPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
          }
        }
      }
    }

    // Deferred so the focus request runs after construction finishes.
    SwingUtilities.invokeLater(new FocusRequester(this));
  }

  private Component createExtraPanel() {
    extraPanel = new JPanel(new BorderLayout());
    return extraPanel;
  }
  
  /**
   * Replaces any earlier component; null leaves the area empty.
   */
  public void setExtraComponent(JComponent component) {
    extraPanel.removeAll();
    extraComponent = component;
    if (extraComponent != null) extraPanel.add(extraComponent);
  }
  
  /**
   * Create the side-by-side tree and preview panels
   */
  private Component createTreePanel(Project2 model, LanguageManager manager,
                                    String label, char mnemonic) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add("East", preview = new PreviewSection());
    panel.add("Center", createTreeView(model, manager, label, mnemonic));
    return panel;
  }

  /**
   * Create the text field to carry the search filter
   */
  private Component createFilterPanel(LanguageManager manager) {
    // Create the search panel
    JPanel search = new JPanel();
    search.setLayout(new BorderLayout());
    search.add("Center", filterField = new FilterField());
    filterField.addFocusListener(new FocusHandler(this));

    // Add a clear button at the end for erasing the filter text
    IconButton eraser = new IconButton(IconLoader.loadIcon("icons/JALTATOR/toolbar/EraserSmall.png"));  //$NON-NLS-1$
    search.add("East", LayoutUtils.wrapWithBorder(eraser, 0, 2, 0, 0));
    eraser.addActionListener(new ClearSearchListener(this));
    eraser.setToolTipText(manager.translate("Clear Filter"));  //$NON-NLS-1$
    search.setBorder(BorderFactory.createEmptyBorder(2, 0, 4, 0));
    filterField.addPropertyChangeListener("filter", new ModelChangeListener(this));
    return search;
  }

  /**
   * Expands node itself, the parent, when any direct child carries a match. The recursion still
   * visits every descendant.
   */
  private void expandMatching(DefaultMutableTreeNode node) {
    // Expand nodes containing a matching user object
    int size = node.getChildCount();
    Enumeration children = node.children();
    for (; children.hasMoreElements(); ) {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
      Object userItem = child.getUserObject();
      if (userItem instanceof FilteredNode) {
        FilteredNode item = (FilteredNode)userItem;
        if (item.getMatch() != null) {
          TreePath path = new TreePath(node.getPath());
          if (!tree.isExpanded(path)) tree.expandPath(path);
        }
      }
      // Recursively process the node's children
      expandMatching(child);
    }
  }

  /**
   * Expand nodes with matches after a change to the filter
   */
  final void applyFilter() {
    // Expand the tree for display after applying the search filter
    String filter = filterField.getFilterText();
    // With no filter text, the tree keeps its current expansion.
    if (filter != null && filter.length() > 0) {
      expandMatching((DefaultMutableTreeNode)tree.getModel().getRoot());
    }
  }

  /**
   * Return the tree node for the specified element
   */
  DefaultMutableTreeNode findNodeForElement(Diagram2 search) {
    DefaultMutableTreeNode match = null;
    if (search != null) {
      // Find the diagram node
      Diagram3 diagram = search.getDiagramManager().getDiagramGroup(search.getDiagramType());
      DefaultMutableTreeNode node = findNodeForDiagram(diagram);

      // Walk the diagram's children looking for the element
      if (node != null) {
        int count = node.getChildCount();
        Enumeration children = node.children();
        for (; match == null && children.hasMoreElements(); ) {
          DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
          TreeItem item = (TreeItem)child.getUserObject();
          if (item.getUserValue() == search) match = child;
        }
      }
    }
    return match;
  }

  /**
   * Return the tree node for the specified diagram
   */
  DefaultMutableTreeNode findNodeForDiagram(Diagram3 diagram) {
    DefaultMutableTreeNode match = null;
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();

    // Walk the root's children looking for the node
    Enumeration children = root.children();
    for (; match == null && children.hasMoreElements(); ) {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
      TreeItem item = (TreeItem)child.getUserObject();
      if (diagram == item.getUserValue()) match = child;
    }
    return match;
  }

  /**
   * Return the tree node for the specified item pair
   */
  private DefaultMutableTreeNode findNodeForItem(ElementPair search) {
    DefaultMutableTreeNode match = null;

    // Find the parent's tree node
    ElementPair parent = search.getParent();
    DefaultMutableTreeNode node;
    // The chain is resolved upward: a top-level pair lives under its diagram group node, and any
    // other pair lives under its parent pair's node. The result is null if any ancestor is
    // missing.
    if (parent == null) node = findNodeForDiagram(search.getDiagramGroup());
    else node = findNodeForItem(parent);

    // Walk the parent's children looking for the match
    if (node != null) {
      int count = node.getChildCount();
      Enumeration children = node.children();
      for (; match == null && children.hasMoreElements(); ) {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        TreeItem item = (TreeItem)child.getUserObject();
        if (item.getUserValue() == search) match = child;
      }
    }
    return match;
  }

  /**
   * Return the tree node for the specified object
   */
  protected final DefaultMutableTreeNode findNodeForObject(Object search) {
    DefaultMutableTreeNode match = null;

    // If the object has an owning element, find its node instead
    DiagramElement element = findOwningElement(search);
    DefaultMutableTreeNode node;
    if (element == null) {
      if (search instanceof Figure) {
        Figure figure = (Figure)search;
        ElementPair item = figure.getElementPair();
        node = findNodeForItem(item);
      } else {
        DiagramElement diagramElement = (DiagramElement)search;
        Diagram2 diagram = diagramElement.getDiagram();
        node = findNodeForElement(diagram);
      }
    } else node = findNodeForObject(element);

    if (node != null) {
      // Walk the parent's children looking for the match
      int count = node.getChildCount();
      Enumeration children = node.children();
      for (; match == null && children.hasMoreElements(); ) {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        TreeItem item = (TreeItem)child.getUserObject();
        Object object = item.getUserValue();
        // Children are matched by the identity of the value wrapped in their LayoutItem.
        if (object instanceof LayoutItem) {
          LayoutItem layout = (LayoutItem)object;
          if (layout.getValue() == search) match = child;
        }
      }
    }
    return match;
  }

  /**
   * Return the owner of the specified object, if any
   */
  private DiagramElement findOwningElement(Object search) {
    DiagramElement element = null;
    // A connector takes the owner of its source node, otherwise of its parent connector. The
    // result is null when it has neither.
    if (search instanceof DiagramNode) element = ((DiagramNode)search).getParentElement();
    else if (search instanceof Connector) {
      Connector edge = (Connector)search;
      DiagramNode source = edge.getSourceNode();
      Connector graphic = edge.getParentConnector();
      if (source != null) element = findOwningElement(source);
      else if (graphic != null) element = findOwningElement(graphic);
    }
    return element;
  }

  /**
   * Set the array of items to be auto-expanded
   */
  protected final void setExpandedItems(Object[] items) {
    // Must be set before addNotify to take effect. A non-null value also stops restoreFilter from
    // applying saved state.
    initialItems = items;
  }

  /**
   * Save a list of the expanded items
   */
  final void saveExpandedItems() {
    // Only rows currently shown are examined. expandedItems keeps its old value when no row is
    // expanded.
    int rows = tree.getRowCount();
    ArrayList selected = new ArrayList(rows/2);
    TreePath path;
    DefaultMutableTreeNode node;
    TreeItem item;
    for (int i=0; i<rows; ++i) {
      path = tree.getPathForRow(i);
      if (tree.isExpanded(path)) {
        node = (DefaultMutableTreeNode)path.getLastPathComponent();
        item = (TreeItem)node.getUserObject();
        selected.add(item.getUserValue());
      }
    }
    if (selected.size() > 0) expandedItems = selected.toArray();
  }

  /**
   * Expand the initial items, and sort the node list
   */
  @Override
  public void addNotify() {
    super.addNotify();
    // Runs after super.addNotify, once the tree is in a displayable hierarchy, so scrolling has an
    // effect.
    expandInitialItems();
  }

  private void expandInitialItems() {
    // Select the specified items, if any
    if (initialItems != null) {
      int itemCount = initialItems.length;
      if (itemCount > 0) {
        // Put selected items in this array
        selectedNodes = new ArrayList(itemCount);

        // Collect the tree paths for each item
        ArrayList paths = new ArrayList(10);
        for (int i=0; i<itemCount; ++i) {
          populateNodes(initialItems[i], tree, paths, selectedNodes, true);
        }
        // The path that comes first after sorting with RowComparator is the one scrolled into
        // view.
        if (paths.size() > 1) Collections.sort(paths, new RowComparator(this));

        // Scroll first selected item into view
        if (!paths.isEmpty()) tree.scrollPathToVisible((TreePath)paths.get(0));
      }
    }
  }

  /**
   * Populate the list of nodes
   */
  protected abstract void populateNodes(Object item, JTree tree, ArrayList paths,
                                        ArrayList selectedNodes, boolean expand);

  /**
   * Create the OK and Cancel buttons panel
   */
  private Component createButtonPanel(LanguageManager manager) {
    JPanel panel = new JPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    okButton = new JButton(manager.translate("OK"));
    okButton.setMnemonic('o');
    okButton.addActionListener(new ResetModeAction(this));
    registerOkButton(okButton);

    JButton cancelButton = new JButton(manager.translate("Cancel"));
    cancelButton.setMnemonic('c');
    cancelButton.addActionListener(new ApplyModeAction(this));
    registerCancelButton(cancelButton);

    // Add the buttons to the panel
    panel.add(okButton);
    panel.add(cancelButton);

    ButtonBar buttonPanel = new ButtonBar();
    buttonPanel.setButtons(new JComponent[] { okButton, cancelButton });
    buttonPanel.setButtonWidth(75);
    return panel;
  }

  /**
   * 创建树形试图
   */
  private Component createTreeView(Project2 model, LanguageManager manager,
                                   String label, char mnemonic) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    JLabel labelLabel = new JLabel(label);
    panel.add("North", labelLabel);
    labelLabel.setDisplayedMnemonic(mnemonic);

    // Create the tree
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(new TreeItem(null));
    addDiagramNodes(model, manager, root);
    tree = new JTree(root);
    tree.setRootVisible(false);
    tree.setEditable(true);
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(new ItemCellRenderer(this));
    tree.setCellEditor(new ItemCellEditor(this));
    labelLabel.setLabelFor(tree);
    panel.add("Center", new JScrollPane(tree));
    tree.setRowHeight(-1);  // non-positive height lets the renderer size each row
    tree.getSelectionModel().addTreeSelectionListener(new SelectionListener(this));
    tree.addKeyListener(new SpaceToggleListener(this));
    return panel;
  }

  private void addDiagramNodes(Project2 model, LanguageManager manager, DefaultMutableTreeNode root) {
    // Start by adding folder nodes for each diagram type
    IconProvider namer = IconProvider.getInstance();
    IconProvider icons = IconProvider.getInstance();
    Diagram3 diagram;
    Iterator diagrams = model.getDiagramStore().getGroups();
    String type;
    for (; diagrams.hasNext(); ) {
      diagram = (Diagram3)diagrams.next();
      // The group label shows the number of diagrams left after filtering; each rejected diagram
      // lowers size. For example, 5 diagrams with 2 rejected give "Type (3)".
      int size = diagram.getDiagramCount();
      if (size > 0) {
        // If a filter is active, count only diagrams that contain matching items
        if (nameFilter != null) {
          Iterator children = diagram.diagramIterator();
          for (; children.hasNext(); ) {
            Diagram2 child = (Diagram2)children.next();
            // With hideUnmatched, a container diagram needs a pair that has a matching descendant.
            // Other diagrams need a top-level node with a matching name, or any element that
            // passes matchesFilter.
            if (hideUnmatched && child instanceof ContainerGraphic) {
              ElementPair item = ((ContainerGraphic)child).getElementPair(false);
              if (item == null || !hasMatchingDescendant(item)) --size;
            } else {
              boolean matches = false;
              Iterator graphics = child.elementIterator();
              if (graphics != null) {
                for (; !matches && graphics.hasNext(); ) {
                  DiagramElement graphic = (DiagramElement)graphics.next();
                  if (graphic instanceof DiagramNode) {
                    DiagramNode node = (DiagramNode)graphic;
                    // Only nodes without a parent element are tested by name; nested nodes count
                    // only through matchesFilter.
                    if (node.getParentElement() == null) matches = isVisibleName(graphic);
                  }
                  if (!matches) matches = matchesFilter(graphic);
                }
              }
              if (!matches) --size;
            }
          }
        } else {
          Iterator children = diagram.diagramIterator();
          for (; children.hasNext(); ) {
            Diagram2 child = (Diagram2)children.next();
            // Without a name filter, containers follow the same rule, and other diagrams are
            // dropped only when excluded.
            if (hideUnmatched && child instanceof ContainerGraphic) {
              ElementPair item = ((ContainerGraphic)child).getElementPair(false);
              if (item == null || !hasMatchingDescendant(item)) --size;
            } else if (child.isExcluded()) --size;
          }
        }
      }
      if (size > 0) {
        type = diagram.getType();
        // Groups of these two types are never listed, whatever their count.
        if (("UseCaseDescriptionDiagram".equals(type) || "GridDiagram".equals(type)) == false) { //$NON-NLS-1$ //$NON-NLS-2$
          // Description and grid diagrams are not listed
          DefaultMutableTreeNode node = new GroupNode(this);
          root.add(node);
          TreeItem item = new TreeItem(new StringBuffer(manager.translate(namer.getTypeName(type))).
                                       append(" (").append(size).append(')').toString(),
                                       icons.getDiagramIcon(type, false), diagram);
          node.setUserObject(item);
          item.setExpandedIcon(icons.getDiagramIcon(type, false));
        }
      }
    }
  }

  /**
   * Check if there is a visible name in any descendants
   */
  boolean hasMatchingDescendant(ElementPair item) {
    // Walk the children checking their names
    Iterator children = item.figureIterator();
    // Figures are checked before child pairs, and the search stops at the first match. A pair with
    // neither gives false.
    boolean matchFound = false;
    for (; !matchFound && children.hasNext(); ) {
      Figure child = (Figure)children.next();
      if (isVisibleName(child) || matchesFilter(child)) matchFound = true;
    }
    if (!matchFound) {
      children = item.childIterator();
      for (; !matchFound && children.hasNext(); ) {
        ElementPair sibling = (ElementPair)children.next();
        if (hasMatchingDescendant(sibling)) matchFound = true;
      }
    }
    return matchFound;
  }

  protected final boolean matchesFilter(DiagramElement element) {
    // With no filter text every element matches. With text, an element matches only through a
    // child, so a childless element never matches.
    boolean match = true;
    String filter = filterField.getFilterText();
    if (filter != null && filter.length() != 0) {
      // Return true if any of the children have matching names
      match = matchesAnyChild(element);
    }
    return match;
  }

  protected boolean matchesAnyChild(DiagramElement element) {
    Iterator children = element.childIterator();
    boolean match = false;
    if (children != null) {
      for (; !match && children.hasNext(); ) {
        DiagramElement child = (DiagramElement)children.next();
        // matchesFilter and matchesAnyChild call each other, so the whole subtree is walked until
        // a child with a matching name is found.
        if (isVisibleName(child)) match = true;
        else match = matchesFilter(child);
      }
    }
    return match;
  }

  protected final boolean isVisibleName(DiagramElement element) {
    // No name filter matches all items
    boolean match = true;
    if (nameFilter != null) {
      String elementName = ElementTreeModel.getDisplayName(element);
      // A missing name is matched as an empty string, so the filter never receives null.
      if (elementName == null) elementName = "";
      match = nameFilter.matches(elementName);
    }
    return match;
  }

  /**
   * Sort and add in the item(s)
   */
  protected void sortAndAddItems(ArrayList items, DefaultMutableTreeNode node) {
    // Sorting is skipped for zero or one item.
    if (items.size() > 1) Collections.sort(items, new NodeComparator(this));
    addItemNodes(items, node);
  }

  /**
   * Add the tree node and its children
   */
  protected void addItemNode(ElementPair item, DefaultMutableTreeNode parent) {
    IconProvider icons = IconProvider.getInstance();
    // Child pairs are added before figures. Only matching figures without a parent element get a
    // node, built by createItemNode.
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TreeItem(item.getElement().getName(), icons.getIcon(item.getElement().getModelType()), item));
    parent.add(node);

    // Walk the item's child items
    Iterator children = item.childIterator();
    for (; children.hasNext(); ) addItemNode((ElementPair)children.next(), node);

    // Add the matching figures that have no parent element
    children = item.figureIterator();
    for (; children.hasNext(); ) {
      Figure child = (Figure)children.next();
      if (isVisibleName(child) || matchesFilter(child)) {
        if (child.getParent() == null) createItemNode(node, icons, child);
      }
    }
  }
  
  protected final ElementFilter getNameFilter() { return nameFilter; }

  // maintains multiple selection, if any
  void setItemSelected(LayoutItem item, boolean selected, DefaultMutableTreeNode node) {
    // The item's expanded flag holds its selected state.
    item.setExpanded(selected);
    if (selected) {
      // The first selection only creates the list. Later, when singleSelect is true, earlier
      // nodes are unflagged and repainted before the new node is added.
      if (selectedNodes == null) selectedNodes = new ArrayList(10);
      else if (singleSelect) {
        // We can safely remove them
        for (Iterator iter = selectedNodes.iterator(); iter.hasNext(); ) {
          DefaultMutableTreeNode previous = (DefaultMutableTreeNode)iter.next();
          iter.remove();
          ((LayoutItem)((TreeItem)previous.getUserObject()).getUserValue()).setExpanded(false);
          ((DefaultTreeModel)tree.getModel()).nodeChanged(previous);
        }
      }
      selectedNodes.add(node);

      // 记住保存的状态
      Selection state = getState(true);
      // The wrapped value is stored rather than the node, so scrollToState can find it after the
      // tree is rebuilt.
      state.value = ((LayoutItem)((TreeItem)node.getUserObject()).getUserValue()).getValue();
      syncState(state);
    } else {
      // Deselect: drop the node from the selection
      if (selectedNodes.size() == 1) selectedNodes = null;
      else selectedNodes.remove(node);
    }
  }

  /**
   * Add the nodes in sorted order
   */
  protected void addItemNodes(ArrayList items, DefaultMutableTreeNode parent) {
    IconProvider icons = IconProvider.getInstance();
    for (Iterator iter = items.iterator(); iter.hasNext();) {
      Object item = iter.next();
      createItemNode(parent, icons, item);
    } 
  }

  protected abstract boolean matchesItem(Object object);

  protected abstract int compareItems(Object one, Object two);

  protected abstract void createItemNode(DefaultMutableTreeNode parent, IconProvider icons,
                                         Object item);

  protected final ArrayList getSelectedNodes() { return selectedNodes; }
}
