package app.quality;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * Checks the model again when an element is added to it or removed from it.
 */
class ArrayChecks implements ModelListener
{
  ArrayChecks(QualityDialog outerThis)
  {
    dialog = outerThis;
  }

  @Override
  public void elementAdded(ModelRepository2 source, ModelElement3 element)
  {
    dialog.m_table.updateRows();
  }

  @Override
  public void elementRemoved(ModelRepository2 source, ModelElement3 element)
  {
    dialog.m_table.updateRows();
  }

  final QualityDialog dialog;
}
