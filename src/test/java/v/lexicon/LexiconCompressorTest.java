package v.lexicon;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LexiconCompressorTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void compressesTheListedLexiconsWithTheSuffixesItFinds() throws Exception {
		File words = dir.newFile("en.txt");
		Files.write(words.toPath(), "# words\nlooking\ncooking\nbooking\nlooked\ncooked\nbooked\n".getBytes("UTF-8"));
		File out = new File(dir.getRoot(), "en.clx");
		File build = dir.newFile("build.properties");
		Files.write(build.toPath(), ("CompressedLexiconFile=" + out.getPath().replace('\\', '/') + "\nLanguage=0x0409\nLexiconFiles="
				+ words.getPath().replace('\\', '/') + "\n").getBytes("UTF-8"));

		LexiconCompressor.main(new String[] { build.getPath() });

		DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(out)));
		try {
			assertEquals(0x0409, in.readInt());
			int suffixes = in.readInt();
			for (int i = 0; i < suffixes; i++) {
				in.readUTF();
			}
			assertEquals("the words, comments left out", 6, in.readInt());
		} finally {
			in.close();
		}
		assertEquals("the suffix file it made is gone", false, new File("suffix.tmp").exists());
	}
}
