/*
 * Menu actions that move the use case model in and out of a document file through dialogs and
 * progress tasks. importFromWord gets a file and options from GarraNixDialog and hands them to
 * importFile. importFile switches several global edit, lock and save flags for the run, wraps an
 * ImportTask in the project session, applies the imported models, and restores each flag in a
 * finally block. exportToWord gathers actors, use cases and the relationships between them for
 * WordExportDialog, then runs an ExportTask. The path and modification time of the last import are
 * kept in static fields.
 */
package app.garranix;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import app.config2.ProductEnvironment;
import app.dialog.Dialogs;
import app.export.ImportModel;
import v.export.ImportTask;
import app.i18n.LanguageManager;
import app.progress.ProgressRunner;
import app.project.OfficeExchangeSettings;
import app.project.Placeholder;
import app.project.UseCaseConverter;
import app.model.EditState;
import app.model.ModelRepositoryLock;
import app.util.Logger;
import app.session.Session;
import app.session.TransactionHelper;
import app.dialog.DialogWindow;
import app.word.GarraNixDialog;
import app.word.WordExportDialog;
import v.export.ExportTask;
import app.project.Project2;

public class GarraNixAction
{
	public static String text;
	/** The Word file imported last, which the project reads again when it changes. */
	public static String lastPath;
	public static long lastTime;
	public void importFromWord( Component parent, Project2 project)
	{
		try
		{
			OfficeExchangeSettings settings = OfficeExchangeSettings.load(project);

			GarraNixDialog dialog = new GarraNixDialog( settings );

			DialogWindow window = DialogWindow.create(parent, true, 4);
			window.setTitle( LanguageManager.getInstance().translate("Import Use Case Model from MS Word"));
			window.setContent( dialog );
			window.prepare();
			window.open();
			
			// With a null output file nothing is imported and the settings are not saved.
			File file = dialog.getOutputFile();
			if (file != null)
			{
				// The state from startTiming goes back to logTiming, so the logged time covers the
				// import and the save of the settings.
				Object[] state = Logger.startTiming();
				
				importFile(parent, file, dialog.getOptions(), project);
				
				settings.save();
				
				Logger.logTiming("Import MS Word to Use Case Model", state);
			}
		}
		catch( Exception err ) 
		{
			Logger.logError( err );
		}
	}
	/**
	 * Writes the project's actors and use cases, and the relationships between them, chosen and
	 * ordered in the export dialog (in the order the project's exchange settings keep), to the
	 * Word document (.docx) chosen there.
	 */
	public void exportToWord( Component parent, Project2 project)
	{
		try
		{
			OfficeExchangeSettings settings = OfficeExchangeSettings.load(project);
			java.util.List<app.model.ModelElement3> elements = new java.util.ArrayList<app.model.ModelElement3>();
			for (String type : new String[] { "Actor", "UseCase" })
			{
				// Actors come before use cases in this list; mergeOrder then applies the order
				// kept in the settings.
				elements.addAll(java.util.Arrays.asList(project.getRepository().findElementsOfType(type)));
			}
			for (java.util.Iterator it = project.getRepository().allElementIterator(); it.hasNext();)
			{
				Object element = it.next();
				// A relationship is added only when both of its ends are already in the list.
				// Relationships added earlier in this loop also count as ends for later ones.
				if (element instanceof app.model.Relationship2 && elements.contains(((app.model.Relationship2) element).getFromModelElement())
						&& elements.contains(((app.model.Relationship2) element).getToModelElement()))
				{
					elements.add((app.model.ModelElement3) element);
				}
			}
			WordExportDialog dialog = new WordExportDialog(settings.mergeOrder(elements.toArray(new app.model.ModelElement3[0])), settings);

			DialogWindow window = DialogWindow.create(parent, true, 4);
			window.setTitle( LanguageManager.getInstance().translate("Export Use Case Model to MS Word"));
			window.setContent( dialog );
			window.prepare();
			window.open();

			File file = dialog.getOutputFile();
			if (file != null)
			{
				ExportTask task = new ExportTask(new ImportModel(), UseCaseConverter.getInstance().toModelElements(dialog.getSelectedElements(), project),
						file, dialog.getOptions(), project);
				ProgressRunner.run(parent, task);
				settings.save();
			}
		}
		catch( Exception err )
		{
			Logger.logError( err );
		}
	}
	private static Map cache = new HashMap();
	
	public void importFile( Component parent, final File file, final Placeholder placeholder,final Project2 project) throws Exception
	{
		// Each flag is saved before it changes and restored in its own finally block, innermost
		// first. An exception from the import still leaves autosave, read-only, fm, the repository
		// lock and normal mode as they were.
		final boolean autoSave = project.getSaveSettings().isAutoSave();
		
		try
		{
			project.getSaveSettings().setAutoSave(true);
			
			final boolean readOnly = EditState.isReadOnly();
			EditState.setReadOnly(true);
			try
			{
				final boolean enableFM = EditState.isFmEnabled();
				EditState.setFmEnabled(enableFM);
				try
				{
					final boolean global = ModelRepositoryLock.isGlobal();
					ModelRepositoryLock.setGlobal(true);
					try
					{
						final boolean normal = project.isNormalMode();
						project.setNormalMode(false);
						try
						{
					        Session session = project.getSession();
							// If the session cannot begin, the failure is logged and the import
							// still runs; end is still attempted afterwards.
							if (session != null)
							{
							    try
							    {
							    	TransactionHelper.attach(session);
							    	session.begin();
							    }
							    catch( Exception e ) 
							    {
									Logger.logException(e);
								}	
							}
					      
							try
							{
								ImportModel model = new ImportModel();
								
								ImportTask task = new ImportTask(model, file, placeholder, project);
								ProgressRunner.run(parent, task);
							
								// Models are applied, and the file's path and time recorded, only
								// when the task reports no error. Otherwise an error message is
								// shown and lastPath keeps its earlier value.
								if (task.getError() == null)
								{
									UseCaseConverter.getInstance().applyModelElements(task.getModels(), project.getModelRepository());
									lastPath = file.getPath();
									lastTime = file.lastModified();
								}
								else
								{
									Dialogs.showMessage( parent, LanguageManager.getInstance().translate("Cannot import use case model from this file."), ProductEnvironment.getProductDisplayName(), JOptionPane.ERROR_MESSAGE );
								}
							}
							finally
							{
								if (session != null)
								{
							        try
							        {
							          session.end();
							        }
							        catch( Exception e ) 
							        {
										Logger.logException(e);
									}
							    }
							}
						}
						finally
						{
							project.setNormalMode(normal);
						}
					}
					finally
					{
						ModelRepositoryLock.setGlobal(global);
					}
				}
				finally
				{
					EditState.setFmEnabled(enableFM);
				}
			}
			finally
			{
				EditState.setReadOnly(readOnly);
			}
		}
		finally
		{
			project.getSaveSettings().setAutoSave(autoSave);
		}
	}
	private static GarraNixAction instance;
	/**
	 * Each new instance replaces the shared one, so getInstance returns the most recently created
	 * action, or null before any has been created.
	 */
	public GarraNixAction()
	{
		instance = this;
	}
	public static GarraNixAction getInstance()
	{
		return instance;
	}
}
