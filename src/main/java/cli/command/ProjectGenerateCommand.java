/*
 * Implements the code generation command. It parses a flat argument array into option pairs, opens
 * the project named by -project, builds a GenerationConfig and runs a GenerateTask through
 * TaskRunner. createConfig layers its sources in a fixed order, so later ones override earlier
 * ones. The order is the instant generator pane's saved selection, then -all or -package/-class,
 * then -lang and -out, then the matched generator's stored or default settings, and last
 * -template. The generate and preview overloads that take an open project leave it open, while the
 * Properties-only generate opens and disposes its own.
 */
package cli.command;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import app.codegen3.GeneralOptions;
import app.codegen3.GeneratorHost;
import app.codegen3.GeneratorRegistry;
import app.codegen3.PartialSettings;
import app.codegen4.GenerateTask;
import app.instant.preview.PreviewDialog;
import javax.swing.JTextPane;
import app.config.AppSettings;
import app.config2.InstallPaths;
import app.diagram.types.ElementTypeFilter;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.task.TaskRunner;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.project.ProjectFile;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;
import app.util.Logger;

public class ProjectGenerateCommand implements CommandHandler {

	/**
	 * Help alone is enough to accept. Otherwise the command is accepted when -lang is absent, or
	 * when it equals one of the registered generator descriptions ignoring case, so "-lang JAVA"
	 * matches a description "Java".
	 */
	public boolean accepts(String[] args) {
		Properties options = parseOptions(args);

		// Appending "" turns a missing option into the string "null", which Boolean reads as
		// false. A bare -help is stored as "true" by parseOptions.
		String help = options.getProperty(HELP_OPTION) + "";
		if (new Boolean(help).booleanValue()) {
			return true;
		}

		String lang = options.getProperty(LANG_OPTION);

		boolean match = lang == null;
		String[] items = getLanguages();
		for (int i = 0; !match && i < items.length; ++i) {
			match = items[i].equalsIgnoreCase(lang);
		}

		return match;
	}

	/**
	 * Parses the arguments again instead of reusing the work done in accepts. Help logs the usage
	 * line; anything else runs generation.
	 */
	public void execute(String[] args) {
		Properties options = parseOptions(args);
		String help = options.getProperty(HELP_OPTION) + "";
		if (new Boolean(help).booleanValue()) {
			Logger.info(buildUsage());
		} else {
			generate(options);
		}
	}

	/**
	 * Opens the project and disposes it in finally, even if generation throws. A missing or
	 * non-file path only logs an error.
	 */
	protected void generate(Properties options) {
		LanguageManager lang = LanguageManager.getInstance();

		Project2 project = loadProject(options);
		if (project == null) {
			Logger.error(lang
					.translate("Invalid project-path"));
			return;
		}

		try {
			generate(project, options);
		} finally {
			project.dispose();
		}
	}

	/**
	 * Generates code for a project that is open, such as the workbench's (the instant generator); the
	 * project stays open. Returns the message of the value missing, as logged, or null once it ran.
	 */
	public String generate(Project2 project, Properties options) {
		// Checks for missing values in a fixed order and reports only the first: generator, output
		// path, template directory, then elements. When a saved selection was read, the element
		// array is set even if it is empty, so that case passes this check.
		LanguageManager lang = LanguageManager.getInstance();
		GenerationConfig config = createConfig(project, options);
		String missing = null;
		if (config.getGenerator() == null) {
			missing = "Invalid language";
		} else if (config.getOutputPath() == null) {
			missing = "Invalid output-path";
		} else if (config.getTemplateDirectory() == null) {
			missing = "Invalid template-directory";
		} else if (config.getElements() == null) {
			missing = "No element is selected";
		}
		if (missing != null) {
			String message = lang.translate(missing);
			Logger.error(message);
			return message;
		}

		// This command is passed to TaskRunner together with the task. The done message is logged
		// once run returns.
		TaskRunner.run(new GenerateTask(config.getGenerator(), config
				.getProject(), config.getElements(), config
				.getOutputPath(), config.getTemplateDirectory(), config
				.getTemplateSource()), this);

		Logger.info(lang
				.translate("Generation done"));
		return null;
	}

	/**
	 * The instant generator's Preview of a project that is open: the dialog that generates the code
	 * into a tree of files it shows, writing none; null, with the fault logged, where a value is missing.
	 */
	public PreviewDialog preview(Project2 project, Properties options) {
		// Unlike generate, preview needs no output path, and every missing value is logged under
		// the same "Invalid language" message.
		GenerationConfig config = createConfig(project, options);
		if (config.getGenerator() == null || config.getTemplateDirectory() == null || config.getElements() == null) {
			Logger.error(LanguageManager.getInstance().translate("Invalid language"));
			return null;
		}
		return new PreviewDialog(config.getGenerator(), config.getTemplateDirectory(), project, config.getElements(),
				config.getTemplateSource(), new JTextPane());
	}

	protected String buildUsage() {

		// Builds a one-line synopsis in which only -project is unbracketed. It is followed by the
		// registered language names, separated by commas.
		String projectP = PROJECT_OPTION + " ${project-path} ";
		String languageP = "[" + LANG_OPTION + " ${language}] ";
		String allP = "[" + ALL_OPTION + "] ";
		String packageP = "[" + PACKAGE_OPTION
				+ " ${package-qualified-name},${package-qualified-name}...] ";
		String classP = "[" + CLASS_OPTION
				+ " ${class-qualified-name},${class-qualified-name}...] ";
		String outP = "[" + OUT_OPTION + " ${output-path}] ";
		String templateP = "[" + TEMPLATE_OPTION + " ${template-directory}]";

		String r0 = "\nPossible Langauge(s): ";
		String[] items = getLanguages();
		for (int i = 0; i < items.length; ++i) {
			if (i > 0) {
				r0 += ", ";
			}
			r0 += items[i];
		}

		return projectP + languageP + allP + packageP + classP + outP
				+ templateP
				+ r0;
	}

	/**
	 * These descriptions, in registry order, are the values -lang must match. With no registry the
	 * array is empty, so accepts then takes only a command that has no -lang or asks for help.
	 */
	public String[] getLanguages() {
		GeneratorRegistry registry = GeneratorRegistry.getInstance();
		if (registry != null) {
			GeneratorHost[] items = registry.getGenerators();
			String[] result = new String[items.length];
			for (int i = 0; i < items.length; ++i) {
				result[i] = items[i].getDescription();
			}
			return result;
		}
		return new String[0];
	}

	/**
	 * -project must name an existing regular file. The opened Project2 belongs to the caller, who
	 * must dispose it.
	 */
	protected Project2 loadProject(Properties options) {
		String s = options.getProperty(PROJECT_OPTION);
		if (s != null) {
			File file = new File(s);
			if (file.isFile() && file.exists()) {
				Project2 project = new Project2();
				project.open(file, false);
				return project;
			}
		}
		return null;
	}

	/**
	 * An argument starting with "-" becomes a pending key, and the next non-dash argument becomes
	 * its value. A key followed by another key, or left pending at the end, is stored as "true".
	 * For example, "-project p -all -lang Java" gives -project=p, -all=true and -lang=Java. A
	 * value with no pending key is dropped, and a repeated key keeps its last value.
	 */
	protected Properties parseOptions(String[] args) {
		Properties options = new Properties();
		if (args != null) {
			String lastOption = null;
			for (int i = 0; i < args.length; ++i) {
				if (args[i].startsWith(OPTION_PREFIX)) {
					if (lastOption != null)
						options.put(lastOption, "true");
					lastOption = args[i];
				} else if (lastOption != null) {
					options.put(lastOption, args[i]);
					lastOption = null;
				}
			}
			if (lastOption != null) {
				options.put(lastOption, "true");
				lastOption = null;
			}
		}
		return options;
	}

	protected GenerationConfig createConfig(Project2 project,
			Properties options) {

		GenerationConfig config = new GenerationConfig();
		config.setProject(project);

		// load previous selection
		try {
			// Reads the pane's saved XML. Its language and outputPath text become defaults, and
			// each element child's id is looked up in the repository, skipping ids that no longer
			// resolve. Any failure is logged and the config goes on without these values.
			ProjectFile pFile = project.getFileStore().getFile(
					"InstantGeneratorPane/save.prop");
			if (pFile != null) {
				InputStream is = pFile.openInputStream();
				try {
				XmlDocument2 document = new XmlDocument2();
				document.read(is);
				XmlElement root = document.getDocument().getRootElement();
				{
					XmlElement languageE = root.getChild("language", 0);
					if (languageE != null && languageE.getText(0) != null) {
						config.setLanguage(root.getChild("language", 0).getText(0).getValue());
					}
				}
				{
					XmlElement outputE = root.getChild("outputPath", 0);
					if (outputE != null) {
						XmlText2 text = outputE.getText(0);
						if (text != null) {
							config.setOutputPath(text.getValue());
						}
					}
				}

				// collect selected elements
				Iterator i = root.getChildren("element");
				List selected = new ArrayList();
				while (i.hasNext()) {
					XmlElement element = (XmlElement) i.next();
					String elementId = element.getAttribute("id");
					ModelElement3 e = project.getModelRepository().findById(
							elementId);
					if (e != null) {
						selected.add(e);
					}
				}
				ModelElement3[] elementA = new ModelElement3[selected.size()];
				selected.toArray(elementA);
				config.setElements(elementA);
				} finally {
					is.close();
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}

		try {
			// Loaded in its own try block so that a failure here does not discard the selection
			// already read.
			config.setTemplateSource(GeneralOptions.load(project));
		} catch (Exception e) {
			Logger.logException(e);
		}

		// -all replaces the selection with every element of the default types, without duplicates,
		// and takes precedence over -package and -class. If no element is found, the saved
		// selection is kept.
		if (options.containsKey(ALL_OPTION)) {
			ArrayList elements = new ArrayList();
			ModelRepository2 repo = project.getModelRepository();
			if (repo != null) {
				Iterator i = repo.iterateElements(ElementTypeFilter.DEFAULT_TYPES);
				if (i != null) {
					while (i.hasNext()) {
						ModelElement3 e = (ModelElement3) i.next();
						if (!elements.contains(e))
							elements.add(e);
					}
				}
			}
			if (!elements.isEmpty()) {
				ModelElement3[] elementArray = new ModelElement3[elements.size()];
				elements.toArray(elementArray);
				config.setElements(elementArray);
			}

		} else if (options.containsKey(PACKAGE_OPTION)
				|| options.containsKey(CLASS_OPTION)) {
			// Each comma-separated qualified name is resolved, and names that don't resolve are
			// skipped. A resolved element is collected with its ancestors and all its descendants
			// of the default types, so enclosing packages are included. If nothing is collected,
			// the saved selection stays.
			Set filter = new HashSet(Arrays
					.asList(ElementTypeFilter.DEFAULT_TYPES));
			ArrayList elements = new ArrayList();
			if (options.containsKey(PACKAGE_OPTION)) {
				String s = options.getProperty(PACKAGE_OPTION);
				String[] classNames = s.split(",");
				for (int i = 0; i < classNames.length; ++i) {
					s = classNames[i];
					ModelElement3 e = findPackage(project, s);
					if (e != null) {
						collectElements(e, elements, true, true, filter);
					}
				}
			}

			if (options.containsKey(CLASS_OPTION)) {
				String s = options.getProperty(CLASS_OPTION);
				String[] classNames = s.split(",");
				for (int i = 0; i < classNames.length; ++i) {
					s = classNames[i];
					ModelElement3 e = findClass(project, s);
					if (e != null) {
						collectElements(e, elements, true, true, filter);
					}
				}
			}

			if (!elements.isEmpty()) {
				ModelElement3[] elementArray = new ModelElement3[elements.size()];
				elementArray = (ModelElement3[]) elements.toArray(elementArray);
				config.setElements(elementArray);
			}
		}

		// Applied before the generator lookup below, so a -lang value decides which generator is
		// chosen.
		if (options.containsKey(LANG_OPTION)) {
			config.setLanguage(options.getProperty(LANG_OPTION));
		}

		if (options.containsKey(OUT_OPTION)) {
			config.setOutputPath(options.getProperty(OUT_OPTION));
		}

		// The first generator whose description matches ignoring case is chosen and the loop
		// breaks. With no match, the generator stays null and generate reports "Invalid language".
		GeneratorRegistry registry = GeneratorRegistry.getInstance();
		if (registry != null) {
			String s = config.getLanguage();
			GeneratorHost[] generators = registry.getGenerators();
			for (int i = 0; i < generators.length; ++i) {
				GeneratorHost item = generators[i];
				if (item.getDescription().equalsIgnoreCase(s)) {
					config.setGenerator(generators[i]);

					// restore selection
					PartialSettings curSettings = config.getGenerator()
							.getSelection();
					// Settings load from a file named after the generator's title in the project's
					// file store. When that file is absent or reading fails, the options registry
					// defaults are applied instead.
					try {
						ProjectFile pFile = project
								.getFileStore()
								.getFile(
										"InstantGeneratorPane/Generators/"
												+ config.getGenerator()
														.getTitle());
						if (pFile == null) {
							final OptionsRegistry registry1 = OptionsRegistry
									.getInstance();
							curSettings.applyDefaults(registry1);
						} else {
							InputStream is = pFile.openInputStream();
							try {
								curSettings.load(is);
							} finally {
								is.close();
							}
						}
					} catch (Throwable t) {
						Logger.logException(t);
						final OptionsRegistry registry1 = OptionsRegistry
								.getInstance();
						curSettings.applyDefaults(registry1);
					}

					// compute template directory
					config.setTemplateDirectory(curSettings.getTemplateDirectory());
					try {
						if (config.getTemplateDirectory() == null) {
							// A template directory stored in the settings wins; otherwise one is
							// derived from the generator's output name. With AppSettings enabled,
							// sde/instantgenerator relative to the working directory is tried
							// first, then the same path under the install path. If neither exists,
							// the relative path is kept anyway. Otherwise the directory is
							// ../resources/instantgenerator beside the install path.
							if (AppSettings.getInstance().isEnabled()) {
								File generatorDirectory = new File(
										"sde/instantgenerator/"
												+ generators[i]
														.getOutputName());
								if (!generatorDirectory.exists()) {
									File installedDirectory = new File(
											InstallPaths.getInstallPath()
													+ "sde/instantgenerator/"
													+ generators[i]
															.getOutputName());
									if (installedDirectory.exists()) {
										generatorDirectory = installedDirectory;
									}
								}
								config.setTemplateDirectory(generatorDirectory
										.getCanonicalPath());
							} else {
								File generatorDirectory = new File(
										InstallPaths.getInstallPath(),
										"../resources/instantgenerator/"
												+ generators[i]
														.getOutputName());
								config.setTemplateDirectory(generatorDirectory
										.getCanonicalPath());
							}
						}

					} catch (Throwable t) {
						Logger.logException(t);
					}

					break;
				}
			}
		}

		// Applied last so it overrides any stored or derived template directory.
		if (options.containsKey(TEMPLATE_OPTION)) {
			config.setTemplateDirectory(options.getProperty(TEMPLATE_OPTION));
		}

		return config;
	}

	private ModelElement3 findPackage(Project2 project, String fullName) {
		Set modelTypes = new HashSet();
		modelTypes.add("Package");
		modelTypes.add("Model");
		modelTypes.add("Subsystem");
		modelTypes.add("Collaboration");
		return findElement(project, fullName, modelTypes);
	}

	private ModelElement3 findClass(Project2 project, String fullName) {
		Set modelTypes = new HashSet();
		modelTypes.add("Class");
		return findElement(project, fullName, modelTypes);
	}

	/**
	 * Splits the qualified name on dots and returns the first element of an allowed type reached
	 * along that path. For example, "a.b.C" looks for roots named a, then their children named b,
	 * then those children's children named C.
	 */
	private ModelElement3 findElement(Project2 project, String fullName,
			Set modelTypes) {
		String[] types = ElementTypeFilter.DEFAULT_TYPES;
		List itemNames = new ArrayList(Arrays.asList(fullName.split("\\.")));
		List matches = findChildren(project, new ArrayList(), itemNames, types);
		Iterator i = matches.iterator();
		while (i.hasNext()) {
			ModelElement3 e = (ModelElement3) i.next();
			if (modelTypes.contains(e.getModelType()))
				return e;
		}
		return null;
	}

	private List<ModelElement3> findChildren(Project2 project,
			List<ModelElement3> parentA, List<String> itemNames, String[] types) {
		// Removes the first segment from a copy, so the caller's list is left unchanged. Every
		// same-named match at one level is kept, so several paths are followed side by side. An
		// empty level ends the search with an empty list.
		List subItemNames = new ArrayList(itemNames);
		String s = (String) subItemNames.remove(0);
		List matches = new ArrayList();
		if (parentA.isEmpty()) {
			Iterator i = project.getModelRepository().iterateRoots(types);
			if (i != null) {
				while (i.hasNext()) {
					ModelElement3 e = (ModelElement3) i.next();
					if (s.equals(e.getName()))
						matches.add(e);
				}
			}
		} else {
			for (ModelElement3 parent : parentA) {
				Iterator i = parent.childIterator(types);
				if (i != null) {
					while (i.hasNext()) {
						ModelElement3 e = (ModelElement3) i.next();
						if (s.equals(e.getName()))
							matches.add(e);
					}
				}
			}
		}
		if (subItemNames.isEmpty()) {
			return matches;
		} else {
			if (!matches.isEmpty())
				return findChildren(project, matches, subItemNames, types);
			return matches;
		}

	}

	/**
	 * Adds e if its type is in the set and it is not already present. It then walks only upward
	 * through parents and only downward through children, so siblings of ancestors are never
	 * reached. Elements of other types are skipped but still walked through.
	 */
	private void collectElements(ModelElement3 e, ArrayList result,
			boolean collectParent, boolean collectChild, Set types) {
		if (types.contains(e.getModelType()) && !result.contains(e)) {
			result.add(e);
		}
		if (collectParent) {
			ModelParent p = e.getParent();
			if (p != null) {
				collectElements(p, result, collectParent, false, types);
			}
		}
		if (collectChild) {
			ModelElement3[] children = e.toChildrenArray();
			if (children != null) {
				for (ModelElement3 ce : children) {
					collectElements(ce, result, false, collectChild, types);
				}
			}
		}
	}
}
