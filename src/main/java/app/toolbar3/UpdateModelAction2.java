/*
 * Updates the UML model from source. With PlatformFlags.enabledS, a single activated node of one
 * of three project-root node classes leads to updateProject; any other selection goes to
 * updateSelection, which picks an item-based, file-based or full-project update. Without the flag,
 * an InstantReverseSource reverse runs if one is available, and otherwise an edition notice is
 * shown. Both update paths need isEnabled, warn with a dialog when it is false, and call the
 * beforeUpdate hook just before each sync-engine call. performAction and canRun are final, so
 * subclasses customize only beforeUpdate.
 */
package app.toolbar3;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;

import actions2.MnemonicAction;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.util.Logger;
import app.menu3.DocumentSession;
import app.menu3.EditorManager;
import app.menu3.EnablementManager;
import app.menu3.ProjectSession;
import app.config2.PlatformFlags;
import app.project.util.ProjectNodes;
import app.files2.InstantReverseSource;
import app.view.SdeApplication;
import app.mitatec.ExplorerItems;
import app.mitatec.SyncEditionNotice;

public class UpdateModelAction2 extends MnemonicAction {
	
	/**
	 * For subclasses. Unlike the public constructor it does not register with EnablementManager,
	 * so a subclass that needs enablement updates registers itself.
	 */
	protected UpdateModelAction2(String s, Icon icon) {
		super(s,icon);
	}
	
	public UpdateModelAction2() {
		super(LanguageManager.getInstance().translate(
				"Update UML Model"), IconLoader.loadIcon("icons/JALTATOR/toolbar/UpdateModel.png"));
		EnablementManager.getInstance().add(this);
	}
	
	@Override
	final protected void performAction(ActionEvent actionEvent) {
		if (PlatformFlags.enabledS) {
			Node[] nodes = ProjectFileHelper.getInstance()
					.getActivatedNodes3();
			// A null, empty or multi-node selection skips the root checks and goes to
			// updateSelection.
			if ((nodes != null) && (nodes.length == 1)) {
				Node node = nodes[0];
				// Matches by exact class name, so subclasses of these node classes go to
				// updateSelection instead.
				if (node.getClass().getName().equals(
						"org.netbeans.core.DataSystem"))
					updateProject();
				else if (node.getClass().getName()
						.equals("org.netbeans.core.ui.MountNode$CapNode"))
					updateProject();
				else if (node.getClass().getName().equals(
						"org.netbeans.modules.projects.CurrentProjectNode"))
					updateProject();
				else {
					updateSelection();
				}
			} else {
				updateSelection();
			}
		}
		else{
			InstantReverseSource src0 = new InstantReverseSource();
			if (src0.isAvailable())		
				src0.performReverse(null);
			else
				SyncEditionNotice.showEditionNotice(ProjectFileHelper
						.getInstance().getMainFrame());
		}
	}

	/**
	 * 实际的更新动作
	 */
	private void updateSelection() {
		if (isEnabled()) {
			Node[] nodes = ProjectFileHelper.getInstance()
					.getActivatedNodes3();
			File[] files = ProjectFileHelper.getInstance().getNodeFiles(
					nodes);
			// If any selected file is a directory, the nodes are turned into items; when that
			// yields null, the whole project is refreshed from its name and path.
			if (containsDirectory(files)) {
				Object[] vpItems = ExplorerItems.createItemsForNodes(nodes);
				if (vpItems != null){
					beforeUpdate();
					SdeApplication.getInstance().getUmlController()
					.getSyncEngine().updateModel(vpItems,
							DocumentSession.getInstance()
									.getCurrentDoc(), true);
				}
				else{
					beforeUpdate();
					// full Refresh
					SdeApplication.getInstance().getUmlController()
							.getSyncEngine().updateModel(
									ExplorerItems.createStringItem(
											ProjectFileHelper.getInstance()
													.getProjectName(),
											ProjectFileHelper.getInstance()
													.getProjectPath()),
									DocumentSession.getInstance()
											.getCurrentDoc(), true);
				}
			} else {
				// Only plain files remain here: a non-empty list updates just those nodes'
				// objects, while a null or empty list (no files behind the nodes) falls back to a
				// full project refresh.
				if ((files != null) && (files.length > 0)) {
					beforeUpdate();
					Object[] toCheckFile = ProjectFileHelper
							.getInstance().getNodeObjects(nodes);
					SdeApplication.getInstance().getUmlController()
							.getSyncEngine().updateModelForFiles(toCheckFile,
									DocumentSession.getInstance()
											.getCurrentDoc(), true);
				} else {
					beforeUpdate();
					// full Refresh
					SdeApplication.getInstance().getUmlController()
							.getSyncEngine().updateModel(
									ExplorerItems.createStringItem(
											ProjectFileHelper.getInstance()
													.getProjectName(),
											ProjectFileHelper.getInstance()
													.getProjectPath()),
									DocumentSession.getInstance()
											.getCurrentDoc(), true);
				}
			}
		} else {
			// Reached when isEnabled is false; the message names the session's current file as the
			// project to select.
			Dialogs.showMessage(ProjectFileHelper
					.getInstance().getMainFrame(), "Please select project \""
					+ ProjectSession.getInstance().getCurrentFile().getName()
					+ "\" or its files in the Project Tree for Update Model.",
					"Update Model - Invalid Selection",
					JOptionPane.WARNING_MESSAGE);
		}
	}

	private void updateProject() {
		if (isEnabled()) {
			if (EditorManager.getInstance().hasOpenPane()) {
				beforeUpdate();
				// full Refresh
				SdeApplication.getInstance().getUmlController()
						.getSyncEngine().updateProjectModel(
								ProjectFileHelper.getInstance()
										.getMainFrame(),
								DocumentSession.getInstance()
										.getCurrentDoc(), true);
			} else {
				beforeUpdate();
				SdeApplication.getInstance().getUmlController()
						.getSyncEngine().updateProjectModelFully(
								ProjectFileHelper.getInstance()
										.getMainFrame(),
								DocumentSession.getInstance()
										.getCurrentDoc(), true,
								true);
			}
		} else {
			Dialogs.showMessage(ProjectFileHelper
					.getInstance().getMainFrame(), "Please select project \""
					+ ProjectSession.getInstance().getCurrentFile()
							.getName()
					+ "\" or its files in the Project Tree for Update Model.",
					"Update Model - Invalid Selection",
					JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	final protected boolean canRun() {
		 
		if (!ProjectSession.getInstance().isOpening())
			return false;
		
		// On a previous IDE, the current file must either equal ProjectNodes.updateCurrentFile()
		// or lie above the single activated node; a null current file disables the action.
		if (IdeVersion.isPreviousIde()) {
			FileObject currentFile = ProjectSession.getInstance()
					.getCurrentFile();
			if (currentFile != null) {
				if (currentFile.equals(ProjectNodes.getInstance()
						.updateCurrentFile())) {
					return true;
				} else {
					 
					Node[] activeNodes = ProjectFileHelper.getInstance()
							.getActivatedNodes3();
					if (isFileUnderNode(activeNodes, currentFile)) {
						return true;
					} else {
						return false;
					}
				}
			} 
			return false;
		}
		
		return true;
	}

	/**
	 * @param files
	 *            File[]
	 * @return boolean
	 */
	private boolean containsDirectory(File[] files) {
		// Null input counts as containing no directory; the first directory found ends the scan.
		if (files != null) {
			//是不是含文件夹对象

			for (File file : files) {
				if (file.isDirectory()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @param activeNodes
	 *            Node[]
	 * @param currentFile
	 *            FileObject
	 * @return boolean
	 */
	private boolean isFileUnderNode(Node[] activeNodes, FileObject currentFile) {
		
		// Only a lone activated node is checked: its primary file and each parent up to the root
		// are compared with currentFile. Example: with currentFile /p and node file /p/src/A.java,
		// the loop visits /p/src/A.java, /p/src, then /p, and returns true.
		if ((activeNodes == null ? 0 : activeNodes.length) == 1) {
			Node activeNode = activeNodes[0];
			try {
				DataObject file = activeNode
						.getCookie(DataObject.class);
				if (file != null) {
					FileObject primaryFile = file.getPrimaryFile();
					FileObject parent = primaryFile;
					while (parent != null) {
						if (parent.equals(currentFile)) {
							return true;
						}
						parent = parent.getParent();
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				// A failure while resolving the node's file is logged, and the method then returns
				// false.
				Logger.logException(e);
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * Empty by default; it is called right before every sync-engine update in both update paths,
	 * and never on the reverse path.
	 */
	protected void beforeUpdate() {

	}

}
