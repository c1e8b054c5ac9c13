/*
 * Keeps a static list of UI defaults contributors, filled by the class initializer, and applies
 * them to a UIDefaults table for a given theme. applyDefaults wraps the theme once in ThemeValues,
 * so every contributor in one call shares the same font and color objects.
 */
package app.uidefaults;

import java.util.ArrayList;

import javax.swing.UIDefaults;

import app.util.Logger;
import v.theme.SettingsSource;

public class DefaultsRegistry {
    /**
     * Holds contributor instances in registration order; it is shared by all callers and nothing
     * in this class removes entries.
     */
    private static ArrayList contributors = new ArrayList();

    /**
     * A class that does not implement UIDefaultsContributor is skipped silently. Others are
     * created through their no-argument constructor, so registering a class twice adds two
     * instances.
     */
    public static void register(Class someClass) throws InstantiationException, IllegalAccessException {
        if (!UIDefaultsContributor.class.isAssignableFrom(someClass))
            return;
        Object validated = someClass.newInstance();
        contributors.add(validated);
    }

    /**
     * Returns a new array with the list's entries in registration order.
     */
    public static UIDefaultsContributor[] getContributors() {
        return (UIDefaultsContributor[])contributors.toArray(
            new UIDefaultsContributor[contributors.size()]
        );
    }

    public static void applyDefaults(SettingsSource theme, UIDefaults uiDefaults) {
        // The theme is wrapped anew on each call, so fonts and colors are rebuilt every time
        // defaults are applied.
        ThemeValues values = new ThemeValues(theme);
        for (int i = contributors.size() - 1; i >= 0; i--) {
            ((UIDefaultsContributor)contributors.get(i)).apply(values, uiDefaults);
        }
    }

    // Contributors are applied in reverse registration order,
    // so an earlier registration overrides a later one.
    static {
        // The first failure is logged as fatal and skips every registration after it, leaving the
        // list partly filled.
        try {
            register(ButtonDefaults.class);
            register(FileChooserDefaults.class);
            register(InternalFrameDefaults.class);
            register(LabelDefaults.class);
            register(BorderStyle.class);
            register(MenuDefaults.class);
            register(ScrollBarDefaults.class);
            register(ProgressBarDefaults.class);
            register(SpinnerDefaults.class);
            register(TextComponentDefaults.class);
            register(TreeDefaults.class);
            register(ToolBarDefaults.class);
            register(SliderDefaults.class);
            register(ViewportDefaults.class);
            register(TabbedPaneDefaults.class);
            register(ComboBoxDefaults.class);
            register(TitledBorderDefaults.class);
            register(TableDefaults.class);
            register(app.uidefaults.SmartToolbarDefaults.class);
        }
        catch (Throwable t) {
            Logger.fatal(t);
        }
    }
}
