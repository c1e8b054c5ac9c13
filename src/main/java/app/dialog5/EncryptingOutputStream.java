/*
 * Passes each written byte through ProcessLoader.stepByte, with true as the direction and this
 * stream's own CipherState, into a 1,000,000-byte buffer. Output stays buffered until the buffer
 * fills or the stream is flushed or closed. The file constructor truncates an existing file.
 */
package app.dialog5;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class EncryptingOutputStream extends OutputStream {
    private OutputStream stream;
    private CipherState state;
    public EncryptingOutputStream (File file)
	throws FileNotFoundException {
	this (new FileOutputStream (file, false));
    }
    public EncryptingOutputStream (OutputStream out) 
	throws FileNotFoundException {
	stream = new BufferedOutputStream (out, 1000000);
	state = new CipherState ();
    }
    @Override
    public void write (int b) throws IOException {
	stream.write (ProcessLoader.stepByte (b, 
	    true, 
	    state));
    }
    @Override
    public void flush () throws IOException {
	super.flush ();
	stream.flush ();
    }
    @Override
    public void close () throws IOException {
	super.close ();
	stream.close ();
    }
}
