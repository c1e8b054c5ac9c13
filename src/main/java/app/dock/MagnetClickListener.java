/*
 * Hands each action event to palette.notifyMagnetClicked; ToolPalette.initialize attaches it to
 * the magnet button.
 */
package app.dock;

class MagnetClickListener
implements java.awt.event.ActionListener {
  final ToolPalette palette;

  MagnetClickListener(ToolPalette palette) {
    this.palette = palette;
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    palette.notifyMagnetClicked(event);
  }

}
