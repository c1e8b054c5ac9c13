/*
 * Exports selected business process diagrams as BPMN 2.0 XML, either to a file or stream, or
 * packed with diagram images and per-diagram files into a ".wfm" zip archive. The public
 * exportModel overloads and exportWorkflowmatic all run through writeModel, which binds the
 * selection, a fresh BpmnImporter context and the message log to fields for one export. writeModel
 * then builds the XML root and the processes and diagram planes, and clears those fields again.
 * Element exporters call back into this instance to report errors and to queue reference actions,
 * which flushDeferred applies after every process has been written. One instance runs one export
 * at a time, because diagram, exportContext, handler and the deferred queue are shared state that
 * each export resets.
 */
package app.bpmn.importing;

import java.awt.Container;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.util.Logger;
import app.project.IconProvider;
import app.project.Project2;
import app.model.BusinessPool;
import app.model.ChecklistItem;
import app.model.ChecklistItems;
import app.model.ContainerElement;
import app.model.DocumentationItem;
import app.model.Documentation;
import app.model.GatewayFigure;
import app.model.MetaModelElements;
import app.model.ModelElement3;
import app.model.ModelView;
import app.model.Assignments;
import app.model.AutoAssignment;
import app.model.ManualAssignment;
import app.model.Variables;
import app.model.Variable;
import app.model.Task;
import app.model.UseCase2;
import app.codes.CodedValues;
import app.modelref.VariableReference;
import app.importer.ImportCallback;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.messages.ErrorMessage;
import app.report.LogMessage;
import app.message.MessageLog;
import app.report.ImportError;
import app.messages.ImportLogger;
import app.docs.DocumentationUtils;
import app.xml.XmlSerializer;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlDocument2;
import app.diagram.props.StateRegistry;
import app.diagram.props.DiagramExtensionCodec;
import app.diagram.props.StringSet;
import app.validation4.ProcessValidator;
import app.bpel.mapping.ElementMapper;
import app.bpel.mapping.RootMapper;
import form.export.FormExporter;
import app.bpmn.export2.ActivityConverter;
import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.export2.ElementExporter;

/**
 * Holds the state of the export in progress; getProject, report and getExportContext only give
 * meaningful results between the start and end of writeModel, since the fields they read are set
 * there and cleared afterwards.
 */
public class BpmnExporter extends BpmnNamespaces {
	public static final String EXPORTER_NAME = "Visual Paradigm";
	public static final String EXPORTER_VERSION = "1";

	/**
	 * Selection being exported; set at the start of writeModel and set back to null when it ends,
	 * so it is null between exports and before the first one.
	 */
	private DiagramSelection diagram;
	/**
	 * Context that maps model elements to their exporters and ids, created fresh for each
	 * writeModel call and cleared in its finally block.
	 */
	private BpmnImporter exportContext;
	/**
	 * Log that receives messages during writeModel; null outside an export or when the caller
	 * passed none, in which case report drops messages.
	 */
	private MessageLog handler;
	/**
	 * Overwritten by every writeModel call from its includeVpAttributes argument; it decides
	 * whether the vendor namespace, diagram extension data, properties, checklists and variables
	 * are written.
	 */
	public boolean includeVpContent = true;
	private Container parentContainer;
	/**
	 * True only while exportWorkflowmatic runs, including its validation step; plain exportModel
	 * calls leave it false.
	 */
	private boolean exporting = false;
	/**
	 * When true, writeDefinitions adds an extra namespace declaration to the root after the
	 * deferred actions have run.
	 */
	private boolean camundaEnabled = false;

	/**
	 * Dereferences the selection field, so calling it while no export is running throws a
	 * NullPointerException.
	 */
	public Project2 getProject() {
		return diagram.diagram;
	}

	/**
	 * Messages are silently dropped when no log was supplied to the current export.
	 */
	public void report(LogMessage m) {
		if (handler != null)
			handler.add(m);
	}

	/**
	 * With a log, the error is wrapped with the project's root model for later display; without
	 * one, a line made of the element's type name, its description and the message is written to
	 * the application logger instead.
	 */
	public void reportElementError(ModelElement3 e, String message, XmlElement xml) {
		if (handler != null)
			handler.add(new ImportError(e, getProject().getRootModel(), 4, message, xml));
		else {
			StringBuffer sb = new StringBuffer(64);
			sb.append(IconProvider.getInstance().nameOf(e.getModelType()));
			sb.append(" ");
			sb.append(ImportError.describeElement(e));
			sb.append(message);
			Logger.error("[BPMN Export] LogError: " + sb.toString());
		}
	}

	public BpmnImporter getExportContext() {
		return exportContext;
	}

	public boolean isExporting() {
		return exporting;
	}

	public void setCamundaEnabled(boolean enable) {
		this.camundaEnabled = enable;
	}

	public boolean isCamundaEnabled() {
		return camundaEnabled;
	}

	/**
	 * Exports a diagram to a Workflowmatic model file (.wfm).
	 *
	 * @param parentContainer   the container used for rendering images and for showing the log
	 * @param diagram    the diagram to export
	 * @param requestedFile   the target file; ".wfm" is appended if missing
	 * @param project    the project to export from
	 * @param importCallback   passed on when the log is shown
	 * @param showSuccessMessage   if true, a completion message is logged when no other message was
	 * @return true if export was successful
	 */
	public boolean exportWorkflowmatic(Container parentContainer, BusinessProcessDiagramUI diagram, File requestedFile,
			Project2 project, ImportCallback importCallback, boolean showSuccessMessage) {
		// Sets the busy flag before validation so that isExporting is true for the whole run; the
		// outer finally clears it even if validation or writing throws.
		MessageLog errorLog = new MessageLog();
		exporting = true;
		try {
			includeVpContent = true;
			// Nothing is written when validation fails; the result then depends only on what the
			// validator put into errorLog.
			if (new ProcessValidator().validate(diagram, errorLog)) {
				this.parentContainer = parentContainer;
				// determine the actual file name
				File outputFile = requestedFile;
				// Example: "order" becomes "order.wfm", while "Order.WFM" is kept because the
				// check is case-insensitive.
				if (!outputFile.getName().toLowerCase().endsWith(".wfm"))
					outputFile = new File(outputFile.getAbsolutePath() + ".wfm");
				ZipOutputStream zip = null;
				File temp = null;
				try {
					try {
						// The archive is built in a temp file and copied to the target only when
						// no errors were logged, so a failed export does not overwrite an existing
						// file at the target path.
						temp = File.createTempFile("workflowmatic", ".tmp");
						zip = new ZipOutputStream(new FileOutputStream(temp));
						// Extensions and image format codes are paired by index; the loop writes a
						// full-size image per pair and, for the pair whose format is not 2 (the
						// ".png" pair), two thumbnails.
						String[] extensions = new String[] { ".png", ".svg" };
						int[] formats = new int[] { 6, 2 };
						Rectangle bounds = null;
						for (int i = 0; i < extensions.length; i++) {
							String extension = extensions[i];
							int imgFormat = formats[i];
							// Add diagram image
							zip.putNextEntry(new ZipEntry("diagram" + extension));
							// Bounds is overwritten on each pass, so the value handed to the model
							// export is the one returned for the last pair (".svg").
							bounds = DiagramImageExporter.exportImageWithBounds(parentContainer, diagram,
									(OutputStream) zip, imgFormat);
							zip.closeEntry();
							// Thumbnails are fixed at 93 by 70 and 400 by 280 pixels and are
							// stored as diagram_p1 and diagram_p2.
							if (imgFormat != 2) {
								// Add thumbnails
								zip.putNextEntry(new ZipEntry("diagram_p1" + extension));
								DiagramImageExporter.exportImage(parentContainer, diagram, 93, 70,
										(OutputStream) zip, imgFormat);
								zip.closeEntry();
								zip.putNextEntry(new ZipEntry("diagram_p2" + extension));
								DiagramImageExporter.exportImage(parentContainer, diagram, 400, 280,
										(OutputStream) zip, imgFormat);
								zip.closeEntry();
							}
						}
						// Add Process
						zip.putNextEntry(new ZipEntry("bpmn.xml"));
						// The returned context still holds the files the element exporters
						// produced, even though writeModel has already cleared the exportContext
						// field.
						BpmnImporter exportContext = exportModel(DiagramSelection.singleElement(diagram, bounds),
								zip, errorLog, true, null);
						zip.closeEntry();
						// Sub-images and form files are copied only when no errors were logged;
						// otherwise their temp files are deleted uncopied.
						if (!errorLog.hasErrors()) {
							// Add subprocess images
							for (Iterator<Map.Entry<String, File>> i = exportContext.getFiles().entrySet()
									.iterator(); i.hasNext();) {
								// Each sub-diagram image is stored as "subdiagram-" plus its id
								// plus ".png", and its source temp file is deleted after copying.
								Map.Entry<String, File> subImage = i.next();
								String id = subImage.getKey();
								File file = subImage.getValue();
								FileInputStream fis = new FileInputStream(file);
								try {
									zip.putNextEntry(new ZipEntry("subdiagram-" + id + ".png"));
									byte buffer[] = new byte[8192];
									int bytesRead;
									while ((bytesRead = fis.read(buffer)) > 0) {
										zip.write(buffer, 0, bytesRead);
									}
									zip.closeEntry();
								} finally {
									fis.close();
								}
								file.delete();
							}
							// Add diagram files
							Map<Diagram2, File> pcFiles = exportContext.getResourceFiles();
							for (Iterator<Diagram2> i = pcFiles.keySet().iterator(); i.hasNext();) {
								Diagram2 diagramFile = i.next();
								File file = pcFiles.get(diagramFile);
								FileInputStream fis = new FileInputStream(file);
								try {
									zip.putNextEntry(new ZipEntry(FormExporter.formFileName(diagramFile)));
									byte buffer[] = new byte[8192];
									int bytesRead;
									while ((bytesRead = fis.read(buffer)) > 0) {
										zip.write(buffer, 0, bytesRead);
									}
									zip.closeEntry();
								} finally {
									fis.close();
								}
								file.delete();
							}
						} else {
							// On errors the produced files are still deleted so no temp files
							// remain.
							for (File file : exportContext.getFiles().values())
								file.delete();
							for (File file : exportContext.getResourceFiles().values())
								file.delete();
						}
					} finally {
						if (zip != null) {
							zip.close();
							// The zip must be closed before the temp file is copied, otherwise the
							// archive's central directory would be missing from the copy.
							if (!errorLog.hasErrors()) {
								try {
									// Copy temp file to a valid wfm path
									FileInputStream fis = new FileInputStream(temp);
									try {
										FileOutputStream fos = new FileOutputStream(outputFile);
										try {
											byte buffer[] = new byte[10240];
											int byteRead = fis.read(buffer);
											while (byteRead > -1) {
												fos.write(buffer, 0, byteRead);
												byteRead = fis.read(buffer);
											}
										} finally {
											fos.close();
										}
									} finally {
										fis.close();
									}
								} catch (Exception e) {
									// A failed copy is logged as an error, which also makes the
									// method return false.
									Logger.error((Throwable) e);
									errorLog.add(new ErrorMessage(e, false));
								}
							}
						}
						// Runs whether or not the zip was opened, so a temp file created before a
						// failing stream constructor is still removed.
						if (temp != null)
							temp.delete();
					}
				} catch (IOException e) {
					Logger.error((Throwable) e);
					errorLog.add(new ErrorMessage(e, false));
				}
			}
		} finally {
			exporting = false;
		}
		// Success is decided before the completion message is added, so that message cannot change
		// the result.
		boolean exportSuccess = !errorLog.hasErrors();
		if (exportSuccess && showSuccessMessage && errorLog.errorCount() == 0)
			errorLog.add(new LogMessage(1, "Export Workflowmatic completed"));
		// The log window is only opened when a parent container was given and the log holds
		// entries.
		if (parentContainer != null && errorLog.errorCount() > 0) {
			ImportLogger.logImport(parentContainer, errorLog, importCallback, project,
					"bpmnsupport.exporter.Workflowmatix.log", "Workflowmatic");
		}

		return exportSuccess;
	}

	/**
	 * Export the selection into the specified file.
	 * @param selection   the selected diagrams and elements to export
	 * @param file
	 */
	public void exportModel(DiagramSelection selection, File file) {
		// Exports with no log, so errors are only dropped and the call cannot tell the caller
		// whether the file was written.
		exportModel(selection, file, null);
	}

	/**
	 * Export the selection into the specified file.
	 * @param selection   the selected diagrams and elements to export
	 * @param file
	 * @param errorLog   a message log to add errors to, may be null
	 */
	public void exportModel(DiagramSelection selection, File file, MessageLog errorLog) {
		exportModel(selection, file, errorLog, true, null);
	}

	/**
	 * Export the selection into the specified file.
	 * @param selection   the selected diagrams and elements to export
	 * @param file
	 * @param errorLog   a message log to add errors to, may be null
	 * @param includeVpAttributes  if true, export attibutes that only make sense for VP, e.g. Diagram Layout information, etc
	 * @param customEncoding   if non-null, write the model using the specified output encoding
	 */
	public void exportModel(DiagramSelection selection, File file, MessageLog errorLog, boolean includeVpAttributes,
			String customEncoding) {
		// The target is passed as Object so that one writer serves both files and streams;
		// writeModel dispatches on its runtime type.
		writeModel(selection, (Object) file, errorLog, includeVpAttributes, customEncoding);
	}

	/**
	 * Export the selection into the specified stream.
	 * @param selection   the selected diagrams and elements to export
	 * @param out
	 * @param errorLog   a message log to add errors to, may be null
	 * @param includeVpAttributes  if true, export attibutes that only make sense for VP, e.g. Diagram Layout information, etc
	 * @param customEncoding   if non-null, write the model using encoding
	 */
	public BpmnImporter exportModel(DiagramSelection selection, OutputStream out, MessageLog errorLog,
			boolean includeVpAttributes, String customEncoding) {
		// Only this overload returns the context, which exportWorkflowmatic needs to collect the
		// extra files the exporters produced.
		return writeModel(selection, (Object) out, errorLog, includeVpAttributes, customEncoding);
	}

	/**
	 * Builds the whole document in memory first and writes it only if the log has no errors after
	 * building, so a failed export writes nothing to the target.
	 */
	private BpmnImporter writeModel(DiagramSelection selection, Object target, MessageLog errorLog,
			boolean includeVpAttributes, String customEncoding) {
		// The deferred flag and queue are reset here rather than at the end, so actions left over
		// from an earlier export on this instance are discarded.
		reset();
		deferred = false;
		deferredActions.clear();
		BpmnImporter result;
		try {
			diagram = selection;
			BpmnImporter context = new BpmnImporter(parentContainer, this);
			exportContext = context;
			handler = errorLog;
			this.includeVpContent = includeVpAttributes;
			try {
				XmlDocument2 doc = new XmlDocument2();

				writeDefinitions(doc.getDocument(), exportContext);
				// With no log there is no way to detect errors, so the document is always written.
				if (handler != null && handler.hasErrors())
					// release the XML DOM and do not write out the file!
					doc.release();
				else {
					// A custom encoding routes output through XmlSerializer; otherwise the
					// document writes itself.
					if (target instanceof OutputStream) {
						OutputStream out = (OutputStream) target;
						boolean ok = false;
						if (customEncoding == null)
							ok = doc.writeTo(out, true);
						else
							ok = XmlSerializer.write(doc, out, true, customEncoding);
						if (!ok)
							report(new LogMessage(4, "Cannot write file: " + target));
					} else if (target instanceof File) {
						File f = (File) target;
						boolean ok = false;
						if (customEncoding == null)
							ok = doc.writeToFile(f, true);
						else {
							try {
								OutputStream out = new FileOutputStream(f);
								try {
									ok = XmlSerializer.write(doc, out, true, customEncoding);
								} finally {
									out.close();
								}
							} catch (Exception e) {
								Logger.error(e);
							}
						}
						if (!ok)
							report(new LogMessage(4, "Cannot write file: " + target));
					} else
						report(new LogMessage(4, "Unknown output: " + target));
					// Reached after any write attempt, successful or not, so the document is
					// released on each path.
					doc.release();
					// Runs even if writing the file failed, because it only depends on the ids the
					// context assigned while building the document.
					exportContext.registerImportedId(getProject());
				}
				// The context is returned even when the document was discarded for errors, so
				// callers can still clean up the files it produced.
				result = context;
			} finally {
				// Cleared in a finally block so that a throwing exporter does not leave stale
				// state for the next export or for getProject.
				exportContext = null;
				diagram = null;
				handler = null;
			}
		} finally {
			reset();
		}
		return result;
	}

	/**
	 * Order matters: processes must be fully written before flushDeferred, because the queued
	 * reference actions point at elements that only exist after writeProcesses.
	 */
	private void writeDefinitions(XmlDocument doc, BpmnImporter context) {

		XmlElement definitions = doc.createRoot("definitions");
		definitions.setAttribute("id", "Definition");
		definitions.setAttribute("targetNamespace", "http://www.omg.org/bpmn20");
		definitions.setAttribute("xmlns", "http://www.omg.org/spec/BPMN/20100524/MODEL");
		definitions.setAttribute("exporter", EXPORTER_NAME);
		definitions.setAttribute("exporterVersion", EXPORTER_VERSION);
		definitions.setAttribute("xmlns:bpmndi", "http://www.omg.org/spec/BPMN/20100524/DI");
		definitions.setAttribute("xmlns:omgdc", "http://www.omg.org/spec/DD/20100524/DC");
		definitions.setAttribute("xmlns:omgdi", "http://www.omg.org/spec/DD/20100524/DI");
		definitions.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		definitions.setAttribute("xsi:schemaLocation",
				"http://www.omg.org/spec/BPMN/20100524/MODEL http://www.omg.org/spec/BPMN/2.0/20100501/BPMN20.xsd");
		// The vendor namespace is declared only when vendor content is written, matching the
		// extension elements added later.
		if (includeVpContent) {
			definitions.setAttribute("xmlns:vp", "http://www.visual-paradigm.com/bpmn/vpspecificcontent");
		}
		// The root is registered with the context before any process is written, since element
		// exporters add their output relative to it.
		context.setRootHandler(definitions);
		// Process/Collaboration
		writeProcesses(definitions);
		flushDeferred();
		// Declared after the flush, so it is present whatever the deferred actions did.
		if (isCamundaEnabled())
			definitions.setAttribute("xmlns:camunda", "http://activiti.org/bpmn");
	}

	/**
	 * Runs in phases over the element groups: create collaborations and participants, register
	 * every element with the context, write one process per group, then write one diagram with a
	 * plane per selected diagram, and finally export containers and forms. The maps built in the
	 * first phases link each diagram to the collaboration or process that its plane refers to.
	 */
	private void writeProcesses(XmlElement root) {
		BpmnImporter ctx = exportContext;
		BusinessProcessDiagramUI[] diagrams = this.diagram.roots;
		Map<Diagram2, XmlElement> collaborationByDiagram = new HashMap<>();
		Map<Diagram2, String> collaborationIdByDiagram = new HashMap<>();
		Map<ElementGroup, XmlElement> procByDiagram = new HashMap<>();
		ElementGrouper grouper = new ElementGrouper(diagrams, ctx);
		ElementGroup[] groups = grouper.getGroups();
		Map<ModelElement3, XmlElement> modelToCollaboration = new HashMap<>();
		// Only groups that have a model or connections get a collaboration; others are skipped
		// here and get their process in the later phase.
		for (int g = 0; g < groups.length; g++) {
			ElementGroup group = groups[g];
			if (group.hasModel() || group.connectionCount() > 0) {
				XmlElement collaboration = null;
				// Groups sharing one model reuse the same collaboration, so one pool shown on
				// several diagrams yields one participant per group but a single collaboration.
				if (group.hasModel())
					collaboration = modelToCollaboration.get(group.getModel());
				// Otherwise a collaboration is reused per owning diagram, and a new one is created
				// only when the diagram has none yet.
				if (collaboration == null) {
					collaboration = collaborationByDiagram.get(group.owner);
					if (collaboration == null) {
						collaboration = root.addChild(elementNames.collaboration);
						String collaborationId = ctx.generateCollaborationId(group.owner);
						collaboration.setAttribute("id", collaborationId);
						Collection<Diagram2> affectedDiagrams = new HashSet<>();
						affectedDiagrams.add(group.owner);
						if (group.hasModel()) {
							// Every diagram that shows a view of the model is mapped to the new
							// collaboration, so their planes later point at it too.
							ModelView[] views = group.getModel().toModelViewArray();
							if (views != null) {
								for (ModelView view : views) {
									affectedDiagrams.add(((DiagramElement) view.getElement()).getDiagram());
								}
							}
						}
						// Both maps get an entry for each affected diagram, keeping
						// collaborationByDiagram and collaborationIdByDiagram in step.
						for (Diagram2 d : affectedDiagrams) {
							collaborationByDiagram.put(d, collaboration);
							collaborationIdByDiagram.put(d, collaborationId);
						}
					} else {
						// Connections added to other collaboration
						String collaborationId = collaborationIdByDiagram.get(group.owner);

						Collection<Diagram2> affectedDiagrams = new HashSet<>();
						affectedDiagrams.add(group.owner);
						if (group.hasModel()) {
							ModelView[] views = group.getModel().toModelViewArray();
							if (views != null) {
								for (ModelView view : views) {
									affectedDiagrams.add(((DiagramElement) view.getElement()).getDiagram());
								}
							}
						}
						for (Diagram2 d : affectedDiagrams) {
							collaborationByDiagram.put(d, collaboration);
							collaborationIdByDiagram.put(d, collaborationId);
						}
					}
					if (group.hasModel())
						modelToCollaboration.put(group.getModel(), collaboration);
				}
				// Stores the collaboration per group, and the export phase uses it as the parent
				// for the group's new connections.
				procByDiagram.put(group, collaboration);
				if (group.hasModel()) {
					// The registry records which properties the participant already carries
					// ("name" and "documentation"), so the extension writer does not duplicate
					// them.
					StateRegistry reg = new StateRegistry();
					ModelElement3 model = group.getModel();
					StringSet properties = reg.stateFor(model);
					XmlElement participant = collaboration.addChild(elementNames.participant);
					BpmnElementExporter.writeElementId(participant, model, this);
					BpmnElementExporter.writeName(participant, model);
					BpmnElementExporter.writeDocumentation(participant, model);
					properties.add("name");
					properties.add("documentation");
					// The processRef must match the id given to this model's process later, which
					// is built the same way from generateId.
					participant.setAttribute("processRef", "process-" + ctx.generateId(model));
					if (includeVpContent) {
						DiagramExtensionCodec.writeModel(model, participant, this, reg, true);
						ElementExporter.exportChildElements(participant, model, this, false, false);
					}
				}
			}
		}

		// Expand Connections
		for (int g = 0; g < groups.length; g++) {
			DiagramElement[] elements = groups[g].getAllConnections();
			for (int i = 0; i < elements.length; i++) {
				ctx.applyElement(elements[i], this, false);
			}
			elements = groups[g].getAllNodes();
			for (int i = 0; i < elements.length; i++) {
				ctx.applyElement(elements[i], this, false);
			}
		}

		// Export processes
		boolean hadModellessDiagram = false;
		// Ensures properties, checklists and variables are written once per diagram even when
		// several groups belong to it.
		Collection<BusinessProcessDiagramUI> donePropertyDiagrams = new HashSet<>();
		for (int g = 0; g < groups.length; g++) {
			ElementGroup group = groups[g];
			BusinessProcessDiagramUI d = group.owner;
			XmlElement parent = procByDiagram.get(group);
			DiagramElement[] elements = groups[g].getNewConnections();
			for (int i = 0; i < elements.length; i++) {
				// Connections are written under the collaboration from the first phase, while
				// nodes are written under the process created below.
				ctx.processElement(parent, elements[i], diagram.bounds.get(d), this, null, null, false);
			}
			XmlElement process = root.addChild(elementNames.process);
			// A group without a model gets a non-executable process named after the diagram and
			// identified by the diagram id.
			if (!group.hasModel()) {
				hadModellessDiagram = true;
				String diagramId = ctx.getDiagramId(d);
				process.setAttribute("id", diagramId);
				process.setAttribute("name", d.getDisplayName());
				process.setAttribute("isExecutable", false);
				String textAnnotation = DocumentationUtils.getDocumentation(d, false);
				String docString = DocumentationUtils.getDocumentation(d);
				if (((textAnnotation != null) && (textAnnotation.length() > 0))
						|| ((docString != null) && docString.length() > 0)) {
					// Both annotations are inserted at the position recorded before either was
					// added.
					int offset = process.childCount(elementNames.textAnnotation);
					if (textAnnotation != null && textAnnotation.length() > 0) {
						XmlElement annotation = process.addChild(elementNames.textAnnotation,
								false);
						process.insertChildAt(annotation, offset);
						annotation.setText(textAnnotation);
						annotation.setAttribute("textFormat", "text/html");
					}
					if (docString != null && docString.length() > 0) {
						XmlElement annotation = process.addChild(elementNames.textAnnotation,
								false);
						process.insertChildAt(annotation, offset);
						annotation.setText(docString);
						annotation.setAttribute("textFormat", "text/plain");
					}
				}
				// If the first phase did not give this diagram a collaboration, the process itself
				// becomes the target of the diagram's plane.
				if (!collaborationByDiagram.containsKey(d)) {
					collaborationByDiagram.put(d, process);
					collaborationIdByDiagram.put(d, diagramId);
				}
			} else {
				ModelElement3 model = group.getModel();
				String id = "process-" + ctx.generateId(model);
				process.setAttribute("id", id);
				// A process is executable only when its model is a container whose pool has kind
				// 1; without a pool it stays false.
				boolean isExecutable = false;
				if (model instanceof ContainerElement) {
					BusinessPool pool = ((ContainerElement) model).getPool();
					if (pool != null)
						isExecutable = pool.getKind() == 1;
				}
				process.setAttribute("isExecutable", isExecutable);
				BpmnElementExporter.writeName(process, model);
				BpmnElementExporter.writeDocumentation(process, model);
				if (!collaborationByDiagram.containsKey(d)) {
					collaborationByDiagram.put(d, process);
					collaborationIdByDiagram.put(d, id);
				}
			}
			if (includeVpContent && !donePropertyDiagrams.contains(d)) {

				donePropertyDiagrams.add(d);
				writeProperties(process, d);
				// Checklist items and variables go into the vendor extension element of the
				// process, which is created when absent.
				XmlElement bpmnElem = BpmnExtensionHelper.getOrCreateBpmn(process);
				ActivityConverter.addChecklistItems((ChecklistItems) d.getChecklistItems(), bpmnElem);
				writeVariables(bpmnElem, (Variables) d.getVariables());
			}
			// New nodes are processed after the process element exists, using the selection's
			// stored bounds for this diagram.
			elements = groups[g].getNewNodes();
			for (int i = 0; i < elements.length; i++) {
				ctx.processElement(process, elements[i], diagram.bounds.get(d), this, null, null, false);
			}
		}
		// Holds property names rather than diagrams and is never cleared, so names added for one
		// diagram also count as written for later ones.
		Collection<String> donePropertyDiagrams2 = new HashSet<>();
		for (int d = 0; d < diagrams.length; d++) {
			BusinessProcessDiagramUI diag = diagrams[d];
			XmlElement diagramElem = root.addChild(DiagramConstants.diagramElementNames.bpmnDiagram);
			BpmnElementExporter.writeContainerId(diagramElem, diag, this);
			diagramElem.setAttribute("name", diag.getDisplayName());
			donePropertyDiagrams2.add("name");
			if (hadModellessDiagram) {
				donePropertyDiagrams2.add("documentation");
			}
			// Either a collaboration or, as a fallback, a process, depending on what the export
			// phase stored for this diagram.
			XmlElement process = collaborationByDiagram.get(diag);
			String plane = collaborationIdByDiagram.get(diag);

			if (includeVpContent) {
				DiagramExtensionCodec.writeDiagram(diag, process, this, donePropertyDiagrams2);
			}

			XmlElement dgmPlane = diagramElem.addChild(DiagramConstants.diagramElementNames.bpmnPlane);
			dgmPlane.setAttribute("id", "plane-" + ctx.getDiagramId(diag));
			// The plane refers to the collaboration id when there is one, else to the process id
			// stored for this diagram.
			dgmPlane.setAttribute("bpmnElement", plane);
			for (int g = 0; g < groups.length; g++) {
				DiagramElement[] elements = groups[g].getAllConnections();
				for (int i = 0; i < elements.length; i++) {
					if (elements[i].getDiagram() == diag) {
						BpmnElementExporter exporter = ctx.getElementFor(elements[i]);
						if (exporter != null) {
							// Each element is drawn only on the plane of the diagram it belongs
							// to, because all groups are scanned for every diagram.
							exporter.convertConnector(process, dgmPlane, elements[i], this);
						}
					}
				}
				elements = groups[g].getAllNodes();
				for (int i = 0; i < elements.length; i++) {
					if (elements[i].getDiagram() == diag) {
						BpmnElementExporter exporter = ctx.getElementFor(elements[i]);
						if (exporter != null) {
							exporter.convertConnector(process, dgmPlane, elements[i], this);
						} else {
							// Nodes without an exporter fall back to the definition registered
							// under their model element's id, and only a RootMapper definition is
							// drawn.
							ModelElement3 e = elements[i].getModelElement();
							if (e != null) {
								ElementMapper def = ctx.getDefinitionByKey(e.getId());
								if (def instanceof RootMapper) {
									((RootMapper) def).mapBinding(process, dgmPlane, elements[i], this);
								}
							}
						}
					}
				}
			}

			// Containers and forms are exported only for elements new to this export, which keeps
			// one element from being exported twice.
			for (int g = 0; g < groups.length; g++) {
				// Containers and forms
				DiagramElement[] elements = groups[g].getNewConnections();
				for (int i = 0; i < elements.length; i++) {
					if (elements[i].getDiagram() == diag) {
						BpmnElementExporter exporter = ctx.getElementFor(elements[i]);
						if (exporter != null) {
							if (exporter.isContainer()) {
								exporter.exportContainer(root, elements[i], this);
							}
							if (exporter.hasForms()) {
								exporter.exportForms(elements[i], this);
							}
						}
					}
				}
				elements = groups[g].getNewNodes();
				for (int i = 0; i < elements.length; i++) {
					if (elements[i].getDiagram() == diag) {
						BpmnElementExporter exporter = ctx.getElementFor(elements[i]);
						if (exporter != null) {
							if (exporter.isContainer()) {
								exporter.exportContainer(root, elements[i], this);
							}
							if (exporter.hasForms()) {
								exporter.exportForms(elements[i], this);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Write each variable as a vp:variable element
	 * @param name   the parent element
	 * @param vars
	 */
	public static void writeVariables(XmlElement name, Variables vars) {
		// A null Variables collection writes nothing; each variable is written without the task
		// prefix.
		if (vars != null) {
			Iterator<Variable> i = vars.childIterator();
			while (i.hasNext()) {
				Variable var = i.next();
				writeVariable(false, var, "vp:variable", name);
			}
		}
	}

	/**
	 * Adds one child element named nodeName under the given parent and returns it, so callers can
	 * add more attributes.
	 */
	private static XmlElement writeVariable(boolean includeGroup, Variable var, String nodeName, XmlElement name) {
		String variableName = var.getName();
		// With includeGroup, each VariableReference in the group "workflowmaticVariables" that
		// targets a Task prefixes the name; for example a task nickname "T1" and variable "amount"
		// give "T1.amount".
		if (includeGroup) {
			Object[] useCases = var.getParent() instanceof ModelElement3 ? ((ModelElement3) var.getParent()).toReferencedByArray() : null;
			if (useCases != null) {
				for (int j = 0; j < useCases.length; j++) {
					if (useCases[j] instanceof VariableReference) {
						if (((VariableReference) useCases[j]).getGroup().equals("workflowmaticVariables")) {
							ModelElement3 target = ((VariableReference) useCases[j]).getTarget();
							if (target instanceof Task)
								variableName = target.getNickname() + "." + variableName;
						}
					}
				}
			}
		}
		int variableType = var.getType();
		String defaultValue = var.getDefaultValue();
		XmlElement variableElem = name.addChild(nodeName);
		variableElem.setAttribute("name", variableName);
		// Type codes 0, 1 and 2 map to "String", "int" and "float"; any other code writes no type
		// attribute.
		switch (variableType) {
		case 0:
			variableElem.setAttribute("type", "String");
			break;
		case 1:
			variableElem.setAttribute("type", "int");
			break;
		case 2:
			variableElem.setAttribute("type", "float");
			break;
		}
		// An absent default writes no attribute, while an empty string is still written.
		if (defaultValue != null)
			variableElem.setAttribute("default", defaultValue);
		return variableElem;
	}

	/**
	 * Writes the automatic and manual assignments of one element as vendor elements under the
	 * given element; assignments without a variable are skipped.
	 */
	public static void writeAssignments(XmlElement xmlElement, Assignments assignments) {
		if (assignments != null) {
			ModelElement3[] assignRefs = assignments.toChildrenArray();
			if (assignRefs != null) {
				for (ModelElement3 assignRef : assignRefs) {
					if (assignRef instanceof AutoAssignment) {
						AutoAssignment auto = (AutoAssignment) assignRef;
						Variable variable = auto.getVariable();
						if (variable != null) {
							XmlElement assign = writeVariable(true, variable, "vp:autoAssignVariable", xmlElement);
							String script = auto.getValue();
							int when = auto.getWhen();
							if (script != null)
								assign.setAttribute("value", script);
							// The assignWhen code is turned into text through the coded-value
							// table for the assignment's model type.
							assign.setAttribute("assignWhen",
									CodedValues.lookup(auto.getModelType(), "assignWhen", when));
						}
					} else if (assignRef instanceof ManualAssignment) {
						ManualAssignment manual = (ManualAssignment) assignRef;
						Variable variable = manual.getVariable();
						if (variable != null) {
							XmlElement assign = writeVariable(true, variable, "vp:manualAssignVariable", xmlElement);
							String label = manual.getLabel();
							boolean mandatory = manual.isMandatory();
							if (label != null)
								assign.setAttribute("label", label);
							// Mandatory is always written, unlike the optional label.
							assign.setAttribute("mandatory", mandatory);
						}
					}
				}
			}
		}
	}

	/**
	 * Write a property element for each ${...} placeholder used in the diagram
	 * @param node
	 * @param d
	 */
	private void writeProperties(XmlElement node, BusinessProcessDiagramUI d) {
		// collect property names
		HashSet<String> names = new HashSet<String>();
		// Node kinds must be non-null, and the three listed kinds must have a model element, since
		// its name is read without a check.
		DiagramNode[] nodes = d.getNodes();
		for (int n = 0; n < nodes.length; n++) {
			String kind = nodes[n].getKind();
			if (kind.equals("BPTask") || kind.equals("BPGateway")
					|| kind.equals("BPSubProcess")) {
				addPlaceholderNames(names, nodes[n].getModelElement().getName());
				ModelElement3 taskEl = nodes[n].getModelElement();
				if (taskEl instanceof Task)
					addPlaceholderNames(names, ((Task) taskEl).getExpression());
				else if (taskEl instanceof GatewayFigure)
					addPlaceholderNames(names, ((GatewayFigure) taskEl).getCondition());
			}
		}
		ChecklistItems dcl = (ChecklistItems) d.getChecklistItems();
		if (dcl != null) {
			for (Iterator<ChecklistItem> it = dcl.childIterator(); it.hasNext();) {
				addPlaceholderNames(names, it.next().getName());
			}
		}
		// Checklists are scanned for every node, whatever its kind, as long as its model element
		// is a task or gateway.
		for (int n = 0; n < nodes.length; n++) {
			ModelElement3 taskEl = nodes[n].getModelElement();
			ChecklistItems cl = null;
			if (taskEl instanceof Task)
				cl = ((Task) taskEl).getChecklist();
			else if (taskEl instanceof GatewayFigure)
				cl = ((GatewayFigure) taskEl).getChecklist();
			if (cl != null) {
				for (Iterator<ChecklistItem> it = cl.childIterator(); it.hasNext();) {
					addPlaceholderNames(names, it.next().getName());
				}
			}
		}
		Variables vs = (Variables) d.getVariables();
		if (vs != null) {
			for (Iterator<Variable> v = vs.childIterator(); v.hasNext();) {
				addPlaceholderNames(names, v.next().getName());
			}
		}
		// Task metamodel items contribute both their names and descriptions, but only when the
		// metamodel reports itself as non-empty.
		for (int n = 0; n < nodes.length; n++) {
			ModelElement3 taskEl = nodes[n].getModelElement();
			if (taskEl instanceof Task) {
				MetaModelElements me = ((Task) taskEl).getMetaModel();
				if (me != null && me.isMetaModelElementEmpty() == false) {
					DocumentationItem[] dm = me.getElements();
					for (int i = 0; i < dm.length; i++) {
						addPlaceholderNames(names, dm[i].getName());
						addPlaceholderNames(names, dm[i].getDescription());
					}
				}
			}
		}
		// The set removes duplicates, so each name appears once, but the order of the property
		// elements is not fixed.
		String[] nameArray = names.toArray(new String[names.size()]);
		for (int n = 0; n < nameArray.length; n++) {
			XmlElement property = node.addChild("property");
			property.setAttribute("name", nameArray[n]);
		}
	}

	/**
	 * Collects placeholders from both the name and the description of each documentation item; a
	 * null or empty collection adds nothing.
	 */
	private void addPlaceholderNames(HashSet<String> names, Documentation docs) {
		if (docs == null || docs.isMetaModelElementEmpty())
			return;
		DocumentationItem[] di = docs.getItems();
		for (int i = 0; i < di.length; i++) {
			addPlaceholderNames(names, di[i].getName());
			addPlaceholderNames(names, di[i].getDescription());
		}
	}

	/**
	 * Adds the text between each "${" and the next closing brace; for example "Pay ${amount} to
	 * ${payee}" adds "amount" and "payee".
	 */
	private void addPlaceholderNames(HashSet<String> names, String name) {
		int pos;
		if (name == null)
			return;

		pos = name.indexOf("${");
		while (pos >= 0) {
			// The search for the brace starts three characters after "${"; for "${x}" at position
			// 0 it starts at index 3 and finds the brace there.
			int end = name.indexOf('}', pos + 3);
			// A missing brace gives -1, which stops scanning, so an unclosed "${" at the end is
			// ignored.
			if (end <= pos)
				return; // prevent infinite loop
			String varName = name.substring(pos + 2, end);
			if (!names.contains(varName)) {
				names.add(varName);
			}
			// Resumes after the closing brace, so placeholders are scanned left to right without
			// overlap.
			pos = name.indexOf("${", end + 1);
		}
	}

	/**
	 * Look for an ancestor of an element that is of the same "category" as the
	 * element itself.
	 * @param receiver   the element to look for my category. This can be a Connector or DiagramNode of the receiver.
	 * @return the closest ancestor ellement whose flow category matches the receiver, or null if not found
	 */
	static DiagramElement findAncestorOf(DiagramElement receiver, ElementKinds ctx) {
		// Returns null when the receiver's kind has no flow category or the category lists no
		// members.
		DiagramElement result;
		String category = ctx.flowKindOf(receiver.getKind());
		if (category == null)
			return null;
		Collection<String> ancestorKinds = ctx.getCategoryMembers(category);
		if (ancestorKinds == null)
			return null;
		result = null;
		// For a connector the walk starts at its source's parent, or at its target's parent when
		// there is no source.
		if (receiver instanceof Connector) {
			Connector cnc = (Connector) receiver;
			if (cnc.getSource() != null)
				result = cnc.getSource().getParentElement();
			else if (cnc.getTarget() != null)
				result = cnc.getTarget().getParentElement();
		} else if (receiver instanceof DiagramNode) {
			result = ((DiagramNode) receiver).getParentElement();
		}
		// Climbs through DiagramNode parents only; an ancestor of any other type ends the search
		// without a match.
		while (result != null) {
			if (ancestorKinds.contains(ctx.containerKindOf(result.getKind())))
				return result;
			if (result instanceof DiagramNode)
				result = ((DiagramNode) result).getParentElement();
			else
				result = null;
		}
		return null;
	}

	/**
	 * False while an export builds its document, so the enqueue overloads queue actions; true once
	 * flushDeferred runs, after which they apply at once.
	 */
	private boolean deferred = false;
	/**
	 * Actions queued during the current export; cleared at the start of each writeModel.
	 */
	private Collection<ReferenceAction> deferredActions = new ArrayList<ReferenceAction>();

	/**
	 * Each overload wraps its arguments in an action and then queues or applies it under the same
	 * flag check.
	 */
	public void enqueue(ReferenceAction ra) {
		if (deferred)
			ra.apply(this);
		else
			this.deferredActions.add(ra);
	}

	/**
	 * Queues adding the model element under the given parent element.
	 */
	public void enqueue(ModelElement3 e, XmlElement eParent) {
		ElementAdder ea = new ElementAdder(e, eParent);
		if (deferred)
			ea.apply(this);
		else
			this.deferredActions.add(ea);
	}

	/**
	 * Queues setting a reference attribute to the target, with the activity flag passed on to the
	 * action.
	 */
	public void enqueue(XmlElement eRef, String refAttr, ModelElement3 target, boolean isActivity) {
		ConnectedRefAdder rc = new ConnectedRefAdder(eRef, refAttr, target, isActivity);
		if (deferred)
			rc.apply(this);
		else
			this.deferredActions.add(rc);
	}

	/**
	 * Queues setting refAttr on eRef so that it points at the target element.
	 */
	public void enqueue(XmlElement eRef, String refAttr, ModelElement3 target) {
		RefAdder ra = new RefAdder(eRef, refAttr, target);
		if (deferred)
			ra.apply(this);
		else
			this.deferredActions.add(ra);
	}

	public void flushDeferred() {
		// Once set, enqueue applies actions at once instead of queuing them, so actions queued
		// while the flush runs are not lost. The flag and queue are reset when the next export
		// on this instance starts.
		deferred = true;
		// The size and array are taken before applying, so the loop runs over a fixed snapshot;
		// actions enqueued during the flush apply at once instead of entering it.
		int l = deferredActions.size();
		ReferenceAction[] array = new ReferenceAction[l];
		deferredActions.toArray(array);
		for (int i = 0; i < l; i++)
			array[i].apply(this);
	}
}
