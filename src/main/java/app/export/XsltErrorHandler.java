package app.export;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

/**
 * The default XSLT error handling: warnings and errors are reported on the error stream, a fatal
 * error stops the transformation.
 */
class XsltErrorHandler implements ErrorListener {

    final ProjectPublisher publisher;

    XsltErrorHandler(ProjectPublisher publisher) {
        this.publisher = publisher;
    }

    public void warning(TransformerException exception) {
        System.err.println(exception.getMessageAndLocation());
    }

    public void error(TransformerException exception) {
        System.err.println(exception.getMessageAndLocation());
    }

    public void fatalError(TransformerException exception) throws TransformerException {
        throw exception;
    }
}
