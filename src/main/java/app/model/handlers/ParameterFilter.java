/*
 * Accepts nodes whose modelType attribute is Parameter; OperationWriter uses it to test for
 * parameters.
 */
package app.model.handlers;

import app.support.NodeFilter;
import app.xml.XmlElement;

class ParameterFilter implements NodeFilter {

   final OperationWriter owner;

   ParameterFilter(OperationWriter owner) {
      this.owner = owner;
   }
    public boolean accepts(XmlElement node) {
        return "Parameter".equals(node.getAttribute("modelType"));
    }
}
