package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;

import app.plugin.ConfigEntry;
import app.pluginconfig.CommandConfig;
import ui.model.Item;

/**
 * A menu button without popup content.  Required for menu displays when ribbon buttons are not practical.
 *
 */
public class MenuActionButton extends JCommandMenuButton implements ActionListener {
  /**
   * The configuration entry containing the plugin declaring the command of this button.
   */
  private final ConfigEntry entry;

  /**
   * The command configuration of this button.
   */
  private final CommandConfig command;

  /**
   * The model this button is attached to.
   */
  private Item model;

  /**
   * Create a new command button based on the given configuration.
   *
   * @param command  The button configuration
   * @param entry    The configuration entry containing the plugin declaring the command associated with the command configuration.
   */
  public MenuActionButton(CommandConfig command, ConfigEntry entry) {
    // Same setup as the hotkey ribbon button but registers no hotkey.
    super(command.getText(),
        RibbonBuilder2.toResizableIcon(command.getIcon()));
    this.command = command;
    this.entry = entry;
    final String tooltip = command.getTooltip();
    if (tooltip != null && tooltip.trim().length() > 0) {
      setActionRichTooltip(new RichTooltip(tooltip, ""));
    }
    // The action listener is attached only when a model is found, so model is non-null whenever
    // actionPerformed runs.
    final ButtonAdapter adapter = MenuBarBuilder.createMenu(command);
    if (adapter != null) {
      final Item i = adapter.getDelegate();
      if (i != null) {
        this.model = i;
        addActionListener(this);
      }
    }
  }

  /**
   * The configuration entry for this button.
   *
   * @return The configuration entry for this button.
   */
  public ConfigEntry getEntry() {
    return entry;
  }

  /**
   * Return the command configuration for this button.
   *
   * @return the command configuration for this button.
   */
  public CommandConfig getCommand() {
    return command;
  }

  /**
   * Activate the model.
   *
   * @param e The event to handle.
   */
  public void actionPerformed(ActionEvent e) {
    // Reached only through the listener registered in the constructor with a non-null model.
    model.activate();
  }
}
