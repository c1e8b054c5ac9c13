/*
 * Coordinates the Eclipse workbench with the application. It holds one lazily created instance,
 * whose constructor installs an AutoUpdateHandler. launch checks the JRE version, starts
 * idemain.Main by reflection, then applies the window state recorded by setWindowState to the
 * application frame. handleSelection loads the selected element's project into the shared
 * JavaProjectContext the first time one is selected, and promptSave asks on the UI thread whether
 * to save the project.
 */
package app.eclipse.integration;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IParent;
import org.eclipse.jdt.internal.core.CompilationUnit;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

import apk.project.ProjectFileManager;
import app.config2.ProductEnvironment;
import app.core.IdeSession;
import app.model15.JavaProjectContext;
import app.source.JavaChangeMonitor;
import app.up.EclipseCodeService;
import app.up.IntegrationUpdater;
import app.up.PackageNames;
import app.up.UmlUpdateHandler;
import app.util.Logger;
import app.util.PlatformInfo;
import uml.eclipse.bridge.ProjectPathRegistry;

public class IntegrationManager {
	
	private static IntegrationManager instance = null;
	private JavaChangeMonitor handler = null;
	private boolean enabled = false;
	private UmlUpdateHandler projectModel = null;
	private EclipseCodeService projectInfo;
	/**
	 * Set by setWindowState and read in launch to maximize the application frame or to place it
	 * near these bounds.
	 */
	private boolean maximized = false;
	private Rectangle bounds = null;

	public IntegrationManager(){
		handler = new AutoUpdateHandler();		
	}
	
	public void setWindowState(boolean maximized, Rectangle bounds){
		this.maximized = maximized;
		this.bounds = bounds;
	}

	public void promptSave(IJavaProject project) {
		try {
			if (project != null) {
				Display display = Display.getDefault();
				// syncExec runs the prompt on the UI thread and blocks until it returns; any
				// Throwable is logged.
				display.syncExec(new SaveProjectPrompt(this, display, project));
			}
		} catch (Throwable e) {
			ErrorLog.log(e);
		}
	}

	
	public String serializeProject(IJavaProject project) {
		return ProjectPathRegistry.getInstance().resolvePath(project);
	}

	public boolean findProjectFile(String projectName, String projectDir) {
		boolean result = false;
		// True only when findOrConvertProject returns a file that exists on disk.
		File f = ProjectFileManager.getInstance().findOrConvertProject(
				projectName, projectDir, null, false);
		if (f != null && f.exists()) {
			result = true;
		}
		return result;
	}

	/**
	 * Projects are compared by element name against the one held in JavaProjectContext. Matching
	 * names give false, and no current project gives true. A null argument while a project is
	 * current ends in the catch and returns false.
	 */
	public boolean isDifferentProject(IJavaProject javaProject2) {
		try {
			if (javaProject2 != null
					&& ((JavaProjectContext) PackageNames.getInstance()
							.getDelegate()).getJavaProject() != null
					&& javaProject2.getElementName().equals(
							((JavaProjectContext) PackageNames.getInstance()
									.getDelegate()).getJavaProject()
									.getElementName()))
				return false;
			else if (((JavaProjectContext) PackageNames.getInstance()
					.getDelegate()).getJavaProject() == null)
				return true;
			else
				return !((JavaProjectContext) PackageNames.getInstance()
						.getDelegate()).getJavaProject().getElementName()
						.equals(javaProject2.getElementName());
		} catch (Exception ex) {
			Logger.logError(ex);
		}
		return false;
	}

	public UmlUpdateHandler getProjectModel() {
		return projectModel;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	//open to outside package
	public static IntegrationManager getInstance(){
		if(instance == null){
			instance = new IntegrationManager();
		}
		return instance;
	}
	
	public EclipseCodeService getProjectInfo() {
		return projectInfo;
	}

	/**
	 * Each call creates and registers a fresh UmlUpdateHandler and EclipseCodeService. It then
	 * walks the project's children, gathers compilation units and package fragments, and hands
	 * both to JavaProjectContext. Any Throwable is logged.
	 */
	public void loadProject(IJavaElement element) {
		try {
			IJavaProject javaProject = element.getJavaProject();
			projectModel = new UmlUpdateHandler();
			projectInfo = new EclipseCodeService();
			IdeSession.getInstance().register(projectModel);
			IdeSession.getInstance().register(projectInfo);

			projectInfo.setProject(javaProject.getProject());

			((JavaProjectContext) PackageNames.getInstance().getDelegate())
					.setJavaProject(javaProject);
			IJavaElement[] javaEl = javaProject.getChildren();
			Vector<CompilationUnit> unitsVec = new Vector<CompilationUnit>();
			Vector<IPackageFragment> packageVec = new Vector<IPackageFragment>();
			for (int i = 0; i < javaEl.length; i++) {
				// Children without a resource or a file-system location are skipped and never
				// walked.
				if (javaEl[i].getResource() == null
						|| javaEl[i].getResource().getLocation() == null)
					continue;
				collectElements((IParent) javaEl[i], unitsVec, packageVec);
			}
			((JavaProjectContext) PackageNames.getInstance().getDelegate())
					.trackCompilationUnits(unitsVec.iterator(), unitsVec.size());
			((JavaProjectContext) PackageNames.getInstance().getDelegate())
					.setElements(packageVec);
		} catch (Exception e) {
			ErrorLog.log(e);
		} catch (Error e) {
			ErrorLog.log(e);
		} catch (Throwable e) {
			ErrorLog.log(e);
		}

	}
	
	/**
	 * Loads a project only when JavaProjectContext has none yet, using the first selected element
	 * if it is an IJavaElement.
	 */
	public void handleSelection(ISelection selection){
		try {
			if (((JavaProjectContext) PackageNames.getInstance()
					.getDelegate()).getJavaProject() == null) {
				
				Object obj = ((IStructuredSelection) selection)
						.getFirstElement();
				if (obj instanceof IJavaElement) {
					loadProject((IJavaElement) obj);
				}
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		} catch (Error e) {
			ErrorLog.log(e);
		} catch (Throwable e) {
			ErrorLog.log(e);
		}
	
	}
	
	/**
	 * java.version is compared as a string. For example, "1.6.0_45" passes the 1.5 check, and
	 * "1.4.2_19" fails it because '4' sorts before '5'. Legacy platforms need only 1.4.2. The
	 * message is appended only when one is given.
	 */
	private boolean checkJavaVersion(StringBuffer message) {
		String option = System.getProperty("java.version");
		if(PlatformInfo.isLegacyPlatform()){
			if(option.compareTo("1.4.2") >= 0){
				return true;
			}else{
				if(message != null)
					message.append("Your Java Runtime Environment version is not able to run " +  ProductEnvironment.getEditionLabel() + "(" + ProductEnvironment.getEditionLabel() + " should run on JRE 1.4.2 or above version)");
				return false;
			}
		}
		if (option.compareTo("1.5") >= 0) {
			return true;
		} else {
			if(message != null)
				message.append("Your Java Runtime Environment version is not able to run " +  ProductEnvironment.getEditionLabel() + "(" + ProductEnvironment.getEditionLabel() + " should run on JRE 1.5 or above version)");
			return false;
		}
	}

	/**
	 * Returns false if the JRE is too old, if installIntegration reports an update, or if starting
	 * the main class throws. It returns true once the main class has started.
	 */
	public boolean launch(){
		StringBuffer message = new StringBuffer(256);
		//check java version
		boolean newVersionOk = checkJavaVersion(message);
		if(newVersionOk){
			Throwable error = null;
			IntegrationUpdater integrationUpdater = new IntegrationUpdater();
			boolean update = integrationUpdater.installIntegration();
			if(update){
				return false;
			}
			
			// The absolute path of an empty File is the working directory.
			File file = new File("");
			String updatePath = file.getAbsolutePath() + File.separator + "plugins" + File.separator + "com.vp.jaltator.eclipseintegration" + File.separator + "jaltatorUpdate.xml";
		
			//Check if debug mode is needed
			File debugFile = new File("debug.uml");
			// A debug.uml file in the working directory adds a third argument, "debug".
			boolean debugMode = debugFile.exists();
			
			//prepare arguments
			String[] arg;
			//check is debug is required
			if(debugMode)
				arg = new String[]{"fromIDE", "eclipse", "debug"};
			else
				arg = new String[]{"fromIDE", "eclipse"};
		
			try {
				// the workbench's start as an IDE integration starts it
				Class clazz = Class.forName("idemain.Main");
				Method[] methods = clazz.getMethods();
				Method method = null;
				// Takes the last public method named main; if none is found, method stays null and
				// the invoke throws into the catch.
				for (int i = 0; i < methods.length; i++) {
					if (methods[i].getName().equals("main")){
						method = methods[i];
					}
				}
				// The String[] is wrapped in an Object[] so that it is passed as main's single
				// argument rather than spread as varargs.
				method.invoke(null, new Object[] { arg });
				
				File updateXml = new File(updatePath);
				// Jar paths and the uml folder read from the update XML are given to the session's
				// update handler.
				if(updateXml.exists()){
					((UmlUpdateHandler)IdeSession.getInstance().getUpdateHandler()).setNames(UmlConfigFiles.getJarPaths(updateXml));
					((UmlUpdateHandler)IdeSession.getInstance().getUpdateHandler()).setMessage(UmlConfigFiles.getUmlDir(updateXml));
				}
				
				Component comp =  IdeSession.getInstance().getCodeService().getActiveWindow();
				if(comp != null){
					if(comp instanceof JFrame){
						JFrame frame = (JFrame)comp;
						try{
							if(maximized){
								frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
							}else if(bounds != null){
								frame.setExtendedState(JFrame.NORMAL);
								// Offsets the frame 25 pixels from the stored bounds. For example,
								// bounds (100, 50, 800, 600) give a frame at (125, 75) sized 800
								// by 600.
								frame.setBounds(bounds.x + 25, bounds.y + 25, bounds.width, bounds.height);
							}
						}catch(Exception ex){
							Logger.logError(ex);
						}
					}
				}
				
				return true;
			} catch (Exception e) {
				error = e;
			}
			if (error != null) {
				ErrorLog.log(error);
			}
			
			return false;
		}else{
			// A current Display means this is the UI thread, so the dialog opens directly;
			// otherwise it is posted with syncExec.
			if(Display.getCurrent() != null){
				MessageDialog.openInformation(Display.getDefault().getActiveShell(), "Incompatible JRE", message.toString());
			}
			else{
				Display.getDefault().syncExec(new IncompatibleJreDialog(this, message));	
			}
			return false;
		}
	}
	
	/**
	 * Depth-first walk that adds each compilation unit once, checked with contains, and adds every
	 * package fragment without a check. Children that are not IParent are skipped. On an
	 * exception, the rest of that subtree is abandoned. While UpdateGuard.updating is set, the
	 * full stack trace is shown in a Swing dialog; otherwise it is logged.
	 */
	private void collectElements(IParent element, Vector<CompilationUnit> units, Vector<IPackageFragment> packages){
		try{
			IJavaElement jElement = (IJavaElement)element;
			if (jElement instanceof CompilationUnit){
				if(!units.contains(jElement)){
					units.add((CompilationUnit)jElement);
				}
			}else if(jElement instanceof IPackageFragment){
				packages.add((IPackageFragment)jElement);
				
			}
			IJavaElement[] children = element.getChildren();
			if(children.length <= 0){
				return;
			}
			for (int j = 0; j < children.length; j++) {
				if(children[j] instanceof IParent){
					collectElements((IParent) children[j], units, packages);
					
				}
				
			}
		}
		catch(Exception e){
			if(UpdateGuard.updating){
				String msg = "" + e + "\n";
				for(int i=0; i<e.getStackTrace().length; i++)
					msg += e.getStackTrace()[i].toString() + "\n";
				JOptionPane.showMessageDialog(null, " " + msg);
			}else{
				ErrorLog.log(e);
			}
			return;
		}
	}
	
}
