/*
 * Renders one entry of a stroke list or combo box as a panel with an index label on the left and a
 * sample of the stroke drawn across the rest. getListCellRendererComponent stores the stroke, the
 * selection state and the label text in fields. paintPreview, invoked from the preview label's
 * paintComponent, reads them back when the cell is painted, so each paint reflects the most recent
 * call. A null stroke is drawn as the text None instead of a line.
 */
package app.diagram.link2;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import app.diagram7.DashPatterns;
import app.util.UiScale;

public class StrokeCellRenderer extends JPanel implements ListCellRenderer {
  private JLabel textLabel;
  /**
   * Controls the box drawn around the sample: it is 2 scaled units wide when true and 1 otherwise.
   */
  private boolean selected;
  private JLabel strokePreview;
  private BasicStroke stroke;
  public StrokeCellRenderer() {
    setLayout(new BorderLayout());
    // Cell renderer panel
    this.textLabel =  new JLabel((String)null, JLabel.LEFT);
    this.textLabel.setBorder(UiScale.getInstance().createEmptyBorder(0, 2, 0, 0));
    this.textLabel.setPreferredSize(
      UiScale.getInstance().scaleSize(30, 20));
    this.strokePreview = new StrokePreviewLabel(this);
    add(BorderLayout.WEST, this.textLabel);
    add(BorderLayout.CENTER, this.strokePreview);
    setBackground(null);
    setOpaque(false);
    this.textLabel.setBackground(null);
    this.strokePreview.setBackground(null);
  }
  void paintPreview(Graphics graphics) {
    int width = this.strokePreview.getWidth();
    int height = this.strokePreview.getHeight();
    if (this.stroke != null) {
      Graphics2D draw = (Graphics2D)graphics;
      draw.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
      // Insets the line by 5 scaled units at each end and centers it vertically in the label.
      int lineSpace = toPixels(5);
      double x1 = lineSpace;
      int y1 = height / 2;
      double x2 = width - toPixels(5);
      int y2 = height / 2;
      Line2D.Double line = new Line2D.Double(x1, y1, x2, y2);
      draw.setStroke(UiScale.getInstance().scaleStroke(this.stroke));
      draw.draw(line);
      // draw the border, thicker when selected
      float borderWidth = UiScale.getInstance().scaleWidth(this.selected? 2:1);
      draw.setStroke(new BasicStroke(borderWidth));
      // Offsetting the rectangle by half the border width keeps the whole stroke inside the label;
      // for example, width 2 starts the rectangle at 1 and ends it at width minus 1, so the stroke
      // covers 0 to width.
      Rectangle2D.Float border = new Rectangle2D.Float(borderWidth / 2f,
        borderWidth / 2f, width - borderWidth, height - borderWidth);
      draw.draw(border);
    } else {
      String text = "None";
      // Draw "None" at the left, vertically centered
      Font font = this.strokePreview.getFont();
      FontMetrics metrics = this.strokePreview.getFontMetrics(font);
      // A baseline at half the height, plus half the font height, minus the descent centers the
      // text; for example, height 20, font height 16 and descent 4 give a baseline at 14.
      graphics.drawString(text, 0, height / 2 + metrics.getHeight() / 2
        - metrics.getDescent());
    }
  }
  private static int toPixels(int unitless) {
    return UiScale.getInstance().scale(unitless);
  }
  // Return the index of the entry which contains the stroke
  protected int indexOfStroke(JList list, BasicStroke stroke) {
    // The list argument is not consulted; the position comes from DashPatterns alone.
    return DashPatterns.indexOf(stroke);
  }
  public Component getListCellRendererComponent(JList list, Object value,
    int index, boolean isSelected, boolean cellHasFocus) {
    Component rendererComp = null;
    // The stroke to render
    BasicStroke basicStroke = (BasicStroke)value;
    this.stroke = basicStroke;
    // The index to render (used for label)
    StringBuffer text = new StringBuffer();
    int entryIndex = index;
    // Index -1 is the combo box's closed display, so the number is looked up from the stroke
    // instead of taken from the list position; a null stroke is labelled 0.
    if (index == -1) {
      // Check whether given stroke (entry) matches the list
      if (basicStroke == null) {
        entryIndex = 0;
      } else {
        entryIndex = indexOfStroke(list, basicStroke);
        // The closed display never gets the thicker selection box around its sample.
        this.selected = false;
      }
    } else {
      this.selected = isSelected;
    }
    // Hook for subclasses to change the number shown; here it is unchanged, so the stroke at
    // position 3 reads "3 : ".
    entryIndex = getLabelIndex(basicStroke, entryIndex);
    text.append(entryIndex);
    text.append(" : ");
    this.textLabel.setText(text.toString());
    Color border = UIManager.getColor("List.foreground");
    // A line border of thickness 1 marks selection, and the 1-pixel empty border otherwise keeps
    // the cell the same size in both states.
    setBorder(isSelected ? BorderFactory.createLineBorder(border.brighter())
      : BorderFactory.createEmptyBorder(1, 1, 1, 1));
    rendererComp = this;
    return rendererComp;
  }
  protected int getLabelIndex(BasicStroke stroke, int entryIndex) {
    return entryIndex;
  }
}
