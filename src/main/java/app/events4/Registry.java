package app.events4;

import java.util.HashMap;
import java.util.Map;

import app.markup.Node2;

public class Registry
{
	private Map<String, Node2> entries = new HashMap<String, Node2>();

	public boolean register(String classId, String typeCode, Node2 node)
	{
		// Key is the class id and type code joined by a colon, so "A" with "1" gives "A:1".
		String key = classId + ":" + typeCode;
		Node2 existing = entries.get(key);
		if(existing == null)
		{
			entries.put(key, node);
			return true;
		}

		// Returns true only when this exact node already holds the key. A different node keeps the
		// old entry and gets false.
		return existing == node;
	}

	/** Whether the node may take the key: it registers the node under it, as register does. */
	public boolean isAllowed(String classId, String typeCode, Node2 node)
	{
		return register(classId, typeCode, node);
	}
}
