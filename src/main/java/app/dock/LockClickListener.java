/*
 * Hands each action event to palette.notifyLockClicked; ToolPalette.initialize attaches it to the
 * lock button.
 */
package app.dock;

class LockClickListener
implements java.awt.event.ActionListener {
  final ToolPalette palette;

  LockClickListener(ToolPalette palette) {
    this.palette = palette;
  }

  public void actionPerformed(java.awt.event.ActionEvent event) {
    palette.notifyLockClicked(event);
  }

}
