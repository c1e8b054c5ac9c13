/*
 * Emits fixed C# text for a persistent collection class: constant type names, a package name and a
 * suffix, plus Add, Remove and ToArray members written through a CodeWriter that delegate to
 * base-class calls. The signatures and the base calls of Add and Remove come from separate methods
 * that write no braces, so callers have to pair and wrap them. Only the ToArray writer builds a
 * whole block.
 */
package app.codegen.csharp;

import app.model.Link3;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import app.dbsettings.GeneratorSettings;

public class CollectionHelper implements PersistenceAdapter
{
	/**
	 * Both arguments are ignored, so the result is always System.Collections.IList, just as
	 * stripPrefix always gives System.Collections.ArrayList.
	 */
	public String applyPrefix(GeneratorSettings settings, String type)
	{
		String prefix = "System.Collections";

		return prefix + ".IList";
	}

	public String stripPrefix(GeneratorSettings settings, String type)
	{
		String prefix = "System.Collections";

		return prefix + ".ArrayList";
	}

	public boolean isCollectionSupported()
	{
		return true;
	}

	public boolean requiresSeparateFile()
	{
		return true;
	}

	public String getPackageName()
	{
		return "ORMCollection";
	}

	public String getFileSuffix()
	{
		return "GetCollection";
	}

	public void writeClassBody(String keyType, CodeWriter model)
	{
	}

	public String getTypeName()
	{
		return "Contains";
	}

	/**
	 * Writes only the signature, such as public void Add(Order value) when p_item is Order,
	 * preceded by a comment naming ORMCollection.
	 */
	public void writeHeader(final String p_item, CodeWriter model)
	{
		model.emitComment("Add the specified persistent object to " + this.getPackageName() + '.');
		model.write("public void Add(", true);
		model.writeInline(p_item);
		model.writeInline(" value)");
	}

	/**
	 * With methodPrefix Id and requiresAccessor true this gives base.Add(value, value.Id); and
	 * otherwise base.Add(value, null); keyType and adapter are not used.
	 */
	public void writeField(String keyType, String methodPrefix, final boolean requiresAccessor, CodeWriter model, OrmAdapter adapter)
	{
		model.write("base.Add(value, ", true);

		if(requiresAccessor)
		{
			model.writeInline("value.");
			model.writeInline(methodPrefix);
		}
		else
		{
			model.writeInline("null");
		}

		model.writeLineRaw(");");
	}

	/**
	 * Has the same shape as writeField, but the member read from value comes from
	 * adapter.getFileExtension() rather than methodPrefix.
	 */
	public void writeAccessors(String keyType, String methodPrefix, final boolean requiresAccessor, CodeWriter model, OrmAdapter adapter)
	{
		model.write("base.Remove(value, ", true);

		if(requiresAccessor)
		{
			model.writeInline("value.");
			model.writeInline(adapter.getFileExtension());
			model.writeLineRaw(");");
		}
		else
		{
			model.writeLineRaw("null);");
		}
	}

	public void writeImports(String keyType, CodeWriter model)
	{
	}

	public void writeFooter(final String p_item, CodeWriter model)
	{
		model.emitComment("Remove the specified persistent object");
		model.write("public void Remove(", true);
		model.writeInline(p_item);
		model.writeInline(" value)");
	}

	/**
	 * For link type Order this emits Order[] ToArray(), which allocates Order[Size()], fills it
	 * with base.ToArray(a) and returns it.
	 */
	public void writeAssociation(String pKeyType, boolean handlesKey, CodeWriter model, OrmAdapter adapter, Link3 link)
	{
		model.emitComment("Return an array containing all of the persistent objects in " + this.getPackageName() + ".");
		model.write("public ", true);

		String typeName = link.getTypeName();
		model.writeInline(typeName);
		model.writeInline("[] ToArray()");
		model.startDefaultBlock();

		model.write(typeName, true);
		model.writeInline("[] a = new ");
		model.writeInline(typeName);
		model.writeLineRaw("[Size()];");
		model.writeLine("base.ToArray(a);", true);
		model.writeLine("return a;", true);
		model.endBlock();
	}
}
