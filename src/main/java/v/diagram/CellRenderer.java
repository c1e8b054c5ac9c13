package v.diagram;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import app.shape4.ArrowRegistry;
import app.shape4.BaseArrow;
import app.shape4.LineEnd;
import app.util.Logger;

/**
 * Renderer for arrow cells in a list. Uses the
 * original renderer for the default tasks.
 *
 *
 */
public class CellRenderer
  extends JPanel implements ListCellRenderer {


  /** The cell renderer which we use to do the default
      tasks. */
  private final ListCellRenderer delegate;


  /** The name of the arrow to paint. */
  private String key;


  /** The label which we draw the text upon, so in fact it
     gives us the backgroud too.  */
  private JLabel textLabel;


  /** The label which has no text, but draws the arrows. */
  private JLabel arrowLabel;


  /**
   * Paints the arrow components. To be called by sub component.
   *
   * @param graphics the graphics context.
   */
  final void paintArrow(Graphics graphics) {

    // A null key means the list value was not a String; only the background is then painted.
    if (key != null) {

      LineEnd arrow = ArrowRegistry.getInstance().getArrow(key);

      if (arrow != null) {

        // Uses the look and feel list foreground rather than the cell's selected color.
        graphics.setColor(UIManager.getColor("List.foreground"));

        Graphics2D g2 = (Graphics2D) graphics;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);

        int w = arrowLabel.getWidth();
        int h = arrowLabel.getHeight();

        // Leaves 8 pixels on the left and 5 on the right; in a 60 pixel label the line runs from x
        // 8 to 55 along the middle.
        int ox = 8;
        int dx = w - 5;

        int oy = h / 2;
        int dy = oy;

        Point2D begin = new Point2D.Double();
        // Begin is the right point and end the left one, so the arrow is drawn at the left,
        // pointing left.
        begin.setLocation(dx, dy); // Reversed.

        Point2D end = new Point2D.Double();
        end.setLocation(ox, oy);


        // The angle from right to left is used to turn the canvas around the tip before the arrow
        // draws.
        double angle = BaseArrow.angle(begin, end);
        double x = end.getX();
        double y = end.getY();

        graphics.drawLine(dx, dy, ox, oy);

        g2.rotate(angle, x, y);
        arrow.draw(g2, begin, end);
        // Undoes the rotation so later painting on this graphics context is not turned.
        g2.rotate(-angle, x, y);

      } // if

    } // if


  } // paintArrow(Graphics)


  /**
   * Sets up the delegate.
   */
  public CellRenderer(final ListCellRenderer newDelegate) {

    delegate = newDelegate;
    // The text label is filled in per cell; the arrow label draws through paintArrow.
    textLabel = new JLabel((String) null, SwingConstants.LEFT);

    textLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

    arrowLabel = new ArrowLabel(this);


    setLayout(new BorderLayout());

    add(BorderLayout.WEST, textLabel);
    add(BorderLayout.CENTER, arrowLabel);

    arrowLabel.setBorder(
      BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(1, 1, 1, 1),
        BorderFactory.createLineBorder(Color.gray)
      )
    );

    arrowLabel.setOpaque(true);
    textLabel.setOpaque(true);
    // This panel stays transparent; the two opaque labels supply the background copied from the
    // delegate.
    setOpaque(false);
    setBackground(null);

  } // CellRenderer(ListCellRenderer)


  /**
   * Delegates to the original, then shows the arrow
   * index as text and the arrow itself.
   */
  public Component getListCellRendererComponent
    (JList list, Object object, int index,
     boolean isSelected, boolean cellHasFocus) {

    int arrowIndex = -1;

    // Only String values are looked up as arrow names; any other value clears the key.
    if (object instanceof String) {
      key = (String) object;
      // A failing lookup is logged and the index stays -1, so the cell still renders.
      try {
        arrowIndex = ArrowRegistry
          .getInstance().indexOfName(key);
      } catch (Throwable th) {
        Logger.log(th);
      } // try
    } else {
        key = null;
    } // if


    // The delegate is asked only for colors, font and border; its component is never returned.
    Component component = delegate.getListCellRendererComponent
      (list, object, index, isSelected, cellHasFocus);


    if (component instanceof JLabel) {
      JLabel label = (JLabel) component;
      copyStyle(label, textLabel);
      copyStyle(label, arrowLabel);
      setBorder(label.getBorder());
    } // if


    StringBuffer text = new StringBuffer();
    text.append(arrowIndex);
    text.append(": ");

    // Index 0 is shown as "None" with the arrow hidden; -1 still shows the arrow area.
    if (arrowIndex != 0) {
      arrowLabel.setVisible(true);
    } else {
      text.append("None");
      arrowLabel.setVisible(false);
    } // if

    textLabel.setText(text.toString());

    // Returns this panel for every cell; the same instance is reused, so its state is reset on
    // each call.
    return this;

  } // getListCellRendererComponent(JList, Object, int, boolean, boolean)


  /**
   * Copies the style of one label to another.
   *
   * @param src source for style
   * @param trg target of the style.
   */
  private void copyStyle(JLabel src, JLabel trg) {

    // Takes opacity, colors and font so the cell looks selected or focused like the delegate's
    // label.
    trg.setOpaque(src.isOpaque());
    trg.setForeground(src.getForeground());
    trg.setBackground(src.getBackground());
    trg.setFont(src.getFont());

  } // copyStyle(JLabel, JLabel)


} // class CellRenderer
