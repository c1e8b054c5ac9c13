package com.vp.vpsde.ec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import org.junit.Test;

/**
 * The Eclipse plug-in in an OSGi launch of the served platform: Equinox runs the IDE application
 * (the workbench under the test's display) with the platform's bundles, the plug-in's bundle (the
 * build's classes, with its manifest and plugin.xml), a fragment of it that holds EclipsePluginSync
 * and a driver bundle that does the user's part (EclipsePluginDriver). The project's other libraries are the system bundle's packages.
 */
public class EclipsePluginLaunchTest {

	/** The bundles of the served platform and what it needs, by symbolic name. */
	private static boolean isPlatformBundle(String name) {
		return name.startsWith("org.eclipse.") || name.startsWith("org.osgi.") || name.startsWith("org.apache.felix.")
				|| name.startsWith("jakarta.") || name.startsWith("com.sun.jna") || name.equals("com.ibm.icu")
				|| name.equals("org.tukaani.xz") || name.matches("bc(pg|prov|util)");
	}

	@Test
	public void pluginStartsAndSyncsInTheWorkbench() throws Exception {
		File work = Files.createTempDirectory("eclipse-launch").toFile();
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		File pluginRoot = new File(getClass().getClassLoader().getResource("plugin.xml").toURI()).getParentFile();
		File testClasses = new File(EclipsePluginDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		String framework = null;
		Map<String, String> bundles = new LinkedHashMap<>();
		List<String> libraries = new ArrayList<>();
		List<File> batik = new ArrayList<>();
		List<File> jxpath = new ArrayList<>();
		for (String entry : classPath.split(File.pathSeparator)) {
			File file = new File(entry);
			if (!entry.endsWith(".jar") || !file.isFile()) {
				continue;
			}
			String name = symbolicName(file);
			if ("org.eclipse.osgi".equals(name)) {
				framework = entry;
			} else if (name != null && isPlatformBundle(name) && !name.endsWith(".macosx")) {
				bundles.putIfAbsent(name, entry);
			} else if ("org.apache.commons.jxpath".equals(name)) {
				jxpath.add(file);
			} else if (file.getName().matches("(batik-(css|util|constants|i18n|shared-resources)-1\\.17|xml-apis-ext-.*)\\.jar")) {
				batik.add(file);
			} else {
				libraries.add(entry);
			}
		}
		StringBuilder osgiBundles = new StringBuilder();
		for (Map.Entry<String, String> bundle : bundles.entrySet()) {
			String name = bundle.getKey();
			String start = name.equals("org.apache.felix.scr") || name.equals("org.eclipse.equinox.event")
					|| name.equals("org.eclipse.equinox.common") ? "@2:start" : name.equals("org.eclipse.core.runtime") ? "@start" : "";
			osgiBundles.append("reference:file:").append(bundle.getValue()).append(start).append(',');
		}
		osgiBundles.append("reference:file:").append(wrap(new File(work, "batik"), "org.apache.batik.css", "1.17.0", batik)).append(',');
		osgiBundles.append("reference:file:").append(wrap(new File(work, "jxpath"), "org.apache.commons.jxpath", "1.3.0", jxpath)).append(',');
		osgiBundles.append("reference:file:").append(pluginRoot.getAbsolutePath()).append(',');
		File fragment = new File(work, "sync");
		writeManifest(fragment, "com.vp.vpsde.ec.sync", "1.0.0", "Fragment-Host: com.vp.vpsde.ec\nBundle-ClassPath: external:" + testClasses.getAbsolutePath() + "\n");
		osgiBundles.append("reference:file:").append(fragment.getAbsolutePath()).append(',');
		osgiBundles.append("reference:file:").append(driverBundle(new File(work, "driver"), testClasses)).append("@start");

		Properties config = new Properties();
		config.setProperty("osgi.bundles", osgiBundles.toString());
		config.setProperty("osgi.bundles.defaultStartLevel", "4");
		config.setProperty("eclipse.application", "org.eclipse.ui.ide.workbench");
		config.setProperty("org.osgi.framework.system.packages.extra", String.join(",", packagesOf(libraries)));
		config.setProperty("org.osgi.framework.bootdelegation", "sun.*,com.sun.*");
		config.setProperty("eclipse.consoleLog", "true");
		File configuration = new File(work, "configuration");
		configuration.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(configuration, "config.ini"))) {
			config.store(out, null);
		}
		libraries.add(0, framework);
		File arguments = new File(work, "java.args");
		Files.write(arguments.toPath(), ("-cp " + String.join(File.pathSeparator, libraries)).getBytes(StandardCharsets.UTF_8));

		ProcessBuilder launch = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Duser.home=" + new File(work, "home"), "-Xmx1500m", "@" + arguments.getAbsolutePath(),
				"org.eclipse.core.runtime.adaptor.EclipseStarter", "-configuration", configuration.toURI().toString(),
				"-data", new File(work, "workspace").getAbsolutePath(), "-nosplash", "-consoleLog");
		launch.redirectErrorStream(true);
		File log = new File(work, "launch.log");
		launch.redirectOutput(log);
		Process process = launch.start();
		boolean ended = process.waitFor(150, TimeUnit.SECONDS);
		if (!ended) {
			process.destroyForcibly();
		}
		String output = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		try (Stream<Path> files = Files.walk(work.toPath())) {
			files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		System.out.println(output);
		assertTrue("the launch ended", ended);
		// the plug-in starts when its view opens, and its start sets up the managers
		assertTrue(output, output.contains("DRIVER workspace project: Shop true true"));
		assertTrue(output, output.contains("DRIVER plug-in active before the view: false"));
		assertTrue(output, output.contains("DRIVER plug-in started: true"));
		assertTrue(output, output.contains("DRIVER managers: true"));
		// the menus of actions.xml join the window's menu bar at the plug-in's start, their handlers created from the
		// classes they name, disabled behind the licence check; the project open's model change refreshes them
		assertTrue(output, line(output, "DRIVER window menus:").matches(".*, Tools, Modeling, Teamwork \\[Open Teamwork Client, Commit\\], View.*"));
		assertTrue(output, output.contains("DRIVER commit action handler: com.vp.vpsde.ec.actions.teamworks.CommitTeamworkProjectAction, enabled false"));
		assertFalse(output, output.contains("menuItems\" is null"));
		// plugin.xml's popup action on the project selected in the package explorer: its delegate, a
		// SingleProjectAction, gets the selection and the part, and stays disabled behind the licence check
		assertTrue(output, output.contains("DRIVER popup Commit Teamwork Project: com.vp.vpsde.ec.actions.popup.CommitTeamworkProjectPopupAction, "
				+ "selection [P/Shop], part Package Explorer, enabled false"));
		// the plug-in's integration starts the workbench, and its sync brings the project's two classes
		// into the code model and the workbench's model, with their members
		assertTrue(output, output.contains("DRIVER launched: true"));
		// the project open: the project's model opens in the workbench, saved as the model file under the
		// project, and the user's Yes to the question it asks switches to the Modeling perspective
		assertTrue(output, output.contains("UML Model opened[Shop]")
				&& output.contains("DRIVER opened: Shop, model Shop in true true, perspective com.vp.vpsde.ec.perspectives.ModelingPerspective"));
		// the diagram editor's tool bar holds editoractions.xml's buttons (its contributor); the user's click of Update
		// UML Model there (behind the licence check) reads the project into the code model and the model
		assertTrue(output, output.contains("DRIVER editor toolbar: Print, Commit, Update to Model Element, Update to Code,"));
		assertTrue(output, output.contains("DRIVER Update UML Model: Update to Model Element, enabled false"));
		assertTrue(output, output.contains("DRIVER code model: shop: Order Customer") || output.contains("DRIVER code model: shop: Customer Order"));
		String synced = line(output, "DRIVER model after sync:");
		assertTrue(output, !line(output, "DRIVER model before sync:").contains(" Order") && synced.contains(" Order") && synced.contains(" Customer")
				&& synced.contains(" getCustomer"));
		// a field saved in the Java editor reaches the model through the plug-in's dirty editor listener
		assertTrue(output, output.contains("DRIVER saved: true") && !synced.contains(" quantity")
				&& line(output, "DRIVER model after save:").contains(" quantity"));
		// plugin.xml's rename participant refuses a project name whose model file exists
		assertTrue(output, output.contains("Shop/vpproject/Store.vpp\" already exists."));
		// a diagram the workbench opens in the IDE goes to the IDE controller, and opens in the plug-in's editor of its kind
		// (plugin.xml), on the diagram file the plug-in writes for it, and the editor's frame shows the workbench's view of it
		assertTrue(output, output.contains("DRIVER diagram editor: com.vp.vpsde.ec.editors.ClassDiagramEditor, com.vp.vpsde.ec.editors.DiagramFileEditor, "
				+ "vpproject/diagrams/Class Diagram1.classdiagram, Class Diagram1, shows v.workbench.DiagramView showing"));
		// laying the editor's frame out copies nothing (the view's Copy as XML stays the Copy as XML actions')
		assertTrue(output, output.contains("DRIVER clipboard holds text after the editor: false"));

		// ----- Update Code -----
		// an attribute added in the workbench's model is written by the user's Update Code into the class's Java file, through
		// the update handler's JDT writer, beside the field the file had, with no initializer as the attribute has no initial value
		assertTrue(output, line(output, "DRIVER code after Update Code:").matches(".*class Customer \\{ private String name; \\w+ email; \\}.*"));

		// a class added to the package in the workbench's model gets its own Java file (the class factory's create action)
		assertTrue(output, line(output, "DRIVER new class after Update Code:").matches(".*package shop; (public )?class Invoice \\{.*"));

		// ----- Update to Eclipse -----
		// a right click on a class in the plug-in's model explorer view opens the class's element menu, whose Update to
		// Eclipse writes an attribute added in the model into the class's Java file
		assertTrue(output, output.contains("DRIVER model explorer menu: element menu true, Update to Eclipse, enabled true"));
		assertTrue(output, line(output, "DRIVER code after Update to Eclipse:").matches(".*class Customer \\{ .*email; \\w+ phone; \\}.*"));
		assertTrue(output, output.contains("DRIVER logical view menu: element menu true, Update to Eclipse, enabled true"));
	}

	private static String line(String output, String start) {
		int at = output.indexOf(start);
		return at < 0 ? "" : output.substring(at, output.indexOf('\n', at));
	}

	private static String symbolicName(File jar) throws IOException {
		try (JarFile file = new JarFile(jar)) {
			Manifest manifest = file.getManifest();
			String name = manifest == null ? null : manifest.getMainAttributes().getValue("Bundle-SymbolicName");
			return name == null ? null : name.split(";")[0].trim();
		}
	}

	/** The packages that hold classes in the given jars. */
	private static TreeSet<String> packagesOf(List<String> jars) throws IOException {
		TreeSet<String> packages = new TreeSet<>();
		for (String jar : jars) {
			try (JarFile file = new JarFile(jar)) {
				for (Enumeration<? extends ZipEntry> entries = file.entries(); entries.hasMoreElements();) {
					String name = entries.nextElement().getName();
					int slash = name.lastIndexOf('/');
					if (name.endsWith(".class") && slash > 0 && !name.startsWith("META-INF/") && !name.startsWith("java/")) {
						packages.add(name.substring(0, slash).replace('/', '.'));
					}
				}
			}
		}
		return packages;
	}

	/**
	 * Jars as the bundle the platform requires: Batik's CSS parser, which Maven Central serves
	 * without a manifest, and JXPath, whose manifest there asks for the servlet API.
	 */
	private static String wrap(File root, String name, String version, List<File> jars) throws IOException {
		List<String> paths = new ArrayList<>();
		for (File jar : jars) {
			paths.add(jar.getAbsolutePath());
		}
		StringBuilder exports = new StringBuilder();
		for (String exported : packagesOf(paths)) {
			exports.append(exports.length() == 0 ? "" : ",").append(exported).append(";version=\"")
					.append(exported.startsWith("org.w3c.css.sac") ? "1.3.0" : version).append('"');
		}
		StringBuilder classPath = new StringBuilder();
		for (String path : paths) {
			classPath.append(classPath.length() == 0 ? "" : ",").append("external:").append(path);
		}
		writeManifest(root, name, version, "Bundle-ClassPath: " + classPath + "\nExport-Package: " + exports + "\nDynamicImport-Package: *\n");
		return root.getAbsolutePath();
	}

	/** The driver: the test's classes as a bundle that starts EclipsePluginDriver. */
	private static String driverBundle(File root, File testClasses) throws IOException {
		writeManifest(root, "com.vp.vpsde.ec.launch", "1.0.0", "Bundle-ClassPath: external:" + testClasses.getAbsolutePath() + "\n"
				+ "Bundle-Activator: " + EclipsePluginDriver.class.getName() + "\n"
				+ "Require-Bundle: org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.jdt.core,org.eclipse.jdt.launching,org.eclipse.jdt.ui,org.eclipse.ltk.core.refactoring,"
				+ "org.eclipse.jface,org.eclipse.jface.text,org.eclipse.swt,org.eclipse.ui,org.eclipse.ui.ide,org.eclipse.ui.workbench,"
				+ "org.eclipse.ui.workbench.texteditor,org.eclipse.text\n");
		return root.getAbsolutePath();
	}

	private static void writeManifest(File root, String name, String version, String headers) throws IOException {
		File manifest = new File(root, "META-INF/MANIFEST.MF");
		manifest.getParentFile().mkdirs();
		String text = "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: " + name + "\nBundle-Version: " + version + "\n"
				+ headers;
		StringBuilder wrapped = new StringBuilder();
		for (String line : text.split("\n")) {
			for (int i = 0; i < line.length(); i += 70) {
				wrapped.append(i == 0 ? "" : " ").append(line, i, Math.min(line.length(), i + 70)).append('\n');
			}
		}
		Files.write(manifest.toPath(), wrapped.toString().getBytes(StandardCharsets.UTF_8));
	}
}
