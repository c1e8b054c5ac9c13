/*
 * Writes a plain Java bean source file for one Namespace item: a class with one private field per
 * child and a getter and setter for each. The text is built in memory through a SourceWriter, then
 * saved under the output root at a path derived from the package. The file and its qualified class
 * name are registered in the options. All field declarations are emitted before any accessor, so
 * generateField and generateAccessors run in two separate passes over the same children.
 */
package app.codegen;

import v.orm.CodeWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.ForeignKeyRef;
import app.model.Item;
import app.model.Namespace;
import v.orm.ChainedGenerator;
import app.orm.NameUtils;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import app.types.DataTypes;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Plain Bean Generator, the generated class does not implement any interface
 */
public class BeanGenerator extends ChainedGenerator 
{
	@Override
	public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, 
									Placeholder phd, ExtendedOptions options)
	{
		// The item must be a Namespace; any other type throws ClassCastException here, before the
		// try block, so it reaches the caller instead of being logged.
		Namespace namespace = (Namespace)item;
		String className = namespace.getName();
		StringBuffer strFileName = new StringBuffer();
		String packageName = namespace.getPackageName();

		if (packageName != null)
		{
			// Only the normalized name is used from here on, both in the path and in the package
			// statement; a name such as a.b becomes the directory a/b, with the platform
			// separator, followed by the class file.
			packageName = OrmGenerator.normalizeName(settings, packageName);
			strFileName.append(packageName.replace('.', File.separatorChar));
			strFileName.append(File.separator);
		}

		strFileName.append(className);
		strFileName.append(".java");

		File outputFile = new File(options.getOutputRoot() + File.separator + strFileName.toString());
		// The parent is never null because the path always contains a separator; a failed mkdirs
		// is not checked and shows up as the FileOutputStream failure logged below.
		if (!outputFile.getParentFile().exists())
		{
			outputFile.getParentFile().mkdirs();
		}

		StringBuffer buffer = new StringBuffer();
		SourceWriter writer = new SourceWriter(buffer, 2, true, 1);
		writer.writeGeneratedFileHeader();

		// Generate package
		if (packageName != null)
		{
			writer.write("package ", true);
			writer.writeInline(packageName);
			writer.writeLineRaw(";");
			writer.writeNewLine();
		}

		// Generate class
		writer.emitComment(namespace.getCaption());
		writer.write("public ", true);
		writer.writeInline("class ");
		writer.writeInline(className);
		writer.startDefaultBlock();

		// Generate member & accessors methods
		int fieldCount  = namespace.getFieldCount();
		Item[] fields = namespace.getChildren();

		// Generate fields
		for (int i = 0; i < fieldCount; i++)
		{
			// Only the first getFieldCount() children are used, and each must be a ForeignKeyRef
			// or the cast throws.
			generateField(writer, (ForeignKeyRef)fields[i]);
		}
		writer.writeNewLine();

		// Generate accessors methods
		for (int i = 0; i < fieldCount; i++)
		{
			generateAccessors(writer, (ForeignKeyRef)fields[i]);
		}
		
		// End class
		writer.endBlock();

		// Create output
		try
		{
			FileOutputStream fileOut = new FileOutputStream(outputFile);
			try
			{
				// FileOutputStream has already created or truncated the file, so an unsupported
				// encoding leaves it empty on disk.
				fileOut.write(buffer.toString().getBytes(settings.getFileEncoding()));
			}
			catch (Throwable t)
			{
				Logger.error(t);
				return;
			}
			finally
			{
				fileOut.close();
			}
			
			// The file is registered only if the write succeeded, since the inner catch returns
			// after logging the error.
			options.addFile(strFileName.toString());
			
			if (packageName != null)
			{
				// Registers the fully qualified name, so package a.b and class Foo give a.b.Foo.
				options.addClassName(new StringBuffer(packageName).append(".")
																	 .append(className).toString());
			}
			else
			{
				options.addClassName(className);
			}
		}
		catch (Throwable t)
		{
			Logger.error(t);
		}
	}	

	/**
	 * The field is declared with DataTypes.javaTypeName, the same type name the accessors use.
	 */
	private void generateField(CodeWriter aWriter, ForeignKeyRef aMember)
	{
		aWriter.write("private ", true);
		aWriter.writeInline(DataTypes.javaTypeName(aMember.getTypeCode()));
		aWriter.writeInline(" _");
		aWriter.writeInline(aMember.getPropertyName());
		aWriter.writeLineRaw(";");
	}

	/**
	 * Emits getX and setX for one member, where X is NameUtils.capitalize of the property name:
	 * the getter returns the underscore-prefixed field and the setter assigns it from a parameter
	 * named a plus X, using the same javaTypeName type as the field.
	 */
	private void generateAccessors(CodeWriter aWriter, ForeignKeyRef aMember)
	{
		aWriter.write("public ", true);
		aWriter.writeInline(DataTypes.javaTypeName(aMember.getTypeCode()));
		aWriter.writeInline(" get");
		aWriter.writeInline(NameUtils.capitalize(aMember.getPropertyName()));
		aWriter.writeInline("()");
		aWriter.startDefaultBlock();
		aWriter.write("return _", true);
		aWriter.writeInline(aMember.getPropertyName());
		aWriter.writeLineRaw(";");
		aWriter.endBlock();

		aWriter.write("public void set", true);
		aWriter.writeInline(NameUtils.capitalize(aMember.getPropertyName()));
		aWriter.writeInline("(");
		aWriter.writeInline(DataTypes.javaTypeName(aMember.getTypeCode()));
		aWriter.writeInline(" a");
		aWriter.writeInline(NameUtils.capitalize(aMember.getPropertyName()));
		aWriter.writeInline(")");
		aWriter.startDefaultBlock();
		aWriter.write("_", true);
		aWriter.writeInline(aMember.getPropertyName());
		aWriter.writeInline(" = ");
		aWriter.writeInline(" a");
		aWriter.writeInline(NameUtils.capitalize(aMember.getPropertyName()));
		aWriter.writeLineRaw(";");
		aWriter.endBlock();
	}
}
