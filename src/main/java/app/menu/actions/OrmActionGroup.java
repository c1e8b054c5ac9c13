/*
 * Builds the "ORM" popup submenu, whose title uses the translated "ORM" with mnemonic 'O'. Its
 * entries are OrmActionBase subclasses, each wrapping one app.orm action. OrmMenuFactory creates
 * the group and passes itself in. getChildren builds the entries into an inner group on every call
 * and returns that group as the only array element.
 */
package app.menu.actions;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import java.util.ArrayList;
import java.util.List;

import app.i18n.LanguageManager;
import app.menu.orm.OrmClassAction;
import app.menu.orm.OrmDeleteAction;
import app.menu.orm.OrmExportAction;
import app.menu.orm.OrmGenerateAction;
import app.menu.orm.OrmImportAction;
import app.menu.orm.OrmMappingAction;
import app.menu.orm.OrmNewAction;
import app.menu.orm.OrmRefreshAction;
import app.menu.orm.OrmRelationAction;
import app.menu.orm.CyleMexAction;
import app.menu.orm.OrmValidateAction;
import app.altalix.IconLoader;
import app.actionbase.ToolbarAction;

/**
 * The title and icon are set once in the constructor, while the children are built fresh on each
 * getChildren call.
 */
class OrmActionGroup extends ActionGroup {

  /**
   * Factory that created this group.
   */
  final OrmMenuFactory parent;

  public OrmActionGroup(OrmMenuFactory parent) {
    this.parent = parent;
    setPopup(true);
    getTemplatePresentation().setText(ToolbarAction.withMnemonic(LanguageManager.getInstance().translate("ORM"), 'O', true));
    getTemplatePresentation().setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));
  }

  public AnAction[] getChildren(AnActionEvent actionEvent) {
    // The list holds only the single inner group, so toArray with a list-sized array returns a
    // one-element AnAction array.
    List<AnAction> oActions = new ArrayList<AnAction>();

    DefaultActionGroup oOrmActions = new DefaultActionGroup();

    OrmClassAction oOrmClassAction = new OrmClassAction();

    // The order of adds and separators here is the order shown in the menu: one entry, then one
    // entry, then seven, then two, each block split off by a separator.
    oOrmActions.add(new OrmNewAction());
    oOrmActions.addSeparator();
    oOrmActions.add(oOrmClassAction);
    oOrmActions.addSeparator();
    oOrmActions.add(new OrmDeleteAction());
    oOrmActions.add(new OrmImportAction());
    oOrmActions.add(new OrmRefreshAction());
    oOrmActions.add(new OrmGenerateAction());
    oOrmActions.add(new CyleMexAction());
    oOrmActions.add(new OrmValidateAction());
    oOrmActions.add(new OrmExportAction());
    oOrmActions.addSeparator();
    oOrmActions.add(new OrmMappingAction());
    oOrmActions.add(new OrmRelationAction());

    oActions.add(oOrmActions);

    return oActions.toArray(new AnAction[oActions.size()]);
  }

}
