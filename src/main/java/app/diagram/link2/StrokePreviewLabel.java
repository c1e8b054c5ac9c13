/*
 * A label whose painting is handed entirely to the owning renderer's paintPreview, which draws the
 * stroke sample or the None text.
 */
package app.diagram.link2;

import java.awt.Graphics;

import javax.swing.JLabel;

class StrokePreviewLabel extends JLabel {
  final StrokeCellRenderer owner;
  StrokePreviewLabel(StrokeCellRenderer owner) {
    super();
    this.owner = owner;
  }
  @Override protected void paintComponent(Graphics graphics) {
    this.owner.paintPreview(graphics);
  }
}
