/*
 * Builds the translated "Doc" popup menu on GroupActionBase. The HTML, PDF and Word documentation
 * actions are each added only when the matching ConfigManager path under Menu/Tools/Doc is
 * enabled.
 */
package app.menu.actions;

import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.diagram.file.EditorPlugin;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.config.ConfigManager;
import app.dalvatro.GroupActionBase;

/**
 * Doc menu
 */
public class DocActionGroup extends GroupActionBase {
  public DocActionGroup() {
    super('D');
  }

  @Override
  protected String getText () {
    return LanguageManager.getInstance().translate("Doc");
  }

  @Override
  protected DefaultActionGroup buildGroup (EditorPlugin plugin) {
    // The three checks are independent, so any subset of the items can appear. With all three
    // switches off, the popup is empty.
    ConfigManager config = ConfigManager.getInstance(true);

    DefaultActionGroup docActionGroup = new DefaultActionGroup();
    docActionGroup.setPopup(true);
    docActionGroup.getTemplatePresentation().setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));

    if (config.isEnabled("Menu/Tools/Doc/Generate HTML Doc")) {
      docActionGroup.add(new app.modeling.menu.GenerateHtmlDocAction());
    }

    if (config.isEnabled("Menu/Tools/Doc/Generate PDF Doc")) {
      docActionGroup.add(new app.modeling.menu.GeneratePdfDocAction());
    }

    if (config.isEnabled("Menu/Tools/Doc/Generate Word Doc")) {
      docActionGroup.add(new app.modeling.menu.GenerateWordDocAction());
    }

    return docActionGroup;
  }
}
