/*
 * Supplies a single label string through getLabel.
 */
package app.editor2;

public interface LabelProvider {
    String getLabel();
}
