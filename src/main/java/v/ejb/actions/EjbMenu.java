/*
 * Builds the EJB menu from configuration switches and keeps each item's enabled state in step with
 * its action's flag. Items added here use EJB-gated subclasses of the ORM actions. A listener on
 * this menu refills the Deploy submenu on selection.
 */
package v.ejb.actions;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JSeparator;

import app.i18n.LanguageManager;
import actions2.MnemonicMenu;
import app.config.ConfigManager;
import app.altalix.IconLoader;

/**
 * EJB menu; each item is added only when its menu path is enabled in the configuration.
 * The Deploy submenu is filled when the menu is selected.
 */
public class EjbMenu extends MnemonicMenu {
    public EjbMenu() {
        super(LanguageManager.getInstance().translate("EJB"));
        setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));
        setMenuMnemonic('E');

        ConfigManager config = ConfigManager.getInstance(true);

        // Database Configuration y Application Server Config (ejbEnabled)
        if (config.isEnabled("Menu/Tools/EJB/Database Configuration") || config.isEnabled("Menu/Tools/EJB/Application Server Configuration")) {
            if (config.isEnabled("Menu/Tools/EJB/Database Configuration")) {
                add(new DatabaseConfigurationEjbAction());
            }
            if (config.isEnabled("Menu/Tools/EJB/Application Server Configuration")) {
                add(new ApplicationServerConfigAction());
            }
            add(new JSeparator());
        }

        if (config.isEnabled("Menu/Tools/EJB/Reverse Database")) {
            add(new EjbReverseDatabaseAction());
        }
        if (config.isEnabled("Menu/Tools/EJB/Synchronize to EJB Diagram")) {
            add(new SynchronizeToEjbDiagramAction());
        }
        if (config.isEnabled("Menu/Tools/EJB/Synchronize to Entity Relationship Diagram")) {
            add(new EjbSynchronizeToErdAction());
        }
        if (config.isEnabled("Menu/Tools/EJB/Generate Deployment Descriptor")) {
            // The separator sets the descriptor item off from the reverse and synchronize items.
            // Example: with only Reverse Database and this path on, the menu reads Reverse
            // Database, separator, Generate Deployment Descriptor, Deploy.
            add(new JSeparator());
            add(new GenerateDeploymentDescriptorAction());
        }

        // Deploy menu - submenu dinamico
        JMenu deployMenu = new JMenu(LanguageManager.getInstance().translate("Deploy"));
        deployMenu.setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));
        // The Deploy submenu is added whatever the configuration says and starts empty.
        add(deployMenu);
        // The listener is attached to this menu, not the submenu, so the targets are reread each
        // time the EJB menu is selected.
        this.addMenuListener(new DeployMenuListener(this, deployMenu));
    }

    /**
     * Before answering, copies each item's action state onto its button. Separators and the Deploy
     * submenu, which has no action, are skipped. The menu's own answer comes from the superclass.
     */
    @Override
    public boolean isEnabled() {
        // Sync each item's enabled state with its action
        Component[] components = this.getMenuComponents();
        int length = components == null ? 0 : components.length;

        for (int i = 0; i < length; i++) {
            if (components[i] instanceof AbstractButton) {
                AbstractButton button = (AbstractButton) components[i];
                Action action = button.getAction();
                if (action != null) {
                    button.setEnabled(action.isEnabled());
                }
            }
        }
        return super.isEnabled();
    }
}
