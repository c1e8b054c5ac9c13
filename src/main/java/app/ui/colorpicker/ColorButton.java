package app.ui.colorpicker;

import com.jidesoft.combobox.ColorChooserPanel;
import com.jidesoft.swing.JidePopupMenu;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;

import app.colors.ColorDefaults;
import app.util.Logger;
import app.util.UiScale;

/**
 * This button displays a small rect of a given color, and displays a
 * color picker when pressed.
 */

public class ColorButton extends JButton implements ActionListener {

  public static final int ALIGN_LEFT = 0;  // below the button, left aligned with it
  public static final int ALIGN_RIGHT = 1; // to the right of the button, top aligned with it

  private static final int DEFAULT_ALIGN = ALIGN_LEFT ;
  private static final int ALT_ALIGN = ALIGN_RIGHT;

  /** Specifies which corner of the menu should align with the button */
  private int alignment = DEFAULT_ALIGN;

  /** Lets the button know how to draw itself */
  private int thickBorder = 0;

  /** The current color for the button */
  private Color selectedColor = Color.WHITE;

  private List listeners;

  ColorChooserPanel chooser;
  private boolean allowNull;
  /** The panel or dialog that the button picks a colour for. */
  private java.awt.Component owner;

  /** Creates the button and menu */
  public ColorButton() { this(null,false); }
  public ColorButton(Color col) { this(col,false); }
  /** A button that starts with the first colour of the palette. */
  public ColorButton(ColorDefaults palette) { this(palette.getColors()[0], false); }
  public ColorButton(Color col, boolean allowNull) {
	  listeners = new ArrayList();
      this.allowNull = allowNull;
	  // Without allowNull a null color becomes white; with it, null stays as "no color".
	  if (!allowNull && col==null) selectedColor = Color.WHITE;
	  else selectedColor = col;

	  setToolTipText("Select color");

	  // The chooser is built once and reused for every popup.
	  chooser = new ColorChooserPanel(1, true, allowNull);
	  chooser.addItemListener(new ChooserItemListener(this));

	  // Add hover listener
	  addMouseListener(new HoverListener(this));
	  addActionListener(this);
  }

  //
  // Private interface for the color button
  //

  /** Updates the color of the menu and listeners */
  void updateColor(Color color) {
      // Does nothing unless the color really changes, so listeners are not told about repeated
      // picks.
      Color c = color;
      // A null pick is ignored when null is not allowed.
      if ( !allowNull && c == null) return;
      if (c==null && selectedColor==null) return;// fire event if actually updated
      if (c!=null && c.equals(selectedColor)) return; // fire event if actually updated
      setColor(c);
      fireColorChanged(c);
      repaint();
  }

  /** Whether a click opens the chooser; a button that is not editable only shows its colour. */
  private boolean editable = true;

  public void setEditable(boolean editable) { this.editable = editable; }

  public void actionPerformed(ActionEvent e) {
      if (!editable) return;
      // No popup when the button is not on screen, and then no listener is registered.
      final JidePopupMenu popup = showPopup();
      if ( popup == null ) return;

      // picks the screen color when the user presses the mouse outside the popup
      OutsideClickListener clickListener = new OutsideClickListener(this, popup);
      // This global listener must be removed again; the close listener below and the click
      // listener itself both do so.
      Toolkit.getDefaultToolkit().addAWTEventListener(clickListener, java.awt.AWTEvent.MOUSE_EVENT_MASK);
      popup.addPopupMenuListener(new PopupCloseListener(this, clickListener));
  }

  public void addColorListener(ColorListener listener) { listeners.add(listener); }
  protected void fireColorChanged(Color c) {
      for(Iterator it = listeners.iterator(); it.hasNext();) {
          ColorListener l = (ColorListener) it.next();
          // Every listener gets its own event object.
          l.colorChanged(new ColorEvent(this, c));
      }
  }

  public JidePopupMenu showPopup() {
      // Showing a popup needs the button's place on screen, so a hidden button only logs an error.
      if (!isShowing()) {
        Logger.error(new Exception("this not showing "));
        return null;
      }
      chooser.setSelectedColor(selectedColor);
      JidePopupMenu popup = new JidePopupMenu();
      popup.add(chooser);
      // Right alignment puts the popup at the top right corner, left alignment below the bottom
      // left corner; other values show no popup.
      if (alignment == ALIGN_RIGHT) popup.show(this, getWidth(), 0);
      else if (alignment == ALIGN_LEFT) popup.show(this, 0, getHeight());
      return popup;
  }

  //
  // Draw the button
  //
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);

    Dimension d = getSize();
    double width = d.getWidth();
    double height = d.getHeight();

    g.setColor(Color.WHITE);
    // The white fill and the gray cross stay visible only where the selected color is transparent.
    g.fillRect(scale(1), scale(1), (int)width - scale(1), (int)height - scale(1));
    g.setColor(Color.LIGHT_GRAY);
    g.drawLine((int)(width/2), scale(1), (int)(width/2), (int)height - scale(1));
    g.drawLine(scale(1), (int)(height/2), (int)width - scale(1),(int)(height/2));
    // A null color, allowed when allowNull is set, is not filled, so the white fill and the cross show.
    if (selectedColor != null) {
      g.setColor(selectedColor);
      g.fillRect(scale(1), scale(1), (int)width - scale(1), (int)height - scale(1));
    }
    g.setColor(Color.BLACK);
    // Thick borders are two scaled pixels wide, thin ones use the default stroke.
    if ( thickBorder == 0 )
      ((Graphics2D)g).setStroke(new BasicStroke());
    else
      ((Graphics2D)g).setStroke(new BasicStroke(scale(2)));
    g.drawRect(scale(1), scale(1),(int)width - scale(2), (int)height - scale(2));
    if (displayText != null) {
      java.awt.FontMetrics fm = g.getFontMetrics();
      g.drawString(displayText, ((int)width - fm.stringWidth(displayText)) / 2,
          ((int)height + fm.getAscent() - fm.getDescent()) / 2);
    }
  }

  private static int scale(int i) { return UiScale.instance().scale(i); }

  //
  // Public extensions
  //

  /** Tells the button's property listeners of the new colour under the name "color". */
  public void setColor(Color col) {
      Color old = selectedColor;
      selectedColor = col;
      firePropertyChange("color", old, col);
      this.repaint();
  }

  public Color getColor() { return selectedColor; }

  public void setSelectedColor(Color col) { setColor(col); }
  public Color getSelectedColor() { return getColor(); }

  /** Whether the colour is given; giving one drops the text shown in its place. */
  private boolean specified = true;
  /** Text drawn over the colour, such as "?" for a value not known. */
  private String displayText;

  public void setSpecified(boolean specified) {
      this.specified = specified;
      if (specified) displayText = null;
      repaint();
  }

  public boolean isSpecified() { return specified; }

  public void setDisplayText(String text) {
      displayText = text;
      repaint();
  }

  public void setOwner(java.awt.Component owner) { this.owner = owner; }

  /** 0 draws a thin border, any other value a thick one */
  public void setStrokeStyle(int style) { thickBorder = style; }

/**
 * Controls which edge of the button the pop-up menu should go
 * There are currently only two valid constants: {ALIGN_LEFT, ALIGN_RIGHT}
 */
  public int getAlignment() { return alignment; }
  /**
   * No check is made here; only ALIGN_LEFT and ALIGN_RIGHT make the popup appear.
   */
  public void setAlignment(int i) { alignment = i; }

}
