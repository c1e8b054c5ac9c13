/*
 * Turns a link node into a model relationship whose kind depends on which importers handle its two
 * ends. onLoad looks up the end importers, trying port children first and link children as the
 * fallback. It picks a kind, resolves and names the element, copies end names and multiplicities
 * for association links, and stores the result as the meta element. onPostLoad resolves both ends
 * again as model elements and orders them by the "direction_" attribute. It then attaches the
 * classifier ends, and reports and deletes the relationship when either end stays unset.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.report.ImportError;
import app.report.LogMessage;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class LinkMapper extends ModelImporter {

	@Override
	protected void onPrepare(DataNode node, ImportContext importer) {
		// empty
	}

	@Override
	protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
		String kind = null;

		ModelImporter fromMapper = importer.findImporter(node.getChild("_fromPort"), item.name);

		if (fromMapper == null) {
			fromMapper = importer.findImporter(node.getChild("_fromLink"), item.name);
		}

		ModelImporter toMapper = importer.findImporter(node.getChild("_toPort"), item.name);

		if (toMapper == null) {
			toMapper = importer.findImporter(node.getChild("_toLink"), item.name);
		}

		// Kind stays null when either end has no importer, or when the pairing is not listed
		// below; then no element is created and onPostLoad has nothing to do. For example, a
		// port-to-node pair is only logged.
		if (fromMapper != null && toMapper != null) {
			if (fromMapper instanceof PortMapper && toMapper instanceof PortMapper) {
				kind = "Association";
			} else if (fromMapper instanceof NodeMapper && toMapper instanceof NodeMapper) {
				kind = "Dependency";
			} else if (fromMapper instanceof UseCaseMapper || toMapper instanceof UseCaseMapper) {
				kind = "Association";
			} else {
				importer.report(new LogMessage(2,
					"Unexpected from/to of IObjectLink: "
						+ fromMapper.getModel().getName() + ":"
						+ fromMapper.getModel().getType() + ", "
						+ toMapper.getModel().getName() + ":"
						+ toMapper.getModel().getType()));
			}
		}

		if (kind != null) {
			ModelElement3 element = importer.resolveModelElement(node.getId(), kind, item);

			if (element instanceof AssociationLink) {
				AssociationLink link = (AssociationLink) element;

				// The node's end2 values go to the link's from end, and its end1 values go to its
				// to end.
				AssociationEnd2 end2 = link.getFrom();
				end2.setName(node.getAttribute("_end2Name"));
				end2.setMultiplicity(ModelDiagramImporter.readMultiplicityValue(
					node, "_end2Multiplicity", end2.getMultiplicity()));

				AssociationEnd2 end1 = link.getTo();
				end1.setName(node.getAttribute("_end1Name"));
				end1.setMultiplicity(ModelDiagramImporter.readMultiplicityValue(
					node, "_end1Multiplicity", end1.getMultiplicity()));
			}

			element.setName(node.getName());

			setMetaElement(element);
		}
	}

	@Override
	protected void onPostLoad(ImportContext importer) {
		if (getMetaElement() != null) {
			ModelRelationship element = (ModelRelationship) getMetaElement();

			DataNode model = getModel();

			ModelElement3 from = importer.findModelElementByNode(
				model.getChild("_fromPort"), getName());

			if (from == null) {
				from = importer.findModelElementByNode(model.getChild("_fromLink"), getName());
			}

			ModelElement3 to = importer.findModelElementByNode(
				model.getChild("_toPort"), getName());

			if (to == null) {
				to = importer.findModelElementByNode(model.getChild("_toLink"), getName());
			}

			// Any value other than "toEnd2", including a missing attribute, swaps the ends, so by
			// default the element found through "_toPort" or "_toLink" becomes the source.
			if (!"toEnd2".equals(model.getAttribute("direction_"))) {
				ModelElement3 base = from;
				from = to;
				to = base;
			}

			// Ends that resolve to something other than a Classifier are not attached here; the
			// check below decides from whatever the element then holds.
			if (from instanceof Classifier) {
				if (element instanceof Association2) {
					((Association2) element).getFrom().setClassifier((Classifier) from);
				} else {
					((Relationship2) element).setFromClassifier((Classifier) from);
				}
			}

			if (to instanceof Classifier) {
				if (element instanceof Association2) {
					((Association2) element).getTo().setClassifier((Classifier) to);
				} else {
					((Relationship2) element).setToClassifier((Classifier) to);
				}
			}

			// A relationship missing either end is reported as an import error and removed from
			// the model rather than kept half-connected.
			if (element.getFromModelElement() == null || element.getToModelElement() == null) {
				importer.report(new ImportError(element, importer.getRepository(), null));
				element.delete(null);
			}
		}
	}

}
