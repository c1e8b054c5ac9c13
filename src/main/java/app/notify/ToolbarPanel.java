/*
 * Builds a toolbar with a back button on the left and content-supplied controls on the right. The
 * close button's handler clears the smart organic layout diagram option. The RefreshableView
 * methods do nothing, and getData returns null.
 */
package app.notify;

import com.vp.selritia.model.TWKSelritiaRefreshResultData;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.icons.IconButton;
import app.altalix.IconLoader;

public class ToolbarPanel implements RefreshableView {
  /**
   * Each call returns a new button, wired to hideWindow through CloseButtonListener2; the caller
   * must add it to a panel.
   */
  protected final IconButton createCloseButton() {
    IconButton button = new IconButton(IconLoader.load("icons/JALTATOR/toolbar/CloseSmall.png"));
    button.setToolTipText(LanguageManager.getInstance().translate("Close"));
    button.addActionListener(new CloseButtonListener2(this));
    return button;
  }

  /**
   * Subclasses may override this; here it only switches off the smart organic layout option.
   */
  protected void hideWindow() {
    OptionsRegistry.getInstance().getDiagramOptions().setSmartOrganicLayout(false);
  }

  /**
   * Replaces the panel's layout with BorderLayout. The back button's tooltip is the content's
   * title, and the right panel is attached before the content fills it through addRightControls.
   */
  protected final void buildToolbar(JComponent panel, ToolbarContent cb) {
    panel.setLayout(new BorderLayout());
    JPanel leftPanel = new JPanel();
    panel.add(BorderLayout.WEST, leftPanel);
    leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    IconButton backButton = new IconButton(IconLoader.load("icons/JALTATOR/toolbar/Back18.png"));
    backButton.setToolTipText(cb.getTitle());
    backButton.addActionListener(new BackButtonListener(this, cb));
    leftPanel.add(backButton);
    JPanel rightPanel = new JPanel();
    panel.add(BorderLayout.EAST, rightPanel);
    rightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    cb.addRightControls(rightPanel);
  }

  public void setData(Object data) {}

  public Object getData() {
    return null;
  }

  @Override
  public void applyRefreshResult(TWKSelritiaRefreshResultData data) {
  }
}
