/*
 * Abstract Swing component for dock content that reports separate docked and floating sizes.
 */
package app.dock2;

import java.awt.Dimension;

import javax.swing.JComponent;

public abstract class DockContent
  extends JComponent
{
  public abstract Dimension getDockedSize();
  public abstract Dimension getFloatingSize();
}
