/*
 * Declares no members of its own; all behavior comes from WsdlModelUtils.
 */
package v.selection;

import bpel.wsdl.util.WsdlModelUtils;

public class SelectionBase extends WsdlModelUtils
{	
}
