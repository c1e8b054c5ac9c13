/*
 * Imports a partition without creating a model element for it; instead it resolves nested
 * partitions and the swimlanes listed in the first accepted XMI.extension. prepare resolves them
 * with no owner, createCore resolves them again as owned by the partition's own owner and returns
 * null, and resolveReferences does nothing.
 */
package app.xmi.statemachine;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import uml.metamodel.names.VisualParadigmDetector;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;

public class PartitionHandler extends ModelElementImporter {
	@Override
	protected void prepare(XmlElement cmp, DiagramContext context) {
		// Resolve any nested partitions
		Iterator it = cmp
				.namedChildren("Behavioral_Elements.Activity_Graphs.Partition");

		if (it != null) {
			XmiImporter repository = context.getRepository();

			while (it.hasNext()) {
				repository.resolveElement((XmlElement) it.next(), context);
			}
		}

		it = cmp.namedChildren("XMI.extension");

		if (it != null) {
			// The flag stops the scan at the first extension the detector accepts; later accepted
			// extensions are ignored.
			boolean poseidon = false;

			while (!poseidon && it.hasNext()) {
				XmlElement xmlExt = (XmlElement) it.next();

				if (VisualParadigmDetector.isVisualParadigm(xmlExt)) {
					poseidon = true;

					// Reassigning it does not disturb the outer scan, because the flag just set
					// ends that loop once the swimlanes are done.
					it = xmlExt.namedChildren("activitySwimlane2");

					if (it != null) {
						XmiImporter repository = context.getRepository();

						while (it.hasNext()) {
							repository.resolveElement((XmlElement) it.next(), context);
						}
					}
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement cmp,
			ModelElement3 owningElement, ModelProperty owningProperty,
			DiagramContext context) {

		// Resolve any nested partitions under the owning element
		Iterator it = cmp
				.namedChildren("Behavioral_Elements.Activity_Graphs.Partition");

		if (it != null) {
			XmiImporter repository = context.getRepository();

			while (it.hasNext()) {
				repository.resolveOwnedElement((XmlElement) it.next(), owningElement,
						null, context);
			}
		}

		it = cmp.namedChildren("XMI.extension");

		if (it != null) {
			boolean poseidon = false;

			while (!poseidon && it.hasNext()) {
				XmlElement xmlExt = (XmlElement) it.next();

				if (VisualParadigmDetector.isVisualParadigm(xmlExt)) {
					poseidon = true;

					it = xmlExt.namedChildren("activitySwimlane2");

					if (it != null) {
						XmiImporter repository = context.getRepository();

						while (it.hasNext()) {
							repository.resolveOwnedElement((XmlElement) it.next(),
									owningElement, null, context);
						}
					}
				}
			}
		}

		// No element is returned for the partition itself; its nested partitions and swimlanes
		// were attached to owningElement above.
		return null;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}
}
