/*
 * MenuItem with one extra label string, null until set.
 */
package app.menu7;

public class LabeledItem extends MenuItem {
    private String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
