/*
 * Callbacks used by the ToolbarPanel toolbar for the back button's tooltip, its click and the
 * right-side controls.
 */
package app.notify;

import javax.swing.JPanel;

public interface ToolbarContent {
  String getTitle();
  void onBack();
  void addRightControls(JPanel panel);
}
