package app.export;

import com.sun.org.apache.xml.internal.utils.DefaultErrorHandler;

/**
 * Uses the JDK-internal default XSLT error handler unchanged.
 */
class XsltErrorHandler extends DefaultErrorHandler {

    final ProjectPublisher publisher;

    XsltErrorHandler(ProjectPublisher publisher) {
        this.publisher = publisher;
    }
}
