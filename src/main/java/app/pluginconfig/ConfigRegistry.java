package app.pluginconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.config.ActionHandler;
import app.diagram11.ButtonAdapter;
import app.plugin.ConfigEntry;
import app.util.Logger;

/**
 * The commands of the registered plug-ins by id, the items built for them, and the handlers that
 * run them: a command runs its action class, loaded through its plug-in's class loader, as an
 * ActionListener.
 */
public class ConfigRegistry {

	private static final ConfigRegistry INSTANCE = new ConfigRegistry();

	private final Map<String, CommandConfig> commands = new HashMap<String, CommandConfig>();
	private final Map<String, ConfigEntry> owners = new HashMap<String, ConfigEntry>();
	private final Map<String, ButtonAdapter> models = new HashMap<String, ButtonAdapter>();

	public static ConfigRegistry getInstance() {
		return INSTANCE;
	}

	/** Registers each command of the plug-in; a command id registered before is refused. */
	public synchronized void register(ConfigEntry entry) {
		ExtensionPoint point = entry.getExtensionPoint();
		if (point == null) {
			return;
		}
		for (Iterator<ExtensionItem> it = point.iterator(); it.hasNext();) {
			for (Object element : it.next().getElements()) {
				if (element instanceof CommandConfig) {
					CommandConfig command = (CommandConfig) element;
					if (commands.containsKey(command.getId())) {
						throw new IllegalArgumentException("Command " + command.getId() + " is registered twice");
					}
					command.setEntry(entry);
					commands.put(command.getId(), command);
					owners.put(command.getId(), entry);
				}
			}
		}
	}

	/** Registers the item model built for a command. */
	public synchronized void register(String id, ButtonAdapter model) {
		models.put(id, model);
	}

	public synchronized ButtonAdapter getModel(String id) {
		return models.get(id);
	}

	/** The handler that runs the command of this id for the item built for it. */
	public ActionHandler createHandler(final String id, final ButtonAdapter item) {
		return new ActionHandler() {
			public void invoke() {
				CommandConfig command;
				ConfigEntry owner;
				synchronized (ConfigRegistry.this) {
					command = commands.get(id);
					owner = owners.get(id);
				}
				if (command == null || command.getActionName() == null) {
					Logger.logWarning("No action for command " + id);
					return;
				}
				try {
					ClassLoader loader = owner.getClassLoader() != null ? owner.getClassLoader() : getClass().getClassLoader();
					Object action = Class.forName(command.getActionName(), true, loader).getDeclaredConstructor().newInstance();
					((ActionListener) action).actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, id));
				} catch (Exception e) {
					Logger.logError(e);
				}
			}

			public void update() {
				refresh();
			}

			public void refresh() {
				CommandConfig command;
				synchronized (ConfigRegistry.this) {
					command = commands.get(id);
				}
				if (command != null) {
					item.setEnabled(command.isEnabled());
				}
			}

			public void selectionChanged() {
				invoke();
			}
		};
	}
}
