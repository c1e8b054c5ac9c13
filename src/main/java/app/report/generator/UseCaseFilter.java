/*
 * Accepts only XML nodes of element type "Model" whose modelType attribute is "UseCase", and keeps
 * the generator passed in.
 */
package app.report.generator;

import app.support.NodeFilter;
import app.xml.XmlElement;

class UseCaseFilter implements NodeFilter {
    final BaseReportGenerator owner;

    UseCaseFilter( BaseReportGenerator aOwner ) {
        owner = aOwner;
    }

    public boolean accepts(XmlElement node) {
        return ( node.getElementType().equals( "Model" ) && node.getAttribute("modelType").equals( "UseCase" ) );
    }
}
