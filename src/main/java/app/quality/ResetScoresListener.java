/*
 * Sets the qualityScore property to -1 on the meta-model element of every checked item in the
 * owner's item table. Unchecked items are left alone. Nothing happens when the item list is null,
 * and an item is skipped when its model element or meta element is null.
 */
package app.quality;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.model.ModelElement4;

class ResetScoresListener implements ActionListener
{
  final QualityPanel owner;

  ResetScoresListener(QualityPanel outerThis)
  {
    owner = outerThis;
  }

  /**
   * Resets the quality score of each checked item.
   */
  public void actionPerformed(ActionEvent event)
  {
    ItemTableModel model = ( ItemTableModel )owner.itemTable.getModel();
    QualityItem items[] = model.getItems();

    if (items != null)
    {
      for (QualityItem item: items)
      {
        // tick?
        if (item.isChecked())
        {
          ModelElement4 modelElement = item.getGlossaryTerm().getModelElement();

          if (modelElement != null)
          {
            // get meta element
            ModelElement3 element = modelElement.getMetaModelElement();

            if (element != null)
            {
              // reset
              element.setModelPropertyAsInt("qualityScore", -1);
            }
          }
        }
      }
    }
  }
}
