/*
 * Supplies the pieces of source for a persistent collection class backed by a map, as the
 * PersistenceAdapter that OrmGenerator.createAdapter returns for the "Map" kind. The pieces come
 * in signature/body pairs. writeHeader emits the javadoc and signature of add(Object key, T
 * value), and writeField emits its body statements; writeFooter and writeAccessors do the same for
 * remove(Object key), and writeImports and writeClassBody for contains(Object key). None of them
 * opens or closes the method block, so the caller must do that between each pair. writeAssociation
 * emits complete get, getKeyIterator and toArray methods, and the constants returned elsewhere
 * serve as declared types, accessor names and javadoc text.
 */
package app.codegen;

import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import app.model.Link3;
import app.dbsettings.GeneratorSettings;
import v.orm.CodeWriter;

/**
 * Writes the accessors of a persistent collection backed by a Map
 */
public class MapCollectionWriter implements PersistenceAdapter {

	/**
	 * Declared type of the collection accessor that CollectionClassWriter writes; both arguments
	 * are ignored.
	 */
	public String applyPrefix(GeneratorSettings project, String suffix) {
		return "java.util.Map";
	}

	/**
	 * Taken from the template writer settings, so the implementation class can vary while the
	 * declared type stays java.util.Map.
	 */
	public String getImplementationType(GeneratorSettings project, String suffix) {
		return project.getTemplateWriter().getCollectionImplementation();
	}

	/** The implementation type that the field initializer instantiates. */
	public String stripPrefix(GeneratorSettings project, String suffix) {
		return getImplementationType(project, suffix);
	}

	public void writeHeader(String className, CodeWriter java) {
		// Add the specified persistent object with the specified key to <File Item Name><ORM Class Name>.
		java.writeLine("/**", true);
		java.write(" * Add the specified persistent object with the specified key to ", true);
		java.writeLineRaw(getPackageName() + ".");
		java.writeLine(" * @param key The specified key", true);
		java.writeLine(" * @param value The specified persistent object", true);
		java.writeLine(" */", true);
		java.write("public void add(Object key, ", true);
		java.writeInline(className);
		java.writeInline(" value)");
	}

	/**
	 * Body of add: null values are skipped. With withOwner set, the owner argument is read from
	 * the value, for example "super.add(key, value, value.owner);"; otherwise null is passed.
	 */
	public void writeField(String typeName, String propertyName, boolean withOwner, CodeWriter java, OrmAdapter adapter) {
		java.write("if (value != null)", true);
		java.startDefaultBlock();
		java.write("super.add(key, value, ", true);
		if (withOwner) {
			java.writeInline("value.");
			java.writeInline(propertyName);
		} else {
			java.writeInline("null");
		}
		java.writeLineRaw(");");
		java.endBlockOptional(false);
	}

	public String getTypeName() {
		return "containsKey";
	}

	public boolean isCollectionSupported() {
		return false;
	}

	/**
	 * The writer must be a SourceWriter, because the sorting javadoc lists the link's fields
	 * through writeFieldListItems. The generated get casts super.getImpl to the element type, and
	 * toArray(String) forwards to toArray(propertyName, true), so the one-argument form sorts
	 * ascending.
	 */
	public void writeAssociation(String className, boolean withOwner, CodeWriter java, OrmAdapter adapter, Link3 link) {

		// Get persistent object from propertyName using the specified key 
		java.writeLine("/**", true);
		java.write(" * Get the specified persistent object by the key of ", true);
		java.writeLineRaw(getPackageName() + ".");
		java.writeLine(" * @param key The specified persistent object key", true);
		java.writeLine(" * @return The specified persistent object", true);
		java.writeLine(" */", true);
		java.write("public ", true);
		String elementType = link.getElementType();
		java.writeInline(elementType);
		java.writeInline(" get(Object key)");
		java.startDefaultBlock();
		java.write("return (", true);
		java.writeInline(elementType);
		java.writeLineRaw(") super.getImpl(key);");
		java.endBlock();

        // Get an iterator over the keys of propertyName
		java.writeLine("/**", true);
		java.write(" * Return an iterator over the persistent objects in ", true);
		java.writeLineRaw(getPackageName() + ".");
		java.writeLine(" * @return The Key Iterator", true);
		java.writeLine(" */", true);
		java.write("public java.util.Iterator getKeyIterator()", true);
		java.startDefaultBlock();
		java.writeLine("return super.getKeyIterator();", true);
		java.endBlock();
		
        // Get an array of the values of the collection of propertyName
		java.writeLine("/**", true);
		java.write(" * Return an array containing all of the persistent objects in ", true);
		java.writeLineRaw(getPackageName() + ".");
		java.writeLine(" * @return The array of persistent objects", true);
		java.writeLine(" */", true);
		java.write("public ", true);
		java.writeInline(elementType);
		java.writeInline("[] toArray()");
		java.startDefaultBlock();
		java.write("return (", true);
		java.writeInline(elementType);
		java.writeInline("[]) super.toArray(new ");
		java.writeInline(elementType);
		// The new array is sized with the generated class's size(), so super.toArray fills an
		// array of the element type (for example Order[] for element type Order) and the cast in
		// front holds.
		java.writeLineRaw("[size()]);");
		java.endBlock();
		
        // Get an sorted array containing all of the values for the collection propertyName 
		java.writeLine("/**", true);
		java.write(" * Return an sorted array containing all of the persistent objects in ", true);
		java.writeLineRaw(getPackageName());
		java.writeLine(" * @param propertyName Name of the property for sorting:<ul>", true);
		((SourceWriter) java).writeFieldListItems(link.getLink());
		java.writeLine(" * </ul>", true);
		java.writeLine(" * @return The persistent objects sorted array", true);
		java.writeLine(" */", true);
		java.write("public ", true);
		java.writeInline(link.getElementType());
		java.writeInline("[] toArray(String propertyName)");
		java.startDefaultBlock();
		java.writeLine("return toArray(propertyName, true);", true);
		java.endBlock();
		
		java.writeLine("/**", true);
		java.write(" * Return an sorted array containing all of the persistent objects in ", true);
		java.writeLineRaw(getPackageName());
		java.writeLine(" * @param propertyName Name of the property for sorting:<ul>", true);
		((SourceWriter) java).writeFieldListItems(link.getLink());
		java.writeLine(" * </ul>", true);
		java.writeLine(" * @param ascending true for ascending, false for descending", true);
		java.writeLine(" * @return The persistent objects sorted array", true);
		java.writeLine(" */", true);
		java.write("public ", true);
		java.writeInline(elementType);
		java.writeInline("[] toArray(String propertyName, boolean ascending)");
		java.startDefaultBlock();
		java.write("return (", true);
		java.writeInline(elementType);
		java.writeInline("[]) super.toArray(new ");
		java.writeInline(elementType);
		java.writeLineRaw("[size()], propertyName, ascending);");
		java.endBlock();

	}

	/**
	 * Appears only in the generated javadoc text, as in "... with the specified key to ORMMap.".
	 */
	public String getPackageName() {
		return "ORMMap";
	}

	/**
	 * Name of the map accessor; CollectionClassWriter emits getMap(int key) from it.
	 */
	public String getFileSuffix() {
		return "getMap";
	}

	public void writeFooter(String typeName, CodeWriter java) {
		// Remove the property from the Map
		java.writeLine("/**", true);
		java.writeLine(" * Remove the mapping for the key of persistent object from this map if it is present.", true);
		java.writeLine(" * @param key The key of persistent object", true);
		java.writeLine(" */", true);
		java.write("public void remove(Object key)", true);
	}

	/**
	 * Body of remove: the value is first looked up through the generated get(key), so
	 * writeAssociation's get must also be emitted, and a null lookup skips super.remove.
	 */
	public void writeAccessors(
		String typeName,
		String propertyName,
		boolean withOwner,
		CodeWriter java,
		OrmAdapter adapter) {
			
		// For typeName Order and propertyName owner with withOwner, this gives "Order value =
		// get(key);" and then "super.remove(key, value.owner);".
		java.write(typeName, true);
		java.writeLineRaw(" value = get(key);");
		
    	java.write("if (value != null)", true);
    	java.startDefaultBlock();
    	
		java.write("super.remove(key, ", true);
		if (withOwner) {
			java.writeInline("value.");
			java.writeInline(propertyName);
			java.writeLineRaw(");");
		} else {
			java.writeLineRaw("null);");
		}
		java.endBlockOptional(false);
		
	}

	public void writeImports(String typeName, CodeWriter java) {
		// Return true if this map contains a mapping for the specified persistent object.
		java.writeLine("/**", true);
		java.writeLine(" *\tReturn boolean of this map contains a mapping for the specified persistent object or not. ", true);
		java.writeLine(" * @param key The specified persistent object", true);
		java.writeLine(" * @return True if the map contains a mapping for the specified persistent object", true);
		java.writeLine(" */", true);
		java.write("public boolean contains(Object key)", true);
	}

	/**
	 * Body of contains, delegating to the contains inherited by the generated class.
	 */
	public void writeClassBody(String typeName, CodeWriter java) {
		java.writeLine("return super.contains(key);", true);
	}

	public boolean requiresSeparateFile() {
		return true;
	}

}
