/*
 * Supplies the AWT components from which the window's bars and panels are assembled, with one
 * getter per region.
 */
package app.core;

import java.awt.Component;

public interface ComponentProvider {
  public Component getMenuBar();

  public Component getToolBar();

  public Component getEditorPanel();

  public Component getProjectPanel();

  public Component getConsolePanel();

  public Component getStatusBar();

  public Component getSidePanel();

	public Component getDialogPanel();

  public Component getOutlinePanel();
}
