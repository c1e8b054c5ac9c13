/*
 * Builds the translated "Doc. Composer" popup menu on GroupActionBase, with a report icon. Unlike
 * the Doc menu, every item is added without a config check, in three blocks split by separators:
 * the composer itself; templates, template XMLs, styles and numbering; then sync to server.
 */
package app.menu.actions;

import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.diagram.file.EditorPlugin;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.dalvatro.GroupActionBase;

/**
 * The Document Composer Menu
 */
public class DocComposerActionGroup extends GroupActionBase {
  public DocComposerActionGroup() {
    super('D');
  }

  @Override
  protected String getText () {
    return LanguageManager.getInstance().translate("Doc. Composer");
  }

  @Override
  protected DefaultActionGroup buildGroup (EditorPlugin plugin) {
    // A new group and new action instances are created on each call to buildGroup.
    DefaultActionGroup docComposerActionGroup = new DefaultActionGroup();
    docComposerActionGroup.setPopup(true);
    docComposerActionGroup.getTemplatePresentation().setIcon(
        IconLoader.getIcon("icons/JALTATOR/toolbar/GenerateReport.png"));

    docComposerActionGroup.add(new app.modeling.menu.DocComposerAction2());
    // The add order and the separators fix both the item order and its grouping, so moving an add
    // across a separator moves that item into a different block.
    docComposerActionGroup.addSeparator();
    docComposerActionGroup.add(new app.modeling.menu.DocTemplatesAction());
    docComposerActionGroup.add(new app.modeling.menu.TemplateXmlsAction());
    docComposerActionGroup.add(new app.modeling.menu.StylesAction());
    docComposerActionGroup.add(new app.modeling.menu.NumberingAction());
    docComposerActionGroup.addSeparator();
    docComposerActionGroup.add(new app.modeling.menu.SyncToServerAction());

    return docComposerActionGroup;
  }
}
