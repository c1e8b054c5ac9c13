/*
 * Raises the panel's zoom by 10 percent per click, capped at 800, and applies it as a factor, e.g.
 * 150 becomes 1.5.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomInListener implements ActionListener {
  final DiagramEditorPanel editor;

  ZoomInListener(DiagramEditorPanel editor) {
    this.editor = editor;
  }

  public void actionPerformed(ActionEvent e) {
    this.editor.zoomPercent += 10;
    if (this.editor.zoomPercent > 800) {
      this.editor.zoomPercent = 800;
    }
    editor.diagramView.setZoom(this.editor.zoomPercent / 100f);
  }
}
