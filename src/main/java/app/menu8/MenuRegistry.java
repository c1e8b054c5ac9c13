package app.menu8;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import app.plugin.ConfigEntry;
import app.pluginconfig.CommandConfig;
import ui.buttons.Feature;

/**
 * The items of the dash menu, in order. The dash menu dialog hands them in when it closes, and
 * each change is told to the listeners as "reloadVPMenu". {@link #save()} keeps them in the user's
 * preferences, from which the next start reads them.
 */
public class MenuRegistry {

    private static final String PREFERENCE = "dashMenu";
    private static MenuRegistry instance;

    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private DraggableItem[] items;

    private MenuRegistry() {
        this.items = load();
    }

    public static synchronized MenuRegistry getInstance() {
        if (instance == null) instance = new MenuRegistry();
        return instance;
    }

    public void addListener(PropertyChangeListener listener) {
        this.listeners.addPropertyChangeListener(listener);
    }

    /** The items that show on the dash menu, in order. */
    public DraggableItem[] getVisibleItems() {
        List<DraggableItem> visible = new ArrayList<>(this.items.length);
        for (DraggableItem item : this.items) {
            if (item.isVisible()) visible.add(item);
        }
        return visible.toArray(new DraggableItem[visible.size()]);
    }

    public boolean hasVisibleItems() {
        return getVisibleItems().length > 0;
    }

    /** Puts the feature at the end of the dash menu; false where it is there already. */
    public synchronized boolean addItem(Feature feature) {
        if (containsFeature(feature)) return false;
        append(new DraggableItem(feature));
        save();
        return true;
    }

    /** Puts the plug-in command at the end of the dash menu, unless it is there already. */
    public synchronized void addPluginItem(ConfigEntry entry, CommandConfig command) {
        for (DraggableItem item : this.items) {
            if (item instanceof PluginMenuItem && ((PluginMenuItem) item).getCommand() == command) return;
        }
        append(new PluginMenuItem(entry, command));
        reload();
    }

    private void append(DraggableItem item) {
        DraggableItem[] grown = java.util.Arrays.copyOf(this.items, this.items.length + 1);
        grown[this.items.length] = item;
        this.items = grown;
    }

    /** Tells the listeners to build the dash menu again from the items. */
    public void reload() {
        this.listeners.firePropertyChange("reloadVPMenu", null, this.items);
    }

    public boolean containsFeature(Feature feature) {
        for (DraggableItem item : this.items) {
            if (item.getFeature() == feature) return true;
        }
        return false;
    }

    void setItems(List<DraggableItem> newItems) {
        DraggableItem[] old = this.items;
        this.items = newItems.toArray(new DraggableItem[newItems.size()]);
        this.listeners.firePropertyChange("reloadVPMenu", old, this.items);
    }

    /** Writes the items' features, by name and in order, to the user's preferences. */
    void save() {
        StringBuilder names = new StringBuilder();
        for (DraggableItem item : this.items) {
            if (item.getFeature() == null) continue; // a plug-in command, which a plug-in adds again
            if (names.length() > 0) names.append(',');
            names.append(item.getFeature().name());
        }
        preferences().put(PREFERENCE, names.toString());
    }

    /** Names that no feature has any more are skipped. */
    private static DraggableItem[] load() {
        List<DraggableItem> loaded = new ArrayList<>();
        for (String name : preferences().get(PREFERENCE, "").split(",")) {
            try {
                if (!name.isEmpty()) loaded.add(new DraggableItem(Feature.valueOf(name)));
            } catch (IllegalArgumentException unknown) {
                // a feature of an older version
            }
        }
        return loaded.toArray(new DraggableItem[loaded.size()]);
    }

    private static Preferences preferences() {
        return Preferences.userNodeForPackage(MenuRegistry.class);
    }
}
