/*
 * Adds a TwFileValue array to BaseItem, from which the codec reads the success flag and the error
 * message.
 */
package app.checkin.serial;

import app.vcs.model.BaseItem;

public class TwFileValuesResponse extends BaseItem
{
  private TwFileValue[] items;


  public TwFileValue[] getItems() {
    return items;
  }


  public void setItems(TwFileValue[] items) {
    this.items = items;
  }

}
