package app.model16;

import java.util.HashMap;
import java.util.Map;

import model.convert.NameContext;

/**
 * This class holds a map used as a name context.
 */
public class MapHolder implements NameContext
{
	/**
	 * getMap returns this live map, so changes made by callers are kept here.
	 */
	private Map map = new HashMap();

	public Map getMap()
	{
		return map;
	}
}
