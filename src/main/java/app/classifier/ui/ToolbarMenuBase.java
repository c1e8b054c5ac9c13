/*
 * Base for menus that put a record button on a rich text toolbar. Subclasses supply the record,
 * manage and extra items and the popup. addRecordButton calls prepareMenu, then gives the button a
 * PopupMenuProvider, which assembles the popup from those items when asked, and a
 * ShowPopupListener, which calls runRecord on a click.
 */
package app.classifier.ui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.config2.PlatformFlags;
import app.editor.ui.RichTextToolBar;
import app.i18n.LanguageManager;
import app.menu.MenuProvider;

/**
 * Infrastructure for building pop-up menu-enabled toolbar buttons.<br><br>
 * If the platform flags enable it, a record button is included in the toolbar.
 * @see app.editor.ui.RichTextToolBar
 */
public abstract class ToolbarMenuBase {

  protected abstract JMenuItem[] getExtraItems();
  protected abstract void prepareMenu();
  protected abstract JPopupMenu createPopup();
  protected abstract JMenuItem getManageItem();
  protected abstract JMenuItem getRecordItem();
  protected abstract void runRecord(Component component);

  public final void addRecordButton(RichTextToolBar toolbar) {
    // When the platform flag is off, the toolbar is left untouched and prepareMenu is not called.
    if (PlatformFlags.recordButtonEnabled) {
      this.prepareMenu();
      MenuProvider provider = new PopupMenuProvider(this);
      RecordToolbarButton button = new RecordToolbarButton(this, provider);
      button.setButtonIcon(RichTextToolBar.SUPERSCRIPT_ICON);
      button.setToolTipText(LanguageManager.getInstance().translate("Record..."));
      button.addActionListener(new ShowPopupListener(this));
      button.setOpaque(false);
      Container bar = toolbar.getToolBarContainer();
      toolbar.addSpacer();
      bar.add(button);
    }
  }

  /**
   * Lets callers outside the package recognize buttons made by addRecordButton, since
   * RecordToolbarButton is package-private.
   */
  public static boolean isRecordButton(Component component) {
    return component instanceof RecordToolbarButton;
  }
}
