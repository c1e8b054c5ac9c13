/*
 * Tracks which model classes and package-like elements are "handled", keeping their ids in two
 * vectors, and filters model queries so only handled elements pass. Repository add and remove
 * events arrive through onModelAdded and onModelRemoved. Parent moves arrive through one shared
 * ParentChangeListener, which queues the moved element in pendingModels. reset later walks each
 * queued element's ancestor chain, marking ancestors handled and attaching the listener to newly
 * marked ones. loadHandles rebuilds the three lists from handlemodels.xml in the project folder,
 * keeping only ids still present in the model tree, and saveHandles writes them back.
 */
package teamwork.handles;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import app.codegen7.ModelUtil;
import app.codegen7.OrmPersistableChecker;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import model.codesync.CyraVioBase;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class HandleModelManager extends CyraVioBase {

	/**
	 * Walks a namespace subtree and marks as a handled class the element of every namespace whose
	 * sync flag is 'U'; namespaces without a model element are not marked, but their children are
	 * still visited.
	 */
	public void rejectUnhandled(Namespace item) {
		if (item.getSyncFlag() == 'U') {
			ModelElement3 modelElement = item.getModelElement();
			if (modelElement != null) {
				markClassHandled(modelElement.getId());
			}
		}
		
		Namespace[] nsArray = item.getNamespaceArray();
		int modelSize = nsArray != null ? nsArray.length : 0;
		for (int i = 0; i < modelSize; i++) {
			rejectUnhandled(nsArray[i]);
		}
	}
	
	/**
	 * Same walk for package-level namespaces: a 'U' flag marks the element as a handled package,
	 * then sub-namespaces are walked with this overload and contained namespaces with the class
	 * overload. Classes inside a 'U' package are marked only if they carry 'U' themselves.
	 */
	public void rejectUnhandled(Namespace2 item) {
		if (item.getSyncFlag() == 'U') {
			ModelElement3 modelElement = item.getModelElement();
			if (modelElement != null) {
				markPackageHandled(modelElement.getId());
			}
		}
		
		// process sub namespaces first
		Namespace2[] namespaces = item.getSubNamespaces();
		int nsSize = namespaces != null ? namespaces.length : 0;
		for (int i = 0; i < nsSize; i++) {
			rejectUnhandled(namespaces[i]);
		}
		
		// process my models
		Namespace[] nsArray = item.getNamespaceArray();
		int modelSize = nsArray != null ? nsArray.length : 0;
		for (int i = 0; i < modelSize; i++) {
			rejectUnhandled(nsArray[i]);
		}
	}
	
	/**
	 * Queues an element for reset; the contains check keeps one entry per element, so repeated
	 * parent-change events for the same element queue it once. It is package-private so
	 * ParentChangeListener can call it.
	 */
	void addPendingModel(ModelElement3 modelElement) {
		if (!pendingModels.contains(modelElement)) {
			pendingModels.add(modelElement);
			Logger.error("addPendingModel=" + modelElement.getModelType() + "#" + modelElement.getId());
		}
	}
	
	/** handled ids */
	private Vector	handledClasses = new Vector();
	/**
	 * Ids of elements whose type passes isHandledModelType, kept apart from class ids so classes
	 * and packages are looked up in separate lists.
	 */
	private Vector	handledPackages = new Vector();
	
	/** pending models */
	private Vector	pendingModels = new Vector();
	
	/**
	 * One listener instance is shared by every element, so removePropertyChangeListener in
	 * onModelRemoved detaches the same object that was added.
	 */
	private PropertyChangeListener	parentListener = new ParentChangeListener(this);
	
	/**
	 * Package-like types that go into handledPackages; "Class" is tested separately by callers,
	 * and any other type returns false.
	 */
	private static boolean isHandledModelType(String modelType) {
		boolean handled = false;
		if ("Package".equals(modelType)) {
			handled = true;
		} else if ("Subsystem".equals(modelType)) {
			handled = true;
		} else if ("Model".equals(modelType)) {
			handled = true;
		} else if ("Collaboration".equals(modelType)) {
			handled = true;
		}
		return handled;
	}
	
	/**
	 * Detaches the parent listener and drops the element's id from the class or package list
	 * according to its type; elements of other types only lose the listener.
	 */
	public void onModelRemoved(ModelElement3 modelElement) {
		// remove any parent change listener
		modelElement.removePropertyChangeListener(parentListener);
		
		String modelType = modelElement.getModelType();
		if ("Class".equals(modelType)) {
			// force remove
			String classId = modelElement.getId();
			removeHandleClass(classId);
		} else if (isHandledModelType(modelType)) {
			// force remove
			removeHandlePackage(modelElement.getId());
		}
	}
	
	/**
	 * A newly added element is marked handled at once by its type, listened to for parent moves,
	 * and queued so the next reset marks its ancestors too.
	 */
	public void onModelAdded(ModelElement3 modelElement) {
		ModelParent modelParent = null;
		String modelType = modelElement.getModelType();
		if ("Class".equals(modelType)) {
			// force add now
			String classId = modelElement.getId();
			markClassHandled(classId);
		} else if (isHandledModelType(modelType)) {
			// force add now
			markPackageHandled(modelElement.getId());
		}

		// add parent listener
		modelElement.addPropertyChangeListener(parentListener);
		
		// add to pending models
		addPendingModel(modelElement);
	}
	
	/**
	 * Drains the pending queue: for each element with a parent, the whole ancestor chain is marked
	 * handled up to the root. Only the parents are marked here, not the queued element itself. The
	 * queue is emptied after the loop, so an element queued again later is walked again.
	 */
	public void reset() {
		if (!pendingModels.isEmpty()) {
			for (Iterator it = pendingModels.iterator(); it.hasNext(); ) {
				ModelElement3 modelElement = (ModelElement3) it.next();
				
				// attach listeners to the parent chain
				ModelParent modelParent = modelElement.getParent();
				if (modelParent != null) {
					attachListenersUpward(modelParent);
				}
			}
			
			// clear pending
			pendingModels.clear();
		}
	}
	
	/**
	 * Returns true only when the id was newly added, which attachListenersUpward relies on to
	 * attach the listener once per element.
	 */
	private boolean markClassHandled(String classId) {
		return addHandleClass(classId, true);
	}
	
	private void removeHandleClass(String classId) {
		handledClasses.remove(classId);
	}
	
	/**
	 * With removeDup true the id is appended only if absent; with false it is appended
	 * unconditionally. Callers passing false therefore check contains first, as markModelHandled
	 * and isHandledClass do.
	 */
	private boolean addHandleClass(String classId, boolean removeDup) {
		boolean added = false;
		if (removeDup) {
			if (!handledClasses.contains(classId)) {
				added = true;
			}
		} else {
			added = true;
		}
		
		// add if no duplication!
		if (added) {
			Logger.error("addHandleClass: " + classId);
			handledClasses.add(classId);
		}
		return added;
	}
	
	private boolean markPackageHandled(String packageId) {
		return addHandlePackage(packageId, true);
	}
	
	private void removeHandlePackage(String packageId) {
		handledPackages.remove(packageId);
	}
	
	/**
	 * Package counterpart of addHandleClass with the same duplicate rule.
	 */
	private boolean addHandlePackage(String packageId, boolean removeDup) {
		boolean added = false;
		if (removeDup) {
			if (!handledPackages.contains(packageId)) {
				added = true;
			}
		} else {
			added = true;
		}
		
		// add if no duplication
		if (added) {
			Logger.error("addHandlePackage: " + packageId);
			handledPackages.add(packageId);
		}
		return added;
	}
	
	/**
	 * Marks a class handled and, only when it was not yet listed, marks its ancestors as well; an
	 * already handled class skips the upward walk.
	 */
	private void markModelHandled(ModelElement3 modelElement) {
		String classId = modelElement.getId();
		if (!handledClasses.contains(classId)) {
			addHandleClass(classId, false);
			
			// one more thing: attach listeners upward!
			ModelParent parent = modelElement.getParent();
			if (parent != null) {
				attachListenersUpward(parent);
			}
		}
	}
	
	/**
	 * Recursive climb: each Class or package-like element on the way is marked, and gets the
	 * listener only if it was newly marked, so repeated walks do not stack listeners. Elements of
	 * other types are not marked, but the climb continues through them until getParent returns
	 * null.
	 */
	private void attachListenersUpward(ModelElement3 modelElement) {
		String modelType = modelElement.getModelType();
		if ("Class".equals(modelType)) {
			if (markClassHandled(modelElement.getId())) {
				modelElement.addPropertyChangeListener(parentListener);
			}
		} else if (isHandledModelType(modelType)) {
			if (markPackageHandled(modelElement.getId())) {
				modelElement.addPropertyChangeListener(parentListener);
			}
		}
		
		// go upward until reach root!
		ModelParent parent = modelElement.getParent();
		if (parent != null) {
			attachListenersUpward(parent);
		}
	}
	
	/**
	 * Dispatches by type; types that are neither "Class" nor package-like always count as not
	 * handled.
	 */
	private boolean isHandledModel(ModelElement3 modelElement, boolean checkParent) {
		boolean handled = false;
		String modelType = modelElement.getModelType();
		if ("Class".equals(modelType)) {
			handled = isHandledClass(modelElement, checkParent);
		} else if (isHandledModelType(modelType)) {
			handled = isHandledPackage(modelElement, checkParent);
		}
		Logger.error("isHandledModel> modelType=" + modelElement.getModelType() + "; name=" + modelElement.getName() + "; result=" + handled);
		return handled;
	}
	
	/**
	 * A class counts if its id is listed. With checkParent it also counts when its parent (class
	 * or package) does, and that positive answer is cached by appending the id. getNestedClasses,
	 * getProjectClasses and shouldInclude pass false, so for them only the listed id decides.
	 */
	private boolean isHandledClass(ModelElement3 modelElement, boolean checkParent) {
		boolean handled = false;
		String classId = modelElement.getId();
		if (handledClasses.contains(classId)) {
			handled = true;
		} else if (checkParent) {
			ModelParent parentModel = modelElement.getParent();
			if (parentModel != null) {
				handled = isHandledModel(parentModel, checkParent);
				if (handled) {
					// optimize: add to list!
					addHandleClass(classId, false);
				}
			}
		}
		return handled;
	}
	
	/**
	 * With checkParent the climb asks only the package list at each level. E.g. for sub-package Q
	 * under listed package P: Q is absent, P is found, so Q returns true and its id is appended
	 * for later lookups.
	 */
	private boolean isHandledPackage(ModelElement3 modelElement, boolean checkParent) {
		boolean handled = false;
		String packageId = modelElement.getId();
		if (handledPackages.contains(packageId)) {
			handled = true;
		} else if (checkParent) {
			ModelParent parentModel = modelElement.getParent();
			if (parentModel != null) {
				handled = isHandledPackage(parentModel, checkParent);
				if (handled) {
					// optimize: add to list!
					addHandlePackage(packageId, false);
				}
			}
		}
		return handled;
	}
	
	/**
	 * Copies into a new array sized to the list, so the result is never null and later list
	 * changes do not affect it.
	 */
	private String[] getHandleClassIds() {
		String[] extClasses = new String[handledClasses.size()];
		handledClasses.toArray(extClasses);
		return extClasses;
	}
	
	private String[] getHandlePackageIds() {
		String[] exPackages = new String[handledPackages.size()];
		handledPackages.toArray(exPackages);
		return exPackages;
	}
	
	/**
	 * Writes every handled class id and then every package id to the log; load calls it right
	 * after loading.
	 */
	public void dumpHandles() {
		Logger.error("~~~~~~~~~~~~~~~~~~~~~~~~~~~ DUMP HANDLE MODEL ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		
		String[] classIds = getHandleClassIds();
		int numOfClasses = classIds != null ? classIds.length : 0;
		for (int i = 0; i < numOfClasses; i++) {
			Logger.error("handleClass> " + classIds[i]);
		}
		
		String[] packageIds = getHandlePackageIds();
		int numOfPackages = packageIds != null ? packageIds.length : 0;
		for (int i = 0; i < numOfPackages; i++) {
			Logger.error("handlePackage> " + packageIds[i]);
		}
	}
	
	/**
	 * File written into the project folder by saveHandles and read by loadHandles.
	 */
	private static final String HANDLE_FILE_NAME = "handlemodels.xml";
	private static final String ROOT_ELEMENT = "HandleModels";
	private static final String CLASSES_ELEMENT = "HandleClasses";
	private static final String CLASS_ELEMENT = "HandleClass";
	private static final String CLASS_ID_ATTR = "ClassId";
	
	// handled packages
	private static final String PACKAGES_ELEMENT = "HandlePackages";
	private static final String PACKAGE_ELEMENT = "HandlePackage";
	private static final String PACKAGE_ID_ATTR = "PackageId";
	
	// pending models
	private static final String PENDING_MODELS_ELEMENT = "PendingModels";
	private static final String PENDING_MODEL_ELEMENT = "PendingModel";
	/**
	 * Pending entries reuse the "PackageId" attribute name, but under PendingModel elements it
	 * holds the id of any pending element, whatever its type.
	 */
	private static final String PENDING_PACKAGE_ID = "PackageId";
	
	/**
	 * Ids of every element in the current model tree, set only while loadHandles runs; the
	 * register methods need it non-null.
	 */
	private Vector knownIds;
	/**
	 * Recursively visits class namespaces, attaching the parent listener to each element and
	 * recording its id in knownIds.
	 */
	private void registerModels(Namespace[] models) {
		int modelSize = models != null ? models.length : 0;
		for (int i = 0; i < modelSize; i++) {
			Namespace namespace = models[i];
			// add current
			ModelElement3 modelElem = namespace.getModelElement();
			if (modelElem != null) {
				modelElem.addPropertyChangeListener(parentListener);
				knownIds.add(modelElem.getId());
			}
			
			// recursively register models of namespace
			registerModels(namespace.getNamespaceArray());
		}
	}

	/**
	 * Visits package namespaces depth first: the package's own element, then its sub-packages,
	 * then the class namespaces it contains.
	 */
	private void registerItems(Namespace2[] items) {
		int itemSize = items != null ? items.length : 0;
		for (int i = 0; i < itemSize; i++) {
			Namespace2 item = items[i];
			// add package
			ModelElement3 modelElem = item.getModelElement();
			if (modelElem != null) {
				modelElem.addPropertyChangeListener(parentListener);
				knownIds.add(modelElem.getId());
			}
			
			// recursively register children
			registerItems(item.getSubNamespaces());
			registerModels(item.getNamespaceArray());
		}
	}
	
	/**
	 * All three lists are cleared first, so a missing file leaves nothing handled or pending. Ids
	 * read from the file are accepted only if knownIds has them, which drops entries for elements
	 * deleted since the last save; class and package ids are checked against the same mixed set.
	 * Pending ids are resolved through the repository instead. Each entry has its own try block,
	 * so one bad entry is logged and the rest still load.
	 */
	public void loadHandles(String projectFolder, ModelRepository2 repository, DefaultRoot defaultRoot) {
		// reset before loading handles
		handledClasses.clear();
		handledPackages.clear();
		pendingModels.clear();
		
		File file = new File(projectFolder, HANDLE_FILE_NAME);
		if (!file.exists()) {
			return;
		}
		
		// register element ids: <package, class>
		this.knownIds = new Vector();
		// Registration also attaches the parent listener to every element in the tree, which
		// happens only when the file exists.
		registerItems(defaultRoot.getSubNamespaces());
		registerModels(defaultRoot.getNamespaceArray());
		
		// Load DOM
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = null;
		// A parse failure is logged and leaves root null, so no entries are read and the lists
		// stay empty.
		try {
			// parse the file
			root = doc.parse(file).getRoot();
		} catch (Throwable e) {
			Logger.error(e);
		}
		
		// process if non-null
		if (root != null) {
			// Enum handle classes
			XmlElement classesElement = root.getChild(CLASSES_ELEMENT, 0);
			if (classesElement != null) {
				Iterator it = classesElement.getChildren();
				if (it != null) {
					while (it.hasNext()) {
						try {
							XmlElement classElement = (XmlElement) it.next();
							String definitionId = classElement.getAttribute(CLASS_ID_ATTR);
							
							// mark as handled!
							if (definitionId != null && definitionId.length() > 0) {
								if (knownIds.contains(definitionId)) {
									markClassHandled(definitionId);
								}
							}
						} 
						
						// PREVENT EXCEPTION FROM BREAKING LOADING!!!
						catch (Throwable e) {
							Logger.error(e);
						}
					}
				}
			}
			
			// Enum handle packages
			XmlElement packagesElement = root.getChild(PACKAGES_ELEMENT, 0);
			if (packagesElement != null) {
				Iterator it = packagesElement.getChildren();
				if (it != null) {
					while (it.hasNext()) {
						try {
							XmlElement classElement = (XmlElement) it.next();
							String packageId = classElement.getAttribute(PACKAGE_ID_ATTR);
							// mark as handled!
							if (packageId != null) {
								// mark package as handled!
								if (packageId.length() > 0) {
									if (knownIds.contains(packageId)) {
										markPackageHandled(packageId);
									}
								}
							}
						} catch (Throwable e) {
							Logger.error(e);
						}
					}
				}
			}
			
			// load pending models
			XmlElement pendingElement = root.getChild(PENDING_MODELS_ELEMENT, 0);
			if (pendingElement != null) {
				Iterator it = pendingElement.getChildren();
				if (it != null) {
					while (it.hasNext()) {
						try {
							XmlElement modelElement = (XmlElement) it.next();
							String modelId = modelElement.getAttribute(PENDING_PACKAGE_ID);
							
							// add as pending
							if (modelId != null && modelId.length() > 0) {
								// make sure the model still exists
								ModelElement3 modelObj = repository.getElementById(modelId);
								if (modelObj != null) {
									addPendingModel(modelObj);
								}
							}
						} catch (Throwable e) {
							Logger.error(e);
						}
					}
				}
			}
			
			// close
			doc.close();
		}
		
		// clear knownIds
		knownIds.clear();
		knownIds = null;
	}
	
	/**
	 * Rebuilds the whole document from the current lists and writes it over handlemodels.xml;
	 * write errors are logged, not thrown.
	 */
	public void saveHandles(String projectFolder) {
		// create new manipulation instance
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.getDocumentNode().addChild(ROOT_ELEMENT);
		
		// save handle classes
		XmlElement classesElement = root.addChild(CLASSES_ELEMENT);
		String[] extClasses = getHandleClassIds();
		int numOfClasses = extClasses != null ? extClasses.length : 0;
		for (int i = 0; i < numOfClasses; i++) {
			XmlElement classElement = classesElement.addChild(CLASS_ELEMENT);
			classElement.setAttribute(CLASS_ID_ATTR, extClasses[i]);
		}
		
		// save handled packages
		XmlElement packagesElement = root.addChild(PACKAGES_ELEMENT);
		String[] exPackages = getHandlePackageIds();
		int numOfPackages = exPackages != null ? exPackages.length : 0;
		for (int i = 0; i < numOfPackages; i++) {
			XmlElement packageElement = packagesElement.addChild(PACKAGE_ELEMENT);
			packageElement.setAttribute(PACKAGE_ID_ATTR, exPackages[i]);
		}
		
		// save pending models
		XmlElement pendingElement = root.addChild(PENDING_MODELS_ELEMENT);
		Iterator it = pendingModels.iterator();
		for (; it.hasNext(); ) {
			ModelElement3 modelElement = (ModelElement3) it.next();
			XmlElement modelXml = pendingElement.addChild(PENDING_MODEL_ELEMENT);
			modelXml.setAttribute(PENDING_PACKAGE_ID, modelElement.getId());
		}

		// save to file
		try {
			File file = new File(projectFolder, HANDLE_FILE_NAME);
			if (!file.exists()) {
				file.createNewFile();
			}
			doc.write(file);
		} catch (Throwable e) {
			Logger.error(e);
		}
		doc.close();
	}
	
	/**
	 * Returns null when the namespace has no child iterator. Otherwise it returns an array,
	 * possibly empty, of the children that are themselves listed as handled; parents are not
	 * consulted.
	 */
	public ModelElement3[] getNestedClasses(ModelElement3 namespace) {
		ModelElement3[] nestedClasses = null;
		Vector beArray = new Vector();
		// enum contained classes
		Iterator it = ModelUtil.getNamespaceChildren(namespace);
		if (it != null) {
			for (; it.hasNext(); ) {
				ModelElement3 modelElem = (ModelElement3) it.next();
				boolean allow = isHandledModel(modelElem, false);
				Logger.error("[p] get~~~~~~~~~~~~~~~~~~~~~~~~~~~~~> " + modelElem.getName() + "; allow=" + allow);
				if (allow) {
					beArray.add(modelElem);
				}
			}
			nestedClasses = new ModelElement3[beArray.size()];
			beArray.toArray(nestedClasses);
		}
		return nestedClasses;
	}
	
	
	/**
	 * Keeps the repository's namespace elements whose own id is listed; the result is never null.
	 */
	public ModelElement3[] getProjectClasses(ModelRepository2 repository) {
		ModelElement3[] allArray = null;
		Vector beArray = new Vector();
		ModelElement3[] modelArray = ModelUtil.getNamespaceElements(repository, (ModelElement3) null);
		int modelSize = modelArray != null ? modelArray.length : 0;
		for (int i = 0; i < modelSize; i++) {
			ModelElement3 modelElement = modelArray[i];
			if (this.isHandledModel(modelElement, false)) {
				beArray.add(modelElement);
			}
		}
		
		// convert to array
		allArray = new ModelElement3[beArray.size()];
		beArray.toArray(allArray);
		return allArray;
	}
	
	/**
	 * An element is included only if the base check accepts it and its own id is listed; the
	 * handled lookup is skipped when the base check rejects it.
	 */
	@Override
	public boolean shouldInclude(ModelElement3 modelElement, java.util.HashSet context) {
		boolean include = super.shouldInclude(modelElement, context);
		if (include) {
			// further check
			include = isHandledModel(modelElement, false);
		}
		return include;
	}
	
	/**
	 * Filters a target list and marks elements as a side effect. Each class that is not
	 * ORM-persistable is marked handled, with its ancestors, and kept; ORM-persistable classes are
	 * dropped. Package-like elements are kept only if already listed, and any other type is kept.
	 * E.g. [unlisted class A, unlisted package P, element of another type] gives [A, that
	 * element], with A and its class or package-like ancestors now listed.
	 */
	public ModelElement3[] filterClassArray(ModelElement3[] targetClazzes) {
		int numOfClasses = targetClazzes != null ? targetClazzes.length : 0;
		Vector acceptedVect = new Vector(numOfClasses);
		
		for (int i = 0; i < numOfClasses; i++) {
			ModelElement3 modelElement = targetClazzes[i];
			// get modeltype
			String modelType = modelElement.getModelType();
			boolean isClazz = "Class".equals(modelType);
			
			Logger.error("force handle: modeltype=" + modelType + "; name=" + modelElement.getName());
			if (isClazz) {
				// skip ORM persistable classes
				if (!OrmPersistableChecker.getInstance().isOrmPersistable(modelElement)) {
					// mark class handled
					markModelHandled(modelElement);
					
					// accept
					acceptedVect.add(modelElement);
				} else {
					Logger.error("but ignore for ORM");
				}
			} else {
				// further check non-class types
				if (isHandledModelType(modelType)) {
					if (isHandledPackage(modelElement, false)) {
						// add to accept list if necessary
						acceptedVect.add(modelElement);
					}
				} else {
					// add other types by default
					acceptedVect.add(modelElement);
				}
			}
		}
		
		// convert to target array
		ModelElement3[] acceptedClazzes = new ModelElement3[acceptedVect.size()];
		acceptedClazzes = (ModelElement3[]) acceptedVect.toArray(acceptedClazzes);
		return acceptedClazzes;
	}
	
}
