/*
 * Emits the C# members of a keyed, map-style collection class over one persistent type: Add(K key,
 * value), a typed indexer, a key enumerator, a typed ToArray and Remove(value). Each member
 * forwards to base-class methods, passing the value's key property or null. The other methods
 * return fixed descriptors: dictionary type names, the "ORMMap" name, a separate-file requirement
 * and the "GetMap" suffix. writeHeader and writeFooter emit bare signatures without braces, so the
 * bodies written by writeField and writeAccessors need an enclosing block that this class does not
 * open.
 */
package app.codegen.csharp;

import app.dbsettings.GeneratorSettings;
import app.model.Link3;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;

public class OrmMapGenerator implements PersistenceAdapter {

	/**
	 * Ignores both arguments and always returns the interface type name.
	 */
	public String applyPrefix(GeneratorSettings settings, String type) {
		return "System.Collections.IDictionary";
	}

	/**
	 * Ignores both arguments and always returns the concrete Hashtable type name.
	 */
	public String stripPrefix(GeneratorSettings settings, String type) {
		return "System.Collections.Hashtable";
	}

	public String getTypeName() {
		return "Contains";
	}
	
	public boolean isCollectionSupported() {
		return false;
	}
	
	public String getPackageName() {
		return "ORMMap"; 
	}

	public void writeHeader(String ormName, CodeWriter writer) {
		writer.emitComment("Add the specified persistent object with the specified key to " + getPackageName());
		writer.write("public void Add(K key, ", true);
		writer.writeInline(ormName);
		writer.writeInline(" value)");
	}
	
	public void writeImports(String ormName, CodeWriter writer) {}
	
	/**
	 * With hasKey true and keyPropName "Id", this writes "base.Add(key, value, value.Id);"; with
	 * hasKey false, the third argument is null.
	 */
	public void writeField(String ormName, String keyPropName, 
			boolean hasKey, CodeWriter writer, OrmAdapter adapter) {		
		writer.write("base.Add(key, value, ", true);
		if (hasKey) {
			writer.writeInline("value.");
			writer.writeInline(keyPropName);
		} else
			writer.writeInline("null");
		writer.writeLineRaw(");");
	}

	/**
	 * The element type comes from link.getTypeName(). The indexer getter casts the result of
	 * base.GetImpl, and its setter routes through Add, so indexed writes follow the same key
	 * handling as Add.
	 */
	public void writeAssociation(String ormName, boolean many, CodeWriter writer, OrmAdapter adapter, Link3 link) {
		writer.emitComment("Get/Set the specified persistent object by the key of " + getPackageName() + ".");
		writer.write("public ", true);
		String typeName = link.getTypeName();
		writer.writeInline(typeName);
		writer.writeInline(" this[K key]");
		writer.startDefaultBlock();
		writer.write("get", true);		
		writer.startDefaultBlock();
		writer.write("return (", true);
		writer.writeInline(typeName);
		writer.writeLineRaw(") base.GetImpl(key);");
		writer.endBlockOptional(false);
		writer.write("set", true);
		writer.startDefaultBlock();
		writer.writeLine("Add(key, value);", true);
		writer.endBlockOptional(false);
		writer.endBlock();
		writer.emitComment("Return an IEnumerator over the persistent objects in " + getPackageName() + ".");
		// "new" hides the base member with the same signature in the generated class.
		writer.write("new public System.Collections.IEnumerator GetKeyEnumerator()", true);
		writer.startDefaultBlock();
		writer.writeLine("return base.GetKeyEnumerator();", true);
		writer.endBlock();
		writer.emitComment("Return an array containing all of the persistent objects in " + getPackageName() + ".");
		writer.write("public ", true);
		writer.writeInline(typeName);
		writer.writeInline("[] ToArray()");
		writer.startDefaultBlock();
		writer.write(typeName, true);
		writer.writeInline("[] a = new ");
		writer.writeInline(typeName);
		// The generated ToArray sizes its array with Size() before base.ToArray fills it.
		writer.writeLineRaw("[Size()];");
		writer.writeLine("base.ToArray(a);", true);
		writer.writeLine("return a;", true);						
		writer.endBlock();
	}		
	
	public boolean requiresSeparateFile() {
		return true;
	}
	
	public String getFileSuffix() {
		return "GetMap";
	}
		
	public void writeFooter(String ormName, CodeWriter writer) {
		writer.write("public void Remove(" + ormName + " value)", true);
	}

	public void writeClassBody(String gennericType, CodeWriter writer) {}
		
	/**
	 * Mirrors writeField for Remove: it passes value.<keyPropName> when hasKey is true, otherwise
	 * null.
	 */
	public void writeAccessors(String getTypeName, String keyPropName, 
			boolean hasKey, CodeWriter writer, OrmAdapter adapter) {
		writer.write("base.Remove(value, ", true);
		if (hasKey) {
			writer.writeInline("value.");
			writer.writeInline(keyPropName);
			writer.writeLineRaw(");");
		} else 
			writer.writeLineRaw("null);");
	}
	
}
