/*
 * Concrete IndexedElement that adds nothing to the inherited integer index.
 */
package visio.model;

public class SecondIndexed extends IndexedElement {

    public SecondIndexed() {
    }
}
