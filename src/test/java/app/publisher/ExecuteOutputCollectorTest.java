package app.publisher;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Assume;
import org.junit.Test;

import app.exec.CompileTask;
import app.exec.Compiler;

public class ExecuteOutputCollectorTest {

	/** As the voice publisher looks for lame: the command's output reaches the collector whole. */
	@Test
	public void collectsTheOutputOfWhich() {
		Assume.assumeTrue(new File("/bin/sh").canExecute());
		CompileTask task = Compiler.getInstance().createTask();
		ExecuteOutputCollector collector = new ExecuteOutputCollector();
		task.addListener(collector);
		task.setCommand("which sh");
		task.execute();
		task.waitFor();
		assertEquals("sh", new File(collector.getOutput().trim()).getName());
	}
}
