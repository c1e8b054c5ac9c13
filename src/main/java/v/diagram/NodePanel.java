/*
 * Draws a 40-by-40 square node with a raised bevel border and a translucent blue fill.
 */
package v.diagram;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Simple class to draw draggable nodes.
 * 
 *
 */
public class NodePanel extends JPanel {


  public NodePanel () {
    this.setSize(40, 40);
    setBackground(new Color(102, 102, 255, 50));
    this.setOpaque(false);
    setBorder(BorderFactory.createRaisedBevelBorder());


  }

  @Override
  protected void paintComponent(Graphics g) {
    // The panel is non-opaque, so the superclass skips its background; filling it here lets the
    // alpha-50 color blend with whatever lies beneath.
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    super.paintComponent(g);
  }

} // class NodePanel
