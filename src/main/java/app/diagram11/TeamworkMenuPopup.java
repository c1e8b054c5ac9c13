/*
 * Builds the Teamwork popup: an optional Open Teamwork Client entry, a separator, five entries
 * (Tag, Branch, Merge, Switch, Revert Local), another separator and Logout. Open Teamwork Client
 * is left out entirely when its flag is false. The five middle entries always pass through
 * addAction with their own flags, and Logout always passes true. Ids use the e prefix, and keys
 * are literal strings.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.teamwork.BranchCommand;
import app.teamwork.LogoutCommand;
import app.teamwork.MergeCommand;
import app.teamwork.OpenTeamworkClientCommand;
import app.teamwork.RevertCommand;
import app.teamwork.SwitchCommand;
import app.teamwork.TagCommand;
import app.config.ConfigManager;
import ui.model.ActionRegistry;

/**
 * 'Teamwork' menu, {@link #getPopupPanel(JCommandButton)} generates its entire content.
 */
class TeamworkMenuPopup extends AbstractPopupContent
{
    /**
     * Unlike the other flags, this one decides whether its entry is added at all rather than being
     * passed to addAction.
     */
    final boolean openTeamworkEnabled;
    final ActionRegistry registry;
    final boolean tagEnabled;
    final boolean branchEnabled;
    final boolean mergeEnabled;
    final boolean switchEnabled;
    final boolean revertLocalEnabled;
    final RibbonBuilder builder;

    TeamworkMenuPopup(RibbonBuilder builder, PopupCommandButton popupButton, boolean openTeamworkEnabled, ActionRegistry registry, boolean tagEnabled, boolean branchEnabled, boolean mergeEnabled, boolean switchEnabled, boolean revertLocalEnabled)
    {
        super(popupButton);

        this.builder = builder;
        this.openTeamworkEnabled = openTeamworkEnabled;
        this.registry = registry;
        this.tagEnabled = tagEnabled;
        this.branchEnabled = branchEnabled;
        this.mergeEnabled = mergeEnabled;
        this.switchEnabled = switchEnabled;
        this.revertLocalEnabled = revertLocalEnabled;
    }

    @Override
    public JPopupPanel getPopupPanel(JCommandButton commandButton)
    {
        RibbonMenuBuilder menu = RibbonBuilder.newMenuBuilder(commandButton, getName(), builder.keyBinder);
        final LanguageManager languageManager = LanguageManager.getInstance();
        final ConfigManager configManager = ConfigManager.getInstance();

        // For example, with openTeamworkEnabled false the popup begins with the __Tag separator.
        if (openTeamworkEnabled)
        {
            builder.addAction(registry, menu, languageManager, configManager, true, null, "Open Teamwork Client...", new OpenTeamworkClientCommand(), "e18", "OpenTeamworkClient");
        }
        
        // Separator ids here are literal strings rather than values from a keys object.
        menu.addSeparator("__Tag");
        
        builder.addAction(registry, menu, languageManager, configManager, tagEnabled, null, "Tag...", new TagCommand(), "e51", "Tag");
        builder.addAction(registry, menu, languageManager, configManager, branchEnabled, null, "Branch...", new BranchCommand(), "e52", "Branch");
        builder.addAction(registry, menu, languageManager, configManager, mergeEnabled, null, "Merge...", new MergeCommand(), "e53", "Merge");
        builder.addAction(registry, menu, languageManager, configManager, switchEnabled, null, "Switch...", new SwitchCommand(), "e54", "Switch");
        // Revert Local uses id e50, below the e51 to e54 of the entries above it.
        builder.addAction(registry, menu, languageManager, configManager, revertLocalEnabled, null, "Revert Local", new RevertCommand(), "e50", "RevertLocal");
        
        menu.addSeparator("__Logout");

        // Logout depends on no flag, so it is added in every build of this popup.
        builder.addAction(registry, menu, languageManager, configManager, true, null, "Logout", new LogoutCommand(), "e96", "Logout");

        menu.applyOrientation(commandButton.getComponentOrientation());

        return menu.build(getItems());
    }
}
