/*
 * Map from integer style codes to fill editor panels. Registering a code again replaces its panel,
 * lookup returns null for an unknown code, and keys returns the map's live key view.
 */
package app.fill;

import java.util.Map;
import java.util.Set;

class StylePanelRegistry {

    final FillFormatPanel owner;
    private Map styles;

    StylePanelRegistry(FillFormatPanel owner) {
        this.owner = owner;
        styles = new java.util.HashMap();
    }

    public void register(int style, FillEditorBase panel) {
        styles.put(new Integer(style), panel);
    }

    public FillEditorBase lookup(int style) {
        return (FillEditorBase) styles.get(new Integer(style));
    }

    public Set keys() {
        return styles.keySet();
    }
}
