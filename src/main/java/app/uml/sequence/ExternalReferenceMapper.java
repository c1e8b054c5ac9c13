/*
 * Wraps the data type import so that an href node the base import turns into no element is treated
 * as a reference to an external model. For such a node, a referent name read from its stereotypes
 * is stored in the context under the href as key. The method then returns null.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import diagram.stereotypes.StereotypeUtil;
import app.uml.mapping2.DataTypeImporter;
import app.xmi.ModelXmiNames;
import app.xml.XmlElement;

public class ExternalReferenceMapper extends DataTypeImporter implements ModelXmiNames {

	@Override
	public ModelElement3 createCore(XmlElement node, ModelElement3 annonContainer, ModelProperty owner, DiagramContext context) {

		ModelElement3 result = super.createCore(node, annonContainer, owner, context);
	     if (result == null) {
	            String href = node.getAttribute("href", (String) null);
	            
	            // external model detected
	            if (href != null) {
	                // remember the referent name for the external reference, if one is given
	                String stereoName = StereotypeUtil.getReferentName(node);
	                if (stereoName != null) {
	                    context.putData(href, (Object) stereoName);
	                }
	                // Null is returned for an href node whether or not a referent name was found,
	                // so no element is created for the external reference.
	                return null;        
	            }
	        }

		return result;
	}

}
