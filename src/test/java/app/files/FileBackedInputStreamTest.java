package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileBackedInputStreamTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void theContentCanBeReadAgainFromItsStartAndTheFileDeleted() throws IOException {
		File file = temp.newFile();
		Files.write(file.toPath(), "abc".getBytes("UTF-8"));
		FileBackedInputStream stream = new FileBackedInputStream(file);
		assertEquals('a', stream.read());
		try (InputStream again = stream.openStream()) {
			assertEquals("abc", new String(again.readAllBytes(), "UTF-8"));
		}
		assertEquals("bc", new String(stream.readAllBytes(), "UTF-8"));
		assertEquals("abc", new String(stream.reopen().readAllBytes(), "UTF-8"));
		stream.deleteFile();
		assertFalse(file.exists());
	}
}
