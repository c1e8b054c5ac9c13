/*
 * Checks a batch of chosen files and then imports them into the workspace. The user can pick files
 * in a chooser, or a caller can pass them in directly. Before adding, the user is warned about
 * file-system roots, the project file or its folder, and large selections, and the add stops
 * unless they confirm. The copy itself runs in an AddFilesTask2, which calls back into
 * addFilesInTask and addEachFile. Subclasses supply the repository, the host component, the
 * destination node, the project file path and the stored show-warning flag, and receive the
 * imported roots through onFilesAdded.
 */
package app.filebrowser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.bug.CheckoutRequest;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.config.Settings;
import app.db.FileUtils;
import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;
import app.sync2.CopyMode;
import app.sync2.FileOperations;
import app.ui.TaskRunner;

public abstract class AddFilesAction2 {

	public AddFilesAction2() {
		super();
	}

	/** Contains the last directory used in the dialog. */
	private static String lastDirectory = Settings.getInstance().getPath();
	

	/**
	 * Adds files to the selected item.
	 * Displays the standard file chooser dialog.
	 */
	public void chooseAndAddFiles() {
		// The destination is the subclass's current item; canAdd shows an error and returns false
		// when the node is missing, so this method then returns quietly.
		Node2 item = getItem();
		if(!canAdd(item)) {
			return;
		}

		File[] fileArray = FileDialogs.showFilesDialogByMode(getRootComponent(), lastDirectory, JFileChooser.FILES_AND_DIRECTORIES, null, 0, "Add", (byte) 0);

		// A null or empty result leaves lastDirectory and the workspace unchanged.
		if(fileArray != null && fileArray.length > 0) {
			// The field is static, so every instance's next chooser opens at the first path picked
			// here.
			lastDirectory = fileArray[0].getAbsolutePath();
			// Files picked here always use Normal mode, so every check below runs for them.
			addFiles(fileArray, CopyMode.Normal);
		}
	}

	private Component getRootComponent() {
		// Dialogs are parented to the top-level ancestor of the subclass's component, not to the
		// component itself.
		return SwingUtilities.getRoot(getComponent());
	}

	private boolean canAdd(Node2 item) {
		return FileSelections.checkItemAccess(item, getContext(), getComponent());
	}

	protected abstract FileRepository getContext();

	protected abstract Component getComponent();

	protected abstract Node2 getItem();

	/**
	 * Adds files to the selected item.
	 */
	public void addFiles(File[] files, CopyMode copyMode) {		
		// Null or empty input returns without any dialog and without starting a task.
		if(files != null && files.length > 0) {
			
			boolean performChecks;
			// Only CopyFromVP skips both the warnings and the workspace notice; every other mode
			// goes through them.
			switch (copyMode) {
				case CopyFromVP:
					// No checks for this copy mode.
					performChecks = false;
					break;
				default:
					performChecks = true;
					break;
			}
			if (performChecks) {
				// Each check runs only while message is still null, so at most one reason is
				// shown, in the order root, project, size.
				String message = null;
				
				// Chosen root of file system.
				if (message == null) {				
					boolean chosen = false; 
					File[] roots = File.listRoots();
					// Both loops stop as soon as any chosen file matches any file-system root.
					for (int i=0, n=files.length; i<n && !chosen; i++) {
						File file = files[i];
						for (int j=0, k=roots.length; j<k && !chosen; j++) {
							chosen = FileUtils.isSameFile(roots[j], file);
						}
					}
					if (chosen) {
						message = LanguageManager.getInstance().translate("You have chosen root of file system.\n");
					}
				}
				
				// Chosen project file.
				if (message == null) {				
					boolean chosen = false;
					boolean sameAsParent = false;
					String path = getProjectFilePath();
					File file = new File(path);
					File folder = file.getParentFile();
					// The loop breaks at the first file that matches either the project file or
					// its folder, so at most one of the two flags is set.
					for (int i=0, n=files.length; i<n; i++) {
						File file2 = files[i];
						if(FileUtils.isSameFile(file2, file)) {
							// Project file
							chosen = true;
							break;
						}
						else if(FileUtils.isSameFile(file2, folder)) {
							// Folder of the project file
							sameAsParent = true;
							break;
						}
					}
					if (chosen) {
						message = LanguageManager.getInstance().translate("You have chosen current project file.\n");
					}
					if (sameAsParent) {
						message = LanguageManager.getInstance().translate("You have chosen project folder of current project file.\n");
					}
				}
					
				// If chose more than 50 files or folders of total size more than 200Mb- confirm.
				if (message == null) {
					// The byte limit is 200 * 1024 * 1024 = 209,715,200; the product fits in an
					// int and is widened to long.
					FileLimitCounter counter = new FileLimitCounter(50, 200 * 1024 * 1024);
					// The walk stops once either limit is hit, so a large tree is not scanned in
					// full.
					countFiles(files, counter);
					if(counter.isCountExceeded()) {
						message = LanguageManager.getInstance().translate("You have chosen more than 50 files.\n");
					}
					// When both limits are hit, the size message replaces the count message.
					if(counter.isSizeExceeded()) {
						message = LanguageManager.getInstance().translate("You have chosen files of size over 200MB.\n");
					}
				}
							
				if(message != null) {
					message += LanguageManager.getInstance().translate("Are you sure you want to add them?");
					int buttonChosen = JOptionPane.showConfirmDialog(getRootComponent(), message, LanguageManager.getInstance().translate("Add File/Folder"), JOptionPane.YES_NO_OPTION);
					// Answering No or closing the dialog cancels the whole add.
					if(buttonChosen != JOptionPane.YES_OPTION) {
						// Do not carry out the operation.
						return;
					}
				}

				// Advise files will be added
				if(isShowWarning()) {
					LanguageManager lang = LanguageManager.getInstance();
					JCheckBox checkBox = new JCheckBox(lang.translate("Don't show again"));
					// The box starts ticked, so pressing OK without unticking it turns the notice
					// off; Cancel returns before the flag is changed.
					checkBox.setSelected(true);
					JPanel panel = new JPanel(new BorderLayout());
					panel.add(new JLabel(lang.translate("File/Folder will be copied to workspace.")), BorderLayout.CENTER);
					panel.add(checkBox, BorderLayout.SOUTH);
					int buttonChosen = JOptionPane.showConfirmDialog(getRootComponent(), panel, lang.translate("Add File/Folder"), JOptionPane.OK_CANCEL_OPTION);
					if(buttonChosen != JOptionPane.OK_OPTION) {
						// Do not carry out the operation.
						return;
					}
					if(checkBox.isSelected()) {
						setShowWarning(false);
					}
				}
			}
			
			AddFilesTask2 task = new AddFilesTask2(this, files, copyMode);
			// TaskRunner runs the task, whose run method calls addFilesInTask with the task
			// itself.
			TaskRunner.run(getRootComponent(), task);
		}
	}

	/**
	 * The task may be null for direct calls; then no progress listener is made and cancellation is
	 * never checked.
	 */
	void addFilesInTask(File[] files, CopyMode copyMode, AddFilesTask2 task) {
		if(files != null && files.length > 0) {
			MessageHandler listener = null;
			if(task != null) {
				listener = new AddProgressListener(this, files, task);
			}
			
			List result = new ArrayList();
			// The destination is read again here, so it is the item current when the task runs,
			// not when the dialog was shown.
			addEachFile(files, copyMode, task, listener, result, getItem());
			
			if(task != null) {
				// Progress is set to 100 after the loop, even when it stopped early on cancel.
				task.setMessage("");
				task.setProgress(100);
			}
			
			// onFilesAdded is called only when at least one import returned an enabled request,
			// and it receives those requests' roots.
			if(!result.isEmpty()) {
				onFilesAdded((FileNode[]) result.toArray(new FileNode[result.size()]));
			}
		}		
	}

	protected void addEachFile(File[] files, CopyMode copyMode, AddFilesTask2 task, MessageHandler listener, List<FileNode> result, Node2 destination) {
		for (int i = 0; i < files.length; i++) {
			// Cancellation is checked only before each file, so a file already being imported
			// finishes first.
			if(task != null && task.isCancelled()) {
				break;
			}
			
			CheckoutRequest request = new FileOperations(getContext()).importFile(destination, files[i], copyMode, listener);
			// A null or disabled request is skipped without a message here.
			if(request != null && request.isEnabled()) {
				result.add(request.getRoot());
			}
		}		
	}

	protected abstract void onFilesAdded(FileNode[] addedFiles);

	void logMessage(String message) {
		FileSelections.logMessage(message);
	}

	protected abstract String getProjectFilePath();

	protected abstract void setShowWarning(boolean b);

	protected abstract boolean isShowWarning();
		
	/**
	 * Each entry adds one to the count and its length() to the total. Recursion uses listFiles,
	 * which gives null for plain files and so ends at them. The limit is checked after each
	 * entry's subtree.
	 */
	private void countFiles(final File[] files, FileLimitCounter counter) {
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				counter.countFile();
				counter.addBytes(file.length());
				
				// Descend to folder
				countFiles(file.listFiles(), counter);
				
				if(counter.isLimitReached()) {
					return;
				}
			}
		}
	}

}
