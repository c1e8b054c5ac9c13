/*
 * Concrete IndexedElement that adds nothing to the inherited integer index.
 */
package visio.model;

public class ThirdIndexed extends IndexedElement {

    public ThirdIndexed() {
    }
}
