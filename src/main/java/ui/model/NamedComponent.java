/*
 * Pairs a name with the Swing component it labels.
 */
package ui.model;

import javax.swing.JComponent;

public abstract interface NamedComponent
{
  public abstract String getName();

  public abstract JComponent getComponent();
}
