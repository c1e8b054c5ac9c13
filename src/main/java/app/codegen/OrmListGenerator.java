/*
 * Generates Java source for typed list accessors on an ORM list class. writeAssociation first lets
 * the base template write its part for the link, then emits get, remove, add, indexOf and set
 * methods, each with a Javadoc block. Every emitted method uses the link's type name for its
 * return type, parameters and casts. The emitted remove and add pass an extra third argument that
 * depends on whether the link has an index key. The other overrides return fixed text or a setting
 * and ignore the name they are given.
 */
package app.codegen;

import app.dbsettings.GeneratorSettings;
import app.model.Link3;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;

public class OrmListGenerator extends CollectionMethodsTemplate
{
	@Override
	public java.lang.String applyPrefix(GeneratorSettings settings, java.lang.String name)
	{
		// Both arguments are ignored, so every call yields the same fixed type text.
		return "java.util.List";
	}

	@Override
	public java.lang.String stripPrefix(GeneratorSettings settings, java.lang.String name)
	{
		// The name argument is ignored; the result comes only from the settings' template writer.
		return settings.getTemplateWriter().getCollectionType();
	}

	@Override
	public void writeAssociation(java.lang.String prefix, boolean hasSQL, CodeWriter sb, OrmAdapter ormAdapter, Link3 link)
	{
		// The base output comes first, so the methods below follow whatever the parent template
		// writes for the same link.
		super.writeAssociation(prefix, hasSQL, sb, ormAdapter, link);

		sb.writeLine("/**", true);
		sb.writeLine(" * Return the persistent object at the specified position in ORMList.", true);
		sb.writeLine(" * @param index - The specified position", true);

		sb.writeLine(" * @return - The persistent object", true);
		sb.writeLine(" */", true);
		sb.write("public ", true);

		// Every signature and cast below uses this type name; for example, a link typed Order
		// produces "public Order get(int index)" and "(Order) super.getImpl(index)".
		String returnCode = link.getTypeName();
		sb.writeInline(returnCode);
		sb.writeInline(" get(int index)");
		sb.startDefaultBlock();

		sb.write("return (", true);
		sb.writeInline(returnCode);
		sb.writeLineRaw(") super.getImpl(index);");
		sb.endBlock();

		sb.writeLine("/**", true);
		sb.writeLine(" * Remove the persistent object at the specified position in ORMList.", true);
		sb.writeLine(" * @param index The specified position", true);

		sb.writeLine(" * @return Removed persistent object", true);
		sb.writeLine(" */", true);
		sb.write("public ", true);
		sb.writeInline(returnCode);
		sb.writeInline(" remove(int index)");
		sb.startDefaultBlock();

		// The emitted remove first reads the slot through the generated get, so a null element
		// returns null without calling removeImpl.
		sb.write(returnCode, true);
		sb.writeLineRaw(" value = get(index);");

		sb.write("if (value != null)", true);
		sb.startDefaultBlock();

		sb.write("return (", true);
		sb.writeInline(returnCode);
		sb.writeInline(") super.removeImpl(index, ");
		// With an index key, the third argument is "value." followed by the adapter's
		// getFileExtension() text; without one it is null. Both branches end the statement.
		if (link.hasIndexKey())
		{
			sb.writeInline("value.");
			sb.writeInline(ormAdapter.getFileExtension());
			sb.writeLineRaw(");");
		}
		else
		{
			sb.writeLineRaw("null);");
		}

		// This closes only the inner if block, so the "return null;" fallback lands in the outer
		// method body.
		sb.endBlockOptional(false);

		sb.writeLine("return null;", true);

		sb.endBlock();

		sb.writeLine("/**", true);
		sb.writeLine(" * Insert the specified persistent object at the specified position in ORMList.", true);
		sb.writeLine(" * @param index The specified position", true);
		sb.writeLine(" * @param value The specified persistent object", true);
		sb.writeLine(" */", true);

		sb.write("public void add(int index, ", true);
		sb.writeInline(returnCode);
		sb.writeInline(" value)");
		sb.startDefaultBlock();

		// In the emitted add, a null value skips the call entirely, so nothing is inserted.
		sb.write("if (value != null)", true);
		sb.startDefaultBlock();
		sb.write("super.add(index, value, ", true);
		// This makes the same third-argument choice as remove, with the branches in the opposite
		// order.
		if ((!link.hasIndexKey()))
		{
			sb.writeLineRaw("null);");
		}
		else
		{
			sb.writeInline("value.");
			sb.writeInline(ormAdapter.getFileExtension());
			sb.writeLineRaw(");");
		}
		sb.endBlockOptional(false);

		sb.endBlock();

		sb.writeLine("/**", true);
		sb.writeLine(" * Find the specified position of specified persistent object ORMList.", true);
		sb.writeLine(" * @param value The persistent object", true);
		sb.writeLine(" */", true);

		sb.write("public int indexOf(", true);
		sb.writeInline(returnCode);
		sb.writeInline(" value)");
		sb.startDefaultBlock();

		// No cast is emitted because the position is already an int.
		sb.writeLine("return super.indexOf(value);", true);

		sb.endBlock();

		sb.writeLine("/**", true);
		sb.writeLine(" * Replace the persistent object at the specified position in ORMList with the specified persistent object.", true);
		sb.writeLine(" * @param index The specified position", true);
		sb.writeLine(" * @param value The persistent object", true);
		sb.writeLine(" * @return Return replaced object", true);
		sb.writeLine(" */", true);

		sb.write("public ", true);
		sb.writeInline(returnCode);
		sb.writeInline(" set(int index, ");
		sb.writeInline(returnCode);
		sb.writeInline(" value)");
		sb.startDefaultBlock();

		sb.write("return (", true);
		sb.writeInline(returnCode);
		// The value returned by super.set is cast to the link type, so the generated set returns
		// the typed replaced object.
		sb.writeLineRaw(") super.set(index, value);");

		sb.endBlock();
	}

	@Override
	public java.lang.String getPackageName()
	{
		// Fixed text that does not depend on the link or the settings.
		return "ORMList";
	}

	@Override
	public java.lang.String getFileSuffix()
	{
		// Fixed text that does not depend on the link or the settings.
		return "getList";
	}
}
