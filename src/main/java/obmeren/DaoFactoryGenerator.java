/*
 * Emits two C# source files from a workspace: an abstract factory class with a static accessor to
 * one shared instance, and a subclass that holds one DAO per module and returns it. generate
 * writes the abstract file first, then the subclass. Each step builds the whole source in a
 * StringBuffer through a SourceWriter and writes it under the output root, at a path derived from
 * the adapter's package prefix. It then records the relative path and qualified class name in the
 * extended options. Both files walk the workspace items in the same order and apply the same
 * isVisible() test, so their members line up.
 */
package obmeren;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.codegen.SourceWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;

/**
 * DaoFactoryGenerator generates DAOFactory.cs and DAOFactoryImpl.cs. 
 */
public class DaoFactoryGenerator
{
	/**
	 * Public and mutable; TestDataGenerator reads it to build calls such as
	 * DAOFactory.GetDAOFactory(). The emitted class name and those references agree only while all
	 * of them read this one field.
	 */
	public static String factoryName = "DAOFactory";
	/**
	 * The abstract file's static initializer instantiates this class, so both generated files must
	 * use the same name.
	 */
	private static String factoryImplName = "DAOFactoryImpl";
	public DaoFactoryGenerator()
	{	
	}
	
	/**
	 * A write failure in the first file is caught and logged inside it, so the second file is
	 * still attempted.
	 */
	public void generate(Workspace2 workspace, ExtendedOptions eo, GeneratorSettings settings, OrmAdapter adapter)
	{		
		generateFactoryFile(workspace, eo, settings, adapter);
		generateFactoryImplFile(workspace, eo, settings, adapter);		
	}
	
	// Generate the abstract class DAOFactory
	private void generateFactoryFile(Workspace2 workspace, ExtendedOptions eo, GeneratorSettings settings, OrmAdapter adapter)
	{
		String daoClassName = factoryName;
		StringBuffer relativePath = new StringBuffer();

		// A null prefix puts the file directly under the output root and omits the namespace
		// block. A prefix such as Acme.Data becomes the subdirectory Acme/Data, using the platform
		// separator.
		String packagePrefix = adapter.getPackagePrefix();
		if (packagePrefix != null)
		{
			relativePath.append(packagePrefix.replace('.', File.separatorChar));
			relativePath.append(File.separatorChar);
		}

		relativePath.append(daoClassName);
		relativePath.append(".cs");

		// Example: output root /out and prefix Acme.Data give /out/Acme/Data/DAOFactory.cs.
		File outputFile = new File(eo.getOutputRoot() + File.separator + relativePath.toString()); 
		// If the directories still cannot be created, opening the FileOutputStream below throws
		// and the outer catch logs the error.
		if (! outputFile.getParentFile().exists())
		{
			outputFile.getParentFile().mkdirs();
		}

		StringBuffer stringWriter = new StringBuffer();
		SourceWriter writer = new SourceWriter(stringWriter, 2, true, 1);
		
		writer.writeGeneratedFileHeader();
		writer.writeLicenseComment();
		// Passing false imports only each module's .Dao namespace, since the abstract class
		// references only the DAO interfaces.
		writeUsings(workspace, writer, false);
		
		if (packagePrefix != null)
		{
			writer.write("namespace ", true);
			writer.writeInline(packagePrefix);
			writer.startDefaultBlock();
		}
		
		//public class
		writer.write("public abstract class ", true);
		writer.writeInline(daoClassName);
		writer.startDefaultBlock();
		
		// private static member
		writer.write("private static ", true);
		// Produces the single shared field, e.g. private static DAOFactory _factory = new
		// DAOFactoryImpl();
		writer.writeInline(daoClassName);
		writer.writeInline(" _factory = new ");
		writer.writeInline(factoryImplName);
		writer.writeLineRaw("();");
		
		writer.writeNewLine();
		
		//public static method
		writer.write("public static ", true);
		writer.writeInline(daoClassName);
		// GetDAOFactory returns that single instance; generated callers reach every DAO through
		// it.
		writer.writeInline(" GetDAOFactory()");
		writer.startDefaultBlock();
		writer.writeLine("return _factory;", true);
		writer.endBlock();
		
		Item[] items = workspace.getItems();
		for(int i=0; i<items.length; i++)
		{
			if (items[i] instanceof Module2)
			{
				Module2 module = (Module2)items[i];
				// Only modules whose isVisible() is false get an accessor. The implementation file
				// applies the same test, so each abstract method gets an override.
				if (!module.isVisible())
				{					
					//public abstract DAO
					writer.write("public abstract ", true);
					// For a module named Order this writes public abstract OrderDAO GetOrderDAO();
					writer.writeInline(module.getName());
					writer.writeInline("DAO Get");
					writer.writeInline(module.getName());
					writer.writeLineRaw("DAO();");
				}			
			}	
		}
		
		// Closes the class block. The namespace block is closed only when the earlier prefix test
		// opened it.
		writer.endBlock();
		if (packagePrefix != null)
		{
			writer.endBlockOptional(false);
		}
		
			// Nothing touches the disk until the whole source is built, so an exception thrown
			// while generating leaves no partial file.
			FileOutputStream stream;
			try {
				stream = new FileOutputStream(outputFile);
				try {
					// The buffered source is encoded with the configured file encoding. A write
					// failure is logged, and the file is then not registered.
					stream.write(stringWriter.toString().getBytes(settings.getFileEncoding()));
				} catch (Throwable t) {
					Logger.logError(t);
					return;
				} finally {
					// close runs even after a failed write. An exception from close falls to the
					// outer catch and also skips registration.
					stream.close();
				}
				// The file and class are registered only when the output stream opened
				// and the source was written successfully.
				eo.addFile(relativePath.toString());
				// The registered name carries the prefix when there is one, e.g.
				// Acme.Data.DAOFactory.
				if (packagePrefix != null)
					eo.addClassName(new StringBuffer(packagePrefix).append(".").append(daoClassName).toString());
				else
					eo.addClassName(daoClassName);
			} catch (Throwable e) 
			{
				Logger.logError(e);			
			}
	}	
	
	// Generate the implementation class DAOFactoryImpl
	private void generateFactoryImplFile(Workspace2 workspace, ExtendedOptions eo, GeneratorSettings settings, OrmAdapter adapter)
	{
		// Path, header and namespace handling mirror generateFactoryFile, but the class written
		// here is concrete.
		String daoClassName = factoryImplName;
		StringBuffer relativePath = new StringBuffer();

		String packagePrefix = adapter.getPackagePrefix();
		if (packagePrefix != null)
		{
			relativePath.append(packagePrefix.replace('.', File.separatorChar));
			relativePath.append(File.separatorChar);
		}

		relativePath.append(daoClassName);
		relativePath.append(".cs");

		File outputFile = new File(eo.getOutputRoot() + File.separator + relativePath.toString()); 
		if (! outputFile.getParentFile().exists())
		{
			outputFile.getParentFile().mkdirs();
		}

		StringBuffer stringWriter = new StringBuffer();
		SourceWriter writer = new SourceWriter(stringWriter, 2, true, 1);
		
		writer.writeGeneratedFileHeader();
		writer.writeLicenseComment();
		// Passing true also imports each module's .Impl namespace, because the fields instantiate
		// the <Name>DAOImpl classes.
		writeUsings(workspace, writer, true);
		
		if (packagePrefix != null)
		{
			writer.write("namespace ", true);
			writer.writeInline(packagePrefix);
			writer.startDefaultBlock();
		}
		
		//public class
		writer.write("public class ", true);
		// Writes e.g. public class DAOFactoryImpl : DAOFactory
		writer.writeInline(daoClassName);
		writer.writeInline(" : ");
		writer.writeInline(factoryName);
		writer.startDefaultBlock();			
		
		Item[] items = workspace.getItems();
		for(int i=0; i<items.length; i++)
		{
			if (items[i] instanceof Module2)
			{
				Module2 module = (Module2)items[i];
				if (!module.isVisible())
				{					
					// private member
					writer.write("private ", true);
					writer.writeInline(module.getName());
					writer.writeInline("DAO _");
					// The field name is the uncapitalized module name with a leading underscore:
					// module Order yields private OrderDAO _orderDAO = new OrderDAOImpl(); created
					// once per factory instance.
					writer.writeInline(CodeWriter.uncapitalize(module.getName()));
					writer.writeInline("DAO = new ");
					writer.writeInline(module.getName());
					writer.writeLineRaw("DAOImpl();");
					
					// Get Method
					writer.write("public override ", true);
					// The override returns the stored field, so repeated calls give the same DAO
					// object.
					writer.writeInline(module.getName());				
					writer.writeInline("DAO Get");
					writer.writeInline(module.getName());
					writer.writeInline("DAO()");
					writer.startDefaultBlock();
					writer.write("return _", true);
					writer.writeInline(CodeWriter.uncapitalize(module.getName()));
					writer.writeLineRaw("DAO;");
					writer.endBlock();
				}			
			}	
		}
		
		writer.endBlock();
		if (packagePrefix != null)
		{
			writer.endBlockOptional(false);
		}
				
			FileOutputStream stream;
			try {
				stream = new FileOutputStream(outputFile);
				try {
					stream.write(stringWriter.toString().getBytes(settings.getFileEncoding()));
				} catch (Throwable t) {
					Logger.logError(t);
					return;
				} finally {
					stream.close();
				}
				// Registered only after a successful write, as in the abstract file.
				eo.addFile(relativePath.toString());
				if (packagePrefix != null)
					eo.addClassName(new StringBuffer(packagePrefix).append(".").append(daoClassName).toString());
				else
					eo.addClassName(daoClassName);
			} catch (Throwable e) 
			{
				Logger.logError(e);			
			}
	}

	/**
	 * A HashSet merges modules that share a namespace into one using directive. HashSet iteration
	 * order is unspecified, so the order of the directives may vary between runs.
	 */
	private void writeUsings(Workspace2 workspace, SourceWriter writer, boolean isImpl)
	{
		// Collect the DAO (and implementation) namespaces of all modules.
		Set namespaceSet = new HashSet();
		Item[] children = workspace.getItems();
		for (int i = 0; i < children.length; i++)
		{
			if ((children[i] instanceof Module2))
			{
				String ns = ((Module2) children[i]).getNamespace();
				// Modules with a null namespace add nothing. If none has a namespace, no using
				// lines and no blank separator line are written.
				if (ns != null)
				{
					// Namespace Shop gives Shop.Dao and, for the implementation, also Shop.Impl.
					namespaceSet.add(ns + ".Dao");
					if (isImpl)
						namespaceSet.add(ns + ".Impl");
				}
			}		
		}
		 
		for (Iterator iterator = namespaceSet.iterator(); iterator.hasNext();)
		{
			String namespace = (String) iterator.next();
			writer.writeInline("using ");
			writer.writeInline(namespace);
			writer.writeLineRaw(";");
		}
		if (!namespaceSet.isEmpty())
			writer.writeNewLine();
	}	
}
