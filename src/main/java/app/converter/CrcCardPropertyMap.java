/*
 * Maps a CRC card row's Description header to its documentation property, building a new map on
 * every call.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class CrcCardPropertyMap extends ElementMatcher {

	@Override
	protected Map<String, String> getPropertyMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Description", "documentation");
		return map;
	}

}
