/*
 * Maps element type names to rotation bytes, where a later put replaces an earlier one and a
 * missing key yields ElementRotation.NONE.
 */
package app.diagram7;

import java.util.HashMap;
import java.util.Map;

class RotationMap {
	private Map values;

	public RotationMap(){
		values = new HashMap();
	}

	public void putValue(String key, byte value) {
		values.put(key, new Byte(value));
	}

	public byte getValue(String key){
		Byte value = (Byte)values.get(key);
		byte rotation = value != null ? value.byteValue() : ElementRotation.NONE;
		return rotation;
	}
}
