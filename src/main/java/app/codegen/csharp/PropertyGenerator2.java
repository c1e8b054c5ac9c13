/*
 * Emits C# relationship members for one LinkInfo into the CSharpWriter of a ModelHolder, and
 * records each emitted method's name and parameter types in a list exposed through getItems.
 * generate starts a fresh list and then chooses by the link's owner. A DocElement owner gets a
 * reference property with Add and Remove methods. Any other owner is treated as a TableSpec
 * collection and gets an array property plus getters, removers, adders and a lookup, chosen by the
 * collection kind and the maximum depth setting. The list from getItems therefore describes only
 * the most recent generate call.
 */
package app.codegen.csharp;

import java.util.ArrayList;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.LinkInfo;
import app.model.DocElement;
import app.model.TableSpec;
import app.ddl2.OrmUtils;
import app.model.ModelElement3;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.ListSource;
import v.orm.NameAndValues;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

public class PropertyGenerator2 extends ChainedGenerator implements ListSource
{
	/**
	 * Parameter name shared by every generated key or index argument, used both in signatures and
	 * in the call text that addPrefix builds.
	 */
	private static final String keyParamName = "aKey";

	public PropertyGenerator2()
	{
	}

	/**
	 * Name and parameter-type records of the members emitted by the latest generate call; it is
	 * replaced on every call and is null before the first.
	 */
	private ArrayList methods;

	@Override
	public void generate(GeneratorSettings settings, Item def, OrmAdapter adapter,
		Placeholder holder, ExtendedOptions args)
	{
		this.methods = new ArrayList(5);

		LinkInfo link = (LinkInfo) def;

		CSharpWriter model = ((ModelHolder) holder).model;

		// A non-DocElement owner has to be a TableSpec, because writeCollection casts it without
		// checking.
		if(link.getOwner() instanceof DocElement)
		{
			this.writeReference(link, model, adapter, settings);
		}
		else
		{
			this.writeCollection(settings, model, link, adapter);
		}
	}

	/**
	 * Emits three members for a single reference. The first is a property whose getter returns the
	 * referenced object's key member. The second is a Remove method that clears both sides, and
	 * the third is an Add method that sets both sides. Only Remove and Add are recorded, Remove
	 * with null parameter types.
	 */
	private void writeReference(LinkInfo link, CSharpWriter model, OrmAdapter adapter,
		GeneratorSettings settings)
	{
		DocElement attr = (DocElement) link.getOwner();
		ModelElement3 field = link.getTarget();

		String fieldName;

		// External links join the link prefix to the capitalized lower-case target name; internal
		// links use the lower-cased name alone, so spaces survive here but not in key.
		if(link.isExternal())
		{
			fieldName = link.getPrefix() + CodeWriter.capitalize(field.getName().toLowerCase());
		}
		else
		{
			fieldName = field.getName().toLowerCase();
		}

		String typeName = OrmUtils.getQualifiedName(field);

		// key is the member name on the referenced object: lower-cased, with spaces turned into
		// underscores, then capitalized, so Order Date is built from order_date.
		String key = CodeWriter.capitalize(field.getName().toLowerCase().replaceAll(" ", "_"));
		String ref = adapter.formatName(attr.getName());

		// Define the get property
		model.write("public ", true);

		if(settings.getXmlWriter().isVirtual())
		{
			model.writeInline("virtual ");
		}

		model.writeInline(typeName);
		model.writeInline(" ");
		model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));
		model.startDefaultBlock();

		model.write("get", true);
		model.startDefaultBlock();

		// The getter checks the reference field before dereferencing it and returns null when no
		// object is attached.
		model.write("if(", true);
		model.writeInline(ref);
		model.writeInline(" != null)");
		model.startDefaultBlock();

		model.write("return ", true);
		model.writeInline(ref);
		model.writeInline(".");
		model.writeLineRaw(key);
		model.writeInline(";");
		model.endBlockOptional(false);

		model.write("else", true);
		model.startDefaultBlock();
		model.writeLine("return null;", true);
		model.endBlockOptional(true);

		model.endBlockOptional(false);

		model.endBlock();
		// Define the remove method
		model.write("public ", true);

		if(settings.getXmlWriter().isVirtual())
		{
			model.writeInline("virtual ");
		}

		model.writeInline("void Remove");
		model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));
		model.writeInline("()");
		model.startDefaultBlock();

		// Remove clears the back link on the referenced object before nulling this object's
		// property, and does nothing when the reference field is already null.
		model.write("if(", true);
		model.writeInline(ref);
		model.writeInline(" != null)");
		model.startDefaultBlock();

		model.write(ref, true);
		model.writeInline(".");
		model.writeInline(key);
		model.writeLineRaw(" = null;");

		model.write("this.", true);
		model.writeInline(CodeWriter.capitalizeIfNotAcronym(attr.getName()));
		model.writeLineRaw(" = null;");
		model.endBlockOptional(false);

		model.endBlock();

		this.methods.add(new NameAndValues("Remove" + CodeWriter.capitalizeIfNotAcronym(fieldName), null));

		// Parameters are named a followed by the capitalizeIfNotAcronym form of the attribute name
		// and of the field name.
		String param0Name = "a" + CodeWriter.capitalizeIfNotAcronym(attr.getName());
		String param1Name = "a" + CodeWriter.capitalizeIfNotAcronym(fieldName);
		// Define the add method
		model.write("public ", true);

		if(settings.getXmlWriter().isVirtual())
		{
			model.writeInline("virtual ");
		}

		model.writeInline("void ");
		model.writeInline("Add");
		model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));
		model.writeInline("(");

		model.writeInline(attr.getType());
		model.writeInline(" ");
		model.writeInline(param0Name);

		model.writeInline(", ");

		model.writeInline(typeName);
		model.writeInline(" ");
		model.writeInline(param1Name);

		model.writeInline(")");
		model.startDefaultBlock();

		// Add assigns this object's property first and then the key member on the passed object,
		// mirroring Remove.
		model.write("this.", true);
		model.writeInline(CodeWriter.capitalizeIfNotAcronym(attr.getName()));
		model.writeInline(" = ");
		model.writeInline(param0Name);
		model.writeLineRaw(";");

		model.write(param0Name, true);
		model.writeInline(".");
		model.writeInline(key);
		model.writeInline(" = ");
		model.writeInline(param1Name);
		model.writeLineRaw(";");

		model.endBlock();

		// The recorded parameter types, attribute type then target type, match the order written
		// in the signature above.
		NameAndValues methodSettings = new NameAndValues("Add" + CodeWriter.capitalizeIfNotAcronym(fieldName),
			new String[] {attr.getType(), typeName});
		this.methods.add(methodSettings);
	}

	/**
	 * Emits the members for a collection owned by a TableSpec; which members appear depends on
	 * getCollectionKind, where Map and List are special-cased and any other kind is handled as a
	 * plain collection.
	 */
	private void writeCollection(GeneratorSettings settings, CSharpWriter model, LinkInfo link,
		OrmAdapter adapter)
	{
		TableSpec attr = (TableSpec) link.getOwner();
		ModelElement3 field = link.getTarget();

		String fieldName;

		if(link.isExternal())
		{
			fieldName = link.getPrefix() + CodeWriter.capitalize(field.getName().toLowerCase());
		}
		else
		{
			fieldName = CodeWriter.uncapitalize(field.getName());
		}

		// arrayFieldName is the target's qualified name styled for the configured version; it
		// types the projected values and the lookup and remover arguments.
		String arrayFieldName = CodeWriter.applyNameStyle(settings.getJavaVersion(), OrmUtils.getQualifiedName(field));
		String capAttribName = CodeWriter.capitalizeIfNotAcronym(fieldName.replaceAll(" ", "_"));

		String collectionType = attr.getCollectionKind();
		int maxDepth = settings.getMaxDepth();

		String lCollFieldName = adapter.formatName(attr.getName());
		// The simple element type name after the last dot; with no dot, lastIndexOf gives -1 and
		// the whole name is kept.
		String elementTypeName = attr.getElementTypeName().substring(attr.getElementTypeName().lastIndexOf(".") + 1);

		// With maxDepth 0 the collection is referred to by its raw attribute name instead of the
		// adapter-formatted one.
		if(maxDepth == 0)
		{
			lCollFieldName = attr.getName();
		}

		// Getters

		String capLLeeshArrayName = "l" + CodeWriter.capitalizeIfNotAcronym(fieldName) + "s";
		String capLLeeshFieldName = "l" + CodeWriter.capitalizeIfNotAcronym(lCollFieldName);

		model.write("public ", true);

		if(settings.getXmlWriter().isVirtual())
		{
			model.writeInline("virtual ");
		}

		// The array property is named after fieldName plus s. Its getter snapshots the collection
		// into an element array, then returns a new arrayFieldName array holding each element's
		// capAttribName member, index for index.
		model.writeInline(arrayFieldName);
		model.writeInline("[] ");
		model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName) + "s");

		model.startDefaultBlock();

		model.write("get", true);
		model.startDefaultBlock();

		model.write(attr.getElementTypeName(), true);
		model.writeInline("[] ");
		model.writeInline(capLLeeshFieldName);
		model.writeInline(" = ");

		// Depths 1 and 2 copy through Count and CopyTo into a new array, while every other depth,
		// 0 included, calls ToArray() on the collection; the same choice recurs in the remover and
		// the lookup below.
		if(maxDepth == 1 || maxDepth == 2)
		{
			model.writeInline("new ");
			model.writeInline(attr.getElementTypeName());
			model.writeInline("[");
			model.writeInline(lCollFieldName);
			model.writeInline(".Count");
			model.writeLineRaw("];");
			model.write(lCollFieldName, true);
			model.writeInline(".CopyTo(");
			model.writeInline(capLLeeshFieldName);
			model.writeLineRaw(", 0);");
		}
		else
		{
			model.writeInline(lCollFieldName);
			model.writeLineRaw(".ToArray();");
		}

		model.write(arrayFieldName, true);
		model.writeInline("[] ");
		model.writeInline(capLLeeshArrayName);
		model.writeInline(" = ");
		model.writeInline("new ");
		model.writeInline(arrayFieldName);
		model.writeInline("[");
		model.writeInline(capLLeeshFieldName);
		model.writeInline(".Length");
		model.writeLineRaw("];");
		model.write("for(int i = 0; i <", true);
		model.writeInline(capLLeeshFieldName);
		model.writeInline(".Length; i++)");
		model.startDefaultBlock();
		model.write(capLLeeshArrayName, true);
		model.writeInline("[i] = ");
		model.writeInline(capLLeeshFieldName);
		model.writeInline("[i].");
		model.writeInline(capAttribName);
		model.writeLineRaw(";");
		model.endBlockOptional(false);
		model.write("return ", true);
		model.writeInline(capLLeeshArrayName);
		model.writeLineRaw(";");

		model.endBlockOptional(false);

		model.endBlock();

		// Maps and Lists also get Get plus the field name, taking aKey as object or int. Its body
		// indexes the collection, with a cast at depths 1 and 2, and returns the element's field
		// member or null.
		if(collectionType.equals("Map") || collectionType.equals("List"))
		{
			model.write("public ", true);

			if(settings.getXmlWriter().isVirtual())
			{
				model.writeInline("virtual ");
			}

			model.writeInline(arrayFieldName);
			model.writeInline(" Get");
			model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));
			model.writeInline("(");

			if(collectionType.equals("List"))
			{
				model.writeInline("int ");
			}
			else
			{
				model.writeInline("object ");
			}

			model.writeInline(keyParamName);
			model.writeInline(")");
			model.startDefaultBlock();

			model.write(attr.getElementTypeName(), true);
			model.writeInline(" lValue = ");

			if(maxDepth == 1 || maxDepth == 2)
			{
				model.writeInline("((");
				model.writeInline(attr.getElementTypeName());
				model.writeInline(")");
				model.writeInline(lCollFieldName);
				model.writeInline("[");
				model.writeInline(keyParamName);
				model.writeInline("]");
				model.writeInline(");");
			}
			else
			{
				model.writeInline(lCollFieldName);
				model.writeInline("[");
				model.writeInline(keyParamName);
				model.writeInline("]");
				model.writeInline(";");
			}

			model.writeNewLine();

			model.write("if(lValue != null)", true);
			model.startDefaultBlock();
			model.write("return ", true);
			model.writeInline("lValue.");
			model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));
			model.writeLineRaw(";");
			model.endBlockOptional(false);

			model.write("else", true);
			model.startDefaultBlock();
			model.writeLine("return null;", true);
			model.endBlockOptional(false);

			model.endBlock();

			if(collectionType.equals("List"))
			{
				this.methods.add(new NameAndValues("Get" +
					CodeWriter.capitalizeIfNotAcronym(fieldName),
					new String[] {"int"}));
			}
			else
			{
				this.methods.add(new NameAndValues("Get" +
					CodeWriter.capitalizeIfNotAcronym(fieldName),
					new String[] {"object"}));
			}
		}

		// attToRemove names the local snapshot array in the remover and lookup bodies and is built
		// from the simple element type name.
		String param0Name = "a" + CodeWriter.capitalizeIfNotAcronym(attr.getName());
		String attToRemove = "l" + CodeWriter.capitalizeIfNotAcronym(elementTypeName);
		String param1Name = "a" + CodeWriter.capitalizeIfNotAcronym(fieldName);

		// Removers (not for maps)
		if(!collectionType.equals("Map"))
		{
			// The non-map remover iterates a snapshot array, so elements can leave the live
			// collection without disturbing the loop. It removes every element whose field member
			// Equals the argument, not only the first.
			model.write("public ", true);

			if(settings.getXmlWriter().isVirtual())
			{
				model.writeInline("virtual ");
			}

			// Overload removers to make them type-safe:
			model.writeInline("void Remove");
			model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));

			model.writeInline("(");

			model.writeInline(arrayFieldName);

			model.writeInline(" ");
			model.writeInline(param1Name);
			model.writeInline(")");
			model.startDefaultBlock();

			model.write(attr.getElementTypeName(), true);
			model.writeInline("[] ");
			model.writeInline(attToRemove);
			model.writeInline(" = ");

			if(maxDepth == 1 || maxDepth == 2)
			{
				model.writeInline("new ");
				model.writeInline(attr.getElementTypeName());
				model.writeInline("[");
				model.writeInline(lCollFieldName);
				model.writeInline(".Count");
				model.writeLineRaw("];");
				model.write(lCollFieldName, true);
				model.writeInline(".CopyTo(");
				model.writeInline(attToRemove);
				model.writeLineRaw(", 0);");
			}
			else
			{
				model.writeInline(lCollFieldName);
				model.writeLineRaw(".ToArray();");
			}

			model.write("for(int i = 0; i <", true);
			model.writeInline(attToRemove);
			model.writeInline(".Length; i++)");
			model.startDefaultBlock();

			model.write("if(", true);
			model.writeInline(attToRemove);
			model.writeInline("[i].");
			model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));

			model.writeInline(".Equals(");
			model.writeInline(param1Name);
			model.writeInline("))");
			model.startDefaultBlock();
			model.write(lCollFieldName, true);

			model.writeInline(".Remove(");
			model.writeInline(attToRemove);
			model.writeInline("[i]");
			model.writeLineRaw(");");

			model.endBlockOptional(false);
			model.endBlockOptional(false);

			model.endBlock();

			this.methods.add(new NameAndValues("Remove" +
				CodeWriter.capitalizeIfNotAcronym(fieldName),
				new String[] {arrayFieldName}));
		}

		// Maps are removed from by key instead, through the collection's own Remove(aKey).
		if(collectionType.equals("Map"))
		{
			// Overload removers to make them type-safe:
			model.write("public ", true);

			if(settings.getXmlWriter().isVirtual())
			{
				model.writeInline("virtual ");
			}

			model.writeInline("void Remove");
			model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));

			model.writeInline("(");

			model.writeInline("object ");
			model.writeInline(keyParamName);

			model.writeInline(")");
			model.startDefaultBlock();

			model.write(lCollFieldName, true);
			model.writeInline(".Remove(");
			model.writeInline(keyParamName);
			model.writeLineRaw(");");

			model.endBlock();

			this.methods.add(new NameAndValues("Remove" +
				CodeWriter.capitalizeIfNotAcronym(fieldName),
				new String[] {"object"}));
		}

		// Only Lists at depth 0 also get a Remove overload by int index, which uses RemoveAt.
		if(collectionType.equals("List") && maxDepth == 0)
		{
			// Overload removers to make them type-safe:
			model.write("public ", true);

			if(settings.getXmlWriter().isVirtual())
			{
				model.writeInline("virtual ");
			}

			model.writeInline("void Remove");
			model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));

			model.writeInline("(");

			model.writeInline("int ");
			model.writeInline(keyParamName);

			model.writeInline(")");
			model.startDefaultBlock();

			model.write(lCollFieldName, true);
			model.writeInline(".RemoveAt(");
			model.writeInline(keyParamName);
			model.writeLineRaw(");");

			model.endBlock();

			this.methods.add(new NameAndValues("Remove" +
				CodeWriter.capitalizeIfNotAcronym(fieldName),
				new String[] {"int"}));
		}

		// Adders

		model.write("public ", true);

		if(settings.getXmlWriter().isVirtual())
		{
			model.writeInline("virtual ");
		}

		// Overload add types to make them type-safe:

		model.writeInline("void Add");
		model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));

		model.writeInline("(");

		// The main adder takes a leading key argument for Map (Object) and List (int); other kinds
		// take only the element and the field value.
		if(collectionType.equals("Map"))
		{
			model.writeInline("Object ");
			model.writeInline(keyParamName);
			model.writeInline(", ");
		}
		else if(collectionType.equals("List"))
		{
			model.writeInline("int ");
			model.writeInline(keyParamName);
			model.writeInline(", ");
		}

		model.writeInline(attr.getElementTypeName());
		model.writeInline(" ");
		model.writeInline(param0Name);

		model.writeInline(", ");

		model.writeInline(arrayFieldName);

		model.writeInline(" ");
		model.writeInline(param1Name);

		model.writeInline(")");
		model.startDefaultBlock();

		// The field member is set on the element before the element is stored, so the stored
		// element already carries the value.
		model.write(param0Name, true);
		model.writeInline(".");
		model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));
		model.writeInline(" = ");
		model.writeInline(param1Name);
		model.writeLineRaw(";");

		model.write(lCollFieldName, true);

		// Lists store by index assignment, which replaces the element at aKey rather than
		// inserting. Map and other kinds call Add through addPrefix, as Add(aKey, element) or
		// Add(element).
		if(collectionType.equals("List"))
		{
			model.writeInline("[");
			model.writeInline(keyParamName);
			model.writeInline("]");
			model.writeInline(" = ");
			model.writeInline(param0Name);
			model.writeLineRaw(";");
		}
		else
		{
			model.writeInline(".");
			model.writeInline(this.addPrefix(collectionType));
			model.writeInline(param0Name);
			model.writeLineRaw(");");
		}

		model.endBlock();

		// The recorded parameter types follow the same three cases as the signature, so each
		// overload is recorded separately under the same name.
		this.methods.add(new NameAndValues("Add" +
			CodeWriter.capitalizeIfNotAcronym(fieldName),
			collectionType.equals("Map") ? new String[] {"Object", attr.getElementTypeName(), arrayFieldName}
			: collectionType.equals("List") ? new String[] {"int", attr.getElementTypeName(), arrayFieldName}
			: new String[] {attr.getElementTypeName(), arrayFieldName}));

		// Lists get a second Add overload without an index, which appends through the collection's
		// Add.
		if(collectionType.equals("List"))
		{
			model.write("public ", true);

			if(settings.getXmlWriter().isVirtual())
			{
				model.writeInline("virtual ");
			}

			// Overload add types to make them type-safe:

			model.writeInline("void Add");
			model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));

			model.writeInline("(");

			model.writeInline(attr.getElementTypeName());
			model.writeInline(" ");
			model.writeInline(param0Name);

			model.writeInline(", ");

			model.writeInline(arrayFieldName);

			model.writeInline(" ");
			model.writeInline(param1Name);

			model.writeInline(")");
			model.startDefaultBlock();

			model.write(param0Name, true);
			model.writeInline(".");
			model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));
			model.writeInline("=");
			model.writeInline(param1Name);
			model.writeLineRaw(";");

			model.write(lCollFieldName, true);
			model.writeInline(".Add(");
			model.writeInline(param0Name);
			model.writeLineRaw(");");

			model.endBlock();

			this.methods.add(new NameAndValues("Add" +
				CodeWriter.capitalizeIfNotAcronym(fieldName),
				new String[] {attr.getElementTypeName(), arrayFieldName}));
		}

		// The non-map lookup, named Get plus the element name, By and the field name, scans a
		// snapshot and returns the first element whose field member Equals the argument, or null
		// when none matches.
		if(!collectionType.equals("Map"))
		{
			model.write("public ", true);

			if(settings.getXmlWriter().isVirtual())
			{
				model.writeInline("virtual ");
			}

			// Lookup of an element by its field value:
			model.writeInline(attr.getElementTypeName());

			model.writeInline(" Get");
			model.writeInline(CodeWriter.capitalizeIfNotAcronym(elementTypeName));
			model.writeInline("By");
			model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));

			model.writeInline("(");

			model.writeInline(arrayFieldName);

			model.writeInline(" ");
			model.writeInline(param1Name);
			model.writeInline(")");
			model.startDefaultBlock();

			model.write(attr.getElementTypeName(), true);
			model.writeInline("[] ");
			model.writeInline(attToRemove);
			model.writeInline(" = ");

			if(maxDepth == 1 || maxDepth == 2)
			{
				model.writeInline("new ");
				model.writeInline(attr.getElementTypeName());
				model.writeInline("[");
				model.writeInline(lCollFieldName);
				model.writeInline(".Count");
				model.writeLineRaw("];");
				model.write(lCollFieldName, true);
				model.writeInline(".CopyTo(");
				model.writeInline(attToRemove);
				model.writeLineRaw(", 0);");
			}
			else
			{
				model.writeInline(lCollFieldName);
				model.writeLineRaw(".ToArray();");
			}

			model.write("for(int i = 0; i <", true);
			model.writeInline(attToRemove);
			model.writeInline(".Length; i++)");
			model.startDefaultBlock();

			model.write("if(", true);
			model.writeInline(attToRemove);
			model.writeInline("[i].");
			model.writeInline(CodeWriter.capitalizeIfNotAcronym(fieldName));
			model.writeInline(".Equals(");
			model.writeInline(param1Name);
			model.writeInline("))");
			model.startDefaultBlock();
			model.write("return ", true);

			model.writeInline(attToRemove);
			model.writeLineRaw("[i];");

			model.endBlockOptional(false);
			model.endBlockOptional(false);

			model.writeLine("return null;", true);

			model.endBlock();

			this.methods.add(new NameAndValues("Get" +
				CodeWriter.capitalizeIfNotAcronym(elementTypeName) + "By" +
				CodeWriter.capitalizeIfNotAcronym(fieldName),
				new String[] {arrayFieldName}));
		}
	}

	/**
	 * Builds the opening of the collection Add call: Add(aKey, for Map and Add( for every other
	 * kind; the caller appends the element name and the closing );.
	 */
	private String addPrefix(String type)
	{
		if(type.equals("Map"))
		{
			return "Add(" + keyParamName + ", ";
		}
		else // collection, list:
		{
			return "Add(";
		}
	}

	/**
	    Answers with the generated methods and their parameter types.
	*/
	public ArrayList getItems()
	{
		// Returns the same list object that generate filled last; a later generate replaces it
		// rather than appending to it.
		return this.methods;
	}
}
