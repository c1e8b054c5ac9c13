package net.java.plaf;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.UIManager;

/**
 * Part of the stand-in for the winlaf library, which no registry serves: a patch that puts
 * values into the look and feel's defaults under the Windows look (with xpOnly, only under an XP
 * theme), keeping the values it replaced for unpatch.
 */
public abstract class DefaultsPatch implements LookAndFeelPatch {

    private final boolean xpOnly;
    private final Object[] keysAndValues;
    private final Map<Object, Object> replaced = new LinkedHashMap<Object, Object>();

    protected DefaultsPatch(boolean xpOnly, Object... keysAndValues) {
        this.xpOnly = xpOnly;
        this.keysAndValues = keysAndValues;
    }

    public boolean isApplicable(Environment env) {
        return env.isWindowsLookAndFeel() && (!xpOnly || env.isXpThemeActive());
    }

    public void patch(Environment env) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (!replaced.containsKey(keysAndValues[i]))
                replaced.put(keysAndValues[i], UIManager.get(keysAndValues[i]));
            UIManager.put(keysAndValues[i], keysAndValues[i + 1]);
        }
    }

    public void unpatch() {
        for (Map.Entry<Object, Object> entry : replaced.entrySet())
            UIManager.put(entry.getKey(), entry.getValue());
        replaced.clear();
    }
}
