/*
 * An action list used as the controller's exception queue; it describes each added action by its
 * class name and its diagram's name.
 */
package app.actioncontrol;

import v.action.ActionBase;
import v.action.ActionList;

class ExceptionActionQueue extends ActionList {
  final ActionController controller;

  ExceptionActionQueue(ActionController controller) {
    this.controller=controller;
  }
  /**
   * description string added
   */
   @Override
   protected String describe(ActionBase anAction) {
     return "ExceptionAction ''''" + "added action = " +
            anAction.getClass().getName() + " ce = " + anAction.getDiagram().getName();
   }
}
