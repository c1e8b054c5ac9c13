/*
 * Opens, imports, creates and inspects project files, handling both zip-packaged projects and
 * session-based project files, which most methods tell apart with ProjectConverter.isZipProject.
 * Opening goes through a ProjectOpener wrapped in a non-interactive SegmentDocumentListener whose
 * reader is configured as a VersionParser, and the project is refreshed afterwards. Resolution of
 * linked projects relies on the static CallbackRegistry callback, which the open and import
 * methods install for the length of one load. Each method that opens a Session itself closes it in
 * a finally block. Most failures are logged and turned into false, null or -1 rather than thrown.
 */
package app.db;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import app.dialog5.FileUtils;
import app.model8.ConnectionConfig;
import app.sync2.ChainedResolver;
import app.sync2.FileLinkResolver;
import app.sync2.ListLinkResolver;
import app.sync2.SyncConstants;
import app.sync2.TeamworkManager;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app2.codesync.CodeSyncSettings;
import app2.convert.ProjectConverter;
import app.diagram.FileEntry;
import app2.entry.ModelEntry;
import app.storage.FileStore;
import app.dispatch.ModelHandler;
import app2.importer.ImportContext;
import app.export.ImportModel;
import app2.importer.ImportProcessor;
import app2.importer.ProjectConfigModel;
import v.callback.CallbackRegistry;
import app.document.DocumentModel;
import v.callback.OpenCallback;
import app.link.Relation;
import app.link.RelationSet;
import app2.loader.ArchiveModels;
import app2.loader.ProjectOpener;
import app.version.VersionParser;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelWriter;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.project.Project2;
import app.project.ProjectInfo;
import app.document.SegmentDocumentListener;
import app.project.VersionInfo;
import app.project.VersionReader;
import app2.store.PatchHeader;
import app.project.ProjectFile;
import app.projectfile.ProjectFileReader;
import app.session.Session;
import app.host.HostException;
import app.host.ModelBinding;
import app.xml.XmlReader;
import app.archive.ProjectArchive;
import app.util.Checksums;
import app.util.Logger;
import teamwork.ui.ProjectFileUtils;
import teamwork.ui.ProjectItem;
import teamwork.ui.ProjectReferenceResolveDialog;
import teamwork.ui.ResolveDialogFactory;
import teamwork.ui.SwingUtil;
import teamwork.ui.TeamworkActionService;
import teamwork.ui.TeamworkPanel;

/**
 * A static class which include methods for project handling
 */
public class ProjectUtils2 {

	public static boolean openProject(Project2 project, File file) {
		return openProjectInternal(project, file, null, false);
	}

	public static boolean openProjectReadOnly(Project2 project, File file) {
		return openProjectInternal(project, file, null, true);
	}

	public static boolean openProjectWithSource(Project2 project, File file, File source) {
		// Looks for the companion of source. For a name ending in ".orig" with no companion, the
		// five-character suffix is cut, e.g. "model.vpp.orig" becomes "model.vpp", and that file's
		// companion is tried instead. An existing regular companion is copied to file's companion
		// before opening.
		File start = Project2.getCompanionFile(source);
		if (!start.exists() && source.getName().endsWith(".orig")) {
			File extra = new File(source.getParentFile(),
					source.getName().substring(0, source.getName().length() - 5));
			start = Project2.getCompanionFile(extra);
		}
		if (start.exists() && start.isFile()) {
			FileUtils.copyFile(start, Project2.getCompanionFile(file));
		}
		// The resolver is registered only while the read-only open runs. Afterwards the callback
		// is cleared to null rather than set back to an earlier one, and source is not passed on
		// as a config file.
		CallbackRegistry.setCallback(new FileLinkResolver(source));
		try {
			return openProjectReadOnly(project, file);
		} finally {
			CallbackRegistry.setCallback((OpenCallback) null);
		}
	}

	/**
	 * Loads file into project through a ProjectOpener with upgrade turned off and a
	 * non-interactive listener. The listener's reader must be a VersionParser, since it is cast
	 * without a check. source, when given, becomes the parser's config file. The project is
	 * refreshed whether or not loading succeeded, and the listener's loaded state is the result.
	 */
	public static boolean openProjectInternal(Project2 project, File file, File source, boolean readOnly) {
		ProjectOpener parser = new ProjectOpener(project, null);
		parser.setOptions(false, true);
		parser.setUpgrade(false);
		boolean usePlugin = false;
		SegmentDocumentListener handler = new SegmentDocumentListener(project, file, parser, null , usePlugin);
		handler.setInteractive(false);
		VersionParser versionParser = ((VersionParser) handler.getReader());
		
		if (source != null) {
			versionParser.setConfigFile(source);
		}
		versionParser.setReadOnly(readOnly);
		handler.load();
		refreshProject(project);
		return handler.isLoaded();
	}

	/**
	 * Walks the link references of file, shows a resolve dialog when any are found, and recurses
	 * into each resolved project, appending every accepted mapping to mbs. exclusive holds
	 * projectItem and the items above it in the recursion. Each child call gets its own copy, so
	 * sibling calls do not see each other's additions. Returns false when any dialog in the chain
	 * is not accepted; IO and model failures are logged and leave the current result.
	 */
	private static boolean collectLinkedProjects(TeamworkManager manager, ProjectItem projectItem, File file,
			List<ModelBinding> mbs, HashSet<ProjectItem> exclusive) {

		boolean ok = true;
		try {
			CallbackRegistry handler = new CallbackRegistry();
			DocumentModel[] refs = handler.findReferences(file.getAbsolutePath());
			if (refs != null) {
				List modelRefs = new ArrayList();
				for (DocumentModel ref : refs) {
					modelRefs.add(ref);
				}
				List<DocumentModel> modelLinks = null;
				// Breadth-first walk: items are taken from the front and the children of non-link
				// items are appended at the back; a link item is collected and its children are
				// not visited.
				while (!modelRefs.isEmpty()) {
					DocumentModel ref = (DocumentModel) modelRefs.remove(0);
					if (ref.isLink()) {
						if (modelLinks == null) {
							modelLinks = new ArrayList();
						}
						modelLinks.add(ref);
					} else {
						DocumentModel[] children = ref.getChildren();
						if (children != null) {
							for (DocumentModel child : children) {
								modelRefs.add(child);
							}
						}
					}
				}
				if (modelLinks != null && !modelLinks.isEmpty()) {
					TeamworkActionService controller = new TeamworkPanel(manager).getController();
					// The dialog implementation is picked by the connected server's version.
					ProjectReferenceResolveDialog dialog = ResolveDialogFactory.getInstance()
							.createDialog(manager.getConnection().getServer().getVersion());
					exclusive.add(projectItem);
					dialog.initialize(modelLinks, projectItem, manager, controller, exclusive);
					int result = SwingUtil.showDialog(manager.getParentComponent(), dialog);
					// Only a dialog result of 0 counts as accepted.
					ok = result == 0;
					if (ok) {
						List mbs2 = dialog.getResolvedMappings();
						// Recursion only follows when the dialog resolved at least one mapping.
						if (mbs2 != null && mbs2.size() > 0) {
							mbs.addAll(mbs2);
							List projects = dialog.getResolvedProjects();
							if (!projects.isEmpty()) {
								int size = projects.size();
								for (int i = 0; i < size; i++) {
									ProjectItem pr2 = (ProjectItem) projects.get(i);
									HashSet projects2 = new HashSet();
									projects2.addAll(exclusive);
									// The loop stops at the first nested refusal, and that false
									// becomes this call's result.
									ok = collectLinkedProjects(manager, pr2, new File(pr2.getLocalPath()), mbs,
											projects2);
									if (!ok) {
										break;
									}
								}
							}
						}
					}
				}
			}
		} catch (IOException e) {
			Logger.error(e);
		} catch (ModelException e) {
			Logger.error(e);
		}
		return ok;
	}

	public static boolean importProject(Project2 project, TeamworkManager manager, ProjectItem projectItem, File localFile,
			File configFile, boolean readOnly) {
		return importProjectWithHandlers(project, manager, projectItem, localFile, configFile, readOnly,
				null);
	}

	public static boolean importProjectWithHandlers(Project2 project, TeamworkManager manager,
			ProjectItem projectItem, File localFile, File configFile, boolean readOnly,
			List<ModelHandler> handlers) {

		List mbs = new ArrayList();
		// The mappings gathered from the resolve dialogs decide whether a list resolver is
		// installed for this load.
		collectLinkedProjects(manager, projectItem, localFile, mbs, new HashSet<ProjectItem>());
		OpenCallback previous = CallbackRegistry.getCallback();
		if (!mbs.isEmpty()) {
			// Any callback that is already registered is chained after the list resolver rather
			// than replaced, and it is restored once loading ends.
			if (previous == null) {
				CallbackRegistry.setCallback(new ListLinkResolver(mbs));
			} else {
				CallbackRegistry.setCallback(new ChainedResolver(new ListLinkResolver(mbs), previous));
			}
		}
		try {
			ProjectOpener parser = new ProjectOpener(project, null);
			parser.setHandlers(handlers);
			SegmentDocumentListener handler = new SegmentDocumentListener(project, localFile, parser, null , false);
			handler.setInteractive(false);
			VersionParser versionParser = (VersionParser) handler
					.getReader();
			
			if (configFile != null) {
				versionParser.setConfigFile(configFile);
			}
			versionParser.setReadOnly(readOnly);
			handler.load();
			refreshProject(project);
			return handler.isLoaded();
		} finally {
			// Checked with the same condition as the registration, so the registry is only touched
			// when this call changed it.
			if (!mbs.isEmpty()) {
				CallbackRegistry.setCallback(previous);
			}
		}
	}

	public static String createProject(TeamworkManager manager, File configFile, String projectName, String userName,
			long time, String description, int oldVersion, String outDirectoryPath, ConnectionConfig config) {
		Project2 project = null;
		// A token-bearing constructor is used when the connection has auth; in both cases the
		// flags follow from whether a config file was given.
		if (config.getAuth() != null) {
			project = new Project2(configFile == null, config.getAuth().getToken(), configFile != null);
		} else {
			project = new Project2(configFile == null, configFile != null);
		}
		if (configFile != null) {
			boolean opened = openProject(project, configFile);

			// A non-null return is an error message for the caller; null at the end means success.
			if (!opened) {
				Logger.warn("cannnot init project, JALTATORProject cannot open :" + configFile);
				return "Cannot import \"" + configFile + "\"";
			}

		}
		clearTrashTables(project);

		project.setProjectName(projectName);

		ProjectInfo info = project.getProjectInfo();
		info.setUser(userName);
		info.setTime(time);
		info.setDescription(description);
		info.setName(projectName);
		info.setVersion(oldVersion);
		if (configFile == null) {
			// URL and password are taken from the connection config only for a project built
			// without a config file; a null password leaves the existing one.
			project.getConnectionSettings().setUrl(config.getUrl());

			String password = config.getPassword();
			if (password != null) {
				project.getConnectionSettings().setPassword(password);
			}
		}

		String projectPath = manager.getSession().getProjectPath(projectName, projectName);

		// Relations are relinked against the project path that the manager's session reports for
		// this project name.
		updateLinkedFiles(new File(projectPath), project);

		File output = new File(outDirectoryPath);
		// Saved once normally, then again with full save enabled, before finishSave. The saved
		// file is then reopened so its file reader, histories and file list can be reset.
		project.saveAs(output, null, false, false, false);
		project.setFullSave(true);
		project.saveAs(output, null, false, false, false);
		project.finishSave();
		Session session = Session.open(output, false, false);
		try {
			session.getFileReader().reset();
			session.histories().clear();
			session.getFileList().reset();
		} finally {
			session.close();
		}
		// Deletes a sibling named after the output plus "~1", e.g. "p.vpp" gives "p.vpp~1"; a
		// failed delete is ignored.
		File projectS = new File(output.getParent(), output.getName() + "~1");
		projectS.delete();
		return null;
	}

	public static void clearTrashTables(Project2 project) {
		if (project == null) {
			return;
		}

		// A null project is a no-op; otherwise the dirty flag is cleared before the store entries
		// are removed.
		project.setDirty(false);

		FileStore fs = project.getFileStore();
		fs.remove("poModels.trash"); //$NON-NLS-1$
		fs.remove("modelElements.trash"); //$NON-NLS-1$
		fs.remove("modelElementAddresses.trash"); //$NON-NLS-1$
		fs.remove("diagramElements.trash"); //$NON-NLS-1$
		fs.remove("diagramComments.trash"); //$NON-NLS-1$
		fs.remove("diagrams.trash"); //$NON-NLS-1$
		fs.remove("updatedPOModelIds"); //$NON-NLS-1$
		fs.remove("updatedModelElementIds"); //$NON-NLS-1$
		fs.remove("logicalView.trash");
	}

	/**
	 * Clean code sync files in the given project file
	 * 
	 * @param file
	 */
	public static void cleanCodeSyncProject(File file) {
		// Any exception from cleaning is logged and swallowed; the session is closed either way.
		Session session = Session.open(file, false, false, null);
		try {
			cleanCodeSyncFiles(session);
		} catch (Exception ex) {
			Logger.error(ex);
			return;
		} finally {
			session.close();
		}
	}

	/**
	 * Clean code sync files in the session's project
	 * 
	 * @param session
	 */
	public static boolean cleanCodeSyncFiles(Session session) {
		// Returns true when any listed file or directory removal reported a change; either
		// constant may be null and is then skipped.
		ProjectFileReader r = session.getFileReader();
		boolean updated = false;
		if(SyncConstants.TEMP_FS_ONLY != null) {
			for(String e : SyncConstants.TEMP_FS_ONLY) {
				if(r.removeFile(e)) updated = true;
			}
		}
		if(SyncConstants.CODE_SYNC_DIRS != null) {
			for(String dir : SyncConstants.CODE_SYNC_DIRS) {
				// The non-short-circuit | makes every directory removal run even after updated is
				// already true; || would skip the rest.
				updated = updated | r.removeDirectory(dir, "");
			}
		}
		
		// The settings copy below runs regardless of removals and does not affect the returned
		// flag.
		boolean commitCodeSyncFilePaths = readCodeSyncSettings(session);
		if(commitCodeSyncFilePaths) {
			copyCodeSyncEntry(session, "CodeSyncFilePathSyncFile.txt", "CodeSyncFilePathTempFSFile.txt");
		}
		
		return updated;
	}
	
	public static void copyCodeSyncEntry(Session session, String f1, String f2) {
		// Makes f2 mirror f1. Differing content is overwritten, a missing f2 is created with type
		// 'c', and f2 is deleted when f1 is absent. Equal content leaves f2 alone, so no update is
		// written.
		ProjectFile pf = session.getFileReader().getFile(f1);
		ProjectFile tfs = session.getFileReader().getFile(f2);
		
		if(pf != null) {
			if(tfs != null) {
				if(!TokenUtils.arraysEqual(pf.getValue(), tfs.getValue())) {
					tfs.setValue(pf.getValue());
					session.getFileReader().updateFile(tfs);
				}
			} else {
				tfs = new ProjectFile(f2, pf.getValue(), 'c');
				session.getFileReader().addFile(tfs);
			}
		} else {
			if(tfs != null) session.getFileReader().deleteFile(tfs);
		}
	}
	
	public static boolean readCodeSyncSettings(Session session) {
		// False when there is no codeSync.settings entry or it fails to parse; the reader is
		// closed even when parsing throws.
		ProjectFile pf = session.getFileReader().getFile("codeSync.settings");
		if(pf != null) {
			try {
				CodeSyncSettings settings = new CodeSyncSettings();
				XmlReader xmh = new XmlReader();
				try {
					xmh.parse(pf.getContent());
					settings.readFrom(xmh.getDocument().getRootElement());
				} finally {
					xmh.close();
				}
				return settings.getCommitCodeSynchronizationPathsSetting();
			} catch (Exception ex) {
				Logger.error(ex);
			}
		}
		return false;
	}

	public static int getProjectVersion(final File file) {
		// -1 means no version info could be read from the file in its format.
		if(ProjectConverter.isZipProject(file)) {
			final VersionInfo info = ArchiveModels.readVersion(file);
			if(info != null) return info.getVersion();
		} else {
			final VersionInfo info = VersionParser.readVersionInfo(file);
			if(info != null) return info.getVersion();
		}
		return -1;
	}

	public static void setModelVersion(final File file, final int version) {
		if(ProjectConverter.isZipProject(file)) {
			ProjectArchive archive = null;
			try {
				archive = new ProjectArchive();
				// When the archive does not open, nothing is written and no error is logged.
				if(archive.openFile(file, false)) {
					final ArchiveWriter asw = new ArchiveModelSource(archive);
					final ModelDefinition uml = ArchiveModels.readModel(asw);
					final VersionInfo info = ArchiveModels.fromModel(uml);
					info.setVersion(version);
					// The version is written into the model, which replaces the archive's
					// project/.project entry before the whole archive is saved back over file.
					ModelWriter.write(info, uml);
					asw.write(uml, "project/.project");
					archive.save(file);
				}
			} catch (final Exception e) {
				Logger.error(e);
			} finally {
				if(archive != null) archive.dispose();
			}
		} else {
			setProjectVersion(file, version);
		}
	}

	public static void setProjectVersion(final File file, final int version) {
		setProjectVersionAndTime(file, version, null);
	}

	public static void setProjectVersionAndTime(final File file, final int version, final Long t) {
		Session session = null;
		try {
			session = Session.open(file, false, false, null);
			final PatchHeader h = session.getHeader();
			final ModelDefinition uml = DefinitionLoader.load(h.getContent());
			final VersionInfo info = VersionParser.fromModel(uml);
			info.setVersion(version);
			// A null time keeps the stored time, so only the version changes.
			if(t != null) info.setTime(t.longValue());
			ModelWriter.write(info, uml);
			h.setContent(ModelWriter.write(uml));
			session.saveHeader(h);
		} catch (final Exception e) {
			Logger.error(e);
		} finally {
			// session stays null when opening throws, hence the check.
			if(session != null) session.close();
		}
	}

	public static boolean isProjectFile(final File file) {
		// True whenever VersionReader gets version info from the file.
		final VersionInfo info = VersionReader.read(file);
		return (info != null);
	}

	/**
	 * Returns the first direct definition of the root property named "linkprojects", or null when
	 * there is none or no root property.
	 */
	public static ModelDefinition findLinkProjectsOf(ModelDefinition model) {
		ModelProperty mp = model.getRootProperty();
		if(mp != null) {
			ModelDefinition[] defs = mp.getDefinitions();
			if(defs != null) {
				for(ModelDefinition def : defs) {
					if("linkprojects".equals(def.getName())) {
						return def;
					}
				}
			}
		}
		return null;
	}

	private static void refreshProject(Project2 project) {
		project.refresh();
	}

	public static void updateLinkedFiles(File file, Project2 project) {
		// Nothing happens without a relation set or relations. Each relation whose file name
		// resolves, for this project's model id, to an existing file gets a new link built from
		// that file and the given file; the others keep their current link.
		RelationSet relations = project.getRelationSet(false);
		if (relations == null) {
			return;
		}

		Relation[] refs = relations.getRelations();
		if (refs == null) {
			return;
		}
		for (Relation ref : refs) {
			String fileName = ref.getFileName();
			String modelId = project.getModelId();
			File refFile = CallbackRegistry.resolveFile(fileName, modelId);
			if (refFile != null && refFile.exists()) {
				CallbackRegistry handler = new CallbackRegistry();
				ref.setLink(handler.createLink(refFile, file));
			}
		}

	}

	public static String readProjectSource(File file) {
		// Zip projects are identified by a checksum of the whole file, others by the session
		// title; null when either read fails.
		if (ProjectConverter.isZipProject(file)) {
			try {
				return Checksums.compute(file);
			} catch (IOException e) {
				Logger.error(e);
			}
		} else {
			final Session session = Session.open(file, true, false);
			try {
				return session.getTitle();
			} catch (SQLException e) {
				Logger.error(e);
			} finally {
				session.close();
			}
		}
		return null;
	}
	
	/** Reads the project file into the project, read-only where asked; false when it can't be read. */
	public static boolean load(Project2 project, File file, boolean readOnly) {
		return project.open(file, readOnly);
	}

	public static File getProjectFile(final File file) throws HostException {
		// copyFile is true, so the returned file is the temporary copy or conversion, not the
		// argument.
		final ProjectHandle result = loadProjectHandle(file, true);
		if(result == null) return null;
		return result.getFile();
	}
	
	public static boolean isValidProject(final File file) throws HostException {
		// copyFile is false, so a zip project's conversion is handed to app.db.FileUtils.moveFile
		// onto the argument, and other projects are processed in place.
		final ProjectHandle result = loadProjectHandle(file, false);
		return result != null;
	}

	public static File copyProjectItems(final File source, final File project) {
		final ProjectHandle result = loadProjectHandle(source, true);
		if(result == null) return null;
		
		final File file = result.getFile();
		// Distinct paths of FileEntry items, kept in first-seen order.
		final List<String> entries = new ArrayList<String>();
		if(file != null) {
			final ImportModel model = result.getModel();
			final Vector<ModelEntry> items = (Vector<ModelEntry>) (Vector) model.getEntries();
			for(ModelEntry item : items) {
				if(((Object) item instanceof FileEntry) && !entries.contains(item.getPath())) {
					entries.add(item.getPath());
				}
			}
		}

		// The target project is only opened when there is something to import.
		if(!entries.isEmpty()) {
			final Session session = Session.open(project, false, false);
			try {
				session.getFileList().importEntries(entries.toArray(new String[entries.size()]));
			} finally {
				session.close();
			}
		}
		return file;
	}
	
	/**
	 * Builds a ProjectHandle by running ImportProcessor over a session on the project, returning
	 * null for legacy-format files or when reading fails. With copyFile true the work is done on a
	 * temporary file created with prefix "twk" and suffix "vpp", leaving file unchanged.
	 */
	public static ProjectHandle loadProjectHandle(final File file, boolean copyFile) {
		if(ProjectConverter.isZipProject(file)) {
			try {
				File dest = File.createTempFile("twk", "vpp");
				ProjectConfigModel config = new ProjectConfigModel(file);
				try {
					// A failed conversion deletes the temporary file and throws. That exception is
					// caught below and logged, and the method then goes on into the non-zip branch
					// with the same file.
					if(!new ProjectConverter(file, dest, config.getWorkFile()).convert(false, null)){ 
						dest.delete();
						throw new HostException("Convert project failed: " + file.getAbsolutePath());
					} else {
						final Session session = Session.open(dest, false, false);
						try {
							ImportContext handler = new ImportContext(config, session, null);
							final ImportProcessor proxy = new ImportProcessor();
							proxy.process(handler);
							// Without copyFile the converted file takes the original's place and
							// the handle points at file.
							if(!copyFile) {
								app.db.FileUtils.moveFile(dest, file);
								dest = file;
							}
							return new ProjectHandle(dest, handler.getModel());
						} finally {
							session.close();
						}
					}
				} finally {
					// The config's work file is deleted whether conversion succeeded or not.
					File cf = config.getWorkFile();
					if(cf != null && cf.exists()) {
						cf.delete();
					}
				}
			} catch(Exception ex) {
				Logger.error(ex);
			}
		}
		if(ProjectFileUtils.isLegacyFormat(file)) {
			return null;
		} else {
			try {
				File dest;
				if(copyFile) {
					dest = File.createTempFile("twk", "vpp");
					FileUtils.copy(file, dest);
				} else {
					dest = file;
				}
				// The config is built from dest, which is the copy when copyFile is set.
				ProjectConfigModel config = new ProjectConfigModel(dest);
				try {
					final Session session = Session.open(dest, false, false);
					try {
						ImportContext handler = new ImportContext(config, session, null);
						final ImportProcessor proxy = new ImportProcessor();
						proxy.process(handler);
						return new ProjectHandle(dest, handler.getModel());
					} finally {
						session.close();
					}
				} finally {
					File cf = config.getWorkFile();
					if(cf != null && cf.exists()) {
						cf.delete();
					}
				}
			} catch(Exception ex) {
				Logger.error(ex);
			}
			return null;
		}
	}

	public static boolean isLegacyProject(final File file) {
		// A zip project is never reported as legacy.
		if(ProjectConverter.isZipProject(file)) return false;
		return ProjectFileUtils.isLegacyFormat(file);
	}
	
	public static String readProjectDescription(final File file) {
		String description = "";
		// Returns "" for zip projects, unreadable models or when no description is found.
		if(!ProjectConverter.isZipProject(file)) {
			final Session session = Session.open(file, true, false);
			try {
				PatchHeader ph = session.getHeader();
				final String content = ph.getContent();
				try {
					ModelDefinition model = DefinitionLoader.load(content);
					for(Object child : model.getChildren()) {
						if(child instanceof ModelDefinition) {
							ModelDefinition c = (ModelDefinition) child;
							if(c.getType().equals("properties")) {
								ModelProperty d = c.getChild("description");
								if(d != null) {
									description = d.getStringValue();
								}
								// The scan stops at the first "properties" definition even if it
								// has no description child.
								break;
							}
						}
					}
				} catch (ModelException e1) {
					Logger.error(e1);
				}
			} finally {
				session.close();
			}
		}
		return description;
	}
	
	public static ModelDefinition readProjectDocument(final File file) {
		// Null when the model cannot be read; for zip projects the archive is disposed in every
		// case.
		if(ProjectConverter.isZipProject(file)) {
			final ProjectArchive archive = new ProjectArchive(); 
			try {
				archive.open(file);
				return ArchiveModels.readModel(new ArchiveModelSource(archive));
			} catch(final Exception e) {
				Logger.error(e);
			} finally {
				archive.dispose();
			}
		} else {
			final Session session = Session.open(file, true, false);
			try {
				PatchHeader ph = session.getHeader();
				final String content = ph.getContent();
				try {
					return DefinitionLoader.load(content);
				} catch (final ModelException e) {
					Logger.error(e);
				}
			} finally {
				session.close();
			}
		}
		return null;
	}

}
