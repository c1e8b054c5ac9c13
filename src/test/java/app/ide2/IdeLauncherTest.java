package app.ide2;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import app.base3.CyraVio;
import app.config.AppSettings;
import app.core.IdeBridge;
import app.core.IdeSession;
import app.model3.DefaultRoot;
import app.uml.model.Project2;
import v.workbench.WorkbenchStarter;

public class IdeLauncherTest {

	/**
	 * Launches as the test IDE does, then has the IDE refresh the code model that the start prepared,
	 * and tells what it found.
	 */
	public static class LaunchThenRefresh {
		public static void main(String[] args) {
			IdeLauncher.main(args);
			IdeBridge bridge = IdeSession.getInstance().getBridge();
			CyraVio sync = IdeSession.getInstance().getModelSync();
			System.out.println("bridge is the test controller: " + (bridge instanceof TestIdeController));
			System.out.println("sync keeps the project: " + (sync.getIdeProject() == Project2.getInstance()));
			System.out.println("sync goes to the workbench's project: "
					+ (sync.getProject2() != null && sync.getProject2() == WorkbenchStarter.getHost().getProject()));
			System.out.println("product: " + AppSettings.getInstance().getTitle() + ", menu bar: "
					+ (AppSettings.getInstance().isEnabled() && WorkbenchStarter.getWindow().getJMenuBar() != null));
			DefaultRoot root = Project2.getInstance().getRootElement();
			root.setState('M');
			bridge.refreshView();
			System.out.println("root state after the refresh: " + root.getState());
			System.exit(0);
		}
	}

	/**
	 * The launcher opens the workbench as the test IDE, its product applied, hands the session the
	 * test controller as its bridge and keeps the sync's project, prepared with a root and going to
	 * the workbench's project; a refresh through the bridge re-signs the model's root.
	 */
	@Test
	public void theTestIdeRefreshesTheModelThatItsSyncSetUp() throws Exception {
		Path dir = Files.createTempDirectory("idelauncher");
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dapp.user.home=" + dir, "-cp", classPath, LaunchThenRefresh.class.getName());
		builder.directory(dir.toFile());
		builder.redirectErrorStream(true);
		builder.redirectOutput(dir.resolve("out.log").toFile());
		Process process = builder.start();
		if (!process.waitFor(120, TimeUnit.SECONDS)) {
			process.destroy();
			process.waitFor(30, TimeUnit.SECONDS);
		}
		String out = new String(Files.readAllBytes(dir.resolve("out.log")), StandardCharsets.UTF_8);
		assertTrue(out, out.contains("bridge is the test controller: true"));
		assertTrue(out, out.contains("sync keeps the project: true"));
		assertTrue(out, out.contains("sync goes to the workbench's project: true"));
		assertTrue(out, out.contains("root state after the refresh: 2"));
		// the start applied the test IDE's product, and the window took the IDE mode's menu bar
		assertTrue(out, out.contains("product: TestSync, menu bar: true"));
	}
}
