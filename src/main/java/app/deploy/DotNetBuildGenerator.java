/*
 * Produces a C# build for the generated ORM code. It compiles the sources with csc through a
 * temporary response file, and writes App.config, a .csproj, a batch script with its own file
 * list, and hibernate.cfg.xml. compileSources gets its arguments from getCompileCommand and
 * collects the compiler's output through CompileMessageListener. generateConfig writes App.config
 * before the project file, because copyUserFiles adds App.config to the source list that
 * writeCsproj reads. Copying libraries, assemblies and binaries is handed to ProjectDeployer.
 * Paths come from the fileList, project and environment fields inherited from BaseGenerator.
 */
package app.deploy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import app.ddl2.OrmToolLocator;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.ddl.GenerationTask;
import app.model.Workspace2;
import app.util3.PathVariables;
import app.util.Logger;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.connection.ConnectionFactory;
import v.cache.SysCacheSettings;

public class DotNetBuildGenerator extends BaseGenerator {

	public static final boolean ENABLED = true;

	public DotNetBuildGenerator(GeneratorSettings project, GenerationTask task) {
		super(project, task);
	}

	/**
	 * Builds the csc argument list: the executable, then a response file holding references,
	 * output, target, resources and sources, then /nologo and /warn:0. The framework directory is
	 * joined to csc.exe with no separator, so it has to end in one. Any Throwable is logged and
	 * null is returned, which compileSources treats as nothing to run.
	 */
	@Override
	protected String[] getCompileCommand() {
		PrintWriter w = null;
		try {
			Vector cmdLine = new Vector();
			cmdLine.add(project.getDotNetConfig().getFrameworkDirectory() + "csc.exe");

			// The compiler reads this file after the method returns, so it is not deleted here; it
			// is only marked for deletion when the JVM exits.
			File tmpFile = File.createTempFile("ORM_DOT_NET_COMPILE_FILELIST", ".txt");
			tmpFile.deleteOnExit();
			w = new PrintWriter(new FileWriter(tmpFile));

			w.println("/r:\"" + OrmToolLocator.getInstallDirectoryFor(project.getDotNetConfig()) + File.separator
					+ "NHibernate.dll\"");

			w.println("/r:\"" + OrmToolLocator.getInstallDirectoryFor(project.getDotNetConfig()) + File.separator
					+ "Antlr3.Runtime.dll\"");

			w.println("/out:\"" + fileList.getOutputDir() + File.separator + project.getDotNetConfig().getAssemblyName()
					+ ".dll\"");
			w.println("/target:library");

			w.println("/res:\"" + fileList.getOutputPath() + File.separator + "hibernate.cfg.xml\"");

			// Resource names are relative and are joined to the resource directory. Every path is
			// quoted so that names containing spaces stay single arguments.
			String resources[] = fileList.getResourceFiles();
			for (int i = 0; i < resources.length; i++) {
				w.println("/res:\"" + fileList.getResourceDir() + File.separator + resources[i] + "\"");
			}

			String sources[] = fileList.getSourceFiles();
			for (int i = 0; i < sources.length; i++) {
				// Hand-written sample sources are left out of the build, while every generated
				// source below is included.
				if (!ProjectDeployer.isSampleFile(sources[i]))
					w.println("\"" + sources[i] + "\"");
			}

			sources = fileList.getGeneratedSourceFiles();
			for (int i = 0; i < sources.length; i++) {
				w.println("\"" + sources[i] + "\"");
			}

			// The file list is passed by reference with @, so a long list of sources does not have
			// to fit on the command line itself.
			cmdLine.add("@" + tmpFile.getAbsolutePath());

			cmdLine.add("/nologo");
			cmdLine.add("/warn:0");

			return (String[]) cmdLine.toArray(new String[cmdLine.size()]);
		} catch (Throwable e) {
			Logger.logError("Cannot generate compile command");
			Logger.logError(e);
		} finally {
			// Closing here flushes the response file before the command is returned and run, and
			// it also releases the handle on the error path.
			if (w != null) {
				w.close();
			}
		}
		return null;
	}

	@Override
	protected void compileSources() {
		if (fileList.getSourceFiles().length > 0) {
			String command[] = getCompileCommand();
			if (command != null) {
				if (Logger.isDebugEnabled()) {
					StringBuffer sb = new StringBuffer("Compile command: ");
					for (int i = 0; i < command.length; i++) {
						sb.append(command[i]).append(" ");
					}
					Logger.logDebug(sb.toString());
				}
				// csc writes the assembly into the directory named by /out, so that directory is
				// created first.
				File dir = new File(fileList.getOutputDir());
				if (!dir.exists()) {
					dir.mkdirs();
				}

				CompileTask task = Compiler.getInstance().createTask(command);
				// The command is already split into an argument array, so it runs without a shell,
				// from the project directory.
				task.setUseShell(false);
				task.setWorkingDirectory(fileList.getProjectDir());
				// Lines from both streams land in this vector through the listener. The loop below
				// reports every one of them, standard output included, as a level-3 problem.
				Vector result = new Vector(30);
				task.setListener(new CompileMessageListener(this, result));
				// The vector is read right after start(), which relies on this wait flag.
				task.setWait(true);
				task.start();

				int n = result.size();
				for (int i = 0; i < n; i++) {
					logMessage("Problem found during compile :" + (String) result.get(i), 3);
				}
			}
		}
	}

	/**
	 * Writes App.config in the project directory and registers it as a source file; writeCsproj
	 * recognises it by name and lists it as a None item rather than a Compile item. The nhibernate
	 * section declaration and the nhibernate element are both written only for version code 5, so
	 * neither ever appears without the other. An exception is logged at debug level, which leaves
	 * a partial file and skips the registration.
	 */
	protected void copyUserFiles() {
		File file = new File(fileList.getProjectDir() + File.separator + "App.config");
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		PrintWriter w = null;
		try {
			w = new PrintWriter(new FileWriter(file));
			w.println("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
			w.println("<configuration>");
			w.println("	<configSections>");
			if (project.getVersionCode() == 5) {
				w
						.println("		<section name=\"nhibernate\" type=\"System.Configuration.NameValueSectionHandler, System, Version=1.0.5000.0,Culture=neutral, PublicKeyToken=b77a5c561934e089\" />");
			}
			w
					.println("		<section name=\"log4net\" type=\"log4net.Config.Log4NetConfigurationSectionHandler, log4net\" />");
			w.println("	</configSections>");

			if (project.getVersionCode() == 5) {
				SysCacheSettings scs = project.getTypeMapper().getSysCacheSettings();

				w.println("	<nhibernate>");
				w
						.println("		<add key=\"hibernate.cache.provider_class\" value=\"NHibernate.Caches.SysCache2.SysCacheProvider, NHibernate.Caches.SysCache2\"/>");

				// At most one expiration key is written. The static key is written when its value
				// is non-empty and relative expiration is off; the relative key is written when
				// its value is positive and relative expiration is on. If the chosen value is
				// empty or zero, neither key is written.
				if (scs.getStaticExpiration().length() > 0 && !scs.isUseRelativeExpiration()) {
					w.print("		<add key=\"staticExpiration\" value=\"");
					w.print(scs.getStaticExpiration());
					w.println("\"/>");
				}

				if (scs.getRelativeExpiration() > 0 && scs.isUseRelativeExpiration()) {
					w.print("		<add key=\"relativeExpiration\" value=\"");
					w.print(scs.getRelativeExpiration());
					w.println("\"/>");
				}

				// A priority of the literal Not Set produces no priority key at all.
				if (!scs.getPriority().equals("Not Set")) {
					w.print("		<add key=\"priority\" value=\"");
					w.print(scs.getPriority());
					w.println("\"/>");
				}
				w.println("	</nhibernate>");
			}

			w.println("	<log4net>");
			w.println("		<appender name=\"ConsoleAppender\" type=\"log4net.Appender.ConsoleAppender\" >");
			w.println("			<layout type=\"log4net.Layout.PatternLayout\">");
			w
					.println("				<conversionPattern value=\"%date [%thread] %-5level %logger [%ndc] - %message%newline\" />");
			w.println("			</layout>");
			w.println("		</appender>");
			w.println("		<root>");
			w.println("			<level value=\"WARN\" />");
			w.println("			<appender-ref ref=\"ConsoleAppender\" />");
			w.println("		</root>");
			w.println("	</log4net>");
			w.println("</configuration>");

			fileList.addSourceFile("App.config");
		} catch (Exception e) {
			Logger.logDebug(e);
		} finally {
			if (w != null)
				w.close();
		}
	}

	@Override
	protected void exportDdl(Workspace2 model, String option) {

		// The path parts here are joined with File.separator, and the same joining
		// is used for every path written below.
		File file = new File(fileList.getOutputDir() + File.separator + project.getDotNetConfig().getAssemblyName() + ".bat");
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		PrintWriter w = null;
		PrintWriter w2 = null;
		try {
			w = new PrintWriter(new FileWriter(file));
			w.print("\"" + project.getDotNetConfig().getFrameworkDirectory() + "csc.exe\"");

			w.print(" @filelist.txt");

			File file2 = new File(fileList.getOutputDir() + File.separator + "filelist.txt");

			w2 = new PrintWriter(new FileWriter(file2));
			// The base directory is expanded with the environment's config file. The result is
			// joined to lib, bin and the project folder with no separator in between.
			String baseDirectory = PathVariables.expandPath(project.getBaseDirectory(), ConnectionFactory
					.toFile(environment.getEnvironmentConfig()), true);

			w2.println("/r:\"" + baseDirectory + "lib" + File.separator + "NHibernate.dll\"");
			w2.println("/r:\"" + baseDirectory + "lib" + File.separator + "log4net.dll\"");
			w2.println("/r:\"" + baseDirectory + "lib" + File.separator + "Antlr3.Runtime.dll\"");

			w2.println("/out:\"" + baseDirectory + "bin" + File.separator + project.getDotNetConfig().getAssemblyName() + ".dll\"");
			w2.println("/target:library");

			String projectFolder = project.getProjectFolder();
			w2.println("/res:\"" + baseDirectory + projectFolder + File.separator + "hibernate.cfg.xml\"");

			String resources[] = fileList.getResourceFiles();
			for (int i = 0; i < resources.length; i++) {
				w2.println("/res:\"" + baseDirectory + projectFolder + File.separator + resources[i] + "\"");
			}

			String sources[] = fileList.getSourceFiles();
			for (int i = 0; i < sources.length; i++) {
				// The same sample filter as in getCompileCommand keeps this file list consistent
				// with the in-process compile.
				if (!ProjectDeployer.isSampleFile(sources[i])) {
					w2.println("\"" + baseDirectory + projectFolder + File.separator + sources[i] + "\"");
				}
			}

			sources = fileList.getGeneratedSourceFiles();
			for (int i = 0; i < sources.length; i++) {
				w2.println("\"" + baseDirectory + projectFolder + File.separator + sources[i] + "\"");
			}

		} catch (Exception e) {
			Logger.logDebug(e);
		} finally {
			if (w != null)
				w.close();
			if (w2 != null)
				w2.close();
		}
	}
	/**
	 * Packaging only copies the project's libraries through ProjectDeployer, using the environment
	 * config.
	 */
	@Override
	protected void packageFiles(ExtendedOptions options) throws IOException {
		ProjectDeployer.copyLibraries(project, options, environment.getEnvironmentConfig());
	}

	/**
	 * The assemblies are copied using the project field; the project2 argument is not consulted.
	 */
	@Override
	protected void generateOutput(GeneratorSettings project2, ExtendedOptions options, Workspace2 model)
			throws IOException {
		ProjectDeployer.copyAssemblies(project, options);
	}

	/**
	 * Binaries are copied using the same file list that compileSources compiled from.
	 */
	@Override
	protected void postProcess() throws IOException {
		ProjectDeployer.copyBinaries(project, fileList, environment.getEnvironmentConfig());
	}

	/**
	 * Writes hibernate.cfg.xml into the options' output path and adds its name to the options'
	 * file list.
	 */
	@Override
	protected void generateTemplate(GeneratorSettings generatorSettings, ExtendedOptions options, String option) {
		ProjectDeployer.writeConfigFile(options.getOutputPath() + File.separator + "hibernate.cfg.xml", project);
		options.addFile("hibernate.cfg.xml");
	}

	@Override
	protected void postProcessFiles(ExtendedOptions options) {
	}

	@Override
	protected void exportSchemaFiles(Workspace2 model, String option) {

	}

	/**
	 * Writes an MSBuild project file. It contains the global properties, Debug and Release output
	 * paths, and references to System, System.Data, the Oracle client when that provider is
	 * selected, and each library file. These are followed by Compile items for the sources,
	 * embedded mapping resources and the two config files. An IOException is logged at debug
	 * level; a runtime exception, such as one from a file name with no dot, propagates after the
	 * writer is closed.
	 */
	public void writeCsproj(File file) {
		PrintWriter w = null;
		try {
			String outputType = project.getDotNetConfig().isExecutable() ? "Exe" : "Library";
			w = new PrintWriter(new FileWriter(file));
			w
					.println("<Project DefaultTargets=\"Build\" xmlns=\"http://schemas.microsoft.com/developer/msbuild/2003\" ToolsVersion=\"4.0\">");
			w.println("	<PropertyGroup>");
			w.println("		<ProjectType>Local</ProjectType>");
			w.println("		<Configuration Condition=\" '$(Configuration)' == '' \">Debug</Configuration>");
			w.println("		<Platform Condition=\" '$(Platform)' == '' \">AnyCPU</Platform>");
			w.println("		<SchemaVersion>2.0</SchemaVersion>");
			w.println("		<AssemblyName>" + project.getDotNetConfig().getAssemblyName() + "</AssemblyName>");
			w.println("		<DefaultClientScript>JScript</DefaultClientScript>");
			w.println("		<DefaultHTMLPageLayout>Grid</DefaultHTMLPageLayout>");
			w.println("		<DefaultTargetSchema>IE50</DefaultTargetSchema>");
			w.println("		<DelaySign>false</DelaySign>");
			w.println("		<OutputType>" + outputType + "</OutputType>");
			w.println("		<RunPostBuildEvent>OnBuildSuccess</RunPostBuildEvent>");

			if (project.getDotNetConfig().isExecutable()) {
				// The startup object is namespace-qualified when hasOnlyAppConfig() from the base
				// class is true, and bare otherwise.
				if (this.hasOnlyAppConfig()) {
					w.println("		<StartupObject>ormsamples.SampleCenterControl</StartupObject>");
				} else {
					w.println("		<StartupObject>SampleCenterControl</StartupObject>");
				}
			} else {
				w.println("		<StartupObject />");
			}
			w.println("		<FileUpgradeFlags />");
			w.println("		<UpgradeBackupLocation />");
			w.println("		<TargetFrameworkVersion>v4.0</TargetFrameworkVersion>");
			w.println("	</PropertyGroup>");

			w
					.println("	<PropertyGroup Condition=\" '$(Configuration)|$(Platform)' == 'Debug|AnyCPU' \">");
			w.println("		<OutputPath>bin" + File.separator + "Debug" + File.separator + "</OutputPath>");
			w.println("		<ErrorReport>prompt</ErrorReport>");
			w.println("	</PropertyGroup>");

			w.println(
					"	<PropertyGroup Condition=\" '$(Configuration)|$(Platform)' == 'Release|AnyCPU' \">");
			w.println("		<OutputPath>bin" + File.separator + "Release" + File.separator + "</OutputPath>");
			w.println("		<ErrorReport>prompt</ErrorReport>");
			w.println("	</PropertyGroup>");

			w.println("	<ItemGroup>");
			w.println("		<Reference Include=\"System\">");
			w.println("			<Name>System</Name>");
			w.println("			<HintPath>" + project.getDotNetConfig().getFrameworkDirectory() + "System.dll"
					+ "</HintPath>");
			w.println("		</Reference>");
			w.println("		<Reference Include=\"System.Data\">");
			w.println("			<Name>System.Data</Name>");
			w.println("			<HintPath>" + project.getDotNetConfig().getFrameworkDirectory() + "System.Data.dll"
					+ "</HintPath>");
			w.println("		</Reference>");

			w.println("		");
			// The Oracle client reference is added only on an exact match of this provider name.
			if (project.getDotNetConfig().getProviderName().equals("Oracle (.NET Framework Data Provider)")) {
				w.println("		<Reference Include=\"System.Data.Oracleclient\">");
				w.println("			<Name>System.Data.Oracleclient</Name>");
				w.println("			<HintPath>" + project.getDotNetConfig().getFrameworkDirectory()
						+ "System.Data.Oracleclient.dll" + "</HintPath>");
				w.println("		</Reference>");
			}

			String libraryFiles[] = fileList.getLibraryFiles();

			// one extra ".." per nested level of the project folder
			String refPath = "..";
			String projectFolder = project.getProjectFolder();
			// Example: the folder samples/orm splits into two parts, giving one extra level and a
			// refPath of .., separator, ... split drops trailing empty strings, so a trailing
			// slash adds no level, but a leading slash does.
			projectFolder = projectFolder.replace(File.separatorChar, '/');
			String subfolders[] = projectFolder.split("/");
			int additionalDepth = subfolders.length - 1;
			for (int i = 0; i < additionalDepth; i++) {
				refPath = refPath + File.separator + "..";
			}

			for (int i = 0; i < libraryFiles.length; i++) {
				String libraryFileName = libraryFiles[i];
				// The reference name is the file name up to its last dot, so NHibernate.dll gives
				// NHibernate. A name with no dot makes substring throw.
				String libraryNameWithOutExt = libraryFileName.substring(0, libraryFileName.lastIndexOf("."));

				w.println("		<Reference Include=\"" + libraryNameWithOutExt + "\">");
				w.println("			<Name>" + libraryNameWithOutExt + "</Name>");
				w.println("			<HintPath>" + refPath + File.separator + "lib" + File.separator + libraryFileName
						+ "</HintPath>");
				w.println("		</Reference>");
			}

			w.println("	</ItemGroup>");
			w.println("	<ItemGroup>");
			String sources[] = fileList.getSourceFiles();
			for (int i = 0; i < sources.length; i++) {
				String source = sources[i];
				if (!source.equals("App.config")) {
					// Dots and slashes all become backslashes, the last segment is cut off, and
					// .cs is put back. For example, orm/Person.cs becomes orm\Person\cs, then
					// orm\Person, then orm\Person.cs. App.config is skipped here because it is
					// listed as a None item below.
					String className = source.replace('.', '\\').replace('/', '\\');
					String pathOnly = className.substring(0, className.lastIndexOf("\\"));

					w.println("		<Compile Include=\"" + pathOnly + ".cs\">");
					w.println("			<SubType>Code</SubType>");
					w.println("		</Compile>");
				}
			}

			sources = fileList.getGeneratedSourceFiles();
			for (int i = 0; i < sources.length; i++) {
				String source = sources[i];
				String className = source.replace('.', '\\').replace('/', '\\');
				String pathOnly = className.substring(0, className.lastIndexOf("\\"));

				w.println("		<Compile Include=\"" + pathOnly + ".cs\">");
				w.println("			<SubType>Code</SubType>");
				w.println("		</Compile>");
			}

			String resources[] = fileList.getResourceFiles();
			for (int i = 0; i < resources.length; i++) {
				String xmlfile = resources[i];
				// Only names that contain .hbm.xml after their first character are embedded; all
				// other resources stay out of the project.
				if (xmlfile.indexOf(".hbm.xml") > 0) {
					String xmlfile2 = xmlfile.replace('/', '\\');
					w.println("		<EmbeddedResource Include=\"" + xmlfile2 + "\" />");
				}
			}
			w.println("		<None Include=\"App.config\" />");
			w.println("		<None Include=\"hibernate.cfg.xml\" />");
			w.println("	</ItemGroup>");
			w.println("	<Import Project=\"$(MSBuildBinPath)" + File.separator + "Microsoft.CSharp.Targets\" />");
			w.println("	<PropertyGroup>");
			w.println("		<PreBuildEvent />");
			// After each build, hibernate.cfg.xml is copied from the project directory into the
			// target directory.
			w.println("		<PostBuildEvent>copy \"$(ProjectDir)hibernate.cfg.xml\" \"$(TargetDir)\"</PostBuildEvent>");
			w.println("	</PropertyGroup>");
			w.println("</Project>");

		} catch (IOException e) {
			Logger.logDebug(e);
		} finally {
			if (w != null) {
				w.close();
			}
		}
	}
	
	/**
	 * App.config is written first, so it is already in the source list when writeCsproj filters
	 * it. The .csproj, named after option, goes into the project folder under the expanded base
	 * directory, and missing parent directories are created.
	 */
	@Override
	protected void generateConfig(Workspace2 model, String option, GeneratorSettings generatorSettings) {
		copyUserFiles();
		
		File file = new File(PathVariables.expandPath(project.getBaseDirectory(),
				ConnectionFactory.toFile(environment.getEnvironmentConfig()), true)
				+ project.getProjectFolder() + File.separator, option + ".csproj");

		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		writeCsproj(file);
	}
}
