/*
 * Hands each action event to palette.notifyCursorClicked; ToolPalette.initialize attaches it to
 * the cursor button.
 */
package app.dock;

class CursorClickListener
implements java.awt.event.ActionListener {
  final ToolPalette palette;

  CursorClickListener(ToolPalette palette) {
    this.palette = palette;
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    palette.notifyCursorClicked(event);
  }

}
