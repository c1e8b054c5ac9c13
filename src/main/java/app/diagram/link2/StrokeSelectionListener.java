/*
 * Updates the stroke editor's preview when the style combo's selection changes, reading the
 * combo's current item rather than the event.
 */
package app.diagram.link2;

import java.awt.BasicStroke;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StrokeSelectionListener implements ItemListener {
  final StrokeEditorPanel owner;
  StrokeSelectionListener(StrokeEditorPanel owner) {
    this.owner = owner;
  }
  /**
   * A single change fires both a deselect and a select event; both runs read the same current
   * selection and so set the same stroke.
   */
  public void itemStateChanged(ItemEvent event) {
    // The preview shows the selected style at a width of 1
    BasicStroke stroke = (BasicStroke)this.owner.styleCombo.getSelectedItem();
    // A null selection clears the preview stroke; otherwise the copy keeps the cap, join, miter
    // limit and dash pattern.
    if (stroke != null) {
      stroke = new BasicStroke(1, stroke.getEndCap(), stroke.getLineJoin(),
        stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase());
    }
    this.owner.preview.setStroke(stroke);
    this.owner.preview.repaint();
  }
}
