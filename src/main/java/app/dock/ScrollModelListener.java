/*
 * Keeps the CategoryPane's up and down arrows enabled to match a BoundedRangeModel, and
 * republishes each change as a PROP_SCROLL_VALUE property change carrying the previous and new
 * values.
 */
package app.dock;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ScrollModelListener implements ChangeListener {
  private int lastValue;

  final BoundedRangeModel model;
  final CategoryPane owner;

  ScrollModelListener(CategoryPane c, BoundedRangeModel m) {
    owner = c;
    model = m;
  }

  //ChangeListener.stateChanged
  public void stateChanged(ChangeEvent e) {
    int value = model.getValue();
    int ext = model.getExtent();
    int min = model.getMinimum();
    int max = model.getMaximum();

    // Example: min 0, max 100, extent 20 and value 80 enable up (0 < 80) and disable down (100 >
    // 100 is false).
    owner.upArrow.setEnabled(min < value);
    owner.downArrow.setEnabled(max > value + ext);

    owner.firePropertyChange(
        "PROP_SCROLL_VALUE",
        new Integer(lastValue),
        new Integer(value));

    lastValue = value;
  }
}
