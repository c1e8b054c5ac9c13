/*
 * Runs one update of a local project against its teamwork server and reduces the outcome to a
 * single status character. updateProject checks for the settings file, then the login, then finds
 * the remote project by path, stopping with a status and message at the first check that fails. It
 * then has ProjectFiles prepare the update, checks that result, and opens a commit dialog over a
 * model context built from the project's archive writer to detect conflicts before applying. Every
 * path ends by logging a message and returning the code.
 */
package teamwork.update;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.archive.ArchiveWriter;
import app.branch.EmptyListener;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.conflict.CommitDialog;
import app.filetree2.RevertSettings;
import app.util.Logger;
import app.model7.ModelContext;
import app.project.Project2;
import app.project.ProjectFile;
import app.dialog.BaseDialog2;
import app.vcs.model.RemoteItem;
import app.vcs.model.RevisionRef;

public class ProjectUpdater {

	/** 성공*/
	public static final char SUCCESS = 'A';


	/** 변경사항 없음*/
	public static final char UNCHANGED = 'B';


	/** 실패*/
	public static final char FAILED = 'C';


	/** 팀웍프로젝트가 아님*/
	public static final char NOT_TEAMWORK = 'D';


	/** 충돌*/
	public static final char CONFLICT = 'E';


	private final ProjectContext context;

	public ProjectUpdater(ProjectContext context) {
		this.context = context;
	}

	/**
	 * Returns one of the status characters above; when no branch sets a message, "Fail" is logged.
	 */
	public char updateProject(Project2 project) {

		// The status is kept as an int starting at UNCHANGED and cast back to char on return.
		int code = UNCHANGED;
		String message = null;

		String projectFileName = context.getClientService().getSettingsPath();
		File projectFile = new File(projectFileName);

		if(!projectFile.exists()) {
			code = FAILED;
			message = "Teamwork file not found: "+projectFileName;
		} else if(!isLoggedIn()) {
			code = FAILED;
			message = "Login fail.";
		} else {

			RemoteItem project_remote = findProject(project);
			if(project_remote == null) {
				code = NOT_TEAMWORK;
				message = "Not teamwork project.";
			} else {
				ProjectFiles projectFiles = new ProjectFiles(context);
				RevertSettings revertSettings = null;

				// The same null revert settings and a new no-op listener are passed here and again
				// to applyUpdate.
				ProjectUpdateResult updateResult = projectFiles.prepareUpdate(project_remote, revertSettings, new EmptyListener());
				// A null result sets FAILED with no message, so it is logged as "Fail".
				if(updateResult == null) {
					code = FAILED;
				} else if(updateResult.isCancelled()) {
					code = UNCHANGED;
					message = "Cancel";
				} else if(updateResult.isUpToDate()) {
					code = UNCHANGED;
					message = "Up to date";
				} else if(updateResult.getErrorMessage() != null && !updateResult.getErrorMessage().trim().equals("")) {
					code = FAILED;
					message = "Error : "+updateResult.getErrorMessage();
				} else {

					// Confirm Update Project 
					// Check Conflict

					InputStream projectFileStream = null;
					ModelContext modelContext = null;
					CommitDialog commitDialog = null;
					try {
						ArchiveWriter session = project.getArchive().getArchiveWriter();

						// If the file store has no hibernate.xml, the model context is built with
						// a null stream.
						ProjectFile pf = project.getFileStore().getFile("hibernate.xml");
						if(pf == null) {
							projectFileStream = null;
						} else {
							projectFileStream = pf.openStream();
						}

						modelContext = new ModelContext(updateResult.getProject(), projectFileStream, session, false, null);
						commitDialog = new CommitDialog(context, project_remote, modelContext, new BaseDialog2(), 3, null, null, null);

						// A false result means there is nothing to update and is reported as
						// UNCHANGED.
						boolean updateTabResolve = commitDialog.checkTabs(false);
						if(!updateTabResolve) {
							code = UNCHANGED;
							message = "No Update Node";
						} else {
							// The update is applied only when the dialog reports every conflict
							// resolved; otherwise CONFLICT is returned and nothing is applied.
							if(!commitDialog.isResolved()) {
								code = CONFLICT;
								message = "Conflict Detected";
							} else {
								// A null result is reported as FAILED.
								ChangeInfo result = projectFiles.applyUpdate(project_remote, updateResult, revertSettings, new EmptyListener());
								if(result != null) {
									code = SUCCESS;
									message = "Success";
								} else {
									code = FAILED;
									message = "Confirm Update Project Fail";
								}
							}
						}
					} catch (Exception e) {
						// An exception sets FAILED but leaves the message as it was, so the log
						// shows Fail unless a branch had already set one.
						Logger.logException(e);
						code = FAILED;
					} finally {
						// The stream and the dialog are released here whether the update
						// succeeded, conflicted or threw.
						if(projectFileStream != null) {
							try {
								projectFileStream.close();
							} catch (IOException e) {
								Logger.logException(e);
							}
						}
						if(commitDialog != null) {
							commitDialog.dispose();
						}
					}
				}
			}
		}

		if(message == null) {
			message = "Fail";
		}
		Logger.info("Update Project : "+message);

		return (char)code;
	}

	private boolean isLoggedIn() {
		ProjectFiles pf = new ProjectFiles(context);
		// Only a non-null RevisionRef that reports success counts as logged in.
		RevisionRef result = pf.login(pf.loadOrCreateProjectInfo(), null);
		if(result != null && result.isSuccess()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null when no remote project has the project's file path, which the caller reports as
	 * NOT_TEAMWORK.
	 */
	private RemoteItem findProject(Project2 project) {
		String connectionPath = project.getProjectPath();

		ProjectFiles projectFiles = new ProjectFiles(context);
		// The project's own path is the lookup key for the remote project.
		return projectFiles.findProjectByPath(connectionPath);
	}

}
