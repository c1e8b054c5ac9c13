/*
 * Base for update dialogs built on the project view panel. It sets a titled 860 by 580 window,
 * labels the next button "Update" with mnemonic 'u', uses mode 2, and refreshes each time the
 * default panel is shown.
 */
package teamwork.ui;

import app.i18n.LanguageManager;

public abstract class ConflictUpdateDialog extends ProjectViewPanel
{
  public ConflictUpdateDialog(CompareModel model)
  {
    super(model);
    // The title is the translated "Update {0}" pattern, filled with the name from the model's
    // settings.
    setTitle(LanguageManager.getInstance().formatOne("Update {0}", model.getSettings().getName()));
    setDialogSize(860, 580);
  }


  @Override
  protected void showDefaultPanel()
  {
    super.showDefaultPanel();
    // The refresh runs after the base panel is shown, so the shown panel is refreshed again on
    // every visit.
    refresh();
  }


  @Override
  protected char getNextMnemonic()
  {
    return 'u';
  }


  @Override
  protected String getNextLabel()
  {
    return LanguageManager.getInstance().translate("Update");
  }


  @Override
  protected int getMode()
  {
    return 2;
  }


  @Override
  protected String getDialogTitle()
  {
    return "There are shape(s) / model element(s) re-created by auto conflict resolution.\nPlease use the commit preview to review the details.";
  }
}
