package v.teamwork2;

import java.awt.Component;

import app.config.Settings;
import app.config.SettingsListener;

/**
 * Reacts only to settings refresh, by closing the view; every other event is ignored.
 */
class ClientLifecycleListener implements SettingsListener
{
  final TeamworkClientControl owner;

  ClientLifecycleListener(TeamworkClientControl control)
  {
    owner = control;
  }
  
  /**
   * Method onComponentShown
   * 
   * @param c Component
   */
  public void onComponentShown(Component c)
  {
    //NOP
  }
  
  /**
   * Method onBound
   * 
   * @param settings Settings
   */
  public void onBound(Settings settings)
  {
    //NOP
  }
  
  /**
   * Method onComponentHidden
   * 
   * @param c Component
   */
  public void onComponentHidden(Component c)
  {
    //NOP
  }
  
  /**
   * Method onUnbound
   * 
   * @param settings Settings
   */
  public void onUnbound(Settings settings)
  {
    //NOP
  }
  
  /**
   * Method onClose
   * 
   * @param settings Settings
   */
  public void onClose(Settings settings)
  {
    //NOP
  }
  
  /**
   * Method onRefresh
   * 
   * @param settings Settings
   */
  public void onRefresh(Settings settings)
  {
    // The view stays assigned after closing, so later calls reuse it.
    if (owner.view != null)
      owner.view.close();
  }
}
