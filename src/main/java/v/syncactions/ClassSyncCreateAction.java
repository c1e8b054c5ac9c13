/*
 * A class-level sync action whose element is a Namespace. execute does nothing, revert writes a
 * trace and sets the element's state to '2', and writeSource writes a .java file for the class.
 * The file goes under the source root: the sync state's source dir on the previous IDE, otherwise
 * the located empty-name file system. Inside that root it lands in the owning package's directory,
 * with missing parent directories created first. Afterwards the located file system is refreshed,
 * or the sync state's sources when none was found.
 */
package v.syncactions;

import java.io.File;
import java.io.FileWriter;

import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileUtil;

import v.action.ContentAction;
import app.actioncontrol.ActionHost;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.util.Logger;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.project.sync.SyncServices;
import app.codegen.sync.DebugTrace;
import v.sync.FileSystemLocator;

public class ClassSyncCreateAction extends ContentAction {
	public ClassSyncCreateAction() {
	}

	/** The class the action creates a source file for; it is the action's element. */
	public void setNamespace(Namespace namespace) {
		setDiagram(namespace);
	}

	@Override
	public void revert(ActionHost host) {
		// High-priority actions are marked with Raction in the trace.
		DebugTrace.log("postSync --------" + ((getPriority() == PRIORITY_HIGH)? "Raction" : "") + "----------NetBeansCodeClassSyncCreateAction-----" + getDiagram().getName());
		
		getDiagram().setState('2');
	}

	/**
	 * Passing null text skips the write, so this only makes sure the class's file exists.
	 */
	private void createSourceFile() {
	    writeSourceFile(null);
	}
	private void writeSourceFile(String text) {
	String fileLocation = null;
	String packagePath = null;

		try {
			Namespace namespace = (Namespace) getDiagram();
			FileSystem[] fileSystems = ProjectFileHelper.getInstance().getFileSystems();
			String srcBase = null;
			File file = null;
			
			FileSystemLocator.getInstance().setFileSystems(fileSystems);
			FileSystem fileSystem = (FileSystem) FileSystemLocator.getInstance().findFileSystem("");
			// On newer IDEs a missing file system makes getRoot throw here; the catch logs it and
			// no file is written.
			srcBase = (IdeVersion.isPreviousIde() ? SyncServices.getSyncState().getSourceDir().getAbsolutePath() : FileUtil.toFile(fileSystem.getRoot()).getAbsolutePath());

			// The owner must be a Namespace2, and its dotted label becomes the directory path. For
			// example, label com.x and class Foo under /s give /s/com/x/Foo.java. An empty label
			// puts the file directly under /s.
			packagePath = ((Namespace2) namespace.getOwnerElement()).getLabel().replace('.', File.separatorChar);
			if (!packagePath.equals(""))
				fileLocation = srcBase + File.separator + packagePath + File.separator + namespace.getName() + ".java";
			else
				fileLocation = srcBase + File.separator + namespace.getName() + ".java";
			file = new File(fileLocation);
			File parentFile=file.getParentFile();
			if(!parentFile.exists()){
			    	parentFile.mkdirs();
			}
			// createNewFile leaves an existing file in place; the FileWriter below then replaces
			// its content.
			file.createNewFile();
			
			if (text != null) {
	            FileWriter fileWriter;
	            fileWriter = new FileWriter(file);
	            // The finally block closes the writer even when the write fails.
	            try {
	                fileWriter.write(text);
	                fileWriter.flush();
	            } finally {
	                fileWriter.close();
	            }
	        }
			
			if(fileSystem != null) {
			    fileSystem.refresh(true);
			} else {
				SyncServices.getSyncState().refreshSources();
			}

		} catch (Exception e) {
			Logger.logError(e);
		}
	}
	@Override
	public void execute(ActionHost host) {
	}
	public void writeSource(String text) {
		writeSourceFile(text);
	}
}
