package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.pushingpixels.flamingo.api.common.RichTooltip;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

import app.ribbon.menu.PopupCommandButton;
import app.plugin.ConfigEntry;
import app.pluginconfig.CommandConfig;
import app.keys.ItemBinder;
import app.util.Logger;
import ui.model.Item;

/**
 * A ribbon command button for a plugin command, binding the command's hotkey on the ribbon.
 *
 */
public class HotkeyRibbonButton extends PopupCommandButton implements ActionListener {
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
  Item model;

  /**
   * Create a new hot key command button based on the given configuration.
   *
   * @param command  The button configuration
   * @param ribbon   The ribbon that this button belongs to.
   * @param entry    The configuration entry containing the plugin declaring the command associated with the command configuration.
   */
  public HotkeyRibbonButton(CommandConfig command, JRibbon ribbon, ConfigEntry entry) {
    // The hotkey is bound only when the command resolves to a model, so HotkeyAction always has
    // one.
    super(command.getText(),
        RibbonBuilder2.toResizableIcon(command.getIcon()));
    this.entry = entry;
    this.command = command;
    final String tooltip = command.getTooltip();
    if (tooltip != null && tooltip.trim().length() > 0) {
      setActionRichTooltip(new RichTooltip(tooltip, ""));
    }
    final ButtonAdapter adapter = MenuBarBuilder.createMenu(command);
    if (adapter != null) {
      final Item i = adapter.getDelegate();
      if (i != null) {
        this.model = i;
        addActionListener(this);
        registerHotkey(command, ribbon);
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

  private void registerHotkey(CommandConfig command, JRibbon ribbon) {
    // Missing or empty hotkeys or action names skip binding silently.
    final String hotkey = ItemBinder.getHotkey(command);
    if (hotkey != null && hotkey.length() > 0) {
      final String actionName = command.getActionName();
      if (actionName != null && actionName.length() > 0) {
        // Parse the hotkey.
        try {
          // A parse failure is logged and the button still works without a hotkey.
          bindHotkey(ribbon, hotkey, actionName, command);
        } catch (Exception e) {
          // Log the error.
          StringBuilder buf = new StringBuilder();
          buf.append("Failed to parse hotkey \"");
          buf.append(hotkey);
          buf.append("\" for action \"");
          buf.append(command.getActionName());
          buf.append("\"");
          Logger.logMessage(buf.toString());
        }
      }
    }
  }

  private void bindHotkey(JRibbon ribbon, String hotkey, String actionName, CommandConfig command) {
    // A null keystroke also skips binding, without a log entry.
    final KeyStroke keyStroke = ItemBinder.parseKeyStroke(hotkey);
    if (keyStroke != null) {
      // Obtain the ribbon's input map for keys pressed anywhere in its window.
      final InputMap map = ribbon.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
      // Ensure that this keystroke is not already defined.
      if (map.get(keyStroke) == null) {
        // Associate the name to a known action.
        map.put(keyStroke, actionName);
        // The action name links the input map entry to this button's action; a reused name
        // replaces the earlier action.
        ribbon.getActionMap().put(actionName, new HotkeyAction(this));
        RibbonBuilder.registerKey(this, command.getTooltip(), keyStroke);
      } else {
        // Log the error.
        StringBuilder buf = new StringBuilder();
        buf.append("Hotkey already in use: \"");
        buf.append(hotkey);
        buf.append("\" for action \"");
        buf.append(command.getActionName());
        buf.append("\"");
        Logger.logMessage(buf.toString());
      }
    }
  }

  /**
   * Activate the model.
   *
   * @param e The event to handle.
   */
  public void actionPerformed(ActionEvent e) {
    // Reached only after a model was found, as the listener is added only then.
    model.activate();
  }
}
