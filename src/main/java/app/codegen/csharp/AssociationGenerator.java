/*
 * Emits C# code for one association field into the writer carried by the ModelHolder placeholder.
 * generate writes a commented property named ORM_ plus the field name, whose accessors read and
 * assign a backing name, and then a public readonly declaration of the collection class.
 * writeInitializer writes the matching assignment that constructs that collection with the owner,
 * key constants and a multiplicity key. Both methods pick the class name and generic arguments the
 * same way, from the collection kind and the parent container, so the declared and constructed
 * types agree. ComponentClassGenerator calls writeInitializer from inside the default constructor
 * it writes.
 */
package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import v.orm.Placeholder;
import codegen.collections.CSharpMapType;
import app.model.Field2;
import app.model.Item;
import app.model.Module2;

/**
 * Association code generator. Generates the collection property of an association
 * and the statement initializing it.
 */
public class AssociationGenerator extends ChainedGenerator
{
	/**
	 * @see ChainedGenerator#generate(GeneratorSettings, Item, OrmAdapter, Placeholder, ExtendedOptions)
	 */
	@Override
	public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options)
	{
		Field2 field = (Field2)item;
		// The placeholder must be a ModelHolder; all output is appended to its writer's buffer.
		CSharpWriter writer = ((ModelHolder)placeholder).model;
		
		writer.emitComment(field.getCaption());
		// The property is private unless the XML writer enables virtual members, in which case it
		// becomes public virtual.
		String m = "private";
		
		if (settings.getXmlWriter().isVirtualEnabled())
		{
			m = "public virtual";
		}	
		writer.write(m + " ", true);

		PersistenceAdapter adp = adapter.getAdapter(field.getCollectionKind());
		
		String cn;
		
		// Map adapters build a dictionary interface type from the owner's name and the link
		// target; every other adapter applies its prefix to the link type.
		if (adp instanceof CSharpMapType)
		{
			cn = ((CSharpMapType)adp).genericInterfaceDictionaryType(settings, field.getOwner().getName(), field.getLink());
		}
		else
		{
			cn = adp.applyPrefix(settings, field.getLink());
		}
		writer.writeInline(cn);
		writer.writeInline(" ORM_");
		writer.writeInline(CodeWriter.capitalizeIfNotAcronym(field.getName()));
		writer.startDefaultBlock();
		
		// Layout mode 0 selects the compact form; isCompact drives block opening, indentation of
		// the body line and an explicit newline after each accessor body.
		boolean isCompact = settings.getXmlWriter().getLayoutMode() == 0;
		writer.write("get ", true);		
		writer.startBlock(isCompact);

		String fieldName = adapter.toJavaType(field.getName());
		writer.write("return ", isCompact);
		writer.writeInline(fieldName);
		writer.writeInline(";");
		if (isCompact)
		{
			writer.writeNewLine();
		}
		writer.closeBlock(true, isCompact);
		
		writer.write("set", true);
		writer.startBlock(isCompact);
		writer.write(fieldName, isCompact);
		writer.writeInline(" = value;");
		if (isCompact)
		{
			writer.writeNewLine();
		}
		writer.closeBlock(false, isCompact);
		
		writer.endBlock();
		
		// writeInitializer names the collection class with the same collectionName call, so the
		// field's declared type matches the type it is constructed with.
		String className = adapter.collectionName(field.getLink(), field.getCollectionKind());
		String name = field.getName();
		
		writer.write("public readonly ", true);
		writer.writeInline(className);

		// Set, List and Bag get one generic argument, the parent module's name; Map gets two, the
		// owner name then the module name. For a module Customer and an owner Order, a Map gives
		// "<Order, Customer>". Other kinds, or a parent that is not a Module2, get no arguments.
		if ("Set".equals(field.getCollectionKind()) || "List".equals(field.getCollectionKind())
				|| "Bag".equals(field.getCollectionKind()))
		{
			app.model.ItemContainer container = item.getParent();
			
			if (container instanceof Module2)
			{
				writer.writeInline("<");
				writer.writeInline(((Module2)container).getName());
				writer.writeInline(">");
			}
		}
		else if ("Map".equals(field.getCollectionKind()))
		{
			app.model.ItemContainer container = item.getParent();
			
			if (container instanceof Module2)
			{
				writer.writeInline("<");
				writer.writeInline(field.getOwner().getName());
				writer.writeInline(", ");
				writer.writeInline(((Module2)container).getName());
				writer.writeInline(">");
			}
		}

		writer.writeInline(" ");
		// The readonly field is named by toDefaultValue(name), the same expression
		// writeInitializer assigns to.
		writer.writeInline(adapter.toDefaultValue(name));
		writer.writeLineRaw(";");
		writer.writeNewLine();
	}
	
	/**
	 * This method writes the statement used to initialize the new collection instances of the references.
	 */
	public void writeInitializer(Item item, OrmAdapter adapter, CodeWriter writer)
	{
		Field2 field = (Field2)item;
		String className = adapter.collectionName(field.getLink(), field.getCollectionKind());
		String name = field.getName();
		// As in the generic branches below, only a Module2 parent names the key; without one the
		// key constant has no class part.
		String cls = field.getParent() instanceof Module2 ? ((Module2)field.getParent()).getName() : null;

		// The target is the readonly field declared by generate for the same name.
		writer.write(adapter.toDefaultValue(name), true);
		writer.writeInline(" = new ");
		writer.writeInline(className);

		if ("Set".equals(field.getCollectionKind()) || "List".equals(field.getCollectionKind())
				|| "Bag".equals(field.getCollectionKind()))
		{
			app.model.ItemContainer container = item.getParent();
			
			if (container instanceof Module2)
			{
				writer.writeInline("<");
				writer.writeInline(((Module2)container).getName());
				writer.writeInline(">");
			}
		}
		else if ("Map".equals(field.getCollectionKind()))
		{
			app.model.ItemContainer container = item.getParent();
			
			if (container instanceof Module2)
			{
				writer.writeInline("<");
				writer.writeInline(field.getOwner().getName());
				writer.writeInline(", ");
				writer.writeInline(((Module2)container).getName());
				writer.writeInline(">");
			}
		}

		// The constructor receives this as owner, then the adapter's file extension value, the
		// field's key constant, an optional target-type key and the multiplicity key, each
		// constant qualified by the full constants class name.
		writer.writeInline("(this, ");
		writer.writeInline(adapter.getFileExtension());
		writer.writeInline(", ");
		
		String consAdapter = adapter.getFullConstantsName();
		
		writer.writeInline(consAdapter);
		writer.writeInline(".");
		writer.writeInline(adapter.buildKeyName(cls, name));
		writer.writeInline(", ");
		
		// The target-type key is written only when the field has an SQL type; otherwise the
		// multiplicity key follows the field key directly.
		if (field.getSqlType() != null)
		{
			writer.writeInline(consAdapter);
			writer.writeInline(".");
			String type = field.getLink();
			
			// Only the simple type name is used, e.g. "App.Model.Customer" becomes "Customer"; a
			// dot at position 0 is not treated as a qualifier.
			if (type.indexOf('.') > 0)
			{
				type = type.substring(type.lastIndexOf('.') + 1);
			}
	
			writer.writeInline(adapter.buildKeyName(type, field.getSqlType()));
			writer.writeInline(", ");
			
		}
		writer.writeInline(consAdapter);
		writer.writeInline(".");
		String multi = field.getMultiplicity();
		
		writer.writeInline(adapter.getMultiplicityKey(multi));
		
		writer.writeLineRaw(");");
	}
}
