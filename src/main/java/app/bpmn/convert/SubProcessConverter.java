/*
 * Imports a sub-process or activity set as a nested diagram with its contained activities and
 * transitions, without a model of its own. The diagram is built through
 * ProcessDiagramConverter.buildDiagram. At attach time, if a process mapper has been set, its
 * activity is linked to that diagram, and embedded sub-processes also get the AdHoc flag. The
 * mapper also becomes the owner view, so setProcessMapper has to be called before attachment and
 * owner lookup for either to take effect.
 */
package app.bpmn.convert;

import app.model.Activity;
import app.model.EmbeddedSubProcess;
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
 * Converter for SubProcess/Activity[ActivitySet]
 * Has nested children, does not have model
 * Has nested child diagram
 */
public class SubProcessConverter extends ActivityElementBase {
	/**
	 * Set in applyModelDetails; it is null before that.
	 */
	private BusinessProcessDiagramUI subDiagram;
	/**
	 * Mapper of the activity that owns this sub-process. It stays null unless setProcessMapper is
	 * called.
	 */
	private BpmnActivityMapper processMapper;

	/**
	 * Constructor
	 */
	public SubProcessConverter() {
		super();
	}

	/**
	 * Getter for subDiagram
	 * @return BusinessProcessDiagramUI
	 */
	public BusinessProcessDiagramUI getSubDiagram() {
		return subDiagram;
	}

	/**
	 * Setter for processMapper
	 * @param value BpmnActivityMapper
	 */
	public void setProcessMapper(BpmnActivityMapper value) {
		processMapper = value;
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	public boolean isContainer() {
		// Always true, so this converter is reported as a container of child elements.
		return true;
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected KeyValuePair[] getAttributeDefinitions() {
		return new KeyValuePair[] {
				new KeyValuePair("ActivitySets", "ActivitySet"), //$NON-NLS-1$ //$NON-NLS-2$
				new KeyValuePair("Activities", "Activity"), //$NON-NLS-1$ //$NON-NLS-2$
				new KeyValuePair("Transitions", "Transition"), //$NON-NLS-1$ //$NON-NLS-2$
		};
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void onLoad(XmlElement xml, XpdlImporter importer) {
		super.onLoad(xml, importer);
		// When buildId gives null, or no diagram exists yet for that id, nothing happens here;
		// otherwise the diagram is refreshed and a runner is deferred.
		String diagramId = buildId(xml);
		if (diagramId != null) {
			Diagram2 diagram = importer.findDiagram(diagramId);
			if (diagram != null) {
				diagram.refresh();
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
		// Uses the element's own id and never reads package headers.
		subDiagram = ProcessDiagramConverter.buildDiagram(getXmlElement(), getName(), false, importer);
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void onAttach(ModelElementView helper, XpdlImporter importer) {
		super.onAttach(helper, importer);
		// Both values must be set; without a mapper the diagram is built but never linked to an
		// activity.
		if (subDiagram != null && processMapper != null) {
			ModelElement3 element = processMapper.getModel();
			if (element instanceof Activity) {
				Activity activity = (Activity) element;
				ModelElement3 for_type = activity.getActivityType();
				if (for_type instanceof EmbeddedSubProcess) {
					EmbeddedSubProcess subProcess = (EmbeddedSubProcess) for_type;
					XmlElement xml = this.getXmlElement();
					// AdHoc defaults to false, and only embedded sub-process types receive it.
					subProcess.setAdHoc(xml.getBooleanAttribute("AdHoc", false)); //$NON-NLS-1$
				}
				// The diagram id and the diagram are linked for any Activity model, whatever its
				// type.
				activity.setSubDiagramId(subDiagram.getId());
				activity.addSubDiagram(subDiagram);
			}
		}
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected ModelElementView getOwnerView() {
		// Child elements nest under the mapper's view when it is set.
		if (processMapper != null) {
			return processMapper;
		}
		return super.getOwnerView();
	}

}
