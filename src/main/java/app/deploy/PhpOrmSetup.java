/*
 * Setup generator for PHP projects that unpacks a bundled PHP ORM library and writes its startup
 * file instead of compiling code. The ORM type picks one of two layouts. Type 2 uses phporm.zip
 * with an XML config.xml of options; any other type uses doctrine.zip with a bootstrap.php that
 * loads Doctrine and its models. generateOutput extracts the zip under the lib directory and
 * records it as an include path, generateTemplate writes the startup file, and packageFiles copies
 * the lib directory into the deploy path. The DDL, schema, config, compile and post-processing
 * hooks do nothing here.
 */
package app.deploy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.config.Settings;
import app.connection.ConnectionFactory;
import app.ddl.GenerationTask;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Workspace2;
import v.orm.LicenseInfo;
import app.util3.PathVariables;
import app.util.Logger;

public class PhpOrmSetup extends BaseGenerator {

	public PhpOrmSetup(GeneratorSettings settings, GenerationTask task) {
		super(settings, task);		
	}

	@Override
	protected void generateTemplate(GeneratorSettings settings, ExtendedOptions options, String tmpDir) {
		// ORM type 2 gets an XML options file; every other type gets a Doctrine bootstrap script.
		if (settings.getCodeWriter().getOrmType() == 2) {
			String name = "config.xml";
			Logger.log("Generate PHP property file: " + name);
			File file = new File(options.getOutputDir() + File.separator + name);
			PrintWriter out = null;
			try {
				// Only opening the file can throw here. PrintWriter records later write errors
				// instead of throwing, so the file is registered below even if a write failed.
				out = new PrintWriter(new FileWriter(file));
				out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");				
				out.println("<!--");
				out.println(LicenseInfo.getLicenseInfo());
				out.println("-->");
				out.println("<options>");
				out.print("	<source_dirs>");
				// Source dirs, compiled dir and DSN are written as given, with no XML escaping.
				out.print(project.getCodeWriter().getSourceDirs());
				out.println("</source_dirs>");
				out.println("	<recursive>true</recursive>");
				out.print("	<compiled_dir>");
				out.print(project.getCodeWriter().getCompiledDir());
				out.println("</compiled_dir>");
				out.print("	<default_dsn>");
				out.print(project.getCodeWriter().getDsn());
				out.println("</default_dsn>");
				out.print("	<auto_flush>");
				out.print(String.valueOf(project.getCodeWriter().getAutoFlush()));
				out.println("</auto_flush>");
				out.println("	<show_sql>false</show_sql>");
				out.println("	<db_lib>adodb</db_lib>");
				out.println("	<log_console>true</log_console>");
				out.println("	<log_file>./ezpdo.log</log_file>");
				out.println("	<db>");
				out.println("		<enabled>false</enabled>");
				out.print("		<dsn>");
				out.print(project.getCodeWriter().getDsn());
				out.println("</dsn>");
				out.println("		<table>dbva_log</table>");
				out.println("	</db>");
				out.println("</options>");
				options.setPropertyFile(name);
				options.setGenerateProperties(false);
			}
			catch (Exception e)
			{
				Logger.warn(e);
			}
			finally
			{
				if (out != null) out.close();
			}	
		} else {
			// The DSN is placed inside single quotes in the PHP output, so a single quote in it
			// would end the PHP string early.
			String dsn = project.getCodeWriter().getDsn();
			String name = "bootstrap.php";
			File file = new File(options.getOutputDir() + File.separator + name);
			// Unlike the config.xml branch, this branch creates the output directory before
			// writing.
			file.getParentFile().mkdirs();
			PrintWriter out = null;
			try {
				out = new PrintWriter(new FileWriter(file));
				out.println("<?php");
				out.println("// Setup Doctrine");
				out.println("define('DOCTRINE_PATH', dirname(__FILE__) . '/lib/doctrine/lib');");
				out.println("define('MODELS_PATH', dirname(__FILE__) . '/models');");
				out.println("define('DSN', '" + dsn +  "');");
				out.println();
				out.println("require_once(DOCTRINE_PATH . '/Doctrine.php');");
				out.println();
				out.println("spl_autoload_register(array('Doctrine', 'autoload'));");
				out.println("spl_autoload_register(array('Doctrine', 'modelsAutoload'));");
				out.println();
				out.println("$manager = Doctrine_Manager::getInstance();");
				// The quote-identifier value is printed as is and becomes a PHP literal in the
				// generated call.
				out.println("$manager->setAttribute(Doctrine::ATTR_QUOTE_IDENTIFIER, " + settings.getCodeWriter().getQuoteIdentifier() + ");");
				out.println();
				out.println("Doctrine_Core::setModelsDirectory(MODELS_PATH);");
				out.println();
				out.println("// open connection sample code");
				out.println("// $conn = Doctrine_Manager::connection(DSN);");
				out.println("?>");
				options.addIncludePath(name);
			} catch (Exception e) {
				Logger.warn(e);
			} finally {
				if (out != null) out.close();
			}
		}
	}	

	@Override
	protected void postProcess() {
		// no need to post process
	}

	@Override
	protected void packageFiles(ExtendedOptions options) throws IOException {
		// The deploy path is expanded against the environment's resolved connection. "lib/" ends
		// with a slash because copyDirectory joins names without adding a separator.
		String setupDir = PathVariables.expandPath(project.getDeployPath(), 
				ConnectionFactory.resolve(environment.getConnection()), true) + "lib/";
		File lib = new File(setupDir);
		if(!lib.exists()) lib.mkdir();
		FileUtil2.copyDirectory(options.getLibDir() + File.separator, setupDir);
	}

	@Override
	protected void generateOutput(GeneratorSettings settings,
			ExtendedOptions options, Workspace2 workspace) {
		File dir = new File(options.getLibDir());
		if(!dir.exists()) dir.mkdir();	
		// Both zips are looked up in a "php" subfolder of the configured ORM library directory.
		String libDir = Settings.getInstance().getOrmlibDir().getPath() 
			+ File.separator + "php" + File.separator;
		String phpZipFile = null;
		if (settings.getCodeWriter().getOrmType() == 2) {
			phpZipFile = libDir + "phporm.zip";
		} else {
			phpZipFile = libDir + "doctrine.zip";
		}		
		File zip = new File(phpZipFile);
		try {
			// The folder name is the zip name without its extension, so doctrine.zip extracts into
			// a "doctrine" folder inside the lib directory.
			String zipName = zip.getName().substring(0, zip.getName().lastIndexOf('.'));
			File zipFolder = new File(dir.getAbsolutePath() + File.separator + zipName);
			if (!zipFolder.exists()) {
				zipFolder.mkdirs();
			}
			unzip(phpZipFile, zipFolder.getAbsolutePath());
			// Stripping the output directory and one separator makes the path relative, so the lib
			// directory must lie inside the output directory; for example, output /out and lib
			// /out/lib give lib/doctrine.
			options.addIncludePath(dir.getAbsolutePath().substring(options.getOutputDir().length() + 1) + 
					File.separator + zipName);
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	@Override
	protected String[] getCompileCommand() {
		return null;
	}

	@Override
	protected void exportDdl(Workspace2 workspace, String tmpDir) {	
	}

	@Override
	protected void exportSchemaFiles(Workspace2 workspace, String tmpDir) {
	}

	@Override
	protected void generateConfig(Workspace2 workspace, String tmpDir, GeneratorSettings settings) {
	}

	private void unzip(String zipName, String zipFolder) throws Exception {
		ZipInputStream zin = new ZipInputStream(new FileInputStream(zipName));
		ZipEntry entry;
		try {
		while ( (entry=zin.getNextEntry()) != null ) {
			if (entry.isDirectory()) {
				String fileName = entry.getName();
				// Zip directory names end with '/', which is removed here. mkdir creates only one
				// level, so parent folders must appear as earlier entries.
				fileName = fileName.substring(0, fileName.length() - 1);
				File f = new File(zipFolder + File.separator + fileName);
				f.mkdir();
			} else {
				// Files are written without creating parent folders, so their directory entries
				// must come first in the archive.
				File f = new File(zipFolder + File.separator + entry.getName());
				f.createNewFile();
				FileOutputStream fos = new FileOutputStream(f);
				try {
				byte b[] = new byte[20480];
				int len;
				// zin.read returns -1 at the end of the current entry, not at the end of the
				// archive.
				while ((len = zin.read(b)) != -1) {
					fos.write(b, 0, len);
				}
				} finally {
					fos.close();
				}
			}			
		}
		} finally {
			zin.close();
		}
	}

	@Override
	protected void postProcessFiles(ExtendedOptions options) {
		// no need to process files
	}
}
