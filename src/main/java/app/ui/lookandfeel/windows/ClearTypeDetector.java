/*
 * Reads the desktop font-smoothing setting once, at construction, and keeps whether ClearType is
 * on in a flag that callers query afterwards; isXpTheme forwards straight to the theme helper and
 * is not cached.
 */
package app.ui.lookandfeel.windows;

import java.util.Properties;

import app.util.Logger;
import v.paint.XpThemeHelper;

/**
 * ClearType Detector
 */
public class ClearTypeDetector extends Properties {
    private static final long serialVersionUID = 6920641599584998904L;

    private boolean clearTypeEnabled;

    public boolean isClearTypeEnabled() {
        return clearTypeEnabled;
    }

    protected void setClearTypeEnabled(boolean clearTypeEnabled) {
        this.clearTypeEnabled = clearTypeEnabled;
    }

    /** Whether the XP visual style is on for this desktop. */
    public boolean isXpTheme() {
        return XpThemeHelper.isXpThemeActive();
    }

    public ClearTypeDetector() {
        // Detection runs only here, so a later change to the desktop setting is not seen unless
        // detectClearType is called again.
        detectClearType();
    }

    protected void detectClearType() {
        try {
            // a FontSmoothingType of 2 means ClearType is on
            Object res = XpThemeHelper.readRegistryValue("Control Panel/Desktop@FontSmoothingType");
            // A null or non-numeric result counts as off.
            setClearTypeEnabled(res instanceof Number && ((Number) res).intValue() == 2);

        } catch (Throwable x) {
            // Any Throwable is swallowed after logging, so the flag keeps its previous value,
            // which is false on the first call.
            Logger.error("Failed to read registry and set clear type.");
        }

    }

}
