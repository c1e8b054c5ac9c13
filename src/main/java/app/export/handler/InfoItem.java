/*
 * One label paired with its value, forming a single row of an exported node.
 */
package app.export.handler;

public class InfoItem {
    public final String label;
    public final Object value;

    public InfoItem(String label, Object value) {
        this.label = label;
        this.value = value;
    }
}
