/*
 * Builds the runnable project around generated ORM code: Hibernate configuration XML, an Ant
 * build.xml, Windows .bat and Unix .sh scripts that compile the sources and run the sample
 * programs, a merged orm.jar with JDBC drivers in a lib folder, and an optional ehcache.xml. Each
 * protected override is a BaseGenerator hook that writes into directories taken from the inherited
 * fileList or from ExtendedOptions, then registers what it wrote so later hooks can package it.
 * The inherited project object supplies all settings. hasLazyClasses decides whether the
 * build.xml, both compile scripts and the jar merge add a class-instrumentation step and the jar
 * with id 8. The sample class names are built the same way in three places, so the Ant targets and
 * the run scripts point at the same classes.
 */
package app.deploy;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.orm.cfg.JDBCConnectionSetting;

import app.project.Project2;
import app.codegen.OrmGenerator;
import app.codegen.TestDataGenerator;
import app.config.AppSettings;
import app.core.IdeSession;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.OrmJarEntry;
import app.dbsettings.OrmJarManager;
import app.ddl.GenerationTask;
import app.ddl2.JarMerger;
import app.pelmetor.PelmeTorDialog;
import app.pelmetor.DriverDownloader;
import app.pelmetor.DriverFileNameStore;
import app.pelmetor.DriverNameRegistry;
import app.i18n.LanguageManager;
import app.mapping.EntryTable;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import app.util3.PathVariables;
import app.model.DataType2;
import app.dialog.DialogWindow;
import app.report.LogMessage;
import app.bus.MessageBus;
import app.connection.ConnectionFactory;
import license.ui.ProxyConfigPanel;
import app.util.Logger;
import v.orm.LicenseInfo;

/**
 * Relies on the inherited project, fileList and environment fields. The two fields below come from
 * the GenerationTask: projectSettings is what OrmJarManager, JarDownloader and path expansion
 * need, and parentComponent owns the dialogs opened during jar download.
 */
public class ProjectBuildGenerator extends BaseGenerator {
	private Project2 projectSettings;
    
    private Component parentComponent;

	public ProjectBuildGenerator(GeneratorSettings m, GenerationTask task) {
		super(m, task);
		
		// Captured once here, so the task's project and parent component must already be set when
		// the generator is constructed.
		projectSettings = task.getProject();
		parentComponent = task.getParentComponent();
	}

	/**
	 * Return the command to use when compiling.
	 */
	@Override
	protected String[] getCompileCommand() {
		// Builds the javac argument array in order: the executable, the classpath, the output
		// directory and then the source files.
		List cmds = new ArrayList();

		// The JDK home is joined to "bin" with no separator, so getJdkHome is expected to end with
		// one.
		cmds.add(project.getTemplateWriter().getJdkHome() + "bin"
				+ File.separator + "javac");
		cmds.add("-classpath");
		// Current directory plus the ORM jar in a sibling lib folder; on Unix with a jar named
		// orm.jar this gives ".:../lib/orm.jar".
		cmds.add("." + File.pathSeparatorChar + ".."
				+ File.separatorChar + "lib" + File.separatorChar
				+ AppSettings.getInstance().getOrmJar().getName());
		cmds.add("-d");
		cmds.add(fileList.getClassesDir());
		String[] srcs = fileList.getSourceFiles();
		for (int i = 0; i < srcs.length; i++) {
            // Compared as whole strings, so only entries exactly equal to these two bare names are
            // left out of compilation; the same names under a folder still compile.
            if (!srcs[i].equals("Sample.java") && !srcs[i].equals("SampleServlet.java")) {
                cmds.add(srcs[i]);
            }
		}

		return (String[]) cmds.toArray(new String[cmds.size()]);
	}

	/**
	 * Generate the hibernate configuration files.
	 */
	@Override
	protected void generateTemplate(GeneratorSettings settings,
			ExtendedOptions options, String filePrefix) {
		// Modes 0 and 1 each produce one <prefix>.cfg.xml in that mode. Mode 2 produces both
		// variants; with prefix "Shop" that is ShopJDBC.cfg.xml (mode 0) and ShopDS.cfg.xml (mode
		// 1). Any other mode writes nothing.
		if (project.getConfigMode() == 0
				|| project.getConfigMode() == 1) {
			writeConfigFile(settings, options, filePrefix, filePrefix
					+ ".cfg.xml", project.getConfigMode());

		} else if (project.getConfigMode() == 2) {
			writeConfigFile(settings, options, filePrefix, filePrefix
					+ "JDBC.cfg.xml", 0);
			writeConfigFile(settings, options, filePrefix, filePrefix
					+ "DS.cfg.xml", 1);

			// In mode 2 only the JDBC variant is moved from the staging folder to the target
			// folder and registered as a mapping file; the data-source variant stays in staging.
			String path = "ormmapping" + File.separator + filePrefix
					+ "JDBC.cfg.xml";
			File to = new File(options.getTargetDir(), path);
			// Creates the full folder chain, so the rename does not fail for a missing ormmapping
			// folder.
			if (!to.getParentFile().exists()) {
				to.getParentFile().mkdirs();
			}

			File from = new File(options.getStagingDir(), path);
			from.renameTo(to);
			options.addMappingFile(path);
		}
	}

	/**
	 * Write a single hibernate.cfg.xml file.
	 * 
	 * @param settings
	 *            the generator settings
	 * @param options
	 *            the export options
	 * @param filePrefix
	 *            the file prefix
	 * @param fileNameSuffix
	 *            the name of the configuration file
	 * @param configMode
	 *            0 for a JDBC connection, otherwise a data source
	 */
	protected void writeConfigFile(GeneratorSettings settings,
			ExtendedOptions options, String filePrefix, String fileNameSuffix,
			int configMode) {
		// The file is written to staging under ormmapping. If that folder is absent, opening the
		// stream throws IOException; the error is logged and the path is not registered.
		String path = "ormmapping" + File.separator + fileNameSuffix;
		Logger.info("Generate hibernate property file: " + path);
		File outdir = new File(options.getStagingDir() + File.separator + path);
		String dialect;
		PrintWriter writer = null;
		try {
			// UTF-8 is set on the writer so the bytes match the encoding declared in the XML
			// header.
			writer = new PrintWriter(new OutputStreamWriter(
					new FileOutputStream(outdir), "UTF-8"));

			writer.println("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");

			writer.println("<!--");
			// The license text is wrapped in an XML comment so it cannot break the document.
			writer.println(LicenseInfo.getLicenseInfo());
			writer.println("-->");

			writer.println("<!DOCTYPE hibernate-configuration PUBLIC");
			writer.println("        \"-//Hibernate/Hibernate Configuration DTD 3.0//EN\"");
			writer.println(" \"http://www.hibernate.org/dtd/hibernate-configuration-3.0.dtd\">");

			writer.println("<hibernate-configuration>");

			writer.println("	<session-factory>");
			writer.println("   	<!-- properties -->");
			String driverclass = "";
			// Mode 0 takes the dialect and connection data from the template writer, whose schema
			// and catalog hold the user name and password. The data-source branch takes them from
			// the project getters, whose names do not match the properties they fill.
			if (configMode == 0) {
				writer
						.println("		<property name=\"dialect\">"
								+ project.getTemplateWriter().getDialect()
								+ "</property>");
				dialect = project.getTemplateWriter().getDialect();
				writer
						.println("		<property name=\"connection.driver_class\">"
								+ project.getTemplateWriter()
										.getDriverClass() + "</property>");
				writer.println("		<property name=\"connection.url\">"
						+ createDialect(project.getTemplateWriter().getConnectionUrl())
						+ "</property>");
				writer
						.println("		<property name=\"connection.username\">"
								+ project.getTemplateWriter().getSchema()
								+ "</property>");
				writer
						.println("		<property name=\"connection.password\">"
								+ project.getTemplateWriter().getCatalog()
								+ "</property>");
			} else {
				writer
						.println("		<property name=\"dialect\">"
								+ project.getDialect()
								+ "</property>");
				// Kept in a local so the SQL Server check further down works for both branches.
				dialect = project.getDialect();
				writer
						.println("		<property name=\"hibernate.connection.datasource\">"
								+ project.getPackagePrefix() + "</property>");
				// The optional transaction properties are written only when their source value is
				// non-null and non-empty.
				String trans = project.getTableSuffix();
				if (trans != null && trans.length() > 0) {
					writer
							.println("		<property name=\"hibernate.transaction.factory_class\">"
									+ trans
									+ "</property>");
				}
				String gentrans = project.getKeyColumn();
				if (gentrans != null && gentrans.length() > 0) {
					writer
							.println("		<property name=\"hibernate.transaction.manager_lookup_class\">"
									+ project.getKeyColumn()
									+ "</property>");
				}
				// Each JNDI and credential property is written only when its trimmed value is
				// non-empty. The trim is called directly on the getter's result, so each getter
				// must return a string.
				if (!project.getEntityPrefix().trim().equals("")
						&& project.getEntityPrefix().trim().length() != 0) {
					writer
							.println("		<property name=\"hibernate.jndi.url\">"
									+ project.getEntityPrefix()
									+ "</property>");
				}
				if (!project.getDaoSuffix().trim().equals("")
						&& project.getDaoSuffix().trim().length() != 0) {
					writer
							.println("		<property name=\"hibernate.jndi.class\">"
									+ project.getDaoSuffix()
									+ "</property>");
				}
				if (!project.getImplSuffix().trim().equals("")
						&& project.getImplSuffix().trim().length() != 0) {
					writer
							.println("		<property name=\"hibernate.connection.username\">"
									+ project.getImplSuffix()
									+ "</property>");
				}
				if (!project.getMapSuffix().trim().equals("")
						&& project.getMapSuffix().trim().length() != 0) {
					writer
							.println("		<property name=\"hibernate.connection.password\">"
									+ project.getMapSuffix()
									+ "</property>");
				}
			}

			// The C3P0 provider gets five pool settings from getSchemaReader. Any other non-empty
			// provider class is written as given. A null or empty value writes no provider
			// property.
			if ("org.hibernate.service.jdbc.connections.internal.C3P0ConnectionProvider"
					.equals(project.getTemplatePath())) {
				writer
						.println("		<property name=\"hibernate.connection.provider_class\">org.hibernate.service.jdbc.connections.internal.C3P0ConnectionProvider</property>");
				writer.println("		<property name=\"hibernate.c3p0.acquire_increment\">"
						+ project.getSchemaReader().getAcquireIncrement() 
						+ "</property>");
				writer.println("		<property name=\"hibernate.c3p0.idle_test_period\">"
						+ project.getSchemaReader().getIdleTestPeriod()
						+ "</property>");
				writer.println("		<property name=\"hibernate.c3p0.min_size\">"
						+ project.getSchemaReader().getMinSize() 
						+ "</property>");
				writer.println("		<property name=\"hibernate.c3p0.max_size\">"
						+ project.getSchemaReader().getMaxSize()
						+ "</property>");
				writer.println("		<property name=\"hibernate.c3p0.timeout\">"
						+ project.getSchemaReader().getTimeout()
						+ "</property>");
			} else if (project.getTemplatePath() != null
					&& project.getTemplatePath().length() > 0) {
				writer
						.println("		<property name=\"hibernate.connection.provider_class\">"
								+ project.getTemplatePath()
								+ "</property>");
			}

			// Any non-zero mode turns on the query cache. Only mode 1 also adds the EHCache
			// provider and region factory, so other non-zero modes enable the query cache without
			// naming a cache provider.
			if (project.getTimestampMode() != 0) {
				switch (project.getTimestampMode()) {
				case 1:
					writer
							.println("		<property name=\"org.hibernate.cache.CacheProvider\">EHCache</property>");
					writer
							.println("		<property name=\"hibernate.cache.region.factory_class\">org.hibernate.cache.ehcache.EhCacheRegionFactory</property>");
					break;
				}
				writer
						.println("		<property name=\"hibernate.cache.use_query_cache\">true</property>");
			}
			// Exact string match: a subclass or another SQL Server dialect name does not get this
			// property.
			if ("org.hibernate.dialect.SQLServerDialect".equals(
					dialect)) {
				writer
						.println("		<property name=\"mssql.nocount\">false</property>");
			}
			writer
					.println("		<property name=\"show_sql\">false</property>");
			writer
					.println("		<property name=\"query.substitutions\">true 1, false 0, yes 'Y', no 'N'</property>");
		    // Each list element is read as a String[] name/value pair; index 0 becomes the
		    // property name and index 1 its text, and neither is XML-escaped.
		    List jdbcProperties = project.getColumnList();
		    if (jdbcProperties != null) {
		        Iterator it = jdbcProperties.iterator();
		        while (it.hasNext()) {
		            String[] props = (String[])it.next();
		            writer.println("		<property name=\"" + props[0] + "\">" + props[1] + "</property>");
		        }
		    }    
			writer.println("		<!-- mapping files -->");
			String[] mappingFiles = options.getMappingFiles();
			// The array is sorted in place with the comparator before writing, so the order of
			// mapping elements in the output follows that comparator, not the order of
			// registration.
			Arrays.sort(mappingFiles, new TypeDefFirstComparator(this));
			for (int i = 0; i < mappingFiles.length; i++) {
				String hbm = mappingFiles[i];
				// Only .hbm.xml entries become mapping resources. Backslashes become slashes
				// because resources are classpath paths, so "ormmapping\Order.hbm.xml" is written
				// as "ormmapping/Order.hbm.xml".
				if (hbm.endsWith(".hbm.xml")) {
					writer.println("		<mapping resource=\""
							+ hbm.replace('\\', '/') + "\" />");
				}
			}

			writer.println("	</session-factory>");

			writer.println("</hibernate-configuration>");

			// Reached only when every write succeeded; an IOException skips registration.
			options.addGeneratedFile(path);
		} catch (IOException ex) {
			Logger.error(ex);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	/**
	 * Escapes ampersands and angle brackets so the value can sit inside an XML element. For
	 * example, "a<b>&c" becomes "a&lt;b&gt;&amp;c".
	 */
	private String createDialect(String dialect) {
		// The ampersand is replaced first; doing it after the brackets would turn the new "&lt;"
		// into "&amp;lt;".
		return dialect.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}

	/**
	 * Generate a java Ant build.xml file.
	 */
	@Override
	protected void generateConfig(Workspace2 ws, String filePrefix,
			GeneratorSettings settings) {
		// Uses the platform line separator, unlike the shell scripts, which force "\n".
		String nl = System.getProperty("line.separator");

		// A batch size of exactly 1 also forces the instrument target, even when no module
		// qualifies under hasLazyClasses.
		boolean hasLazy = hasLazyClasses(ws)
				|| project.getBatchSize() == 1;

		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\"?>").append(nl);

		sb.append("<!--").append(nl);
		sb.append(LicenseInfo.getLicenseInfo()).append(nl);
		sb.append("-->").append(nl);

		sb.append("<project name=\"").append(filePrefix);
		// The default target is instrument when lazy classes exist. Instrument depends on compile,
		// so a plain "ant" still compiles first.
		if (hasLazy) {
			sb.append("\" default=\"instrument\">");
		} else {
			sb.append("\" default=\"compile\">");
		}
		sb.append(nl);

		sb.append("	<description>").append(nl);
		sb.append("		").append(filePrefix).append(nl);
		sb.append("	</description>").append(nl);
		sb.append(nl);
        
        // The source and classes locations come from the open IDE project when one is available;
        // otherwise they come from the generator settings and the plain "classes" folder.
        sb.append("	<property name=\"src.dir\" location=\"" + getConnectionSettings() + "\" />").append(nl);
		sb.append("	<property name=\"lib.dir\" location=\"lib\" />").append(
				nl);
		sb.append("	<property name=\"classes.dir\" location=\"" 
				+ getFileHeader() + "\" />").append(nl);
		sb.append("	<property name=\"javac.debug\" value=\"on\" />").append(
				nl);
		sb.append(nl);

		// <target name="compile"> ... </target>
		sb.append("	<target name=\"compile\" description=\"Compile ").append(
				filePrefix).append("\">").append(nl);
		sb.append("		<mkdir dir=\"${classes.dir}\" />").append(nl);
		sb.append("		<javac srcdir=\"${src.dir}\" destdir=\"${classes.dir}\" debug=\"${javac.debug}\">")
				.append(nl);
		sb.append("			<classpath>").append(nl);
		sb.append("				<fileset dir=\"${lib.dir}\" includes=\"*.jar\"/>")
				.append(nl);
		sb.append("			</classpath>").append(nl);
		sb.append("		</javac>").append(nl);
		sb.append("		<copy todir=\"${classes.dir}\">").append(nl);
		sb.append("			<fileset dir=\"${src.dir}\">").append(nl);
		sb.append("				<exclude name=\"**/*.java\" />").append(nl);
		sb.append("			</fileset>").append(nl);
		sb.append("		</copy>").append(nl);
		sb.append("	</target>").append(nl);
		sb.append(nl);

		// <target name="clean"> ... </target>
		sb.append("	<target name=\"clean\" description=\"Clean ").append(
				filePrefix).append("\">").append(nl);
		sb.append("		<delete dir=\"${classes.dir}\" />").append(nl);
		sb.append("	</target>").append(nl);
		sb.append(nl);

		// sample targets
		String packageName = "";
		// When samples are generated they live in the ormsamples package, so each target's class
		// name gets that prefix; with prefix "Shop" the first becomes
		// ormsamples.CreateShopDatabaseSchema.
		if (isSampleFile()) {
			packageName = "ormsamples.";
		}
		// These six class names match the names used by the .bat and .sh run scripts, so all three
		// launch the same classes.
		appendSampleTarget(sb, "createSchema", packageName + "Create"
				+ filePrefix + "DatabaseSchema",
				"Run create data schema sample");

		appendSampleTarget(sb, "createdata", packageName + "Create" + filePrefix
				+ "Data", "Run create test data sample");

		appendSampleTarget(sb, "retrievedata", packageName + "RetrieveAndUpdate"
				+ filePrefix + "Data", "Run retrieve data sample");

		appendSampleTarget(sb, "deletedata", packageName + "Delete" + filePrefix
				+ "Data", "Run delete data sample");

		appendSampleTarget(sb, "dropschema", packageName + "Drop" + filePrefix
				+ "DatabaseSchema", "Run drop schema sample");

		appendSampleTarget(sb, "listdata", packageName + "List" + filePrefix
				+ "Data", "Run list data sample");

		if (hasLazy) {
			sb.append("	<target name=\"instrument\" depends=\"compile\">")
					.append(nl);
			// The task class name comes from the template writer, and the task is loaded from the
			// lib jars plus the compiled classes.
			sb.append("		<taskdef name=\"instrument\" classname=\"")
					.append(settings.getTemplateWriter().getDefaultSetClassName())
					.append("\">").append(nl);
			sb.append("			<classpath>").append(nl);
			sb.append("				<fileset dir=\"${lib.dir}\" includes=\"*.jar\"/>")
					.append(nl);
			sb.append("				<pathelement location=\"${classes.dir}\"/>")
					.append(nl);
			sb.append("			</classpath>").append(nl);
			sb.append("		</taskdef>").append(nl);

			sb.append("		<instrument verbose=\"true\">").append(nl);
			sb.append("			<fileset dir=\"${classes.dir}\">").append(nl);

			Item[] modules = ws.getItems();
			if (modules != null) {
				for (int i = 0; i < modules.length; i++) {
					if (modules[i] instanceof Module2) {
						Module2 mod = (Module2) modules[i];
						// The name returned by qualifyTypeName is turned into a relative
						// class-file path with the platform separator; "com.acme.Order" becomes
						// com/acme/Order.class on Unix.
						String name = OrmGenerator.qualifyTypeName(settings,
								mod.getQualifiedName()).replace('.',
								File.separatorChar);
						sb.append("				<include name=\"").append(name)
								.append(".class").append("\"/>")
								.append(nl);
					}
				}
			}

			sb.append("			</fileset>").append(nl);
			sb.append("		</instrument>").append(nl);
			sb.append("	</target>").append(nl);
		}

		sb.append("</project>");

		// Written with FileWriter, so it uses the platform's default charset, and is registered
		// only after a successful write.
		File outfile = new File(fileList.getOutputDir(), "build.xml");
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(outfile));
			writer.print(sb.toString());

			fileList.addGenerated("build.xml");
		} catch (IOException ex) {
			Logger.error(ex);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
    
    /**
     * Scans the module's filter items and returns true on the first DocElement that is annotated
     * and not hidden. Other item types are ignored, and an empty iterator gives false.
     */
    private boolean copyAllFiles(Module2 mod) {
        Iterator filters = mod.getFilters(); 
        while (filters.hasNext()) {
            Item child = (Item)filters.next();
            if (child instanceof DocElement) {
                DocElement d = (DocElement)child;
                if (d.isAnnotated() && !d.isHidden()) {
                    return true;
                }
            }
        }
                
        return false;
    }

	/**
	 * True when any Module2 among the workspace items has a qualifying element per copyAllFiles; a
	 * null item array or a workspace without modules gives false.
	 */
	private boolean hasLazyClasses(Workspace2 ws) {
		Item[] modules = ws.getItems();
		if (modules != null) {
			for (int i = 0; i < modules.length; i++) {
				if (modules[i] instanceof Module2) {
					Module2 mod = (Module2) modules[i];
                    if (copyAllFiles(mod)) {
                        return true;
                    }
				}
			}
		}
		return false;
	}

	/**
	 * Appends one Ant target that runs the class in a forked JVM. Its classpath holds every lib
	 * jar plus the compiled classes, and a blank line is appended after it.
	 */
	private void appendSampleTarget(StringBuffer sb, String name,
			String classToRun, String description) {
		String nl = System.getProperty("line.separator");
		sb.append("	<target name=\"").append(name).append(
				"\" description=\"").append(description).append("\">").append(nl);
		sb.append("		<java classname=\"").append(classToRun).append(
				"\" fork=\"true\">").append(nl);
		sb.append("			<classpath>").append(nl);
		sb.append("				<fileset dir=\"${lib.dir}\" includes=\"*.jar\"/>")
				.append(nl);
		sb.append("				<pathelement location=\"${classes.dir}\"/>")
				.append(nl);
		sb.append("			</classpath>").append(nl);
		sb.append("		</java>").append(nl);
		sb.append("	</target>").append(nl);
		sb.append(nl);
	}

	/** 
	 * Export library files such as orm.jar and the JDBC drivers. 
	 */
	@Override
	protected void generateOutput(GeneratorSettings settings,
			ExtendedOptions options, Workspace2 ws) throws IOException {
		// mkdir creates only the last folder level, so the parent of the lib folder must already
		// exist.
		File libDir = new File(options.getLibDir());
		if (!libDir.exists()) {
			libDir.mkdir();
		}

		ArrayList aryFiles = new ArrayList();
		OrmJarManager mgr = OrmJarManager.getInstance(projectSettings);
		// Computed before the download so the id 8 jar can be added when lazy classes exist even
		// if it is not selected.
		boolean hasLazy = hasLazyClasses(ws);
		OrmJarEntry[] jars = mgr.getJars();

        JarDownloader downloader = new JarDownloader(parentComponent, projectSettings);
        // Jars whose files are missing trigger an interactive download: first a proxy settings
        // dialog, then a progress dialog.
        OrmJarEntry[] missingJars = downloader.filterMissing(mgr.getJars());
		if (missingJars != null && missingJars.length > 0) {
            ProxyConfigPanel proxyPanel = new ProxyConfigPanel(parentComponent);
            DialogWindow proxyDialog = DialogWindow.create(parentComponent, true, 4);    
            proxyDialog.setTitle(LanguageManager.getInstance().translate("Proxy Configuration" ));
            proxyDialog.setContent(proxyPanel);
            proxyPanel.initialize();
            proxyDialog.show();
            // Cancelling the proxy dialog returns from the whole method, so no driver is copied
            // and no orm.jar is merged in this run.
            if (!proxyPanel.isAccepted()) {
                return;
            }
   
            downloader.applyProxySettings();
            PelmeTorDialog dlg = new PelmeTorDialog(downloader);
            downloader.setListener(dlg);
            DialogWindow dialog = DialogWindow.create(parentComponent, true, 4);    
            dialog.setTitle(LanguageManager.getInstance().translate("Download Optional Jar" ));
            // The close listener receives the downloader so closing the window can act on the
            // running download.
            dialog.addWindowListener(new CloseListener(this, downloader));
            dlg.setPreferredSize(new Dimension(450, 340));
            dialog.setContent(dlg);
            dlg.initialize();
            downloader.setListener(dlg);
            // The download thread is started before the dialog is shown, so the dialog, registered
            // as listener, can receive progress while it is open.
            new Thread(downloader).start();
            dialog.show();
		}

		// Selected jars are collected once each, checked by file. An unselected jar with id 8 is
		// still added when lazy classes exist, and a level 3 log message is published.
		for (int i = 0; i < jars.length; i++) {
			if (jars[i].isSelected()) {
				if (!aryFiles.contains(jars[i].getFile())) {
					aryFiles.add(jars[i].getFile());
				}
			} else if (hasLazy && jars[i].getId() == 8) {
				aryFiles.add(jars[i].getFile());
				// add cglib to the orm.jar
				LogMessage logMessage = new LogMessage();
				logMessage
						.setMessage("CGLib has been included to the orm.jar as it is required by the property lazy");
				logMessage.setLevel(3);
				MessageBus.getInstance().publish(logMessage);
			}
		}

		// The database types form a bit set; a type code is used when all its bits are set. With
		// flags 0b0110, code 0b0010 is used and code 0b1000 is skipped.
		int dbitems = environment.getProject().getDatabaseTypes(true)
				.getFlags();
		int dbcount = DataType2.TYPE_CODES.length;
		// Keyed by driver class, so two database types with the same driver keep only the driver
		// files of the type seen last.
		Hashtable htDriverToNames = new Hashtable(3);

		for (int i = 0; i < dbcount; i++) {
			int code = DataType2.TYPE_CODES[i];
			if ((dbitems & code) == code) {
				JDBCConnectionSetting setting = project.getTemplateWriter()
						.getJdbcConfig().getDefaultJDBCConnectionSetting(code);
				htDriverToNames.put(setting.getDriver(), setting
						.getDriverFiles());
			}
		}

		for (Iterator itrMap = htDriverToNames.entrySet().iterator(); itrMap
				.hasNext();) {
			Map.Entry je = (Map.Entry) itrMap.next();
			String drivernames = (String) je.getValue();
			String drivername = (String) je.getKey();

			// A value like "<<name>>" stands for downloaded drivers. It is replaced by the stored
			// file names for that driver, made absolute under the driver folder and joined with
			// the path separator. With no stored entry it becomes empty, so no file is added.
			if (isPlaceholder(drivernames)) {
				DriverFileNameStore ldnstore = new DriverFileNameStore();
				EntryTable store = ldnstore.loadFileNames();
				drivernames = "";
				String[] drivers = store.getArray(DriverNameRegistry
						.getInstance().getDriverKey(drivername));
				if (drivers != null) {
					for (int s = 0; s < drivers.length; s++) {
						if (s != 0) {
							drivernames += File.pathSeparator;
						}
						drivernames += new File(DriverDownloader.getDriverDir(),
								drivers[s]).getAbsolutePath();
					}
				}
			}
			StringTokenizer jt = new StringTokenizer(drivernames,
					File.pathSeparator);

			// Drivers are handled only when the manager asks for JDBC output. isJdbc then decides
			// whether each file is merged into orm.jar or copied into lib as its own library.
			if (mgr.isGenerateJdbc()) {
				while (jt.hasMoreTokens()) {
					String each = jt.nextToken();
					if (each != null && each.length() > 0) {
						// Each entry may hold path variables, which are expanded against the
						// project's connection settings before the existence check.
						File f = new File(PathVariables.expandPath(each,
								ConnectionFactory.forProject(projectSettings),
								true));

						if (f.exists()) {
							if (mgr.isJdbc()) {
								aryFiles.add(f);
							} else {
								libDir = new File(options.getLibDir());
								if (!libDir.exists()) {
									libDir.mkdir();
								}
								FileUtil2.copyFile(f.getAbsolutePath(), libDir
										.getAbsolutePath()
										+ File.separator + f.getName());
								options.addLibrary(f.getName());
							}
						} else {
							// A missing driver only logs a warning; generation continues without
							// it.
							Logger.warn("JDBC Driver " + f.getAbsolutePath()
									+ " not exists!");
						}
					}
				}
			}
		}

		try {
			File ormjar = new File(libDir, "orm.jar");
			// Nothing is merged, and orm.jar is not registered, when no jar or driver was
			// collected.
			if (aryFiles.size() > 0) {
				boolean dao = false;
				boolean dao2 = false;
				// Reads the selection of the jars with ids 1 and 36. When both are selected or
				// both are not, a plain merge is used; when only one is, the filtered merge is
				// told which one it is.
				for (int i = 0; i < jars.length; i++) {
					if (jars[i].getId() == 1) {
						dao = jars[i].isSelected();
					} else if (jars[i].getId() == 36) {
						dao2 = jars[i].isSelected();
					}
				}
				if (dao == dao2) {
					JarMerger.mergeJars(ormjar,
							(File[]) aryFiles.toArray(new File[aryFiles
									.size()]));
				} else {
					JarMerger.mergeJarsFiltered(ormjar,
							(File[]) aryFiles.toArray(new File[aryFiles.size()]),
							dao, dao2);
				}
				options.addLibrary(ormjar.getName());
			}

		} catch (Exception e) {
			Logger.info(e);
		}
	}

	/**
	 * Copy the library files to the lib folder of the output directory.
	 */
	@Override
	protected void packageFiles(ExtendedOptions options) throws IOException {
		// "lib/" is appended directly, so the expanded output directory must end with a separator;
		// "/out/" gives "/out/lib/".
		String libpath = PathVariables.expandPath(project.getOutputDirectory(),
				ConnectionFactory.forProject(projectSettings), true)
				+ "lib/";
		File libdir = new File(libpath);
		if (!libdir.exists()) {
			libdir.mkdir();
		}

		String[] libs = options.getLibNames();

		for (int i = 0; i < libs.length; i++) {
			String from = options.getLibDir() + File.separator + libs[i];
			String to = libpath + libs[i];
			File toFile = new File(to);
			// orm.jar is skipped when an existing copy has equal zip contents, leaving the
			// destination file untouched. Every other library is copied each time.
			if ("orm.jar".equals(libs[i])
					&& toFile.exists()
					&& FileUtil2.zipContentsEqual(from, to)) {
                continue;
			} 				
			FileUtil2.copyFile(from, to);
		}
	}

	/** 
	 * Copy the compiled classes to the classes folder of the output directory. 
	 */
	@Override
	protected void postProcess() throws IOException {
		// The compiled classes from the build folder are copied into a classes folder under the
		// expanded output directory, which again must end with a separator.
		String libpath = PathVariables.expandPath(project.getOutputDirectory(),
				ConnectionFactory.forProject(projectSettings), true)
				+ "classes" + File.separator;
		FileUtil2.copyDirectory(fileList.getClassesDir(), libpath);
	}

	/** 
	 * Export the batch files for compiling and running the samples. 
	 */
	@Override
	protected void exportDdl(Workspace2 ws, String prefix) {
		// Writes the Windows scripts: a compile script, a generic run script, and one one-line
		// launcher per sample operation that calls the generic script.
		writeCompileAllBat(ws);
		copyUserFiles();
		isTemplateMarker(prefix);
	}

	private void writeCompileAllBat(Workspace2 ws) {
		boolean hasLazy = hasLazyClasses(ws);

		// The scripts go to the output folder. Its parent chain is created first so FileWriter
		// does not fail on a missing folder.
		File file = new File(fileList.getOutputDir(), "CompileAll.bat");
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		PrintWriter w = null;
		try {
			w = new PrintWriter(new FileWriter(file));

			w.println("@echo off");
			w.println("if \"%OS%\"==\"Windows_NT\" @setlocal");
			w.println("if \"%OS%\"==\"WINNT\" @setlocal");
			w.println();
			w.println("set _SOURCEPATH=" + getConnectionSettings());
			w.println("set _CLASSES=" + getFileHeader());

			// Appends the lib jars to any existing CLASSPATH inside one quoted group. With orm.jar
			// and x.jar it gives %CLASSPATH%;"lib\orm.jar;lib\x.jar".
			w.print("set _CLASSPATH=%CLASSPATH%;\"");
			String[] jars = fileList.getJarNames();
			int count = jars.length;
			for (int i = 0; i < count; i++) {
				w.print("lib\\");
				w.print(jars[i]);
				if (i < (count - 1)) {
					w.print(";");
				}
			}
			w.println("\"");

			// A usable JAVA_HOME gives full paths to javac and java; otherwise the bare commands
			// are left to be found on PATH. java is set only when the instrument step needs it.
			w.println("if \"%JAVA_HOME%\" == \"\" goto noJavaHome");
			w
					.println("if not exist \"%JAVA_HOME%\\bin\\java.exe\" goto noJavaHome");
			w.println("goto javaHome");
			w.println();

			w.println(":noJavaHome");
			w.println("echo The JAVA_HOME environment variable not find.");
			w
					.println("echo if compile fail, please set the JAVA_HOME environment variable!");
			w.println("set _JAVACCMD=javac.exe");
			if (hasLazy) {
				w.println("set _JAVACMD=java.exe");
			}
			w.println("goto compile");
			w.println();

			w.println(":javaHome");
			w.println("set _JAVACCMD=%JAVA_HOME%\\bin\\javac.exe");
			if (hasLazy) {
				w.println("set _JAVACMD=%JAVA_HOME%\\bin\\java.exe");
			}
			w.println("goto compile");
			w.println();

			w.println(":compile");
			w.println("if not exist \"%_CLASSES%\" md %_CLASSES%");
			// Sources are passed as wildcards: the source root's own files when any source file
			// has no folder, plus each source folder except WEB-INF.
			w
					.print("\"%_JAVACCMD%\" -encoding UTF-8 -d %_CLASSES% -classpath %_CLASSPATH% ");
			// sources in the default package
			if (hasDefaultSources()) {
				w.print("%_SOURCEPATH%\\*.java ");
			}
			String[] tables = getSourceDirs();
			for (int i = 0; i < tables.length; i++) {
				if (!tables[i].equals("WEB-INF")) {
					w.print("%_SOURCEPATH%\\" + tables[i] + "\\*.java ");
				}
			}
			w.println();

			// copy the mapping files
			w
					.println("if not exist \"%_CLASSES%\\ormmapping\" md %_CLASSES%\\ormmapping");
			// The mapping files are copied only when the source and classes folders differ;
			// otherwise they are already in place.
			w
					.println("if not %_SOURCEPATH% == %_CLASSES% xcopy %_SOURCEPATH%\\ormmapping %_CLASSES%\\ormmapping /s");
			w.println();

			// copy the EHCache config file
			switch (project.getTimestampMode()) {
			case 1:
				w
						.println("if not %_SOURCEPATH% == %_CLASSES% copy %_SOURCEPATH%\\ehcache.xml %_CLASSES%\\ehcache.xml");
				w.println();
				break;
			}

			if (hasLazy) {
				// Add the instrument task
				int chars = 0;
				String cmd = "\"%_JAVACMD%\" -cp lib\\orm.jar org.orm.util.LazyPropInstrument ";
				w.print(cmd);
				chars += cmd.length();

				Item[] modules = ws.getItems();
				if (modules != null) {
					for (int i = 0; i < modules.length; i++) {
						if (modules[i] instanceof Module2) {
							Module2 mod = (Module2) modules[i];
							String name = OrmGenerator.qualifyTypeName(project,
									mod.getQualifiedName()).replace('.', '\\');

							String temp = "%_CLASSES%\\" + name + ".class ";
							chars += temp.length();
							if (chars > 8000) {
								w.println();
								w.print(cmd);
								chars = 0 + cmd.length() + temp.length();
							}
							w.print("%_CLASSES%\\" + name + ".class ");
						}
					}
				}
			}

			w.println();

			// The temporary variables are cleared at the end so they do not leak into the caller's
			// shell on systems where setlocal is not run.
			w.println("set _JAVACCMD=");
			if (hasLazy) {
				w.println("set _JAVACMD=");
			}
			w.println("set _CLASSES=");
			w.println("set _CLASSPATH=");
			w.println("set _SOURCEPATH=");
			w.println("if \"%OS%\"==\"Windows_NT\" @endlocal");
			w.println("if \"%OS%\"==\"WINNT\" @endlocal");

			fileList.addGenerated("CompileAll.bat");
		} catch (Exception ex) {
			Logger.error(ex);
		} finally {
			if (w != null) {
				w.close();
			}
		}
	}

	private void copyUserFiles() {
		// The generic runner: every argument is gathered into _ARGS by the shift loop, and the
		// first one is the class to run. The generated per-sample launchers supply that class
		// name.
		File file = new File(fileList.getOutputDir(), "RunSample.bat");
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		PrintWriter w = null;
		try {
			w = new PrintWriter(new FileWriter(file));

			w.println("@echo off");
			w.println("if \"%OS%\"==\"Windows_NT\" @setlocal");
			w.println("if \"%OS%\"==\"WINNT\" @setlocal");
			w.println();
			w.println("set _CLASSES=" + getFileHeader());

			w.print("set _CLASSPATH=%CLASSPATH%;\"");
			String[] jars = fileList.getJarNames();
			int count = jars.length;
			for (int i = 0; i < count; i++) {
				w.print("lib\\");
				w.print(jars[i]);
				if (i < (count - 1)) {
					w.print(";");
				}
			}
			w.println("\"");
			w.println("set _ARGS=");
			w.println();

			w.println("if \"%JAVA_HOME%\" == \"\" goto noJavaHome");
			w
					.println("if not exist \"%JAVA_HOME%\\bin\\java.exe\" goto noJavaHome");
			w.println("goto javaHome");
			w.println();

			w.println(":noJavaHome");
			w.println("set _JAVACMD=java.exe");
			w.println("goto args");
			w.println();

			w.println(":javaHome");
			w.println("set _JAVACMD=%JAVA_HOME%\\bin\\java.exe");
			w.println("goto args");
			w.println();

			w.println(":args");
			// Loops until the first empty argument, so an empty argument in the middle stops the
			// collection.
			w.println("if \"%1\"==\"\" goto run");
			w.println("set _ARGS=%_ARGS% %1");
			w.println("shift");
			w.println("goto args");
			w.println();

			w.println(":run");
			w.println("\"%_JAVACMD%\" -cp %_CLASSES%;%_CLASSPATH% %_ARGS%");
			w.println();

			w.println("set _ARGS=");
			w.println("set _JAVACMD=");
			w.println("set _CLASSES=");
			w.println("set _CLASSPATH=");
			w.println("if \"%OS%\"==\"Windows_NT\" @endlocal");
			w.println("if \"%OS%\"==\"WINNT\" @endlocal");

			fileList.addGenerated("RunSample.bat");
		} catch (Exception ex) {
			Logger.error(ex);
		} finally {
			if (w != null) {
				w.close();
			}
		}
	}

	private void isTemplateMarker(String prefix) {
		// One launcher is written per entry of the operations array, with names chosen by position
		// 0 to 5 and matching the Ant sample targets. The shared writer is closed in each
		// iteration's finally block.
		int[] ops = TestDataGenerator.operations;
		PrintWriter w = null;
		String packageName = "";
		if (isSampleFile()) {
			packageName = "ormsamples.";
		}
		for (int i = 0; i < ops.length; i++) {
			String name = null;

			switch (i) {
			case 0:
				name = "Create" + prefix + "DatabaseSchema";
				break;
			case 1:
				name = "Create" + prefix + "Data";
				break;
			case 2:
				name = "RetrieveAndUpdate" + prefix + "Data";
				break;
			case 3:
				name = "Delete" + prefix + "Data";
				break;
			case 4:
				name = "Drop" + prefix + "DatabaseSchema";
				break;
			case 5:
				name = "List" + prefix + "Data";
				break;
			}

			try {
				File file = new File(fileList.getOutputDir(), "Run" + name
						+ ".bat");
				w = new PrintWriter(new FileWriter(file));

				// Each launcher calls the generic RunSample.bat with the sample's class name.
				w.print("@call RunSample ");
				w.println(packageName + name);

				fileList.addGenerated("Run" + name + ".bat");
			} catch (Exception ex) {
				Logger.error(ex);
			} finally {
				if (w != null) {
					w.close();
				}
			}
		}
	}
    
    /**
     * True when any source entry has no path separator, meaning it lies in the source root and
     * needs its own wildcard in the compile command.
     */
    private boolean hasDefaultSources() {
        String[] sourceFiles = fileList.getSourceFiles();
        for (int i=0; i<sourceFiles.length; i++) {
            if (sourceFiles[i].lastIndexOf(File.separator) == -1) {
                return true;
            }
        } 
        
        return false;
    }
    
    /**
     * Collects the distinct parent folders of source and extra files in first-seen order;
     * "com/acme/Order.java" gives "com/acme". Files with no folder are skipped here and covered by
     * hasDefaultSources.
     */
    private String[] getSourceDirs() {
        ArrayList list = new ArrayList();
        
        String[] sourceFiles = fileList.getSourceFiles();
        for (int i=0; i<sourceFiles.length; i++) {
            int index = sourceFiles[i].lastIndexOf(File.separator);
            if (index != -1) {
                String dir = sourceFiles[i].substring(0, index);
                if (!list.contains(dir)) {
                    list.add(dir);
                }
            }
        }
        
        String[] files = fileList.getExtraFiles();
        for (int i=0; i<files.length; i++) {
            int index2 = files[i].lastIndexOf(File.separator);
            if (index2 != -1) {
                String sql = files[i].substring(0, index2);
                if (!list.contains(sql)) {
                    list.add(sql);
                }
            }
        }
        
        return (String[])list.toArray(new String[list.size()]);
    }

	/**
	 * True only when the string starts with "<<" and its first ">>" sits at the very end.
	 * "<<mysql>>" passes; "a<<b>>" and "<<a>>b>>" do not.
	 */
	private boolean isPlaceholder(String driver) {
		if (driver.indexOf("<<") == 0
				&& driver.indexOf(">>") == driver.length() - 2) {
			return true;
		} else {
			return false;
		}
	}
    
    /**
     * Export the shell scripts for compiling and running the samples.
     */
    @Override
    protected void exportSchemaFiles(Workspace2 ws, String prefix) {
        // Writes the Unix equivalents of the Windows scripts: a compile script, a generic runner,
        // and one launcher per sample.
        writeCompileAllSh(ws);
        getPostTableSql();
        writeRunSampleShScripts(prefix);
    }
    
    private static final String NEWLINE = "\n";
    /**
     * Always ends lines with a single "\n", whatever the platform's separator, so scripts
     * generated on Windows still run under sh.
     */
    private void writeLine(PrintWriter w, String str) {
        w.print(str);
        w.print(NEWLINE);
    }

	private void writeCompileAllSh(Workspace2 ws) {
		boolean hasLazy = hasLazyClasses(ws);

		File file = new File(fileList.getOutputDir(), "CompileAll.sh");
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(file));
            
            writeLine(writer, "#! /bin/sh");
            writeLine(writer, "SOURCEPATH=\"" + getConnectionSettings() + "\"");
            writeLine(writer, "CLASSES=\"" + getFileHeader() + "\"");

            // Jars are joined with ':' and prefixed with lib/. The closing quote is followed by an
            // empty writeLine to end the line.
            writer.print("CLASSPATH=\"");
            String[] jars = fileList.getJarNames();
            int count = jars.length;
            for (int i = 0; i < count; i++) {
                writer.print("lib/");
                writer.print(jars[i]);
                if (i < (count - 1)) {
                    writer.print(":");
                }
            }
            writer.print("\"");
            
            writeLine(writer, "");
            // Picks javac in order: an already set JAVACCMD, then JAVA_HOME/bin/javac, then `which
            // javac`, then the bare name. The script exits when the result is not executable.
            writeLine(writer, "if [ -z \"$JAVACCMD\" ] ; then");
            writeLine(writer, "	if [ -n \"$JAVA_HOME\"  ] ; then");
            writeLine(writer, "		if [ -x \"$JAVA_HOME/bin/javac\" ] ; then");
            writeLine(writer, "			JAVACCMD=\"$JAVA_HOME/bin/javac\"");
            if (hasLazy) {
                writeLine(writer, "			JAVACMD=\"$JAVA_HOME/bin/java\"");
            }
            writeLine(writer, "		fi");
            writeLine(writer, "	fi");
            writeLine(writer, "fi");
            writeLine(writer, "");
            writeLine(writer, "if [ -z \"$JAVACCMD\" ] ; then");
            writeLine(writer, "	JAVACCMD=`which javac 2> /dev/null `");
            writeLine(writer, "	if [ -z \"$JAVACCMD\" ] ; then");
            writeLine(writer, "		JAVACCMD=javac");
            if (hasLazy) {
                writeLine(writer, "		JAVACMD=java");
            }
            writeLine(writer, "	fi");
            writeLine(writer, "fi");
            writeLine(writer, "");
            writeLine(writer, "if [ ! -x \"$JAVACCMD\" ] ; then");
            writeLine(writer, "	echo \"Error: JAVA_HOME is not defined correctly.\"");
            writeLine(writer, "	exit 1");
            writeLine(writer, "fi");
            writeLine(writer, "");
            writeLine(writer, "if [ ! -x \"$CLASSES\" ] ; then");
            writeLine(writer, "	mkdir \"$CLASSES\"");
            writeLine(writer, "fi");
            writeLine(writer, "if [ ! -x \""+"$"+"CLASSES/ormmapping\" ] ; then");
            writeLine(writer, "	mkdir \""+"$"+"CLASSES/ormmapping\"");
            writeLine(writer, "fi");
            writeLine(writer, "");
			// copy the mapping files
            writeLine(writer, "if [ \"$SOURCEPATH\" != \"$CLASSES\" ] ; then");
            writeLine(writer, "	cp -r \"$SOURCEPATH/ormmapping\" \"$CLASSES\"");
			
			// copy the EHCache config file
			switch (project.getTimestampMode()) {
			case 1:
				writeLine(writer, "	cp \"$SOURCEPATH/ehcache.xml\" \"$CLASSES/ehcache.xml\"");
				break;
			}
            
            writeLine(writer, "fi");
            writeLine(writer, "");
            // Wrapped in eval so the quoted variables and the *.java wildcards expand when the
            // line runs.
            writer.print("eval \"\"$JAVACCMD\" -d \"$CLASSES\" -classpath \"$CLASSPATH\" ");
            // sources in the default package
            if (hasDefaultSources()) {
                writer.print("\"$SOURCEPATH\"/*.java ");
            }
            String[] tables = getSourceDirs();
            for (int i=0; i<tables.length; i++) {
                if (!tables[i].equals("WEB-INF")) {
                    writer.print("\"$SOURCEPATH\"/"+tables[i]+"/*.java ");
                }
            }
            writeLine(writer, "\"");
            
			// Lists one class file per module after the instrument command on a single eval line,
			// with dots turned into slashes.
			if (hasLazy) {
				// Add the instrument task
				writer.print("eval \"\"$JAVACMD\" -cp lib/orm.jar org.orm.util.LazyPropInstrument ");
				Item[] modules = ws.getItems();
				if (modules != null) {
					for (int i = 0; i < modules.length; i++) {
						if (modules[i] instanceof Module2) {
							Module2 mod = (Module2) modules[i];
							String name = OrmGenerator.qualifyTypeName(project,
									mod.getQualifiedName()).replace('.', '/');
							writer.print("$CLASSES/" + name + ".class ");
						}
					}
				}
                writeLine(writer, "\"");
			}

			fileList.addGenerated("CompileAll.sh");
		} catch (Exception ex) {
			Logger.error(ex);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	private void getPostTableSql() {
		// The generic Unix runner: the first argument is the class and the rest are passed
		// through.
		File file = new File(fileList.getOutputDir(), "RunSample.sh");
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(file));

            writeLine(writer, "#! /bin/sh");
            writeLine(writer, "");
            writeLine(writer, "CLASSES=\"" + getFileHeader() + "\"");

            writer.print("CLASSPATH=\"");
            String[] jars = fileList.getJarNames();
            int count = jars.length;
            for (int i = 0; i < count; i++) {
                writer.print("lib/");
                writer.print(jars[i]);
                if (i < (count - 1)) {
                    writer.print(":");
                }
            }
            writer.print("\"");
            writeLine(writer, "");
            writeLine(writer, "ARGS=");
            writeLine(writer, "");
            
            writeLine(writer, "for arg in \"$@\" ; do");
            // Each argument is wrapped in escaped quotes inside ARGS, so after eval an argument
            // with spaces stays one word.
            writeLine(writer, "	ARGS=\"$ARGS \\\"$arg\\\"\"");
            writeLine(writer, "done");
            writeLine(writer, "");
            
            writeLine(writer, "if [ -z \"$JAVACMD\" ] ; then");
            writeLine(writer, "	if [ -n \"$JAVA_HOME\"  ] ; then");
            writeLine(writer, "		if [ -x \"$JAVA_HOME/bin/java\" ] ; then");
            writeLine(writer, "			JAVACMD=\"$JAVA_HOME/bin/java\"");
            writeLine(writer, "		fi");
            writeLine(writer, "	fi");
            writeLine(writer, "fi");
            writeLine(writer, "");
            writeLine(writer, "if [ -z \"$JAVACMD\" ] ; then");
            writeLine(writer, "	JAVACMD=`which java 2> /dev/null `");
            writeLine(writer, "	if [ -z \"$JAVACMD\" ] ; then");
            writeLine(writer, "		JAVACMD=java");
            writeLine(writer, "	fi");
            writeLine(writer, "fi");
            writeLine(writer, "");
            writeLine(writer, "if [ ! -x \"$JAVACMD\" ] ; then");
            writeLine(writer, "	echo \"Error: JAVA_HOME is not defined correctly.\"");
            writeLine(writer, "	exit 1");
            writeLine(writer, "fi");
            writeLine(writer, "");
            writeLine(writer, "eval \"\"$JAVACMD\" -classpath $CLASSES:$CLASSPATH $ARGS\"");

			fileList.addGenerated("RunSample.sh");
		} catch (Exception ex) {
			Logger.error(ex);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	/**
	 * Mirrors the batch launchers: one script per operation index, with the same six names, each
	 * calling ./RunSample.sh.
	 */
	private void writeRunSampleShScripts(String prefix) {
		int[] ops = TestDataGenerator.operations;
		PrintWriter w = null;
		String packageName = "";
		if (isSampleFile()) {
			packageName = "ormsamples.";
		}
		for (int i = 0; i < ops.length; i++) {
			String name = null;

			switch (i) {
			case 0:
				name = "Create" + prefix + "DatabaseSchema";
				break;
			case 1:
				name = "Create" + prefix + "Data";
				break;
			case 2:
				name = "RetrieveAndUpdate" + prefix + "Data";
				break;
			case 3:
				name = "Delete" + prefix + "Data";
				break;
			case 4:
				name = "Drop" + prefix + "DatabaseSchema";
				break;
			case 5:
				name = "List" + prefix + "Data";
				break;
			}

			try {
				File file = new File(fileList.getOutputDir(), "Run" + name
						+ ".sh");
				w = new PrintWriter(new FileWriter(file));
                
                writeLine(w, "#! /bin/sh");
                writeLine(w, "");
                w.print("./RunSample.sh ");
                w.print(packageName + name);
                // Passes the launcher's own arguments on to the sample after its class name.
                writeLine(w, "  $@");

				fileList.addGenerated("Run" + name + ".sh");
			} catch (Exception ex) {
				Logger.error(ex);
			} finally {
				if (w != null) {
					w.close();
				}
			}
		}
	}
	/** 
	 * Write extra configuration files, such as ehcache.xml, to the config directory. 
	 */
	@Override
	protected void postProcessFiles(ExtendedOptions options) {
		String fileName = null;
		// Only mode 1 writes ehcache.xml into the config folder. For any other non-zero mode
		// fileName stays null, so nothing is registered.
		if (project.getTimestampMode() != 0) {
			EhcacheConfigWriter writer = new EhcacheConfigWriter();
			switch (project.getTimestampMode()) {
			case 1:
				fileName = "ehcache.xml";
				File to = new File(options.getConfigDir(), fileName);
				if (!to.getParentFile().exists()) {
					to.getParentFile().mkdirs();
				}
				writer.writeEhcacheConfig(to, project);
				break;
			}
			if (fileName != null) {
				options.addConfigFile(fileName);
			}
		}
	}
    
    /**
     * Gives the classes folder used by build.xml and the scripts. The open IDE project's setting
     * is used when the feature is enabled, made relative to its root; otherwise it is "classes".
     */
    private String getFileHeader() {
        String result = null;
        if (AppSettings.getInstance().isEnabled() && IdeSession.getInstance().getProject() != null) {
            result = IdeSession.getInstance().getProject().getConfig().getClassesDir();
        }
        
        if (result == null) {
            return "classes";    
        } else {
            return toRelativePath(result);
        }
    }
    
    /**
     * Same lookup for the source folder. The fallback is the generator's source directory,
     * returned without making it relative.
     */
    private String getConnectionSettings() {
        String result = null;
        if (AppSettings.getInstance().isEnabled() && IdeSession.getInstance().getProject() != null) {
            result = IdeSession.getInstance().getProject().getConfig().getSourceDir();
        }
        
        if (result == null) {
            return project.getSourceDirectory();
        } else {
            return toRelativePath(result);
        }
    }
    
    /**
     * Returns a relative path if the supplied path is under the project root
     * path.
     */
    private String toRelativePath(String path) {
        // Textual prefix match on the root path. With root "/ws/app", "/ws/app/src" becomes "src"
        // and "/ws/app" becomes "."; a path outside the root is returned unchanged.
        String rootPath = IdeSession.getInstance().getProject().getConfig().getRootPath();
        if (path.startsWith(rootPath)) {
            path = path.substring(rootPath.length());
            if (path.startsWith(File.separator)) {
                path = path.substring(1);
            }
            
            if (path.length() == 0) {
                path = ".";
            }
        }
        return path;
    }

	/** Whether the samples are generated ("GenerateSample"), in the package ormsamples. */
	private boolean isSampleFile() {
		return project.isGenerateSetters();
	}
}
