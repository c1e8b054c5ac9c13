/*
 * Concrete IndexedElement with no members beyond the inherited integer index.
 */
package visio.model;

public class FourthIndexed extends IndexedElement {

    public FourthIndexed() {
    }
}
