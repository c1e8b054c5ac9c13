/*
 * Task that uploads a file through the task manager client while an UploadProgressThread runs
 * alongside, then asks that thread to stop. SelritiaClient.uploadFile supplies the file, showing a
 * dialog when none is given, and queues this task on the pool.
 */
package app.selritia.request;

import com.vp.task.model.TWKTaskManagerUploadFileResult;

import java.awt.Component;
import java.io.File;

import app.teamwork3.ProgressListener;
import app.teamwork3.TaskManagerClient;
import app.teamwork3.UploadProgressThread;

class UploadTask implements Task {

	final SelritiaClient owner;
	final TaskManagerClient service;
	final String name;
	final ProgressListener listener;
	final Component parent;
	final File file;
	final String fileName;

	UploadTask(SelritiaClient owner, TaskManagerClient service, String name, ProgressListener listener, Component parent, File file, String fileName) {
		this.owner = owner;
		this.service = service;
		this.name = name;
		this.listener = listener;
		this.parent = parent;
		this.file = file;
		this.fileName = fileName;
	}

	public TWKTaskManagerUploadFileResult execute() throws Throwable {
		UploadProgressThread progressThread = new UploadProgressThread(service, name, listener);
		// Started before the upload call so that it runs for the whole upload.
		progressThread.start();
		try {
			return service.uploadFile(parent, name, file, fileName, listener);
		} finally {
			// In finally, so requestStop is called whether uploadFile returns or throws; the
			// upload's exception still reaches onFailure.
			progressThread.requestStop();
		}
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
