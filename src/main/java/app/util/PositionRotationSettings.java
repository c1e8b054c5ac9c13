package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

import app.config.PositionSetting;
import app.umlutil.ColorChecks;

/**
 * The positions and rotations kept by id that the settings store writes in its position-rotation
 * section.
 */
public class PositionRotationSettings {

	private final Map<String, PositionSetting> positions = new LinkedHashMap<String, PositionSetting>();
	private final Map<String, ColorChecks> rotations = new LinkedHashMap<String, ColorChecks>();

	public PositionSetting[] getPositions() {
		return positions.values().toArray(new PositionSetting[positions.size()]);
	}

	public ColorChecks[] getRotations() {
		return rotations.values().toArray(new ColorChecks[rotations.size()]);
	}

	public PositionSetting getPosition(String id) {
		return positions.get(id);
	}

	public ColorChecks getRotation(String id) {
		return rotations.get(id);
	}
}
