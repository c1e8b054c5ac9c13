package command;

public class ValueParser {
	
	/**
	 * For each key, takes the text from just after the key's first occurrence up to the next
	 * separator; e.g. "key=A~id=7~" with keys "key=" and "id=" and separator "~" gives "A" and
	 * "7". A key that is not found leaves its entry null.
	 */
	public static String[] parseValues(String rawMessage, String[] keys, String seperator) {
		StringBuffer buf = new StringBuffer(rawMessage);
		int len = keys.length;
		String[] values = new String[len];
		int valueIdx = -1;
		for (int i = 0; i < len; i++) {
			String key = keys[i];
			valueIdx = buf.indexOf(key);
			if (valueIdx > -1) {
				valueIdx += key.length();
				values[i] = buf.substring(valueIdx, 
							buf.indexOf(seperator, valueIdx));				
			}
		}
		
		return values;
	}

}
