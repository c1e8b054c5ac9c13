/*
 * Generates one PHP factory source file per module and writes it under the output root, in a
 * directory path built from the output directory and the module's package. The class body is
 * filled in a fixed order. First come members from each child's QualifierWriter generators,
 * through a context that wraps the same writer. Next come the inherited members, for unmarked
 * modules only. Last comes an optional static create method. The text is collected in memory and
 * written in one go with the configured encoding. The file path and class name are registered only
 * after that write succeeds.
 */
package codegen.php;

import app.codegen.php.PhpCodeWriter;
import java.io.File;
import java.io.FileOutputStream;

import v.orm.CodeWriter;
import app.codegen.php.PhpClassGenerator;
import app.codegen.php.PhpWriterContext;
import app.codegen.php.QualifierWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Module2;
import app.orm.NameUtils;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

public class FactoryGenerator extends PhpClassGenerator
	{

	@Override
	public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options)
		{
		// create the file

		Module2 module = (Module2)item;
		String className = module.getName() + "Factory"; // one factory per module
		String outDirRoot = settings.getCodeWriter().getOutputDirectory();
		StringBuffer outDir = new StringBuffer();
		outDir.append(outDirRoot);
		outDir.append(File.separator);

		String packageName = module.getPackageName();

		if (packageName != null)
			{
			// Dots in the package become directory levels, so package a.b and module Order give
			// <outputDirectory>/a/b/OrderFactory.php; with no package the file sits directly in
			// the output directory.
			outDir.append(packageName.replace('.', File.separatorChar));
			outDir.append(File.separator);
			}
		outDir.append(className);
		outDir.append(".php");

		// outDir stays relative to the output root and is the path registered after writing; only
		// the File object gets the root prefix.
		File src = new File(options.getOutputRoot() + File.separator + outDir.toString());

		if (!src.getParentFile().exists())
			{
			src.getParentFile().mkdirs();
			}

		StringBuffer sb = new StringBuffer();
		PhpCodeWriter code = new PhpCodeWriter(sb, 2, false, 1);
		// ctx wraps the same writer and buffer, so members written by child generators land inside
		// the class block opened below.
		PhpWriterContext ctx = new PhpWriterContext(code);

		code.writeLine("<?php");

		code.write("class ", true);
		code.writeInline(className);
		code.startBlock();

		// let the qualifier writers of the module's children add their members
		for (Item oritem : module.getChildren())
			{
			ChainedGenerator[] gens = adapter.getGenerators(oritem);

			if (gens != null)
				{
				for (int i=0; i<gens.length; i++)
					{
					ChainedGenerator gen = gens[i];

					// Only generators that are QualifierWriter instances run here; any other
					// generator returned for a child is skipped.
					if (gen != null && gen instanceof QualifierWriter)
						{
						gen.generate(settings, oritem, adapter, ctx, options);
						}
					}
				}
			}

		if (!module.isMarked())
			{
			// The inherited generation gets the same writer, so its output follows the qualifier
			// members inside the class.
			super.generate(settings, item, code, module, adapter);
			}

		/*
		 * generate create method
		 */
		boolean needsCreate = true;

		// A module with a required child and no meta gets no create method.
		if (module.hasRequiredChild() && module.getMeta() == null)
			{
			Logger.log("don't generate create");
			needsCreate = false;
			}
		if (needsCreate)
			{
			writeCreateMethod(adapter, code, module);
			}

		code.endBlockOptional(false);
		code.writeInline("?>");

		try
			{
			FileOutputStream fos = new FileOutputStream(src);

			try
				{
				String stuff = sb.toString();
				// The bytes use the configured file encoding rather than the platform default.
				fos.write(stuff.getBytes(settings.getFileEncoding()));
				}
			catch (Throwable e)
				{
				Logger.log(e);
				return;
				}
			finally
				{
				fos.close();
				}
			// Registration happens only when the write above succeeded.
			options.addGeneratedFile(outDir.toString());
			if (packageName != null)
				options.addGeneratedClass(new StringBuffer(packageName).append(".").append(className).toString());
			else
				options.addGeneratedClass(className);
			}
		catch (Throwable e)
			{
			Logger.log(e);
			}
		} //generate

	/**
	 * Emits a static PHP method whose name uses the capitalized module name, whose local variable
	 * uses the uncapitalized name, and whose create argument uses the name as given. For module
	 * name order this gives createOrder() with $m = epManager::instance(); $order =
	 * $m->create('order'); return $order;.
	 */
	@Override
	protected void writeCreateMethod(OrmAdapter adapter, CodeWriter code, Module2 module)
		{
		String moduleInstanceName = module.getName();
		String uMIName = NameUtils.capitalize(moduleInstanceName); // upper

		{
		code.write("public static function create", true);
		code.writeInline(uMIName);
		code.writeInline("()");
		code.startBlock();

		code.writeLine("$m = epManager::instance();", true);
		code.write("$", true);
		code.writeInline(NameUtils.uncapitalize(moduleInstanceName));
		code.writeInline(" = ");
		code.writeInline("$m->create('");
		code.writeInline(moduleInstanceName);
		code.writeLine("');");

		code.write("return $", true);
		code.writeInline(NameUtils.uncapitalize(moduleInstanceName));
		code.writeLine(";");

		code.endBlock(); // method
		}
		} //writeCreateMethod
	} // FactoryGenerator
