/*
 * Applies the same rule for the state toolbar: each click turns double-click mode on when the
 * click count is above one and off otherwise.
 */
package app.ui.toolbar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DrawStateClickListener extends MouseAdapter {
   final DrawStateToolBar bar;

   DrawStateClickListener(DrawStateToolBar toolBar) {
      bar = toolBar;
   }

   @Override
   public void mouseClicked(MouseEvent e) {
      bar.setDoubleClickEnabled(e.getClickCount() > 1);
   }
}
