/*
 * Assembles the ORM menu from Hibernate and Database configuration paths in a fixed order:
 * wizards, database configuration, reverse engineering, synchronization, then generation. Each
 * item's enabled state follows its action's flag and is refreshed whenever isEnabled is queried.
 * Unlike the EJB menu, it has no Deploy submenu or listener.
 */
package v.orm.actions;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JSeparator;

import app.i18n.LanguageManager;
import actions2.MnemonicMenu;
import app.config.ConfigManager;
import app.altalix.IconLoader;

/**
 * ORM menu; each item is added only when its menu path is enabled in the configuration.
 */
public class OrmMenu extends MnemonicMenu {
    public OrmMenu() {
        super(LanguageManager.getInstance().translate("ORM"));
        setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));
        setMenuMnemonic('O');

        ConfigManager config = ConfigManager.getInstance(true);

        // Wizards and Database Configuration each carry their own trailing separator, which sets
        // them off from the reverse and synchronize block below.
        if (config.isEnabled("Menu/Tools/Hibernate/Wizards")) {
            add(new WizardsAction());
            add(new JSeparator());
        }
        if (config.isEnabled("Menu/Tools/Database/Database Configuration")) {
            add(new DatabaseConfigurationAction());
            add(new JSeparator());
        }
        if (config.isEnabled("Menu/Tools/Database/Reverse Database")) {
            add(new ReverseDatabaseAction());
        }
        if (config.isEnabled("Menu/Tools/Hibernate/Reverse Java Classes")) {
            add(new ReverseJavaClassesAction());
        }
        if (config.isEnabled("Menu/Tools/Hibernate/Reverse Hibernate")) {
            add(new ReverseHibernateAction());
        }
        // The two synchronize actions check the ORM synchronize flag, so they can be disabled
        // while the reverse and select items stay enabled.
        if (config.isEnabled("Menu/Tools/Hibernate/Synchronize to Class Diagram")) {
            add(new SynchronizeToClassDiagramAction());
        }
        if (config.isEnabled("Menu/Tools/Hibernate/Synchronize to Entity Relationship Diagram")) {
            add(new SynchronizeToErdAction());
        }
        if (config.isEnabled("Menu/Tools/Hibernate/Select Synchronize Entities")) {
            add(new SelectSynchronizeEntitiesAction());
        }
        if (config.isEnabled("Menu/Tools/Hibernate/Select Synchronize Classes")) {
            add(new SelectSynchronizeClassesAction());
        }

        // One separator is added before whichever generate items are configured. Example: with
        // only Generate Code on, the block is a separator followed by Generate Code.
        if (config.isEnabled("Menu/Tools/Database/Generate Database") || config.isEnabled("Menu/Tools/Hibernate/Generate Code")) {
            add(new JSeparator());
            if (config.isEnabled("Menu/Tools/Database/Generate Database")) {
                add(new GenerateDatabaseAction());
            }
            if (config.isEnabled("Menu/Tools/Hibernate/Generate Code")) {
                add(new GenerateCodeAction());
            }
        }
    }

    /**
     * Copies each item's action state onto its button before deferring to the superclass.
     * Separators are skipped because they are not buttons.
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
