/*
 * Diagram view for the history panel whose footer is only a placeholder, with no revision slider.
 */
package app.buy;

import javax.swing.JComponent;

/**
 * <p>
 * Diagram view with the default footer.</p>
 */
class SimpleHistoryView extends DiagramEditorPanel {

   final TeamworkHistoryPanel parent;

   SimpleHistoryView(TeamworkHistoryPanel parent) {
      this.parent = parent;
      // initialize runs after parent is set, so building the view can already use it.
      initialize();
   }

   @Override
   public JComponent createFooter() {
      return RevisionUtil.createPlaceholder();
   }

}
