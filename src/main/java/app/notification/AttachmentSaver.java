/*
 * Lets the user save notification attachments, either one file at a time or all of them together
 * as a zip archive. Each public entry builds a save chooser that opens in the last-used folder
 * from Settings. On approval, it resolves the chosen file with the right extension and stores that
 * file's folder back into Settings. It then hands off the download: a single attachment goes
 * straight to the client's downloadAttachment, while the whole set runs as a ZipDownloadTask under
 * TaskRunner's progress display.
 */
package app.notification;

import com.vp.selritia.model.TWKAttachment;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

import app.config.Settings;
import app.dialog5.AppUtil;
import app.teamwork3.SelritiaClient;
import app.filechooser.ChooserFlag;
import app.filechooser.FileChooserDialog;
import app.ui.TaskRunner;

public class AttachmentSaver {
	private static final String ZIP_FILTER="*.zip";
	private static final String DEFAULT_NAME = "Attachments";
	private static final String ZIP_EXTENSION = ".zip";

	/**
	 * The chooser is skipped here, so targetFile must already be the final archive path.
	 */
	public void runDownloadAll(Component parent,TWKAttachment[] attachments,File targetFile, SelritiaClient dispatcher, int userInfoId){
		TaskRunner.runWithProgress(parent, new ZipDownloadTask(parent, attachments, targetFile, dispatcher, userInfoId));
	}
	

	public void downloadAll(Component parent,SelritiaClient dispatcher,TWKAttachment[] attachments,int userInfoId){
		FileChooserDialog dialog= createChooser();
		// Only approval saves; any other result does nothing.
		if(dialog.showSaveDialog(parent)==JFileChooser.APPROVE_OPTION){
			saveAllTo(dialog, parent, dispatcher, attachments, userInfoId);
		}
	}


	/**
	 * A file name that does not yet exist in the starting folder is preselected, so approving
	 * without typing does not point at an archive that is already there.
	 */
	private static FileChooserDialog createChooser() {
		FileChooserDialog dialog=new FileChooserDialog();
		dialog.setDirectory(new File(Settings.getInstance().getPath()));
		dialog.setDialogType(JFileChooser.FILES_ONLY);
		dialog.setMultiSelection(false);
		File parent = dialog.getDirectory();
		String fileName = findFreeName(parent);
		dialog.setSelectedFile(new File(parent,fileName));
		dialog.setChooserFlag(new ChooserFlag(true));
		ExtensionFileFilter.applyExtension(dialog, ZIP_FILTER);
		return dialog;
	}

	/**
	 * Starts from "Attachments" and keeps applying the suffix increment until "<name>.zip" is not
	 * present in parent, then returns the name with ".zip" added. For example, if Attachments.zip
	 * exists, the name goes through incrementSuffix and is tested again.
	 */
	private static String findFreeName(File parent) {
		String name=DEFAULT_NAME;
		while(new File(parent,withZipExtension(name)).exists())
			name = AppUtil.getInstance().incrementSuffix(name);
		return withZipExtension(name);
	}

	private static String withZipExtension(String name) {
		StringBuilder sb=new StringBuilder();
		sb.append(name).append(ZIP_EXTENSION);
		return sb.toString();
	}

	private void saveAllTo(FileChooserDialog dialog,Component parent,SelritiaClient dispatcher,TWKAttachment[] attachments,int userInfoId){
		// withExtension turns the chosen file and the "*.zip" filter into the final target file.
		File targetFile = ExtensionFileFilter.withExtension(dialog,dialog.getChosenFile(),ZIP_FILTER);
		// Remembers the folder so the next chooser opens there.
		Settings.getInstance().setPathFromFile(targetFile.getParentFile());
		runDownloadAll(parent, attachments, targetFile, dispatcher, userInfoId);
	}
	
	public void downloadOne(Component parent,TWKAttachment attachment, int userInfoId,SelritiaClient dispatcher){
		FileChooserDialog dialog=createSingleChooser(attachment);
		if(dialog.showSaveDialog(parent)==JFileChooser.APPROVE_OPTION){
			saveTo(parent, attachment, userInfoId, dialog, dispatcher);

		}
	}

	private static FileChooserDialog createSingleChooser(
			TWKAttachment attachment) {
		FileChooserDialog dialog=new FileChooserDialog();
		dialog.setDirectory(new File(Settings.getInstance().getPath()));
		dialog.setDialogType(JFileChooser.FILES_ONLY);
		dialog.setMultiSelection(false);
		// The default file name is the attachment's own name.
		dialog.setSelectedFile(new File(dialog.getDirectory(), attachment.getName()));
		dialog.setChooserFlag(new ChooserFlag(true));
		// The extension filter is taken from the attachment's name rather than a fixed pattern;
		// saveTo resolves the chosen file with the same name.
		ExtensionFileFilter.applyExtension(dialog, attachment.getName());
		return dialog;
	}

	private void saveTo(Component parent,TWKAttachment attachment, int userInfoId,FileChooserDialog dialog,SelritiaClient dispatcher){
		File targetFile = ExtensionFileFilter.withExtension(dialog,dialog.getChosenFile(),attachment.getName());
		Settings.getInstance().setPathFromFile(targetFile.getParentFile());
		// No progress task is started for a single file; the client call receives the target file
		// directly.
		dispatcher.downloadAttachment(parent, attachment.getId(), attachment.getName(), userInfoId, targetFile);
	}
}
