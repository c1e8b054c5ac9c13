/*
 * Editable file node over a FileChange that reads contents, names, path and notes from the item
 * and acts on the item's source. apply and reset both clear the modified flag first and then fetch
 * or discard through the source. getLabel asks the source for a label and, when it gets none,
 * rewrites the item's path name from the kind. Files on disk are found under the project files
 * directory that a TeamworkManager reports for a ProjectItem.
 */
package app.vcs.nodes;

import java.io.File;

import app.sync2.TeamworkManager;
import teamwork.ui.ActionHandler;
import teamwork.ui.ProjectItem;
import app.project.Project2;
import app.model.FileChange;
import app.model.FileItem;

public class FileChangeNode extends FileNode<FileChange>
	implements ActionHandler, Editable {
		
public FileChangeNode(FileChange fi) {
	super(fi);
}
public char[] getContentChars() {
		return getValue().getContents();
}
public String getPathName() {
	return getValue().getName();
}
public String getDisplayName() {
		return getValue().getDisplay();
}
public String getSummary() {
	return getValue().getPath();
}
public String getNotes() {
	return getValue().getNotes();
}
public void apply(Project2 loadedModel){
	getValue().setModified(false);
	getValue().getSource().fetch();
}
public void reset(){
	getValue().setModified(false);
	getValue().getSource().discard();
}
public boolean isFileChange() {
	return getValue().getSource().isChanged();
}
public boolean isDirectoryChange() {
	// A directory change is reported exactly when a file change is, so both follow the source's
	// changed flag.
	return isFileChange();
}
/** Whether the local and the server's version both changed the file. */
public boolean isConflict() {
	return getValue().isConflict();
}
/** The server's version of the file. */
public FileItem getServerEntry() {
	return new FileItem(getDisplayName(), getValue().getServerFile().getPath(), getValue().getId());
}
public boolean isResolved() {
	return getValue().getSource().isDirty();
}
/**
 * Resolves the label for the given kind. When the source has none,
 * the last path segment is replaced by the kind.
 */
public String getLabel(String kind) {
	String label = getValue().getSource().resolve(kind);
	if(label==null){
		String path = getValue().getPath();
		// Example: path "a/b/c.txt" with kind "old" becomes "a/b/old", and a path with no slash
		// becomes just "old".
		int n = path.lastIndexOf('/');
		if(n>=0)
			getValue().setPathName(path.substring(0,n+1)+kind);
		else
			getValue().setPathName(kind);
		getValue().setModified(false);
	}
	// The source's result is returned even when it is null, after the path name has been
	// rewritten.
	return label; 
}
/**
 * @see Editable#isEditable()
 */
public boolean isEditable() {
	return getValue().isEditable();
}
public File resolveFile(TeamworkManager m, ProjectItem n){
	// The summary, which is the item's path, is taken relative to the project files directory.
	return new File(m.getProjectFilesDir(n), getSummary());
}
public boolean isDirectory3(TeamworkManager m, ProjectItem n){
	return resolveFile(m,n).isDirectory();
}
}
