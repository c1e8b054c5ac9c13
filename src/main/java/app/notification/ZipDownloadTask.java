/*
 * Background task that downloads each attachment straight into one zip file, with one entry per
 * attachment named after it. Progress steps once per attachment, with the attachment's name as the
 * note. Streams are nested as file, zip and entry, and each is closed in a finally block from the
 * innermost out. Errors are logged and shown in a dialog titled like the task. A failed entry does
 * not stop the entries that follow it.
 */
package app.notification;

import com.vp.selritia.model.TWKAttachment;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;

import app.i18n.Translator;
import app.teamwork3.SelritiaClient;
import app.util.Logger;
import app.dialog.Dialogs;
import app.task.BackgroundTask;

class ZipDownloadTask extends BackgroundTask {
	
	private final Component parent;
	private final TWKAttachment[] attachments;
	private final File target;
	private final SelritiaClient downloader;
	private final int userInfoId;
	private static final String TITLE="Download Attachments";

	public ZipDownloadTask(Component parent, TWKAttachment[] attachments,
			File target, SelritiaClient downloader, int userInfoId) {
		this.parent = parent;
		this.attachments = attachments;
		this.target = target;
		this.downloader = downloader;
		this.userInfoId=userInfoId;
		
		// The task cannot be cancelled; its progress runs from 0 to the number of attachments.
		setCancelable(false);
		setTitle(Translator.translate(TITLE));
		setMinimum(0);
		setMaximum(this.attachments.length);
		setProgress(0);
	}

	@Override
	public void cleanup() {
		
	}

	@Override
	public void execute() {
		try{
			begin();
			writeToFile();
		}
		catch(FileNotFoundException e){
			showError(e);
		}
		finally{
			// Progress is forced to the maximum and finish is called even after an error.
			setProgress(getMaximum());
			finish();
		}
	}

	private void writeToFile() throws FileNotFoundException {
		// A missing folder or a path that cannot be written throws FileNotFoundException, which
		// execute reports.
		FileOutputStream fileOS=new FileOutputStream(target);
		try{
			writeZip(fileOS);
		}
		finally{
			try {
				fileOS.close();
			} catch (IOException e) {
				showError(e);
			}
		}
	}

	private void writeZip(FileOutputStream fileOS) {
		ZipOutputStream zipOS=new ZipOutputStream(fileOS);
		try{
			writeEntries(zipOS);
		}
		finally{
			try {
				// Closing the ZipOutputStream writes the archive's central directory and also
				// closes the file stream, so the later close in writeToFile has no further effect.
				zipOS.close();
			} catch (IOException e) {
				showError(e);
			}
		}
	}

	private void writeEntries(ZipOutputStream zipOS) {
		for(TWKAttachment attachment:attachments){
			setNote(attachment.getName());
			writeEntry(zipOS,attachment);
			// Progress advances even when the entry failed.
			setProgress(getProgress()+1);
		}
	}

	private void writeEntry(ZipOutputStream zipOS, TWKAttachment attachment) {
		try {
			// Entry names are attachment names. A second attachment with a name already used makes
			// putNextEntry throw a ZipException, which is reported like any IOException, and that
			// attachment is skipped.
			zipOS.putNextEntry(new ZipEntry(attachment.getName()));
			try{
				downloader.downloadAttachmentToStream(parent, attachment.getId(), attachment.getName(), userInfoId, zipOS);
			}
			finally{
				// The entry is closed even if the download fails, so the next entry can start.
				zipOS.closeEntry();
			}
		} catch (IOException e) {
			showError(e);
		}
	}
	
	private void showError(Exception e) {
		Logger.error(e);
		Dialogs.showMessage(
				parent, 
				e.toString(), 
				Translator.translate(TITLE), 
				JOptionPane.ERROR_MESSAGE);
	}
	
	


}
