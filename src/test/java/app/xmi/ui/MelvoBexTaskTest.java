package app.xmi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;

import org.junit.Test;

import app.importer.ImportCallback;
import app.melvobex.ImportHost;
import app.melvobex.ImportOptions;
import app.message.MessageLog;
import app.project.Project2;
import app.task.BackgroundTask;

public class MelvoBexTaskTest
{
	/** Records what the task hands the host; accepts or refuses the format as told. */
	static class RecordingHost implements ImportHost
	{
		final boolean accept;
		File file;
		char format;
		ImportOptions options;
		int mode;
		BackgroundTask task;

		RecordingHost(boolean accept)
		{
			this.accept = accept;
		}

		public void importFile(File file, char format, ImportOptions options, String encoding, String nickname,
				int mode, BackgroundTask task, MessageLog log)
		{
			this.file = file;
			this.format = format;
			this.options = options;
			this.mode = mode;
			this.task = task;
		}

		public boolean acceptKey(Component parent, char format)
		{
			return accept;
		}

		public ImportCallback getContext()
		{
			return null;
		}

		public Project2 getDiagram()
		{
			return null;
		}
	}

	@Test
	public void runningTheTaskExportsThroughTheHostWhenItAcceptsTheFormat()
	{
		RecordingHost host = new RecordingHost(true);
		File file = new File("model.xmi");
		ImportOptions options = new ImportOptions(1, true, false, true);
		MelvoBexTask task = new MelvoBexTask(file, 'f', options, null, null, 2, new MessageLog(), host);

		task.run();

		assertSame(file, host.file);
		assertEquals('f', host.format);
		assertSame(options, host.options);
		assertEquals(2, host.mode);
		assertSame(task, host.task);
		assertTrue(task.isCompleted());
	}

	@Test
	public void aRefusedFormatExportsNothingAndTheTaskStillEnds()
	{
		RecordingHost host = new RecordingHost(false);
		MelvoBexTask task = new MelvoBexTask(new File("model.xmi"), 'g', new ImportOptions(), null, null, 1,
				new MessageLog(), host);

		task.start();
		long end = System.currentTimeMillis() + 5000;
		while (!task.isCompleted() && System.currentTimeMillis() < end)
		{
			Thread.yield();
		}

		assertNull(host.file);
		assertTrue(task.isCompleted());
	}
}
