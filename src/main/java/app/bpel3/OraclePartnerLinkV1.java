/*
 * Builds a vendor-specific WSDL model for a two-role partner link. It registers the wsdl, xsd,
 * plnk and bpws prefixes, creates one shared message, then builds two port types whose operations
 * both take that message as input, and joins them in one partner link type.
 */
package app.bpel3;

import app.model.MessageModel;
import v.model.PortTypeReference;
import wsdl.generator.AbstractWsdlBuilder;
import wsdl.generator.WsdlContext;

public class OraclePartnerLinkV1 extends AbstractWsdlBuilder {
    @Override
    protected String getVendorName() {
        return "Oracle";  
    }
    
    @Override
    protected void populateVendor(WsdlContext context) {
        ensureNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/", context);
        ensureNamespace("xsd", "http://www.w3.org/2001/XMLSchema", context);
        ensureNamespace("plnk", "http://schemas.xmlsoap.org/ws/2003/05/partner-link/", context);
        ensureNamespace("bpws", "http://schemas.xmlsoap.org/ws/2003/03/business-process/", context);
        
        // The element built first is handed to the message together with the part name, and both
        // port types below reuse this one message.
        MessageModel message = getUniqueMessage(context, "Message", "Part", getUniqueElement(context, "Element"));
        
        PortTypeReference provider = getUniquePortType(context, "ProviderPortType", "perform",
                    message, "Input", null, null);
        
        PortTypeReference requester = getUniquePortType(context, "RequesterPortType", "performCallback",
                message, "Input", null, null);
        
        getUniquePartnerLink(context, "PartnerLinkType", provider,
                "provider", requester, "requester");
    }
}
