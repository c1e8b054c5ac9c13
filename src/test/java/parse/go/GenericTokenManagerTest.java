package parse.go;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

public class GenericTokenManagerTest {

	/** A number directly followed by letters is read as an integer (kind 8), then an identifier (kind 10). */
	@Test
	public void splitsANumberFromTheNameAfterIt() {
		GenericTokenManager tokens = new GenericTokenManager(new CharStream(new StringReader("10px"), 1, 1));
		Token number = tokens.getNextToken();
		assertEquals(8, number.kind);
		assertEquals("10", number.image);
		Token name = tokens.getNextToken();
		assertEquals(10, name.kind);
		assertEquals("px", name.image);
	}
}
