/*
 * Shows or hides the commit-comment area of a RevisionPanel when its documentation toggle is
 * clicked, then resizes the panel to fit it.
 */
package app.buy;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.UiScale;

class CommentToggleListener implements ActionListener {

   final RevisionPanel panel;

   CommentToggleListener(RevisionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Visibility follows the toggle state, so repeated clicks alternate between shown and
      // hidden.
      panel.commentPanel.setVisible(panel.docToggle.isSelected());
      // Resize panel:
      panel.setPreferredSize(new Dimension(UiScale.getInstance().scale(300), panel.docToggle.isSelected() ? Styles.PANEL_HEIGHT * 2 : Styles.PANEL_HEIGHT));
      // Re-lays out the parent so the new preferred size takes effect. Width stays at the scaled
      // 300, and height is 2 × PANEL_HEIGHT while selected.
      panel.getParent().validate();
   }

}
