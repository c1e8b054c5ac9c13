package app.quality;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Passes every property change on to the owner.
 */
class ModelPropertyListener implements PropertyChangeListener
{
  final CommandProcessor2 owner;

  ModelPropertyListener(CommandProcessor2 outerThis)
  {
    owner = outerThis;
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    owner.handlePropertyChange(evt);
  }
}
