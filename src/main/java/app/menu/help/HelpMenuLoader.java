/*
 * Adds help entries to the existing HelpMenu group on start and removes them on stop. Each entry
 * is created once as a field, so stop removes the same objects that start inserted. Configuration
 * keys decide which entries are shown, and the help-topics entry also requires
 * HelpManager.useOnlineHelp. The web entries go into a popup submenu, which is built only when its
 * parent key is enabled.
 */
package app.menu.help;

import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.util.Logger;
import app.diagram.file.EditorPlugin;
import help.ui.HelpManager;
import app.i18n.LanguageManager;
import app.dalvatro.ContextualTask;
import app.config.ConfigManager;

public class HelpMenuLoader extends ContextualTask {
    private EditorPlugin context = null;
    /**
     * These instances are made once at construction and reused across start and stop cycles, so
     * removal in stop matches the entries start added.
     */
    private AboutAction2 aboutAction = new AboutAction2();
    private HelpTopicsAction helpTopicsAction = new HelpTopicsAction();
    private MouseGesturesHelpAction mouseGesturesAction = new MouseGesturesHelpAction();

    private OnlineSupportAction2 onlineSupportAction = new OnlineSupportAction2();
    private UserGuideAction userGuideAction = new UserGuideAction();
    private ProductHomePageAction homePageAction = new ProductHomePageAction();
    private RegisterAction registerAction = new RegisterAction();
    /**
     * Stays null until a start finds the web-menu key enabled. That start, and each later one,
     * replaces it with a new popup.
     */
    private DefaultActionGroup onlineDocMenu = null;

    @Override
    public void start() {
        context = getContext();
        DefaultActionGroup helpMenu = context.getActionGroup("HelpMenu");

        if (helpMenu == null) {
            return;
        }

        ConfigManager cfg = ConfigManager.getInstance(true);

        // The register entry is added with no configuration check and is anchored after the action
        // id Register.
        context.addActionToGroup(helpMenu, registerAction, Anchor.AFTER, "Register");

        // Both conditions must hold. Because of &&, the configuration key is not read when online
        // help is off.
        if (HelpManager.useOnlineHelp()
            && cfg.isEnabled("Menu/Help/Help")) {
            context.addActionToGroup(helpMenu, helpTopicsAction, Anchor.AFTER, "HelpTopics");
        }
        if (cfg.isEnabled("Menu/Help/Mouse Gestures")) {
            context.addActionToGroup(helpMenu, mouseGesturesAction, Anchor.AFTER, "MouseGesturesHelp");
        }
        // The submenu is attached before its children are added, so it is still attached, with no
        // entries, when all three child keys are disabled.
        if (cfg.isEnabled("Menu/Help/Visual Paradigm on the Web")) {
            this.onlineDocMenu = new DefaultActionGroup();
            onlineDocMenu.setPopup(true);
            // The submenu label is translated through LanguageManager, while the configuration
            // keys below stay untranslated path strings.
            LanguageManager languageManager = LanguageManager.getInstance();
            onlineDocMenu.getTemplatePresentation().setText(
                languageManager.translate("Visual Paradigm on Web")
            );

            context.addActionToGroup(helpMenu, onlineDocMenu, Anchor.AFTER, "OnlineDocAction");

            if (cfg.isEnabled("Menu/Help/Visual Paradigm on the Web/Online Support")) {
                onlineDocMenu.add(onlineSupportAction);
            }
            if (cfg.isEnabled("Menu/Help/Visual Paradigm on the Web/Online User's Guide")) {
                onlineDocMenu.add(userGuideAction);
            }
            if (cfg.isEnabled("Menu/Help/Visual Paradigm on the Web/Visual Paradigm Home Page")) {
                onlineDocMenu.add(homePageAction);
            }
        }

        if (cfg.isEnabled("Menu/Help/About")) {
            // Uses the same Register anchor as registerAction and is the last entry added.
            context.addActionToGroup(helpMenu, aboutAction, Anchor.AFTER, "Register");
        }

        Logger.info("Loading HelpMenu Completed ");
    }

    @Override
    public void stop() {
        context = getContext();
        DefaultActionGroup helpMenu = context.getActionGroup("HelpMenu");

        if (helpMenu == null) {
            return;
        }
        // Removes every entry start could have added, whether or not its configuration key let it
        // in during start.
        helpMenu.remove(aboutAction);
        helpMenu.remove(helpTopicsAction);
        helpMenu.remove(mouseGesturesAction);
        helpMenu.remove(onlineDocMenu);
        helpMenu.remove(registerAction);

        Logger.info("Unloading HelpMenu Completed ");
    }
}
