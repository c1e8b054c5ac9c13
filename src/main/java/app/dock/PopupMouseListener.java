/*
 * On every mouse press, whatever the button or position, asks the palette to show its popup menu.
 */
package app.dock;

class PopupMouseListener extends java.awt.event.MouseAdapter {
  final ToolPalette palette;

  PopupMouseListener(ToolPalette palette) {
    this.palette = palette;
  }

  public void mousePressed(java.awt.event.MouseEvent event) {
    palette.showPopupMenu();
  }

}
