/*
 * Writes a Java source class that wraps a CallableStatement and its ResultSet for one Container2
 * item, with one cached field and one typed getter per child column. generateConstructor must run
 * first because it emits the _cs and _rs fields that the next, close and getter bodies refer to.
 * The buffered text is written under the output root at the package-derived path, and the file and
 * qualified class name are registered only when writing succeeds.
 */
package app.codegen;

import v.orm.CodeWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Container2;
import app.model.ForeignKeyRef;
import app.model.Item;
import v.orm.ChainedGenerator;
import app.orm.NameUtils;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import app.types.DataTypes;
import java.io.File;
import java.io.FileOutputStream;

/**
 * CallableStatementWrapper Generator 
 */
public class CallableStatementWrapperGenerator extends ChainedGenerator 
{
	@Override
	public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter,
								Placeholder placeholder, ExtendedOptions options)
	{
		// A non-Container2 item throws ClassCastException before the try block, so it propagates
		// to the caller.
		Container2 container = (Container2)item;
		String className = container.getName();
		StringBuffer strFileName = new StringBuffer();
		String packageName = container.getPackageName();

		if (packageName != null)
		{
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
		writer.emitComment(container.getCaption());
		writer.write("public ", true);
		writer.writeInline("class ");
		writer.writeInline(className);
		writer.startDefaultBlock();

		generateConstructor(writer, className);

		int fieldCount  = container.getFieldCount();
		Item[] fields = container.getChildren();

		// Generate next and close methods
		generateResultSetMethods(writer);

		// Generate field 
		for (int i = 0; i < fieldCount; i++)
		{
			// Only the first getFieldCount() children are read, and each must be a ForeignKeyRef.
			ForeignKeyRef columnRef = (ForeignKeyRef)fields[i];
			generateField(writer, columnRef);
		}
		writer.writeNewLine();

		// Generate getter
		for (int i = 0; i < fieldCount; i++)
		{
			ForeignKeyRef columnRef = (ForeignKeyRef)fields[i];
			generateGetter(writer, columnRef);
		}
		// End class 
		writer.endBlock();

		// Create physical file
		try
		{
			// There is no inner catch here: an encoding or write failure still closes the stream
			// in finally, then skips registration and is logged by the outer catch.
			FileOutputStream fileOut = new FileOutputStream(outputFile);
			try 
			{
				fileOut.write(buffer.toString().getBytes(settings.getFileEncoding()));
			}
			finally
			{
				fileOut.close();
			}
			options.addFile(strFileName.toString());
			
			if (packageName != null)
			{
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

	
	private void generateField(CodeWriter aWriter, ForeignKeyRef aMember)
	{
		aWriter.write("private ", true);
		aWriter.writeInline(DataTypes.javaTypeName(aMember.getTypeCode()));
		aWriter.writeInline(" _");
		aWriter.writeInline(aMember.getPropertyName());
		aWriter.writeLineRaw(";");
		
	}
	
	/**
	 * The generated next() delegates to the wrapped result set, and the generated close() closes
	 * the result set and then the statement.
	 */
	private void generateResultSetMethods(CodeWriter aWriter)
	{
		// For next method
		aWriter.write("public boolean next() throws java.sql.SQLException", true);
		aWriter.startDefaultBlock();
		aWriter.writeLine("return _rs.next();", true);
		aWriter.endBlock();
		
		// For close method
		aWriter.write("public void close() throws java.sql.SQLException", true);
		aWriter.startDefaultBlock();
		aWriter.writeLine("_rs.close();", true);
		aWriter.writeLine("_cs.close();", true);
		aWriter.endBlock();
	}
	
	/**
	 * Each generated getter re-reads its column on every call and caches the value in the field
	 * before returning it. The result set method is get plus the capitalized type code, so a
	 * member with type code string, column NAME and property name yields _name =
	 * _rs.getString("NAME"); return _name; when capitalize uppercases the first letter.
	 */
	private void generateGetter(CodeWriter aWriter, ForeignKeyRef aMember)
	{
		aWriter.write("public ", true);
		aWriter.writeInline(DataTypes.javaTypeName(aMember.getTypeCode()));
		aWriter.writeInline(" get");
		aWriter.writeInline(NameUtils.capitalize(aMember.getPropertyName()));
		aWriter.writeInline("() throws java.sql.SQLException ");
		aWriter.startDefaultBlock();
		aWriter.write("_", true);
		aWriter.writeInline(aMember.getPropertyName());
		aWriter.writeInline(" = _rs.get");
		aWriter.writeInline(NameUtils.capitalize(aMember.getTypeCode()));
		aWriter.writeInline("(\"");
		aWriter.writeInline(aMember.getColumnName());
		aWriter.writeLineRaw("\");");
		aWriter.write("return _", true);
		aWriter.writeInline(aMember.getPropertyName());
		aWriter.writeLineRaw(";");
		aWriter.endBlock();
	}
	
	/**
	 * The generated constructor accepts the result set as Object and casts it, so passing anything
	 * other than a java.sql.ResultSet fails with ClassCastException when the generated class is
	 * constructed.
	 */
	private void generateConstructor(CodeWriter aWriter, String aClassName)
	{
		// Generate field
		aWriter.writeLine("private final java.sql.CallableStatement _cs;", true);
		aWriter.writeLine("private final java.sql.ResultSet _rs;", true);
		aWriter.writeNewLine();

		aWriter.write("public ", true);
		aWriter.writeInline(aClassName);
		aWriter.writeInline("(");
		aWriter.writeInline("java.sql.CallableStatement aCS, Object aRS");
		aWriter.writeInline(")");
		aWriter.startDefaultBlock();
		aWriter.writeLine("_cs = aCS;", true);
		aWriter.writeLine("_rs = (java.sql.ResultSet)aRS;", true);
		aWriter.endBlock();
	}
}
