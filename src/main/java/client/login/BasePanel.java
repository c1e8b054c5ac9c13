/*
 * Shared base for the login dialog's per-system settings panels: it builds each panel's Swing tree
 * on the first getPanel call and caches it. It gives subclasses helpers for enabling nested
 * controls, checking required text, building path browse fields and reporting messages through the
 * owning dialog. Subclasses fill their aligned-caption array while building the panel, so
 * equalizeWidths sees those captions only after getPanel has run. The defaults here make a panel
 * required, error-unaware, hint-free and switchable unless a subclass overrides them.
 */
package client.login;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.branch.DialogUtils;
import app.i18n.LanguageManager;
import app.util.PlatformInfo;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.RevisionRef;

abstract class BasePanel implements ScmPanel {

  protected final LoginDialog context;
  /**
   * Taken once from the dialog's login data at construction; some subclasses load from it instead
   * of the model passed to them.
   */
  protected ConnectionSettings settings;

  private Component panel;
  private Component[] components;

  public BasePanel(LoginDialog context) {
    this.context = context;
    settings = this.context.getLoginData();
  }

  public final Component getPanel() {
    if (panel == null) {
      panel = createPanel();
    }
    return panel;
  }

  protected abstract Component createPanel();

  /**
   * A null from createComponents is cached as null too, so createComponents is called again on
   * every access.
   */
  public final Component[] getComponents() {
    if (components == null) {
      components = createComponents();
    }
    return components;
  }

  protected abstract Component[] createComponents();

  /**
   * Walks the whole subtree, but children that are plain AWT components are switched without being
   * descended into. A null container does nothing.
   */
  protected void setEnabledRecursive(JComponent container, boolean aEnabled) {
    if (container != null) {
      container.setEnabled(aEnabled);
      int componentCount = container.getComponentCount();
      for (int i = 0; i < componentCount; i++) {
        Component comp = container.getComponent(i);
        if (comp instanceof JComponent) {
          setEnabledRecursive((JComponent)comp, aEnabled);
        }
        else {
          comp.setEnabled(aEnabled);
        }
      }
    }
  }

  /**
   * Whitespace-only text counts as missing: for "  " the translated errorKey text is shown in red
   * and false is returned.
   */
  protected boolean checkRequired(String value, String errorKey) {
    if (value == null || value.trim().equals("")) {
      LanguageManager lm = LanguageManager.getInstance();
      String message = lm.translate(errorKey);
      showMessage(message, Color.RED);
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Only on macOS does the browse field get a directory filter; elsewhere null filters are passed.
   */
  protected JComponent createPathField(JTextField textField, boolean readOnly) {
    FileFilter[] filters = null;
    if (PlatformInfo.isMac()) {
      filters = new FileFilter[] { new DirectoryFileFilter(this) };
    }
    return DialogUtils.createFileBrowseField(context, textField, readOnly, filters);
  }

  protected void showMessage(String message, Color color) {
    context.showMessage(message, color);
  }

  public void equalizeWidths(JComponent[] components) {
    List<JComponent> jcomponents = new ArrayList<JComponent>();
    if (components != null) {
      jcomponents.addAll(Arrays.asList(components));
    }

    JComponent[] alignedComponents = getAlignedComponents();
    if (alignedComponents != null) {
      jcomponents.addAll(Arrays.asList(alignedComponents));
    }

    // Equalize for largest width
    int width = 0;
    // Example: minimum widths 40, 65 and 52 give a width of 65, which becomes the preferred width
    // of all three while each keeps its own preferred height. An empty list leaves the width at 0
    // and changes nothing.
    for (int i = jcomponents.size() - 1; i >= 0; i--) {
      JComponent label = jcomponents.get(i);
      width = Math.max(width, label.getMinimumSize().width);
    }
    for (int i = jcomponents.size() - 1; i >= 0; i--) {
      JComponent label = jcomponents.get(i);
      label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
      label.setSize(label.getPreferredSize());
    }
  }

  protected abstract JComponent[] getAlignedComponents();

  public boolean isOptional() {
    return false;
  }

  public boolean handleError(RevisionRef revisionRef) {
    return false;
  }

  public String getHintText() {
    return null;
  }

  public boolean supportsSwitch() {
    return true;
  }

}
