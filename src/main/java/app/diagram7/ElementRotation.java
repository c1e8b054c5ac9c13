/*
 * Records the rotation setting for one diagram element type as a byte code, and fills
 * EditorPreferences with defaults for 22 business-process element types. registerDefaults adds a
 * model only for types the preferences lack, while overwriteDefaults also resets existing models
 * to the default code. lookupRotation answers from a static map holding the same defaults, built
 * on first use and independent of any preferences. describeRotation turns a code into display
 * text.
 */
package app.diagram7;

import app.preferences.EditorPreferences;

public class ElementRotation {
	/**
	 * The codes are 0, 1, 2 and 4. describeRotation names only these four and reports any other
	 * value as unknown.
	 */
	public static final byte NONE = 0;
	public static final byte CLOCKWISE = 1;
	public static final byte COUNTER_CLOCKWISE = 2;
	public static final byte DISABLED = 4;
	/**
	 * Null until the first lookupRotation call builds it, after which all callers share it.
	 */
	private static RotationMap rotations;
	private String name;
	private byte rotation;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getRotation() {
		return rotation;
	}

	public void setRotation(byte rotation) {
		this.rotation = rotation;
	}

	public static void registerDefaults(EditorPreferences preferences){
		registerTypes(preferences,false);
	}

	public static void overwriteDefaults(EditorPreferences preferences){
		registerTypes(preferences,true);
	}

	/**
	 * Eighteen types default to NONE and the four flow and association types to DISABLED. This
	 * list and the map in lookupRotation hold the same pairs, so they must be changed together to
	 * stay in agreement.
	 */
	private static void registerTypes(EditorPreferences preferences,boolean force){
		putType(force,preferences,"BPTask",NONE);
		putType(force,preferences,"BPSubProcess",NONE);
		putType(force,preferences,"BPGateway",NONE);
		putType(force,preferences,"BPPool",NONE);
		putType(force,preferences,"BPLane",NONE);
		putType(force,preferences,"BPDataObject",NONE);
		putType(force,preferences,"BPDataInput",NONE);
		putType(force,preferences,"BPDataOutput",NONE);
		putType(force,preferences,"BPDataStore",NONE);
		putType(force,preferences,"BPStartEvent",NONE);
		putType(force,preferences,"BPIntermediateEvent",NONE);
		putType(force,preferences,"BPEndEvent",NONE);
		putType(force,preferences,"BPGroup",NONE);
		putType(force,preferences,"BPChoreographyTask",NONE);
		putType(force,preferences,"BPChoreographySubProcess",NONE);
		putType(force,preferences,"BPCallActivity",NONE);
		putType(force,preferences,"BPCallChoreographyActivity",NONE);
		putType(force,preferences,"BPTextAnnotation",NONE);
		putType(force,preferences,"BPSequenceFlow",DISABLED);
		putType(force,preferences,"BPMessageFlow",DISABLED);
		putType(force,preferences,"BPAssociation",DISABLED);
		putType(force,preferences,"BPDataAssociation",DISABLED);
	}

	public static byte lookupRotation(String typeName){
		if (rotations == null){
			rotations = new RotationMap();
			rotations.putValue("BPTask",NONE);
			rotations.putValue("BPSubProcess",NONE);
			rotations.putValue("BPGateway",NONE);
			rotations.putValue("BPPool",NONE);
			rotations.putValue("BPLane",NONE);
			rotations.putValue("BPDataObject",NONE);
			rotations.putValue("BPDataInput",NONE);
			rotations.putValue("BPDataOutput",NONE);
			rotations.putValue("BPDataStore",NONE);
			rotations.putValue("BPStartEvent",NONE);
			rotations.putValue("BPIntermediateEvent",NONE);
			rotations.putValue("BPEndEvent",NONE);
			rotations.putValue("BPGroup",NONE);
			rotations.putValue("BPChoreographyTask",NONE);
			rotations.putValue("BPChoreographySubProcess",NONE);
			rotations.putValue("BPCallActivity",NONE);
			rotations.putValue("BPCallChoreographyActivity",NONE);
			rotations.putValue("BPTextAnnotation",NONE);
			rotations.putValue("BPSequenceFlow",DISABLED);
			rotations.putValue("BPMessageFlow",DISABLED);
			rotations.putValue("BPAssociation",DISABLED);
			rotations.putValue("BPDataAssociation",DISABLED);
		}
		// A name that is not in the map yields NONE, through RotationMap.getValue.
		return rotations.getValue(typeName);
	}

	/**
	 * A missing model is always created, whatever the flag. With force false an existing model is
	 * left untouched, so a user's setting survives registerDefaults; with force true its rotation
	 * is reset.
	 */
	private static void putType(boolean force,EditorPreferences preferences,String typeName,byte rotation){
		ElementRotation model = preferences.findRotationModel(typeName);
		if (model == null){
			model = new ElementRotation();
			model.setName(typeName);
			model.setRotation(rotation);
			preferences.addRotationModel(model);
		}else if (force){
			model.setName(typeName);
			model.setRotation(rotation);
		}
	}

	public static final String describeRotation(byte position){
		String s = "unknown";
		switch(position){
		case NONE:
			s = "None";
			break;
		case CLOCKWISE:
			s = "Clockwise";
			break;
		case COUNTER_CLOCKWISE:
			s = "Counter-clockwise";
			break;
		case DISABLED:
			s = "Disabled";
			break;
		default:
			s = "unknown";
			break;
		}
		return s;
	}
}
