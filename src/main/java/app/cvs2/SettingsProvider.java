/*
 * Host services handed to a CvsClient: a parent component, a settings map and an interactive
 * check.
 */
package app.cvs2;

import java.awt.Component;
import java.util.Map;

public interface SettingsProvider {
  
  boolean isInteractive();
  Map<String, String> getSettings();
  Component getComponent();

}
