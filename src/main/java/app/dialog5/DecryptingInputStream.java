/*
 * Reads bytes through a 1,000,000-byte buffer and passes each one to ProcessLoader.stepByte, with
 * false as the direction and this stream's own CipherState. End of stream (-1) is returned as is,
 * without calling stepByte or touching the state.
 */
package app.dialog5;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class DecryptingInputStream extends InputStream {
    private InputStream stream;
    private CipherState state;
    
    public DecryptingInputStream (File file)
	throws FileNotFoundException {
	this (new FileInputStream (file));
    }
    public DecryptingInputStream (InputStream in) {
	stream = new BufferedInputStream (in, 1000000);
	state = new CipherState ();
    }
    @Override
    public int read () throws IOException {
	int value = stream.read ();
	if (value == -1) {
	    return value;
	}
	return ProcessLoader.stepByte (value,
	    false,
	    state);
    }
    @Override
    public void close () throws IOException {
	super.close ();
	stream.close ();
    }
}
