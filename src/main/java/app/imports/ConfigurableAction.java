/*
 * Adapts an IdeAction to the toolbar: the constructor stores the item, and the label, icon,
 * availability and click behaviour are all read from it on each call.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.Translator;
import app.ide.integration.IdeAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import javax.swing.Icon;

public class ConfigurableAction extends ToolbarAction {
  private IdeAction item;

  public ConfigurableAction(IdeAction anItem) {
    // A null mnemonic becomes the null character, so the base constructor always receives a char.
    super(anItem.getMnemonic() == null ? '\0' : anItem.getMnemonic());
    item = anItem;
  }

  @Override
  protected String getBaseText() {
    // A Toggle item named "Grid" that is on shows as "Grid" plus the translated "(On)"; Normal and
    // any other type show the bare name.
    switch (item.getType()) {
      case Normal:
        return item.getName();

      case Toggle:
        return item.getName() + " " + (item.isToggled() ? Translator.translate("(On)") :
                                       Translator.translate("(Off)"));
    }
    return item.getName();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The item's own enabled state counts only in a synced session.
    return (SyncPlugin.getInstance().isSessionSynced() && item.isEnabled());
  }

  @Override
  public Icon getIcon() {
    return item.getIcon();
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    item.run();
  }
}
