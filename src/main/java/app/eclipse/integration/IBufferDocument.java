package app.eclipse.integration;

import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;

/**
 * The IBufferDocument class is a subclass of org.eclipse.jface.text.Document that
 * provides synchronization between the actual document text string and StringBuffer held
 * by the IBuffer used to initialize the IBufferDocument.
 *
 *
 * @see org.eclipse.jface.text.Document
 * @see org.eclipse.jdt.core.IBuffer
 * @see java.lang.StringBuffer
 */
public class IBufferDocument extends Document {

/**
 * Changes are forwarded to this buffer, keeping the document and the buffer it was made from in
 * step.
 */
private IBuffer buffer;

public IBufferDocument(IBuffer ebuffer) {
	super(ebuffer.getContents());
	buffer = ebuffer;
}


@Override
public void set(String body) {
	super.set(body);
	buffer.setContents(body);
}



@Override
public void replace(int offset, int length, String text) throws BadLocationException {
	super.replace(offset, length, text);
	// Applied after the document change succeeds; an invalid range throws first and the buffer is
	// left untouched.
	buffer.replace(offset, length, text);
}

}
