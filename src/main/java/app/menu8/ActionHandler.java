package app.menu8;

import app.plugin.ConfigEntry;
import app.pluginconfig.CommandConfig;

/**
 * Is handed the plug-ins' commands one by one, each with the plug-in that contributes it, until it
 * finishes.
 */
abstract class ActionHandler {

  private boolean finished;

  /** Handles one command of the plug-in; {@link #finish()} ends the handling after it. */
  protected abstract void handle(ConfigEntry entry, CommandConfig command);

  protected void finish() {
    finished = true;
  }

  boolean isFinished() {
    return finished;
  }
}
