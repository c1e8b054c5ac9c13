/*
 * Adapts CvsProvider to SettingsProvider. Settings come from getSettings(true), so a missing map
 * is created, and isInteractive shows the project view and returns whether the user is logged in
 * afterwards.
 */
package app.cvs2;

import java.awt.Component;
import java.util.Map;

public class ProjectSettingsProvider implements SettingsProvider {

  private final CvsProvider owner;

  public ProjectSettingsProvider( CvsProvider owner_ ) {
    owner = owner_;
  }

  public Component getComponent() {
    return owner.getComponent();
  }

  public Map<String, String> getSettings() {
    return owner.getSettings( true );
  }

  public boolean isInteractive() {
    return owner.showConfigDialog();
  }
}
