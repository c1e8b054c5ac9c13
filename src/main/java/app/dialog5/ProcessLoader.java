package app.dialog5;

import java.io.IOException;

/**
 * Stand-in for the byte transform of the protected (encrypted) files: the transform hides the
 * product's own files from a reader and is not rebuilt, so every byte is refused.
 */
final class ProcessLoader {

	private ProcessLoader() {
	}

	static int stepByte(int value, boolean encrypt, CipherState state) throws IOException {
		throw new IOException("protected files are not supported by this build");
	}
}
