package app.filebrowser;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.bug.CheckoutRequest;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.sync2.FileOperations;
import app.sync2.TeamworkManager;
import app.dependents.FileOpener;
import app.i18n.LanguageManager;
import app.bug.DirectoryFirstComparator;
import app.project.Project2;
import app.dialog.Dialogs;
import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.console.ConsoleWindow;
import app.util.PlatformInfo;

/** Operations on selections of file nodes. */
public class FileSelections {
	
	/** Sorts the items. */
	public static FileNode[] sortItems(FileNode[] items) {
		if (items != null && items.length > 1) {
			Arrays.sort(items, new DirectoryFirstComparator());
		}
		return items;
	}

	/** Returns an array that contains only folders. */ 
	public static FileNode[] retainFolders(final FileNode[] of) {
		FileNode[] result = of;
		if (containsFile(of)) {
			result = keepFolders(of);
		}
		return result;
	}

	/** Returns an array that contains only files. */ 
	public static FileNode[] retainFiles(final FileNode[] of) {
		FileNode[] result = of;
		if (containsFolder(of)) {
			result = keepFiles(of);
		}
		return result;
	}

	/** Returns an array that contains only folders. */ 
	private static FileNode[] keepFolders(final FileNode[] of) {
		// This path runs only when at least one element is excluded, so length-1 is enough
		// capacity and never negative.
		Collection result = new ArrayList(of.length-1);
		
		for (int i = 0; i < of.length; i++) {
			final FileNode node = of[i];
			if(node.isDirectory()) {
				result.add(node);
			}
		}
		
		return (FileNode[]) result.toArray(new FileNode[result.size()]);
	}
	
	/** Returns an array that contains only files. */ 
	private static FileNode[] keepFiles(final FileNode[] of) {
		Collection result = new ArrayList(of.length-1);
		for (int i = 0; i < of.length; i++) {
			final FileNode node = of[i];
			if(!node.isDirectory()) {
				result.add(node);
			}
		}
		
		return (FileNode[]) result.toArray(new FileNode[result.size()]);
	}

	/** Returns true if the array contains a file. */ 
	private static boolean containsFile(FileNode[] of) {
		boolean result = false;
		if(of != null && of.length > 0) {
			// Stops at the first match.
			for (int i = 0, n = of.length; !result && i < n; i++) {
				if(!of[i].isDirectory()) {
					result = true;
				}
			}
		}
		return result; 
	}
	
	/** Returns true if the array contains a folder. */ 
	private static boolean containsFolder(FileNode[] of) {
		boolean result = false;
		if(of != null && of.length > 0) {
			for (int i = 0, n = of.length; !result && i < n; i++) {
				if(of[i].isDirectory()) {
					result = true;
				}
			}
		}
		return result; 
	}

	/** Opens the item in the external application. */
	public static void openItem(FileNode node, Component parent) {
		// Folders and null are ignored; only files are opened.
		if (node != null && !node.isDirectory()) {
			FileOpener.openPath(node.getPath(), parent);
		}		
	}

	/** Opens the folder of the item. */
	public static void showItemPath(FileNode node, FileRepository context, Component parent) {
		String path;
		if (node == null) {
			path = context.getName();
		} else if(!node.isDirectory()) {
			path = node.getParent().getPath();
		} else {
			path = node.getPath();
		}
		if (PlatformInfo.isWindows()) {
			path = path.replaceAll("/", "\\\\");
		}
		FileOpener.openFolder(path, parent);		
	}
	
	/** Checks whether the item can be accessed.
	 * Returns true for items that are not file nodes.
	 */ 
	public static boolean checkItemAccess(Node2 item, FileRepository context, Component parent) {
		boolean result = true;
		if (item instanceof FileNode) {
			FileNode node = (FileNode) item;
			FileOperations service = new FileOperations(context);
			// A fresh FileOperations is created for each check.
			result = checkUnlocked(node, service, parent);
		}
		return result;
	}

	/** Checks whether the node is blocked:
	 * Shows an error and returns false if it is, otherwise returns true.
	 */ 
	public static boolean checkUnlocked(FileNode node, FileOperations service, Component parent) {
		boolean result;
		if (service.isMissing(node)) {
			showError(FileOperations.OUT_OF_SYNC_MESSAGE, parent);
			result = false;
		} else {
			result = true;
		}
		return result;
	}
	
	/** Shows the error message in a dialog. */
	public static void showError(String message, Component parent) {
		// Null or empty messages show nothing.
		if (message != null && !"".equals(message)) {
			Dialogs.showMessage(
				SwingUtilities.getRoot(parent),
				message, 
				LanguageManager.getInstance().translate("Error"), 
				JOptionPane.ERROR_MESSAGE
			);
		}		
	}
	
	/** Shows the error messages of the checkout.
	 * A single message is shown in a dialog, several messages are logged. */
	public static void showErrors(CheckoutRequest checkoutRequest, Component parent) {
		if (checkoutRequest != null && !checkoutRequest.isEnabled()) {
			String[] messages = checkoutRequest.getPaths();
			if (messages != null) {
				if (messages.length == 1) {
					Dialogs.showMessage(
						SwingUtilities.getRoot(parent),
						messages[0], 
						LanguageManager.getInstance().translate("Error"), 
						JOptionPane.ERROR_MESSAGE
					);					
				}
				else {
					for (int i = 0; i < messages.length; i++) {
						String message = messages[i];
						logMessage(message);
					}
				}
			}
		}		
	}

	/** Logs the message and shows the console. */
	public static void logMessage(String message) {
		if (message != null && !"".equals(message)) {
			ErrorReport report = new LogMessage();
			report.setMessage(message);
			// Severity 4 is the level used for these console messages.
			report.setSeverity(4);
			LogDispatcher.getInstance().dispatch(report);
			ConsoleWindow.getInstance().show();
		}		
	}
	/** Returns false if no workspace is active, otherwise asks the context about the project. */
	public static boolean checkPermission(TeamworkManager context, Project2 project) {
		if(!isWorkspaceActive()) {
			return false;
		}
		return context.handleOpenedFile(project);
	}
	
	/** Returns true if a workspace is active. */
	public static boolean isWorkspaceActive() {
		return FileOperations.isEnabled();
	}
}
