/*
 * Builds a vendor-specific WSDL model for a one-role partner link. After registering the wsdl,
 * xsd, plnk and bpws prefixes, it creates one message and a single port type whose operation uses
 * that message in both the input and the output slots.
 */
package app.bpel3;

import app.model.MessageModel;
import v.model.PortTypeReference;
import wsdl.generator.AbstractWsdlBuilder;
import wsdl.generator.WsdlContext;

public class OraclePartnerLinkV2 extends AbstractWsdlBuilder {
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

        MessageModel message = getUniqueMessage(context, "Message", "Part", getUniqueElement(context, "Element"));

        PortTypeReference provider = getUniquePortType(context, "ProviderPortType", "perform",
                message, "Input", message, "Output");

        // The two nulls leave the second role and its port type empty, so the partner link type
        // carries the provider role alone.
        getUniquePartnerLink(context, "PartnerLinkType", provider,
                "provider", null, null);
    }
}
