/*
 * Builds the commit-tree filter from the attached FilterPanel's two selections, a state or element
 * name and a model type, and installs it in the commit dialog view's handler. It also lists the
 * model types offered for selection by scanning the element set. attach must run before reset,
 * because building reads the panel, and the most recently built filter is kept for getFilter.
 */
package app.conflict;

import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TypeFilterModel
implements FilterProvider
{

  private final DiagramElementSet root;

  private final CommitDialog context;

  private FilterPanel selection;

  private TreeFilter filter = null;

  public static final String MODEL_TYPE_LABEL = "Model Type";

  public TypeFilterModel(
    CommitDialog context,
    DiagramElementSet root)
  {
    super();
    this.context = context;
    this.root = root;
  }

  public String[] getElementNames()
  {
    List types = new ArrayList();
    collectTypes(root, types);
    // Sorting by toString orders these type-name strings by their own text.
    Collections.sort(types, new ToStringComparator(this));
    return (String[]) types.toArray(new String[types.size()]);
  }

  public void attach(FilterPanel selection)
  {
    this.selection = selection;
    // Builds and stores the filter at once, so getFilter returns a value as soon as a panel is
    // attached.
    filter = buildFilter(true);
  }

  public void reset()
  {
    boolean b = true;
    context.getView().getHandler().setFilter(buildFilter(b));
  }

  private void collectTypes(DiagramElementSet root, List types)
  {
    if (root != null)
    {
      ModelElement2[] nodes = root.getNodes();
      if (nodes != null)
      {
        int length = nodes.length;
        for (int i = 0; i < length; i++)
        {
          ModelElement2 node = nodes[i];
          String type = node.getTypeNameOrDefault();
          // Only type names that pass isPlainProperty, on elements of kind 'c' or 'a', are
          // offered; duplicates are skipped before sorting.
          if (AbstractTreeView.isPlainProperty(type))
          {
            char kind = node.getKind();
            if ((kind == 'c') || (kind == 'a'))
            {
              if (!types.contains(type))
                types.add(type);
            }
          }
        }
      }
    }
  }

  static boolean isElementFilter(TreeFilter filter)
  {
    String name = filter.typeName();
    // True only for the three element-change filter names.
    return ("Created Elements" == name)
      || ("Modified Elements" == name)
      || ("Deleted Elements" == name);
  }

  public TreeFilter getFilter()
  {
    return filter;
  }

  private TreeFilter buildFilter(boolean reset)
  {
    // With reset false, the cached filter is returned unchanged.
    if (reset)
    {
      String chosen = selection.getSelectedFilter();
      TreeFilter f1 = createFilter(chosen);
      TreeFilter f2 = null;
      chosen = selection.getSelectedElementFilter();
      if (chosen != null)
      {
        f2 = new ModelTypeFilter(this, chosen);
      }
      // Two selections give an AndFilter that needs both to accept, one selection gives that
      // filter alone, and neither gives null; for example, choosing only a model type yields a
      // bare ModelTypeFilter.
      if ((f1 != null) && (f2 != null))
      {
        TreeFilter[] combo = new TreeFilter[] { f1, f2 };
        filter = new AndFilter(this, combo);
      }
      else if (f1 != null)
      {
        filter = f1;
      }
      else if (f2 != null)
      {
        filter = f2;
      }
      else
      {
        filter = null;
      }
    }
    return filter;
  }

  private TreeFilter createFilter(String name)
  {
    TreeFilter filter2 = null;
    // A null or unknown name returns null.
    if (name != null)
    {
      if (name.equals("All Update and Conflict"))
      {
        filter2 = new UpdateOrConflictFilter(this);
      }
      else if (name.equals("Update from Server"))
      {
        filter2 = new UpdateFromServerFilter(this);
      }
      else if (name.equals("Commit"))
      {
        filter2 = new CommitFilter(this);
      }
      else if (name.equals("Conflict"))
      {
        filter2 = new ConflictFilter(this);
      }
      else if (name.equals("Created Elements"))
      {
        filter2 = new CreatedElementsFilter(this);
      }
      else if (name.equals("Modified Elements"))
      {
        filter2 = new ModifiedElementsFilter(this);
      }
      else if (name.equals("Deleted Elements"))
      {
        filter2 = new DeletedElementsFilter(this);
      }
    }
    return filter2;
  }

}
