/*
 * Static helpers that assemble a deployable output. copyAssemblies fills the output path with the
 * ORM tool's install files and the driver files selected by the model's driver mask, recording the
 * copied names in the file options. copyLibraries later copies exactly those recorded names into a
 * lib folder, so it depends on copyAssemblies having run first with the same options.
 * writeConfigFile writes an NHibernate XML configuration from the settings, and copyBinaries
 * copies the source root into a bin folder.
 */
package app.deploy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import app.connection.ConnectionFactory;
import app.connection.DatabaseInfo;
import app.model.DataType2;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.NHibernateConfig;
import app.ddl2.OrmToolLocator;
import app.pelmetor.DriverConstants;
import app.pelmetor.DriverDownloader;
import app.pelmetor.DriverFileNameStore;
import app.pelmetor.DriverNameRegistry;
import v.orm.LicenseInfo;
import app.util.Logger;
import app.mapping.EntryTable;
import app.project.Project2;
import app.util3.PathVariables;

class ProjectDeployer extends FileUtil2 implements DriverConstants {

	public static void copyAssemblies(GeneratorSettings settings, ExtendedOptions fileOptions) throws IOException {
		String outputDir = fileOptions.getOutputPath();
		File outdir = new File(outputDir);
		if (!outdir.exists()) {
			// mkdir creates only the last directory level, so the parent of the output path must
			// already exist.
			outdir.mkdir();
		}
		String installDir = OrmToolLocator.getInstallDirectoryFor(settings.getXmlWriter());
		File dirfile = new File(installDir);
		File files[] = dirfile.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					copyFile(files[i].getAbsolutePath(), outputDir + File.separator + files[i].getName());
					// Names containing .exe, .xml or .pdb after their first character are copied
					// but not recorded, so copyLibraries does not carry them into lib.
					if (files[i].getName().indexOf(".exe") > 0 || files[i].getName().indexOf(".xml") > 0 || files[i].getName().indexOf(".pdb") > 0) {

					} else {
						fileOptions.addFileName(files[i].getName());
					}
				}
			}
		}
		int flags = settings.getXmlWriter().getModel().getDriverMask();
		int allDriverEntriesCount = DataType2.TYPE_CODES.length;
		Hashtable driverPaths = new Hashtable(3);
		for (int i = 0; i < allDriverEntriesCount; i++) {
			int currentDriverEntry = DataType2.TYPE_CODES[i];
			// A code is selected only when all of its bits are set in the mask. Paths are keyed by
			// driver name, so two codes with the same name keep the later path, and Hashtable
			// rejects a null name or path with NullPointerException.
			if ((flags & currentDriverEntry) == currentDriverEntry) {
				DatabaseInfo dbInfo = settings.getXmlWriter().getModel().getDatabaseInfo(currentDriverEntry);
				driverPaths.put(dbInfo.getDatabaseDriverName(), dbInfo.getDriverPath());
			}
		}
		for (Map.Entry entry : (Set<Map.Entry>) driverPaths.entrySet()) {
			String driverPath = (String) entry.getValue();
			String driverType = (String) entry.getKey();
			// Resolve a placeholder path to the downloaded driver files
			if (driverPath.indexOf("<<") == 0 && driverPath.lastIndexOf(">>") == (driverPath.length() - 2)) {
                // A <<...>> path is replaced by the downloaded driver files joined with the path
                // separator. With no registry key or file list it becomes empty, and nothing is
                // copied for that driver.
                EntryTable fileNameTable = new DriverFileNameStore().loadFileNames();
				driverPath = "";
                String driverKey = DriverNameRegistry.getInstance().getDriverKey(driverType);
				if (driverKey != null) {
                    String[] fileNames = fileNameTable.getArray(driverKey);
					if (fileNames != null) {
						for (int i = 0; i < fileNames.length; i++) {
							if (i != 0) {
								driverPath += File.pathSeparator;
							}
                            driverPath += new File(DriverDownloader.getDriverDir(), fileNames[i]).getAbsolutePath();
						}
					}
				}
			}
			// A given path may list several files separated by the path separator; each existing
			// one is copied flat into the output folder and recorded, and a missing one is only
			// logged.
			StringTokenizer tokenizer = new StringTokenizer(driverPath, File.pathSeparator);
			while (tokenizer.hasMoreTokens()) {
				driverPath = tokenizer.nextToken();
				if (driverPath != null && driverPath.length() > 0) {
					File driverFile = new File(driverPath);
					if (driverFile.exists()) {
						copyFile(driverFile.getAbsolutePath(), outdir.getAbsolutePath() + File.separator + driverFile.getName());
						fileOptions.addFileName(driverFile.getName());
					} else {
						Logger.error("Dll Driver " + driverFile.getAbsolutePath() + "not exists!");
					}
				}
			}

		}
	}

	/**
	 * Writes the session-factory XML in UTF-8, creating parent folders. The path must contain
	 * File.separator because it is split at the last one. An IOException is logged and not
	 * rethrown, and the writer is closed in every case.
	 */
	public static void writeConfigFile(String xmlFileName, GeneratorSettings settings) {
		NHibernateConfig xmlWriter = settings.getXmlWriter();
		String dir = xmlFileName.substring(0, xmlFileName.lastIndexOf(File.separator));
		String fileName = xmlFileName.substring(xmlFileName.lastIndexOf(File.separator) + 1);
		File configFile = new File(dir, fileName);
		if (!configFile.getParentFile().exists()) {
			configFile.getParentFile().mkdirs();
		}
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(configFile), "UTF-8"));
			writer.println("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
			writer.println("<!--");
			writer.println(LicenseInfo.getLicenseInfo());
			writer.println("-->");
			writer.println("<hibernate-configuration  xmlns=\"urn:nhibernate-configuration-2.2\" >");
			writer.println("\t<session-factory name=\"localfactory\">");
			writer.println("   \t<!-- properties -->");
			String providerName = "";
			writer.println("\t\t<property name=\"" + providerName + "connection.provider" + "\">" + escapeXml(xmlWriter.getConnectionProvider()) + "</property>");
			writer.println("\t\t<property name=\"" + providerName + "dialect" + "\">" + escapeXml(settings.getXmlWriter().getDialect()) + "</property>");
			writer.println("\t\t<property name=\"" + providerName + "connection.driver_class" + "\">" + escapeXml(settings.getXmlWriter().getDriver())
					+ "</property>");
			writer.println("\t\t<property name=\"" + providerName + "connection.connection_string\">" + escapeXml(settings.getXmlWriter().getConnectionStringNoDomain())
					+ "</property>");
			writer.println("\t\t<property name=\"show_sql\">false</property>");
			writer.println("\t\t<property name=\"query.substitutions\">true 1, false 0, yes 'Y', no 'N'</property>");
			// A non-zero timestamp mode turns on the query cache; mode 5 also names the SysCache2
			// provider.
			if (settings.getTimestampMode() != 0) {
				writer.println("\t\t<property name=\"" + providerName + "cache.use_query_cache" + "\">true</property>");
			}
			String dialect = settings.getXmlWriter().getDialect();
			if (!"NHibernate.Dialect.MsSql7Dialect".equals(dialect)
					&& "NHibernate.Dialect.MsSql2000Dialect".equals(dialect)) {

			}
			if (settings.getTimestampMode() == 5) {
				writer.println("\t\t<property name=\"cache.provider_class\">NHibernate.Caches.SysCache2.SysCacheProvider, NHibernate.Caches.SysCache2</property>");
			}
			writer.println("\t\t<!-- mapping files -->");
			writer.println("\t\t<mapping assembly=\"" + escapeXml(xmlWriter.getAssemblyName()) + "\" />");
			writer.println("\t</session-factory>");
			writer.println("</hibernate-configuration>");
		} catch (IOException e) {
			Logger.error(e);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// & is replaced first so the entities added by the later replacements are not escaped
		// again: a<"b"&c becomes a&lt;&quot;b&quot;&amp;c.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Compares the file name before its first dot, ignoring case, with sample, so
	 * Sample.Designer.cs counts. App.config matches only as the whole relative path, and a leading
	 * dot is not cut off.
	 */
	public static boolean isSampleFile(String relativePath) {
		String name = new File(relativePath).getName();
		if (name.indexOf('.') > 0) {
			name = name.substring(0, name.indexOf('.'));
		}
		return name.toLowerCase().equals("sample") || relativePath.equals("App.config");
	}

	/**
	 * Copies each file name recorded in the file options from the output path into a lib folder
	 * under the project's expanded output directory.
	 */
	public static void copyLibraries(GeneratorSettings settings, ExtendedOptions fileOptions, Project2 model) throws IOException {
		String path = PathVariables.expandPath(settings.getOutputDirectory(), ConnectionFactory.projectFolder(model), true);
		String libPath = path + "lib" + File.separator;
		File outdir = new File(libPath);
		if (!outdir.exists()) {
			outdir.mkdir();
		}
		String[] names = fileOptions.getFileNames();
		for (int i = 0; i < names.length; i++) {
			copyFile(fileOptions.getOutputPath() + File.separator + names[i], libPath + names[i]);
		}

	}

	public static void copyBinaries(GeneratorSettings settings, ExtendedOptions fileOptions, Project2 model) throws IOException {
		String path = PathVariables.expandPath(settings.getOutputDirectory(), ConnectionFactory.projectFolder(model), true);
		// Uses the same expanded output directory as copyLibraries, with bin in place of lib.
		String binDir = path + "bin" + File.separator;
		copyDirectory(fileOptions.getSourceRoot(), binDir);
	}

}
