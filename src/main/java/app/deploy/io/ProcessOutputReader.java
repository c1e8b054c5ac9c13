package app.deploy.io;

import java.io.InputStream;

/**
 * Reads the given stream on a background thread, logging each line.
 */
public class ProcessOutputReader {

	/**
	 * The thread is started here and not kept. Draining the stream stops a child process from
	 * blocking on a full pipe.
	 */
	public ProcessOutputReader(InputStream in) {
		new Thread(new OutputReaderTask(in)).start();
	}

}
