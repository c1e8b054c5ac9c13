/*
 * Keeps the QualityPanel's item table and its extra roots in step when an element's quality score
 * changes. For any score other than -2, the first item whose glossary term has the element's id is
 * unchecked and removed from the item list. If no extra root already refers to that id,
 * suggestions are detected again. When the new score is then below 100, a root for the term is
 * appended to the extra roots and the table is refreshed.
 */
package app.quality;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.glossary.GlossaryTerm;
import app.model.ModelElement3;

class QualityChangeListener implements PropertyChangeListener
{
  final QualityPanel owner;

  QualityChangeListener(QualityPanel outerThis)
  {
    owner = outerThis;
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    String prop = evt.getPropertyName();

    if ("qualityScore".equals(prop))
    {
      // The event source must be a ModelElement3; any other source throws ClassCastException.
      ModelElement3 element = ( ModelElement3 )evt.getSource();

      if (element.getModelPropertyAsInt("qualityScore") != -2)
      {
        // in table?
        ItemTableModel model = ( ItemTableModel )owner.itemTable.getModel();
        QualityItem items[] = model.getItems();

        if (items != null)
        {
          int count = items.length;
          boolean remove = false;
          String id = element.getId();

          // The remove flag stops the loop after the first match, so any later items with the same
          // id stay in place.
          for (int i = 0; ! remove && (i < count); i++)
          {
            QualityItem node = items[i];

            GlossaryTerm source = node.getGlossaryTerm();

            if ((source != null) && id.equals(source.getId()))
            {
              // update item
              node.setChecked(false);
              remove = true;

              // drop the item from the table
              if (count == 1)
              {
                // Removing the only item leaves a null list rather than an empty array.
                items = null;
              } else
              {
                // Example: with 4 items and a match at i = 1, item 0 and items 2 and 3 are copied
                // into a 3-slot array, closing the gap.
                QualityItem temp[] = new QualityItem[ count - 1];
                System.arraycopy(items, 0, temp, 0, i);
                System.arraycopy(items, i + 1, temp, i, count - i - 1);
                items = temp;
              }

              QualityPanel.updateItems(owner, model, items);

              // find root thru extra array too
              boolean found = false;

              if (owner.extraRoots != null)
              {
                int n = owner.extraRoots.length;

                for (int j = 0; ! found && (j < n); j++)
                {
                  GlossaryTerm rootSource = owner.extraRoots[j].getGlossaryTerm();

                  if ((rootSource != null) && id.equals(rootSource.getId()))
                  {
                    found = true;
                  }
                }
              }

              // not found?
              if (! found)
              {
                // refresh
                new QualityService(owner.getProject()).detectSuggestions(element);

                // Read after detectSuggestions so that the test below uses the freshly computed
                // score.
                int score = element.getModelPropertyAsInt("qualityScore");

                // create
                if (score < 100)
                {
                  // append
                  QualityNode root = QualityPanel.createRoot(owner, source, score);

                  // A null or empty array is replaced by a one-element array holding the new root.
                  if ((owner.extraRoots != null) && (owner.extraRoots.length != 0))
                  {
                    // resize
                    int n = owner.extraRoots.length;
                    QualityNode copy[] = new QualityNode[ n + 1];

                    // copy
                    System.arraycopy(owner.extraRoots, 0, copy, 0, n);
                    copy[n] = root;

                    // apply
                    owner.extraRoots = copy;
                  } else
                  {
                    // create
                    owner.extraRoots = new QualityNode[] { root };
                  }

                  // refresh
                  owner.refreshTable();
                }
              }
            }
          }
        }
      }
    }
  }
}
