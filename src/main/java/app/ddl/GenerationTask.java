package app.ddl;

import app.dbsettings.DatabaseSettingException;
import app.dbsettings.ErrorContext;
import app.dbsettings.ExtendedOptions;
import app.deploy.BaseGenerator;
import app.dialog.ErrorDialog;
import app.util.Logger;
import app.bus.MessageBus;
import app.model.ErrorMessage;
import app.codegen4.MonitorBase;
import app.codegen4.ProgressMonitor2;
import app.project.Project2;
import app.session.Session;
import app.session.TransactionHelper;
import app.task.BackgroundTask;

/**
 * Progress task that runs one generation inside the project session and reports failures either as
 * a dialog or in the log.
 */
public class GenerationTask extends BackgroundTask {

	 // Progress weight of ORM code generation.
	 public static int ORM_WEIGHT = 190;
	
	 // Progress weight of database generation.
	 public static int DATABASE_WEIGHT = 800;
	
	 // Progress weight of schema generation.
	 public static int SCHEMA_WEIGHT = 10;
	
	 private BaseGenerator controller = null;

	 private ExtendedOptions output = null;

	 private Project2 project = null;
	
	 private OrmGenerator generator = null;

	 private boolean showErrors = true;
	 
	 private boolean forceRegenerate;
	
	 public boolean getForceRegenerate() {
	 	return forceRegenerate;
	 }
	 
	 /**
	  * Defaults to no forced regeneration, so errors are shown in a dialog.
	  */
	 public GenerationTask(boolean orm, boolean database) {
		 this(false, orm, database);
	 }
 
	 /**
	  * The title names the parts requested: ORM code, database, or both.
	  */
	 public GenerationTask(boolean forceRegenerate, boolean orm , boolean database) {
		 this.forceRegenerate = forceRegenerate;
    	 if(orm){
    		if(database){
    			setTitle("Generate ORM Code/Database");
    		}else{
    			setTitle("Generate ORM Code");
    		}
    	 }else{
    		 setTitle("Generate Database");
    	 }
    	 setProgress(0);
	 }
	
	 public void prepare() {
	 }
	
	 /**
	  * controller must be set before execution; otherwise the call fails and the failure is
	  * reported like any other.
	  */
	 public void execute() {
		 Session s = null;
		 
		 if ( project != null )
		 {
			 s = project.getSession();
		 }

		 try {
			 if ( s != null )
			 {
				 try {
					// A session that fails to begin is only logged, and generation still runs.
					TransactionHelper.attach(s);
					s.begin();
				} catch (Exception e) {
					Logger.logException(e);
				}
			 }
			long time = System.currentTimeMillis();
		 	// setRunning(false) here and setRunning(true) in the finally block bracket the run;
		 	// keep the pair together.
		 	setRunning(false);
		 	initialize();
		 	// The error context is cleared first, so any message popped on failure comes from this
		 	// run.
		 	ErrorContext.getInstance().clear();
		 	controller.generate(output);
		 	time = System.currentTimeMillis() - time;
		 	// Wait for at least one second.
		 	if (time < 1000) {
		 		Thread.sleep(1000 - time);
		 	}
		}
		 catch (Throwable ex) {
		 	Logger.logException(ex);
		 	StringBuffer errorBuf = new StringBuffer("Error generating ORM! Please contact support-team@vendor.example for assistance. ");
		 	String errorInfo = ErrorContext.getInstance().popOrNull();
		 	if ( errorInfo != null && !"".equals(errorInfo.trim()) )
		 	{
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
		 	// Forced regeneration runs with no dialog, so the error goes to the log.
		 	if(getForceRegenerate()){
		 		Logger.logError(errorBuf.toString());
		 	}else{
		 		ErrorDialog.show(getParentComponent(), getTitle(), errorBuf.toString(), ex);
		 	}
		 } finally {
			 // The session is ended even after a failure, before cleanup and finish.
			 if ( s != null )
			 {
				try {
					s.end();
				} catch (Exception e) {
					Logger.logException(e);
				}
			 }
		 	cleanup();
		 	finish();
		 	setRunning(true);
		 }
	 }
	
	 /**
	  * The run's end, as execute brackets it: false as the generation begins, true once it has
	  * ended.
	  */
	 void setRunning(boolean ended) {
		 setCompleted(ended);
	 }

	 /** Marks the task started and tells its listeners, before the generator runs. */
	 void initialize() {
		 begin();
	 }

	 /** Empties the output the run wrote. */
	 public void cleanup() {
		 cleanUp();
	 }

	 /**
	  * The progress the whole run counts: the weights of its steps (ORM code, database, schema),
	  * each step's monitor advancing its own share.
	  */
	 public void setWeight(int weight) {
		 setMaximum(weight);
	 }

	 private ProgressMonitor2 monitor;

	 /**
	  * The monitor of one part of the generation: a share of the task's progress of the part's
	  * weight (ORM_WEIGHT, DATABASE_WEIGHT or SCHEMA_WEIGHT).
	  */
	 public ProgressMonitor2 getProgressMonitor(int weight) {
		 if (monitor == null) {
			 monitor = new MonitorBase(this);
		 }
		 return monitor.createSubMonitor(weight);
	 }

	 public ProgressMonitor2 startProgress(int weight) {
		 return getProgressMonitor(weight);
	 }

	 void setController(BaseGenerator controller) {
		 this.controller = controller;
	 }
	
	 public ExtendedOptions getOutput() {
		 return output;
	 }
	
	 public void setOutput(ExtendedOptions output) {
		 this.output = output;
	 }
	
	 public Project2 getProject() {
		 return project;
	 }
	
	 public void setProject(Project2 project) {
	 	this.project = project;
	 }
	
	 public OrmGenerator getGenerator() {
	 	return generator;
	 }
	
	 public void setGenerator(OrmGenerator generator) {
	 	this.generator = generator;
	 }
	
	 public boolean getShowErrors() {
	 	return showErrors;
	 }
	
	 public void setShowErrors(boolean showErrors) {
	 	this.showErrors = showErrors;
	 }

	 /** The project whose settings the paths of the generated files are relative to (getProject). */
	 public Project2 getEnvironmentConfig() {
		 return getProject();
	 }

	 public Project2 getConnection() {
		 return getProject();
	 }

	 /** The line the log ends with when the task is done: its title, finished. */
	 public String getCompletionMessage() {
		 return getTitle() + " finished.\n";
	 }
}
