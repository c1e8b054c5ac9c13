package wsdl.generator;

import app.bpel3.OraclePartnerLinkV2;
import ode.wsdl.OdeProviderNamespaces;

/**
 * <p>A factory to create vendor specific BPEL related WSDL elements. Implemented
 * vendors are ODE and Oracle; for any other vendor null is returned.</p>
 */
public class VendorAuxWsdlFactory extends WsdlBuilderSupport implements WsdlFactory {

	/**
	 * Dispatches to the auxiliary builders using the same exact vendor names as VendorWsdlFactory.
	 */
	public VendorAuxWsdlFactory() {
		super();
	}

    public ModelChangeSet build(ServiceRequest request) {
        String vendor = request.getVendor();
        if ("ODE".equals(vendor)) {
            return new OdeProviderNamespaces().build(request);
        }
        else if ("Oracle".equals(vendor)) {
            return new OraclePartnerLinkV2().build(request);
        }
        return null;
    }

    public ModelChangeSet build(ParentRequest parentRequest) {
        String vendorName = getVendor(parentRequest.getParent());
        if ("ODE".equals(vendorName)) {
            return new OdeProviderNamespaces().build(parentRequest);
        }
        else if ("Oracle".equals(vendorName)) {
            return new OraclePartnerLinkV2().build(parentRequest);
        }
        return null;
    }
}
