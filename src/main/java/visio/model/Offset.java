/*
 * Position subtype with no members beyond Position2's coordinates and movement.
 */
package visio.model;

public class Offset extends Position2 {

    public Offset() {
    }

}
