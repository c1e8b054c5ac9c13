package ode.wsdl;

import wsdl.generator.AbstractWsdlBuilder;
import wsdl.generator.WsdlContext;
import app.model.BindingModel;
import app.model.MessageModel;
import v.model.PortTypeReference;

/**
 * OdeBpelNamespaces will create wsdl with two partnerlinks.  One offers
 * service to Provider.  The other will perform callback.
 */
public class OdeBpelNamespaces extends AbstractWsdlBuilder
{
    /**
     * Gets name of vendor.
     */
    @Override
    protected String getVendorName()
    {
        return "ODE";
    }
    
    /**
     * Populates context with vendor-specific namespaces, messages, port types,
     * bindings, services and the partner link type.
     * @param context current context
     */
    @Override
    protected void populateVendor(WsdlContext context){
        // The prefixes registered here are the ones the message, port type, binding, service and
        // partner link type calls below expect to resolve.
        ensureNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/", context);
        ensureNamespace("xsd", "http://www.w3.org/2001/XMLSchema", context);
        ensureNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/", context);
        ensureNamespace("plnk", "http://docs.oasis-open.org/wsbpel/2.0/plnktype", context);
        
        MessageModel message;
        // The one message serves both port types, so provider and requester exchange the same
        // element.
        message = getUniqueMessage(context, "Message", "Part", getUniqueElement(context, "Element"));
        PortTypeReference provider = getUniquePortType(context, "ProviderPortType", "perform", message, "Input", null, null);
        // Both operations are one-way: no output message is passed, and performCallback is how the
        // provider answers.
        PortTypeReference requester = getUniquePortType(context, "RequesterPortType", "performCallback", message, "Input", null, null);
        
        BindingModel providerBinding = getUniqueBinding(context, "ProviderSoapBinding", provider, "perform", message, null);
        BindingModel requesterBinding = getUniqueBinding(context, "RequesterSoapBinding", requester, "performCallback", message, null);
        
        // Each binding gets its own service and port, so provider and requester can be addressed
        // apart.
        getUniqueService(context, "ProviderService", providerBinding, "ProviderPort");
        getUniqueService(context, "RequesterService", requesterBinding, "RequesterPort");
        
        // The partner link type pairs the two roles, provider on ProviderPortType and requester on
        // RequesterPortType.
        getUniquePartnerLink(context, "PartnerLinkType", provider, "provider", requester, "requester");
    }
}
