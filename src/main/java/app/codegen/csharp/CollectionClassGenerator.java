/*
 * Writes a separate C# collection class file for each collection kind a link is flagged with. Each
 * class is named by the adapter from the element type and kind and is generic over the owner O
 * (and a key K for maps). It derives from the utility-package class named by that kind's
 * persistence adapter. The body has two constructors that forward to base, then the enumerator,
 * the header and field block, the footer and accessor block, a Contains method and the adapter's
 * association code. The buffer is written in the configured encoding and registered like the other
 * generated files.
 */
package app.codegen.csharp;

import java.io.File;
import java.io.FileOutputStream;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.Item;
import app.model.Link3;
import app.util.Logger;

/**
 * Collection class generator. Creates the collection subclasses derived from
 * the base classes of the utility package.
 */
public class CollectionClassGenerator extends ChainedGenerator
{
	/**
	 * @see ChainedGenerator#generate(GeneratorSettings, Item, OrmAdapter, Placeholder, ExtendedOptions)
	 */
	@Override
	public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options)
	{
		Link3 link = (Link3)item;
		
		// The checks are independent, so a link flagged for several kinds yields up to four files,
		// written in the order Bag, List, Map, Set.
		if (link.isBag())
		{
			writeCollectionFile(adapter, options, settings, link, "Bag");
		}
		
		if (link.isList())
		{
			writeCollectionFile(adapter, options, settings, link, "List");
		}
		
		if (link.isMap())
		{
			writeCollectionFile(adapter, options, settings, link, "Map");
		}
		
		if (link.isSet())
		{
			writeCollectionFile(adapter, options, settings, link, "Set");
		}
	}
	
	/**
	 * Writes a collection class file.
	 */
	private void writeCollectionFile(OrmAdapter adapter, ExtendedOptions options, GeneratorSettings settings, Link3 link, String colltype)
	{
		// AssociationGenerator also names collection classes with collectionName.
		String clsName = adapter.collectionName(link.getElementType(), colltype);
		StringBuffer sbFileName = new StringBuffer();
		String namespace = link.getNamespace();
		
		// Namespace folders are used only when CSharpOptions.enabled is set and the link has a
		// namespace.
		if (CSharpOptions.enabled)
		{
			if (namespace != null)
			{
				sbFileName.append(namespace.replace('.', File.separatorChar));
				sbFileName.append(File.separatorChar);
			}
		}
		
		sbFileName.append(clsName);
		sbFileName.append(".cs");
		
		File fileName = new File(options.getOutputFolder() + File.separator + sbFileName.toString());

		if (!fileName.getParentFile().exists())
		{
			fileName.getParentFile().mkdirs();
		}

		StringBuffer sbClsFile = new StringBuffer();
		CSharpWriter writer = new CSharpWriter(sbClsFile, 2, true, 1);

		writer.writeGeneratedFileHeader();
		writer.writeLicenseComment();
		
		if (namespace != null)
		{
			writer.write("namespace ", true);
			writer.writeInline(namespace);
			writer.startDefaultBlock();
		}

		String collTypePackagePrefix = adapter.getUtilPackage();
		
		writer.writeClassDescription();
		writer.write("public class ", true);
		writer.writeInline(clsName);
		
		// Set, List and Bag declare type parameter O; Map declares K and O. Any other kind gets
		// none, and ownerType then stays "object".
		if ("Set".equals(colltype) || "List".equals(colltype) || "Bag".equals(colltype))
		{
			writer.writeInline("<O>");
		}
		else if ("Map".equals(colltype))
		{
			writer.writeInline("<K, O>");
		}

		writer.writeInline(" : ");

		writer.writeInline(collTypePackagePrefix);
		writer.writeInline(".");
		
		writer.writeInline(adapter.getAdapter(colltype).getPackageName());
		String ownerType = "object";
		
		// The base class receives the same parameters plus the element type, e.g. for Set and
		// element Customer: "<O, Customer>".
		if ("Set".equals(colltype) || "List".equals(colltype) || "Bag".equals(colltype))
		{
			writer.writeInline("<O, ");
			writer.writeInline(link.getElementType());
			writer.writeInline(">");
			ownerType = "O";
		}
		else if ("Map".equals(colltype))
		{
			writer.writeInline("<K, O, ");
			writer.writeInline(link.getElementType());
			writer.writeInline(">");
			ownerType = "O";
		}
		
		writer.startDefaultBlock();

		// This constructor forwards targetKey and true to base; the one below forwards -1 and
		// false and takes no target key.
		writer.write("public ", true);
		writer.writeInline(clsName);
		writer.writeInline("(");
		writer.writeInline(ownerType);
		writer.writeInline(" owner, ");
		writer.writeInline(collTypePackagePrefix);
		writer.writeInline(".");
		writer.writeInline(adapter.getAdapterName());
		writer.writeInline(" adapter, int ownerKey, int targetKey, int collType) : base(owner, adapter, ownerKey, targetKey, true, collType)");
		writer.startDefaultBlock();
		writer.endBlock();

		writer.write("public ", true);
		writer.writeInline(clsName);
		writer.writeInline("(");
		writer.writeInline(ownerType);
		writer.writeInline(" owner, ");
		writer.writeInline(collTypePackagePrefix);
		writer.writeInline(".");
		writer.writeInline(adapter.getAdapterName());
		writer.writeInline(" adapter, int ownerKey, int collType) : base(owner, adapter, ownerKey, -1, false, collType)");
		writer.startDefaultBlock();
		writer.endBlock();

		// Member order in the generated class: GetEnumerator, header and field block, footer and
		// accessor block, Contains, then the association code.
		writeGetEnumeratorMethod(writer, link, "_ownerAdapter");
		writeBaseMethods(writer, adapter, link, colltype);
		writeReverseMethods(writer, link, "_ownerAdapter", adapter, colltype);
		writeContainsMethod(writer, link, "_ownerAdapter");

		// The kind's adapter writes the association code, given the file extension and whether the
		// link is sorted.
		adapter.getAdapter(colltype).writeAssociation(adapter.getFileExtension(), link.isSorted(), writer, adapter, link);
		
		writer.endBlock();

		if (namespace != null)
		{
			writer.endBlock();
		}
		
		try
		{
			// An open failure goes to the outer catch, is logged, and the file is not registered.
			FileOutputStream fos = new FileOutputStream(fileName);

			try
			{
				// Write errors are logged and the stream is still closed by finally. In that case
				// the file is not registered as generated.
				fos.write(sbClsFile.toString().getBytes(settings.getFileEncoding()));
			}
			catch (Throwable e)
			{
				Logger.error(e);
				return;
			}
			finally
			{
				fos.close();
			}
			
			options.addGeneratedFile(sbFileName.toString());
		}
		catch (Throwable e)
		{
			Logger.error(e);
		}
	}

	/**
	 * Writes the header and the field block of the collection type.
	 */
	private void writeBaseMethods(CodeWriter writer, OrmAdapter adapter, Link3 link, String collType)
	{
		// The kind's adapter writes a header line, then the field code inside a braced block that
		// is closed here.
		adapter.getAdapter(collType).writeHeader(link.getElementType(), writer);
		writer.startDefaultBlock();

		adapter.getAdapter(collType).writeField(link.getElementType(), adapter.getFileExtension(), link.isSorted(), writer, adapter);

		writer.endBlock();
	}

	/**
	 * Writes the footer and the accessor block of the collection type.
	 */
	private void writeReverseMethods(CodeWriter writer, Link3 link, String ownerAdapterName,
			OrmAdapter adapter, String collType)
	{
		// Same shape as writeBaseMethods: adapter footer, then accessors in a braced block.
		adapter.getAdapter(collType).writeFooter(link.getElementType(), writer);
		writer.startDefaultBlock();

		adapter.getAdapter(collType).writeAccessors(link.getElementType(), adapter.getFileExtension(), link.isSorted(), writer, adapter);
		
		writer.endBlock();
	}

	private void writeContainsMethod(CodeWriter writer, Link3 link, String ownerAdapterName)
	{
		writer.emitComment("Return the boolean of the specified persistent object is existed or not.");
		// "new" hides the inherited member; the generated body only forwards to base.Contains.
		writer.write("new public bool Contains(", true);
		writer.writeInline(link.getElementType());
		writer.writeInline(" value)");
		writer.startDefaultBlock();
		writer.writeLine("return base.Contains(value);", true);
		writer.endBlock();		
	}

	private void writeGetEnumeratorMethod(CodeWriter writer, Link3 link, String ownerAdapterName)
	{
		writer.emitComment("Return IEnumerator over the persistent objects");
		// Also declared with "new", hiding the inherited enumerator and forwarding to base.
		writer.write("new public System.Collections.IEnumerator GetEnumerator()", true);
		writer.startDefaultBlock();
		writer.write("return base.GetEnumerator(", true);
		writer.writeLineRaw(");");
		writer.endBlock();
	}
}
