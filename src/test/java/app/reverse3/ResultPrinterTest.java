package app.reverse3;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import app.parser.Parser;
import v.classpath.ClassPathLoader;

public class ResultPrinterTest {

	/** The reverse engine's printer lists the document's on-demand imports as packages and its single-type imports as classes. */
	@Test
	public void printsTheImportedPackagesAndClassesOfAParsedSource() throws Exception {
		String source = "package a.b;\nimport java.util.*;\nimport java.io.File;\nclass X { File f; }\n";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			new Parser(new ByteArrayInputStream(source.getBytes("UTF-8"))).parseDocument()
					.accept(new ResultPrinter(new ClassPathLoader()), null);
		} finally {
			System.setOut(old);
		}
		String printed = out.toString("UTF-8");
		assertTrue(printed, printed.contains("\njava.util\n"));
		assertTrue(printed, printed.contains("\njava.io.File\n"));
	}
}
