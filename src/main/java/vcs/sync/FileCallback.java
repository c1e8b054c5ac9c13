package vcs.sync;

import java.io.File;

/**
   Callback receiving a file
 */


interface FileCallback {

	/**
	 * Called with the file being handed over.
	 */
	void process(File target);
}
