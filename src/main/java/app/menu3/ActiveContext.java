/*
 * Holds one shared ActionProvider for the whole application; the provider sits in a static field,
 * so every ActiveContext instance reads and writes the same value.
 */
package app.menu3;

import app.editor.actions.ActionProvider;

public class ActiveContext
{
  private static ActiveContext instance = new ActiveContext();
  private static ActionProvider project = null;
  
  public static ActiveContext getInstance()
  {
    if (instance == null) {
      instance = new ActiveContext();
    }
    return instance;
  }
  
  public ActionProvider getProject() {
    return project;
  }
  
  public void setProject(ActionProvider p) {
    project = p;
  }
}
