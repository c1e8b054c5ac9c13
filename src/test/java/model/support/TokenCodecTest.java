package model.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TokenCodecTest {

	@Test
	public void decodesWhatItEncodes() {
		String token = TokenCodec.encode("user-42");
		assertNotEquals("user-42", token);
		assertEquals("user-42", TokenCodec.decode(token));
		assertNull(TokenCodec.decode("  "));
	}
}
