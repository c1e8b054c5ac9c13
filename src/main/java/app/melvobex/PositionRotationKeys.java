/*
 * Element names for the position-rotation section, its Positions and Rotations groups and their
 * entries.
 */
package app.melvobex;

interface PositionRotationKeys {

	String POSITION_ROTATION_SECTION = "IDPositionRotation";

	String POSITIONS_SECTION = "Positions";

	String POSITION_ENTRY = "Position";

	String ROTATIONS_SECTION = "Rotations";

	String ROTATION_ENTRY = "Rotation";

}
