/*
 * Contract for a connection-settings page of the login dialog, such as CvsConnectionPanel: it
 * builds its component, moves its values between the form and a VcsModule through loadFrom and
 * saveTo, and reports a validation message.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.JComponent;

import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.sync2.TeamworkManager;

public interface ConnectionPage {
  int getId();

  String getTitle();

  void setFieldsEnabled(boolean enabled);

  String getValidationMessage();

  void loadFrom(VcsModule module, TeamworkManager factory);

  Component getComponent();

  boolean isDefault();

  Component[] getSwingComponents();

  void saveTo(VcsModule module);

  /** Saves the page's values into the module, as the login does before it connects. */
  default void applyTo(VcsModule module) {
    saveTo(module);
  }

  void setLabels(JComponent[] labels);

  boolean accepts(ModuleChange change);

  String getHelpText();

  boolean isOptional();
}
