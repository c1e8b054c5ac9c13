/*
 * Maps element type names to label position bytes, boxing each one as a Byte, and getValue returns
 * LabelPosition.HIDE for any key never stored.
 */
package app.diagram7;

import java.util.HashMap;
import java.util.Map;

class LabelPositionMap {
	private Map values;

	public LabelPositionMap(){
		values = new HashMap();
	}

	public void putValue(String key, byte value) {
		values.put(key, new Byte(value));
	}

	public byte getValue(String key){
		Byte value = (Byte)values.get(key);
		byte position = value != null ? value.byteValue() : LabelPosition.HIDE;
		return position;
	}
}
