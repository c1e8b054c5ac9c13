/*
 * Submenu that collects instant-generator items: the constructor may add the generic generator
 * item and a separator, then one language item per GeneratorInfo, and isEnabled copies each item's
 * action state onto its button before answering.
 */
package app.menu2;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JSeparator;

import actions2.MnemonicMenu;
import app.i18n.LanguageManager;
import app.generator.GeneratorInfo;
import app.config.ConfigManager;
import app.altalix.IconLoader;

public class InstantGeneratorMenu extends MnemonicMenu {

  public InstantGeneratorMenu() {
    super(LanguageManager.getInstance().translate("Instant Generator"));
    setIcon(IconLoader.load("icons/JALTATOR/toolbar/InstantGenerator.png"));
    setMenuMnemonic('G');
    ConfigManager config = ConfigManager.getInstance(true);
    // The generic item and its separator appear only when this configuration key is true;
    // otherwise the menu holds just language items.
    if(config.getBoolean("Menu/Tools/Code Engineering/Instant Generator/Instant Generator")) {
      add(new InstantGeneratorAction2());
      add(new JSeparator());
    }
    GeneratorInfo[] generators = GeneratorInfo.getInfos();
    // A null generator list yields no language items.
    int size = generators == null ? 0 : generators.length;
    for(int i=0;i<size;i++) {
      add(new InstantGeneratorLanguageAction(generators[i].getName()));
    }
  }

  @Override
  public boolean isEnabled() {
    // Each call refreshes every button child from its action's isEnabled, skipping separators
    // since they are not AbstractButtons. With the key on and three generators, four buttons are
    // refreshed; the menu's own answer still comes from super.
    Component[] components = getMenuComponents();
    int size = components == null ? 0 : components.length;
    for(int i=0;i<size;i++) {
      if(components[i] instanceof AbstractButton) {
        AbstractButton b = (AbstractButton) components[i];
        Action a = b.getAction();
        if(a != null) {
          b.setEnabled(a.isEnabled());
        }
      }
    }
    return super.isEnabled();
  }
}
