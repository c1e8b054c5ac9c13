/*
 * A ClassSynch subclass that adds only a protected constructor.
 */
package app.model3;

public class NamespaceSynch extends ClassSynch {
    protected NamespaceSynch() {
    }
}
