/*
 * A container exposing its entries and its slots, which group parameter specs.
 */
package app.diagram.spec;

import app.diagram.model3.Container2;

public interface ListedSpec extends Container2 {

  public EntrySpec[] getEntries();
  public Slot[] getSlots();

}
