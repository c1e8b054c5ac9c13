package v.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegistryReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void forgetTheSettings() {
		System.clearProperty("registry.file");
	}

	@Test
	public void valuesAreFoundOnlyAlongAWholePathAndOnlyOfTheirKind() throws Exception {
		File settings = folder.newFile("registry.properties");
		FileWriter out = new FileWriter(settings);
		out.write("LOCAL_MACHINE/SOFTWARE/Microsoft/Office/11.0/Visio/CurrentlyRegisteredVersion=11.0\n");
		out.write("CURRENT_USER/Software/Sample/Count=dword:3\n");
		out.close();
		System.setProperty("registry.file", settings.getPath());

		String[] visio = {"SOFTWARE", "Microsoft", "Office", "11.0", "Visio"};
		assertEquals("11.0", SafeRegistryReader.getStringFromLocalMachine(visio, "CurrentlyRegisteredVersion"));
		assertTrue(SafeRegistryReader.hasLocalMachineKey(new String[] {"SOFTWARE", "Microsoft"}));
		assertFalse(SafeRegistryReader.hasLocalMachineKey(new String[] {"SOFTWARE", "Microsoft", "Visio"}));
		assertFalse(SafeRegistryReader.hasLocalMachineKey(new String[0]));
		assertNull(SafeRegistryReader.getStringFromCurrentUser(visio, "CurrentlyRegisteredVersion"));

		String[] sample = {"Software", "Sample"};
		assertEquals(3, SafeRegistryReader.getLongFromCurrentUser(sample, "Count"));
		// a number read as text, and text read as a number, are not found
		assertNull(SafeRegistryReader.getStringFromCurrentUser(sample, "Count"));
		assertEquals(-1, SafeRegistryReader.getLongFromLocalMachine(visio, "CurrentlyRegisteredVersion"));
	}
}
