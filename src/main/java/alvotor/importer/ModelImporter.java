package alvotor.importer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app2.DiagramElementClassRegistry;
import app.view.alvotor.AbstractDiagramImporter;
import app.view.alvotor.XsiTypeRegistry;
import app.connector.PluginConnectorFigure;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.mapping.IdMapping;
import app.report.DiagramProblem;
import app.report.LogMessage;
import app.message.MessageLog;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.shape.PluginShapeFigure;
import app.state.StorageState;
import app.task.BackgroundTask;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Importer from AlvoTor model.
 */

public class ModelImporter {

	/**
	 * Imports an AlvoTor file into the repository, reusing earlier imported objects through a
	 * persisted ID mapping.
	 */
	private final ModelRepository2 model;
	private final MessageLog issueHandler;
	private final XsiTypeRegistry tracker;
	private final IdMapping importedIds;

	private final Map<String, ModelElement3> elementsById = new HashMap<String, ModelElement3>();
	private final Map<String, Diagram2> viewsById = new HashMap<String, Diagram2>();
	private final Map<String, DiagramElement> diagramObjectsById = new HashMap<String, DiagramElement>();
	private final Collection<DiagramElement> diagramObjects = new ArrayList<DiagramElement>();
	private final Collection<Runnable> postProcessors = new ArrayList<Runnable>();

	private volatile boolean cancelled = false;

	/**
	 * create new AlvoTor model importer.
	 * 
	 * @param model model repository
	 * @param issueHandler message log handler
	 */

	public ModelImporter(ModelRepository2 model, MessageLog issueHandler) {
		this.model = model;
		this.tracker = new XsiTypeRegistry();
		// The mapping is loaded from and saved to model storage, so repeated imports of the same
		// file find their earlier objects.
		this.importedIds = new IdMapping("archiimporter/importedIds");
		this.importedIds.load(model.getStorage());
		this.issueHandler = issueHandler;
	}

	/**
	 * @return model repository
	 */
	public ModelRepository2 getModel() {
		return this.model;
	}

	/**
	 * @param issue problem to report
	 */

	public void reportIssue(LogMessage issue) {
		this.issueHandler.add(issue);
	}

	/**
	 * @return schema tracker used for model import
	 */

	public XsiTypeRegistry getTracker() {
		return this.tracker;
	}

	/**
	 * notify importer to cancel processing (called from another thread).
	 */

	public synchronized void cancel() {
		// Returns at once; the import loop stops at its next cancellation check.
		this.cancelled = true;
	}

	/**
	 * import model from selected file (possibly packed in ZIP archive).
	 * 
	 * @param fileToImport file to import
	 * @param monitor progress monitor
	 * @return true, if model has been successfully import
	 */

	public boolean importModel(File fileToImport, BackgroundTask monitor) {
		File file = fileToImport;
		boolean isTempFile = false;
		try {
			boolean opened = false;
			// A plain, unzipped file makes ZipInputStream find no entry or throw, and the
			// exception is swallowed, so the original file is parsed instead.
			InputStream s = new FileInputStream(file);
			try {
				ZipInputStream zipInput = new ZipInputStream(s);
				opened = true;
				try {
					ZipEntry entry = zipInput.getNextEntry();
					while (entry != null) {
						// Only the first entry named model.xml is extracted; other entries are
						// ignored.
						if ("model.xml".equals(entry.getName())) {
							File temp = File.createTempFile("temp", ".alvotor");
							OutputStream target = new FileOutputStream(temp);
							try {
								final int buffer_size = 8192;
								byte[] b = new byte[buffer_size];
								int len = zipInput.read(b);
								while (len > -1) {
									target.write(b, 0, len);
									len = zipInput.read(b);
								}
								// Deleted on exit too, because early cancellation returns before
								// the explicit delete below.
								temp.deleteOnExit();
								file = temp;
								isTempFile = true;
							} finally {
								target.close();
							}
							break;
						}
						entry = zipInput.getNextEntry();
					}
				} finally {
					zipInput.close();
				}
			} finally {
				// Closing the zip stream already closes the file stream, so it is closed here only
				// when wrapping failed.
				if (!opened)
					s.close();
			}
		} catch (Exception fault) {
			// ignore possible archive operation faults
		}
		XmlElement rootNode = new XmlDocument2().parse(file).getRoot();
		Collection<AbstractDiagramImporter> diagrams = new ArrayList<AbstractDiagramImporter>();
		
		monitor.setMessage(LanguageManager.getInstance().translate("Analyzing..."));
		collectElements(rootNode, null, diagrams);
		if (this.cancelled)
			return false;
		
		// Four passes over every importer, one tick per importer per pass; 3 diagrams give a
		// maximum of 12.
		monitor.setMaximum((diagrams.size() * 4));
		monitor.setProgress(0);
		monitor.setMessage("Preparing...");

		// Each pass runs over all importers before the next one starts, so later passes can rely
		// on objects created by earlier passes for every diagram.
		for (AbstractDiagramImporter diagram : diagrams) {
			if (this.cancelled)
				return false;
			diagram.initialize(this);
			monitor.setProgress((monitor.getProgress() + 1));
		}
		
		monitor.setMessage("Processing...");

		for (AbstractDiagramImporter diagram : diagrams) {
			if (this.cancelled)
				return false;
			diagram.prepare(this);
			monitor.setProgress((monitor.getProgress() + 1));		
		}
		
		monitor.setMessage("Finalizing...");

		for (AbstractDiagramImporter diagram : diagrams) {
			if (this.cancelled)
				return false;
			diagram.link(this);
			monitor.setProgress((monitor.getProgress() + 1));
		}

		for (AbstractDiagramImporter diagram : diagrams) {
			if (this.cancelled)
				return false;
			diagram.finish(this);
			monitor.setProgress((monitor.getProgress() + 1));		
		}

		// Post processors run once after all passes and are skipped entirely on cancellation.
		for (Runnable process : this.postProcessors)
			process.run();

		this.importedIds.save(this.model.getStorage());
		if (isTempFile)
			file.delete();
		
		return true;
	}

	/**
	 * find model element with the specified ID.
	 * 
	 * @param id element identifier
	 * @return found model element or null
	 */

	public ModelElement3 findElement(String id) {
		if (id == null)
			return null;
		ModelElement3 element = this.elementsById.get(id);
		if (element == null) {
			// Misses are recorded before translation so the mapping learns which original IDs the
			// file referenced.
			if (this.importedIds.isRecording())
				this.importedIds.recordElementId(id);
			id = this.importedIds.resolveElementId(id);
			element = this.elementsById.get(id);
		}
		if (element != null)
			return element;
		// The repository lookup may change the storage position, so the previous state is restored
		// whatever happens.
		StorageState state = this.model.getStorage().saveState();
		try {
			element = this.model.findElementById(id);
			if (element != null)
				return element;
		} finally {
			this.model.getStorage().restoreState(state);
		}
		return null;
	}

	/**
	 * find or create model element with the specified identifier.
	 * 
	 * @param id original identifier
	 * @param parent parent package element
	 * @param name optional element name
	 * @param type element type identifier
	 * @return found model element or newly created one
	 */

	public ModelElement3 getOrCreateElement(String id, ModelElement3 parent, String name, String type) {
		ModelElement3 element = findElement(id);
		boolean isNew = false;
		// realNew means nothing was found; a found object of the wrong type is replaced, but its
		// ID is not reused.
		boolean realNew = false;
		if (element == null) {
			isNew = true;
			realNew = true;
		} else {
			String elementType = element.getModelType();
			if (!type.equals(elementType)) {
				isNew = true;
				realNew = false;
				element = null;
			}
		}
		if (isNew) {
			if (ModelRegistry.getInstance().getElementType(type) == null) {
				String elementName;
				if (name == null)
					elementName = "(no name)";
				else
					elementName = "\"" + name + "\"";
				reportIssue(new LogMessage(2, "Cannot create " + "element " + type + " " + elementName + ". " + type
						+ " is not supported."));
				// Unsupported types yield null, so callers must handle a missing element.
				return null;
			}
			// On this path element is always null here, so the else branch is never reached.
			if (element == null) {
				if (parent != null) {
					// The original ID is kept only when it is still free in the repository;
					// otherwise a fresh ID is mapped to it.
					if (realNew && this.importedIds.isUnused(id))
						element = parent.createChild(type, id, name);
					else {
						element = parent.createChild(type, name);
						this.importedIds.mapElement(id, element);
					}
				} else {
					if (realNew && this.importedIds.isUnused(id))
						element = this.model.createElementWithId(type, id, name);
					else {
						element = this.model.createElement(type, name);
						this.importedIds.mapElement(id, element);
					}
				}
				this.elementsById.put(id, element);
			} else {
				this.elementsById.put(id, element);
			}
		} else if (element != null) {
			// An existing element is moved under the new parent to follow the folder structure of
			// the file.
			if (parent != null)
				parent.addChild(element);
			if (id != null && !id.equals(element.getId())) {
				this.importedIds.mapElement(id, element);
			}
			this.elementsById.put(id, element);
		}
		return element;
	}

	/**
	 * find diagram view model with the specified ID.
	 * 
	 * @param id element identifier
	 * @return found diagram view model or null
	 */

	public Diagram2 findDiagramModel(String id) {
		if (id == null)
			return null;
		Diagram2 view = this.viewsById.get(id);
		if (view != null)
			return view;
		if (this.importedIds.isRecording())
			this.importedIds.recordDiagramId(id);
		id = this.importedIds.resolveDiagramId(id);
		return this.model.getDiagrams().findById(id);
	}

	/**
	 * find or create diagram view model with the specified identifier and type.
	 * 
	 * @param id original model ID
	 * @param name optional diagram name
	 * @param type DiagramModel type identifier
	 * @return found model element or newly created one
	 */

	public Diagram2 getOrCreateDiagramModel(String id, String name, String type) {
		Diagram2 view = findDiagramModel(id);
		boolean isNew = false;
		boolean realNew = false;
		if (view == null) {
			isNew = true;
			realNew = true;
		} else {
			String viewType = view.getDiagramType();
			if (!type.equals(viewType)) {
				isNew = true;
				realNew = false;
			}
		}
		if (isNew) {
			if (realNew && this.importedIds.isUnused(id))
				view = this.model.createDiagramWithId(type, id);
			else {
				view = this.model.createDiagram(type);
				if (view != null)
					this.importedIds.mapDiagram(id, view);
			}
			if (view != null)
				this.viewsById.put(id, view);
		} else if (view != null) {
			this.viewsById.put(id, view);
			// A reused diagram is cleared so that the import can rebuild its contents.
			view.reset();
		}
		return view;
	}

	/**
	 * find diagram element with the specified original ID.
	 * 
	 * @param view diagram view model
	 * @param id element ID
	 * @return found diagram element or null
	 */

	public DiagramElement findDiagramObject(Diagram2 view, String id) {
		if (view == null)
			return null;
		if (id == null)
			return null;
		DiagramElement element = this.diagramObjectsById.get(id);
		if (element != null)
			return element;
		if (this.importedIds.isRecording())
			this.importedIds.recordDiagramElementId(id);
		return view.findElementById((this.importedIds.resolveDiagramElementId(id)));
	}

	/**
	 * find or create diagram element with the specified ID and type.
	 * 
	 * @param id original model ID
	 * @param type DiagramModel type identifier
	 * @param view diagram view model
	 * @param element referenced model element
	 * @param xmlObject source XML element
	 * @return found or newly created diagram element
	 */

	public DiagramElement getOrCreateDiagramObject(String id, String type, Diagram2 view, ModelElement3 element, XmlElement xmlObject) {
		DiagramElement diagramObject = findDiagramObject(view, id);
		boolean isNew = false;
		boolean realNew = false;
		if (diagramObject == null) {
			isNew = true;
			realNew = true;
		} else {
			String diagramObjectType = diagramObject.getShapeType();
			if (!type.equals(diagramObjectType)) {
				isNew = true;
				realNew = false;
			}
		}
		if (isNew) {
			String pluginClass = DiagramElementClassRegistry.instance.getClassNameByShapeType(type);
			// following code processes custom JAVA plugin shapes to assign proper
			// diagram element
			if (pluginClass == null) {
				// Generic plugin types fall back to the built-in plugin figure classes when the
				// registry has no entry.
				if ("PluginShape".equals(type))
					pluginClass = PluginShapeFigure.class.getName();
				else if ("PluginConnector".equals(type))
					pluginClass = PluginConnectorFigure.class.getName();
			}
			if (pluginClass == null) {
				// The element argument is dereferenced here, so callers must pass a non-null model
				// element.
				reportIssue(new DiagramProblem(view, element, this.model, element.getId(), 2, "Diagram element " + type
						+ " is not supported.", xmlObject));
			} else {
				if (realNew && this.importedIds.isUnused(id))
					diagramObject = view.createElementWithId(type, id, true);
				else {
					diagramObject = view.createElement(type);
					if (diagramObject != null)
						this.importedIds.mapDiagramElement(id, diagramObject);
				}
				if (diagramObject != null) {
					this.diagramObjectsById.put(id, diagramObject);
					// Only objects created by this import are tracked; reused ones go only into
					// the ID map.
					this.diagramObjects.add(diagramObject);
				}
			}
		} else if (diagramObject != null) {
			if (id != null && !id.equals(diagramObject.getId())) {
				this.importedIds.mapDiagramElement(id, diagramObject);
			}
			this.diagramObjectsById.put(id, diagramObject);
		}
		return diagramObject;
	}
	
	/**
	 * Check if specified object has been created during this import.
	 * 
	 * @param diagramObject diagram object to check
	 * @return true if object has been created during this import
	 */
	
	public boolean containsDiagramObject(DiagramElement diagramObject) {
		return this.diagramObjects.contains(diagramObject);
	}

	/**
	 * Walks elements before subfolders, recursing into folders with the folder's element as
	 * parent.
	 */
	private void collectElements(XmlElement parentNode, ModelElement3 parent, Collection<AbstractDiagramImporter> importers) {
		Iterator<XmlElement> scan = parentNode.getChildren(ElementNames.element);
		while (scan.hasNext()) {
			if (this.cancelled)
				return;
			XmlElement item = scan.next();
			AbstractDiagramImporter importer = getTracker().createElement(item, parent);
			if (importer != null)
				importers.add(importer);
		}
		scan = parentNode.getChildren(ElementNames.folder);
		while (scan.hasNext()) {
			if (this.cancelled)
				return;
			XmlElement folder = scan.next();
			ModelElement3 container = null;
			String folderType = folder.getAttribute(XmlAttributeNames.type, (String) null);
			if (!FolderTypes.diagrams.equals(folderType)) {
				container = getOrCreateElement(folder.getAttribute(XmlAttributeNames.id, (String) null), parent, folder.getAttribute(XmlAttributeNames.name,
						(String) null), "Model");
			}
			collectElements(folder, container, importers);
		}
	}

	/**
	 * add completed runnable processor.
	 * 
	 * @param processor processor to add
	 */

	public void addPostProcessor(Runnable processor) {
		this.postProcessors.add(processor);
	}
}
