/*
 * Accepts a node only when its modelType attribute is Parameter. OperationsSection uses it to
 * check whether an operation has any parameters.
 */
package report.sections;

import app.support.NodeFilter;
import app.xml.XmlElement;

class ParameterModelFilter implements NodeFilter {
    final OperationsSection section;

    ParameterModelFilter(OperationsSection section) {
        this.section = section;
    }

    public boolean accepts(XmlElement node) {
        return "Parameter".equals(node.getAttribute("modelType"));
    }
}
