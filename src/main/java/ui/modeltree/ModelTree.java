/*
 * Swing tree that shows a project's content under a hidden root, with single selection and
 * checkbox cells, and rebuilds its model whenever the root or the filter text changes. reloadRoot
 * builds a fresh model, applies the wildcard filter by pruning from the root node and expanding
 * every row, and can ask a server-backed project to load once. Selection calls are forwarded to
 * the controller created in the constructor. For diagrams, childrenOf and findOwnerNode decide
 * which accepted diagram elements appear under which owner.
 */
package ui.modeltree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

import app.icons.MenuIcons;
import app.teamwork2.ProjectLoader;
import app.project.Project2;
import app.usecase.ElementInfo;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.NameUtil;
import ui.diagram.AssociationElement;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shape.ModelItemAdapter;

public class ModelTree extends JTree
{
  public static final String CAN_APPLY_KEY = "canApply";
  /**
   * Project last passed to reloadRoot; setFilterText rebuilds from it, so a root must be set
   * first.
   */
  Project2 rootElement;
  /**
   * Null means no filtering; setFilterText turns blank text into null.
   */
  private String filterText;
  final ModelTreeController controller;

  public ModelTree(boolean lazy, Runnable callback)
  {
    controller = new TreeNodeLoaderImpl(this, this, lazy, callback);

    setEditable(false);

    // Hide the root but show its handles.
    setRootVisible(false);
    setShowsRootHandles(true);
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    // Row height follows the height of the default menu icon.
    setRowHeight(MenuIcons.DEFAULT_ICON.getIconHeight());

    // Configure checkbox editor.
    setEditable(true);
    // Renderer and editor are separate instances of the same checkbox class.
    TreeCellRenderer render = new TreeCheckBoxEditorImpl(this);
    TreeCellEditor edit = new TreeCheckBoxEditorImpl(this);
    setCellRenderer(render);
    setCellEditor(edit);
  }

  protected boolean acceptsProxy(ModelElement4 element)
  {
    return true;
  }

  protected boolean acceptsEntry(Project2 pa, ElementInfo ei)
  {
    return true;
  }
  
  public void setFilterText(String text)
  {
    // Normalize text.
    if (text != null && text.trim().equals("")) text = null;
    // Null-safe comparison, so repeating the current text causes no rebuild.
    boolean differentText = filterText == null ? text != null : !filterText.equals(text);

    // Change filter.
    if (differentText)
    {
      filterText = text;
      setRoot(rootElement);
    }
  }

  public void setRootFiltered(Project2 root, String filter)
  {
    setRootWithFilter(root, ServerCallMode.LOCAL_ONLY, filter);
  }

  public void setRootWithFilter(Project2 root, ServerCallMode serverCallMode, String filter)
  {
    filterText = filter;
    reloadRoot(root, serverCallMode);
  }

  public void setRoot(Project2 root)
  {
    reloadRoot(root, ServerCallMode.LOCAL_ONLY);
  }

  public void reloadRoot(Project2 root, ServerCallMode serverCallMode)
  {
    // Create the user model tree using lazy refs.
    rootElement = root;
    TreeModel m = new DefaultTreeModel(new ProjectChildrenNode(this, root));
    setModel(m);
    applyFilter();

    // Load all remote children.
    if (ServerCallMode.TRY_CALL_SERVER_ONCE == serverCallMode)
    {
      // A server-backed project that is not yet loaded triggers the listener first, and loading
      // runs only if the project reports itself loaded afterwards.
      Project2 pa = rootElement;
      if (pa.isServerBacked())
      {
        if (!pa.isLoaded()) CallbackRegistry.notifyListener();
        if (pa.isLoaded())
        {
          ProjectLoader loader = new ProjectLoader(new TreeModelListenerAdapter(this));
          loader.load(pa);
        }
      }
    }
  }

  private void applyFilter()
  {
    // Check filter.
    if (filterText != null)
    {
      Pattern pattern = toFilterPattern(filterText);
      ProjectChildrenNode pcn = (ProjectChildrenNode) getModel().getRoot();
      pcn.applyFilter(pattern);

      // Expand all paths.
      if (filterText != null && filterText.trim().length() > 0)
      {
        // getRowCount grows as rows expand, so the loop also reaches rows revealed by earlier
        // expansions and opens the whole pruned tree.
        for (int n = 0; n < getRowCount(); n++)
        {
          expandRow(n);
        }
      }
    }
  }

  private Pattern toFilterPattern(String filter)
  {
    return buildPattern(filter, false);
  }

  /**
   * Turns wildcard text into a regex: ? matches one character, * any run, and the pattern is
   * anchored at the start unless the text begins with *. Example: "Ord*" becomes (?s)^Ord.* and
   * "*er" becomes (?s)er, which find then locates anywhere in a name. Case is ignored unless
   * caseSensitive is set.
   */
  private Pattern buildPattern(String filter, boolean caseSensitive)
  {
    // Quote metacharacters.
    filter = filter.replaceAll("[\\\\]", "\\\\\\\\");
    filter = filter.replaceAll("[\\$]", "\\\\\\$");
    filter = filter.replaceAll("[\\|]", "\\\\\\|");
    filter = filter.replaceAll("[\\^]", "\\\\\\^");
    // The anchor is added only after carets are escaped, so only the user's carets are quoted.
    if (!filter.startsWith("*"))
    {
      StringBuffer b = new StringBuffer();
      b.append("^").append(filter);
      filter = b.toString();
    }
    else
    {
      filter = filter.substring(1);
    }

    // Translate wildcards.
    filter = filter.replaceAll("[\\{]", "\\\\{");
    filter = filter.replaceAll("[\\+]", "\\\\+");
    filter = filter.replaceAll("[\\.]", "\\\\.");
    filter = filter.replaceAll("[\\(]", "\\\\(");
    filter = filter.replaceAll("[\\)]", "\\\\)");
    filter = filter.replaceAll("[\\[]", "\\\\[");
    // Runs after dots are escaped, so the dots produced for ? and * stay wildcards.
    filter = filter.replaceAll("[?]", ".");
    filter = filter.replaceAll("[*]", ".*");

    // Compile pattern.
    StringBuffer b = new StringBuffer();
    // (?s) lets a dot match line breaks, so wildcards also span multi-line names.
    b.append("(?s)").append(filter);
    return Pattern.compile(b.toString(), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE);
  }

  public boolean hasSelectedElements()
  {
    return controller.hasSelection();
  }

  public ModelElement3[] getSelectedElements()
  {
    return controller.getSelectedElements();
  }

  public ModelElement3 getSelectedElement()
  {
    return controller.getSelectedElement();
  }

  public void selectElement(ModelElement3 me)
  {
    controller.selectElement(me);
  }

  public void selectProxies(ModelElement4[] selected)
  {
    controller.selectProxies(selected);
  }

  public void deselectProxies(ModelElement4[] deselected)
  {
    controller.deselectProxies(deselected);
  }

  public void selectObject(Object o, boolean add, boolean expand)
  {
    controller.selectObject(o, add, expand);
  }

  public void clearSelectedElements()
  {
    controller.clearSelection();
  }

  void setFiltering(boolean filtering)
  {
    controller.setFiltering(filtering);
  }

  public boolean hasPendingChanges()
  {
    return controller.hasPendingChanges();
  }

  boolean canExpand(Diagram2 d)
  {
    // Only non-empty, expandable diagrams can be expanded.
    return (d.getElementCount() > 0 && d.isExpandable());
  }

  boolean acceptsProject(AssociationElement element)
  {
    return true;
  }

  private boolean isVisibleElement(ModelElement3 element)
  {
    return !NameUtil.isHiddenType(element.getModelType());
  }

  /**
   * An element with no model element is rejected; otherwise acceptance depends only on whether
   * NameUtil treats its model type as hidden.
   */
  boolean acceptsNode(DiagramElement node)
  {
    // Adapter items are always accepted.
    if (node instanceof ModelItemAdapter)
    {
      return true;
    }
    ModelElement3 target = node.getModelElement();
    return (target == null ? false : isVisibleElement(target));
  }

  /**
   * Maps a project, diagram or diagram element to its filterable node type; any other value gives
   * null.
   */
  FilterableTreeNode<?> createNode(Object value)
  {
    if (value instanceof Project2) return new ProjectChildrenNode(this, (Project2) value);
    if (value instanceof Diagram2) return new ProjectFilterNode(this, (Diagram2) value);
    if (value instanceof DiagramElement) return new ModelFilterNode(this, (DiagramElement) value);
    return null;
  }

  /**
   * The entry a diagram element's node stands for: its model element in the tree's project; null
   * when it has none.
   */
  ElementEntry createEntry(DiagramElement element)
  {
    ModelElement3 model = element.getModelElement();
    return model == null ? null : new ElementEntry(rootElement, model);
  }

  /**
   * Lists the accepted elements of d whose first accepted owner is expected, sorted with
   * NameComparator; with expected null it lists those whose walk reaches no accepted owner. A null
   * child iterator gives an empty array.
   */
  Object[] childrenOf(Diagram2 d, DiagramElement expected)
  {
    ArrayList v = new ArrayList();
    for (Iterator j = d.getChildren(); j != null && j.hasNext();)
    {
      DiagramElement dm = (DiagramElement) j.next();
      if (acceptsNode(dm))
      {
        // A fresh visited set for each element, so one element's walk does not block another's.
        HashSet sourceNodes = new HashSet();
        DiagramElement owner = findOwnerNode(dm, sourceNodes);
        if (owner == expected)
        {
          v.add(dm);
        }
      }
    }
    if (v.size() >= 0)
    {
      Collections.sort(v, new NameComparator(this));
    }
    return v.toArray(new Object[v.size()]);
  }

  /**
   * Follows a node to its target, and a connector to its node or else to its parent connector,
   * returning the first accepted target reached; the starting element itself is never returned. A
   * repeated element ends the walk with null, which stops cycles. Any element that is not a
   * DiagramNode is cast to Connector.
   */
  DiagramElement findOwnerNode(DiagramElement dm, HashSet visited)
  {
    if (visited.add(dm))
    {
      // Follow a node to its target, or a connector
      // to its node or its parent connector.
      if (dm instanceof DiagramNode)
      {
        DiagramElement de = ((DiagramNode) dm).getTarget();
        if (de instanceof Connector)
        {
          // A connector target is never returned; the walk continues through it.
          return findOwnerNode(de, visited);
        }
        if (de != null)
        {
          if (acceptsNode(de))
          {
            return de;
          }
          return findOwnerNode(de, visited);
        }
        return null;
      }
      Connector dl = ((Connector) dm);
      DiagramNode dn = dl.getNode();
      if (dn != null)
      {
        return findOwnerNode(dn, visited);
      }
      dl = dl.getParentConnector();
      if (dl != null)
      {
        return findOwnerNode(dl, visited);
      }
    }
    return null;
  }
}
