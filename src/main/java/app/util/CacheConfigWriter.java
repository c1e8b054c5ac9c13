package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

import app.config.ENV_REPORT_JS_FILE_NAME3;
import app.umlutil.ColorChecks;

/**
 * The positions and rotations kept by id that the settings store writes in its position-rotation
 * section.
 */
public class CacheConfigWriter {

	private final Map<String, ENV_REPORT_JS_FILE_NAME3> positions = new LinkedHashMap<String, ENV_REPORT_JS_FILE_NAME3>();
	private final Map<String, ColorChecks> rotations = new LinkedHashMap<String, ColorChecks>();

	public ENV_REPORT_JS_FILE_NAME3[] getPositions() {
		return positions.values().toArray(new ENV_REPORT_JS_FILE_NAME3[positions.size()]);
	}

	public ColorChecks[] getRotations() {
		return rotations.values().toArray(new ColorChecks[rotations.size()]);
	}

	public ENV_REPORT_JS_FILE_NAME3 getPosition(String id) {
		return positions.get(id);
	}

	public ColorChecks getRotation(String id) {
		return rotations.get(id);
	}
}
