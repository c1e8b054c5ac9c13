/*
 * Writes, for one SimpleItem, a private backing field "__" plus the item name, typed by the
 * group's formatted full class name, and a public property over it with a setter then a getter.
 * The property is marked virtual when the XML writer enables virtual members. No persistence
 * adapter is consulted, so the field and the property share one type and the field has no
 * initializer.
 */
package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.Group;
import app.model.Item;
import app.model.SimpleItem;

/**
 * Helper generator which creates the getter and setter methods and
 * the field used by them to store the data.
 */
public class VirtualPropertyGenerator extends ChainedGenerator
{
	/**
	 * @see ChainedGenerator#generate(GeneratorSettings, app.model.Item, OrmAdapter, v.orm.Placeholder, ExtendedOptions)
	 */
	@Override
	public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options)
	{
		CSharpWriter writer = ((ModelHolder)placeholder).model;
		SimpleItem simple = (SimpleItem)item;
		Group group = simple.getGroup();
		
		writer.emitComment(simple.getCaption());
		writer.write("private ", true);
		
		// The full name is "namespace.Class" when the group has a namespace, else just the class
		// name, before the name translator formats it.
		String fullName = "";
		
		if (group.getNamespace() != null)
		{
			fullName = group.getNamespace() + ".";
		}
		
		fullName+= group.getClassName();
		fullName = writer.getNameTranslator().formatName(fullName, settings);
		
		writer.writeInline(fullName);
		writer.writeInline(" __");
		writer.writeInline(simple.getName());
		writer.writeLineRaw(";");
		writer.writeNewLine();
		
		writer.write("public ", true);
		
		// Only the property can become virtual; the backing field stays private.
		if (settings.getXmlWriter().isVirtualEnabled())
		{
			writer.writeInline("virtual ");
		}
		
		writer.writeInline(fullName);
		writer.writeInline(" ");
		writer.writeInline(CodeWriter.capitalizeIfNotAcronym(simple.getName()));
		writer.writeInline(" ");
		writer.startDefaultBlock();

		writer.write("set ", true);
		writer.startDefaultBlock();
		
		writer.write("this.__", true);
		writer.writeInline(simple.getName());
		writer.writeLineRaw(" = value;");
		
		writer.endBlock();

		writer.write("get ", true);		
		writer.startDefaultBlock();

		writer.write("return __", true);
		writer.writeInline(simple.getName());
		writer.writeLineRaw(";");
		
		writer.endBlock();
		
		writer.endBlock();
	}
}
