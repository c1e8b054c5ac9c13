/*
 * Contract the login dialog uses for each version-control settings panel: identity and type index,
 * the panel component, enabling, loading and saving model settings, width alignment, error
 * handling, hint text, and whether switching is allowed.
 */
package client.login;

import java.awt.Component;

import javax.swing.JComponent;

import app.vcs.model.ConnectionSettings;
import app.vcs.model.RevisionRef;

public interface ScmPanel {

  int getTypeIndex();

  String getName();

  void setFieldsEnabled(boolean enabled);

  String getMissingMessage();

  void loadSettings(ConnectionSettings model);

  Component getPanel();

  boolean isOptional();

  Component[] getComponents();

  void saveSettings(ConnectionSettings model);

  /** Writes the fields into the model, as saveSettings does. */
  default void fillSettings(ConnectionSettings model) {
    saveSettings(model);
  }

  void equalizeWidths(JComponent[] components);

  boolean handleError(RevisionRef revisionRef);

  String getHintText();

  boolean supportsSwitch();

}
