/*
 * Maps primitive and short type names to fully qualified class names, leaving any other name as
 * given.
 */
package app.deploy.descriptor;

import java.util.HashMap;

public class TypeNameMapper {

	/**
	 * Keys are case-sensitive short names; values are fully qualified names, with each primitive
	 * mapped to its wrapper class.
	 */
	private HashMap typeNames;
	
	public TypeNameMapper() {
		initTypeNames();
	}
	
	private void initTypeNames() {
		
		typeNames = new HashMap();
		
		typeNames.put("int","java.lang.Integer");
		typeNames.put("boolean","java.lang.Boolean");
		typeNames.put("short","java.lang.Short");
		typeNames.put("byte","java.lang.Byte");
		typeNames.put("char","java.lang.Character");
		typeNames.put("double","java.lang.Double");
		typeNames.put("float","java.lang.Float");
		typeNames.put("long","java.lang.Long");
		
		typeNames.put("Integer", "java.lang.Integer");
		typeNames.put("Boolean", "java.lang.Boolean");
		typeNames.put("Short", "java.lang.Short");
		typeNames.put("Byte", "java.lang.Byte");
		typeNames.put("Character", "java.lang.Character");
		typeNames.put("Double", "java.lang.Double");
		typeNames.put("Float", "java.lang.Float");
		typeNames.put("Long", "java.lang.Long");
		typeNames.put("String", "java.lang.String");
		
		typeNames.put("Collection","java.util.Collection");
		typeNames.put("Set","java.util.Set");
	}
	
	/**
	 * A lookup miss returns the input unchanged: "int" gives "java.lang.Integer", while
	 * "java.util.Date" or "List" come back as is, and null comes back as null.
	 */
	public String mapType(String in) {
		String out = (String)typeNames.get(in);
		if (out == null) {
			out = in;
		}
		return out;
	}
}
