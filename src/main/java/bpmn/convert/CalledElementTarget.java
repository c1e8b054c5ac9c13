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

	/** The process the element is drawn in, when it is a process with a diagram. */
	public void linkProcess(ProcessConverter spec) {
		setSpec(spec);
	}

	public ProcessConverter getProcessConverter() {
		return getSpec();
	}

	/** The call activities that call this element, in the order they were read. */
	private final java.util.List<CallActivityConverter> callers = new java.util.ArrayList<CallActivityConverter>();

	public void addCaller(CallActivityConverter caller) {
		callers.add(caller);
	}

	public java.util.List<CallActivityConverter> getCallers() {
		return callers;
	}

	/** A caller that embeds the element (a sub-process) receives the element's children. */
	public void addEmbeddingCaller(CallActivityConverter caller) {
		setListener(caller);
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
