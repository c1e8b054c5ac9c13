/*
 * Builds the constants class file: the class is named by the adapter and derives from the base
 * constants class in the utility package. Each member of the container is passed to every
 * generator the adapter returns for it, and all of them write through one shared ModelHolder. The
 * finished buffer is written to the output folder in the configured encoding and its relative path
 * is registered with the options.
 */
package app.codegen.csharp;

import java.io.File;
import java.io.FileOutputStream;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.Container4;
import app.model.Item;
import app.util.Logger;

/**
 * Generator which creates the constants class file.
 */
public class ClassGenerator extends ChainedGenerator
{
	/**
	 * @see ChainedGenerator#generate(GeneratorSettings, Item, OrmAdapter, Placeholder, ExtendedOptions)
	 */
	@Override
	public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options)
	{
		Container4 container = (Container4)item;
		String className = adapter.getConstantsName();
		
		String namespace = adapter.getPackagePrefix();
		StringBuffer sbFileName = new StringBuffer();
		
		// Namespace folders are used only when CSharpOptions.enabled is set and a namespace
		// exists; namespace "A.B" with class Consts gives "A/B/Consts.cs" where '/' is the
		// separator.
		if (CSharpOptions.enabled)
		{
			if (namespace != null)
			{
				sbFileName.append(namespace.replace('.', File.separatorChar));
				sbFileName.append(File.separatorChar);
			}
		}
		
		sbFileName.append(className);
		sbFileName.append(".cs");
		
		File fileName = new File(options.getOutputFolder() + File.separator + sbFileName.toString());

		// Missing parent folders are created before writing, or the stream could not be opened.
		if (!fileName.getParentFile().exists())
		{
			fileName.getParentFile().mkdirs();
		}

		StringBuffer sbClsFile = new StringBuffer();
		// Indentation is two spaces, and the block style is 1.
		CSharpWriter writer = new CSharpWriter(sbClsFile, 2, true, 1);

		writer.writeGeneratedFileHeader();
		writer.writeLicenseComment();

		if (namespace != null)
		{
			writer.write("namespace ", true);
			writer.writeInline(namespace);
			writer.startDefaultBlock();
		}

		writer.writeClassDescription();
		writer.write("public class ", true);
		writer.writeInline(className);

		writer.writeInline(" : ");
		writer.writeInline(adapter.getUtilPackage());
		writer.writeInline(".");
		writer.writeInline(adapter.getBaseConstantsName());
		writer.startDefaultBlock();

		Item[] items = container.getMembers();

		if (items != null)
		{
			// One holder for all members, so their output lands in member order in the same
			// buffer.
			ModelHolder model = new ModelHolder(writer);

			for (Item actItem: items)
			{
				ChainedGenerator[] g = adapter.getGenerators(actItem);

				for (int j = 0; j < g.length; j++)
				{
					ChainedGenerator actGen = g[j];

					if (actGen != null)
					{
						actGen.generate(settings, actItem, adapter, model, options);
					}
				}
			}
		}
		
		// Closes the class block first, then the namespace block opened above.
		writer.endBlockOptional(false);

		if (namespace != null)
		{
			writer.endBlockOptional(false);
		}
		
		try
		{
			// If the stream cannot be opened, the outer catch logs the error and the file is not
			// registered.
			FileOutputStream fos = new FileOutputStream(fileName);

			try
			{
				// An encoding name the platform does not support throws here and is logged.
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
			
			// The file is registered only if writing its bytes succeeded.
			options.addGeneratedFile(sbFileName.toString());
		}
		catch (Throwable e)
		{
			Logger.error(e);
		}
	}
}
