package app.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Assume;
import org.junit.Test;

import java.io.File;

import app.teamwork2.ExecuteOutputBuffer;

public class CompileTaskTest {

	/** The PHP runner's path: a command's output and error lines reach its OutputCollector. */
	@Test
	public void outputAndErrorLinesReachTheCollector() {
		Assume.assumeTrue(new File("/bin/sh").canExecute());
		CompileTask task = Compiler.getInstance().createTask(new String[] { "/bin/sh", "-c", "echo out; echo err 1>&2; exit 3" });
		OutputCollector out = new OutputCollector();
		task.setListener(out);
		assertTrue(task.start(false));
		assertEquals(3, task.waitFor());
		String sep = System.getProperty("line.separator");
		String output = out.getOutput();
		assertTrue(output, output.contains("out" + sep));
		assertTrue(output, output.contains("err" + sep));
	}

	/** The CVS commands' buffer: output and error lines kept apart, an error line marks it failed. */
	@Test
	public void linesReachTheBufferApart() {
		Assume.assumeTrue(new File("/bin/sh").canExecute());
		CompileTask task = Compiler.getInstance().createTask(new String[] { "/bin/sh", "-c", "echo out; echo err 1>&2" });
		ExecuteOutputBuffer buffer = new ExecuteOutputBuffer();
		task.setListener(buffer);
		assertTrue(task.start(false));
		assertEquals(0, task.waitFor());
		assertEquals("out", buffer.getOutput(true));
		assertEquals("err", buffer.getErrorText());
		assertTrue(buffer.isFailed());
	}

	/** The Perforce path lookup: addCommand takes a whole command line, as "which p4". */
	@Test
	public void addCommandTakesACommandLine() {
		CompileTask task = Compiler.getInstance().createTask();
		OutputCollector out = new OutputCollector();
		task.setOutput(out);
		task.addCommand("echo p4 here");
		task.execute();
		task.waitForCompletion();
		assertEquals("p4 here" + System.getProperty("line.separator"), out.getText());
	}
}
