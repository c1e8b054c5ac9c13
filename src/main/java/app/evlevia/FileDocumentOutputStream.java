/*
 * Buffers written bytes and, on close, swaps the Swing document's entire content for them, decoded
 * with FileObjectAdapter's configured encoding or the platform default.
 */
package app.evlevia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

class FileDocumentOutputStream extends ByteArrayOutputStream {

	final private Document document;

	public FileDocumentOutputStream(Document document) {
		super(document.getLength());
		
		this.document = document;
	}

	@Override
	public void close() throws IOException {
		super.close();
		try {
			
			// Clearing everything before inserting at offset zero makes close a full replacement,
			// not an append; a BadLocationException is rethrown as an IOException carrying only
			// its message.
			document.remove(0, document.getLength());
			String text;

			String encoding = FileObjectAdapter.getEncoding();

			text = (encoding == null) ? 
				   new String(this.toByteArray()) :
				   new String(this.toByteArray(), encoding);					   

			document.insertString(0, text, null);
		} catch (BadLocationException e) {
			throw new IOException(e.getMessage());
		}
	}
}
