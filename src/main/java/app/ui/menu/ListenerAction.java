/*
 * Adapts a plain ActionListener to ActionBase, so SlotMenuAdapter can bind listeners to menu ids.
 * It ignores the plugin action and context.
 */
package app.ui.menu;

import app.actions.ActionBase;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListenerAction extends ActionBase {
   final ActionListener listener;
   final SlotMenuAdapter adapter;

   ListenerAction(SlotMenuAdapter adapter, ActionListener listener) {
      this.adapter = adapter;
      this.listener = listener;
   }

   public void performAction(VPAction action, VPContext context, ActionEvent event) {
      // Only the Swing event is forwarded, unchanged.
      this.listener.actionPerformed(event);
   }
}
