/*
 * An async command whose identifier is the settings path, read from Settings on each call.
 */
package app.editor.ui;

import app.config.Settings;
import app.support.AsyncCommand;

public class ProjectIdentifierProvider implements AsyncCommand
{
  public String getIdentifier()
  {
    return Settings.getInstance().getPath();
  }
}
