/*
 * A BackgroundTask whose progress dialog is rebuilt as one large, centered label with an icon,
 * plus the dialog's OK button when it has one. buildPane reads the controller manager's first
 * module to choose the icon set and hands that choice to StatusIconLabel, which swaps icons as the
 * label's text changes.
 */
package teamwork.ui;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.model8.VcsModule;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;

abstract class ProgressPaneTask<P> extends BackgroundTask<P> {
   final TeamworkActionService controller;

   ProgressPaneTask(TeamworkActionService service) {
      this.controller = service;
   }

   /** Shows the progress pane over the parent while the task runs, and gives its result. */
   protected final P showPane(java.awt.Component parent) {
      return showTask(parent);
   }

   @Override
   protected void buildPane(ProgressDialog dialog) {
      // A null module means the old-style icons; a non-null one is cast to ServerInfo to read its
      // mode.
      VcsModule librarian = this.controller.manager.getStateAt(0);
      boolean newStyle = librarian != null && ((ServerInfo)librarian).getMode() == ServerType.VPository;
      JLabel label;
      // Clears the dialog's default contents before the label is added.
      dialog.removeAll();
      label = new StatusIconLabel(this, newStyle);
      label.setIconTextGap(40);
      label.setHorizontalTextPosition(SwingConstants.CENTER);
      label.setVerticalTextPosition(SwingConstants.BOTTOM);
      label.setHorizontalAlignment(SwingConstants.CENTER);
      // Setting this text makes StatusIconLabel show the save icon; later text changes swap the
      // icon.
      label.setText(TeamworkProgressConstants.saveProjectLabel);
      label.setFont(label.getFont().deriveFont(36.0F));
      dialog.setMessageLabel(label);
      dialog.add(label, "Center");
      AbstractButton okButton = dialog.getOkButton();
      if (okButton != null) {
          JPanel panel = new JPanel();
          panel.add(okButton);
          // Fixes the panel's preferred size at its current value.
          panel.setPreferredSize(panel.getPreferredSize());
          dialog.add(panel, "South");
      }
      // Placed at x 0, y 200, with width 800 and height 500.
      dialog.setDialogBounds(new java.awt.Rectangle(0, 200, 800, 500));
   }
}
