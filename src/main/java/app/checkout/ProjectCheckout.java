/*
 * Fetches a project's data from a version-control connection and writes it to a local file. The
 * file is either a given path (writeProjectFile, reached through checkoutProject and execute) or a
 * path the user picks in a save dialog (saveProjectAs). Results come back through one-element
 * arrays: committedFile[0] holds an error message, or the saved path in saveProjectAs; version[0]
 * holds the fetched version; notFound[0] is set to true when no project info is returned. The
 * showProgress flag decides whether writeProjectFile copies through a progress task or directly.
 * The static pair processProjectFile/hasMatchingEntries deletes ignored entries from an archive
 * and saves it only if something was removed.
 */
package app.checkout;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.dialog5.ProjectFileFilter;
import app.progress.ProgressRunner;
import app.archive.Entry;
import app.archive.ProjectArchive;
import app.branch.CopyProgressTask;
import app.solsatia.ProjectActions;
import app.solsatia.ProjectServices;
import app.checkin.ProjectComparator;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.RevisionItem2;
import app.config.AppSettings;
import app.connector2.VcsConnection;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.task.TaskRunner;
import app.util.Logger;

public class ProjectCheckout 
{
	/**
	 * Read only by writeProjectFile; saveProjectAs shows a progress dialog whatever this is set
	 * to.
	 */
	private boolean showProgress = true;
	
	/**
	 * Constructor.
	 */
	public ProjectCheckout()
	{
		// The no-argument form keeps progress display switched on.
		this(true);
	}
	
	public ProjectCheckout(boolean showProgress)
	{
		this.showProgress = showProgress;
	}
	
	public boolean checkoutProject(ProjectServices manager, RevisionItem2 item,
            File file, int userId, Component parent, String[] committedFile, int[] version, boolean[] notFound)
    {
        // Passes this checkout object, the absolute path and the result arrays on to the manager,
        // and returns its result unchanged.
        return manager.executeCommand(this, parent, file.getAbsolutePath(),
                item, userId, committedFile, version, notFound);
    }

    /**
     * Exceptions are logged and not rethrown, and the archive is disposed on both success and
     * failure.
     */
    public static void processProjectFile(File file)
	{
		ProjectArchive projectArchive = new ProjectArchive();
		try {
			projectArchive.open(file);
			if (ProjectCheckout.hasMatchingEntries(projectArchive)) {
				// The archive is written back only when at least one entry was deleted, so an
				// unchanged file is not rewritten.
				projectArchive.save(file);
			}
		} catch (Exception e) {
			Logger.logError(e);
		} finally {
			projectArchive.dispose();
		}
	}
	
	/**
	 * Deletes entries from the archive and returns true if any deletePath call reported a
	 * deletion. A null ignore list is skipped, so two null lists give false.
	 */
	public static boolean hasMatchingEntries(ProjectArchive projectArchive) 
	{
		// delete ignored entries and ignored entries by prefix
		boolean foundEntries = false;
		String[] ignoredEntries = ProjectComparator.getIgnoredNames();
		if (ignoredEntries != null) {
			for (String ignoredEntrie : ignoredEntries) {
				if (projectArchive.deletePath(ignoredEntrie)) {
					foundEntries = true;
				}
			}
		}

		String[] ignoredPrefixes = ProjectComparator.getIgnoredPrefixes();
		if (ignoredPrefixes != null) {
			Entry[] entries = projectArchive.getAllEntries();
			if (entries != null) {
				// Matching names are gathered in a first pass and deleted in a second. A name
				// matching two prefixes is added twice and passed to deletePath twice; one true
				// result is enough for foundEntries.
				List<String> pathList = new ArrayList<String>();
				int prefixesNum = ignoredPrefixes.length;
				for (Entry entry : entries) {
					for (int j = 0; j < prefixesNum; j++) {
						String prefix = ignoredPrefixes[j];
						if (entry.getName().startsWith(prefix)) {
							pathList.add(entry.getName());
						}
					}
				}

				if (!pathList.isEmpty()) {
					int size = pathList.size();
					for (int i = 0; i < size; i++) {
						if (projectArchive.deletePath(pathList.get(i))) {
							foundEntries = true;
						}
					}
				}
			}
		}
		return foundEntries;
	}


	public boolean checkoutProject(VcsConnection client, RevisionItem2 item,
            File file, Component parent, String[] committedFile, int[] version,
            boolean[] notFound)
	{
		// A revision of -1 makes writeProjectFile fetch the current project info.
		return writeProjectFile(client, item, file, -1, parent, committedFile, version, notFound);
	}
	
	public boolean execute(VcsConnection client, RevisionItem2 item,
            File file, int rev, Component parent, String[] committedFile, int[] version,
            boolean[] notFound)
    {
		// Same as checkoutProject, but with an explicit revision; values below 1 still mean the
		// current one.
		return writeProjectFile(client, item, file, rev, parent, committedFile, version, notFound);
    }

	/**
	 * Returns true only when the copy to the file finished without throwing; every failure path
	 * writes a message to committedFile[0] except a missing project, which sets notFound[0]
	 * instead.
	 */
	public boolean writeProjectFile(VcsConnection client, RevisionItem2 item,
            File file, int rev, Component parent, String[] committedFile, int[] version,
            boolean[] notFound)
    {
        boolean res = false;
        // An existing path that is not a regular file, such as a directory, is rejected before
        // anything is fetched.
        if (file.exists() && !file.isFile()) {
            StringBuffer buffer = new StringBuffer(64);
            buffer.append("\"");
            buffer.append(file.getAbsolutePath());
            buffer.append("\" is not a valid project file.");

            committedFile[0] = buffer.toString();
        } else {
            try {
                ProjectInfo projectInfo;
                // For example, rev 0 or -1 uses getProjectInfo for the current data, while rev 3
                // asks getNodeInfo for revision 3 of the item's project id.
                if (rev < 1) {
                    projectInfo = ProjectActions.getProjectInfo(client, item);
                } else {
                    projectInfo = ProjectActions.getNodeInfo(client, item.getProjectId(), rev);
                }
                // A missing project leaves committedFile untouched and the method returns false.
                if (projectInfo == null) {
                    notFound[0] = true;
                } else {
                    InputStream stream = projectInfo.getStream();
                    if (stream != null) {
                        try {
                            // A stream reporting zero available bytes is treated as unreadable and
                            // yields the "Cannot read project" message.
                            if (stream.available() > 0) {
                                boolean pathExists = false;
                                // getAbsoluteFile comes first so a bare relative name like "p.vpp"
                                // still yields a parent directory to check or create.
                                File parentFile = file.getAbsoluteFile().getParentFile();
                                if (parentFile != null) {
                                    if (!parentFile.exists()) {
                                        pathExists = parentFile.mkdirs();
                                    } else {
                                        pathExists = true;
                                    }
                                }
                                // A null parent, or a failed mkdirs, leaves pathExists false and
                                // ends in the "cannot be written to" message.
                                if (!pathExists) {
                                    StringBuffer buffer = new StringBuffer(64);
                                    buffer.append("\"");
                                    buffer.append(file.getAbsolutePath());
                                    buffer.append("\" cannot be written to.");

                                    committedFile[0] = buffer.toString();
                                } else {
                                    FileOutputStream output = new FileOutputStream(file);
                                    try {
                                        if (showProgress) {
                                        	CopyProgressTask progressTask = new CopyProgressTask(
                                        			stream, output,
                                        			"Checkout Project", 
                                        			"Checking out project, please wait...", parent);
                                        	
                                            // In this mode the task goes to TaskRunner with this
                                            // object as second argument; otherwise ProgressRunner
                                            // shows it against the parent component.
                                            if (AppSettings.getInstance().isVpideMode()) {
                                            	TaskRunner.run(progressTask, this);
                                            } else {
                                            	ProgressRunner.run(parent, progressTask);
                                            }
                                        } else {
                                            FileUtils.copyStream(stream, output);
                                        }
                                        // Version and success are recorded only after the copy
                                        // returns; an exception skips both, so res stays false.
                                        version[0] = projectInfo.getVersion();

                                        res = true;
                                    } catch (Throwable e) {
                                        Logger.logException(e);
                                        committedFile[0] = "Failed to write project file. ("
                                                + e.toString() + ")";
                                    } finally {
                                        output.close();
                                    }
                                }
                            } else {
                                committedFile[0] = "Cannot read project from the server.";
                            }
                        } catch (Throwable e) {
                            Logger.logException(e);
                            committedFile[0] = "Cannot read project from the server. ("
                                    + e.toString() + ")";
                        } finally {
                            // The server stream is closed whether the write succeeded, failed or
                            // was never attempted.
                            stream.close();
                        }
                    } else {
                        committedFile[0] = "Cannot read project from the server.";
                    }
                }
            } catch (Throwable e) {
                Logger.logException(e);
                // Catches anything thrown while fetching the project info, including from
                // getProjectInfo or getNodeInfo.
                committedFile[0] = "Error in checking out project.";
            }
        }
        return res;
    }

	/**
	 * Saving the project data on the client machine.
	 * @param client
	 * @param item
	 * @param parent
	 * @param committedFile
	 * @param version
	 * @return
	 */
    public boolean saveProjectAs(VcsConnection client, RevisionItem2 item,
            Component parent, String[] committedFile, int[] version) 
	{
		// Stays false unless the copy to the chosen file completes; it is also the return value.
		boolean success = false;
		// A null project info is treated like a project with no data.
		ProjectInfo projectInfo = ProjectActions.getProjectInfo(client, item);
		// A null project info gives a null stream, which leads to the "Cannot read from project"
		// dialog.
		InputStream stream = projectInfo != null ? projectInfo.getStream() : null;
		boolean hasData = false;
		
		if (stream != null) {
			try {
				// An empty stream is closed here at once; a stream with data stays open until the
				// copy or a cancel closes it.
				if (stream.available() > 0) {
					hasData = true;
				} else {
					stream.close();
				}
			} catch (Throwable e) {
				Logger.logException(e);
				try {
					stream.close();
				} catch (Throwable t) {
					Logger.logException(t);
				}
			}
		}
		
		if (hasData) {
			JFileChooser fc = new JFileChooser();
			fc.setDialogTitle(LanguageManager.getInstance().translate("Save Project"));
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fc.setMultiSelectionEnabled(false);
			fc.setFileFilter(new ProjectFileFilter());

			if (fc.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
				File outputFile = fc.getSelectedFile();

				String outputFileName = outputFile.getAbsolutePath();

				// The check ignores case, so "Model.VPP" is kept while "C:\p\model" becomes
				// "C:\p\model.vpp".
				if (!outputFileName.toLowerCase().endsWith(".vpp")) {
					outputFileName = new StringBuffer(outputFileName).append(".vpp").toString();
				}

				try {
					boolean pathExist = false;
					File path = new File(outputFileName);
					File parentFile = path.getParentFile();
					if(parentFile != null) {
						if(parentFile.exists()) {
							pathExist = true;
						} else {
							pathExist = parentFile.mkdirs();
						}
					}

					if(pathExist) {
						FileOutputStream output = new FileOutputStream(outputFileName);
						try {
							// Here the copy always runs with a progress dialog.
							ProgressRunner.run(parent, new CopyProgressTask(
									stream, output, "Checkout Project", "Checking out the project file, please wait...", parent));
							// On success committedFile[0] receives the saved path, unlike
							// writeProjectFile where it only ever carries an error message.
							committedFile[0] = outputFileName;
							version[0] = projectInfo.getVersion();
							success = true;
						} catch (Throwable e) {
							Logger.logException(e);
						}
						finally {
							output.close();
						}
					} else {
						StringBuffer buffer = new StringBuffer(64);
						buffer.append("\"");
						buffer.append(outputFileName);
						buffer.append("\" cannot be written to.");

						Dialogs.showMessage(
							parent,
							buffer.toString(),
							"Error",
							JOptionPane.ERROR_MESSAGE);
					}
				} catch (Throwable e) {
					Logger.logException(e);
				} finally {
					// Once the user approves the dialog, the stream is closed in this block
					// whatever the outcome.
					try {
						stream.close();
					} catch (Throwable t) {
						Logger.logException(t);
					}
				}
				// Shown only when the copy completed.
				if (success) {
					Dialogs.showMessage(parent, 
					        LanguageManager.getInstance().translate("Project checked out successfully"));
				}
			} else {
				try {
					// A cancelled dialog still closes the open stream and returns false without
					// any message.
					stream.close();
				} catch (Throwable t) {
					Logger.logException(t);
				}
			}
		} else {
			// Reached for a null info, a null stream, an empty stream or an error while checking
			// it.
			StringBuffer buffer = new StringBuffer("Cannot read from project \"");
			buffer.append(item.getProjectName());
			buffer.append("\" on the server.");
			
			Dialogs.showMessage(
					parent, 
					buffer.toString(),
					"Error",
					JOptionPane.ERROR_MESSAGE);
		}
		return success;
	}

	public boolean getShowProgress()
	{
		return showProgress;
	}

	public void setShowProgress(boolean showProgress)
	{
		this.showProgress = showProgress;
	}

}
