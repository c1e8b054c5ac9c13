package app.project;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.archive.RepositoryException;
import app.diagram.DiagramModel2;
import app.diagram.MemoryDiagramModel;
import app.link.RelationSet;
import app.model.ArchiveModelSource;
import app.model.MemoryModelRepository;
import app.model.ModelDefinition;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.session.Session;
import app.storage.FileStore;
import app.util.Logger;
import app2.loader.ArchiveModels;
import v.project.ProjectInitializer;
import v.model.ProjectSetup;
import v.headerfooter.HeaderFooterOptions;
import app.core.ItemModel;

/**
 * The project document that the application opens, edits and saves: its name, file, model
 * repository and diagram model, its modified state and the flags that the editors, importers and
 * the teamwork client read and set. Callers name one operation in several ways (getName and
 * getProjectName, isModified and isDirty, ...); each name is kept, with one field behind it.
 * The project file is a zip archive whose entries the project's ProjectArchive holds: open reads
 * it and save writes it. The model repository and the diagram model are held in memory, fresh
 * with each project and each reset; save writes the repository's elements into the archive's
 * model entry and open reads them back.
 */
public class Project2 {

	private static final String UNTITLED = "Untitled";

	/** The archive entry that holds the model repository's elements. */
	private static final String MODEL_ENTRY = "project/model.xml";
	private static final String DIAGRAMS_ENTRY = "project/diagrams.xml";
	private static final String SETTINGS_ENTRY = "project/settings.properties";

	/** Run on every project that opens a file; the program's start hands it in. */
	private static ProjectInitializer initializer;

	private boolean readOnly;
	private final boolean nonProject;
	private final String token;

	private final String id = UUID.randomUUID().toString();
	private String name;
	private String title;
	private String modelsPath;
	private File file;
	/** Where a save also writes the patch from the file the project was read from (ProjectParser's output file); null for none. */
	private File patchFile;
	private Project2 parentProject;
	private final ProjectArchive archive = new ProjectArchive(ProjectArchive.MODE_MEMORY);
	private ModelRepository2 repository = new MemoryModelRepository(this);
	private DiagramModel2 diagramModel = new MemoryDiagramModel(this);
	private final java.util.Map<String, String[]> iconRegistry = new java.util.HashMap<String, String[]>();
	private final List<String> modelIds = new ArrayList<String>();
	private final List<Object> listeners = new ArrayList<Object>();
	private final List<Object> observers = new ArrayList<Object>();
	private RelationSet linkedProjects;
	private app.relation.ReferenceSet referencedFiles;
	private final ListSettings useCaseList = new ListSettings();
	private final ListSettings requirementList = new ListSettings();
	private final ListSettings actorList = new ListSettings();
	private final app.dependents.ElementSelection selection = new app.dependents.ElementSelection();
	/** A new project keeps its database record, where the ORM options' default database is read (HibernateOptionsStore.load2). */
	private app.core.DatabaseSettings databaseSettings = new app.core.DatabaseSettings();

	private boolean modified;
	private long changeStamp;
	private char savedFlag;
	/** The documentation format: '\u0001' rich text (HTML), '\u0000' plain text. */
	private char documentationFormat = '\u0000';
	private boolean loaded;
	private boolean loading;
	private boolean open;
	private boolean closed;
	private int updateDepth;
	private boolean updateEnabled = true;
	private boolean locked;
	private boolean busy;
	private boolean batchUpdate;
	private boolean qualityCheckEnabled;
	private boolean notificationEnabled = true;
	private boolean eventsEnabled = true;
	private final app.dispatch.Dispatcher dispatcher = new app.dispatch.Dispatcher(this);
	private boolean trackingEnabled = true;
	private boolean normalMode = true;
	private boolean showingDialogs = true;
	private boolean autoChangeDiagram;
	private boolean autoSaveEnabled;
	private final v.settings2.ProjectSettings saveSettings = new v.settings2.ProjectSettings() {};
	private boolean managed;
	private boolean fullSave;
	private boolean enabled = true;
	private boolean transactionSuspended;
	private int kind;
	private int phase;
	private int syncMode;
	private char descriptionMode;
	private Object openHandler;
	private final ProjectInfo projectInfo = new ProjectInfo();
	private final List<ItemModel> options = new ArrayList<ItemModel>();
	private HeaderFooterOptions headerFooterOptions;
	private boolean lazyLoading;
	private boolean setUp;
	private final WorkingCopyManager workingCopyManager = new WorkingCopyManager();

	public Project2() {
		this(false, false);
	}

	/**
	 * @param readOnly whether the project may not be edited
	 * @param nonProject whether the document stands outside the user's projects (a cache, a
	 *        revision, a merge copy)
	 */
	public Project2(boolean readOnly, boolean nonProject) {
		this(readOnly, null, nonProject);
	}

	/**
	 * @param token the access token of the server that holds the project
	 */
	public Project2(boolean readOnly, String token, boolean nonProject) {
		this.readOnly = readOnly;
		this.token = token;
		this.nonProject = nonProject;
	}

	// ----- identity -----

	private final app.schema.SchemaChange schemaChange = new app.schema.SchemaChange();

	/** The project's id generation settings, by model type. */
	public app.schema.SchemaChange getSchemaChange() {
		return schemaChange;
	}

	public String getId() {
		return id;
	}

	/** The id that tells the project from every other, as an exporter writes it. */
	public String getUniqueId() {
		return getId();
	}

	public String getProjectId() {
		return id;
	}

	public String getModelId() {
		return id;
	}

	public String getPackageId() {
		return id;
	}

	public String getProjectKey() {
		return id;
	}

	public String getKey() {
		return id;
	}

	private String activeKey;

	/** The key of the branch the project works on; null while it works on none. */
	public String getActiveKey() {
		return activeKey;
	}

	public void setActiveKey(String activeKey) {
		this.activeKey = activeKey;
	}

	public String getIdentifier() {
		return id;
	}

	/**
	 * The name set last, else the project file's name without its extension, else "Untitled".
	 */
	public String getName() {
		if (name != null) {
			return name;
		}
		if (file != null) {
			String fileName = file.getName();
			int dot = fileName.lastIndexOf('.');
			return dot > 0 ? fileName.substring(0, dot) : fileName;
		}
		return UNTITLED;
	}

	public String getProjectName() {
		return getName();
	}

	public String getModelName() {
		return getName();
	}

	/** What a report names the model after: the project's name. */
	public String getModelPath() {
		return getName();
	}

	public String getSaveName() {
		return getName();
	}

	/** The database the deployment backends name after the project (WebSphere's DBVA files). */
	public String getDatabaseName() {
		return getName();
	}

	public void setName(String name) {
		if (name == null ? this.name != null : !name.equals(this.name)) {
			this.name = name;
			markModified();
			fire(l -> l.projectRenamed(this));
		}
	}

	public void setProjectName(String name) {
		setName(name);
	}

	public void rename(String name) {
		setName(name);
	}

	/**
	 * The title set last, else the name.
	 */
	public String getTitle() {
		return title != null ? title : getName();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** The label trees show beside the model's name: the title. */
	public String getLabel() {
		return getTitle();
	}

	/** The folder the integrating IDE keeps its models in, as it opens this project. */
	public void setModelsPath(String modelsPath) {
		this.modelsPath = modelsPath;
	}

	/**
	 * The name, with the file's path beside it once the project has a file.
	 */
	public String getDisplayName() {
		return file == null ? getName() : getName() + " (" + file.getAbsolutePath() + ")";
	}

	/** What the project knows of its teamwork copy. */
	public WorkingCopyManager getWorkingCopyManager() {
		return workingCopyManager;
	}

	/** The project's state as its repository handle reports it: the project's name, as the import proposes it. */
	public v.project.ProjectStatus getStatus() {
		return this::getName;
	}

	/** The name, author and description the project's report opens with. */
	public v.project.ProjectSummary getSummary() {
		return new v.project.ProjectSummary(getName(), getOwnerName(), projectInfo.getSubtitle());
	}

	/**
	 * Whether the user IDs of the project's elements go on under those of their owners (an owner's
	 * qualified ID, "A.B", before its elements' own IDs): as user IDs are in use in the project.
	 */
	public boolean hasRevisions() {
		return app.naming.AccessPolicy.isSupported(this);
	}

	/** What labels the owners whose qualified IDs come before their elements' own IDs. */
	public app.naming.AccessPolicy getRevisions() {
		return app.naming.AccessPolicy.getInstance();
	}

	/** The project's version and the revision its teamwork copy is based on: the project information. */
	public ProjectInfo getVersionInfo() {
		return getProjectInfo();
	}

	public ProjectInfo getProjectInfo() {
		return projectInfo;
	}

	/** The project's description, from its project information; null while it has none. */
	/** The description a check-in sends with the project. */
	public ProjectDescription getCheckinInfo() {
		return getDescription();
	}

	public ProjectDescription getDescription() {
		return projectInfo == null ? null : new ProjectDescription(projectInfo.getSubtitle());
	}

	/** The project information, as the teamwork import dialog reads its path, author and description. */
	public ProjectInfo getDescriptor() {
		return projectInfo;
	}

	public ProjectInfo getInfo() {
		return projectInfo;
	}

	/**
	 * Who owns the project: the author of its teamwork copy, or for a project of this machine
	 * alone the user working on it.
	 */
	public String getOwnerName() {
		String author = projectInfo == null ? null : projectInfo.getOwnerName();
		return author != null ? author : System.getProperty("user.name");
	}

	public ProjectInfo getTeamworkInfo() {
		return projectInfo;
	}

	/** The project's entry in the repository: its project information, whose name is the repository's. */
	public ProjectInfo getRepositoryInfo() {
		return projectInfo;
	}

	/** Whether the project is a teamwork copy: the server has given it an id. */
	public boolean hasProjectInfo() {
		return projectInfo.getProjectId() != null;
	}

	/**
	 * The projects this project links to; with create, an empty set is made where there is none,
	 * and the listeners hear of it as the "linkProjectsInfo" property, so that they can follow
	 * the set's links as they are added and removed.
	 */
	public RelationSet getRelationSet(boolean create) {
		if (linkedProjects == null && create) {
			linkedProjects = new RelationSet();
			java.beans.PropertyChangeEvent event = new java.beans.PropertyChangeEvent(this, "linkProjectsInfo", null, linkedProjects);
			fire(l -> l.propertyChange(event));
		}
		return linkedProjects;
	}

	/**
	 * The files the project refers to by path; with create, an empty set is made where there is
	 * none.
	 */
	public app.relation.ReferenceSet getReferenceSet(boolean create) {
		if (referencedFiles == null && create) {
			referencedFiles = new app.relation.ReferenceSet();
		}
		return referencedFiles;
	}

	/** The file the project's relative links are read from: the project's own file. */
	public File getLinkContext() {
		return file;
	}

	public RelationSet getRelations(boolean create) {
		return getRelationSet(create);
	}

	public RelationSet getLinkedProjects(boolean create) {
		return getRelationSet(create);
	}

	public RelationSet getLinkProjectsInfo(boolean create) {
		return getRelationSet(create);
	}

	public RelationSet getReferencedProjects(boolean create) {
		return getRelationSet(create);
	}

	public RelationSet getUsedProjects(boolean create) {
		return getRelationSet(create);
	}

	public Project2 getParentProject() {
		return parentProject;
	}

	/** The project's diagrams, as the diagram navigator builds a linked project's node from them. */
	public DiagramModel2 getContent() {
		return getDiagramModel();
	}

	/** The name the navigator qualifies a linked project's leaves with. */
	public String getQualifier() {
		return getName();
	}

	/** The project at the top of the chain of projects that reference this one. */
	public Project2 getRootElement() {
		Project2 root = this;
		while (root.getParentProject() != null) {
			root = root.getParentProject();
		}
		return root;
	}

	/**
	 * A project that another project references (and that stands inside it) depends on it.
	 */
	public boolean isDependent() {
		return parentProject != null;
	}

	public boolean isReference() {
		return isDependent();
	}

	/** A project referenced from inside another shows the plain project icon in the tree. */
	public boolean usesAlternateIcon() {
		return isDependent();
	}

	/**
	 * The ids of the models that an import brought into this project, in the order they came.
	 */
	public void addModelId(String modelId) {
		if (!modelIds.contains(modelId)) {
			modelIds.add(modelId);
		}
	}

	// ----- file -----

	public File getFile() {
		return file;
	}

	public File getProjectFile() {
		return file;
	}

	public File getVpFile() {
		return file;
	}

	public File getLocalFile() {
		return file;
	}

	public File getWorkingFile() {
		return file;
	}

	public File getDocumentFile() {
		return file;
	}

	public File getOriginalFile() {
		return file;
	}

	/**
	 * The project file's absolute path; null while the project has no file.
	 */
	public String getProjectPath() {
		return file == null ? null : file.getAbsolutePath();
	}

	/**
	 * The project's file, as the teamwork update handlers take it: their working folders stand
	 * beside it, and it is what they copy into the working copy.
	 */
	public File getProjectDir() {
		return getFile();
	}

	public File getProjectDirectory() {
		return file == null ? null : file.getAbsoluteFile().getParentFile();
	}

	public File getDirectory() {
		return getProjectDirectory();
	}

	/** The file beside the project file that has its name with the suffix appended; null while the project has no file. */
	private File companionFile(String suffix) {
		return file == null ? null : new File(file.getAbsoluteFile().getParentFile(), file.getName() + suffix);
	}

	/**
	 * The preference file of a project file: beside it, with its name and ".pref" appended. A
	 * copy of a project file takes its preferences along by copying this file too.
	 */
	public static File getPreferenceFile(File projectFile) {
		return new File(projectFile.getAbsoluteFile().getParentFile(), projectFile.getName() + ".pref");
	}

	public static File getCompanionFile(File projectFile) {
		return getPreferenceFile(projectFile);
	}

	private final app.checkout.ConnectionSettings connectionSettings = new app.checkout.ConnectionSettings();

	/** How the project connects to the server that holds it: its URL, user and password. */
	public app.checkout.ConnectionSettings getConnectionSettings() {
		return connectionSettings;
	}

	/**
	 * The project's own files (settings, indexes, generated code), kept in the folder beside the
	 * project file that has its name with ".files" appended; while the project has no file, in a
	 * folder of its own under the temporary folder.
	 */
	/** The store the documentation texts are kept in under their keys: the file store. */
	public FileStore getKeyStore() {
		return getFileStore();
	}

	/** Where the XMI importer reads the id pairs an earlier import kept. */
	/** Qualifies the user IDs of the project's elements. */
	public IdQualifier getIdGenerator() {
		return new IdQualifier();
	}

	public FileStore getIdMappings() {
		return getFileStore();
	}

	public FileStore getFiles() {
		return getFileStore();
	}

	/** The project's entries, the files its store holds; a project never saved holds none. */
	public FileStore getEntries() {
		return getFileStore();
	}

	public FileStore getContents() {
		return getFileStore();
	}

	public FileStore getFileIndex() {
		return getFileStore();
	}

	public FileStore getFileStore() {
		File folder = file == null ? new File(System.getProperty("java.io.tmpdir"), "project-" + id)
				: companionFile(".files");
		return new FileStore(folder);
	}

	public boolean isUntitled() {
		return file == null;
	}

	public boolean isInMemory() {
		return file == null;
	}

	public boolean isNew() {
		return file == null && !modified;
	}

	/** A project not yet saved nor changed. */
	public boolean isFresh() {
		return isNew();
	}

	public boolean isStored() {
		return file != null && file.isFile();
	}

	public boolean isPersisted() {
		return isStored();
	}

	// ----- model -----

	/** What names the elements' user IDs in full, with their parents' (AccessPolicy). */
	public app.naming.AccessPolicy getIdProvider() {
		return app.naming.AccessPolicy.getInstance();
	}

	/** The model the project's tree shows, where its elements are found by id. */
	public ModelRepository2 getModelTree() {
		return getRepository();
	}

	public ModelRepository2 getRepository() {
		return repository;
	}

	public ModelRepository2 getModelRepository() {
		return repository;
	}

	/** The model the database reverse and diff runs work on (getModelRepository). */
	public ModelRepository2 getConfiguration() {
		return repository;
	}

	/** Whether the project has a model repository that can be read now. */
	public boolean isRepositoryAvailable() {
		return repository != null && repository.isAvailable();
	}

	/**
	 * The project's model as the importers hand it on: the repository whose stereotypes an
	 * element's stereotype set finds or adds (ensureHasStereotype), and where an import error's
	 * element lives.
	 */
	public ModelRepository2 getProfile() {
		return repository;
	}

	public ModelRepository2 getStereotypeRepository() {
		return repository;
	}

	public ModelRepository2 getStereotypeFactory() {
		return repository;
	}

	public ModelRepository2 getProjectRoot() {
		return repository;
	}

	public ModelRepository2 getErrorContext() {
		return repository;
	}

	/**
	 * The XMI importers and exporters hand the project's model on as the owner of an import error,
	 * and find types and stereotypes in it, under these names.
	 */
	public ModelRepository2 getModelRoot() {
		return repository;
	}

	/** The project's model, which the ribbon's bookmark pop-up searches for bookmark folders. */
	public ModelRepository2 getModelService() {
		return repository;
	}

	public ModelRepository2 getErrorSource() {
		return repository;
	}

	public ModelRepository2 getImportSource() {
		return repository;
	}

	public ModelRepository2 getModelSource() {
		return repository;
	}

	public ModelRepository2 getModels() {
		return repository;
	}

	/** The user ID formats of the project's store, by id, as the change tree names them. */
	public app.session.SessionTable<teamwork.names.NameEntry> getNames() {
		return new app.session.SessionTable<teamwork.names.NameEntry>(getSession(), Session.USER_ID_FORMAT,
				teamwork.names.NameEntry.class);
	}

	public ModelRepository2 getErrorPolicy() {
		return repository;
	}

	public ModelRepository2 getErrors() {
		return repository;
	}

	public ModelRepository2 getErrorLog() {
		return repository;
	}

	/** The project itself, where an exporter names it as an import error's owner. */
	public Project2 getProject() {
		return this;
	}

	/** The project file's path (its name while it has none), as the owner of an import error. */
	public String getFileName() {
		return file == null ? getName() : file.getPath();
	}

	/** The project file's path, under the name the process validator reads it by (getFileName). */
	public String getPath() {
		return getFileName();
	}

	public ModelRepository2 getTypes() {
		return repository;
	}

	public ModelRepository2 getMetaModel() {
		return repository;
	}

	public ModelRepository2 getModel() {
		return repository;
	}

	/** The project's model elements, where a commit finds an element by id and sets the root's id. */
	public ModelRepository2 getElements() {
		return repository;
	}

	/** The project's model, where an element is found by id (findModel). */
	public ModelRepository2 getModelRegistry() {
		return repository;
	}

	/** The project's model, under the names the ORM code generators use for it. */
	/**
	 * The display mode of the project's element names in texts, as ElementText.getElementDisplayNameMode
	 * takes it: null, the name alone, since the project keeps no other.
	 */
	public Integer getNamingOptions() {
		return null;
	}

	public ModelRepository2 getModelContext() {
		return repository;
	}

	public ModelRepository2 getConnectionInfo() {
		return repository;
	}

	/** The model that the SQL editor's database tree makes its elements in: the project's model. */
	public ModelRepository2 getDatabaseModel() {
		return repository;
	}

	/**
	 * The repository also creates the project's elements and finds them by id, type and name;
	 * callers reach it under these names too.
	 */
	public ModelRepository2 getFactory() {
		return repository;
	}

	public ModelRepository2 getElementFactory() {
		return repository;
	}

	public ModelRepository2 getModelFactory() {
		return repository;
	}

	public ModelRepository2 getMetaFactory() {
		return repository;
	}

	public ModelRepository2 getModelManager() {
		return repository;
	}

	/** The project's diagrams, which the history compare panels look up by id or name and type. */
	public DiagramModel2 getIndex() {
		return getDiagramModel();
	}

	/** The undo history that the project's edits are recorded in. */
	public app.undo4.UndoManager2 getUndoManager() {
		return app.undo4.UndoManager2.getCurrent();
	}

	public ModelRepository2 getElementIndex() {
		return repository;
	}

	public ModelRepository2 getModelIndex() {
		return repository;
	}

	public ModelRepository2 getRootRepository() {
		return repository;
	}

	/** The model that new elements without a parent go into (the class browser's root). */
	public ModelRepository2 getRootPackage() {
		return repository;
	}

	public ProjectArchive getArchive() {
		return archive;
	}

	/** The archive as the teamwork client names it: it hands out the archive writer of the project's models. */
	public ProjectArchive getStorage() {
		return archive;
	}

	/** The diagrams of the project, which give the entries of those open in an editor. */
	public DiagramModel2 getResources() {
		return getDiagramModel();
	}

	/** The project's database record, under the name the ORM generator reads its selection by. */
	public app.core.DatabaseSettings getDatabaseSelection(boolean create) {
		return getDatabaseSettings(create);
	}

	/** The project's database record, as the teamwork import reads its type (getDatabaseSettings). */
	public app.core.DatabaseSettings getDatabase() {
		return getDatabaseSettings(true);
	}

	/** The project's database record. */
	public app.core.DatabaseSettings getDatabaseSettings(boolean create) {
		if (databaseSettings == null && create) {
			databaseSettings = new app.core.DatabaseSettings();
		}
		return databaseSettings;
	}

	/** The ORM options the class and table synchronization reads (the options registry's). */
	public app.preferences.ProjectPreference getOrmOptions(boolean create) {
		return app.settings2.OptionsRegistry.getInstance().getOrmOptions();
	}

	/** Where the synchronization files the diagrams it makes: the ORM options' placement. */
	public app.preferences.ProjectPreference getDiagramSettings(boolean create) {
		return getOrmOptions(create);
	}

	/** The project's database record, as the ORM schema builder reads it (getDatabaseSettings). */
	public app.core.DatabaseSettings getDatabaseConfiguration(boolean create) {
		return getDatabaseSettings(create);
	}

	/** The project's database record, as the database checks read it (getDatabaseSettings). */
	public app.core.DatabaseSettings getDatabaseInfo(boolean create) {
		return getDatabaseSettings(create);
	}

	/** The model elements tagged to be left out of code synchronization. */
	private final java.util.Set taggedElements = new java.util.HashSet();

	/** The model elements tagged to be left out of code synchronization; the set itself. */
	public java.util.Set getTaggedElements() {
		return taggedElements;
	}

	/**
	 * The store session that jobs begin and end around their reads and writes of the project's
	 * file; null, as this project holds its model in memory and its file as an archive, not in a
	 * session store, and the jobs then run without one.
	 */
	public Session getSession() {
		return null;
	}

	/** The project's diagrams, where a selection finds the current project's copy of a diagram. */
	public DiagramModel2 getDiagramSet() {
		return getDiagramModel();
	}

	/** The project's diagrams, where the change views look a changed diagram up by id. */
	public DiagramModel2 getUIModelRepository() {
		return getDiagramModel();
	}

	/** The diagrams whose names a renamed diagram is checked against: the diagram model. */
	public DiagramModel2 getDiagramRoot() {
		return getDiagramModel();
	}

	/**
	 * The stored record of the model element of this id in the project's store session, whose
	 * path is the element's saved definition; null without a session or such record.
	 */
	public app.diagram.DiagramElement2 getFile(String id) {
		Session session = getSession();
		return session == null ? null : session.getElements().find(id);
	}

	/**
	 * The session a job begins and ends around its edit of the project's model: begin and end are
	 * the project's update batch (beginUpdate, endUpdate); the model is in memory, so there is no
	 * store to open, and a tree that starts one to read its nodes holds nothing.
	 */
	public Session openSession() {
		return new Session(getProjectFile(), true, false, null) {
			@Override
			public void open() {
			}

			@Override
			public void begin() {
				beginUpdate();
			}

			@Override
			public void end() {
				endUpdate();
			}

			@Override
			public void start() {
			}
		};
	}

	private Session changes;

	/** Opens the project's change log before it is read. */
	public void prepareChangeLog() {
		getChanges();
	}

	/** What gives the project's access to its server: the project, which holds the token. */
	public Project2 getAccessInfo() {
		return this;
	}

	/** The access token of the server that holds the project; null outside the teamwork server. */
	public String getToken() {
		return token;
	}

	/**
	 * The change log of the project: the lines of its model modification histories
	 * (writeHistories), as records of the changes made since the checked-out revision (an updated
	 * element's line a modify record with its definition, as ModifiedModelLoader reads it), and its
	 * model elements, each with its definition.
	 */
	public Session getChanges() {
		if (changes == null) {
			changes = new Session(getProjectFile(), true, false, null) {
				@Override
				public app.session.SessionTable getHistory() {
					return new app.session.SessionTable(this, HISTORY) {
						@Override
						public app.session.ChangeRecord[] getRecords() {
							List<app.session.ChangeRecord> records = new ArrayList<app.session.ChangeRecord>();
							for (Object line : new ModelFileIndex(Project2.this).getEntries()) {
								app.teamwork.HistoryEntry entry = new app.teamwork.HistoryEntry((String) line);
								boolean updated = entry.getAction() == app.teamwork.HistoryEntry.UPDATED;
								records.add(new app.session.ChangeRecord(entry.getKind(), updated ? 'M' : entry.getAction(), entry.getId(),
										updated ? definitionOf(entry.getId()) : null));
							}
							return records.toArray(new app.session.ChangeRecord[0]);
						}
					};
				}

				/** The project information row: the project definition that writeModel keeps in the archive. */
				@Override
				public app2.store.PatchHeader getPatchHeader() {
					app2.store.PatchHeader header = new app2.store.PatchHeader();
					ModelDefinition project = ArchiveModels.readModel(new ArchiveModelSource(archive));
					header.setContent(project == null ? null : app.model.ModelWriter.toXml(project));
					return header;
				}

				@Override
				public app.session.SessionTable<app.diagram.DiagramElement2> getElements() {
					return new app.session.SessionTable<app.diagram.DiagramElement2>(this, MODEL_ELEMENT, app.diagram.DiagramElement2.class) {
						@Override
						public app.diagram.DiagramElement2 findElement(String id) {
							String definition = definitionOf(id);
							if (definition == null) {
								return null;
							}
							app.diagram.DiagramElement2 element = new app.diagram.DiagramElement2();
							element.set("ID", id);
							element.set("DEFINITION", definition);
							return element;
						}

						@Override
						public String[] getChildNames(String id) {
							List<String> ids = new ArrayList<String>();
							ModelElement3 parent = repository.findById(id);
							for (java.util.Iterator<?> it = parent == null ? null : parent.childIterator(); it != null && it.hasNext();) {
								ids.add(((ModelElement3) it.next()).getId());
							}
							return ids.toArray(new String[0]);
						}
					};
				}
			};
		}
		return changes;
	}

	/** The definition of the model element of this id (MemoryModelRepository.definitions); null without one. */
	private String definitionOf(String id) {
		return repository instanceof MemoryModelRepository ? ((MemoryModelRepository) repository).definition(id) : null;
	}

	/** Whether a teamwork merge merges the model quality check list: when this project holds one. */
	public boolean mergesCheckList() {
		return archive.exists("modelQuality/CheckList");
	}

	/** The diagrams of the project, as the report's tables ask them by (getDiagramModel). */
	public DiagramModel2 getDiagrams() {
		return getDiagramModel();
	}

	public DiagramModel2 getDiagramFolder() {
		return getDiagramModel();
	}

	/** The diagram groups of the project (one a diagram type), as the publisher walks them. */
	public java.util.List<app.diagram.Diagram3> getDiagramFolders() {
		java.util.List<app.diagram.Diagram3> folders = new java.util.ArrayList<app.diagram.Diagram3>();
		for (java.util.Iterator<app.diagram.Diagram3> it = getDiagramModel().iterator(); it != null && it.hasNext();) {
			folders.add(it.next());
		}
		return folders;
	}

	/** The diagrams of the project, which names and finds diagrams (its diagram model). */
	public DiagramModel2 getWorkspace() {
		return getDiagramModel();
	}

	public DiagramModel2 getDiagramModel() {
		return diagramModel;
	}

	/** The project's diagram of the id; null when none has it. */
	/** The project's diagrams, which find a diagram by its id. */
	public app.diagram.DiagramModel2 getDiagramRegistry() {
		return diagramModel;
	}

	public app.diagram.Diagram2 findDiagram(String id) {
		return diagramModel.findDiagram(id);
	}

	private final app.transaction.TransactionManager transactionManager = new app.transaction.TransactionManager();

	/** The project's transaction state, which a teamwork update suspends while it applies changes. */
	public app.transaction.TransactionManager getTransactionManager() {
		return transactionManager;
	}

	/** The diagram made active last, or null. */
	public app.diagram.Diagram2 getCurrentDiagram() {
		return getDiagramModel().getActiveDiagram();
	}

	/** The project's diagrams, which tell the ones open in an editor (isOpen). */
	public DiagramModel2 getOpenDiagrams() {
		return diagramModel;
	}

	/** Closes the diagram's editor. */
	public void close(app.diagram.Diagram2 diagram) {
		diagramModel.close(diagram);
	}

	public DiagramModel2 getDiagramStore() {
		return diagramModel;
	}

	/** The settings the saving of the model follows while code and model are synchronized. */
	public v.settings2.ProjectSettings getSaveSettings() {
		return saveSettings;
	}

	public DiagramModel2 getRootModel() {
		return diagramModel;
	}

	public DiagramModel2 getDiagramFactory() {
		return diagramModel;
	}

	public ModelRepository2 getProjectModel() {
		return repository;
	}

	public DiagramModel2 getDiagramIndex() {
		return diagramModel;
	}

	public DiagramModel2 getDiagramRepository() {
		return diagramModel;
	}

	public DiagramModel2 getDiagramManager() {
		return diagramModel;
	}

	public String getProgrammingLanguage() {
		return repository == null ? null : repository.getProgrammingLanguage();
	}

	public ModelElement3 findPackage(String name) {
		return repository == null ? null : repository.findElement("Package", name);
	}

	public ModelElement3 findClass(String name) {
		return repository == null ? null : repository.findElement("Class", name);
	}

	// ----- open, save, close -----

	/**
	 * Reads the given project file into the archive and takes it as the project's file; false when
	 * there is no such file or it is no project archive.
	 */
	public boolean open(File file, boolean readOnly) {
		return open(file, readOnly, null);
	}

	/**
	 * @param handler the handler that the load reports to, or null
	 */
	public boolean open(File file, boolean readOnly, Object handler) {
		if (file == null || !file.isFile()) {
			return false;
		}
		if (handler != null) {
			openHandler = handler;
		}
		loading = true;
		boolean read = archive.openFile(file, !(this.readOnly || readOnly));
		loading = false;
		if (!read || !readModel() || !readSettings()) {
			return false;
		}
		// the teamwork id, name and version that writeModel keeps in the project definition
		ModelDefinition definition = archive.findEntry(ArchiveModels.PROJECT_ENTRY) == null ? null
				: ArchiveModels.readModel(new ArchiveModelSource(archive));
		if (definition != null) {
			projectInfo.setProjectId(definition.getId());
			projectInfo.setName(definition.getName());
			projectInfo.setVersion(definition.getVersion());
		}
		this.file = file;
		this.readOnly = this.readOnly || readOnly;
		loaded = true;
		open = true;
		closed = false;
		clearModified();
		if (initializer != null) {
			initializer.initialize(this);
		}
		fire(l -> l.projectOpened(this));
		return true;
	}

	/**
	 * The memory that open projects may hold after a garbage collection before a leak is
	 * suspected: four fifths of the heap the virtual machine may use.
	 */
	public static long getMemoryLimit() {
		return Runtime.getRuntime().maxMemory() / 5 * 4;
	}

	/**
	 * The UeXceler data file that goes with a project file: the project file's name with ".vux" in
	 * place of its extension, in the same folder ("shop.vux" for "shop.vpp"); null for no file.
	 */
	public static File getDataFile(File projectFile) {
		if (projectFile == null) {
			return null;
		}
		String name = projectFile.getName();
		int dot = name.lastIndexOf('.');
		return new File(projectFile.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".vux");
	}

	/**
	 * Fills the repository from the archive's model entry, then the diagram model from its diagrams
	 * entry, if it has them; false when one is unreadable.
	 */
	private boolean readModel() {
		Entry entry = archive.findEntry(MODEL_ENTRY);
		if (entry == null || !(repository instanceof MemoryModelRepository)) {
			return true;
		}
		try (InputStream in = entry.openInputStream()) {
			((MemoryModelRepository) repository).read(in);
		} catch (Exception e) {
			Logger.error(e);
			return false;
		}
		// a teamwork update merges into the archive's own model indexes: their names go into the model entry
		if (archive.isDirectory2("model")) {
			ArchiveModelSource merged = new ArchiveModelSource(archive);
			((MemoryModelRepository) repository).setReading(true);
			try {
				readMergedNames(merged, merged.findModel(null, "model"));
			} finally {
				((MemoryModelRepository) repository).setReading(false);
			}
			archive.deletePath("model");
			try (OutputStream out = archive.obtainEntry(MODEL_ENTRY).openOutputStream(false)) {
				((MemoryModelRepository) repository).write(out);
			} catch (Exception e) {
				Logger.error(e);
				return false;
			}
		}
		Entry diagrams = archive.findEntry(DIAGRAMS_ENTRY);
		if (diagrams == null || !(diagramModel instanceof MemoryDiagramModel)) {
			return true;
		}
		try (InputStream in = diagrams.openInputStream()) {
			((MemoryDiagramModel) diagramModel).read(in, repository);
			return true;
		} catch (Exception e) {
			Logger.error(e);
			return false;
		}
	}

	/**
	 * Names each element that the index lists by its definition's name and gives it the texts of the
	 * definition (a documentation the merge took in) where it holds a text or nothing, and the
	 * elements its references name by id (a supertype the merge took in), then the elements of the
	 * indexes under it.
	 */
	private void readMergedNames(ArchiveModelSource merged, app.diagram.DiagramModel index) {
		for (app.index.IndexEntry listed : index.getIndexEntries()) {
			ModelDefinition definition = merged.findDefinition(index, listed.location);
			ModelElement3 element = repository.findElementById(listed.id);
			if (definition != null && definition.getName() != null && element != null) {
				element.setName(definition.getName());
			}
			for (int i = 0; definition != null && element != null && i < definition.getProperties().length; i++) {
				app.model.tree.DefinitionProperty property = definition.getProperties()[i];
				Object held = element.getModelPropertyByName(property.getName()).getValue();
				ModelElement3 target = property.getValue() instanceof String ? repository.findElementById((String) property.getValue()) : null;
				if (target != null && !(held instanceof String)) {
					element.setModelPropertyAsMetaModelElement(property.getName(), target);
				} else if (property.getValue() instanceof String && (held == null || held instanceof String)) {
					element.setModelPropertyAsString(property.getName(), (String) property.getValue());
				}
			}
			if (listed.index != null) {
				readMergedNames(merged, merged.findModel(index, listed.index));
			}
		}
	}

	/**
	 * Writes the model and diagrams into the project's archive ahead of a save, as a commit does
	 * before it reads the change records; false, logged, when they cannot be written.
	 */
	public boolean prepareSave() {
		try {
			writeModel();
			return true;
		} catch (RepositoryException e) {
			Logger.error(e);
			return false;
		}
	}

	/** Writes the repository's elements into the archive's model entry, the diagrams into its diagrams entry. */
	private void writeModel() throws RepositoryException {
		if (projectInfo.getProjectId() != null) {
			ModelDefinition project = new ModelDefinition();
			project.setId(projectInfo.getProjectId());
			project.setName(projectInfo.getName());
			project.setVersion(projectInfo.getVersion());
			project.setType("Project");
			// the description type (HTML or plain text) that the commit pane's project document reads
			project.setProperty("documentationType", String.valueOf(app.settings2.OptionsRegistry.getInstance().getDiagramOptions().getDocumentationType()), false);
			try {
				new ArchiveModelSource(archive).writeModel(project, ArchiveModels.PROJECT_ENTRY);
			} catch (IOException e) {
				throw new RepositoryException("The project definition could not be written", e);
			}
		}
		writeSettings();
		if (!(repository instanceof MemoryModelRepository)) {
			return;
		}
		try (OutputStream out = archive.obtainEntry(MODEL_ENTRY).openOutputStream(false)) {
			((MemoryModelRepository) repository).write(out);
		} catch (Exception e) {
			throw new RepositoryException("The model could not be written", e);
		}
		writeHistories();
		if (!(diagramModel instanceof MemoryDiagramModel)) {
			return;
		}
		try (OutputStream out = archive.obtainEntry(DIAGRAMS_ENTRY).openOutputStream(false)) {
			((MemoryDiagramModel) diagramModel).write(out);
		} catch (Exception e) {
			throw new RepositoryException("The diagrams could not be written", e);
		}
	}

	/**
	 * Writes the model modification histories (HistoryStore.MODEL_HISTORIES) that a teamwork
	 * commit reads: a line "a A address" for each model element added since the checked-out
	 * revision (the file's pristine copy, ProjectFiles.getOrigFile), "a U address" for each one
	 * changed and "a D address" for each one deleted, the address being the ids of its owners and
	 * its own, each after a ':'. A project with no readable pristine copy has none.
	 */
	private void writeHistories() throws RepositoryException {
		archive.deletePath(app.teamwork2.HistoryStore.MODEL_HISTORIES);
		File orig = file == null ? null : teamwork.update.ProjectFiles.getOrigFile(file);
		if (orig == null || !orig.isFile()) {
			return;
		}
		java.util.Map<String, String> base;
		MemoryModelRepository read = new MemoryModelRepository(null);
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(orig)) {
			java.util.zip.ZipEntry model = zip.getEntry(MODEL_ENTRY);
			if (model != null) {
				read.read(zip.getInputStream(model));
			}
			base = read.definitions();
		} catch (IOException e) {
			Logger.error(e);
			return;
		}
		StringBuilder lines = new StringBuilder();
		java.util.Map<String, String> current = ((MemoryModelRepository) repository).definitions();
		for (java.util.Map.Entry<String, String> element : current.entrySet()) {
			String was = base.remove(element.getKey());
			if (!element.getValue().equals(was)) {
				lines.append(was == null ? "a A " : "a U ").append(address(repository.findElementById(element.getKey()))).append('\n');
			}
		}
		for (String deleted : base.keySet()) {
			lines.append("a D ").append(address(read.findElementById(deleted))).append('\n');
		}
		try (OutputStream out = archive.obtainEntry(app.teamwork2.HistoryStore.MODEL_HISTORIES).openOutputStream(false)) {
			out.write(lines.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			throw new RepositoryException("The model histories could not be written", e);
		}
	}

	/** The address a history line names the element by: its owner's address, ':' and its id. */
	private static String address(ModelElement3 element) {
		return element.getParent() instanceof ModelElement3 ? address((ModelElement3) element.getParent()) + ":" + element.getId() : element.getId();
	}

	/**
	 * Writes what the project holds beside its model into the archive's settings entry: its named
	 * properties ("property." and the name), its requirement enumerations ("enumeration." and the
	 * id, then "name", "items" and "deleted", the items a line each), its story statuses
	 * ("status." and the number, then "id", "name" and "confirm") and its referenced projects
	 * ("reference." and the number, then "id", "name" and "path").
	 */
	private void writeSettings() throws RepositoryException {
		java.util.Properties settings = new java.util.Properties();
		for (String name : projectProperties.stringPropertyNames()) {
			settings.setProperty("property." + name, projectProperties.getProperty(name));
		}
		for (RequirementEnumeration enumeration : requirementEnumerations == null ? new RequirementEnumeration[0]
				: requirementEnumerations.getEnumerations()) {
			String prefix = "enumeration." + enumeration.getId() + ".";
			settings.setProperty(prefix + "name", enumeration.getName());
			settings.setProperty(prefix + "items", String.join("\n", text(enumeration.getItems())));
			settings.setProperty(prefix + "deleted", String.join("\n", text(enumeration.getDeletedItems())));
		}
		List<app.model.Displayable> statuses = getSpec().getStatuses();
		for (int i = 0; i < statuses.size(); i++) {
			settings.setProperty("status." + i + ".id", statuses.get(i).getId());
			settings.setProperty("status." + i + ".name", statuses.get(i).getName());
			settings.setProperty("status." + i + ".confirm", String.valueOf(statuses.get(i).requiresConfirmation()));
		}
		app.link.Relation[] references = linkedProjects == null ? new app.link.Relation[0] : linkedProjects.getRelations();
		for (int i = 0; i < references.length; i++) {
			settings.setProperty("reference." + i + ".id", String.valueOf(references[i].getProjectId()));
			settings.setProperty("reference." + i + ".name", String.valueOf(references[i].getName()));
			settings.setProperty("reference." + i + ".path", references[i].getProjectPath());
		}
		try (OutputStream out = archive.obtainEntry(SETTINGS_ENTRY).openOutputStream(false)) {
			settings.store(out, null);
		} catch (Exception e) {
			throw new RepositoryException("The project settings could not be written", e);
		}
	}

	private static String[] text(String[] items) {
		return items == null ? new String[0] : items;
	}

	/** Takes in what writeSettings wrote, where the archive holds it; false when it is unreadable. */
	private boolean readSettings() {
		Entry entry = archive.findEntry(SETTINGS_ENTRY);
		if (entry == null) {
			return true;
		}
		java.util.Properties settings = new java.util.Properties();
		try (InputStream in = entry.openInputStream()) {
			settings.load(in);
		} catch (Exception e) {
			Logger.error(e);
			return false;
		}
		for (String name : settings.stringPropertyNames()) {
			if (name.startsWith("property.")) {
				projectProperties.setProperty(name.substring("property.".length()), settings.getProperty(name));
			}
		}
		for (RequirementEnumeration enumeration : getRequirementEnumerations(true).getEnumerations()) {
			String prefix = "enumeration." + enumeration.getId() + ".";
			if (settings.getProperty(prefix + "name") != null) {
				enumeration.setName(settings.getProperty(prefix + "name"));
				enumeration.setItems(lines(settings.getProperty(prefix + "items")), lines(settings.getProperty(prefix + "deleted")));
			}
		}
		for (int i = 0; settings.getProperty("status." + i + ".id") != null; i++) {
			boolean held = false;
			for (app.model.Displayable status : getSpec().getStatuses()) {
				held |= settings.getProperty("status." + i + ".id").equals(status.getId());
			}
			if (!held) {
				getSpec().getStatuses().add(new app.model.StoryStatus(settings.getProperty("status." + i + ".id"),
						settings.getProperty("status." + i + ".name"), Boolean.parseBoolean(settings.getProperty("status." + i + ".confirm"))));
			}
		}
		for (int i = 0; settings.getProperty("reference." + i + ".path") != null; i++) {
			boolean held = false;
			for (app.link.Relation relation : linkedProjects == null ? new app.link.Relation[0] : linkedProjects.getRelations()) {
				held |= settings.getProperty("reference." + i + ".path").equals(relation.getProjectPath());
			}
			if (!held) {
				getRelationSet(true).add(new app.link.Relation(settings.getProperty("reference." + i + ".id"),
						settings.getProperty("reference." + i + ".name"), settings.getProperty("reference." + i + ".path")));
			}
		}
		return true;
	}

	private static String[] lines(String text) {
		return text == null || text.isEmpty() ? new String[0] : text.split("\n");
	}

	public static void setInitializer(ProjectInitializer projectInitializer) {
		initializer = projectInitializer;
	}

	/**
	 * Applies the program's project template, the initializer given to setInitializer, to this
	 * project, as opening a file does; without one the project stays as it is.
	 */
	public void applyTemplate() {
		if (initializer != null) {
			initializer.initialize(this);
		}
	}

	public boolean load(File file, boolean readOnly) {
		return open(file, readOnly);
	}

	public boolean load(File file, boolean readOnly, Object handler) {
		return open(file, readOnly, handler);
	}

	public boolean loadFile(File file, boolean readOnly) {
		return open(file, readOnly);
	}

	public void setOpenHandler(Object handler) {
		openHandler = handler;
	}

	/**
	 * Writes the archive to the given file, makes it the project's file and clears the modified
	 * state; false, with the project unchanged, when the file cannot be written or the project is
	 * closed (its file may hold another copy since, as a merge writes it).
	 */
	public boolean saveAs(File file, Object handler) {
		if (file == null || closed) {
			return false;
		}
		File previous = this.file;
		this.file = file;
		fire(l -> l.onSave(this));
		try {
			writeModel();
			if (patchFile != null) {
				new app.archive.PatchUtil().writeProject(archive, file, patchFile);
			} else {
				archive.save(file);
			}
		} catch (RepositoryException e) {
			Logger.error(e);
			this.file = previous;
			if (handler instanceof ProjectInfo2) {
				((ProjectInfo2) handler).setMessage(e.getMessage());
			}
			return false;
		}
		savedFlag++;
		clearModified();
		fire(l -> l.onProjectSaved(this));
		return true;
	}

	public boolean saveAs(File file) {
		return saveAs(file, null);
	}

	public void setPatchFile(File patchFile) {
		this.patchFile = patchFile;
	}

	/**
	 * The three flags are save options of the application core's; the archive is written whole.
	 */
	public boolean saveAs(File file, Object handler, boolean compress, boolean backup, boolean fullSave) {
		return saveAs(file, handler);
	}

	/** Writes the project over its own file. */
	public boolean save(Object handler) {
		return saveAs(getFile(), handler);
	}

	public boolean save(File file, Object handler) {
		return saveAs(file, handler);
	}

	public boolean saveTo(File file, Object handler) {
		return saveAs(file, handler);
	}

	public boolean saveTo(File file) {
		return saveAs(file, null);
	}

	/**
	 * Writes a copy of the project to the given file; the project keeps its own file and its
	 * modified state.
	 */
	public boolean exportTo(File target) {
		try {
			writeModel();
			archive.saveFile(target, false);
			return true;
		} catch (RepositoryException e) {
			Logger.error(e);
			return false;
		}
	}

	/**
	 * Saves to the project's own file; false while it has none.
	 */
	public boolean persist() {
		return saveAs(file, null);
	}

	/**
	 * Makes a new project ready for editing, as opening a file does.
	 */
	public void initialize() {
		loaded = true;
		open = true;
		closed = false;
		// The program's setups (v.model.ProjectSetup) add their option sets once.
		if (!setUp) {
			setUp = true;
			ProjectSetup.setUp(this);
		}
	}

	/**
	 * Makes a project read from a file ready, as initialize does; the open handler and the flag
	 * that callers pass are not needed for that.
	 */
	public void initialize(DocumentOpenHandler handler, boolean notify) {
		initialize();
	}

	/**
	 * Ends a save that the caller wrote out itself: the project counts as saved.
	 */
	public void finishSave() {
		savedFlag++;
		clearModified();
		fire(l -> l.onProjectSaved(this));
	}

	/**
	 * Closes the project file; the archive lets go of its working folder once no entry is in use.
	 */
	public void close() {
		fire(l -> l.projectClosing(this));
		archive.close();
		open = false;
		closed = true;
		fire(l -> l.projectClosed(this));
	}

	public void closeProject() {
		close();
	}

	/** Opens the project's own file again, as the teamwork client's handle does after close. */
	public boolean open() {
		return open(file, readOnly);
	}

	/** Imports the project into the open session: its own file is read again into the model. */
	public boolean importProject() {
		return open();
	}

	public boolean openFile(File file) {
		return open(file, false);
	}

	public void setDocumentHandler(Object handler) {
		setOpenHandler(handler);
	}

	public void setDocumentOpenHandler(Object handler) {
		setOpenHandler(handler);
	}

	/**
	 * Closes the project and lets go of its listeners and observers.
	 */
	public void dispose() {
		close();
		listeners.clear();
		observers.clear();
	}

	public void release() {
		dispose();
	}

	/**
	 * Brings the project back to a fresh, untitled, unmodified state.
	 */
	public void reset() {
		archive.reset();
		repository = new MemoryModelRepository(this);
		diagramModel = new MemoryDiagramModel(this);
		file = null;
		name = null;
		title = null;
		modelIds.clear();
		projectInfo.setProjectId(null);
		projectInfo.setName(null);
		linkedProjects = null;
		referencedFiles = null;
		projectProperties.clear();
		uxProject = null;
		loaded = false;
		open = false;
		closed = false;
		clearModified();
		fire(l -> l.projectReset(this));
	}

	/** Tells the listeners that the project is to be shown anew (its names under another nickname). */
	public void refresh() {
		fire(l -> l.projectUpdated(this));
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isLoading() {
		return loading;
	}

	/** The folder the project file stands in; null for a project not saved yet. */
	public String getRootPath() {
		File file = getFile();
		return file == null ? null : file.getParent();
	}

	/** A project made and saved anew counts as loaded from then on. */
	public void setInitialized(boolean initialized) {
		loaded = initialized;
	}

	public boolean isOpen() {
		return open;
	}

	public boolean isDocumentOpen() {
		return open;
	}

	public boolean isClosed() {
		return closed;
	}

	// ----- modified state -----

	public void markModified() {
		modified = true;
		changeStamp++;
		fire(l -> l.projectModified(this));
	}

	public void markDirty() {
		markModified();
	}

	/** Called after a file of the project's file store was written. */
	public void notifyFilesChanged() {
		markModified();
	}

	/** After a reverse changed the model: the project is modified and shown anew. */
	public void notifyModelsChanged() {
		markModified();
		refresh();
	}

	public void setDirty(boolean dirty) {
		markChanged(dirty);
	}

	public void markChanged(boolean changed) {
		if (changed) {
			markModified();
		} else {
			clearModified();
		}
	}

	public void clearModified() {
		modified = false;
	}

	public boolean hasChanges() {
		return isModified();
	}

	public boolean isModified() {
		return modified;
	}

	private boolean autoUpdate = true;

	/** Whether the model updates on each change; an importer turns it off while it runs. */
	public boolean isAutoUpdate() {
		return autoUpdate;
	}

	public void setAutoUpdate(boolean autoUpdate) {
		this.autoUpdate = autoUpdate;
	}

	/** The storage's state before a lookup, which restoreState puts back. */
	public app.state.StorageState saveState() {
		return new app.state.StorageState(modified);
	}

	public void restoreState(app.state.StorageState state) {
		if (state != null && state.isModified() != modified) {
			markChanged(state.isModified());
		}
	}

	public boolean isDirty() {
		return modified;
	}

	/**
	 * Grows by one on each change, so a reader that kept the stamp can tell whether the project
	 * changed since.
	 */
	public long getChangeStamp() {
		return changeStamp;
	}

	public long getModificationStamp() {
		return changeStamp;
	}

	public long getStamp() {
		return changeStamp;
	}

	public int getVersion() {
		return (int) changeStamp;
	}

	public int getTicket() {
		return (int) changeStamp;
	}

	/**
	 * How the documentation is kept: '\u0001' as rich text (HTML), '\u0000' as plain text. The
	 * documentation editor sets it on saving and reads it to show the text.
	 */
	public char getSavedFlag() {
		return savedFlag;
	}

	public char getParentMode() {
		return savedFlag;
	}

	/** The documentation format under the names the importers and exporters read it. */
	public char getDocumentationFormat() {
		return documentationFormat;
	}

	/** Whether the diagram tree shows a diagram as a leaf, without its shapes (DiagramElementNode2.isLeaf): nothing in the tree sets it, so it is always false. */
	public boolean isContentHidden() {
		return false;
	}

	public char getDocumentationMode() {
		return documentationFormat;
	}

	public char getDocumentationStyle() {
		return documentationFormat;
	}

	/**
	 * Whether the project loads its elements when they are first asked for; an import turns it off
	 * while it runs. The memory model holds every element loaded, so it only keeps the setting.
	 */
	public boolean isLazyLoading() {
		return lazyLoading;
	}

	public void setLazyLoading(boolean lazyLoading) {
		this.lazyLoading = lazyLoading;
	}

	/** The project as the holder of its settings. */
	public Project2 getProjectSettings() {
		return this;
	}

	public void setSavedFlag(char savedFlag) {
		this.savedFlag = savedFlag;
	}

	// ----- updates -----

	/**
	 * Starts a batch of changes; batches nest. Answers whether the project is open for it.
	 */
	public boolean beginUpdate() {
		if (updateDepth++ == 0) {
			fire(l -> l.onChangeStarted(this));
		}
		return open;
	}

	public void endUpdate() {
		if (updateDepth > 0 && --updateDepth == 0) {
			fire(l -> l.onChangeEnded(this));
		}
	}

	/** The project itself, while an import fills it. */
	public Project2 getPopulator() {
		return this;
	}

	public boolean isPopulating() {
		return populating;
	}

	public void setPopulating(boolean populating) {
		this.populating = populating;
	}

	private boolean populating;

	public boolean isUpdating() {
		return updateDepth > 0;
	}

	public void setUpdating(boolean updating) {
		if (updating) {
			beginUpdate();
		} else {
			endUpdate();
		}
	}

	public boolean isUpdateEnabled() {
		return updateEnabled;
	}

	public void setUpdateEnabled(boolean updateEnabled) {
		this.updateEnabled = updateEnabled;
	}

	public boolean isBatchUpdate() {
		return batchUpdate;
	}

	public void setBatchUpdate(boolean batchUpdate) {
		this.batchUpdate = batchUpdate;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public void setTransactionSuspended(boolean suspended) {
		transactionSuspended = suspended;
	}

	// ----- access -----

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isEditable() {
		return !isReadOnly() && !locked;
	}

	public void setEditable(boolean editable) {
		setReadOnly(!editable);
	}

	public boolean isWritable() {
		return isEditable();
	}

	public boolean isCreateAllowed() {
		return isEditable();
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		if (locked != this.locked) {
			this.locked = locked;
			fire(l -> { if (locked) l.onModelLocked(this); else l.onModelUnlocked(this); });
		}
	}

	/**
	 * 1 while the project may be edited, 0 while it is read only.
	 */
	public int getEditMode() {
		return isEditable() ? 1 : 0;
	}

	/**
	 * How descriptions are written in the project: '\u0001' in rich text, '\0' in plain text, as
	 * the last element created with a description was written.
	 */
	public char getDefaultMode() {
		return descriptionMode;
	}

	public void setDefaultMode(char mode) {
		descriptionMode = mode;
	}

	/**
	 * The UML version whose element types the project offers ("1.x" adds the UML 1 types); a
	 * project made here holds UML 2 elements.
	 */
	public String getElementTypes() {
		return "2.x";
	}

	public char getEditorMode() {
		return getDefaultMode();
	}

	public char getTextMode() {
		return getDefaultMode();
	}

	// ----- teamwork -----

	/**
	 * Whether the project is in step with the copy on the server; the subclasses that stand for a
	 * server copy say so.
	 */
	public boolean isSynced() {
		return false;
	}

	/**
	 * Whether the project serves the application itself rather than the user.
	 */
	public boolean isInternal() {
		return nonProject;
	}

	/**
	 * Whether a commit goes ahead without asking the user.
	 */
	public boolean isAutoConfirm() {
		return false;
	}

	/** Whether the navigator shows the project's diagram map in place of its tree. */
	private boolean mapMode;

	public boolean isMapMode() {
		return mapMode;
	}

	public void setMapMode(boolean mapMode) {
		this.mapMode = mapMode;
	}

	/** The map is offered for a project that the teamwork server keeps. */
	public boolean canShowMap() {
		return isTeamworkProject();
	}

	/**
	 * A project is a teamwork project once it holds the token of the server that keeps it, or is
	 * a checked-out copy that holds its server's project information.
	 */
	public boolean isTeamworkProject() {
		return token != null || hasProjectInfo();
	}

	/** Connected to its server: it holds the server's token. */
	public boolean isConnected() {
		return token != null;
	}

	public boolean isTeamworkEnabled() {
		return isTeamworkProject();
	}

	public boolean isTeamwork() {
		return isTeamworkProject();
	}

	public boolean isSharedProject() {
		return isTeamworkProject();
	}

	public boolean isRemote() {
		return isTeamworkProject();
	}

	/** The repository whose nicknames (the model's translations) the nickname menus show. */
	public ModelRepository2 getNicknames() {
		return getModelRepository();
	}

	/** The product backlog is kept by the teamwork server, so only a teamwork project has one. */
	public boolean isBacklogSupported() {
		return isTeamworkProject();
	}

	public boolean isServerConnected() {
		return isConnected();
	}

	public boolean isOnline() {
		return isConnected();
	}

	public boolean isServerProject() {
		return isTeamworkProject();
	}

	public boolean isServerManaged() {
		return isTeamworkProject();
	}

	public boolean isServerBacked() {
		return isTeamworkProject();
	}

	public boolean isLoginRequired() {
		return isTeamworkProject();
	}

	public boolean isCommitEnabled() {
		return isTeamworkProject() && !isReadOnly();
	}

	public void setManaged(boolean managed) {
		this.managed = managed;
	}

	// ----- options -----

	/** The option sets the project holds, such as the code engine's and the reports'. */
	public List<ItemModel> getOptions() {
		return options;
	}

	public void setHeaderFooterOptions(HeaderFooterOptions headerFooterOptions) {
		this.headerFooterOptions = headerFooterOptions;
	}

	/** The project's data store (its user stories' data), while it is open; else null. */
	private v.storage.ContextSpec contextSpec;

	public v.storage.ContextSpec getContextSpec() {
		return contextSpec;
	}

	public void setContextSpec(v.storage.ContextSpec contextSpec) {
		this.contextSpec = contextSpec;
	}

	public boolean isQualityEnabled() {
		return isQualityCheckEnabled();
	}

	public boolean isQualityCheckEnabled() {
		return qualityCheckEnabled;
	}

	public void setQualityCheckEnabled(boolean enabled) {
		if (qualityCheckEnabled != enabled) {
			qualityCheckEnabled = enabled;
			fire(l -> l.onQualityCheckChanged(this));
		}
	}

	/** Whether the model quality checker is checking the model in the background now. */
	public boolean isBackgroundCheckRunning() {
		return backgroundCheckRunning;
	}

	public void setBackgroundCheckRunning(boolean running) {
		backgroundCheckRunning = running;
	}

	private boolean backgroundCheckRunning;

	public boolean isNotificationEnabled() {
		return notificationEnabled;
	}

	public void setNotificationEnabled(boolean enabled) {
		notificationEnabled = enabled;
	}

	/** The dispatcher of the project's change events, which jobs suspend while they make many changes. */
	public app.dispatch.Dispatcher getDispatcher() {
		return dispatcher;
	}

	/** The version of UML the project's model follows, "2.x"; importers map the element types of "1.x" models to it. */
	public String getUmlVersion() {
		return "2.x";
	}

	public boolean isEventsEnabled() {
		return eventsEnabled;
	}

	public void setEventsEnabled(boolean enabled) {
		eventsEnabled = enabled;
	}

	public boolean isTrackingEnabled() {
		return trackingEnabled;
	}

	public void setTrackingEnabled(boolean enabled) {
		trackingEnabled = enabled;
	}

	public boolean isNormalMode() {
		return normalMode;
	}

	public void setNormalMode(boolean normalMode) {
		this.normalMode = normalMode;
	}

	public void setShowingDialogs(boolean showing) {
		showingDialogs = showing;
	}

	public boolean isAutoChangeDiagram() {
		return autoChangeDiagram;
	}

	public void setAutoChangeDiagram(boolean autoChange) {
		autoChangeDiagram = autoChange;
	}

	public boolean isAutoSaveEnabled() {
		return autoSaveEnabled;
	}

	public void setAutoSaveEnabled(boolean enabled) {
		autoSaveEnabled = enabled;
	}

	public void setFullSave(boolean fullSave) {
		this.fullSave = fullSave;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Whether the project is shown: it is while it is enabled. */
	public boolean isShown() {
		return isEnabled();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setPhase(int phase) {
		this.phase = phase;
	}

	/**
	 * How diagrams follow the model: 0 not at all, 2 both ways.
	 */
	public int getSyncMode() {
		return syncMode;
	}

	public int getSynchronizationMode() {
		return getSyncMode();
	}

	/** The sync state a code element takes when it is shown afresh: synchronized. */
	public char getDefaultState() {
		return app.model3.SyncStateConstants.SYNCH_CHAR;
	}

	/** Adds the diagram to the project's diagram model. */
	public void add(app.diagram.Diagram2 diagram) {
		getDiagramModel().addDiagram(diagram);
	}

	// ----- listeners -----

	/**
	 * Keeps a listener of any of the kinds that the views register, once.
	 */
	/** A listener of the project's opening, closing and saving, as the model explorer adds it. */
	public void addEditStateListener(ProjectAdapter listener) {
		addListener(listener);
	}

	public void removeEditStateListener(ProjectAdapter listener) {
		removeListener(listener);
	}

	public void addListener(Object listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(Object listener) {
		listeners.remove(listener);
	}

	public void addProjectListener(Object listener) {
		addListener(listener);
	}

	public void removeProjectListener(Object listener) {
		removeListener(listener);
	}

	/**
	 * Tells each DiagramObserver among the listeners and then the observers of an event, in the
	 * order they were added.
	 */
	private void fire(java.util.function.Consumer<DiagramObserver> event) {
		List<Object> all = new ArrayList<Object>(listeners);
		all.addAll(observers);
		for (Object listener : all) {
			if (listener instanceof DiagramObserver) {
				event.accept((DiagramObserver) listener);
			}
		}
	}

	public void addObserver(Object observer) {
		if (observer != null && !observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void removeObserver(Object observer) {
		observers.remove(observer);
	}

	private final ProjectProperties projectProperties = new ProjectProperties();
	private RequirementEnumerations requirementEnumerations;

	/** The project's named text properties. */
	public ProjectProperties getProjectProperties() {
		return projectProperties;
	}

	/** The XMI version ("1.x" or "2.x") the project's "xmiVersionMode" property names, or null. */
	public String getXmiVersionMode() {
		return projectProperties.getProperty("xmiVersionMode");
	}

	/** The project's requirement enumerations; made empty when there are none and create is true, else null. */
	public RequirementEnumerations getRequirementEnumerations(boolean create) {
		if (requirementEnumerations == null && create) {
			requirementEnumerations = new RequirementEnumerations();
		}
		return requirementEnumerations;
	}

	private final app.net.session.SyncOptions access = new app.net.session.SyncOptions();

	/** What the teamwork server lets the user do in the project: its sixteen access flags. */
	public app.net.session.SyncOptions getAccess() {
		return access;
	}

	/** What the user may do in the project: create enumerations while it may be edited. */
	public ProjectPermissions getPermissions() {
		return new ProjectPermissions(isEditable());
	}

	/** Where elements are found by id: the project's repository. */
	public ModelRepository2 getElementRegistry() {
		return getRepository();
	}

	/** The repository that element references of the project are resolved in. */
	public ModelRepository2 getEnvironment() {
		return getRepository();
	}

	/** Finds the project's model elements by their parent. */
	public ChildIndex getChildIndex() {
		return new ChildIndex(this);
	}

	/** The repository of the project's elements, as the model tree reads it. */
	public ModelRepository2 getModelContainer() {
		return getRepository();
	}

	/** The archive that holds the project's entries, by path. */
	public ProjectArchive getEntryStore() {
		return getArchive();
	}

	public ModelRepository2 getModelStore() {
		return getRepository();
	}

	/** The repository the model tree finds elements in by id. */
	public ModelRepository2 getElementStore() {
		return getRepository();
	}

	/** The project's story context: its use case entries and their user stories, made empty when first asked. */
	public app.model.ContextSpec getUxProject() {
		if (uxProject == null) {
			uxProject = new app.model.ContextSpec();
		}
		return uxProject;
	}

	private app.model.ContextSpec uxProject;

	/** The story context under the names the story panes use. */
	public app.model.ContextSpec getSpec() {
		return getUxProject();
	}

	public app.model.ContextSpec getContext() {
		return getUxProject();
	}

	public app.model.ContextSpec getScope() {
		return getUxProject();
	}

	/** The use case list of the project, whose entries the story context holds. */
	public app.model.ContextSpec getDordaRio() {
		return getUxProject();
	}

	/** Loads the elements that the project's repository holds as proxies only. */
	public ui.command.AsyncCommand getAsyncCommand() {
		return new ui.command.AsyncCommand(getRepository());
	}

	/** The icons shown on the project's mind map nodes, by node id. */
	public java.util.Map<String, String[]> getIconRegistry() {
		return iconRegistry;
	}

	/** The IDE project whose model this project holds, by name; null while none is bound. */
	private String boundProject;

	/** The project itself: the workbench holds one project at a time. */
	public Project2 getCurrentProject() {
		return this;
	}

	/** The project the element editors open for: the model tree hands it to ElementEditors. */
	public Project2 getEditorHost() {
		return this;
	}

	/** The diagrams, as the IDE bridge selects one when its file is selected. */
	public DiagramModel2 getEditorHandler() {
		return getDiagramModel();
	}

	/** Binds the project to the named IDE project. */
	public void stash(String name) {
		boundProject = name;
	}

	/** Shows the project anew once it is bound to the named IDE project. */
	public void fetch(String name) {
		if (name != null && name.equals(boundProject)) {
			refresh();
		}
	}

	/** Resets the project when it is bound to the named IDE project, and unbinds it. */
	public void clear(String name) {
		if (name != null && name.equals(boundProject)) {
			boundProject = null;
			reset();
		}
	}

	/** clear under the name the NetBeans controller unbinds the project by. */
	public void removeProject(String name) {
		clear(name);
	}

	/** Closes the project whose model the IDE bridge held. */
	public void closeModel(Object model) {
		boundProject = null;
		close();
	}

	/** The paths of the files the project is kept in: its project file, once it has one. */
	public String[] getFilePaths() {
		return file == null ? new String[0] : new String[] { file.getAbsolutePath() };
	}

	/** The elements selected in the workbench. */
	public app.dependents.ElementSelection getSelectionModel() {
		return selection;
	}

	/** The use case list's sort settings. */
	public ListSettings getSettings() {
		return useCaseList;
	}

	public ListSettings getSortState() {
		return useCaseList;
	}

	/** The requirement list's sort and display settings. */
	public ListSettings getPreferences() {
		return requirementList;
	}

	public ListSettings getProjectOptions() {
		return requirementList;
	}

	/** The actor list's sort settings. */
	public ListSettings getViewState() {
		return actorList;
	}

	/** The project's information (author, ...), as the generated files' header reads it. */
	public ProjectInfo getMetadata() {
		return getProjectInfo();
	}

	/** The project's database record, whose flags mark the database types chosen for it. */
	public app.core.DatabaseSettings getDatabaseTypes(boolean create) {
		return getDatabaseSettings(create);
	}

	private final app.teamwork2.HistoryList history = new app.teamwork2.HistoryList();
	private Integer selectedUseCaseId;

	/** The project's history of opened items. */
	public app.teamwork2.HistoryList getHistory() {
		return history;
	}

	/** READY once the project is open (its views may record what they open), else null. */
	public ProjectState getProjectState() {
		return isClosed() ? null : ProjectState.READY;
	}

	/** ACTIVE while the project is being worked on (open), else null. */
	public ProjectState getState() {
		return isClosed() ? null : ProjectState.ACTIVE;
	}

	/** The number of the use case entry selected in the use case list, or null. */
	public Integer getSelectedUseCaseId() {
		return selectedUseCaseId;
	}

	public void setSelectedUseCaseId(Integer id) {
		selectedUseCaseId = id;
	}

	/** The use case entry selected in the use case list, or null. */
	public app.usecase.UseCaseEntry getCurrentEntity() {
		return selectedUseCaseId == null ? null : getSpec().getEntries().get(selectedUseCaseId);
	}

	/** The numbers of the use case entries the project's story context holds. */
	public java.util.Set<Integer> getFeatureState() {
		return getSpec().getEntries().keySet();
	}
}
