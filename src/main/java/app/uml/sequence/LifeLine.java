/*
 * Imports a sequence-diagram lifeline as an InteractionLifeLine model element. createCore looks up
 * the element named by represents and, when it is an owned attribute, stores it in
 * attributeElement so that its name, multiplicity, ordering and uniqueness are used instead of the
 * lifeline's own. resolveReferences and getXmiId read that same field, so createCore must run
 * first.
 */
package app.uml.sequence;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.uml.mapping2.ElementMapper;
import app.xmi.ModelXmiNames;
import app.report.ImportError;
import app.model.LifeLineAware;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class LifeLine extends AbstractElementMapper implements LifeLineAware, ModelLink, ModelXmiNames {

	/**
	 * Stays null when represents is absent, cannot be found, or names a builder that is not an
	 * ElementMapper.
	 */
	private XmlElement attributeElement = null;

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty mp,
			DiagramContext context) {
		ModelElement3 me = createForHandle(element, "InteractionLifeLine",
				XmiPropertyIo.readAnchorName(element, context), context, parent, mp, this);

		// check XMI data
		String rep = element.getAttribute("represents", null);
		if (rep != null) {
			// find out if the element represented by the <represents>
			// attribute is supposed to replace the life line
			ElementBuilder eb = context.findElementByName(rep);
			if (eb == null) {
				// get the "owner"
				XmlElement owner = element.getParent();
				// Fallback when no builder is registered: the lifeline's parent is searched for an
				// ownedAttribute whose xmi:id equals represents, and the search stops at the first
				// match.
				Iterator it = owner.getChildren("ownedAttribute");
				while (it.hasNext()) {
					XmlElement ownedAtt = (XmlElement) it.next();
					String id = ownedAtt.getAttribute("xmi:id", null);
					if (rep.equals(id)) {
						attributeElement = ownedAtt;
						break;
					}
				}
			} else if (eb instanceof ElementMapper) {
				ElementMapper em = (ElementMapper) eb;
				// The mapped attribute takes this lifeline as its owner, and its XMI node becomes
				// the data source below.
				em.setOwner(this);
				attributeElement = eb.getHandle();
			}
		}

		// the represented attribute, if found, supplies the data instead of the life line
		XmlElement dataSource = attributeElement == null ? element : attributeElement;

		XmiPropertyIo.importName(dataSource, me, context);
		XmiPropertyIo.importMultiplicity(dataSource, me, context);
		// The ordered and unique flags go onto a Multiplicity detail, fetched or created under
		// multiplicityDetail, not onto the lifeline element itself.
		ModelElement3 detail = XmiPropertyIo.getOrCreateDetail(me, "multiplicityDetail", "Multiplicity", context);
		XmiPropertyIo.importBoolean(dataSource, detail, "isOrdered", "ordered");
		XmiPropertyIo.importBoolean(dataSource, detail, "isUnique", "unique");

		return me;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		ModelElement3 me = getElement();

		XmlElement dataSource;
		String classifierRef;
		// Without an attribute, represents itself names the classifier; with one, the attribute's
		// type does. For example, represents="A1" on an attribute typed "C1" links the lifeline to
		// C1.
		if (attributeElement == null) {
			dataSource = getHandle();
			classifierRef = dataSource.getAttribute("represents", null);
		} else {
			dataSource = attributeElement;
			classifierRef = dataSource.getAttribute("type", null);
		}
		if (classifierRef != null) {
			ModelElement3 ce = context.findModel(classifierRef);
			if (ce != null) {

				try {
					me.setModelPropertyAsTextMetaModelElement("baseClassifier", ce);
				} catch (ClassCastException x) {
					context.addError(new ImportError(me, context.getProject().getModelRepository(), 2,
							"'s base classifier does not accept \"" + ce.getModelType() + "\"", dataSource));
				}
			}
		}
	}

	public String getXmiId() {
		return attributeElement == null ? null : attributeElement.getAttribute("xmi:id", null);
	}

}
