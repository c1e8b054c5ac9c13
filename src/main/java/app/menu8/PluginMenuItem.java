package app.menu8;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

import app.diagram11.ButtonAdapter;
import app.diagram11.MenuBarBuilder;
import app.plugin.ConfigEntry;
import app.pluginconfig.CommandConfig;

/**
 * A plug-in command put on the dash menu: it shows the command's text and icon, and a click runs
 * the command as its ribbon button does.
 */
public class PluginMenuItem extends DraggableItem implements ActionListener {

    private final ConfigEntry entry;
    private final CommandConfig command;

    public PluginMenuItem(ConfigEntry entry, CommandConfig command) {
        super(null, command.getText());
        this.entry = entry;
        this.command = command;
    }

    public ConfigEntry getEntry() {
        return entry;
    }

    public CommandConfig getCommand() {
        return command;
    }

    public String getLabel() {
        return command.getText();
    }

    public Icon getIcon() {
        return command.getIcon();
    }

    /** Runs the command; a command that no item stands behind does nothing. */
    public void actionPerformed(ActionEvent e) {
        ButtonAdapter adapter = MenuBarBuilder.createMenu(command);
        if (adapter != null && adapter.getDelegate() != null) {
            adapter.getDelegate().activate();
        }
    }
}
