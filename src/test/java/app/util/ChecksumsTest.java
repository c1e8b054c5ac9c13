package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ChecksumsTest {

	@Test
	public void checksumsAreTheCrc32InEightHexDigits() {
		// The CRC-32 check value of "123456789".
		assertEquals("cbf43926", Checksums.hash("123456789"));
		assertEquals("00000000", Checksums.checksum(new byte[0]));
	}

	@Test
	public void aDigestTakenInPartsIsTheMd5OfTheWhole() throws Exception {
		Checksums sum = new Checksums();
		sum.update("ab", "UTF-8");
		sum.appendString("c", "UTF-8");
		assertEquals("900150983cd24fb0d6963f7d28e17f72", sum.getHash());
		assertEquals(Checksums.md5(""), sum.finish()); // it starts again after each digest
		assertArrayEquals(Checksums.digest("abc".getBytes(StandardCharsets.UTF_8)),
				new Checksums() {{ update("abc", "UTF-8"); }}.digest());
	}
}
