/*
 * Writes one C# class file per Group, and skips any group whose relative path this generator
 * instance has already produced. The class starts with "using System", an optional namespace,
 * caption comments and a derivation list built from the superclass and the interfaces. Settings
 * decide whether a logger field and a default constructor are written. Members are then emitted by
 * their chained generators through a shared ModelHolder. After writing, the file path and the full
 * class name are both registered.
 */
package app.codegen.csharp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Vector;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.ColumnOptions;
import app.model.Field2;
import app.model.Group;
import app.model.Item;
import app.util.Logger;

/**
 * Generator which creates the group classes.
 */
public class ComponentClassGenerator extends ChainedGenerator
{
	/**
	 * Relative paths already produced; the list persists across generate calls, so skipping works
	 * only while the same instance is reused.
	 */
	private List generatedFiles = null;

	/**
	 * Creates a new ComponentClassGenerator instance.
	 */
	public ComponentClassGenerator()
	{
		generatedFiles = new Vector(20);
	}
	
	/**
	 * @see ChainedGenerator#generate(GeneratorSettings, Item, OrmAdapter, Placeholder, ExtendedOptions)
	 */
	@Override
	public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options)
	{
		Group group = (Group)item;
		String className = group.getClassName();
		
		String namespace = group.getNamespace();
		StringBuffer sbFileName = new StringBuffer();
		
		// Unlike the other generators, the namespace folder is always used here and does not
		// depend on CSharpOptions.enabled.
		if (namespace != null)
		{
			sbFileName.append(namespace.replace('.', File.separatorChar));
			sbFileName.append(File.separatorChar);
		}
		
		sbFileName.append(className);
		sbFileName.append(".cs");

		// generate each component file only once
		
		if (generatedFiles.contains(sbFileName.toString()))
		{
			return;
		}
		
		// The path is recorded before writing, so a later call for the same path is skipped even
		// if this write fails.
		generatedFiles.add(sbFileName.toString());
		
		File fileName = new File(options.getOutputFolder() + File.separator + sbFileName.toString());

		if (!fileName.getParentFile().exists())
		{
			fileName.getParentFile().mkdirs();
		}

		StringBuffer sbClsFile = new StringBuffer();
		CSharpWriter writer = new CSharpWriter(sbClsFile, 2, true, 1);

		writer.writeGeneratedFileHeader();
		writer.writeLicenseComment();
		writer.writeLine("using System;", true);

		if (namespace != null)
		{
			writer.write("namespace ", true);
			writer.writeInline(namespace);
			writer.startDefaultBlock();
		}

		writer.emitComment(group.getCaption());
		writer.emitComment("ORM-Component Class");
		writer.write("public class ", true);
		writer.writeInline(className);

		// The superclass comes first, then the interfaces, e.g. superclass Base with IA and IB
		// gives ": Base, IA, IB".
		Vector deriv = new Vector(5);
		
		if (group.getSuperclass() != null)
		{
			deriv.add(group.getSuperclass());
		}
		
		String[] interfaces = group.getInterfaces();
		
		// A null interface array adds nothing.
		for (int i = 0; interfaces != null && i < interfaces.length; i++)
		{
			deriv.add(interfaces[i]);
		}
		
		int size = deriv.size();
		
		if (size > 0)
		{
			writer.writeInline(": ");
		}
		
		for (int i = 0; i < size; i++)
		{
			if (i != 0)
			{
				writer.writeInline(", ");
			}
			
			writer.writeInline((String)deriv.get(i));
		}
		
		writer.startDefaultBlock();

		// The logger field is omitted for cascade levels 2, 3 and 5.
		if (settings.getCascadeLevel() != 2
				&& settings.getCascadeLevel() != 3
				&& settings.getCascadeLevel() != 5)
		{
			ClassFileGenerator.writeLoggerField(settings, writer, className);
		}

		// The default constructor is written only when the maximum depth is 0.
		if (settings.getMaxDepth() == 0)
		{
			writeConstructor(adapter, writer, group);
		}
		
		Item[] items = group.toArray();
		
		if (items != null)
		{
			ModelHolder model = new ModelHolder(writer);

			for (int m = 0; m < items.length; m++)
			{
				Item actItem = items[m];
				ChainedGenerator[] g = adapter.getGenerators(actItem);
				
				// Items with no generator array are skipped.
				if (g != null)
				{
					for (int i = 0; i < g.length; i++)
					{
						ChainedGenerator actGen = g[i];
						
						if (actGen != null)
						{
							actGen.generate(settings, actItem, adapter, model, options);
						}
					}
				}
			}
		}
		
		writer.endBlockOptional(false);

		if (namespace != null)
		{
			writer.endBlockOptional(false);
		}
		
		try
		{
			FileOutputStream fos = new FileOutputStream(fileName);

			try
			{
				// There is no inner catch here: a write failure still closes the stream, then
				// reaches the outer catch, so neither the file nor the class is registered.
				fos.write(sbClsFile.toString().getBytes(settings.getFileEncoding()));
			}
			finally
			{
				fos.close();
			}
			
			options.addGeneratedFile(sbFileName.toString());
			
			if (namespace != null)
			{
				// The class is registered by its qualified name, e.g. "A.B" and Foo give
				// "A.B.Foo".
				options.addGeneratedClass(new StringBuffer(namespace).append(".").append(className).toString());
			}
			else
			{
				options.addGeneratedClass(className);
			}
		}
		catch (Throwable e)
		{
			Logger.error(e);
		}
	}

	/**
	 * Writes the code which creates the default constructor method of the participant class.
	 */
	private void writeConstructor(OrmAdapter adapter, CSharpWriter writer, Group group)
	{
		writer.write("public ", true);
		writer.writeInline(group.getClassName());
		
		writer.writeInline("()");
		writer.startDefaultBlock();
		
		Item[] items = group.toArray();

		if (items != null)
		{
			// ColumnOptions items assign a new instance of the group class name plus the adapter
			// name, passing this; Field2 items get an association initializer; items of other
			// types add nothing to the constructor.
			for (int j = 0; j < items.length; j++)
			{
				if (items[j] instanceof ColumnOptions)
				{
					writer.write(adapter.getFileExtension(), true);
					writer.writeInline(" = new ");
					writer.writeInline(group.getClassName() + adapter.getAdapterName());
					writer.writeLineRaw("(this);");
				}
				else if (items[j] instanceof Field2)
				{
					(new AssociationGenerator()).writeInitializer(items[j], adapter, writer);
				}
			}
		}
		
		writer.endBlock();
	}
}
