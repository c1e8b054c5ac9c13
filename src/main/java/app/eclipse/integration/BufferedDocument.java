package app.eclipse.integration;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;

/**
 * The BufferedDocument class is a subclass of org.eclipse.jface.text.Document that
 * provides synchronization between the actual document text string and a StringBuffer
 * holding its contents.
 *
 *
 * @see org.eclipse.jface.text.Document
 * @see java.lang.StringBuffer
 */
public class BufferedDocument extends Document {

/**
 * Mirror of the document text; each change to the document is applied here in the same order.
 */
private StringBuffer buffer;

public BufferedDocument(String body) {
	super(body);
	buffer = new StringBuffer(body);
}


@Override
public void set(String body) {
	super.set(body);
	buffer = new StringBuffer(body);
}



@Override
public void replace(int offset, int length, String text) throws BadLocationException {
	super.replace(offset, length, text);
	// Runs only after the superclass accepted the range, so a BadLocationException leaves both
	// copies unchanged.
	buffer.replace(offset, offset + length, text);
}

}
