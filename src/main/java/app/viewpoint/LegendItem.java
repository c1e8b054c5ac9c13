/*
 * Holds one entry of the legend editor's combo or lists: the type key as name, a display name and
 * an icon, plus a Legend attached once the entry is selected. Equality is by name alone, which is
 * how the list models find and remove entries.
 */
package app.viewpoint;

import javax.swing.Icon;

import app.model.Legend;

class LegendItem {

    public final String name;
    public final String displayName;
    public final Icon icon;
    private Legend legend;

    public LegendItem(final String name, final String displayName, final Icon icon) {
        super();
        this.name = name;
        this.displayName = displayName;
        this.icon = icon;
    }

    public void setLegend(final Legend legend) {
        this.legend = legend;
    }

    public Legend getLegend() {
        return this.legend;
    }

    @Override
    public String toString() {
        // The legend's own display name wins over the item's, so the text follows edits made to
        // the legend.
        if (legend != null && legend.getDisplayName() != null) {
            return legend.getDisplayName();
        } else {
            return displayName;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity counts as equal first; otherwise two items match when both names are null or
        // the names are equal, whatever their display names, icons or legends.
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof LegendItem) {
            if (name == null) {
                return ((LegendItem) obj).name == null;
            } else {
                return name.equals(((LegendItem) obj).name);
            }
        }
        return false;
    }
}
