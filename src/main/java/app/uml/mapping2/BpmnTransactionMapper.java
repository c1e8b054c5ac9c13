package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Transaction;
import app.xml.XmlElement;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * Mapper to the BPTransaction model element. Tag <code>"transactionId"</code> is mapped to the
 * Transaction.transactionId property; tag <code>"protocol"</code> is mapped to the Transaction.protocol property.
 * Tag <code>"method"</code> is mapped to the Transaction.method property, which is an enumeration.
 * 
 * @see Transaction
 */
public class BpmnTransactionMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		// nothing to do			
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty prop, DiagramContext context) {
		Transaction trans = (Transaction)createElement(element, "BPTransaction", XmiPropertyIo.readAnchorName(element, context),
			     									  context, owner, prop, this);

		// map the name
		XmiPropertyIo.importName(element, trans, context);

		// map attributes and properties
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {

			// get transactionId
			XmlElement objectIdElt = ext.getChild("transactionId", 0);
			if (objectIdElt != null) {
				// Values are copied as given; an empty string is kept, only an absent attribute is
				// skipped.
				String value = objectIdElt.getAttribute("value", (String)null);
				if (value != null) {
					trans.setTransactionId(value);
				}				
			}
			// get protocol
			XmlElement protElt = ext.getChild("protocol", 0);
			if (protElt != null) {
				String value = protElt.getAttribute("value", (String)null);
				if (value != null) {
					trans.setProtocol(value);
				}				
			}
			// map method
			String[] values = {"Compensate", "Store", "Image"};
			int[] indexes = {0, 1, 2};
			TaskMapper.copyEnumProperty(trans, "method", ext, "method", values, indexes);

			// import properties
			PropertyExporter.importProperties(element, ext, trans, context);
		}

		return trans;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		XmlElement element = getXmlElement();
		ModelElement3 modelElement = getElement();

		XmlElement ext = XmiUtil.getExtension(element);
		// Applied in the reference pass so that properties naming other elements can find them.
		if (ext != null) {
			PropertyExporter.applyProperties(element, ext, modelElement, context);
		} 
	}
}
