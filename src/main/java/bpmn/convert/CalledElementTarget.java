package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.shapes.ProcessConverter;
import app.model.ModelElement3;
import app.model.ModelProperty;

import static app.bpmn.importing.BpmnNamespaces.elementNames;

/**
 * Builder that collects the children of a called element for a call activity. It never creates a
 * model element of its own.
 */
public class CalledElementTarget extends AbstractModelBuilder {

	private ProcessConverter spec;
	private CallActivityConverter listener = null;

	public void setSpec(ProcessConverter spec) {
		this.spec = spec;
	}

	public ProcessConverter getSpec() {
		return spec;
	}

	public void setListener(CallActivityConverter listener) {
		this.listener = listener;
	}

	@Override
	protected ElementFilter[] getDescriptors() {
		return new ElementFilter[] {
					ElementFilter.createDataFilter(),
					new ElementFilter(elementNames.calledElement),
					new ElementFilter(elementNames.process),
					new ElementFilter(elementNames.callActivity),
					ElementFilter.createBpmnFilter(),
					ElementFilter.createFlowFilter()
				};
	}

	/**
	 * The model stays unset, so children are created against the parent's element and property.
	 */
	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
		// Do NOT create the model element
	}

	@Override
	protected void onChildrenCreated(ModelElement3[] children) {
		super.onChildrenCreated(children);
		// The created children reach the call activity only when a listener has been set.
		if (listener != null) {
			listener.setChildren(children);
		}
	}

	@Override
	protected boolean isUserIdEnabled() {
		// User ids are never enabled for this builder.
		return false;
	}
}
