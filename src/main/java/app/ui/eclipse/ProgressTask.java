package app.ui.eclipse;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;

/**
 * The superclass for all progress tasks. Encapsulates a useful related data
 * pair for easy invocation to the {@linkplain ProgressDialogRunnable} using it.
 * 
 */
public abstract class ProgressTask implements IRunnableWithProgress {
	/**
	 * Null until run is called, so beginTask, worked, subTask and done throw if used before run.
	 */
	private IProgressMonitor monitor = null; // Progress monitor.
	private String taskName = "";
	private int totalWork = 0;
	private int workedCount = 0;

	/**
	 * Constructor.
	 * 
	 * @param currentTaskName
	 *            Current task name.
	 * @param currentTotalWork
	 *            Unit of work to be done for this task (eg. # loops).
	 */
	public ProgressTask(String currentTaskName, int currentTotalWork) {
		taskName = currentTaskName;
		totalWork = currentTotalWork;
	}

	/**
	 * Stores the progress monitor, begins the task and executes it.
	 * 
	 * @param progressMon
	 *            Progress monitor.
	 * @throws java.lang.reflect.InvocationTargetException
	 *             Any target exeption.
	 * @throws java.lang.InterruptedException
	 *             Any interruption.
	 */
	public void run(IProgressMonitor progressMon)
			throws java.lang.reflect.InvocationTargetException,
			java.lang.InterruptedException {
		// Order matters: the monitor must be stored before beginTask uses it, and execute runs
		// only after the task has begun.
		monitor = progressMon;
		beginTask();
		execute();
	}

	/**
	 * Executes current task, here you put your code.
	 */
	public abstract void execute();

	/**
	 * Sets task total work.
	 * 
	 * @param work
	 *            Total work.
	 */
	public void setTotalWork(int work) {
		// Only takes effect if set before run, because beginTask reads it once.
		totalWork = work;
	}

	/**
	 * Sets current task name.
	 * 
	 * @param name
	 *            Current task name.
	 */
	public void setTaskName(String name) {
		taskName = name;
	}

	/**
	 * Marks the beginning of the current task.
	 */
	public void beginTask() {
		monitor.beginTask(taskName, totalWork);
	}

	/**
	 * Call this to set the progress.
	 * 
	 * @param workedCounts
	 *            Worked counts.
	 */
	public void worked(int workedCounts) {
		monitor.worked(workedCounts);
	}

	/**
	 * Sets related subtask.
	 * 
	 * @param subTask
	 *            Sub-task name.
	 */
	public void subTask(String subTask) {
		monitor.subTask(subTask);
	}

	/**
	 * Marks current task is done.
	 */
	public void done() {
		monitor.done();
	}

	/**
	 * 
	 * @param model
	 *            ModelElement2
	 * @return total number of all components in ModelElement2 tree
	 */
	public static int countElements(ModelElement2 model) {
		if (model instanceof CodeMethod || model instanceof SyncableField) {
			return 1;
		} else if (model instanceof Namespace2) {
			return countRegionElements((Namespace2) model);
		} else if (model instanceof DefaultRoot) {
			return countContainerElements((DefaultRoot) model);
		} 
		else if (model instanceof Namespace) {
			return countBlockElements((Namespace) model);
		}
		return 0;

	}

	/**
	 * 
	 * @param NS2
	 *            namespace to count
	 * @return total number of all components in ModelElement2 tree of the
	 *         namespace
	 */
	public static int countRegionElements(Namespace2 NS2) {
		// Counts direct entries and named elements, every nested block recursively, and one extra
		// for each child whose type char is 'd' or 'c'.
		int wc=0;
		
		// Null arrays count as zero; sizeW1 and size hold the same value.
		int sizeW1 = (NS2.getNamespaceArray()==null )?0:NS2.getNamespaceArray().length;
		int sizeCEN = (NS2.getElementsByName()==null)?0:NS2.getElementsByName().length;
		
		int size  = (NS2.getNamespaceArray()==null)?0:NS2.getNamespaceArray().length;
		for (int i = 0; i < size; i++) {
			wc += countBlockElements(NS2.getNamespaceArray()[i]);
			// A 'd' or 'c' child is counted twice, once in sizeW1 and once here. Example: two
			// children, one of them 'c', with no deeper content, gives 2 + 1 = 3.
			if (NS2.getNamespaceArray()[i].getTypeChar() == 'd'
					|| (NS2.getNamespaceArray()[i]).getTypeChar() == 'c')
				wc++;

		}

		wc  += sizeW1 + sizeCEN;
		return wc;
	}

	/**
	 * 
	 * @param root
	 *            DefaultRoot
	 * @return total number of all components in ModelElement2 tree of the
	 *         root and its sub-namespaces
	 */
	public static int countContainerElements(DefaultRoot root) {
		
		int wc = 0;
		int n1 = (root.getElementsByName()==null)?0:root.getElementsByName().length;
		int n2 = (root.getNamespaceArray()==null)?0:root.getNamespaceArray().length;
		int size = (root.getNamespaceArray()==null)?0:root.getNamespaceArray().length;
		for (int i = 0; i < size; i++) {
			wc += countBlockElements(root.getNamespaceArray()[i]);
			if (root.getNamespaceArray()[i].getTypeChar() == 'd'
					|| root.getNamespaceArray()[i].getTypeChar() == 'c')
				wc++;
		}

		Namespace2[] nss = root.getSubNamespaces();
		int n3 = (nss==null)?0:nss.length;
		for (int i = 0, k = n3; i < k; i++) {


			int regionSize  = (nss[i].getNamespaceArray()==null)?0:nss[i].getNamespaceArray().length ;
			// Adds the entries of each sub-namespace to the direct-child total n2.
			n2 += regionSize;

			for (int j = 0, k2 = regionSize; j < k2; j++){
				wc += countBlockElements(nss[i].getNamespaceArray()[j]);

				if (nss[i].getNamespaceArray()[j].getTypeChar() == 'd'
						|| nss[i].getNamespaceArray()[j].getTypeChar() == 'c')
					wc++;
			}

		}

		wc = wc + n1 + n2;
		return wc;
		
	}

	/**
	 * 
	 * @param b
	 * @return total number of all components in ModelElement2 tree and import
	 *         block
	 */
	public static int countBlockElements(Namespace b) {
		int wc = 0;
		int n1 = (b.getElementsByName()==null)?0:b.getElementsByName().length;
		int size = (b.getNamespaceArray()==null)?0:b.getNamespaceArray().length;
		for (int j = 0; j < size; j++) {
			wc += countBlockElements(b.getNamespaceArray()[j]);
			if (b.getNamespaceArray()[j].getTypeChar() == 'd'
					|| b.getNamespaceArray()[j].getTypeChar() == 'c'){
				wc++;
			}

		}

		wc = wc + n1 + size;
		return wc;

	}

}
