/*
 * Menu action that opens the term editor for the element of its TermEditorMenu.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.shape.TermEditor;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class OpenTermEditorAction extends ActionBase {
   final TermEditorMenu owner;

   OpenTermEditorAction(TermEditorMenu owner) {
      this.owner = owner;
   }

   /**
    * The owner's element is cast to TermEditor; any other element type throws ClassCastException.
    */
   public void performAction(VPAction action, VPContext context, ActionEvent event) {
      ((TermEditor)(Object)this.owner.element).open();
   }
}
