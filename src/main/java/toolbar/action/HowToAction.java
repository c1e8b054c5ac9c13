/*
 * Help action driven by a toggle button. performAction reads the button's selected state: when
 * selected, it lazily builds a popup dialog holding helpInfo and shows it; when not selected, it
 * disposes the popup. Closing the dialog deselects the button, keeping the two in step.
 * setToggleButton must be called before the first action.
 */
package toolbar.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import app.search.HelpPanel;
import app.altalix.IconLoader;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.config2.ProductEnvironment;

public abstract class HowToAction extends BaseAction{
  protected HelpPanel helpInfo;
  /**
   * This stays null until setToggleButton is called, and performAction dereferences it.
   */
  AbstractButton toggleButton;

  /**
   * This is null while hidden; after each dispose, the next show builds a fresh popup.
   */
  private DialogWindow popup;

  public HowToAction() {
    setLabel(LanguageManager.getInstance().translate("How to"));
    setIcon(IconLoader.load("icons/JALTATOR/toolbar/UeXceler/Howto.png"));
  }

  protected void setHelpInfo(HelpPanel helpInfo) {
    this.helpInfo = helpInfo;
  }
  public HelpPanel getHelpInfo() {
    return helpInfo;
  }
  
  final public void setToggleButton(AbstractButton toggleButton) {
    this.toggleButton = toggleButton;
  }

  @Override
  public boolean performAction() {
    setPopupVisible(toggleButton.isSelected());
    return true;
  }

  private void setPopupVisible(boolean visible) {
    if (visible) {
      if (popup == null) {
        popup = DialogWindow.create(toggleButton, false, 4);
        BaseDialog2 dialog = new BaseDialog2() {
          @Override
          protected void onClosed() {
            super.onClosed();
            toggleButton.setSelected(false);
          }
        };
        dialog.add(helpInfo);

        // The close listener disposes the popup and clears the button.
        dialog.setCloseListener(new ActionListener(){
          public void actionPerformed(ActionEvent e) {
            setPopupVisible(false);
            toggleButton.setSelected(false);
          }
        });

        popup.setContent(dialog);
        dialog.setTitle(LanguageManager.getInstance().translate("UeXceler"));
        dialog.pack();
      }
      // If the popup already exists, it is just shown again without being rebuilt.
      popup.show();
    }
    else {
      if (popup != null) {
        popup.dispose();
        popup = null;
      }
    }
  }

  @Override
  public final boolean canPerform() {
    return true;
  }

  /**
   * The query carries the topic's lowercase key from its toString, two ProductEnvironment
   * constants and a fixed product id.
   */
  static String buildHelpUrl(UeXcelerHelpTopic topic) {
    final String PRODUCT_ID = "vp";
    String topicName = topic.toString();
    String version = ProductEnvironment.PLUGINS_DIR;
    String build = ProductEnvironment.LIB_DIR;
    return "https://help.vendor.example/product/helps/uexceler/?" +
    "topic=" + topicName + "&version=" + version + "&build=" + build + "&product=" + PRODUCT_ID;
  }

}
