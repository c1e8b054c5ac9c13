package app.checkout;

import java.io.File;

import app.project.DiagramObserver;
import app.project.Project2;

/**
 * The host's open project, as the teamwork controller works on it.
 */
public interface RepositoryHandle {

	String getName();
	void close();
	void open();
	/** The client's own project file. */
	File getBaseDirectory();
	File getFile();
	/** A project is open. */
	boolean isConnected();
	boolean isValid();
	void reset();
	void setFile(File file);
	void addListener(DiagramObserver listener);
	void removeListener(DiagramObserver listener);
	Project2 getModel();

	boolean isLocked();
	/** Writes a copy of the open project to the file; the project keeps its own file. */
	void saveTo(File file);
	void save();
	/** Clears the open project's modified state. */
	void markSaved();
}
