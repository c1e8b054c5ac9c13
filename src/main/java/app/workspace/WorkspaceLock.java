/*
 * Keeps one process-wide workspace path and a lock file inside it. acquireLock creates the
 * directory and .lock file and takes an exclusive channel lock, releaseLock drops it, and
 * removeStaleLock deletes a leftover lock file when it can. Failures are only logged, never
 * thrown.
 */
package app.workspace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

import app.util.AppPaths;
import app.util.Logger;

public class WorkspaceLock {

    private static String LOCK_FILE_NAME = ".lock";

    private static WorkspaceLock INSTANCE = new WorkspaceLock();

    public static WorkspaceLock getInstance() {
	return INSTANCE;
    }
    
    private String workspacePath;

    public String getPath() {
	return resolvePath( false );
    }

    /**
     * With ifEmpty true, a null or whitespace-only path falls back to the default; with false, the
     * stored value, possibly null, is returned.
     */
    public String resolvePath( boolean ifEmpty ) {
	if ( ifEmpty && ( workspacePath == null || workspacePath.trim().equals("") ) ) {
	    return getDefaultPath();
	} else {
	    return workspacePath;
	}
    }

    public void setWorkspacePath( String f ) {
	workspacePath = f;
    }

    public  String getDefaultPath() {
	return AppPaths.userPath("seworkspace");
    }

    private FileOutputStream lockStream;

    private FileLock lock;

    public void acquireLock() {
	String wp = resolvePath( true );
	File workspaceDir = new File (wp);
	if ( !workspaceDir.exists() ) workspaceDir.mkdirs();

	File lockFile = new File ( workspaceDir, LOCK_FILE_NAME );
	if ( !lockFile.exists() ) {
	    try {
		lockFile.createNewFile();
	    } catch ( IOException ioe ) {
		Logger.error(ioe);
	    }		
	}
	// The lock file is removed when the JVM exits normally.
	lockFile.deleteOnExit();

	try {
	    lockStream = new FileOutputStream( lockFile );
	    // FileChannel.lock blocks until no other process holds the lock.
	    lock = lockStream.getChannel().lock();
	} catch (FileNotFoundException fe ) {
	    Logger.error(fe);
	} catch ( IOException ioe ) {
	    Logger.error(ioe);
	}
    }

    public void releaseLock() {
	try {
	    if ( lock != null )
		lock.release();
	    if ( lockStream != null )
		lockStream.close();
	} catch ( IOException ioe ) {
	    Logger.error(ioe);
	}
    }

    public boolean clearStaleLock() {
	// Uses the stored path without the default, so with no path set nothing is checked and the
	// result is false.
	String lockPath = getPath();
	return removeStaleLock( lockPath );
    }

    // true when a lock file exists and cannot be deleted, i.e. it is still held
    public boolean removeStaleLock(String lockPath) {
	if ( lockPath == null ) return false;
	File lockFile = new File( lockPath, LOCK_FILE_NAME);

	// A deletable lock file is removed as a side effect.
	return lockFile.exists() && !lockFile.delete();
    }

}
