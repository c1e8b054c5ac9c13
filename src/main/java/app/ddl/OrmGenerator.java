/*
 * Drives ORM code, database and schema generation for one project, plus reverse engineering,
 * deployment and deployment descriptors. Generator settings are loaded from the project on first
 * use and shared by every entry point. Most generation paths flip the two settings flags that
 * choose the ORM and database parts, run runGeneration's checks and confirmations, then build a
 * GenerationTask through createTask. The task writes into a fresh temporary directory, with a
 * progress maximum that is the sum of the chosen parts' weights. The flags stay set on the shared
 * settings and steer later calls until they are flipped again.
 */
package app.ddl;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.Oracle8iDialect;
import org.hibernate.dialect.Oracle9Dialect;
import org.orm.cfg.JDBCConnectionSetting;
import org.orm.ertodb.metadata.DatabaseMetadata;

import v.api.Identifiable;
import app.chooser.DirectoryChooser;
import app.chooser.EomDirectoryChooser;
import app.chooser.ReverseSource;
import app.connection.ConnectionFactory;
import app.connection.ConnectionInfoBuilder;
import app.connection.DatabaseInfo;
import app.console.ConsoleWindow;
import app.model.DataType2;
import rules.database.DbCheckSelector;
import validation.base.ValidatorGroup;
import app.php.DatabaseSettingEntry;
import app.dbsettings.ConnectionSettings;
import app.dbsettings.DatabaseSettingException;
import app.dbsettings.DatabaseSettings;
import app.dbsettings.ErrorContext;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.HibernateOptionsStore;
import app.dbsettings.NHibernateConfig;
import app.ddl2.FileUtil2;
import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.deploy.BaseGenerator;
import app.deploy.DialectConfigurer;
import app.deploy.SetupFactory;
import app.deploy.io.AntDeployer;
import app.deploy.descriptor.DescriptorGeneratorFactory;
import app.diagram.layout3.DiagramLayouter;
import app.diagram.layout3.DiagramSynchronizer;
import app.dialog.Dialogs;
import app.model17.Entity;
import app.model17.EntityList;
import app.model17.RelationshipList;
import app.dbmodel.JdbcModelBuilder;
import app.dbmodel.MessageLog;
import app.dbmodel.ModelSerializer;
import app.dbmodel.PlistException;
import app.dbmodel.PlistParser;
import app.dbmodel.TypeNameMap;
import app.dialog.ErrorDialog;
import app.generation.GenerationDialog;
import app.model2.HibernateReverser;
import app.i18n.Translator;
import app.connection.ConnectionCloser;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.util.Logger;
import app.bus.MessageBus;
import app.model.DBView;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.modeldialog.ModelDialogLauncher;
import app.settings2.OptionsRegistry;
import app.optionsdialog.ExtendedOptionsDialogLauncher;
import app.optionsdialog.OrmOptionsDialogLauncher;
import app.ormdialog.OrmDialogLauncher;
import app.orm.schema.OrmSchemaBuilder;
import app.ormservice.OrmGeneratorService;
import app.cylemex.DefaultCyleMex;
import app.cylemex.CyleMex;
import app.config2.PlatformFlags;
import v.ormcheck.UnderscorePrefixCheck;
import app.ui.TaskRunner;
import app.project.Project2;
import app.server.ServerConfig;
import app.server.ServerRegistry;
import app.server.ServerSelection;
import app.server.validation.ServerCompatibilityValidator;
import app.tableselect.TableSelectionDialog;
import v.oraclecheck.OracleValidatorGroup;
import app2.sql.ViewSqlGenerator;

public class OrmGenerator {
	/**
	 * The project every operation reads its model, database selection and settings from.
	 */
	private Project2 project;
	/**
	 * Created lazily by getSettings together with settingsManager; never read before getSettings
	 * has run, as the direct read in confirmDropExistingTables depends on.
	 */
	private GeneratorSettings settings;
	/**
	 * Store bound to settings; getSettingsManager calls getSettings first so it is never null when
	 * used.
	 */
	private HibernateOptionsStore settingsManager;
	/**
	 * Built lazily by getDeploymentManager from the project.
	 */
	private ServerRegistry deploymentManager;

	/**
	 * Results of runGeneration: success starts the task, failure shows an error dialog in the
	 * callers, and exception (a declined confirmation or an aborted validation) ends quietly.
	 */
	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_EXCEPTION = 1;
	public static final int STATUS_FAILURE = 2;

	public OrmGenerator(Project2 project) {
		this.project = project;
	}

	/**
	 * Calls save2 on the settings store for the project; runGeneration and reverseEomModel call it
	 * first and last, and the dialog paths call it when the user cancels.
	 */
	public void reset() {
		getSettingsManager().save2(project);
	}

	public void generate(final Component parent) {
		// The dialog's confirmation state is read statically right after show returns, so show
		// must block until the dialog closes.
		GenerationDialog.show(parent, project, getSettings(), 0);
		
		if (!GenerationDialog.isConfirmed()) {
			getSettingsManager().save2(project);
		}
	}

	public ExtendedOptions generateOrmCode(Component parent) {
		// Flags false/true make createTask title the task "Generate Database" if the dialog leads
		// to generation.
		getSettings().setGenerateToString(false);
		getSettings().setGenerateHashCode(true);
		ExtendedOptions output = OrmDialogLauncher.launch(parent, project, this);
		
		if (!OrmDialogLauncher.isConfirmed()) {
			getSettingsManager().save2(project);
		}
		
		return output;
	}
	
	/**
	 * Shows the ORM code dialog. The stored settings are reset on cancel only
	 * if this method changed them.
	 */
	public ExtendedOptions generateOrmCodeIfNeeded(Component parent) {
		// True only if this call switched the ORM flag on, so a cancel leaves settings the caller
		// already had untouched.
		boolean restoreAssociations = false;
		
		if (!getSettings().isGenerateToString()) {
			getSettings().setGenerateToString(true);
			restoreAssociations = true;
		}
			
		ExtendedOptions output = OrmDialogLauncher.launch(parent, project, this);
		
		if (!OrmDialogLauncher.isConfirmed() && restoreAssociations) {
			getSettingsManager().save2(project);
		}
		
		return output;
	}
	
	/**
	 * Selects ORM code only: createTask turns these flags into a task titled "Generate ORM Code"
	 * with weight 190 + 10 = 200.
	 */
	public ExtendedOptions generateOrm(Component parent) {
		getSettings().setGenerateToString(true);
		getSettings().setGenerateHashCode(false);
		
		try
		{
			ExtendedOptions output = null;
			// A null return means no task ran, whether checks failed, the user cancelled or
			// validation aborted.
			switch(runGeneration(parent))
			{
			case STATUS_SUCCESS:
				// createTask can return null when no controller or temp directory is available.
				GenerationTask task = createTask();
				TaskRunner.run(parent, task);
				output = task.getOutput();
				break;
			case STATUS_FAILURE:
				// Falls through on purpose into the exception case so output is still set to null
				// after the error dialog.
				Dialogs.showError(null, "Generation failed, please check message pane for more details.");
			case STATUS_EXCEPTION:
				output = null;
				break;
			}
			
			return output;
		}
		catch (GenerationAbortException e) {
			return null;
		}
	}

	public ExtendedOptions generateSchema(Component parent) {
		// Database part only: the task gets the title "Generate Database" and weight 800.
		getSettings().setGenerateToString(false);
		getSettings().setGenerateHashCode(true);
		
		try
		{
			ExtendedOptions output = null;
			switch(runGeneration(parent)) 
			{
			case STATUS_SUCCESS:
				GenerationTask task = createTask();
				TaskRunner.run(parent, task);
				output = task.getOutput();
				break;
			case STATUS_FAILURE:
				// Falls through into the exception case after showing the error, as in
				// generateOrm.
				Dialogs.showError(null, "Generation failed, please check message pane for more details.");
			case STATUS_EXCEPTION:
				output = null;
				break;
			}
			
			return output;
		}
		catch (GenerationAbortException e) {
			return null;
		}
	}

	/**
	 * Generates deployment descriptor.
	 */
	public ExtendedOptions generateDeploymentDescriptor(Component parent) {
		// A fresh registry is built here rather than the cached deploymentManager, so the default
		// server is read as currently stored.
		ServerConfig server = new ServerRegistry(project).getDefaultServer();
		if (server == null) {
			Dialogs.showError(parent, "Please configurate application server first!", "Generate Deployment Descriptor", JOptionPane.ERROR_MESSAGE);
		} else {
			// The descriptor is written into the folder of the project open in the workbench, the
			// generator's project.
			DescriptorGeneratorFactory.forServer(server.getServerType()).generateFiles(project, server, new File(project.getRootPath()));
		}
		
		// Always null; the descriptor files go straight to disk.
		return null;
	}

	/**
	 * Checks the settings and model before any task is built. Early exits post a message and
	 * return failure, or exception when the drop-table dialog is cancelled. Otherwise one
	 * validator group runs, chosen by the ORM flag, and its result becomes success or failure. An
	 * abort inside validation maps to exception; any other error is logged and leaves failure.
	 */
	public int runGeneration(Component parent) throws GenerationAbortException {
		// Stores the settings first so the checks below work on the stored state.
		reset();
				
		// each target language needs a default database
		if (((project.getDatabaseSelection(true).getCount() <= 1 && getSettings().isIncludeComments())
				|| (project.getDatabaseSelection(true).getCount() <= 1 && (getSettings().getOutputMode() == 0 || getSettings().getOutputMode() == 2)))
				&& getSettings().getJavaVersion() == 5) {
			// Example: javaVersion 5 with one database selected and comments included fails here
			// before any validation runs.
			LogMessage msg = new LogMessage();
			msg.setLevel(2);
			msg.setMessage("No Java default database.");
			MessageBus.getInstance().post(msg);
			
			return STATUS_FAILURE;
		}
		// Same rule as the previous check, keyed on javaVersion 7 and the indent level instead of
		// the database count.
		if (getSettings().getJavaVersion() == 7 && ((getSettings().getIndentLevel() <= 1 && getSettings().isIncludeComments())
				|| (getSettings().getIndentLevel() <= 1 && (getSettings().getOutputMode() == 0 || getSettings().getOutputMode() == 2)))) {
			LogMessage msg = new LogMessage();
			msg.setLevel(2);
			msg.setMessage("No EOF default database.");
			MessageBus.getInstance().post(msg);
			return STATUS_FAILURE;
		}
		// For javaVersion 1 the XML writer's model needs more than one database.
		if (getSettings().getJavaVersion() == 1 && getSettings().getXmlWriter().getModel().getDatabaseCount() <= 1) {
			LogMessage msg = new LogMessage();
			msg.setLevel(2);
			msg.setMessage("No .NET default database.");
			MessageBus.getInstance().post(msg);
			return STATUS_FAILURE;
		}
		
		// The drop-table dialog applies only when the database part is chosen, comments are
		// included and versionMode is 0.
		if(getSettings().isGenerateHashCode() && getSettings().isIncludeComments() && getSettings().getVersionMode() == 0){
			// Declining returns exception rather than failure, so callers end without an error
			// dialog.
			if (!confirmDropExistingTables())
				return STATUS_EXCEPTION;
		}
		
		if (getSettings().isGenerateHashCode()) {
			// Runs only for the database part; the user may override a failed check with Yes, and
			// any other reply returns failure.
			OracleValidatorGroup oracleCheck = new OracleValidatorGroup(this.getSettings(),this.project);
			if (!oracleCheck.validate(parent)) {
				int reply = Dialogs.showConfirm(parent, Translator.getInstance().translate("Model contains error, do you want to ignore the problem(s) and continue generate?"),Translator.getInstance().translate("Generate Database"),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
				if(reply != JOptionPane.YES_OPTION){
					return STATUS_FAILURE;
				}
			}
			
		}
		
		// Persistent flags are updated just before validation, after every early exit above.
		getSettingsManager().updatePersistentFlags(project);
		
		// Starts as failure so an unexpected exception in validation leaves the result as failure.
		int result=STATUS_FAILURE;
		try {
			boolean canContinue;
			
			if (getSettings().isGenerateToString()) {
				// The ORM flag picks which validator group runs; the database-only path gets the
				// DbCheckSelector checks instead.
				canContinue = new ValidatorGroup(getSettings(), project).validate(parent);
			}
			else {
				canContinue = new DbCheckSelector(getSettings(), project).validate(parent);
			}
			
			result = canContinue ? STATUS_SUCCESS : STATUS_FAILURE;
		} catch (GenerationAbortException ex) {
			result = STATUS_EXCEPTION;
		} catch (Exception ex) {
			Logger.logException(ex);
		}
		
		// The underscore check runs only after success and only when bit 0x10 of the selection's
		// flags is set; it can still turn success into failure.
		if (result == STATUS_SUCCESS && (project.getDatabaseSelection(true).getFlags() & 0x10) > 0) {
			UnderscorePrefixCheck checker = new UnderscorePrefixCheck(getSettings());
			
			result = checker.validate(parent) ? STATUS_SUCCESS : STATUS_FAILURE;
		}
		
		return result;
	}

	/**
	 * Finds which model tables and views already exist in the target database and lets the user
	 * cancel, keep them (comments off) or drop them. The pairing of tableNames and schemaNames by
	 * index is what lets the lookup loop find each table's schema. Returns false only on cancel;
	 * errors while connecting or reading metadata are logged, the list stays null, no dialog shows
	 * and true is returned.
	 */
	private boolean confirmDropExistingTables() 
	{
		DatabaseSettings dbSettings = null;
		// The database settings source depends on javaVersion: the template writer for 5 and 7,
		// the XML model's database for 1, and the code writer's record for every other value.
		if(getSettings().getJavaVersion()==5 || getSettings().getJavaVersion()==7
				){
			dbSettings = getSettings().getTemplateWriter();
			
		}else if(getSettings().getJavaVersion()==1){
			DatabaseInfo info =  getSettings().getXmlWriter().getModel().getDatabase(getSettings().getXmlWriter().getModel().getDatabaseCount());
			DialectConfigurer settings = new DialectConfigurer();
			dbSettings = settings.buildFromConnectionInfo(info);
			
		}else {
			DialectConfigurer settings = new DialectConfigurer();
			dbSettings = settings.buildSettingsFromRecord(getSettings().getCodeWriter());
		}
		
		// collect the tables and views of the model
		ArrayList tableNames = new ArrayList();
		ArrayList schemaNames = new ArrayList();
		
		// Tables and their schema property are added together, so index i of tableNames always
		// matches index i of schemaNames.
		Iterator tables = new FilteredIterator(project.getModel().getElements("DBTable"), new SchemaFilter());
		
		if ( tables != null )
		{
			while (tables.hasNext())
			{
				ModelElement3 table = (ModelElement3)tables.next();
				tableNames.add(table.getName());
				schemaNames.add(table.getModelPropertyAsString("schema"));
			}
		}
		
		// A view counts only when ViewSqlGenerator yields non-empty SQL; its schema slot is null,
		// so the Oracle rule below may supply one.
		Iterator views = new FilteredIterator(project.getModel().getElements("DBView"), new SchemaFilter());
		
		if (views != null) {
			while (views.hasNext()) {
				ModelElement3 view = (ModelElement3)views.next();
				
				if (view instanceof DBView) {
					DBView dbView = (DBView)view;
					
					String sql = new ViewSqlGenerator().generateSql(dbView);
					
					if (sql != null && sql.length() > 0)
					{
						tableNames.add(view.getName());
						schemaNames.add(null);
					}
				}
			}
		}
		
		String[] tableArray = null;
		
		// The host is replaced for the connection and restored in the finally block, so later
		// users of dbSettings see the original value.
		String currentHostRecords = dbSettings.getHost();
		Connection conn = null;
		try {
			String[] allTables =  (String[])tableNames.toArray(new String[tableNames.size()]);
			
			dbSettings.setHost(new ConnectionInfoBuilder().build(null, project, getSettings(), dbSettings.getWorkDir(), dbSettings.getHost()));
			
			ArrayList list = new ArrayList();
			
			Properties hproperties = new Properties();
			// The dialect class name is read from dbSettings' URL field and handed to Hibernate
			// under the hibernate.dialect key.
			hproperties.put("hibernate.dialect", dbSettings.getUrl());
			Dialect dialect = Dialect.getDialect(hproperties);
		
			conn = ConnectionFactory.openConnection(dbSettings, ConnectionFactory.resolveConnectionInfo(project));
			DatabaseMetadata dbmd = new DatabaseMetadata(conn, dialect);
			
			for (int i = 0; i < allTables.length; i++) {
				String schema = (String)schemaNames.get(i);
				
				if(schema==null){
				
					// Only Oracle 8i/9 dialects fall back to the configured schema; other dialects
					// look the table up with a null schema.
					if( (
							dialect instanceof Oracle9Dialect|| dialect instanceof Oracle8iDialect)
							){
						schema  =dbSettings.getSchema();
						
					}
					
				}

				// Tables whose metadata lookup returns null are treated as absent and are left out
				// of the dialog.
				if ( dbmd.getTableMetadata(schema, allTables[i], this.settings.getJdkVersionOrDefault() == 1) != null ) 
				{
					list.add(allTables[i]);
				}
			}
			tableArray = (String[])list.toArray(new String[list.size()]);
		}
		catch (Exception e) {
			Logger.logException(e);
		}
		finally {
			if ( conn != null )
			{
				try
				{
				ConnectionCloser.close(dbSettings, conn);
				}
				catch (Throwable ex)
				{
					Logger.logException(ex);
				}
			}

			dbSettings.setHost(currentHostRecords);
		}
		
		if(tableArray!=null && tableArray.length>0){
			// Dialog result 0 cancels, 1 keeps existing tables by turning comments off, and 2
			// drops them after a second confirmation; any other result returns true with settings
			// unchanged.
			switch (TableSelectionDialog.select(null, tableArray)) {
			case 0:
				LogMessage msg = new LogMessage();
				msg.setLevel(2);
				msg.setMessage(Translator.getInstance().translate("Code/Database generation is canceled."));
				MessageBus.getInstance().post(msg);
				return false;
			case 1:
				// With comments off, runGeneration's drop-table check no longer applies on later
				// runs.
				getSettings().setIncludeComments(false);
				break;
			case 2:
				if(Dialogs.showConfirm(null, Translator.getInstance().translate("Are you sure to drop table(s)?"),Translator.getInstance().translate("Drop table"),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE)==JOptionPane.YES_OPTION){
					// versionMode 2 takes effect only in the settings the generation task reads
					// next.
					getSettings().setVersionMode(2);
				}else{
					msg = new LogMessage();
					msg.setLevel(2);
					msg.setMessage("Code/Database generation is canceled.");
					MessageBus.getInstance().post(msg);
					
					return false;
				}
				break;
			}
		}
		return true;
	}

	/**
	 * Builds a task whose title and weight follow the two flags; returns null if SetupFactory
	 * yields no controller or the temp directory cannot be made.
	 */
	public GenerationTask createTask() {
		GenerationTask task = new GenerationTask(getSettings().isGenerateToString()
				, getSettings().isGenerateHashCode());
		task.setProject(project);
		task.setGenerator(this);

		// The controller is handed the task, presumably so its parts can ask it for progress
		// monitors.
		BaseGenerator controller = SetupFactory.create(getSettings(), task);
		if (controller != null) {
			task.setController(controller);
			ExtendedOptions output = new ExtendedOptions();
			File file;
			try {
				// A unique temp file is created, deleted and recreated as a directory of the same
				// name, giving the run its own output folder.
				file = File.createTempFile("orm", "");
				file.delete();
				file.mkdir();
				output.setOutputPath(file.getAbsolutePath());
			} catch (IOException ex) {
				Logger.logError("Cannot create temp directory");
				return null;
			}
			task.setOutput(output);
			// The maximum must equal the parts' weights so the sub-monitors of getProgressMonitor
			// add up to a full bar.
			task.setWeight(computeTaskFlags(controller));
		} else {
			Logger.logError("Can't create ProjectController!");
			task = null;
		}
		return task;
	}

	/**
	 * Sums the weights of the chosen parts: both flags give 190 + 10 + 800 = 1000, ORM only 200,
	 * database only 800. The controller argument is not read.
	 */
	private int computeTaskFlags(BaseGenerator controller) {
		int weight = 0;
		if (getSettings().isGenerateToString()) {
			weight += GenerationTask.ORM_WEIGHT + GenerationTask.SCHEMA_WEIGHT;
		}
		if (getSettings().isGenerateHashCode()) {
			weight += GenerationTask.DATABASE_WEIGHT;
		}
		// With neither flag set the sum is 0, so 1 is used to keep the progress maximum positive.
		if (weight <= 0) {
			weight = 1;
		}
		return weight;
	}
	
	public ExtendedOptions generateViaAdapter(Component parent) {
		return ExtendedOptionsDialogLauncher.launch(parent, project, this);
	}
	
	/**
	 * Reverses a Hibernate model from a chosen directory.
	 */
	public boolean reverseHibernate(Component parent) {
		// Reverses mapping files from a chosen directory into the project and syncs the diagrams.
		// Returns false if the user cancels either the chooser or the reverser's file check. The
		// logger snapshot taken before scanning is handed back with a title once the work is done.
		HibernateReverser reverser = new HibernateReverser(project, getSettings());
		ReverseSource source = DirectoryChooser.choose(parent);
		if (source != null) {
			Object[] snapshot = Logger.snapshot();
			File currentDirectory = new File(source.getPath());
			if (!reverser.acceptFile(parent, currentDirectory))
				return false;
			// Associations are built only when the chooser's option asks for them, after every
			// file has been scanned.
			reverser.scanDirectory(currentDirectory, source.isRecursive(), source.isBuildAssociations());
			if (source.isBuildAssociations())
				reverser.buildAssociations();
			new DiagramSynchronizer().syncOrmToDatabase(project);
			
			Logger.restore("Reverse hibernate", snapshot);
			return true;
		}
		return false;
	}
	
	/**
	 * Reverse ORM model from Enterprise Object Model *.eomodeld package.
	 */
	public void reverseEomModel(Component parent) {
		// Choose eomodel source directory.
		ReverseSource source = EomDirectoryChooser.choose(parent);
		// A null source means the chooser was cancelled.
		if (source == null)
			return;
		File eomodel = new File(source.getPath());
		
		// Parse connection and model file
		PlistParser plistParser = new PlistParser();
		ModelSerializer serializer = new ModelSerializer();
		MessageLog log = new MessageLog();
		TypeNameMap nameMap = null;
		// listFiles returns null for a path that is not a readable directory; fileCount then
		// becomes 0 and no files are read.
		File[] eomFiles = eomodel.listFiles();
		Collection plistFiles = new ArrayList();
		int fileCount = eomFiles == null ? 0 : eomFiles.length;
		
		for (int i = 0; i < fileCount; i++) {
			if (eomFiles[i].getName().endsWith(".plist"))
				plistFiles.add(eomFiles[i]);
			else if (eomFiles[i].getName().endsWith(".eomodeld")) {
				try {
					nameMap = new JdbcModelBuilder()
							.importConnection(plistParser.parseFile(eomFiles[i]), project, getSettings(), log);
				}
				catch (PlistException ex) {
					Dialogs.showError(parent, Translator.getInstance().translate("Failed to reverse:") + "\n" + ex.getMessage());
					Logger.logException(ex);
				}
			}
		}
		
		File[] plistFileArray = new File[plistFiles.size()];
		plistFiles.toArray(plistFileArray);
		
		// Parse entity and relationship from plist files.
		int plistFileCount = plistFileArray == null ? 0 : plistFileArray.length;
		RelationshipList relationships = new RelationshipList();
		EntityList entities = new EntityList();
		
		for (int i = 0; i < plistFileCount; i++) {
			// A PlistException from any plist file escapes this method, since this loop is outside
			// the try below.
			serializer.readEntity(plistParser.parseFile(plistFileArray[i]), entities, relationships, log);
		}
		
		// Link the relationships to their entities.
		serializer.linkRelationships(entities, relationships);
		Entity[] entityArray = entities.getEntities();
		
		// Build the ORM model from the entities.
		OrmSchemaBuilder builder = new OrmSchemaBuilder();
		try {
			builder.build(entityArray, nameMap, project, log);
			
			// Log all messages
			if (log.getMessages() != null) {
				app.dbmodel.LogMessage[] messages = log.getMessages();
				for (int i = 0; i < messages.length; i++) {
					LogMessage logMessage = new LogMessage();
					logMessage.setMessage(messages[i].getMessage());
					// Log levels shift up by one (1 to 2, 2 to 3, 3 to 4); any other level leaves
					// the message's default.
					switch (messages[i].getLevel()) {
						case 1:
							logMessage.setLevel(2);
							break;
						case 2:
							logMessage.setLevel(3);
							break;
						case 3:
							logMessage.setLevel(4);
							break;
						default:
					}
					LogDispatcher.getInstance().dispatch(logMessage);
				}
				// The console is shown only when the log returned a message array.
				ConsoleWindow pane = ConsoleWindow.getInstance();
				if (!pane.isShowing()) {
					pane.display();
				}
			}
			
			new DiagramSynchronizer().syncOrmToDatabase(project);
			// Class and table elements created by the builder are laid out on separate diagrams
			// after the ORM-to-database sync.
			DiagramLayouter layouter = new DiagramLayouter(project.getModel());
			layouter.layoutElements(builder.getClassElements(), null);
			layouter.layoutErDiagram(builder.getTableElements(), null, null);
		}
		catch (PlistException ex) {
			Dialogs.showError(parent, Translator.getInstance().translate("Error occurs during reverse Enterprise Object Model"), Translator.getInstance().translate("Reverse Enterprise Object Model"), JOptionPane.ERROR_MESSAGE);
			Logger.logException(ex);
		}
		
		// Stores the settings after reversing, whether or not the build succeeded.
		reset();
	}
	
	public ExtendedOptions generateWithAlternateAdapter(Component parent) {
		return OrmOptionsDialogLauncher.launch(parent, project, this);
	}
	
	public Identifiable[] getDeployments() {
		// Returns null when no server is registered, and an empty array when servers exist but
		// none is selected.
		ServerConfig[] servers = getDeploymentManager().getServers();
		if (servers == null || servers.length == 0)
			return null;
		ArrayList list = new ArrayList(servers.length);
		for (int i = 0; i < servers.length; i++) {
			ServerConfig server = servers[i];
			if(server.isSelected())
				list.add(new ServerSelection(getDeploymentManager(), server));
		}
		return (Identifiable[]) list.toArray(new Identifiable[list.size()]);
	}

	public void deploy(Identifiable deployment) {
		// The selection's server is looked up again by id in the registry before validation.
		ServerConfig server = getDeploymentManager().findById(
				((ServerSelection) deployment).getServer().getServerId());
		LogMessage msg = new LogMessage();
		// A failed compatibility check reports an error and skips the Ant deployment entirely.
		if (!new ServerCompatibilityValidator(project, server).validate()) {
			msg.setLevel(4);
			msg.setMessage("Please fix the above error(s) and deploy again!");
			LogDispatcher.getInstance().dispatch(msg);
		}
		else {
			if (new AntDeployer().deploy(project, server)) {
				msg.setLevel(2);
				msg.setMessage("Deployed to " + server.getServerName() + " successfully! Please copy JDBC driver to the server if necessary.");
			}
			else {
				msg.setLevel(4);
				msg.setMessage("Deploy to " + server.getServerName() + " failed!");
			}
			LogDispatcher.getInstance().dispatch(msg);
		}
	}

	public void showDialog(Component parent) {
		ModelDialogLauncher.launch(parent, project);
	}
	
	public CyleMex createFactory() {
		return new DefaultCyleMex();
	}
	
	/**
	 * Runs generation for chosen tables; any failure is logged, a DatabaseSettingException is also
	 * posted to the message bus with severity 4, and the latest ErrorContext entry is appended to
	 * the error dialog's text.
	 */
	public void generateFromTables(Component parent, ModelElement3[] tables) {
		try {
			OrmGeneratorService.run(project, this, parent, tables);
		}
		catch (Throwable ex) {
			Logger.logException(ex);
			StringBuffer errorBuf = new StringBuffer("There are problem in your project causing problem in generate SQL. Please contact support-team@vendor.example for assistance. ");
			// popOrNull takes the most recent context entry, so only that entry is shown.
			String errorInfo = ErrorContext.getInstance().popOrNull();
			if (errorInfo != null && !"".equals(errorInfo.trim())) {
				errorBuf.append("\n\nPossible Error :");
				errorBuf.append(errorInfo);
			}
			if(ex instanceof DatabaseSettingException){
				DatabaseSettingException dse = (DatabaseSettingException)ex;
				
				ErrorMessage errorMsg = new ErrorMessage();
				errorMsg.addText(dse.getMessage());
				errorMsg.addText(dse.getDetail());
				errorMsg.setSeverity(4);
				MessageBus.getInstance().post(errorMsg);
			}
			ErrorDialog.show(parent, "Generate ORM Code/Database", errorBuf.toString(), ex);
		}
	}
	
	public static int[] getSupportedTypes() {
		return DataType2.SUPPORTED_TYPES;
	}
	
	public static String[] getSupportedNames() {
		return DataType2.SUPPORTED_NAMES;
	}
	
	/**
	 * Points the settings for the current javaVersion at the database at dbIndex, then generates
	 * without a dialog. An unknown javaVersion or a missing entry still goes on to generate with
	 * the settings as they were. Each branch also selects dbIndex in the project's database
	 * selection.
	 */
	public void loadSettingAndGenerate(String path, boolean genSql, boolean genJava, boolean genComment, int dbIndex) {
		switch (getSettings().getJavaVersion()) {
			case 1: {
				project.getDatabaseSelection(true).select(dbIndex);

				NHibernateConfig settings = getSettings().getXmlWriter();
				DatabaseInfo info = settings.getModel().getDatabase(dbIndex);
				if (info != null) {
					settings.setConnectionString(info.getConnectionString());
					settings.setDialect(info.getDialect());
					settings.setDriverPath(info.getDriverPath());
					settings.setDriver(info.getDriverName());
					settings.setDatabaseDriverName(info.getDatabaseDriverName());
					settings.setAdapterPath(info.getAdapterPath());
				}
				else {
					System.out.println("Database setting not found.");
				}

				break;
			}
			case 5:
			case 7: {
				project.getDatabaseSelection(true).select(dbIndex);
				DatabaseSettings settings = getSettings().getTemplateWriter();
				settings.setPoolSize(dbIndex);
				JDBCConnectionSetting selectedDatabase = settings.getJdbcSettings().getDefaultJDBCConnectionSetting(dbIndex);
				if (selectedDatabase != null) {
					settings.setHost(selectedDatabase.getConnectionURL());
					settings.setUrl(selectedDatabase.getDialect());
					settings.setPassword(selectedDatabase.getDriverFiles());
					settings.setUsername(selectedDatabase.getDriverClass());
					settings.setWorkDir(selectedDatabase.getDriver());
					settings.setCatalog(selectedDatabase.getPassword());
					settings.setSchema(selectedDatabase.getUserName());
				}
				else {
					System.out.println("Database setting not found.");
				}
				
				break;
			}
			case 6: {
				project.getDatabaseSelection(true).select(dbIndex);
				ConnectionSettings settings = getSettings().getCodeWriter();
				DatabaseSettingEntry setting = settings.getSettingsStore().getEntry(dbIndex);
				if (setting != null) {
					settings.setDns(setting.getDns());
					settings.setDialect(setting.getDialect());
					settings.setAdapterPath(setting.getAdapterPath());
				}
				else {
					System.out.println("Database setting not found.");
				}
				
				break;
			}
			default:
				break;
		}
		
		generateWithOptions(path, genSql, genJava, genComment);
	}
	
	/**
	 * Headless generation into path: genSql chooses the ORM part, and genJava or genComment choose
	 * the database part. The task is built with forceRegenerate true, so GenerationTask logs
	 * errors instead of showing a dialog. Returns false when no controller or temp directory is
	 * available or on any throwable; otherwise true.
	 */
	public boolean generateWithOptions(String path, boolean genSql, boolean genJava, boolean genComment) {
		try {
			getSettings().setGenerateToString(genSql);
			boolean generateHashCode = genJava || genComment;
			getSettings().setGenerateHashCode(generateHashCode);
			// Example: genSql true, genJava false, genComment true gives a task titled "Generate
			// ORM Code/Database" with weight 1000.
			GenerationTask task = new GenerationTask(true, genSql, generateHashCode);
			task.setProject(project);
			task.setGenerator(this);

			BaseGenerator controller = SetupFactory.create(getSettings(), task);
			if (controller != null) {
				task.setController(controller);
				ExtendedOptions output = new ExtendedOptions();
				File file;
				try {
					file = File.createTempFile("orm", "");
					file.delete();
					file.mkdir();
					output.setOutputPath(file.getAbsolutePath());
				} catch (IOException ex) {
					Logger.logError("Cannot create temp directory");
					return false;
				}
				// The output directory and the equals and comments flags are set only once a
				// controller exists, so a false return leaves them untouched.
				getSettings().setOutputDirectory(path);
				getSettings().setGenerateEquals(genJava);
				getSettings().setIncludeComments(genComment);
				task.setOutput(output);
				task.setWeight(computeTaskFlags(controller));
				// The temp directory is removed once this run returns; the generated files belong
				// under path.
				app.task.TaskRunner.run(task, new Object());
				
				if (file != null && file.exists())
					FileUtil2.deleteRecursively(file);
			} else {
				Logger.logError("Can't create ProjectController!");
				return false;
			}
		} catch (Throwable th) {
			th.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Opens a project from a fixed file, runs generateWithOptions with every part enabled and
	 * prints the boolean result.
	 */
	public static void runDemo(String[] args) {
		Logger.setEnabled(true);
		
		Project2 project = new Project2();
		project.open(new File("/home/devuser/Projects/Main/feature_branches/command_line/WorkingDir/IDE/workspace/Test2/project/Test2.vpp"), false);
		
		OrmGenerator generator = new OrmGenerator(project);
		System.out.println(generator.generateWithOptions("/home/devuser/ormtest", true, true, true));
	}
	
	/**
	 * getSettings creates the store along with the settings, so a call here guarantees it exists.
	 */
	private HibernateOptionsStore getSettingsManager() {
		if (settingsManager == null)
			getSettings();
		return settingsManager;
	}
	
	private ServerRegistry getDeploymentManager() {
		if (deploymentManager == null)
			deploymentManager = new ServerRegistry(project);
		return deploymentManager;
	}
		
	/**
	 * The first call creates the settings, binds the store, loads from the project and then
	 * collects classes; that order lets collectClasses see loaded values.
	 */
	public GeneratorSettings getSettings() {
		if (settings == null) {
			settings = new GeneratorSettings();
			settingsManager = new HibernateOptionsStore(settings);
			settingsManager.load2(project);
			settingsManager.collectClasses(project);
		}
		return settings;
	}
	
	/**
	 * True only when the feature flag is on, the database mode is 1 and the code writer has at
	 * least one stored entry.
	 */
	public static boolean isTableSchemaEnabled(GeneratorSettings settings) {
		if (PlatformFlags.tableSchemaFeature && OptionsRegistry.getInstance().getGeneralOptions().getDatabaseMode() == 1) {
			return settings.getCodeWriter().getSettingsStore().getCount() > 0;
		}
		else {
			return false;
		}
	}
	
	/**
	 * True only when the feature flag is on, the database mode is 1 and the indent level exceeds
	 * 1.
	 */
	public static boolean isViewSchemaEnabled(GeneratorSettings settings) {
		if (PlatformFlags.viewSchemaFeature && OptionsRegistry.getInstance().getGeneralOptions().getDatabaseMode() == 1) {
			return settings.getIndentLevel() > 1;
		}
		else {
			return false;
		}
	}
}
