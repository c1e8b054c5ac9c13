/*
 * Hands each action event to palette.notifyHandClicked; ToolPalette.initialize attaches it to the
 * hand button.
 */
package app.dock;

class HandClickListener
implements java.awt.event.ActionListener {
  final ToolPalette palette;

  HandClickListener(ToolPalette palette) {
    this.palette = palette;
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    palette.notifyHandClicked(event);
  }

}
