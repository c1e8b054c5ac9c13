/*
 * Position subtype that adds nothing to Position2's coordinates, translation or Y flip.
 */
package visio.model;

public class Anchor2 extends Position2 {

    public Anchor2() {
    }
}
