package wsdl.generator;

import app.bpel3.OraclePartnerLinkV1;
import ode.wsdl.OdeBpelNamespaces;

/**
 * <p>A factory to create vendor specific BPEL related WSDL elements. Implemented
 * vendors are ODE and Oracle; for any other vendor null is returned.</p>
 */
public class VendorWsdlFactory extends WsdlBuilderSupport implements WsdlFactory {

	public VendorWsdlFactory() {
		super();
	}

    public ModelChangeSet build(ServiceRequest request) {
        String vendor = request.getVendor();
        if ("ODE".equals(vendor)) {
            return new OdeBpelNamespaces().build(request);
        }
        else if ("Oracle".equals(vendor)) {
            return new OraclePartnerLinkV1().build(request);
        }
        return null;
    }

    public ModelChangeSet build(ParentRequest parentRequest) {
        // The vendor is read from the existing parent element rather than from the request.
        String vendorName = getVendor(parentRequest.getParent());
        if ("ODE".equals(vendorName)) {
            return new OdeBpelNamespaces().build(parentRequest);
        }
        else if ("Oracle".equals(vendorName)) {
            return new OraclePartnerLinkV1().build(parentRequest);
        }
        return null;
    }
}
