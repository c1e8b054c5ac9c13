/*
 * Synchronizes every class of the current project repository into the code model as a task that
 * reports progress. syncTo must run first to store the tracker, repository and mapper and to set
 * the total. doProgress stops if the repository holds duplicate association names. Otherwise a
 * ClassUpdater updates all classes inside a start/commit bracket, and the filtered result elements
 * are applied to the IDE, with the EJB descriptor regenerated first when the root is EJB related.
 */
package app.progress4;

import java.util.Iterator;

import app.base3.CyraVio;
import app.base3.CompositeBuilder;
import app.codesync.ModificationTracker;
import app.monitor.DebugWindow;
import app.monitor.FollowTracker;
import app.ejb2.EntityBeanCollector;
import app.ejb.naming.ZenraVoUtil;
import model.codesync.SyncHandler;
import app.model.importer2.ClassUpdater;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.ElementList;
import app.model3.ModelElement2;
import app.model3.ModelUtil;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.util.Logger;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/*
 * Controller class for Class update synchronization of selected Class from
 * Project the UML Model to the Code Model.
**/

public class ProjectSyncTask extends ProgressAction {

	private ModelRepository2 repository;
	private SyncHandler mapper;

	public ProjectSyncTask(CompositeBuilder context, ElementSynchronizer builder) {
		super(context, builder);
	}

	public void syncTo(ModificationTracker modelRoot) {
		this.monitor = modelRoot;
		// The 4 fixed steps are the four advance(1) calls in doProgress: one after preprocessing
		// and three after the update.
		int count = 4;
		this.repository = getModelAccess().getModelRepository();
		this.mapper = getModelAccess().getModelAccess();
		count += countNodes(this.mapper, this.repository);
		setTotal(count);
	}

	/**
	 * Sums countModelElements over both the project classes and the collected classes of the
	 * repository; a null array from either call counts as zero.
	 */
	private int countNodes(SyncHandler mapper, ModelRepository2 repository) {
		int count = 0;
		ModelElement3[] array;
		
		array = mapper.getProjectClasses(repository);
		int size = (array != null ? array.length : 0);
		for (int i = 0; i < size; i++) {
			count += countModelElements(array[i], mapper);
		}
		
		array = mapper.collectClasses(repository);
		size = (array != null ? array.length : 0);
		for (int i = 0; i < size; i++) {
			count += countModelElements(array[i], mapper);
		}
		return count;
	}
	
	@Override
	protected void doProgress() {
		Logger.debug("sync from uml project ....");

		// validate entity bean
        setMessage("Preprocessing...");

		// Any duplicated association name in the repository ends the run before the update bracket
		// opens, after each duplicate has been logged.
		EntityBeanCollector collector = new EntityBeanCollector(getContext().getContext());
		collector.collectFromPackage(this.repository);
		Iterator ite = collector.iterateDuplicates();
		if (ite.hasNext()) {
			while(ite.hasNext()) {
				Association2 assoc = (Association2)ite.next();
				String message = "Association Name '" + assoc.getName() + "' is duplicated.";
				CyraVio.logElement(assoc, message);
			}
			// abandon the synchronization because of the duplication.
			return;
		}
		advance(1);

		// update model element
		setMessage("Updating...");
		ElementList list = new ElementList();
		ZenraVoUtil ejbutil = ZenraVoUtil.getInstance();
		boolean ejbrelated = false;
		DefaultRoot root = getModelAccess().getUmlRoot();

		// The finally block commits this bracket whether updateClass succeeds or throws; on a
		// throw the error is logged and nothing is applied to the IDE.
		getModelAccess().start();
		
		// selected from all the class within the package
		try {
			ClassUpdater updater = new ClassUpdater(getContext(), this.mapper);
			updater.updateClass(repository, root, list, this.monitor, this);
		} catch (Throwable e) {
			Logger.error(e);
			return;
		} finally {
			getModelAccess().commit();
		}
		
		// Reached only after a successful update.
		ejbrelated = ejbutil.isEjbRelated(root);
		Logger.debug("isEJBProject=" + ejbrelated);
		if (ejbrelated) {
			// sync uml ejb model to ejb xml
			setMessage("Generating ejb-jar.xml ...");
			getModelAccess().syncEjbFromCode(root);
		}

		// checking existence
		setMessage("Checking Code Existence...");
		ModelElement2[] classes = list.getItems();
		advance(1);
		classes = filterElements(classes);
		collectElements(classes);
		advance(1);
		
		DebugWindow.trace(root, "before => IDE(project)");
		getModelAccess().applyElements(classes);
		setMessage("Completing...");
		advance(1);
		DebugWindow.trace(root, "=> IDE");
		if (DebugWindow.debugEnabled) {
			Logger.debug("result count=" + classes.length);
			for (int i = 0; i < classes.length; i++) {
				Logger.debug("result: " + DebugWindow.objectId(classes[i])
						+ "; name=" + describe(classes[i]));
			}
			FollowTracker.getInstance().logChange(root);
		}
	}

	/**
	 * Builds a debug label from the sync state in brackets followed by a name that depends on the
	 * element type. A namespace shows its qualified name, a field or method shows owner::name, and
	 * a parameter shows class::operation<--name:typeTag; any other element shows only the
	 * bracketed state. E.g. parameter p of method m in class C gives [state]C::m<--p:tag.
	 */
	private String describe(ModelElement2 element) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append(ModelUtil.describeSyncState(element));
		buffer.append("]");
		if ((element instanceof Namespace)
				|| (element instanceof Namespace2)) {
			buffer.append(element.getQualifiedName());
		} else if ((element instanceof SyncableField)
				|| (element instanceof CodeMethod)) {
			buffer.append(element.getOwnerElement().getQualifiedName());
			buffer.append("::");
			buffer.append(element.getQualifiedName());
		} else if (element instanceof Parameter2) {
			ModelElement2 operation = element.getOwnerElement();
			buffer.append(operation.getOwnerElement().getQualifiedName());
			buffer.append("::");
			buffer.append(operation.getQualifiedName());
			buffer.append("<--");
			buffer.append(element.getQualifiedName());
			buffer.append(":");
			buffer.append(((Parameter2)element).getType().getTag());
		}
		return buffer.toString();
	}
	
}
