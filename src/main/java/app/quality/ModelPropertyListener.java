/*
 * Forwards every property-change event it receives, unchanged, to the owning QualityPanel's
 * handlePropertyChange.
 */
package app.quality;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelPropertyListener implements PropertyChangeListener
{
  final QualityPanel owner;

  ModelPropertyListener(QualityPanel outerThis)
  {
    owner = outerThis;
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    owner.handlePropertyChange(evt);
  }
}
