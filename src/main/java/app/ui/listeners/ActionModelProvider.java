/*
 * ActionListener that can also return a CategoryPanel through getModel.
 */
package app.ui.listeners;

import java.awt.event.ActionListener;

import app.dock.CategoryPanel;

public interface ActionModelProvider extends ActionListener {
  CategoryPanel getModel();
}
