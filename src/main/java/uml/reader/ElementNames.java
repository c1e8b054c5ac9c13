/*
 * Reads names straight from an entry's model element. Type names go through one shared instance,
 * which is rebound to each entry before the base class looks up its typeName property.
 */
package uml.reader;

import uml.base.BaseElementNames;
import app.model.ExpressionProperty;
import model.node.Entry;

public class ElementNames extends BaseElementNames {

	private static ElementNames instance;

	// binds the one shared instance to the given entry
	private static ElementNames bind (Entry entry) 
	{
		if (instance==null) {
			instance = new ElementNames();
		}
		// Because the instance is rebound on every call, it answers for the entry passed last.
		instance.element = entry;
		return instance;
	}


	public static String getName (Entry entry) {
		return entry.getModelElement().getName();
	}

	public static String getTypeName (Entry entry) {
		ExpressionProperty a = bind(entry).getTypeNameProperty();
		if (a!=null) {
			return a.getExpression();
		} else {
			return null;
		}
	}

	private Entry element;

	@Override
	protected Entry getEntry () {
		return element;
	}

	private ElementNames () {
		
	}

}
