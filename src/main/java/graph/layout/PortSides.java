package graph.layout;

/**
 * Turns a port side flag of PortConstraint (north 1, south 2, east 4, west 8) into the side index
 * the routers count with (0 top, 1 right, 2 bottom, 3 left), turned clockwise by a number of
 * quarters.
 */
final class PortSides {

    private PortSides() {
    }

    /** The side index of the flag, turned by the given quarters; any side counts as the top. */
    static int rotate(byte side, int quarters) {
        return OrthogonalRouter.sideCode(side, 0) + quarters & 3;
    }
}
