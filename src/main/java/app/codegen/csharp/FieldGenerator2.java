/*
 * Writes one private field declaration for a TableSpec. Its type comes from the adapter for the
 * mapping type: map adapters give a dictionary interface type built from the key type and the
 * table name, others prefix the name. The field name is the adapter's translation of the SQL type.
 * A field is initialized only when the adapter needs a separate file, and each declaration ends
 * with a blank line.
 */
package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import v.orm.Placeholder;
import codegen.collections.CSharpMapType;
import app.model.Item;
import app.model.TableSpec;

/**
 * Helper generator which creates the field declarations.
 */
public class FieldGenerator2 extends ChainedGenerator
{
	/**
	 * @see ChainedGenerator#generate(GeneratorSettings, app.model.Item, OrmAdapter, v.orm.Placeholder, ExtendedOptions)
	 */
	@Override
	public void generate(final GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options)
	{
		TableSpec table = (TableSpec)item;
		CSharpWriter writer = ((ModelHolder)placeholder).model;
		
		writer.emitComment(table.getCaption());
		writer.write("private ", true);

		PersistenceAdapter adp = adapter.getAdapter(table.getMappingType());
		
		if (adp instanceof CSharpMapType)
		{
			writer.writeInline(((CSharpMapType)adp).genericInterfaceDictionaryType(settings, table.getKeyType(), table.getName()));
		}
		else
		{
			writer.writeInline(adp.applyPrefix(settings, table.getName()));
		}
		
		writer.writeInline(" ");
		writer.writeInline(adapter.toJavaType(table.getSqlType()));
		
		// Without a separate file the field is declared with no initializer.
		if (adp.requiresSeparateFile())
		{
			writer.writeInline(" = new ");
			
			// Map fields are declared with the interface type but constructed with the concrete
			// dictionary type.
			if (adp instanceof CSharpMapType)
			{
				writer.writeInline(((CSharpMapType)adp).genericDictionaryType(settings, table.getKeyType(), table.getName()));
			}
			else
			{
				writer.writeInline(adp.stripPrefix(settings, table.getName()));
			}
			
			writer.writeLineRaw("();");
		}
		else
		{
			writer.writeLineRaw(";");
		}
		
		writer.writeNewLine();
	}
}
