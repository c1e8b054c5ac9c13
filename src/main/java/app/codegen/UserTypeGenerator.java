/*
 * Writes a source skeleton for one Table2 item: a class that extends the table's super class name,
 * implements Hibernate's ParameterizedType, and has a setParameterValues method. The text starts
 * with the license comment, then the package and imports, and is saved under the output root at
 * the package-derived path. The file is recorded through addGeneratedFile, and no class name is
 * registered.
 */
package app.codegen;

import v.orm.CodeWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Table2;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import java.io.File;
import java.io.FileOutputStream;

public class UserTypeGenerator extends ChainedGenerator 
{
	@Override
	public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options)
	{
		// A non-Table2 item throws ClassCastException here, outside the try block, so it
		// propagates to the caller.
		Table2 table = (Table2)item;
		String className = table.getClassName();
		StringBuffer strFileName = new StringBuffer();
		String packageName = table.getPackageName();
		if (packageName != null)
		{
			// The normalized package names both the directory, so a.b becomes a/b, and the package
			// statement.
			packageName = OrmGenerator.normalizeName(settings, packageName);
			strFileName.append(packageName.replace('.', File.separatorChar));
			strFileName.append(File.separator);
		}
		strFileName.append(className);
		strFileName.append(".java");
		File outputFile = new File(options.getOutputRoot() + File.separator + strFileName.toString());
		if (!outputFile.getParentFile().exists())
		{
			outputFile.getParentFile().mkdirs();
		}
		StringBuffer buffer = new StringBuffer();
		SourceWriter writer = new SourceWriter(buffer, 2, true, 1);
		writer.writeLicenseComment();

		// Generate package
		if (packageName != null)
		{
			writer.write("package ", true);
			writer.writeInline(packageName);
			writer.writeLineRaw(";");
			writer.writeNewLine();
		}

		// Generate import
		writer.writeLineRaw("import java.util.*;");
		writer.writeLineRaw("import org.hibernate.type.*;");
		writer.writeLineRaw("import org.hibernate.usertype.*;");
		writer.writeNewLine();

		// Generate class
		writer.emitComment(table.getCaption());
		writer.write("public ", true);
		writer.writeInline("class ");
		writer.writeInline(className);
		writer.writeInline(" extends ");
		// The superclass name is written as given, so it must resolve in the generated file
		// through its own qualification or these imports.
		writer.writeInline(table.getSuperClassName());
		writer.writeInline(" implements ParameterizedType");
		writer.startDefaultBlock();

		// Generate setParameterValues
		writer.write("public void setParameterValues(Properties properties)", true);
		writer.startDefaultBlock();
		writer.writeLine("//TODO: Implement Method", true);
		writer.writeLine("throw new UnsupportedOperationException();", true);
		writer.endBlock();

		// End class definition
		writer.endBlockOptional(false);

		// Write file
		try
		{
			FileOutputStream fileOut = new FileOutputStream(outputFile);
			try
			{
				// Bytes use the configured encoding; an unsupported encoding is logged and the
				// file is left empty and not registered.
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
			// Only reached when the write and close succeeded.
			options.addGeneratedFile(strFileName.toString());
		}
		catch(Throwable t)
		{
			// Failures opening or closing the stream land here and are logged; the file is then
			// not recorded.
			Logger.error(t);
		}
	}
}
