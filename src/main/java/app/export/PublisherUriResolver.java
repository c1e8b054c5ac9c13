/*
 * Resolves stylesheet includes and imports against bundled resources rather than files. Each href
 * is prefixed with projectPublisher/xsl/, so common.xsl loads projectPublisher/xsl/common.xsl, and
 * the base URI is ignored.
 */
package app.export;

import java.io.InputStream;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import app.util.ResourceLoader2;

class PublisherUriResolver implements URIResolver {

    final ProjectPublisher publisher;

    PublisherUriResolver(ProjectPublisher publisher) {
        this.publisher = publisher;
    }

    public Source resolve(String href, String base) throws TransformerException {
        InputStream is = ResourceLoader2.getInstance().openResource("projectPublisher/xsl/" + href);
        return new StreamSource(is);
    }
}
