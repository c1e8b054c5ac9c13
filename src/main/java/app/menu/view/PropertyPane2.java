/*
 * Menu action handing a new app.view2.PropertyPane2 to GuardedAction's constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class PropertyPane2 extends GuardedAction  {
  public PropertyPane2() {
    super(new app.view2.PropertyPane2());
  }
}
