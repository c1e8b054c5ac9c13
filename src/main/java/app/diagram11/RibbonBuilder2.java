package app.diagram11;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizeSequencingPolicies;
import org.pushingpixels.flamingo.internal.ui.ribbon.BasicRibbonBandUI;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.menu8.MenuRegistry;
import app.plugin.ConfigEntry;
import app.plugin.ConfigLoader;
import app.pluginconfig.BarConfig;
import app.pluginconfig.ButtonConfig;
import app.pluginconfig.CommandConfig;
import app.pluginconfig.ConfigRegistry;
import app.pluginconfig.ExtensionItem;
import app.pluginconfig.ExtensionPoint;
import app.pluginconfig.SeparatorConfig;
import app.util.Logger;

/**
 * Adds the command buttons declared by plugins to a ribbon as a plugin task.
 */
public class RibbonBuilder2 {

  /**
   * The ribbon bar to load itself into.
   */
  private JRibbon ribbon;

  /**
   * Set once the plugin entries have been registered for the first time.
   */
  private static boolean initialized = false;

  /**
   * Adds the plugin bands into the ribbon bar.
   *
   * @param ribbon The Ribbon bar to load.
   */
  public void install(JRibbon ribbon) {
    this.ribbon = ribbon;
    // The context menu exists only when the dash menu flag is on; buttons get no popup menu
    // otherwise.
    contextMenu = PlatformFlags.dashMenuEnabled ? createContextMenu() : null;
    try {
      // Add plugin bands.
      addPluginBands();
    } finally {
      // Set even if loading throws, so later installs never register entries a second time.
      initialized = true;
    }

    // No task is added when no entry produced a band.
    if (bands != null && !bands.isEmpty()) {
      // Add plugin task.
      final RibbonTask task = new RibbonTask(LanguageManager.getInstance().translate("Plugin"),
          bands.toArray(new JRibbonBand[bands.size()]));
      // Under narrowing, the last bands collapse first.
      task.setResizeSequencingPolicy(new CoreRibbonResizeSequencingPolicies.CollapseFromLast(task));
      this.ribbon.addTask(task);
    }
  }

  /**
   * Contextual popup menu.
   */
  private JPopupMenu contextMenu = null;

  private JPopupMenu createContextMenu() {
    final JPopupMenu menu = new JPopupMenu();
    final JMenuItem add = new JMenuItem(Translator.translate("Add to Dash Menu"));
    add.addActionListener(new ContextMenuListener(this));
    menu.add(add);
    return menu;
  }

  /**
   * Handles add to dash menu operation.
   */
  void onAddToDashMenu() {
    // Acts only when the menu was opened on a plugin ribbon button; other invokers are ignored.
    final Component invoker = contextMenu.getInvoker();
    if (invoker instanceof HotkeyRibbonButton) {
      final HotkeyRibbonButton rbutton = (HotkeyRibbonButton) invoker;
      final MenuRegistry registry = MenuRegistry.getInstance();
      registry.addPluginItem(rbutton.getEntry(), rbutton.getCommand());
    }
  }

  /**
   * Adds plugin bands at the end of the task bar.
   */
  private void addPluginBands() {
    // Bands are built on every install, but registration happens only the first time.
    for (Iterator iter = ConfigLoader.getInstance().iterator(); iter.hasNext();) {
      final ConfigEntry entry = (ConfigEntry) iter.next();
      addBandsFor(entry);
      if (!initialized) {
        // Register the entry only on first load.
        try {
          ConfigRegistry.getInstance().register(entry);
        } catch (Exception e) {
          // A failed registration is logged and does not stop the remaining entries.
          Logger.logWarning(e);
        }
      }
    }
  }

  /**
   * The bands (if any) that are attached to the ribbon.
   */
  private ArrayList<JRibbonBand> bands = null;

  /**
   * Creates at most one band per entry, lazily, holding a button for each command meant for the
   * ribbon.
   */
  private void addBandsFor(ConfigEntry entry) {
    final ExtensionPoint root = entry.getExtensionPoint();
    if (root != null) {
      try {
        JRibbonBand band = null;
        for (Iterator iter2 = root.iterator(); iter2.hasNext();) {
          final ExtensionItem item = (ExtensionItem) iter2.next();
          final Object[] config = item.getElements();
          for (Object o2 : config) {
            if (o2 instanceof BarConfig) {
              continue;
            } else if (o2 instanceof ButtonConfig) {
              continue;
            } else if (o2 instanceof CommandConfig) {
              final CommandConfig command = (CommandConfig) o2;
              // Ribbon commands, and commands with no menu path, qualify; commands with a menu
              // path go to the ribbon only if marked as ribbon commands.
              if (command.isRibbonCommand() || command.getMenuPath() == null
                  || command.getMenuPath().length() <= 0) {
                final String label = command.getLabel();
                final String tip = command.getDescription();
                final boolean hasLabel = label != null && label.length() > 0;
                final boolean hasTip = tip != null && tip.length() > 0;
                // Commands with neither label nor description get no button.
                if (hasLabel || hasTip) {
                  band = getOrCreateBand(entry, band);
                  final HotkeyRibbonButton rbutton = new HotkeyRibbonButton(command, ribbon, entry);
                  // Labelled buttons get top priority; tooltip-only ones get low priority.
                  band.addCommandButton(rbutton, hasLabel ? RibbonElementPriority.TOP : RibbonElementPriority.LOW);
                  if (contextMenu != null) {
                    // Add context menu if any.
                    rbutton.setComponentPopupMenu(contextMenu);
                  }
                }
              }
            } else if (o2 instanceof SeparatorConfig) {
              continue;
            }
          }
        }
        if (band != null) {
          // Flushed only if a button was added; an entry with no qualifying command adds no band.
          RibbonBuilder.flushBand(band);
        }
      } catch (Exception ex) {
        Logger.logError(ex);
      }
    }
  }

  /**
   * Return the icon wrapped as a resizable icon.
   *
   * @param icon The icon to convert.
   * @return the resizable icon, or null if the icon is null.
   */
  public static ResizableIcon toResizableIcon(Icon icon) {
    // A null icon gives a null result rather than a wrapper.
    ScalableIcon result = null;
    if (icon != null) {
      result = new ScalableIcon(icon);
    }
    return result;
  }

  /**
   * If band is null, this will create a new band named after the configuration entry.
   *
   * @param entry     The configuration entry the band is created for.
   * @param band      The band already created for the entry (if not null).
   * @return The band to add the entry's commands to
   */
  private JRibbonBand getOrCreateBand(ConfigEntry entry, JRibbonBand band) {
    if (band == null) {
      // A null name becomes empty; blank names keep the default band UI.
      String bname = entry.getName();
      if (bname == null) {
        bname = "";
      }
      band = RibbonBuilder.createBand((BandHolder) null, bname, (ResizableIcon) null);
      if (bname.trim().length() > 0) {
        band.setUI(new BasicRibbonBandUI());
      }
      if (bands == null) {
        // Created on first band, so bands stays null when no plugin adds buttons.
        bands = new ArrayList<JRibbonBand>(20);
      }
      bands.add(band);
    }

    return band;
  }
}
