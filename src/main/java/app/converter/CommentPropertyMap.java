/*
 * Maps a comment row's Summary and Content headers to the name and documentation properties,
 * building a fresh map on every call.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

public class CommentPropertyMap extends ElementMatcher {

	@Override
	protected Map<String, String> getPropertyMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Summary", "name");
		map.put("Content", "documentation");
		return map;
	}

}
