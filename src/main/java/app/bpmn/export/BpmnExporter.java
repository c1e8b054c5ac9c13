package app.bpmn.export;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import app.util.Logger;
import app.i18n.LanguageManager;
import app.bpmn.importing.BpmnNamespaces;
import app.bpmn.importing.DiagramSelection;
import app.project.IconProvider;
import app.project.Project2;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.ModelRelationship;
import app.importer.ImportCallback;
import app.messages.DiagramError;
import app.messages.ErrorMessage;
import app.report.ImportError;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.xml.XmlElement;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * <p><b>Title:</b> BpmnExporter</p>
 * <p><b>Description:</b> Exporter for BPMN models for BPMN specification
 *    version 2.0
 */
public class BpmnExporter extends BpmnNamespaces implements Declarable
{
	public static final String PRODUCT_NAME = "ModelForge";
	
	/**
	 * Export the business process diagrams to BPMN
	 * @param model The model to export
	 * @param component A parent component for the dialog
	 */
	public static void export(Project2 model, Component component, ImportCallback callback) {
		exportWithDiagram(model, component, null, callback);
	}

	/**
	 * Export the business process diagrams to BPMN
	 * @param model The model to export
	 * @param component A parent component for the dialog
	 * @param diagram If not null, the initial diagram that will be set in exports
	 */
	public static void exportWithDiagram(Project2 model, Component component, Diagram2 diagram, ImportCallback callback) {
		// A null request means the dialog was cancelled or closed without passing validation, so
		// nothing is exported or logged.
		ExportRequest request = ExportDialog.showDialog(component, model, diagram);
		if (request != null) {
			MessageLog messages;
			// The token from begin must be handed back to Logger.end below so the timing entry is
			// closed.
			Object name[] = Logger.begin();
			
			messages = new BpmnExporter().convert(request);
			// The completion note is added only when the log holds no errors at all, so it never
			// appears beside a failure.
			if (!messages.hasFatalError() && messages.getErrorCount() == 0) {
				messages.add(new LogMessage(1, "Export BPMN completed"));
			}
			
			// Log any fatal errors.
			if (component != null && messages.getErrorCount() > 0)
				ImportLogger.show(component, messages, callback, model, "bpmnsupport.exporter.BPMN.log", "BPMN Exporter");

			Logger.end("Export BPMN", name);
		}				
	}
	
	/// Business model details
	private Project2 model;
	private ModelRepository2 modelInfo;
	private DiagramModel2 workspace;
	
	/// Request and messages
	private ExportRequest request;
	private app.bpmn.importing.BpmnExporter converter;
	private MessageLog messages;
	
	/**
	 * Generated ids per element for this exporter instance, so repeated lookups return the same id
	 * and different elements never share one.
	 */
	private Map idsByElement = new HashMap();
	
	/**
	 * Any exception from the writer is caught and recorded as a fatal error, so callers always get
	 * a log back rather than a throw.
	 */
	public MessageLog convert(ExportRequest request) {
		this.model = request.model;
		this.modelInfo = model.getModelRepository();
		this.workspace = model.getDiagramModel();
		this.request = request;
		this.messages = new MessageLog();
		try {
			// Every selected diagram is paired with an empty Rectangle, giving the selection a
			// bounds entry for each diagram.
			Map map = new HashMap();
			for (BusinessProcessDiagramUI diagram : request.elements)
				map.put(diagram, new Rectangle());
			DiagramSelection selection = new DiagramSelection(model, request.elements, map);
			converter = new app.bpmn.importing.BpmnExporter();
			converter.exportModel(selection, request.file, messages, request.includeSpecific, request.specificType);
		} catch (Exception ex) {
			messages.add(new ErrorMessage(ex, true));
		}
		return messages;
	}
	
	/**
	 * Get the model
	 * @return the model
	 */
	public Project2 getModel() {
		return model;
	}
	
	/**
	 * Get the model info
	 * @return the model info
	 */
	public ModelRepository2 getModelInfo() {
		return modelInfo;
	}
	
	/**
	 * Get the workspace
	 * @return the workspace
	 */
	public DiagramModel2 getWorkspace() {
		return workspace;
	}

	/**
	 * Get the ID
	 * @param element The element to retrieve the ID for
	 * @return the id
	 */
	public String getElementId(ModelElement3 element) {
		// An explicit userID property always wins and is returned as is, without the uniqueness
		// check applied to generated ids.
		ModelProperty prop = element.getModelPropertyByName("userID");
		if (prop != null)
			return prop.getValueAsString();
		else {
			//generate an id
			if (idsByElement.containsKey(element))
				return (String)idsByElement.get(element);
			
			String id = element.getNickname();
			// Spaces are dropped first, then every other non-word character becomes an underscore,
			// e.g. nickname "Check order-2" gives "Checkorder_2".
			id = id.replaceAll(" ", "");
			id = id.replaceAll("\\W", "_");
			String base = id;
			int cnt = 2;
			
			// On a clash a counter starting at 2 is appended to the cleaned base, e.g. "Task",
			// then "Task2", then "Task3".
			while (idsByElement.values().contains(id)) {
				id = base + String.valueOf(cnt++);
			}
			idsByElement.put(element, id);
			return id;
		}
	}

	/**
	 * Require a unique ID
	 * @param element The element
	 * @param xml The XML node
	 */
	public void requireId(ModelElement3 element, XmlElement xml) {
		requireAttribute(element, xml, "ID");
	}
	
	/**
	 * Report a missing required attribute
	 * @param element The element
	 * @param attribute The attribute that is required
	 * @param xml The XML node
	 */
	public void requireAttribute(ModelElement3 element, XmlElement xml, String attribute) {
		addElementError(element, xml,
			LanguageManager.getInstance().format("{0}.{1} is required.",
				new String[] { IconProvider.getInstance().getName(element.getModelType()), attribute}));
	}

	/**
	 * Add a diagram error
	 * @param diagram The diagram
	 * @param xml The XML node
	 */
	public void requireDiagramId(Diagram2 diagram, XmlElement xml) {
		addDiagramError(diagram, xml, LanguageManager.getInstance().translate("Diagram.ID is required."));
	}

	/**
	 * Add an element error
	 * @param element The element
	 * @param xml The XML node
	 */
	public void addElementError(ModelElement3 element, XmlElement xml, String text) {
		// Element, shape and diagram errors are all level 4 and marked fatal, so any of them makes
		// hasFatalError true.
		LogMessage message = new ImportError(element, modelInfo, 4, text, xml);
		message.setFatal(true);
		messages.add(message);
	}

	/**
	 * Add a shape error
	 * @param link The link
	 * @param xml The XML node
	 */
	public void addShapeError(ModelRelationship link, XmlElement xml, String text) {
		LogMessage message = new ImportError(link, modelInfo, 4, text, xml);
		message.setFatal(true);
		messages.add(message);
	}

	/**
	 * Add a diagram error
	 * @param diagram The diagram
	 * @param xml The XML node
	 */
	public void addDiagramError(Diagram2 diagram, XmlElement xml, String text) {
		LogMessage message = new DiagramError(diagram, modelInfo, 4, text, xml);
		message.setFatal(true);
		messages.add(message);
	}

}	// End of BpmnExporter
