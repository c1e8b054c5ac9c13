/*
 * Looks for a plug-in update descriptor under the working directory's plugins folder and, when its
 * files have changed, prompts the user about installing the integration. A no answer calls
 * updateLastModified. A yes answer starts the installer in a separate process without waiting,
 * then closes the workbench. Returns true only when the installer was started.
 */
package app.up;

import java.io.File;

import org.eclipse.swt.widgets.Display;

import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.UmlConfigFiles;
import app.exec.Compiler;
import app.exec.JavaProcessBuilder;
import app.ui.eclipse.EclipseIntegration;

public class IntegrationUpdater {

	public boolean installIntegration() {
		// An empty path, made absolute, resolves to the process's working directory.
		File userDir = new File("");
		StringBuffer buf = new StringBuffer(userDir.getAbsolutePath());
		buf.append(File.separator).append("plugins");
		buf.append(File.separator);
		buf.append("com.vp.jaltator.eclipseintegration");
		buf.append(File.separator).append("jaltatorUpdate.xml");
		File plugin = new File(buf.toString());
		if (plugin.exists()) {

			if (UmlConfigFiles.hasModifiedFiles(plugin)) {
	        	EclipseIntegration.getInstance().showIntegrationPrompt();
	        	if (EclipseIntegration.getInstance().isNo()) {
	        		UmlConfigFiles.updateLastModified(false, plugin);
	        	} else if (EclipseIntegration.getInstance().isYes()){
	        		try {
	        			// The process gets the descriptor's jar paths as its class path and the
	        			// install arguments. setWait(false) lets this method go on while the
	        			// installer runs.
	        			JavaProcessBuilder builder = Compiler.getInstance().createProcessBuilder(5);
	                    
	                    ErrorLog.log("1" + UmlConfigFiles.getJarPathString(plugin));
	                    
	                    builder.setClassPath(UmlConfigFiles.getJarPaths(plugin));
	                    builder.setMode("RV");
	                    builder.setArguments(new String[] {"installeclipseintegration", "debug"});
	                    builder.setWait(false);
	                    
	                    builder.start();
	                    
	                } catch (Exception e) {
	                    // A launch failure returns false before the workbench is closed.
	                    ErrorLog.log(e);
	                    return false;
	                }
	        		// The workbench is closed only once the installer has been launched.
	        		// Display.getCurrent() is non-null only on a UI thread, so this method must be
	        		// called from one.
	        		Display.getCurrent().syncExec(new WorkbenchCloser(this));
	        		return true;
	        	}
			}
		}
		// A missing descriptor, unchanged files, a no, or an answer that is neither yes nor no all
		// end here.
		return false;
	}

}
