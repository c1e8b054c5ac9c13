/*
 * Writes the source of a singleton persistence manager class, extending PersistentManager, for the
 * whole registry that the item belongs to. The class keeps its connection setting, session type,
 * time to alive, extra properties and configuration file in static fields. The generated setters
 * accept these only until instance() first builds the object, after which they throw
 * PersistentException. When sort order is 1 the class also overrides createConfiguration to
 * register each annotated table class, and may first write a separate package-info.java carrying
 * Hibernate type definitions. Only the file path is registered with the options; no class name is
 * added.
 */
package app.codegen;

import v.orm.CodeWriter;
import v.annotation.AnnotationExpr;
import v.annotation.AnnotationSet;
import v.annotation.ArrayInitializer2;
import v.annotation.QuotedString;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.deploy.FileUtil2;
import app.mapping.annotation.TableOrderSorter;
import app.model.IndexDef;
import app.model.Item;
import app.model.Mapping;
import app.model.Table2;
import app.model.Workspace2;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import java.io.File;
import java.io.FileOutputStream;

public class PersistentManagerGenerator extends ChainedGenerator
{
	/**
	 * Both constants only feed wildcard import lines; the cfg one is imported only when
	 * createConfiguration is generated, since Hibernate's Configuration lives there.
	 */
	private static final String HIBERNATE_PACKAGE = "org.hibernate";
	private static final String HIBERNATE_CFG_PACKAGE = "org.hibernate.cfg";

	public PersistentManagerGenerator()
	{
		super();
	}

	@Override
	public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, 
								 Placeholder placeholder, ExtendedOptions options)
	{
		// The sanitized registry name becomes the PROJECT_NAME string literal, which
		// getProjectName and saveJDBCConnectionSetting in the generated class use.
		String projectName = item.getRegistry().sanitizedName();
		// The adapter's template name is used both as the file name and as the generated class
		// name.
		String className = adapter.getTemplateName(item.getRegistry());
		String annoPkgName = adapter.getRawPackagePrefix();
		// Sort order 1 generates an explicit Hibernate configuration
		boolean include_hbm_files = (settings.getSortOrder() == 1);

		StringBuffer strFileName = new StringBuffer();
		if (annoPkgName != null)
		{
			annoPkgName = OrmGenerator.normalizeName(settings, annoPkgName);
			// For example a prefix a.b yields the relative path a/b/ plus the class file, using
			// the platform separator.
			strFileName.append(FileUtil2.replaceLiteral(annoPkgName, ".", File.separator));
			strFileName.append(File.separatorChar);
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
		writer.writeLicenseComment();

		// Generate package
		if (annoPkgName != null)
		{
			writer.write("package ", true);
			writer.writeInline(annoPkgName);
			writer.writeLineRaw(";");
			writer.writeNewLine();
		}

		// Generate import section
		writer.writeInline("import ");
		// The generated class refers to PersistentManager, PersistentException, SessionType and
		// FlushMode without qualification, so they must resolve through these wildcard imports.
		writer.writeInline(adapter.getBasePackage());
		writer.writeLineRaw(".*;");
		writer.writeInline("import ");
		writer.writeInline(adapter.getBasePackage());
		writer.writeLineRaw(".cfg.JDBCConnectionSetting;");
		writer.writeInline("import ");
		writer.writeInline(HIBERNATE_PACKAGE);
		writer.writeLineRaw(".*;");
		writer.writeLineRaw("import java.util.Properties;");
		if (include_hbm_files)
		{
			writer.writeInline("import ");
			writer.writeInline(HIBERNATE_CFG_PACKAGE);
			writer.writeLineRaw(".*;");
		}
		
		writer.writeNewLine();

		// With test generation on, the class is annotated @SuppressWarnings({"all", "unchecked"}),
		// built through the annotation model rather than as raw text.
		if (settings.isGenerateTest())
		{
			AnnotationSet pmAnnoSet = new AnnotationSet();
			AnnotationExpr annotation = new AnnotationExpr("SuppressWarnings");
			ArrayInitializer2 arrayInit = new ArrayInitializer2();
			arrayInit.addElement(new QuotedString("all"));
			arrayInit.addElement(new QuotedString("unchecked"));
			annotation.setValue(arrayInit);
			pmAnnoSet.addAnnotation(annotation);
			writer.writeAnnotations(pmAnnoSet);
		}

		// Start class
		writer.write("public class ", true);
		writer.writeInline(className);
		writer.writeInline(" extends PersistentManager");
		writer.startDefaultBlock();

		// Generate fields
		writer.write("private static final String PROJECT_NAME = \"", true);
		writer.writeInline(projectName);
		writer.writeLineRaw("\";");
		writer.writeLine("private static PersistentManager _instance = null;", true);
		writer.writeLine("private static SessionType _sessionType = SessionType.THREAD_BASE;", true);
		writer.writeLine("private static int _timeToAlive = 60000;", true);
		writer.writeLine("private static JDBCConnectionSetting _connectionSetting = null;", true);
		writer.writeLine("private static Properties _extraProperties = null;", true);
		writer.writeLine("private static String _configurationFile = null;", true);
		writer.writeNewLine();

		// Generate private constructor
		writer.write("private ", true);
		writer.writeInline(className);
		writer.writeInline("() throws PersistentException");
		writer.startDefaultBlock();

		// The super call passes the static settings as they stand when the instance is built, with
		// an empty String array as the fourth argument.
		writer.writeLine("super(_connectionSetting, _sessionType, _timeToAlive, new String[] {}, _extraProperties, _configurationFile);", true);
		// The flush mode constant is the upper-cased id generator setting, so auto gives
		// FlushMode.AUTO.
		String genFlushModeStr =  "FlushMode."+ settings.getIdGenerator().toUpperCase();
		writer.write("setFlushMode(", true);
		writer.writeInline(genFlushModeStr);
		writer.writeLineRaw(");");
		
		writer.endBlock();

		// Generate createConfiguration
		if (include_hbm_files)
		{
			writer.writeLine("@Override", true);
			writer.write("public Configuration createConfiguration()", true);
			writer.startDefaultBlock();
			writer.writeLine("Configuration configuration = new Configuration();", true);
			// With the explicit configuration the item must be an IndexDef or this cast throws.
			// The package-info file is written as a side effect, and the generated code adds the
			// normalized package so Hibernate reads its package-level annotations.
			if (((IndexDef)item).hasPackageInfo())
			{
				generatePackageInfo(adapter.getRawPackagePrefix(), settings, options, item.getRegistry());
				writer.writeLine("configuration.addPackage(\"" + annoPkgName + "\");", true);
			}
			// Each returned name becomes one addAnnotatedClass call, in the order the sorter
			// returns them.
			String[] tableNames = TableOrderSorter.sortTableNames(options, settings, item.getRegistry());
			for (int i = 0; i < tableNames.length; i++)
			{
				writer.write("configuration.addAnnotatedClass(", true);
				writer.writeInline(tableNames[i]);
				writer.writeLineRaw(".class);");
			}

			writer.writeLine("configuration.buildMappings();", true);
			writer.writeLine("return configuration;", true);
			writer.endBlock();
		}

		// Generate getProjectName
		writer.write("public String getProjectName()", true);
		writer.startDefaultBlock();
		writer.writeLine("return PROJECT_NAME;", true);
		writer.endBlock();
		
		// Generate instance
		writer.write("public static synchronized final PersistentManager instance() throws PersistentException", true);
		writer.startDefaultBlock();
		writer.write("if (_instance == null)", true);
		writer.startDefaultBlock();
		writer.write("_instance = new ", true);
		writer.writeInline(className);
		writer.writeLineRaw("();");
		writer.endBlock();
		writer.writeLine("return _instance;", true);
		writer.endBlock();

		// Generate disposePersistentManager
		writer.write("public void disposePersistentManager() throws PersistentException", true);
		writer.startDefaultBlock();
		writer.writeLine("_instance = null;", true);
		writer.writeLine("super.disposePersistentManager();", true);
		writer.endBlock();
		
		// Generate setSessionType
		writer.write("public static void setSessionType(SessionType sessionType) throws PersistentException", true);
		writer.startDefaultBlock();
		writer.write("if (_instance != null)", true);
		writer.startDefaultBlock();
		writer.writeLine("throw new PersistentException(\"Cannot set session type after create PersistentManager instance\");", true);
		writer.endBlockOptional(false);
		writer.write("else", true);
		writer.startDefaultBlock();
		writer.writeLine("_sessionType = sessionType;", true);
		writer.endBlock();
		writer.endBlock();

		// Generate setAppBaseSessionTimeToAlive
		writer.write("public static void setAppBaseSessionTimeToAlive(int timeInMs) throws PersistentException", true);
		writer.startDefaultBlock();
		writer.write("if (_instance != null)", true);
		writer.startDefaultBlock();
		writer.writeLine("throw new PersistentException(\"Cannot set session time to alive after create PersistentManager instance\");", true);
		writer.endBlockOptional(false);
		writer.write("else", true);
		writer.startDefaultBlock();
		writer.writeLine("_timeToAlive = timeInMs;", true);
		writer.endBlock();		
		writer.endBlock();
		
		// Generate setJDBCConnectionSetting
		writer.write("public static void setJDBCConnectionSetting(JDBCConnectionSetting aConnectionSetting) throws PersistentException", true);
		writer.startDefaultBlock();
		writer.write("if (_instance != null)", true);
		writer.startDefaultBlock();
		writer.writeLine("throw new PersistentException(\"Cannot set connection setting after create PersistentManager instance\");", true);
		writer.endBlockOptional(false);
		writer.write("else", true);
		writer.startDefaultBlock();
		writer.writeLine("_connectionSetting = aConnectionSetting;", true);
		writer.endBlock();		
		writer.endBlock();
		
		// Generate setHibernateProperties
		writer.write("public static void setHibernateProperties(Properties aProperties) throws PersistentException", true);
		writer.startDefaultBlock();
		writer.write("if (_instance != null)", true);
		writer.startDefaultBlock();
		writer.writeLine("throw new PersistentException(\"Cannot set hibernate properties after create PersistentManager instance\");", true);
		writer.endBlockOptional(false);
		writer.write("else", true);
		writer.startDefaultBlock();
		writer.writeLine("_extraProperties = aProperties;", true);
		writer.endBlock();
		writer.endBlock();
		
		
		// Generate setConfigurationFile
		writer.write("public static void setConfigurationFile(String aConfigurationFile) throws PersistentException", true);
		writer.startDefaultBlock();
		writer.write("if (_instance != null)", true);
		writer.startDefaultBlock();
		writer.writeLine("throw new PersistentException(\"Cannot set configuration file after create PersistentManager instance\");", true);
		writer.endBlockOptional(false);
		writer.write("else", true);
		writer.startDefaultBlock();
		writer.writeLine("_configurationFile = aConfigurationFile;", true);
		writer.endBlock();
		writer.endBlock();

		// Generate saveJDBCConnectionSetting
		writer.write("public static void saveJDBCConnectionSetting()", true);
		writer.startDefaultBlock();
		writer.writeLine("PersistentManager.saveJDBCConnectionSetting(PROJECT_NAME, _connectionSetting);", true);
		writer.endBlockOptional(false);
		
		// End class
		writer.endBlockOptional(false);

		// Create physical output file
		try 
		{
			// A failure inside the write is logged and returns after finally closes the stream;
			// failures opening or closing the stream reach the outer catch; either way the file is
			// not registered.
			FileOutputStream fileOut = new FileOutputStream(outputFile);
			try
			{
				fileOut.write(buffer.toString().getBytes(settings.getFileEncoding()));
			}
			catch(Throwable t)
			{
				Logger.error(t);
				return;
			}
			finally
			{
				fileOut.close(); 
			}
			// Reached only when the write succeeded.
			options.addFile(strFileName.toString());
		} 
		catch (Throwable t)
		{
			Logger.error(t);
		}	
	}
	
	private void generatePackageInfo(String packageName, GeneratorSettings seting, ExtendedOptions options, Workspace2 database)
	{
		StringBuffer strFileName = new StringBuffer();
		if (packageName != null)
		{
			packageName = OrmGenerator.normalizeName(seting, packageName);
			strFileName.append(FileUtil2.replaceLiteral(packageName, ".", File.separator));
			strFileName.append(File.separatorChar);
		}
		strFileName.append("package-info.java");
		File outputFile = new File(options.getOutputRoot() + File.separator + strFileName.toString());
		if (!outputFile.getParentFile().exists())
		{
			outputFile.getParentFile().mkdirs();
		}
		StringBuffer buffer = new StringBuffer();
		SourceWriter writer = new SourceWriter(buffer, 2, true, 1);
		writer.writeGeneratedFileHeader();
		writer.writeLicenseComment();
		
		// Generate type definitions and package
		if (packageName != null)
		{
			writer.writeLineRaw("@TypeDefs(value={");
			writer.incrementIndent();
			Item[] tables = database.getItems();
			for (int i = 0; i < tables.length; i++)
			{
				// Other registry items are skipped; each table contributes one entry per mapping,
				// all using the table's type class.
				if (tables[i] instanceof Table2)
				{
					Table2 table = (Table2)tables[i];
					Mapping[] mappings = table.getMappings();
					for (int j = 0; j < mappings.length; j++)
					{
						Mapping mapping = mappings[j];
						// For a mapping named m with parameter p = v this emits
						// @TypeDef(typeClass=T.class, name="m", parameters={@Parameter(name="p",
						// value="v"),}), where T is the table's type class name; the trailing
						// commas are legal in annotation array initializers.
						writer.write("@TypeDef(typeClass=", true);
						writer.writeInline(table.getTypeClassName());
						writer.writeInline(".class, name=\"");						
						writer.writeInline(mapping.getName());
						writer.writeInline("\", parameters={");
						String[] params = mapping.getParameterNames();
						String[] values = mapping.getParameterValues();
						// Parameter names and values are paired by index, so the values array
						// needs at least as many entries as the names array.
						for (int y = 0; y < params.length; y++)
						{
							writer.writeInline("@Parameter(name=\"");
							writer.writeInline(params[y]);
							writer.writeInline("\", value=\"");
							writer.writeInline(values[y]);
							writer.writeInline("\"),");
						}
						writer.writeLineRaw("}),");
					}
				}
			}
			
			writer.decrementIndent();
			// Java accepts package annotations only on the package declaration in
			// package-info.java, so the block closes right before it.
			writer.writeLineRaw("})");
			writer.write("package ", true);
			writer.writeInline(packageName);
			writer.writeLineRaw(";");
			writer.writeNewLine();
		}
		
		// Generate import section
		writer.writeInline("import org.hibernate.annotations.*;");
		
		// Create physical file
		try
		{
			FileOutputStream fileOut = new FileOutputStream(outputFile);
			try
			{
				fileOut.write(buffer.toString().getBytes(seting.getFileEncoding()));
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
			// As in generate, the file is registered only after a successful write and close.
			options.addFile(strFileName.toString());
		}
		catch (Throwable t)
		{
			Logger.error(t);
		}
	}
}
