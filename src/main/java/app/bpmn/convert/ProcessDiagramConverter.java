/*
 * Imports a process as a business process diagram rather than a model element. onLoad refreshes a
 * diagram that already exists for the computed id and queues a deferred runner for it.
 * applyModelDetails finds or creates the diagram through the static buildDiagram, which
 * SubProcessConverter also uses. onAttach then applies native diagram settings once more, and
 * getDiagram returns null until applyModelDetails has run.
 */
package app.bpmn.convert;

import app.text.TextUtils;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.xml.XmlElement;
import app.dispatch3.EventThreadRunner;
import app.importer3.KeyValuePair;
import app.importer3.XpdlImporter;
import v.diagram.view.ModelElementView;

/**
 * Converter for PROCESS
 * Has nested child diagram
 */
public class ProcessDiagramConverter extends ActivityElementBase {
	/**
	 * Set only in applyModelDetails.
	 */
	private BusinessProcessDiagramUI diagram;

	public ProcessDiagramConverter() {
		super();
	}

	/**
	 * Getter for diagram
	 * @return BusinessProcessDiagramUI
	 */
	public BusinessProcessDiagramUI getDiagram() {
		return diagram;
	}
	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected KeyValuePair[] getAttributeDefinitions() {
		return null;
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void onLoad(XmlElement xml, XpdlImporter importer) {
		super.onLoad(xml, importer);
		// When buildId gives null, or no diagram exists yet for that id, nothing happens here; new
		// diagrams are created later in buildDiagram.
		String diagramId = buildId(xml);
		if (diagramId != null) {
			Diagram2 diagram = importer.findDiagram(diagramId);
			if (diagram != null) {
				diagram.refresh();
				// The runner is queued on the import context rather than run now, and it carries
				// the diagram and the project workspace.
				importer.getImportContext().addDeferred(new EventThreadRunner(diagram, importer.getProject().getWorkspace()));
			}
		}
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void applyModelDetails(XpdlImporter importer, ModelElementView helper, ModelElement3 owner, ModelProperty property) {
		diagram = buildDiagram(this.getXmlElement(), this.getName(), false, importer);
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void onAttach(ModelElementView helper, XpdlImporter importer) {
		super.onAttach(helper, importer);
		if (importer.isNativeFormat()) {
			// Native settings are applied again after attachment, in addition to the call inside
			// buildDiagram.
			importer.applyDiagramHandler(diagram, this.getXmlElement());
		}
	}

	/**
	 * Shared builder. It finds or creates the diagram by id, names it, marks it open and sets its
	 * documentation, and for package-level calls also sets author and version.
	 */
	public static BusinessProcessDiagramUI buildDiagram(XmlElement xml, String xpdlId, boolean isPackage, XpdlImporter importer) {
		// Create
		String type = "BusinessProcessDiagram"; //$NON-NLS-1$
		String name = xml.getAttribute("Name", (String) null); //$NON-NLS-1$
		BusinessProcessDiagramUI diagram = (BusinessProcessDiagramUI) importer.findOrCreateDiagram(xpdlId, type);
		diagram.setName(name, importer.getProject().getWorkspace());
		diagram.setOpen(true);
		// Get details
		String documentation = null;
		// Package elements keep their documentation in PackageHeader/Documentation, while other
		// elements use the base reader.
		if (isPackage) {
			// Documentation
			XmlElement header = xml.getChild("PackageHeader", 0); //$NON-NLS-1$
			if (header != null) {
				documentation = XpdlImporter.getChildText(header, "Documentation"); //$NON-NLS-1$
			}
		} else {
			documentation = ModelElementView.readDocumentation(xml);
		}

		if (documentation != null && documentation.length() > 0) {
			// Text already wrapped in angle brackets is kept as markup; anything else is escaped,
			// so "a<b" becomes "a&lt;b".
			if (!(documentation.startsWith("<") && documentation.endsWith(">"))) { //$NON-NLS-1$ //$NON-NLS-2$
				documentation = TextUtils.escapeXml(documentation);
			}
			diagram.setDocumentation(documentation);
		}

		// Author and version come only from a package's RedefinableHeader, and empty values leave
		// those diagram fields untouched.
		if (isPackage) {
			// Header
			XmlElement header = xml.getChild("RedefinableHeader", 0); //$NON-NLS-1$
			if (header != null) {
				String author = XpdlImporter.getChildText(header, "Author"); //$NON-NLS-1$
				if (author != null && author.length() > 0) {
					diagram.setAuthor(author);
				}
				String version = XpdlImporter.getChildText(header, "Version"); //$NON-NLS-1$
				if (version != null && version.length() > 0) {
					diagram.setVersion(version);
				}
			}
		}

		if (importer.isNativeFormat()) {
			importer.applyDiagramHandler(diagram, xml);
		}

		return diagram;
	}
}
