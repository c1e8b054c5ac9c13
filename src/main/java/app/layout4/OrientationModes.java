package app.layout4;

/**
 * Encoding of the various orientation modes.
 */
public interface OrientationModes
{
	/**
	 * Clockwise order: NORTH 0, EAST 1, SOUTH 2, WEST 3.
	 */
	byte NORTH = 0;
	byte EAST = 1;
	byte WEST = 3;
	byte SOUTH = 2;
}
