package app.actioncontrol;

import java.util.Hashtable;

/**
 * Receives actions during a commit; onPrepare runs before and onFinish after all phases.
 */
public abstract class ActionHost  {
  /**
   * The controller that control me
   */
  private ActionController actionController = null;

  /**
   * table having additional info
   */
  private Hashtable properties = new Hashtable();

  /**
   * get action controller
   *
   */
  public ActionController getActionController() {
    return actionController;
  }

  /**
   * set action controller
   */
  public void setActionController(ActionController aController) {
    actionController = aController;
  }

  /**
   * set additional property
   *
   */
  public void setProperty(String sKey, String sValue) {
    if ( (sKey != null) && (sValue != null)) {
      // The first value for a key stays; later values for the same key are ignored until
      // clearProperties.
      if (properties.containsKey(sKey) == false) {
        properties.put(sKey, sValue);
      }
    }
  }

  /**
   * retrieve property
   */
  public String getProperty(String key) {
    if (key != null) {
      Object obj = properties.get(key);
      if (obj != null) {
        // Returns the stored text; a missing key or a null key both give null.
        return obj.toString();
      }
    }
    return null;
  }

  /**
   * has property
   *
   */
  public boolean hasProperty(String key) {
    if ( (key != null) && (properties.get(key) != null)) {
      return true;
    }
    return false;
  }

  /**
   * clear current action host added properties
   *
   */
  public void clearProperties() {
    properties.clear();
  }

  /**
   * preparing reaction host for commit phase .
   * Define it if need execution preparation
   */
  protected abstract void onPrepare() ;
  /**
    * finishing reaction host for commit phase.
    * Define it if need execution finished.
    */
   protected abstract void onFinish() ;
}
