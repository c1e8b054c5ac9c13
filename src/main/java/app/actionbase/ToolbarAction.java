/*
 * Abstract base for toolbar actions: subclasses supply the untranslated label through getBaseText,
 * the availability test, and the work done in perform. This class adds an optional mnemonic and an
 * icon that is loaded lazily. getText rebuilds the label on each call through withMnemonic, and
 * getIcon loads the icon from its resource path on the first call, then caches it.
 */
package app.actionbase;

import com.intellij.openapi.actionSystem.AnActionEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.altalix.IconLoader;

public abstract class ToolbarAction {
  /**
   * The value '\0' means no mnemonic, and getText then returns the base text as is.
   */
  private final char mnemonic;
  private final String iconPath;
  private ImageIcon icon;

  public ToolbarAction() {
    this('\0', "icons/toolbar/empty.gif");  
  }
  
  public ToolbarAction(char mnemonicKey) {
    this(mnemonicKey, "icons/toolbar/empty.gif");
  }
  
  public ToolbarAction(String iconFullPath) {
    this('\0', iconFullPath);
  }

  public ToolbarAction(char mnemonicKey, String iconFullPath) {
    this.mnemonic = mnemonicKey;
    this.iconPath = iconFullPath;
  }

  public abstract void perform(AnActionEvent actionEvent);

  public abstract boolean isAvailable(AnActionEvent e);

  public boolean isEnabled() {
    return true;
  }

  public final String getText() {
    if (this.mnemonic == '\0') {
      return this.getBaseText();
    }

    return withMnemonic(this.getBaseText(), this.mnemonic, true);
  }

  protected abstract String getBaseText();

  public Icon getIcon() {
    // A null from the loader leaves icon null, so the load is tried again on the next call.
    if (this.icon == null && this.iconPath != null) {
      this.icon = IconLoader.loadIcon(this.iconPath);
    }

    return this.icon;
  }
 
  public static String withMnemonic(final String actionName, final char mnemonic, final boolean underscore) {
    String name = actionName;
    if (name != null) {
      // Matching ignores case and takes the first occurrence: "Organize Bookmarks..." with 'Z'
      // gives pos 6 and "Organi_ze Bookmarks...".
      final int pos = name.toLowerCase().indexOf(Character.toLowerCase(mnemonic));
      if (pos > -1) {
        if (underscore) {
          name = actionName.substring(0, pos) + "_" + actionName.substring(pos);
        }
      } else {
        if (underscore) {
          name = actionName + " (_" + mnemonic + ")";
        } else {
          name = actionName + " (" + mnemonic + ")";
        }
      }
    }

    return name;
  }
}
