/*
 * Saves a list of dirty editors by reflection and stores the boolean outcome in a SaveResult. It
 * tries three methods in order and keeps the first that resolves. The first two are a
 * five-argument and a three-argument saveAll on the workbench's internal editor manager class. The
 * third is the public saveAllEditors on the page.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

class SaveAllTask implements Runnable {
	final ArrayList editors;
	final SaveResult result;
	final EditorManager manager;
	
	SaveAllTask(EditorManager m, ArrayList l, SaveResult r) {
		this.manager = m;
		this.editors = l;
		this.result = r;
	}

	public void run() {
		Method saveAll = null;
		IWorkbenchPage workbenchPageParam = null;
		Object [] argsMethod = null;
		
		try {
			Class clazz = EditorManager.class.getClassLoader()
					.loadClass("org.eclipse.ui.internal.EditorManager");
			saveAll = clazz.getMethod("saveAll", 
					new Class [] { List.class, boolean.class, boolean.class, boolean.class, IWorkbenchWindow.class });
			argsMethod = new Object [] { editors, Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, VPSDEECPlugin.getActiveWindow() };
		} catch (Throwable t) { }
		
		if (saveAll == null) {
			try {
				Class clazz = EditorManager.class.getClassLoader()
						.loadClass("org.eclipse.ui.internal.EditorManager");
				saveAll = clazz.getMethod("saveAll", 
						new Class [] { List.class, boolean.class, IWorkbenchWindow.class });
				argsMethod = new Object [] { editors, Boolean.TRUE, VPSDEECPlugin.getActiveWindow() };
			} catch (Throwable t) { }
		}
		
		if (saveAll == null) {
			try {
				saveAll = IWorkbenchPage.class.getMethod("saveAllEditors", 
						new Class [] { boolean.class });
				argsMethod = new Object [] { Boolean.TRUE };
				workbenchPageParam = VPSDEECPlugin.getActiveWindow().getActivePage();
			} catch (Throwable t) { }
		}

		// Both saveAll methods are called with a null receiver; only saveAllEditors gets the
		// active page. If no lookup succeeded, the call fails and the catch records the result as
		// saved.
		try {
			// Check dirty and save them now.
			Boolean boolResult = (Boolean) saveAll.invoke(workbenchPageParam, argsMethod);
			
			result.setSaved(boolResult.booleanValue());
		} catch (Throwable t) {
			VPSDEECLogger.logMessage("Cannot execute reflecting method for saving all sde ec editors");
			VPSDEECLogger.logException(t);
			
			result.setSaved(true);
		}
	}
}
