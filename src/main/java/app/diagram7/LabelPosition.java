/*
 * Records where the label of one diagram element type is placed, as a byte code with a remembered
 * default and an optional background colour. It fills EditorPreferences with defaults for 22
 * business-process element types. registerDefaults only creates missing models, overwriteDefaults
 * also resets existing positions, and both refresh the default position of every listed type.
 * lookupPosition answers from a lazily built static map holding the same defaults and falls back
 * to HIDE for unknown types. describePosition turns a code into display text.
 */
package app.diagram7;

import java.awt.Color;

import app.preferences.EditorPreferences;

public class LabelPosition {
	/**
	 * The codes run from 0 to 14 without gaps. describePosition names each of them and reports any
	 * other byte as unknown.
	 */
	public static final byte HIDE = 0;
	public static final byte FREE_MOVE = 1;
	public static final byte TOP_LEFT = 2;
	public static final byte TOP = 3;
	public static final byte TOP_RIGHT = 4;
	public static final byte BOTTOM_LEFT = 5;
	public static final byte BOTTOM = 6;
	public static final byte BOTTOM_RIGHT = 7;
	public static final byte LEFT_TOP = 8;
	public static final byte LEFT = 9;
	public static final byte LEFT_BOTTOM = 10;
	public static final byte RIGHT_TOP = 11;
	public static final byte RIGHT= 12;
	public static final byte RIGHT_BOTTOM = 13;
	public static final byte BELOW_CAPTION = 14;
	/**
	 * Built on the first lookupPosition call and kept for the life of the class.
	 */
	private static LabelPositionMap positions;
	private String name;
	private byte position;
	//注册时记录的位置
	private byte defaultPosition;
	private Color backColor;

	public Color getBackColor() {
		return backColor;
	}

	public void setBackColor(Color backColor) {
		this.backColor = backColor;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getPosition() {
		return position;
	}

	/**
	 * Holds the position in use, which can differ from defaultPosition once a user changes it.
	 * putType with force false leaves this value as it found it.
	 */
	public void setPosition(byte position) {
		this.position = position;
	}

	public byte getDefaultPosition() {
		return defaultPosition;
	}

	public void setDefaultPosition(byte defaultPosition) {
		this.defaultPosition = defaultPosition;
	}

	public static void registerDefaults(EditorPreferences preferences){
		registerTypes(preferences,false);
	}

	public static void overwriteDefaults(EditorPreferences preferences){
		registerTypes(preferences,true);
	}

	/**
	 * Most shapes, such as tasks, events and gateways, use TOP_RIGHT; the pool uses TOP_LEFT, the
	 * lane RIGHT_TOP, the data items LEFT_TOP, and the four flow and association types
	 * BELOW_CAPTION. The map in lookupPosition repeats these pairs, so an edit to one list needs
	 * the same edit to the other.
	 */
	private static void registerTypes(EditorPreferences preferences,boolean force){
		putType(force,preferences,"BPTask",TOP_RIGHT);
		putType(force,preferences,"BPSubProcess",TOP_RIGHT);
		putType(force,preferences,"BPGateway",TOP_RIGHT);
		putType(force,preferences,"BPPool",TOP_LEFT);
		putType(force,preferences,"BPLane",RIGHT_TOP);
		putType(force,preferences,"BPDataObject",LEFT_TOP);
		putType(force,preferences,"BPDataInput",LEFT_TOP);
		putType(force,preferences,"BPDataOutput",LEFT_TOP);
		putType(force,preferences,"BPDataStore",LEFT_TOP);
		putType(force,preferences,"BPStartEvent",TOP_RIGHT);
		putType(force,preferences,"BPIntermediateEvent",TOP_RIGHT);
		putType(force,preferences,"BPEndEvent",TOP_RIGHT);
		putType(force,preferences,"BPGroup",TOP_RIGHT);
		putType(force,preferences,"BPChoreographyTask",TOP_RIGHT);
		putType(force,preferences,"BPChoreographySubProcess",TOP_RIGHT);
		putType(force,preferences,"BPCallActivity",TOP_RIGHT);
		putType(force,preferences,"BPCallChoreographyActivity",TOP_RIGHT);
		putType(force,preferences,"BPTextAnnotation",TOP_RIGHT);
		putType(force,preferences,"BPSequenceFlow",BELOW_CAPTION);
		putType(force,preferences,"BPMessageFlow",BELOW_CAPTION);
		putType(force,preferences,"BPAssociation",BELOW_CAPTION);
		putType(force,preferences,"BPDataAssociation",BELOW_CAPTION);
	}

	/**
	 * Reads only the static map and never the preferences, so it returns the built-in default even
	 * after a user has moved a label. For example, "BPLane" gives RIGHT_TOP (11), and an unlisted
	 * name gives HIDE (0).
	 */
	public static byte lookupPosition(String typeName){
		if (positions == null){
			positions = new LabelPositionMap();
			positions.putValue("BPTask",TOP_RIGHT);
			positions.putValue("BPSubProcess",TOP_RIGHT);
			positions.putValue("BPGateway",TOP_RIGHT);
			positions.putValue("BPPool",TOP_LEFT);
			positions.putValue("BPLane",RIGHT_TOP);
			positions.putValue("BPDataObject",LEFT_TOP);
			positions.putValue("BPDataInput",LEFT_TOP);
			positions.putValue("BPDataOutput",LEFT_TOP);
			positions.putValue("BPDataStore",LEFT_TOP);
			positions.putValue("BPStartEvent",TOP_RIGHT);
			positions.putValue("BPIntermediateEvent",TOP_RIGHT);
			positions.putValue("BPEndEvent",TOP_RIGHT);
			positions.putValue("BPGroup",TOP_RIGHT);
			positions.putValue("BPChoreographyTask",TOP_RIGHT);
			positions.putValue("BPChoreographySubProcess",TOP_RIGHT);
			positions.putValue("BPCallActivity",TOP_RIGHT);
			positions.putValue("BPCallChoreographyActivity",TOP_RIGHT);
			positions.putValue("BPTextAnnotation",TOP_RIGHT);
			positions.putValue("BPSequenceFlow",BELOW_CAPTION);
			positions.putValue("BPMessageFlow",BELOW_CAPTION);
			positions.putValue("BPAssociation",BELOW_CAPTION);
			positions.putValue("BPDataAssociation",BELOW_CAPTION);
		}
		return positions.getValue(typeName);
	}

	/**
	 * A missing model is created with the given position. An existing model has its position reset
	 * only when force is true; otherwise its position is kept.
	 */
	private static void putType(boolean force,EditorPreferences preferences,String typeName,byte position){
		LabelPosition model = preferences.findPositionModel(typeName);
		if (model == null){
			model = new LabelPosition();
			model.setName(typeName);
			model.setPosition(position);
			preferences.addPositionModel(model);
		}else if (force){
			model.setName(typeName);
			model.setPosition(position);
		}
		// Runs on every path, so defaultPosition always holds the registered position, even when
		// a user value was kept.
		model.setDefaultPosition(position);
	}

	/**
	 * The switch matches the byte against the constants directly. For example, 14 gives "Below
	 * Caption", while 15 or a negative byte falls to the default branch.
	 */
	public static final String describePosition(byte position){
		String s = "unknown";
		switch(position){
		case HIDE:
			s = "Hide";
			break;
		case FREE_MOVE:
			s = "Free-move";
			break;
		case TOP_LEFT:
			s = "Top-left";
			break;
		case TOP:
			s = "Top";
			break;
		case TOP_RIGHT:
			s = "Top-right";
			break;
		case BOTTOM_LEFT:
			s = "Bottom-left";
			break;
		case BOTTOM:
			s = "Bottom";
			break;
		case BOTTOM_RIGHT:
			s = "Bottom-right";
			break;
		case LEFT_TOP:
			s = "Left-top";
			break;
		case LEFT:
			s = "Left";
			break;
		case LEFT_BOTTOM:
			s = "Left-bottom";
			break;
		case RIGHT_TOP:
			s = "Right-top";
			break;
		case RIGHT:
			s = "Right";
			break;
		case RIGHT_BOTTOM:
			s = "Right-bottom";
			break;
		case BELOW_CAPTION:
			s = "Below Caption";
			break;
		default:
			s = "unknown";
			break;
		}
		return s;
	}
}
