package app.export;

import java.util.Iterator;

import app.convert2.ElementHandle;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * Writes one model element into the node its handle gives: the subclass writes the element
 * itself, then the shared parts follow in order: stereotypes, documentation, tagged values,
 * references, comments, sub diagrams, model transition and the owned children. An exporter that
 * turns itself off while it writes the element (an element the format does not hold) has its
 * node taken out, and its parts are not written.
 */
public abstract class ElementExporter {

	private XmlElement node;
	private boolean enabled = true;
	private boolean nodeCreated;

	public final XmlElement export(ModelElement3 e, ElementHandle eh, ExportContext context) {
		XmlElement n = exportElement(e, eh, context);
		if (!enabled) {
			if (n != null && n.getParent() != null) {
				n.getParent().removeChild(n);
			}
			return null;
		}
		if (n == null) {
			return null;
		}
		nodeCreated = true;
		exportStereotypes(n, e, e.getModelPropertyAsMetaModelElementCollection("stereotypes"), context);
		exportDocumentation(e, n, (DocumentationProperty) e.getModelPropertyByName("documentation"), context);
		ModelElement3 tvc = e.getModelPropertyAsCompositeMetaModelElement("taggedValues");
		if (tvc != null) {
			exportTaggedValues(n, tvc.childIterator("TaggedValue"), context);
		}
		exportReferences(n, toArray(e.getModelPropertyAsCompositeMetaModelElementCollection("references")), context);
		exportComments(n, toArray(e.getModelPropertyAsCompositeMetaModelElementCollection("comments")), context);
		exportSubDiagrams(n, e.subDiagramIterator(), context);
		exportModelTransition(n, e, context);
		exportContents(e, n, context);
		return n;
	}

	private static ModelElement3[] toArray(ModelElementCollection collection) {
		return collection == null ? null : collection.toMetaModelElementArray();
	}

	/**
	 * Writes the element itself into the node that the handle gives and returns that node.
	 */
	protected abstract XmlElement exportElement(ModelElement3 e, ElementHandle eh, ExportContext context);

	protected abstract void exportStereotypes(XmlElement n, ModelElement3 e, ModelElementCollection stereotypes,
			ExportContext context);

	protected abstract void exportDocumentation(ModelElement3 e, XmlElement n, DocumentationProperty df,
			ExportContext context);

	protected abstract void exportTaggedValues(XmlElement n, Iterator tvs, ExportContext context);

	protected abstract void exportReferences(XmlElement n, ModelElement3[] refs, ExportContext context);

	protected abstract void exportComments(XmlElement n, ModelElement3[] rs, ExportContext context);

	protected abstract void exportSubDiagrams(XmlElement n, Iterator sds, ExportContext context);

	protected abstract void exportModelTransition(XmlElement n, ModelElement3 me, ExportContext context);

	/** Hands the element's children to the export one by one, each to its own exporter. */
	protected abstract void exportChild(ModelElement3 modelElement, ExportContext context);

	/** Writes the element's children under its node. */
	protected abstract void exportContents(ModelElement3 parent, XmlElement parentNode, ExportContext context);

	/** The node that this exporter writes the element into. */
	public abstract XmlElement createNode(ModelElement3 e);

	protected void setNode(XmlElement node) {
		this.node = node;
	}

	public XmlElement getNode() {
		return node;
	}

	public boolean isNodeCreated() {
		return nodeCreated;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean getEnabled() {
		return enabled;
	}
}
