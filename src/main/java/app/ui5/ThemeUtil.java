/*
 * Adjusts Swing look-and-feel defaults and answers which look and feel or theme is in use. When
 * AppSettings reports isVpActive false, applyPatches applies a fixed list of patch classes by
 * reflection and sets margin defaults if the current look and feel is WindowsLookAndFeel. For any
 * other look and feel it undoes the same list. The is... methods read UIManager, desktop
 * properties, system properties and product settings on each call, without keeping state.
 */
package app.ui5;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import net.java.plaf.Environment;
import net.java.plaf.LookAndFeelPatch;
import net.java.plaf.windows.common.WindowsTextFieldPatch;
import net.java.plaf.windows.xp.XPComboBoxMarginPatch;
import net.java.plaf.windows.xp.XPIconPatch;
import net.java.plaf.windows.xp.XPPasswordFieldPatch;
import net.java.plaf.windows.xp.XPTextFieldMarginPatch;

import app.config.AppSettings;
import app.config2.ProductEnvironment;
import app.util.Logger;
import app.util.ResourceLoader2;

public class ThemeUtil {

   public static final String WINDOWS_LOOK_AND_FEEL_CLASS = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
   public static final String NIMBUS_LOOK_AND_FEEL_CLASS = "com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel";

   private static final String[] allPatchClasses = new String[] {
      "net.java.plaf.windows.common.WindowsMenuPatch",
      "net.java.plaf.windows.xp.XPMenuPatch",
      "net.java.plaf.windows.xp.XPTextFieldMarginPatch",
      "net.java.plaf.windows.xp.XPComboBoxMarginPatch",
      "net.java.plaf.windows.xp.XPPasswordFieldPatch",
      "net.java.plaf.windows.common.WindowsTextFieldPatch",
      "net.java.plaf.windows.xp.XPIconPatch",
      "net.java.plaf.windows.common.WindowsOptionPanePatch",
      "net.java.plaf.windows.xp.XPScrollBarPatch"
   };

   // the menu patches are left out here
   private static final String[] windowsPatchClasses = new String[] {
      "net.java.plaf.windows.xp.XPTextFieldMarginPatch",
      "net.java.plaf.windows.xp.XPComboBoxMarginPatch",
      "net.java.plaf.windows.xp.XPPasswordFieldPatch",
      "net.java.plaf.windows.common.WindowsTextFieldPatch",
      "net.java.plaf.windows.xp.XPIconPatch",
      "net.java.plaf.windows.common.WindowsOptionPanePatch",
      "net.java.plaf.windows.xp.XPScrollBarPatch"
   };

   public static final String WORKSHOP_NAME = "Workshop";

   /**
    * Set once the XP patches have been applied, so they are applied only once.
    */
   private static boolean patchesApplied = false;

   public static void applyPatches() {
      // Nothing is patched or unpatched while isVpActive reports true.
      if (!AppSettings.getInstance().isVpActive()) {
         String lookAndFeelClassName = UIManager.getLookAndFeel().getClass().getName();
         // The instanceof test also holds for subclasses of WindowsLookAndFeel, unlike the exact
         // class-name comparison in isWindowsLookAndFeel.
         if (UIManager.getLookAndFeel() instanceof WindowsLookAndFeel) {
            applyPatchClasses(windowsPatchClasses);
            setMarginDefaults();
         } else {
            // Any other look and feel gets unpatch called on every listed patch, with no
            // isApplicable check first.
            removePatchClasses(windowsPatchClasses);
         }
      }
   }

   /**
    * Instantiates the given patch classes and applies those that are applicable.
    */
   private static void applyPatchClasses(String[] patchClasses) {
      // One Environment is shared by every patch in the list, and the patches run in array order.
      Environment env = new Environment();
      for (int i = 0; i < patchClasses.length; i++) {
         // Each class has its own try, so a class that cannot be loaded or instantiated is logged
         // and the rest of the list still runs; an object that is not a LookAndFeelPatch is
         // skipped silently.
         try {
            Class clazz = Class.forName(patchClasses[i]);
            Object obj = clazz.newInstance();
            if (obj instanceof LookAndFeelPatch) {
               LookAndFeelPatch patch = (LookAndFeelPatch)obj;
               if (patch.isApplicable(env)) {
                  patch.patch(env);
               }
            }
         } catch (Exception e) {
            Logger.logError(e);
         }
      }
   }

   private static void removePatchClasses(String[] patchClasses) {
      for (int i = 0; i < patchClasses.length; i++) {
         try {
            Class clazz = Class.forName(patchClasses[i]);
            Object obj = clazz.newInstance();
            if (obj instanceof LookAndFeelPatch) {
               LookAndFeelPatch patch = (LookAndFeelPatch)obj;
               patch.unpatch();
            }
         } catch (Exception e) {
            Logger.logError(e);
         }
      }
   }

   private static void setMarginDefaults() {
      // Insets take top, left, bottom, right, so buttons get 2 pixels above and below and 8 on
      // each side, and tabs get 1 and 7.
      UIManager.put("Button.margin", new Insets(2, 8, 2, 8));
      UIManager.put("TabbedPane.tabInsets", new Insets(1, 7, 1, 7));
      UIManager.put("ComboBox.margin", new Insets(1, 1, 1, 1));
   }

   /**
    * Sets the Windows style icons of the dockable frame title pane.
    */
   private static void setDockableIcons() {
      // Each entry maps a title pane key to a GIF icon loaded through ResourceLoader2 from the
      // given resource path.
      UIManager.put("DockableFrameTitlePane.autohideIcon", ResourceLoader2.getInstance().getIcon("com/jidesoft/plaf/vsnet/icons/autohide_windows.gif"));
      UIManager.put("DockableFrameTitlePane.floatIcon", ResourceLoader2.getInstance().getIcon("com/jidesoft/plaf/vsnet/icons/float_windows.gif"));
      UIManager.put("DockableFrameTitlePane.hideIcon", ResourceLoader2.getInstance().getIcon("com/jidesoft/plaf/vsnet/icons/hide_windows.gif"));
      UIManager.put("DockableFrameTitlePane.stopAutohideIcon", ResourceLoader2.getInstance().getIcon("com/jidesoft/plaf/vsnet/icons/stop_autohide_windows.gif"));
      UIManager.put("DockableFrameTitlePane.unfloatIcon", ResourceLoader2.getInstance().getIcon("com/jidesoft/plaf/vsnet/icons/dock_windows.gif"));
   }

   /**
    * Returns 'true' if the currently used Java Look And Feel is the
    * 'Windows' Look And Feel
    */
   public static boolean isWindowsLookAndFeel() {
      // When AppSettings is enabled, its mode alone decides and a mode of 'v' gives true, without
      // consulting the installed look and feel. Otherwise the class name must equal
      // WINDOWS_LOOK_AND_FEEL_CLASS exactly, so a subclass does not count.
      if (AppSettings.getInstance().isEnabled()) {
         return AppSettings.getInstance().getMode() == 'v';
      } else {
         return WINDOWS_LOOK_AND_FEEL_CLASS.equals(UIManager.getLookAndFeel().getClass().getName());
      }
   }

   /**
    * Returns true if currently a native Windows XP theme is active.
    */
   public static boolean isXpThemeActive() {
      // The desktop property may be absent, which yields null and so false. A true value still
      // gives false when the swing.noxp system property is set or ProductEnvironment.themeStyle is
      // 'e'.
      Boolean winXpActive = (Boolean)(Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive"));
      if (winXpActive == null) {
         return false;
      }
      if (winXpActive.booleanValue() && System.getProperty("swing.noxp") == null) {
         if (ProductEnvironment.themeStyle == 'e') {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns 'true' if the currently used Java Look And Feel is the
    * Workshop Look and Feel (i.e. "Workshop").
    */
   public static boolean isWorkshopLookAndFeel() {
      LookAndFeel l = UIManager.getLookAndFeel();
      // Compares the look and feel's getName, not its class, with WORKSHOP_NAME; with no look and
      // feel installed, the answer is false.
      if (l != null) {
         return WORKSHOP_NAME.equals(l.getName());
      } else {
         return false;
      }
   }

   /**
    * Applies the XP text field, combo box, password field and icon patches once.
    */
   private void applyXpPatches() {
      // The flag is static, so the five patches run at most once across all instances, even if
      // isApplicable was false for some of them on that first run.
      if (!patchesApplied) {
         Environment env = new Environment();
         LookAndFeelPatch p = new XPTextFieldMarginPatch();
         // Each patch is applied only if it reports itself applicable to the shared Environment.
         if (p.isApplicable(env)) {
            p.patch(env);
         }
         p = new XPComboBoxMarginPatch();
         if (p.isApplicable(env)) {
            p.patch(env);
         }
         p = new XPPasswordFieldPatch();
         if (p.isApplicable(env)) {
            p.patch(env);
         }
         p = new WindowsTextFieldPatch();
         if (p.isApplicable(env)) {
            p.patch(env);
         }
         p = new XPIconPatch();
         if (p.isApplicable(env)) {
            p.patch(env);
         }
         patchesApplied = true;
      }
   }

}
