/*
 * Produces four standalone PHP test scripts, one each for create, delete, retrieve-and-update and
 * list, over the persistent classes passed in. Every script follows the same steps. It loads
 * orm.php from its own directory and writes includes and a header. It then declares a class with
 * one method holding a block per persistent class, calling that table's Factory class, and ends by
 * instantiating the class and calling the method. Each class and file name comes from the registry
 * name with punctuation stripped. Every script is buffered in memory, written directly into the
 * output root, and registered by bare file name once writing succeeds.
 */
package codegen.php;

import app.codegen.php.PhpCodeWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;

import app.codegen.php.AbstractOrmGenerator;
import v.orm.CodeWriter;
import app.codegen.php.OrmClassInfo;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.orm.NameUtils;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

public class TestDataGenerator extends AbstractOrmGenerator
	{
	@Override
	protected void generateCreateTest(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options, List persistentClasses)
		{
		StringBuffer sb = new StringBuffer();
		PhpCodeWriter code = new PhpCodeWriter(sb, 2, true, 1);

		// Runs of punctuation are removed, so a registry name my-shop.db becomes myshopdb and,
		// once capitalized, gives CreateMyshopdbData.php.
		String strippedName = item.getRegistry().getName().replaceAll("\\p{Punct}+", "");

		String className = "Create" + NameUtils.capitalize(strippedName) + "Data";
		StringBuffer outDir = new StringBuffer();
		outDir.append(className);
		outDir.append(".php");

		// No package directories are used here; the file sits directly in the output root, which
		// is the parent created below.
		File src = new File(options.getOutputRoot() + File.separator + outDir.toString());

		if (!src.getParentFile().exists())
			{
			src.getParentFile().mkdirs();
			}

		code.writeLine("<?php");
		// The generated script finds orm.php relative to its own location, so it has to sit next
		// to that file when run.
		code.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
		code.writeIncludes();
		code.writeHeader();

		code.write("class ", true);
		code.writeInline(className);
		code.startBlock();

		code.write("public function createTestData()", true);
		code.startBlock();

		// For a table named order each block reads $order = OrderFactory::createOrder(); then a
		// placeholder comment and $order->save();. When a module's name equals that table name,
		// this matches the createX method the factory generator writes.
		Iterator it = persistentClasses.iterator();

		while (it.hasNext())
			{
			OrmClassInfo info = (OrmClassInfo)it.next();

			String factoryClassName = NameUtils.capitalize(info.getTableName()) + "Factory";
			String instVar = "$" + NameUtils.uncapitalize(info.getTableName());

			code.write(instVar, true);
			code.writeInline(" = ");
			code.writeInline(factoryClassName);
			code.writeInline("::");
			code.writeInline("create");
			code.writeInline(NameUtils.capitalize(info.getTableName()));
			code.writeLine("();");
			code.writeLine("// Initialize the properties of the persistent object", true);
			code.write(instVar, true);
			code.writeLine("->save();");

			// A blank line goes between blocks, never after the last one; an empty list leaves the
			// method body empty.
			if (it.hasNext())
				code.writeNewLine();
			} // iterator loop

		code.endBlock(); //outer method

		code.endBlock(); //small class

		// The instance variable uncapitalizes the class name, e.g. $createMyshopdbData, and the
		// script calls createTestData on it.
		String varName = "$" + NameUtils.uncapitalize(className);
		code.write(varName, true);
		code.writeInline(" = new ");
		code.writeInline(className);
		code.writeLine("();");
		code.write(varName, true);
		code.writeLine("->createTestData();");

		// finally
		code.writeLine("?>");

		// A failed write is logged and returns before registration. A failure opening the stream
		// is caught and logged by the outer handler, so no exception leaves this method.
		try
			{
			FileOutputStream fos = new FileOutputStream(src);

			try
				{
				fos.write(sb.toString().getBytes(settings.getFileEncoding()));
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
			// Only the bare file name is registered, which matches the file's location directly in
			// the output root.
			options.addGeneratedFile(src.getName());
			}
		catch (Throwable e)
			{
			Logger.log(e);
			}
		} // generateCreateTest

	/**
	 * Same layout as the create script, but each block loads by query with two null arguments,
	 * e.g. $order = OrderFactory::loadOrderByQuery(null, null);, and calls delete on the result.
	 */
	@Override
	protected void generateDeleteTest(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options, List persistentClasses)
		{
		StringBuffer sb = new StringBuffer();
		PhpCodeWriter code = new PhpCodeWriter(sb, 2, true, 1);

		String strippedName = item.getRegistry().getName().replaceAll("\\p{Punct}+", "");
		String className = "Delete" + NameUtils.capitalize(strippedName) + "Data";

		StringBuffer outDir = new StringBuffer();
		outDir.append(className);
		outDir.append(".php");

		File src = new File(options.getOutputRoot() + File.separator + outDir.toString());

		if (!src.getParentFile().exists())
			{
			src.getParentFile().mkdirs();
			}

		code.writeLine("<?php");
		code.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
		code.writeIncludes();
		code.writeHeader();
		code.writeNewLine();

		code.write("class ", true);
		code.writeLine(className);
		code.startBlock();

		code.write("public function deleteTestData()", true);
		code.startBlock();

		Iterator it = persistentClasses.iterator();

		while (it.hasNext())
			{
			OrmClassInfo info = (OrmClassInfo)it.next();

			String factoryClassName = NameUtils.capitalize(info.getTableName()) + "Factory";
			String instVar = "$" + NameUtils.uncapitalize(info.getTableName());
			code.write(instVar, true);
			code.writeInline(" = ");
			code.writeInline(factoryClassName);
			code.writeInline("::load");
			code.writeInline(NameUtils.capitalize(info.getTableName()));
			code.writeLine("ByQuery(null, null);");
			code.writeLine("// Delete the properties of the persistent object", true);
			code.write(instVar, true);
			code.writeLine("->delete();");

			if (it.hasNext())
				{
				code.writeNewLine();
				}
			} // iterator loop

		code.endBlockOptional(false); //outer method

		code.endBlock(); //small class

		// Here the variable keeps the class name unchanged, e.g. $DeleteMyshopdbData.
		String varName = "$" + className;
		code.write(varName, true);
		code.writeInline(" = new ");
		code.writeInline(className);
		code.writeLine("();");
		code.write(varName, true);
		code.writeLine("->deleteTestData();");

		code.writeNewLine();

		// finally
		code.writeLine("?>");

		try
			{
			FileOutputStream fos = new FileOutputStream(src);

			try
				{
				fos.write(sb.toString().getBytes(settings.getFileEncoding()));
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
			options.addGeneratedFile(src.getName());
			}
		catch (Throwable e)
			{
			Logger.log(e);
			}
		} // generateDeleteTest

	/**
	 * Same layout again. Each block loads through the same loadXByQuery(null, null) call as the
	 * delete script, leaves a comment where properties are to be changed, and saves the object
	 * back.
	 */
	@Override
	protected void generateUpdateTest(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options, List persistentClasses)
		{
		StringBuffer sb = new StringBuffer();
		PhpCodeWriter code = new PhpCodeWriter(sb, 2, true, 1);

		String strippedName = item.getRegistry().getName().replaceAll("\\p{Punct}+", "");
		String className = "RetrieveAndUpdate" + NameUtils.capitalize(strippedName) + "Data";

		StringBuffer outDir = new StringBuffer();
		outDir.append(className);
		outDir.append(".php");

		File src = new File(options.getOutputRoot() + File.separator + outDir.toString());

		if (!src.getParentFile().exists())
			{
			src.getParentFile().mkdirs();
			}

		code.writeLine("<?php");
		code.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
		code.writeIncludes();
		code.writeHeader();

		code.write("class ", true);
		code.writeLine(className);
		code.startBlock();

		code.write("public function retrieveAndUpdateTestData()", true);
		code.startBlock();

		Iterator it = persistentClasses.iterator();

		while (it.hasNext())
			{
			OrmClassInfo info = (OrmClassInfo)it.next();

			String factoryClassName = NameUtils.capitalize(info.getTableName()) + "Factory";
			String instVar = "$" + NameUtils.uncapitalize(info.getTableName());
			code.write(instVar, true);
			code.writeInline(" = ");
			code.writeInline(factoryClassName);
			code.writeInline("::load");
			code.writeInline(NameUtils.capitalize(info.getTableName()));
			code.writeLine("ByQuery(null, null);");
			code.writeLine("// Update the properties of the persistent object", true);
			code.write(instVar, true);
			code.writeLine("->save();");

			if (it.hasNext())
				{
				code.writeNewLine();
				}
			} // iterator loop

		code.endBlockOptional(false); //outer method
		code.endBlock(); //small class

		// As in the delete script, the variable keeps the class name's capital letter, e.g.
		// $RetrieveAndUpdateMyshopdbData.
		String varName = "$" + className;
		code.write(varName, true);
		code.writeInline(" = new ");
		code.writeInline(className);
		code.writeLine("();");
		code.write(varName, true);
		code.writeLine("->retrieveAndUpdateTestData();");

		code.writeNewLine();

		// finally
		code.writeLine("?>");

		try
			{
			FileOutputStream fos = new FileOutputStream(src);

			try
				{
				fos.write(sb.toString().getBytes(settings.getFileEncoding()));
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
			options.addGeneratedFile(src.getName());
			}
		catch (Throwable e)
			{
			Logger.log(e);
			}
		} // generateUpdateTest

	/**
	 * Each block fetches a list through listXByQuery(null, null), then echoes every element
	 * followed by a <br> and finally the number of records retrieved.
	 */
	@Override
	protected void generateListTest(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options, List persistentClasses)
		{
		StringBuffer sb = new StringBuffer();
		PhpCodeWriter code = new PhpCodeWriter(sb, 2, true, 1);

		String strippedName = item.getRegistry().getName().replaceAll("\\p{Punct}+", "");
		String className = "List" + NameUtils.capitalize(strippedName) + "Data";

		StringBuffer outDir = new StringBuffer();
		outDir.append(className);
		outDir.append(".php");

		File src = new File(options.getOutputRoot() + File.separator + outDir.toString());

		if (!src.getParentFile().exists())
			{
			src.getParentFile().mkdirs();
			}

		code.writeLine("<?php");
		code.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
		code.writeIncludes();
		code.writeHeader();

		code.write("class ", true);
		code.writeLine(className);
		code.startBlock();

		code.write("public function listTestData()", true);
		code.startBlock();

		Iterator it = persistentClasses.iterator();

		while (it.hasNext())
			{
			OrmClassInfo info = (OrmClassInfo)it.next();

			String instVar = "$" + NameUtils.uncapitalize(info.getTableName());
			// The list variable is the instance name plus s, so table order gives $orders, with
			// $order as the foreach variable.
			String listVar = instVar + "s";
			String factoryClassName = NameUtils.capitalize(info.getTableName()) + "Factory";

			code.write(listVar, true);
			code.writeInline(" = ");
			code.writeInline(factoryClassName);
			code.writeInline("::list");
			code.writeInline(NameUtils.capitalize(info.getTableName()));
			code.writeLine("ByQuery(null, null);");
			// The null check keeps foreach and count() below from running on a null result.
			code.write("if (!is_null(", true);
			code.writeInline(listVar);
			code.writeInline("))");
			code.startBlock();

			code.write("foreach(", true);
			code.writeInline(listVar);
			code.writeInline(" as ");
			code.writeInline(instVar);
			code.writeInline(")");
			code.startBlock();

			code.write("echo ", true);
			code.writeInline(instVar);
			code.writeLine(";");

			code.writeLine("echo '<br>';", true);

			// This close ends the foreach. The count echo after it stays inside the null check, so
			// count runs only on a non-null list, and the next close ends the if.
			code.endBlockOptional(false);

			code.write("echo count(", true);
			code.writeInline(listVar);
			code.writeLine("). ' record(s) retrieved. <br>';");
			code.endBlockOptional(false);

			if (it.hasNext())
				{
				code.writeNewLine();
				}
			} // iterator loop

		code.endBlockOptional(false); //outer method

		code.endBlock(); //small class

		String varName = "$" + className;
		code.write(varName, true);
		code.writeInline(" = new ");
		code.writeInline(className);
		code.writeLine("();");
		code.write(varName, true);
		code.writeLine("->listTestData();");

		code.writeNewLine();

		// finally
		code.writeLine("?>");

		try
			{
			FileOutputStream fos = new FileOutputStream(src);

			try
				{
				fos.write(sb.toString().getBytes(settings.getFileEncoding()));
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
			// As with the other scripts, only the bare file name is registered, and only when the
			// write succeeded.
			options.addGeneratedFile(src.getName());
			}
		catch (Throwable e)
			{
			Logger.log(e);
			}
		} // generateListTest

	} // TestDataGenerator
