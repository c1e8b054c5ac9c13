/*
 * Value object that pairs a display label and icon with a key. toString gives the label, and
 * equality compares keys only, so two choices with the same key but different labels are equal.
 */
package app.tree3;

import javax.swing.Icon;

class Choice {
    private final String label;

    private final String key;
    private final Icon icon;
    final ImportSelectionDialog host;

    public Choice(ImportSelectionDialog host, String label, String key, Icon icon) {
        this.host = host;
        this.label = label;
        this.key = key;
        this.icon = icon;
    }

    public String getName() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object other) {
        return (this == other)
                || ((other instanceof Choice) && (((Choice) other).key.equals(key)));
    }

    public Icon getIcon() {
        return icon;
    }

}
