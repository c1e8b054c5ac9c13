package app.toolbar3;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.base3.CyraVio;
import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import app.core.IdeSession;
import app.ide2.IdeLauncher;
import app.mitatec.ExplorerItems;
import app.model.ModelElement3;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.uml.model.ModelFactory;
import app.view.SdeApplication;

public class UpdateActionsTest {

	/**
	 * Launches as the test IDE does, makes package shop and class shop.Order in its code model, runs
	 * Update UML Model, then renames the model's class and runs Update Code, and tells what it found.
	 */
	public static class LaunchThenUpdate {
		public static void main(String[] args) throws Exception {
			IdeLauncher.main(args);
			final CyraVio sync = IdeSession.getInstance().getModelSync();
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					Namespace2 shop = ModelFactory.getInstance().createPackage();
					shop.setName("shop");
					sync.getUmlRoot().addSubNamespace(shop);
					Namespace order = ModelFactory.getInstance().createClass();
					order.setName("Order");
					shop.addSubNamespace(order);
					shop.updateQualifiedName();
					order.updateQualifiedName();
					shop.setState('C');
					order.setState('C');
					// what Update UML Model runs on the UML controller when no folder or file is selected
					SdeApplication.getInstance().getUmlController().getSyncEngine().updateModel(
							ExplorerItems.createStringItem("test", "test"), null, false);
					ModelElement3 model = ModelUtil.findClassByName(sync.getProject2().getRepository(), "shop.Order");
					System.out.println("model class after Update UML Model: " + (model == null ? null : model.getName()));
					if (model != null) {
						model.setName("Invoice");
					}
					new UpdateCodeAction2().actionPerformed(null);
					Namespace2 codePackage = ModelLookup.findPackageNode("shop", sync.getUmlRoot());
					Namespace code = codePackage == null ? null : ModelLookup.findChildBlockByName("Invoice", codePackage);
					System.out.println("code class after Update Code: " + (code == null ? null : code.getName()));
				}
			});
			System.exit(0);
		}
	}

	@Test
	public void updateUmlModelThenUpdateCodeRunThroughTheIdesSync() throws Exception {
		Path dir = Files.createTempDirectory("updateactions");
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dapp.user.home=" + dir, "-cp", classPath, LaunchThenUpdate.class.getName());
		builder.directory(dir.toFile());
		builder.redirectErrorStream(true);
		builder.redirectOutput(dir.resolve("out.log").toFile());
		Process process = builder.start();
		if (!process.waitFor(120, TimeUnit.SECONDS)) {
			process.destroy();
			process.waitFor(30, TimeUnit.SECONDS);
		}
		String out = new String(Files.readAllBytes(dir.resolve("out.log")), StandardCharsets.UTF_8);
		assertTrue(out, out.contains("model class after Update UML Model: Order"));
		assertTrue(out, out.contains("code class after Update Code: Invoice"));
	}
}
