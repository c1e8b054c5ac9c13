package ode.wsdl;

import wsdl.generator.AbstractWsdlBuilder;
import wsdl.generator.WsdlContext;
import app.model.BindingModel;
import app.model.MessageModel;
import v.model.PortTypeReference;

/**
 * OdeProviderNamespaces will populate context with the ODE BPEL vendor-specific
 * wsdl output.
 */
public class OdeProviderNamespaces extends AbstractWsdlBuilder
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
        ensureNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/", context);
        ensureNamespace("xsd", "http://www.w3.org/2001/XMLSchema", context);
        ensureNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/", context);
        ensureNamespace("plnk", "http://docs.oasis-open.org/wsbpel/2.0/plnktype", context);
        // One element-backed message is reused as both input and output of the operation.
        MessageModel message = getUniqueMessage(context, "Message", "Part", getUniqueElement(context, "Element"));
        // The perform operation is request-response: the same message is passed as input and
        // output.
        PortTypeReference portType = getUniquePortType(context, "PortType", "perform", message, "Input", message, "Output");
        BindingModel providerBinding = getUniqueBinding(context, "ProviderSoapBinding", portType, "perform", message, message);
        getUniqueService(context, "ProviderService", providerBinding, "ProviderPort");
        // Only the provider role is defined; the second role and its port type are passed as null.
        getUniquePartnerLink(context, "PartnerLinkType", portType, "provider", (PortTypeReference)null, (String)null);
    }
}
