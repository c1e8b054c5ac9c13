/*
 * Runs a wildcard text search over the rows of a list and selects every matching row. Subclasses
 * supply the list, the row count and the element behind each row. A SearchBar supplies the search
 * field, the result panel, the not-found label and the columns to test. search shows the result
 * panel only while there is text, selects the matches or reports why nothing matched, and then
 * lays out the panel again.
 */
package app.search;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog5.AppUtil;
import app2.filter.SearchField;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

/**
 * Shared search logic that selects the matching rows of a list.
 */
public abstract class SearchHighlighter implements SearchHost
{
   public abstract JList getList();
   public abstract int getRowCount();
   public abstract ModelElement3 getRowObject(int indexInModel);

   public final void search(SearchBar viewer)
   {
      SearchField searchField = viewer.getSearchField();
      JPanel panel = viewer.getPanel();
      JLabel notFoundLabel = viewer.getNotFoundLabel();
      JList list = getList();
      
      String searchText = searchField.getTextField().getText();
      
      // Show search panel if necessary
      if (searchText == null || searchText.length() == 0)
      {
         // Empty text hides the panel, and the code below then clears the list selection.
         panel.setVisible(false);
      }
      else
      {
         panel.setVisible(true);
         // Revalidation of the parent is queued on the event thread so the newly visible panel
         // gets space.
         SwingUtilities.invokeLater(new RevalidateHighlightTask(this, panel));
      }

      // Now do search
      SearchColumn[] searchColumns = viewer.getSelectedColumns();
      int numSearchColumns = searchColumns.length;
      if (searchText != null && searchText.length() > 0 && numSearchColumns > 0)
      {
         AppUtil appUtil = AppUtil.getInstance();
         Pattern pattern = appUtil.compileWildcard(searchText);
         // find matching lines
         Collection matchingIndices = new ArrayList();
         Integer firstMatchColumn = null;
         int numElements = getRowCount();
         for (int i = 0; i < numElements; i++)
         {
            ModelElement3 modelElem = getRowObject(i);

            for (int k = 0; k < numSearchColumns; k++)
            {
               // Each column gets the compiled pattern, the raw text, the element and its row
               // index, and decides the match itself.
               if (searchColumns[k].matches(pattern, searchText, modelElem, i))
               {
                  // found match - now store selected row index
                  Integer columnIndex = searchColumns[k].getColumnIndex();
                  if (columnIndex != null)
                  {
                     // update first match column
                     if (firstMatchColumn == null)
                     {
                        firstMatchColumn = columnIndex;
                     }
                     else
                     {
                        // firstMatchColumn keeps the smallest index among the matching columns
                        // that report one.
                        firstMatchColumn = new Integer(Math.min(firstMatchColumn.intValue(),columnIndex.intValue()));
                     }
                  }
                  matchingIndices.add(new Integer(i));
                  // The first matching column ends the check for this row, so each row is added
                  // only once.
                  break;
               }
            }
         }
         // now highlight - if any
         Iterator matchingIndicesItr = matchingIndices.iterator();
         if (matchingIndicesItr.hasNext())
         {
            // Matches in rows 1 and 3 select row 1 and scroll it into view, then add row 3 to the
            // selection.
            int rowIndex = ((Integer) matchingIndicesItr.next()).intValue();
            list.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
            if (firstMatchColumn == null)
            {
               list.scrollRectToVisible(list.getCellBounds(rowIndex, rowIndex));
            }
            else
            {
               // make matching cell visible
               list.scrollRectToVisible(list.getCellBounds(rowIndex, rowIndex));
            }

            // found match - now highlight other matching rows
            while (matchingIndicesItr.hasNext())
            {
               rowIndex = ((Integer) matchingIndicesItr.next()).intValue();
               list.getSelectionModel().addSelectionInterval(rowIndex, rowIndex);
            }
            // show that all is well
            notFoundLabel.setVisible(false);
            // adjust UI
            panel.validate();
            panel.doLayout();
            // Returning here skips the not-found handling.
            return;
         }
      }
      // not found
      list.clearSelection();

      String warning = null;
      // With no columns chosen, the message names that cause; otherwise the text had no match.
      if (numSearchColumns == 0)
      {
         warning = LanguageManager.getInstance().translate("No column is included in Search");
      }
      else
      {
         warning = LanguageManager.getInstance().translate("Search Text not found");
      }
      notFoundLabel.setText(warning);
      notFoundLabel.setVisible(true);
      // adjust UI
      panel.validate();
      panel.doLayout();
   }
}
