/*
 * Base for clickable tiles that paint their own state. Mouse events set the pressed and hovered
 * flags and repaint. A single left click either toggles selection or announces an action, and both
 * reach listeners as property change events: SELECTED_PROPERTY for selection,
 * ACTION_PERFORMED_PROPERTY for actions. Selection and press outrank hover when painting.
 */
package app.dependents;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.paint.LinePainter;

public abstract class SelectableComponent extends JComponent implements MouseListener {
  public static final String SELECTED_PROPERTY = "selected";

  public static final String ACTION_PERFORMED_PROPERTY = "actionPerformed";

  private boolean pressed = false;

  private boolean hovered = false;

  protected SelectableComponent() {
    // The component listens to its own mouse events, so subclasses get click handling without
    // extra wiring.
    addMouseListener(this);
  }

  /**
   * Does not repaint; the new state shows on the next paint.
   */
  public void setHovered(boolean hot) {
    this.hovered = hot;
  }

  private boolean toggleable = false;

  private boolean selected = false;

  /**
   * No event fires when the value is unchanged, and nothing is repainted here; activate repaints
   * itself.
   */
  public void setSelected(boolean b) {
    if (b != selected) {
      boolean oldValue = selected;
      selected = b;
      firePropertyChange(SELECTED_PROPERTY, oldValue, selected);
    }
  }

  public boolean isSelected() {
    return selected;
  }

  public final void setToggleable(boolean toggle) {
    this.toggleable = toggle;
  }

  public final boolean isToggleable() {
    return toggleable;
  }

  @Override
  protected void paintComponent(Graphics g1) {
    // Non-2D graphics paint nothing, leaving the tile blank.
    if (g1 instanceof Graphics2D) {
      Graphics2D g = (Graphics2D) g1;
      Paint oldPaint = g.getPaint();
      Stroke oldStroke = g.getStroke();
      try {
        int width = getWidth();
        int height = getHeight();
        if (selected || pressed) {
          g.setColor(app.dependents.TileStyle.SELECTED_BACKGROUND);
          g.fillRect(0, 0, width, height);
          if (selected) {
            g.setColor(app.dependents.TileStyle.BORDER_COLOR);
            g.setStroke(app.dependents.TileStyle.BORDER_STROKE);
            // Inset by half the border width so the stroke stays inside the bounds: with a width
            // of 2, the rectangle starts at 1,1 and is 2 pixels smaller.
            g.drawRect(app.dependents.TileStyle.BORDER_WIDTH / 2, app.dependents.TileStyle.BORDER_WIDTH / 2, width
                - app.dependents.TileStyle.BORDER_WIDTH, height - app.dependents.TileStyle.BORDER_WIDTH);
          }
        } else if (hovered) {
          g.setPaint(app.dependents.TileStyle.HOVER_PAINT);
          g.fillRect(0, 0, width, height);
          g.setColor(app.dependents.TileStyle.BORDER_COLOR);
          LinePainter.getInstance().paint(g, 0, 0, width, height);
        }
      } finally {
        // Restoring the paint also undoes the setColor calls, since the color is the current
        // paint.
        g.setPaint(oldPaint);
        g.setStroke(oldStroke);
      }
    }
  }

  public void mouseClicked(MouseEvent e) {
    // Only a click count of 1 activates, so the second click of a double-click is ignored.
    if (isEnabled() && SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1) {
      activate();
    }
  }

  protected void activate() {
    hovered = false;
    if (toggleable) {
      setSelected(!selected);
      repaint();
    } else {
      // Old and new values differ, so the event always fires.
      firePropertyChange(ACTION_PERFORMED_PROPERTY, false, true);
    }
  }

  public void mousePressed(MouseEvent e) {
    if (isEnabled() && SwingUtilities.isLeftMouseButton(e)) {
      pressed = true;
      repaint();
    }
  }

  public void mouseReleased(MouseEvent e) {
    if (isEnabled() && SwingUtilities.isLeftMouseButton(e)) {
      pressed = false;
      repaint();
    }
  }

  public void mouseEntered(MouseEvent e) {
    if (isEnabled()) {
      hovered = true;
      repaint();
    }
  }

  public void mouseExited(MouseEvent e) {
    if (isEnabled()) {
      hovered = false;
      repaint();
    }
  }
}
