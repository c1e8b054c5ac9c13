/*
 * Flattens an array of QualityNode roots into table rows: each root becomes a RootRow, followed by
 * one ProblemRow per child when the root is expanded. Roots are set with setRoots, and rows are
 * recomputed only by rebuildRows, which sortByColumn also calls. Cell reads, edits and editability
 * for the name and problem columns are delegated to the row at the given index, while the
 * suggestion column is never editable here. Subclasses supply the three column indices.
 */
package app.quality;

import app.i18n.LanguageManager;
import app.table.BaseTableModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public abstract class QualityTableModel extends BaseTableModel
{
  /*
    Only the name and problem columns are editable.
   */

  public boolean isEditableColumn( int column)
  {
    return (column == getNameColumn()) ||
         (column == getProblemColumn());
  }

  public abstract int getNameColumn();

  public abstract int getProblemColumn();

  public abstract int getSuggestionColumn();

//---------------------------------------------

  public final QualityRow[] getRows()
  {
    // Returns the live array, which is null when there are no rows.
    return m_rows;
  }

  /**
   * Apply the sort direction to a compare() result.
   * [controlled by base-class]
   */
  protected final int applySortDirection( int compare)
  {
    // handle direction
    if ((compare != 0) && ! isAscending())
    {
      // Example: a compare result of 3 becomes -3 when descending, while 0 stays 0 in either
      // direction.
      compare = -compare;
    }

    // return result
    return compare;
  }

  public final void rebuildRows()
  {
    ArrayList rows = new ArrayList( 200);

    QualityNode roots[] = m_roots;

    if (roots != null)
    {
      // sort ?
      int rCount = roots.length;

      // A single root needs no sorting; sorting also needs a sort column of 0 or more and a
      // non-null comparator.
      if (rCount > 1)
      {
        int column = getSortColumn();

        if (column >= 0)
        {
          // create sorter
          Comparator comparator = createComparator( column);

          if (comparator != null)
          {
            // create copy
            QualityNode nodes[] = new QualityNode[ rCount];
            // Sorts a copy, so m_roots keeps its original order and only the row order changes.
            System.arraycopy( roots, 0, nodes, 0, rCount);

            // sort copy
            Arrays.sort( nodes, comparator);

            // replace
            roots = nodes;
          }
        }
      }

      // add a row per root, plus its children when expanded
      for (int i = 0; i < rCount; i++)
      {
        QualityNode node = roots[ i];

        // add
        RootRow cat = new RootRow( this, node);
        rows.add( cat);

        if (node.isExpanded())
        {
          // append properties
          NamedItem children[] = node.getChildren();

          if (children != null)
          {
            for (int j = 0, n = children.length; j < n; j++)
            {
              // Each child row is given its parent RootRow, and problem rows directly follow their
              // root in the flat list.
              rows.add(new ProblemRow( cat, children[j]));
            }
          }
        }
      }
    }

    int count = rows.size();

    if (count > 0)
    {
      // replace
      m_rows = ( QualityRow[] )rows.toArray(new QualityRow[ count]);
    } else
    {
      // An empty result is stored as null, not as an empty array; the cell methods below check for
      // null.
      m_rows = null;
    }

    // force refresh
    fireTableDataChanged();
  }

  /**
   * Creates the comparator used to sort the roots.
   * If returns null then display root-nodes in original order.
   */
  protected Comparator createComparator(int column)
  {
    Comparator sorter = null;

    // select command
    if (column == getNameColumn())
    {
      sorter = new ScoreComparator( this);
    } else
    if (column == getProblemColumn())
    {
      sorter = new NameComparator( this);
    }

    return sorter;
  }

  /**
   * Only the suggestion column declares a class (String).
   */
  public final Class getColumnClass( int column)
  {
    Class c = null;

    if (column == getSuggestionColumn())
    {
      c = String.class;
    }

    return c;
  }

  /**
   * Provide title for a table column.
   */
  public String getColumnName(int column)
  {
    // Any column other than the three known ones gets a null title.
    String result = null;

    if(column == getNameColumn())
    {
      result = LanguageManager.getInstance().translate( "Name");
    }
    else
    if(column == getProblemColumn())
    {
      result = LanguageManager.getInstance().translate("Problem");
    }
    else
    if(column == getSuggestionColumn())
    {
      result = LanguageManager.getInstance().translate("Suggestion");
    }

    return result;
  }

  public final boolean isCellEditable( int nRow, int nCol)
  {
    boolean editable = false;

    // With no rows every cell is read-only; otherwise the row decides for the name and problem
    // columns, and all other columns stay false.
    if (m_rows != null)
    {
      // match
      QualityRow row = m_rows[ nRow];

      // ask row
      if(nCol == getNameColumn())
      {
        editable = row.isNameEditable();
      }
      else
      if(nCol == getProblemColumn())
      {
        editable = row.isProblemEditable();
      }
    }

    return editable;
  }

  public final void setValueAt( Object data, int mRowIndex, int mColIndex)
  {
    // Edits to columns other than name and problem are ignored.
    if (m_rows != null)
    {
      // match
      QualityRow row = m_rows[ mRowIndex];

      // ask row
      if(mColIndex == getNameColumn())
      {
        row.setName( data);
      }
      else
      if(mColIndex == getProblemColumn())
      {
        row.setProblem( data);
      }
    }
  }

  public final int getRowCount()
  {
    int count = 0;

    if (m_rows != null)
    {
      count = m_rows.length;
    }

    return count;
  }

  public Object getValueAt( int nRow, int mColIndex)
  {
    Object value = null;

    if (m_rows != null)
    {
      // match
      QualityRow row = m_rows[ nRow];

      // ask row
      if(mColIndex == getNameColumn())
      {
        value = row.getName();
      }
      else
      if(mColIndex == getProblemColumn())
      {
        value = row.getProblem();
      }
      else
      if (mColIndex == getSuggestionColumn())
      {
        value = row.getSuggestion();
      }
    }

    return value;
  }

  //-------------------------------------------------

  private QualityNode m_roots[] = null;
  private QualityRow m_rows[] = null;

  /**
   * Overridden to rebuild the rows after sorting.
   */
  @Override
  public final void sortByColumn( int column, boolean ascending)
  {
    // The base call runs before rebuildRows, which reads getSortColumn and isAscending when it
    // sorts.
    super.sortByColumn( column, ascending);

    // refresh states
    rebuildRows();
  }

  //-----------------------------

  public final QualityNode[] getRoots()
  {
    return m_roots;
  }

  public final void setRoots(QualityNode roots[])
  {
    // Stores the array as given without rebuilding; call rebuildRows afterwards to show the new
    // roots.
    m_roots = roots;
  }

}
