/*
 * Writes, for one Options item, a private backing field "__" plus the option name and a public
 * property with a setter and a getter over it. The field's type comes from the persistence adapter
 * for the option's type name, applied to the group's formatted full class name. When that adapter
 * needs a separate file, the field is initialized with a new instance of the unprefixed type.
 */
package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import v.orm.Placeholder;
import app.model.Group;
import app.model.Item;
import app.model.Options;

/**
 * Helper generator which creates the getter and setter methods and
 * the field used by them to store the data.
 */
public class ComponentPropertyGenerator extends ChainedGenerator
{
	/**
	 * @see ChainedGenerator#generate(GeneratorSettings, app.model.Item, OrmAdapter, v.orm.Placeholder, ExtendedOptions)
	 */
	@Override
	public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options)
	{
		CSharpWriter writer = ((ModelHolder)placeholder).model;
		Options opt = (Options)item;
		Group group = opt.getGroup();
		
		writer.emitComment(opt.getCaption());
		writer.write("private ", true);
		
		// The full name is "namespace.Class" or just the class name, e.g. "A.B" and Foo give
		// "A.B.Foo" before the writer's name translator formats it.
		String fullName = "";
		
		if (group.getNamespace() != null)
		{
			fullName = group.getNamespace() + ".";
		}
		
		fullName+= group.getClassName();
		fullName = writer.getNameTranslator().formatName(fullName, settings);
		
		PersistenceAdapter adp = adapter.getAdapter(opt.getTypeName());
		// cn is the declared type for both the field and the property; cs is the type actually
		// constructed.
		String cn = adp.applyPrefix(settings, fullName);
		String cs = adp.stripPrefix(settings, fullName);
		
		writer.writeInline(cn);
		writer.writeInline(" __");
		writer.writeInline(opt.getName());

		if (adp.requiresSeparateFile())
		{
			writer.writeInline(" = new ");
			writer.writeInline(cs);
			writer.writeInline("()");
		}
	
		writer.writeLineRaw(";");
		writer.writeNewLine();
		
		writer.write("public ", true);
		writer.writeInline(cn);
		writer.writeInline(" ");
		writer.writeInline(CodeWriter.capitalizeIfNotAcronym(opt.getName()));
		writer.writeInline(" ");
		writer.startDefaultBlock();

		// The setter is written before the getter; both use the same "__" backing name.
		writer.write("set ", true);
		writer.startDefaultBlock();
		
		writer.write("this.__", true);
		writer.writeInline(opt.getName());
		writer.writeLineRaw(" = value;");
		
		writer.endBlock();

		writer.write("get ", true);		
		writer.startDefaultBlock();

		writer.write("return __", true);
		writer.writeInline(opt.getName());
		writer.writeLineRaw(";");

		writer.endBlock();
		
		writer.endBlock();
	}
}
