/*
 * Action handler that ignores the entry details, records that an action ran, then calls finish.
 */
package app.menu8;

class FlaggingActionHandler extends ActionHandler {

  @Override
  protected void handle(app.plugin.ConfigEntry i18nEntry, app.pluginconfig.CommandConfig configEntry) {
    performed = true;
    finish();
  }

  public boolean isPerformed() {
    return performed;
  }

  private boolean performed = false;
}
