/*
 * Holds one language's code set for a project: its name and language, its class path and source
 * path lists, its generate items and its save and refresh options, and writes these to and reads
 * them from an XML element. Most setters mark the set dirty, and isDirty also checks the library
 * and source path lists. saveOptions and loadOptions work in separate try blocks, so a failing
 * section is logged and reported and later sections still run. Subclasses supply the set name, the
 * code saving and the text resources.
 */
package app.talmeza;

import java.io.File;
import java.util.Iterator;

import app.core.SourceFile;
import app.diagram.api.ConnectorListener;
import app.document.CodeSettings;
import app.project.DocumentOpenHandler;
import app.project.Project2;
import codegen.engine.LanguageOption;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.project.PathUtils;
import diagram.resource.TextResource;
import app.util.IdGenerator;
import app.util.Logger;
import model.load.ModelLoad;
import model.load.ModelLoadEntry;
import app.xml.XmlElement;

public abstract class TalmeZaSetBase implements Labeled {
	
	public static final String NAME = "TalmeZaSet";
	/**
	 * 10 * 1024 * 1000 = 10,240,000.
	 */
	public static final int MAX_SIZE = 10 * 1024 * 1000;
	
	private String name;
	private final String language;
	private final ClassPathList libraryPaths;
	private final ClassPathList externalPaths;
	private final SourceList sourcePaths;
	private String importedProjectPath;
	private final ClassCodeInterface generateItems;
	private final DelegatingItemList sourceFileMap;
	
	private final Project2 project;
	private ConnectorListener repository;
	private LanguageOption typeMapper;
	
	// mirror code id
	private String mirrorCodeId = IdGenerator.generate();
	
	// GENERAL
	private boolean saveGeneratedCodeWhenSaveProject;
	private boolean refreshModelWhenReturningApplication;
	private boolean saveGeneratedCodeWhenLeavingApplication;
	
	protected TalmeZaSetBase(Project2 project, String language, ConnectorListener repository, LanguageOption typeMapper) {
		this.language = language;
		this.project = project;
		this.libraryPaths = new ClassPathList();
		this.externalPaths = new ClassPathList();
		this.sourcePaths = new SourceList();
		// The item collection gets a back reference to this set.
		this.generateItems = new ClassCodeInterface(this);
		this.sourceFileMap = new DelegatingItemList();
		this.repository = repository;
		this.typeMapper = typeMapper;
	}
	
	public File getFile() {
		Project2 project = this.getProject();
		return project == null ? null : project.getFile();
	}
	
	public Project2 getProject() { return project; }
	
	public ModelRepository2 getModelRepository() {
		return this.getProject().getRepository();
	}
	
	public String getMirrorCodeId() {
		return this.mirrorCodeId;
	}

	/**
	 * Private, and it marks the set dirty. loadOptions passes the stored id here, or the already
	 * generated id when the attribute is missing.
	 */
	private void setMirrorCodeId(String mirrorCodeId) {
		this.mirrorCodeId = mirrorCodeId;
		m_setDirty = true;
	}

	public String getImportedProjectPath() {
		return importedProjectPath;
	}

	public void setImportedProjectPath(String importedProjectPath) {
		this.importedProjectPath = importedProjectPath;
	}

	public ClassPathList getLibraryPaths() {
		return this.libraryPaths;
	}

	public ClassPathList getExternalPaths() {
		return this.externalPaths;
	}

	public SourceList getSourcePaths() {
		return this.sourcePaths;
	}

	public LanguageOption getTypeMapper() {
		return this.typeMapper;
	}

	/**
	 * The working directory is the first Folder among the source path nodes. Other kinds of
	 * FileSource are skipped, and null means no working directory is set.
	 */
	public Folder getWorkingDirSourcePath() {
		Iterator it = this.getSourcePaths().nodeIterator();
		while (it.hasNext()) {
			Object val = it.next();
			if (val instanceof Folder) return (Folder)val;
		}
		return null;
	}

	public ClassCodeInterface getGenerateItems() {
		return this.generateItems;
	}
	
	public GenerateItemCollection getGenerateItemsAsSet() {
		return this.getGenerateItems();
	}

	public DelegatingItemList getSourceFileMap() {
		return this.sourceFileMap;
	}


	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		m_setDirty = true;
	}
	
	public String getLanguage() { return this.language; }

	public String getLabel() {
		FileSource sp = this.getWorkingDirSourcePath();
		return sp == null ? null : sp.getPath();
	}

	/**
	 * Blank labels are ignored. With no working directory yet, a Folder is added, and if the list
	 * accepts it, each generate item without a source path is filed under it. Otherwise the
	 * existing folder's path is updated. In every case the set becomes dirty.
	 */
	public void setLabel(String label) {
		if (label == null || label.trim().length() == 0) return;
		FileSource sp = getWorkingDirSourcePath();
		if (sp == null) {
			Folder folder = new Folder(label);
			if (getSourcePaths().addNode(folder)) {
				Folder workingDir = getWorkingDirSourcePath();
				GenerateItem[] items = getGenerateItems().toArray();
				for (GenerateItem item : items) {
					if (item.getSourcePath() == null)
						item.setSourcePath(workingDir);
				}
			}
		}
		else {
			sp.updatePath(label, true);
		}
		m_setDirty = true;
	}

	public boolean isSaveGeneratedCodeWhenSaveProject() {
		return saveGeneratedCodeWhenSaveProject;
	}

	public void setSaveGeneratedCodeWhenSaveProject(
			boolean saveGeneratedCodeWhenSaveProject) {
		this.saveGeneratedCodeWhenSaveProject = saveGeneratedCodeWhenSaveProject;
		m_setDirty = true;
	}

	public boolean isRefreshModelWhenReturningApplication() {
		return refreshModelWhenReturningApplication;
	}

	public void setRefreshModelWhenReturningApplication(
			boolean refreshModelWhenReturningApplication) {
		this.refreshModelWhenReturningApplication = refreshModelWhenReturningApplication;
		m_setDirty = true;
	}

	public boolean isSaveGeneratedCodeWhenLeavingApplication() {
		return saveGeneratedCodeWhenLeavingApplication;
	}

	public void setSaveGeneratedCodeWhenLeavingApplication(
			boolean saveGeneratedCodeWhenLeavingApplication) {
		this.saveGeneratedCodeWhenLeavingApplication = saveGeneratedCodeWhenLeavingApplication;
		m_setDirty = true;
	}

	public boolean isDirty() {
		// The set is dirty if its own flag, the library path list or the source path list is
		// dirty.
		return m_setDirty || this.getLibraryPaths().getModified() || this.getSourcePaths().getDirty();
	}

	public void setDirty(boolean dirty) {
		// Calling this with false after a save clears all three flags at once.
		m_setDirty = dirty;
		this.getLibraryPaths().setModified(dirty);
		this.getSourcePaths().setDirty(dirty);
	}

	public void saveOptions(XmlElement talmeZaEl, DocumentOpenHandler openHandler) {
		// Stays false if isInternal throws, so the generate item section then treats the project
		// as external.
		boolean inApplication = false;
		try {
			inApplication = this.getProject().isInternal();
			// For an external project with no working directory, a "src" folder next to the
			// project file is created and made the working directory, so the workingDir attribute
			// below gets written.
			if (!inApplication) {
				File parentProjectDir = this.getProject().getFile().getParentFile();
				String sourcePath = this.getLabel();
				if (sourcePath == null) {
					File file = new File(parentProjectDir, "src");
					if (!file.exists()) file.mkdirs();
					try {
						this.setLabel(file.getCanonicalPath());
					} catch (Throwable thr) {
						Logger.logThrowable(thr);
					}
				}
			}
		} catch (Throwable thr) {
			Logger.logFailure(thr);
			openHandler.reportError("Error in auto save of generated code.");
		}

		try {
			talmeZaEl.setAttribute("language", this.getLanguage());
			talmeZaEl.setAttribute("name", this.getName());
			talmeZaEl.setAttribute("importedProjectPath", this.getImportedProjectPath());
			talmeZaEl.setAttribute("mirrorCodeId", this.getMirrorCodeId());
			FileSource workingDirSource = this.getWorkingDirSourcePath();
			if (workingDirSource != null) {
				talmeZaEl.setAttribute("workingDir", this.getLabel());
			}
			talmeZaEl.setAttribute("saveGeneratedCodeWhenSaveProject", this.isSaveGeneratedCodeWhenSaveProject());
			talmeZaEl.setAttribute("refreshModelWhenReturningApplication", this.isRefreshModelWhenReturningApplication());
			talmeZaEl.setAttribute("saveGeneratedCodeWhenLeavingApplication", this.isSaveGeneratedCodeWhenLeavingApplication());
		} catch (Throwable thr) {
			Logger.logFailure(thr);
			openHandler.reportError("Error in saving TalmeZaSet options.");
		}
		try {
			// save library paths
			XmlElement libportEl = talmeZaEl.addChild("LibraryPaths", true);
			ClassPathEntry[] libPaths = this.getLibraryPaths().toArray();
			int i = 0;
			for (int ln = libPaths.length; i < ln; ++i) {
				XmlElement libEl = libportEl.addChild("LibraryPath", true);
				ClassPathEntry lib = libPaths[i];
				libEl.setAttribute("path", lib.getPath());
				// loadOptions reads setByIDE back with false as the default.
				libEl.setAttribute("setByIDE", lib.isSetByIde());
			}
		} catch (Throwable thr) {
			Logger.logFailure(thr);
			openHandler.reportError("Error in saving Library paths of TalmeZaSet.");
		}
		try {
			// save source paths
			XmlElement srcPortEl = talmeZaEl.addChild("SourcePaths", true);
			FileSource[] srcPaths = this.getSourcePaths().toNodeArray();
			int i = 0;
			for (int ln = srcPaths.length; i < ln; ++i) {
				XmlElement srcEl = srcPortEl.addChild("SourcePath", true);
				FileSource src = srcPaths[i];
				srcEl.setAttribute("path", src.getPath());
				srcEl.setAttribute("setByIDE", src.isSetByIde());
				// Marks the working directory entry. loadOptions reuses the Folder made by
				// setLabel for this entry instead of adding a new node.
				if (srcPaths[i] instanceof Folder)
					srcEl.setAttribute("workingDir", true);
			}
		} catch (Throwable thr) {
			Logger.logFailure(thr);
			openHandler.reportError("Error in saving Source paths of TalmeZaSet.");
		}
		try {
			// save code generated classes
			int priority = this.repository.getPriority();
			boolean cgihasPriority = this.repository.isEnabled();
			XmlElement cgiPortEl = talmeZaEl.addChild("GenerateItems", true);
			GenerateItem[] cgis = this.getGenerateItems().toArray();
			int i = 0;
			for (int ln = cgis.length; i < ln; ++i) {
				GenerateItem cgi = cgis[i];
				String id = null;
				ModelElement3 unit = cgi.getClassModel();
				// Items whose model is no longer in a repository get no id and are left out of the
				// file.
				if (unit.getModelRepository() != null)
					id = unit.getId();

				if (id == null) {
					Logger.logInfo("skip to save " + GenerateItem.class.getName() + ", coz class is delete in repository");
					continue;
				}

				XmlElement e = cgiPortEl.addChild("GenerateItem", true);

				// The attribute named "realtime" carries the skip flag. loadOptions hands it back
				// to the builder through setRealtime.
				e.setAttribute("realtime", cgi.isSkipFlag());

				if (cgi.getClassModel() != null)
					e.setAttribute("modelId", id);
				// Runs only for external projects that save generated code with the project. When
				// the listener is enabled, items past index priority are left alone: with priority
				// 2, items 0, 1 and 2 are processed. skip() moves a clear item to STATE_SKIP, and
				// any item in STATE_SKIP is then passed to onRemove.
				if (!inApplication && this.isSaveGeneratedCodeWhenSaveProject()) {
					boolean r = true;
					if (cgihasPriority &&
							i > priority)
						r = false;
					if (r) {
						if (cgi.isClearState()) cgi.skip();
						if (cgi.isGenerateState()) 
							this.repository.onRemove(cgi);
					}
				}
				FileSource sourcePath = cgi.getSourcePath();
				// Items without a source path are filed under the working directory here. This
				// also changes the item in memory, not only the saved output.
				if (sourcePath == null && this.getWorkingDirSourcePath() != null) {
					sourcePath = this.getWorkingDirSourcePath();
					cgi.setSourcePath(sourcePath);
				}
				SourceFile file = cgi.getGeneratedSource();
				if (file != null) {
					// The file is stored relative to its source path, or as is when there is none.
					e.setAttribute("file", sourcePath == null ? file.getPath() : PathUtils.relativePath(file.getPath(), sourcePath.getPath()));
				}
				if (sourcePath != null)
					e.setAttribute("sourcePath", sourcePath.getPath());
			}
		} catch (Throwable thr) {
			Logger.logFailure(thr);
			openHandler.reportError("Error in saving code generated classes.");
		}
		// Runs after all the sections, even when some of them failed.
		this.saveGeneratedCode(openHandler);
	}

	public void loadOptions(XmlElement talmeZaEl, CodeSettings settings) {
		try {
			// Going through the setters marks the set dirty, so a freshly loaded set reports
			// isDirty until setDirty(false) is called.
			this.setName(talmeZaEl.getAttribute("name"));
			this.setImportedProjectPath(talmeZaEl.getAttribute("importedProjectPath"));
			this.setMirrorCodeId(talmeZaEl.getAttribute("mirrorCodeId", this.getMirrorCodeId()));
			this.setSaveGeneratedCodeWhenSaveProject(talmeZaEl.getBooleanAttribute("saveGeneratedCodeWhenSaveProject"));
			this.setRefreshModelWhenReturningApplication(talmeZaEl.getBooleanAttribute("refreshModelWhenReturningApplication"));
			this.setSaveGeneratedCodeWhenLeavingApplication(talmeZaEl.getBooleanAttribute("saveGeneratedCodeWhenLeavingApplication"));
			String workingDir = talmeZaEl.getAttribute("workingDir");
			// A missing or blank workingDir falls back to an absolute "src" path beside the
			// project file. setLabel then creates or updates the working folder, and the source
			// path section below relies on that folder.
			if (workingDir == null || workingDir.trim().length() == 0) {
				File parentDir = this.getProject().getFile().getParentFile();
				workingDir = new File(parentDir, "src").getAbsolutePath();
			}
			this.setLabel(workingDir);
		} catch (Throwable thr) {
			Logger.logFailure(thr);
			settings.reportError("Error in loading TalmeZaSet options.");
		}
		try {
			Iterator it = talmeZaEl.getChild("LibraryPaths", 0).getChildren("LibraryPath");
			while (it.hasNext()) {
				XmlElement e = (XmlElement)it.next();
				String path = e.getAttribute("path");
				boolean setByIde = e.getAttribute("setByIDE", false);
				ClassPathEntry cpe = this.getLibraryPaths().createAndAdd(path);
				cpe.setSetByIde(setByIde);
			}
		} catch (Throwable thr) {
			Logger.logFailure(thr);
			settings.reportError("Error in loading Library paths of TalmeZaSet.");
		}
		try {
			Iterator it = talmeZaEl.getChild("SourcePaths", 0).getChildren("SourcePath");
			while (it.hasNext()) {
				XmlElement e = (XmlElement)it.next();
				String path = e.getAttribute("path");
				boolean workingDir = e.getAttribute("workingDir", false);
				FileSource source = null;
				// The working directory entry is not added again. The folder made by setLabel is
				// moved to the current last position, after the paths read before it, and the
				// saved path is not used.
				if (workingDir) {
					FileSource ws = this.getWorkingDirSourcePath();
					int lastIndex = this.getSourcePaths().nodeCount();
					this.getSourcePaths().moveNodeTo(ws, lastIndex - 1);
					source = ws;
				}
				else {
					source = this.getSourcePaths().addNodeByPath(path);
				}
				source.setSetByIde(e.getAttribute("setByIDE", false));
			}
		} catch (Throwable thr) {
			Logger.logFailure(thr);
			settings.reportError("Error in loading Source paths of TalmeZaSet.");
		}
		try {
			XmlElement cgis = talmeZaEl.getChild("GenerateItems", 0);
			ModelLoad loader = this.getGenerateItems().startLoad(this.getProject());
			Iterator it = cgis.getChildren("GenerateItem");
			while (it.hasNext()) {
				XmlElement e = (XmlElement)it.next();
				String unitId = e.getAttribute("modelId");
				String file = e.getAttribute("file");
				String sourcePath = e.getAttribute("sourcePath");
				boolean isSkip = e.getAttribute("realtime", false);

				File sf = null;
				// A file is resolved against its saved source path, or against the working
				// directory when no source path was saved. For example, file "a/B.java" with
				// source path "/p/src" gives /p/src/a/B.java. With no file, the working directory
				// is used as the source path.
				if (file != null) {
					if (sourcePath == null) {
						sf = new File(this.getLabel(), file);
					}
					else
						sf = new File(sourcePath, file);
				} else {
					sourcePath = this.getLabel();
				}
				// Entries with neither a model id nor a file have nothing to load and are skipped.
				if (unitId == null && sf == null) continue;
				// Each entry becomes a builder of the loader started for this project; no generate
				// item is created here.
				ModelLoadEntry b = loader.createBuilder();
				b.setModelId(unitId);
				b.setFile(sf);
				b.setSourcePath(sourcePath);
				b.setRealtime(isSkip);
			}
		} catch (Throwable thr) {
			Logger.logFailure(thr);
			settings.reportError("Error in loading code generated classes.");
		}
	}

	public abstract String getTalmeZaName();

	public abstract void saveGeneratedCode(DocumentOpenHandler handler);

	public abstract TextResource[] generateResources(CodeSettings settings);

	/** The text resources the code set generates, under the name the resource map reads them by. */
	public TextResource[] getTextResources(CodeSettings settings) {
		return generateResources(settings);
	}

	/**
	 * Starts true, so a new set reports dirty until setDirty(false) is called.
	 */
	private boolean m_setDirty = true;
}
