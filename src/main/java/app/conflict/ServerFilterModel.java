/*
 * Builds the server-side node filter from the name chosen in the attached FilterPanel and hands it
 * to the ModelTree. attach must run before reset or getFilter, because both read the panel. It
 * also supplies the array comparison that OrFilter uses for equality.
 */
package app.conflict;

import merge.NodeFilter;

public class ServerFilterModel
implements FilterProvider
{

  private final ModelTree dataSource;

  private FilterPanel selection;

  public ServerFilterModel(ModelTree dataSource)
  {
    super();
    this.dataSource = dataSource;
  }

  public void attach(FilterPanel panel)
  {
    selection = panel;
  }

  public String[] getElementNames()
  {
    return null;
  }

  public void reset()
  {
    dataSource.setFilter(getFilter());
  }

  public NodeFilter getFilter()
  {
    return createFilter(selection.getSelectedFilter());
  }

  private NodeFilter createFilter(String name)
  {
    NamedFilter filter = null;
    // A null or unknown name yields null, which reset passes to the tree unchanged.
    if (name != null)
    {
      if (name.equals("All Update and Conflict"))
      {
        filter = new AllUpdateOrConflictSetFilter(this);
      }
      else if (name.equals("Update from Server"))
      {
        filter = new UpdateFromServerSetFilter(this);
      }
      else if (name.equals("Commit"))
      {
        filter = new CommitSetFilter(this);
      }
      else if (name.equals("Conflict"))
      {
        filter = new ConflictSetFilter(this);
      }
      else if (name.equals("Created Elements"))
      {
        filter = new CreatedSetFilter(this);
      }
      else if (name.equals("Modified Elements"))
      {
        filter = new ModifiedSetFilter(this);
      }
      else if (name.equals("Deleted Elements"))
      {
        filter = new DeletedSetFilter(this);
      }
    }
    return filter;
  }

  boolean sameArrays(
    Object[] a,
    Object[] b)
  {
    // Arrays are the same when both are null, or when they have equal length and pairwise equal
    // elements; one null side gives false, for example null against an empty array.
    if ((a != null) && (b != null))
    {
      int acl = a.length;
      if (b.length == acl)
      {
        for (int i = 0; i < acl; i++)
        {
          Object aa = a[i];
          Object bb = b[i];
          if (!sameValue(aa, bb))
            return false;
        }
        return true;
      }
    }
    else if ((a == null) && (b == null))
    {
      return true;
    }
    return false;
  }

  private boolean sameValue(
    Object a,
    Object b)
  {
    // Null matches only null; otherwise the element's equals decides.
    if (a == null)
    {
      return b == null;
    }
    return a.equals(b);
  }

}
