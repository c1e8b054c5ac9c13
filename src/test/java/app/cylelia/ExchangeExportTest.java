package app.cylelia;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.FutureTask;

import org.junit.Test;

import alvotor.mapping.AlvoTorVersion;
import app.alvotor.importer2.ExportRequest;
import app.dialog.Gui;
import app.model.ModelRegistry;
import app.project.Project2;

public class ExchangeExportTest {

	/** Cancelling the task once its exporter exists returns, and the task is cancelled. */
	@Test(timeout = 10000)
	public void cancelReturnsOnceTheExporterExists() throws Exception {
		ModelRegistry.getInstance().initialize();
		File file = File.createTempFile("shop", ".xml");
		file.deleteOnExit();
		final ExportTask task = new ExportTask(new Project2().getRepository(), new ExportRequest(AlvoTorVersion.v3, file), null);
		FutureTask<Void> run = Gui.start(() -> {
			task.execute();
			return null;
		});
		Gui.press(Gui.showing(), "OK");
		run.get();
		task.cancel();
		assertTrue(task.isCancelled());
	}
}
