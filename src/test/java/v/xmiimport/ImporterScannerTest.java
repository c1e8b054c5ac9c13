package v.xmiimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class ImporterScannerTest {

	@Test
	public void reportsImportersOfARelationshipTypeWithoutAHandler() throws Exception {
		// the scanner reads src/xmisupport/importing under the working folder
		File root = new File("src/xmisupport");
		File source = new File(root, "importing/ScannedImporter.java");
		source.getParentFile().mkdirs();
		Files.write(source.toPath(), "class ScannedImporter { String t = \"MODEL_TYPE_BP_MESSAGE_FLOW\"; }".getBytes("UTF-8"));
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true, "UTF-8"));
		try {
			ImporterScanner.main(new String[0]);
		} finally {
			System.setErr(old);
			source.delete();
			source.getParentFile().delete();
			root.delete();
		}
		String log = err.toString("UTF-8");
		assertTrue(log, log.contains("> : MODEL_TYPE_BP_MESSAGE_FLOW, " + source.getPath()));
	}

	@Test
	public void constantNamesSplitWordsAndRunsOfCapitals() {
		assertEquals("BP_MESSAGE_FLOW", ImporterScanner.toConstantName("BPMessageFlow"));
		assertEquals("MODEL_TYPE_ACTIVITY_OBJECT_FLOW", ImporterScanner.toConstantName("MODEL_TYPE_ActivityObjectFlow"));
	}
}
