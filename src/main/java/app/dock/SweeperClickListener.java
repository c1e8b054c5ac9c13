/*
 * Hands each action event to palette.notifySweeperClicked; ToolPalette.initialize attaches it to
 * the sweeper button.
 */
package app.dock;

class SweeperClickListener
implements java.awt.event.ActionListener {
  final ToolPalette palette;

  SweeperClickListener(ToolPalette palette) {
    this.palette = palette;
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    palette.notifySweeperClicked(event);
  }

}
