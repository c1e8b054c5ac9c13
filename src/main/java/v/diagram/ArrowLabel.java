package v.diagram;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * The arrow label which does the painting.
 *
 *
 */
@SuppressWarnings("serial")
class ArrowLabel extends JLabel {


  /**
   * The renderer whose current key decides which arrow this label paints.
   */
  final CellRenderer renderer;


  /**
   * Sets up the renderer.
   */
  ArrowLabel(CellRenderer render) {

    super();
    renderer = render;

  } // ArrowLabel(CellRenderer)


  /**
   * Paints the component.
   *
   * @param graphics the graphics context.
   */
  @Override
  protected void paintComponent(Graphics graphics) {

    // The label background is painted first so the arrow lies on top of it.
    super.paintComponent(graphics);
    renderer.paintArrow(graphics);

  } // paintComponent(Graphics)

} // class ArrowLabel
