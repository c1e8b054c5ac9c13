/*
 * Bridges settings binding to a ScriptManager: binding resumes its engines without refreshing the
 * model, and unbinding pauses them without generating Java code.
 */
package app.scripting;

import app.config.Settings;
import app.config.SettingsListenerAdapter;

class ManagerListener extends SettingsListenerAdapter
{
  ManagerListener( final ScriptManager manager )
  {
    this.manager = manager;
  }


  private final ScriptManager manager;


  /**
   * @see "Settings"
   */
  @Override
  public void onBound( Settings settings )
  {
    // Does nothing when the manager is already enabled, so repeated bind events are harmless.
    manager.resumeSilently();
  }


  /**
   * @see "Settings"
   */
  @Override
  public void onUnbound( Settings settings )
  {
    manager.pauseSilently();
  }


}
