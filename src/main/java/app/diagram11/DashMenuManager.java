package app.diagram11;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;
import org.pushingpixels.flamingo.internal.ui.ribbon.JBandControlPanel;

import app.config.ConfigManager;
import app.dialog.DialogWindow;
import app.glyphs.ConfigureDashIcon;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.icons.IconFactory;
import app.menu8.DashMenuDialog;
import app.menu8.DragGroup;
import app.menu8.DraggableItem;
import app.menu8.MenuRegistry;
import app.menu8.PluginMenuItem;
import app.ribbon.menu.PopupCommandButton;
import app.util.IdGenerator;
import ui.buttons.ButtonMode;
import ui.buttons.Feature;
import ui.model.ActionRegistry;

/**
 * Manages the dash menu task.
 */
public class DashMenuManager
implements PropertyChangeListener {
    /** Default tool component position in the dash toolbar. */
    public static final int DEFAULT_INDEX = 0;

    /** Parent ribbon. */
    final JRibbon ribbon;

    /** Global action registry. */
    private final ActionRegistry dockContext;

    /** Tool creation facility. */
    private final RibbonBuilder menuBuilder;

    /** Managed dash menu task. */
    RibbonTask dashTask;

    /**
     * Creates a new dash menu manager for the specified frame.
     * 
     * @param ribbon Parent ribbon
     * @param dockContext Action registry
     * @param menuBuilder Menu builder
     */
    public DashMenuManager(JRibbon ribbon, ActionRegistry dockContext, RibbonBuilder menuBuilder) {
        this.ribbon = ribbon;
        this.dockContext = dockContext;
        this.menuBuilder = menuBuilder;
        popupMenu = createMenu();

        // listen for menu reloads
        MenuRegistry.getInstance().addListener(this);
    }

    /**
     * Creates the context menu.
     * 
     * @return context menu
     */
    private JPopupMenu createMenu() {
        JPopupMenu menu = new JPopupMenu();
        ActionListener listener;
        JMenuItem item;

        // configure dash menu item
        item = new JMenuItem(Translator.translate("Configure Dash Menu..."), IconFactory.getIcon(new ConfigureDashIcon()));
        menu.add(item);
        listener = new ConfigureDashAction(this);
        item.addActionListener(listener);
        
        return menu;
    }

    /**
     * Shows the dash menu configuration dialog.
     */
    void showConfigureDialog() {
        DialogWindow dialog = DialogWindow.create(SwingUtilities.getRoot(ribbon), true);
        dialog.setContent(new DashMenuDialog());
        dialog.display();
    }

    public void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        if ("reloadVPMenu".equals(name)) {
            // The selected task is captured before rebuild so the user's tab survives; if it was
            // the old dash task, the new one is selected.
            RibbonTask task = ribbon.getSelectedTask();
            RibbonTask old = dashTask;
            rebuild(false);
            restoreTask(task, old);
        }
    }

    /**
     * Restores the task to the one specified (or the dash task if the
     * old task is the task being deleted).
     * 
     * @param task Previous task
     * @param dash The task being deleted
     */
    private void restoreTask(RibbonTask task, RibbonTask dash) {
        if (task != null) {
            if (task == dash) {
                task = dashTask;
            }
            ribbon.setSelectedTask(task);
        }
    }

    /** Dash tool identifier prefix. */
    private final String prefix = IdGenerator.generate();

    /** Dash tool identifier counter. */
    private int counter = 1;

    /** Popup menu. */
    final JPopupMenu popupMenu;

    /**
     * Returns the next identifier.
     * 
     * @return next identifier
     */
    private String nextId() {
        // Ids combine a per-instance generated prefix with a counter that is never reset, e.g.
        // prefix_1, prefix_2, so rebuilt components never reuse an id.
        return prefix + "_" + counter++;
    }

    /**
     * Rebuilds the dash menu.
     * 
     * @param focus If true, shifts the focus to the dash task
     */
    public void rebuild(boolean focus) {
        // The old dash task is removed first so only one dash task is on the ribbon at a time.
        removeDashTask();

        // create dash task
        String name = "Dash";
        RibbonTaskBuilder builder = new RibbonTaskBuilder(Translator.translate(name), 'O', null, nextId());

        builder.addSeparator(nextId());

        // add tools
        addTools(builder);

        // build task
        addDashTask(name, builder);
        dashTask = builder.getTask();

        // validate focus
        if (focus) {
            // turn focus on dash task if and only if there are configured items
            DraggableItem[] items = MenuRegistry.getInstance().getVisibleItems();
            // Focus moves to the dash task only when it holds configured items, not just the
            // configure button.
            if (items != null && items.length > 0) {
                ribbon.setSelectedTask(dashTask);
            }
        }
    }

    /**
     * Adds the dash task.
     * 
     * @param name Task name
     * @param builder Task builder
     */
    private void addDashTask(String name, RibbonTaskBuilder builder) {
        // build task
        builder.setInsertIndex(Integer.valueOf(DEFAULT_INDEX));
        try {
            builder.build(ribbon, name);
        } finally {
            // The insert index is reset even if build throws, so later tasks are not forced to
            // position DEFAULT_INDEX.
            builder.setInsertIndex((Integer) null);
        }
        // The popup listener is attached only on the first build, to the first band's container.
        if (!initialized) {
            initialized = true;

            // attach context menu to the tool bar
            attachPopupListener(builder);
        }
    }

    /** Initialized flag. */
    private boolean initialized = false;

    /**
     * Attaches the context menu to the parent tool bar.
     * 
     * @param builder Task builder
     */
    private void attachPopupListener(RibbonTaskBuilder builder) {
        // Any failure while reaching the band's container is swallowed, leaving the dash bar
        // without a context menu.
        try {
            Component component = builder.getTask().getBand(0);
            if (component instanceof JRibbonBand) {
                JRibbonBand band = (JRibbonBand) component;
                Component toolbar = band.getControlPanel();
                MouseAdapter listener = createPopupListener();
                ((JBandControlPanel) toolbar).getParent().getParent().addMouseListener(listener);
            }
        } catch (Exception exception) {
            // ignore
        }
    }

    /**
     * Creates a mouse listener for the popup menu.
     * 
     * @return mouse listener
     */
    private MouseAdapter createPopupListener() {
        return new PopupTriggerListener(this);
    }

    /**
     * Removes the dash task from the host ribbon.
     */
    private void removeDashTask() {
        if (dashTask != null) {
            ribbon.removeTask(dashTask);
            dashTask = null;
        }
    }

    /**
     * Adds tools to the specified dash tool bar.
     * 
     * @param builder Task builder
     */
    private void addTools(RibbonTaskBuilder builder) {
        DraggableItem[] items = MenuRegistry.getInstance().getVisibleItems();
        // With no visible items the task gets a single "Configure Dash Menu" button so it is never
        // empty.
        if (items != null && items.length > 0) {
            addToolArray(builder, items);
        } else {
            addConfigureButton(builder);
        }
    }

    /**
     * Adds a tool to the task bar.
     * 
     * @param builder Task builder
     * @param items Items
     */
    private void addToolArray(RibbonTaskBuilder builder, DraggableItem[] items) {
        LanguageManager languageManager = LanguageManager.getInstance();
        ConfigManager configManager = ConfigManager.getInstance();
        for (DraggableItem item : items) {
            addTool(builder, languageManager, configManager, item);
        }
    }

    /**
     * Adds a tool to the task bar.
     * 
     * @param builder Task builder
     * @param languageManager Language manager
     * @param configManager Preferences manager
     * @param item Type identifier
     */
    private void addTool(RibbonTaskBuilder builder, LanguageManager languageManager, ConfigManager configManager, DraggableItem item) {
        // Hidden items are skipped entirely, including hidden separators.
        if (item.isVisible()) {
            if (item.getFeature() == Feature.SEPARATOR) {
                builder.addSeparator(nextId());
            } else {
                addToolOrGroup(builder, languageManager, configManager, item);
            }
        }
    }

    /**
     * Adds an item or a group of items.
     * 
     * @param builder Task builder
     * @param languageManager Language manager
     * @param configManager Preferences manager
     * @param item Menu item
     */
    private void addToolOrGroup(RibbonTaskBuilder builder, LanguageManager languageManager, ConfigManager configManager, DraggableItem item) {
        DragGroup group = item.getGroup();
        if (group == null) {
            // Ungrouped items get TOP priority; grouped ones get MEDIUM and are fenced by
            // separators.
            addToolWithPriority(builder, item, languageManager, configManager, RibbonElementPriority.TOP);
        } else {
            addGroup(builder, languageManager, configManager, group);
        }
    }

    /**
     * Adds a group of items.
     * 
     * @param builder Task builder
     * @param languageManager Language manager
     * @param configManager Preferences manager
     * @param group Group of items
     */
    private void addGroup(RibbonTaskBuilder builder, LanguageManager languageManager, ConfigManager configManager, DragGroup group) {
        builder.addSeparator(nextId());
        Iterator<?> iterator = group.iterator();
        while (iterator.hasNext()) {
            addToolWithPriority(builder, (DraggableItem) iterator.next(), languageManager, configManager, RibbonElementPriority.MEDIUM);
        }
        builder.addSeparator(nextId());
    }

    /**
     * Adds a specific menu item.
     * 
     * @param builder Task builder
     * @param languageManager Language manager
     * @param configManager Preferences manager
     * @param item Menu item
     * @param priority Menu priority
     */
    private void addToolWithPriority(RibbonTaskBuilder builder, DraggableItem item, LanguageManager languageManager,
                                     ConfigManager configManager, RibbonElementPriority priority) {
        if (item instanceof PluginMenuItem) {
            addMenuItem(builder, (PluginMenuItem) item, priority);
        } else {
            addCommandButton(builder, item, languageManager, configManager, priority);
        }
    }

    /**
     * Adds a plugin menu item.
     * 
     * @param builder Task builder
     * @param pluginMenuItem Menu item
     * @param priority Menu priority
     */
    private void addMenuItem(RibbonTaskBuilder builder, PluginMenuItem pluginMenuItem, RibbonElementPriority priority) {
        // The cast assumes plugin item icons are ResizableIcon; any other icon type throws
        // ClassCastException.
        PopupCommandButton button = new PopupCommandButton(pluginMenuItem.getLabel(), (ResizableIcon) pluginMenuItem.getIcon());
        button.addActionListener(pluginMenuItem);
        builder.addCommandButton(button, priority, nextId());
        button.setComponentPopupMenu(popupMenu);
    }

    /**
     * Adds a command button.
     * 
     * @param builder Task builder
     * @param item Menu item
     * @param languageManager Language manager
     * @param configManager Preferences manager
     * @param priority Menu priority
     */
    private void addCommandButton(RibbonTaskBuilder builder, DraggableItem item, LanguageManager languageManager,
                                  ConfigManager configManager, RibbonElementPriority priority) {
        // draggable item input
        Feature feature = item.getFeature();
        String labelKey = titleOf(feature);
        ResizableIcon icon = toResizableIcon(feature.getIcon());
        String keyTipId;
        if (feature.hasKeyTip()) {
            keyTipId = resolveLabel(feature);
        } else {
            // Features without their own key tip fall back to the shared id "i102".
            keyTipId = "i102";
        }

        // add button / toggle button
        if (feature.getMode() == ButtonMode.TOGGLE) {
            JCommandToggleButton button = addToggleButton(builder, languageManager, configManager, priority, labelKey, icon, keyTipId);
            if (feature == Feature.DIAGRAM_FORMAT_COPIER) {
                // Only the format copier toggle is bound to the action registry.
                RibbonBuilder.bindToggleButton(dockContext, button);
            }
        } else {
            ButtonChain chain = addRegularButton(builder, languageManager, configManager, priority, labelKey, icon, keyTipId);
            // Only team login and logout buttons get applyDefaults.
            if (teamActions.contains(feature)) {
                chain.applyDefaults();
            }
        }
    }

    /**
     * Resolve the dedicated key tip label.
     * 
     * @param feature Feature
     * @return label identifier
     */
    private String resolveLabel(Feature feature) {
        String labelKey = feature.getLabelKey();
        if (labelKey != null) {
            // Keys present in iconOverrides are swapped, e.g. "e110" becomes "e118"; others are
            // kept as is.
            String map = iconOverrides.get(labelKey);
            if (map != null) {
                labelKey = map;
            }
        }
        return labelKey;
    }

    /**
     * Creates a map that overrides label keys.
     * 
     * @return label key map
     */
    private static Map<String, String> createIconMap() {
        Map<String, String> map = new HashMap<String, String>(1);
        map.put("e110", "e118");
        return map;
    }

    /**
     * Adds a toggle button.
     * 
     * @param builder Button builder
     * @param languageManager Language manager
     * @param configManager Preferences manager
     * @param priority Menu priority
     * @param labelKey Label key
     * @param icon Icon
     * @param keyTipId Key tip
     */
    private JCommandToggleButton addToggleButton(RibbonTaskBuilder builder, LanguageManager languageManager, ConfigManager configManager,
                                                 RibbonElementPriority priority, String labelKey, ResizableIcon icon, String keyTipId) {
        JCommandToggleButton button = menuBuilder.createToggleButton(
                dockContext, languageManager, builder, labelKey, icon, keyTipId, priority, configManager,
                true, null, nextId());
        button.setComponentPopupMenu(popupMenu);
        return button;
    }

    /**
     * Adds a regular button.
     * 
     * @param builder Button builder
     * @param languageManager Language manager
     * @param configManager Preferences manager
     * @param priority Menu priority
     * @param labelKey Label key
     * @param icon Icon
     * @param keyTipId Key tip
     */
    private ButtonChain addRegularButton(RibbonTaskBuilder builder, LanguageManager languageManager, ConfigManager configManager,
                                         RibbonElementPriority priority, String labelKey, ResizableIcon icon, String keyTipId) {
        ButtonChain chain = menuBuilder.createButton(
                dockContext, languageManager, builder, labelKey, null, icon, keyTipId, priority, configManager,
                true, null, nextId());
        chain.button.setComponentPopupMenu(popupMenu);
        return chain;
    }

    /**
     * Returns the title key of a feature.
     * 
     * @param feature Feature
     * @return feature title key
     */
    private static String titleOf(Feature feature) {
        String labelKey = feature.getTitleKey();
        labelKey = appendSuffix(feature, labelKey);
        return labelKey;
    }

    /**
     * Appends the suffix if needed.
     * 
     * @param feature Feature
     * @param labelKey Pregenerated label key
     * @return title
     */
    private static String appendSuffix(Feature feature, String labelKey) {
        String suffix = feature.getSuffix();
        // A null or empty suffix leaves the title key unchanged; otherwise it is appended
        // directly, e.g. key "A" with suffix "B" gives "AB".
        if (suffix != null && suffix.length() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(labelKey);
            builder.append(suffix);
            labelKey = builder.toString();
        }
        return labelKey;
    }

    /**
     * Returns a normalized icon input.
     * 
     * @param oldIcon Icon identifier
     * @return icon object
     */
    private static ResizableIcon toResizableIcon(Icon oldIcon) {
        ResizableIcon newIcon = null;
        // Icons that are neither resizable nor image icons, or image icons without an image, yield
        // null.
        if (oldIcon instanceof ResizableIcon) {
            newIcon = (ResizableIcon) oldIcon;
        } else if (oldIcon instanceof ImageIcon) {
            Image im = ((ImageIcon)oldIcon).getImage();
            if (im != null) {
                newIcon = RibbonBuilder.iconFromImage(im);
            }
        }
        return newIcon;
    }

    /** Team commands. */
    private static final Collection<Feature> teamActions = createTeamActions();

    /**
     * Creates a collection of team commands.
     * 
     * @return team commands
     */
    private static Collection<Feature> createTeamActions() {
        Collection<Feature> set = new HashSet<Feature>(2);
        set.add(Feature.TEAM_LOGIN);
        set.add(Feature.TEAM_LOGOUT);
        return set;
    }

    /** Label key overrides. */
    private static final Map<String, String> iconOverrides = createIconMap();

    /**
     * Adds the "Configure Dash" button.
     * 
     * @param builder Builder
     */
    private void addConfigureButton(RibbonTaskBuilder builder) {
        String title = "Configure Dash Menu";

        // set up button
        ResizableIcon icon = new ConfigureDashIcon();
        // The fallback configure button skips popupMenu, unlike regular dash buttons.
        menuBuilder.createButton(dockContext, LanguageManager.getInstance(), builder, title, null, icon, "i101",
                RibbonElementPriority.TOP, ConfigManager.getInstance(), true, null, nextId());
    }
}
