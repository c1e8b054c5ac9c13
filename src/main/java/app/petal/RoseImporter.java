/*
 * Imports a Rose model file into the current project on a background task. createTask wraps a new
 * importer in an ImportProgressTask and keeps that task in the static progress field, which is
 * read by doImport, the import helpers and VariableDefinitionPrompt. The task's execute calls
 * runImport, which suspends the project dispatcher around doImport. doImport parses the file and
 * has the ControllerRegistry create shape mappers. It then runs initShape on all of them, sorts
 * them so relationships come last, runs finishShape, and reports parser warnings. An unresolved
 * Rose variable ends the import and queues a prompt to define it.
 */
package app.petal;

import app.diagram.dependency.ClassImporter;
import app.dispatch.Dispatcher;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.i18n.LanguageManager;
import app.mapping.listener.PageListDelegate;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.util.Logger;
import v.roseimport.RoseImportOptions;
import app.session.Session;
import app.session.TransactionHelper;
import app.task.Task;
import app.transaction.TransactionManager;
import cb.parser.PetalParser;
import cb.parser.UnresolvedVariableException;
import cb.petal.ClassCategory;
import cb.petal.List;
import cb.petal.PetalFile;
import cb.petal.PetalObject;
import cb.petal.Processes;
import cb.petal.SubSystem;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.SwingUtilities;

public class RoseImporter
{

	private RoseImportOptions options;

	private Project2 session;

	/**
	 * Each createTask call replaces this field. The catch and finally blocks of doImport call it
	 * directly, so createTask must have set it before runImport runs.
	 */
	static ImportProgressTask progress = null;

	private RoseImporter(Project2 session, RoseImportOptions options)
	{
		this.session = session;

		this.options = options;
	}

	/**
	 * Builds the importer together with its task. Running the returned task reaches runImport
	 * through execute.
	 */
	public static Task createTask(Project2 session, RoseImportOptions options)
	{
		progress = new ImportProgressTask(new RoseImporter(session, options));

		return progress;
	}

	public void runImport()
	{
		Dispatcher cgiDispatcher = session.getDispatcher();

		// The previous suspended state is saved so that the finally block restores it, even when
		// doImport throws, instead of forcing a fixed value.
		boolean isDisaptcherSuspended = cgiDispatcher.isSuspended();

		try
		{
			cgiDispatcher.setSuspended(true);

			doImport();
		}
		finally
		{
			cgiDispatcher.setSuspended(isDisaptcherSuspended);
		}

	}

	private void doImport()
	{
		String roseFilePath = options.getRoseFilePath();

		File file = new File(roseFilePath);

		FileInputStream in = null;

		PetalParser parser;

		int importMode = options.getImportMode();

		// Initialize flags.
		ControllerFactory factory = ControllerFactory.getInstance();

		// The factory is a shared singleton, so these settings stay in effect after this import
		// until something changes them.
		factory.setEnabled(options.isImportNonSupportedProperties());

		ControllerFactory.setComponent(progress
		        .getComponent());

		Session transSession = null;

		if(session != null)
		{
			transSession = session.getSession();
		}
		try
		{
			// Use the transaction for modify the repository.
			if(transSession != null)
			{
				// A failure to attach or start the session is only logged. The import goes on, and
				// the finally block still calls stop on the session.
				try
				{
					TransactionHelper.attach(transSession);

					transSession.start();
				}
				catch (Exception e)
				{
					Logger.warn(e);
				}
			}

			// Enable Automatic Transaction Manager.
			TransactionManager.enableAutomaticTransactionManagement();

			in = new FileInputStream(file);

			if (progress != null)
			{
				progress.begin();
				progress.log(LanguageManager
				        .getInstance().translate("Started parsing the mdl file...")
				        + "\n");

				// The bar is rescaled to 300 and moved to 5, then stepped 40 times by one, which
				// reaches 45 before parsing starts.
				progress.setMaxProgress(300);

				progress.setProgress(5);

				for (int i = 0; i < 40; i++)
				{
					progress.setProgress(progress.getProgress() + 1);
				}
			}

			PageListDelegate pageListDelegate = new PageListDelegate();

			ModelRepository2 repository = session.getRepository();

			DiagramModel2 dmod = null;

			// Only mode 1 supplies a diagram model. In any other mode dmod stays null, so no
			// ConnectorRegistry owner is set and the import helpers skip presentation objects.
			if (importMode == 1)
			{
				dmod = session.getDiagramModel();
			}

			parser = PetalParser.createParser(in);

			parser.setFile(file);

			ControllerRegistry registry = new ControllerRegistry();

			if (dmod != null)
			{
				registry
				        .setOwner(new ConnectorRegistry(
				                dmod));
			}

			// The extension is compared in lower case, so "MODEL.MDL" takes the same path as
			// "model.mdl". A file with neither extension runs no import helper, and the later
			// steps work on whatever the registry holds.
			if (file.getName().toLowerCase()
			        .endsWith(".mdl"))
			{
				importMdlFile(parser, registry,
				        repository, dmod,
				        pageListDelegate);
			}
			else if (file.getName().toLowerCase()
			        .endsWith(".cat"))
			{
				importCatFile(parser, registry,
				        repository, dmod,
				        pageListDelegate);
			}

			if (progress != null)
			{
				for (int i = 0; i < 100; i++)
				{
					progress.setProgress(progress.getProgress() + 1);
				}

				progress.setProgress(progress
				        .getProgress());

				progress.log(LanguageManager
				        .getInstance().translate("Started associating models, views and relationships..."));
				progress.setMaxProgress(300);

				// Each helper has left the bar at its maximum, so it is reset to its start at
				// scale 300 and stepped again for the association phase.
				progress.setProgress(progress
				        .getStartProgress());

				for (int i = 0; i < 100; i++)
				{
					progress.setProgress(progress.getProgress() + 1);
				}

			}

			// Every mapper gets initShape before any mapper gets finishShape. An exception from
			// one mapper is logged, and the loop moves on to the next.
			PetalShapeMapper[] checkNulls = registry.getAll();

			for (int i = 0; i < checkNulls.length; i++)
			{
				try
				{
					checkNulls[i].initShape(registry,
					        pageListDelegate);
				}
				catch (Exception e)
				{
					Logger.error(e);
				}
			}

			if (progress != null)
			{
				for (int i = 0; i < 100; i++)
				{
					progress.setProgress(progress.getProgress() + 1);
				}
			}

			// sort the elements to have all relationships at the end.
			Arrays.sort(checkNulls, new ElementOrderComparator(this));

			// Arrays.sort on objects is stable, so each group keeps its registry order.
			// finishShape therefore runs first on mappers without a model element, then on other
			// elements, then on relationships.
			for (int i = 0; i < checkNulls.length; i++)
			{
				try
				{
					checkNulls[i].finishShape(registry,
					        pageListDelegate);
				}
				catch (Exception e)
				{
					Logger.error(e);
				}
			}

			// With auto-fit on, every diagram node of every mapper is made expanded and resizable.
			// Other kinds of diagram element are left unchanged.
			if (options.isAutoFitSize())
			{
				for (int i = 0; i < checkNulls.length; i++)
				{
					try
					{
						DiagramElement elements[] = checkNulls[i]
						        .getShapes();
						if (elements != null)
						{
							for (int j = 0; j < elements.length; j++)
							{
								if (elements[j] instanceof DiagramNode)
								{
									((DiagramNode) elements[j])
									        .setExpanded(true);
									((DiagramNode) elements[j])
									        .setResizable(true);
								}
							}
						}
					}
					catch (Exception e)
					{
						Logger.error(e);
					}

				}
			}

			// An owner exists only when a diagram model was given. Its pending connectors are
			// linked after all shapes have been finished.
			if (registry.getOwner() != null)
			{
				registry.getOwner().linkPendingConnectors();
			}

			if (progress != null)
			{
				progress.log(LanguageManager
				        .getInstance().translate("Finished processing the mdl file..."));

				progress.setProgress(progress
				        .getMaxProgress());
			}
			registry.removeInvalid();

			// Cleared only when no exception was thrown before this point, so the next import
			// starts without this run's cached class models.
			ClassImporter.clearModelCache();

			// WARNINGS is static and is cleared after being copied to the task output, so each
			// import reports only the warnings collected since the last report.
			if (PetalParser.WARNINGS.size() > 0)
			{
				progress.appendOutput(LanguageManager
				        .getInstance().translate("\nWarning:") + "\n");
				Iterator it = PetalParser.WARNINGS.iterator();
				while (it.hasNext())
				{
					progress.appendOutput((String) it.next() + "\n");
				}
				PetalParser.WARNINGS.clear();
			}

		}
		catch (UnresolvedVariableException e)
		{
			// This case sets an error message but, unlike the general case below, does not call
			// setFailed.
			progress.setErrorMessage(LanguageManager
			        .getInstance().translate("Import failed!"));

			String fileName = file.getName();

			// The property file sits beside the Rose file with its extension replaced: for
			// /work/model.mdl it is /work/model.properties.
			fileName = fileName.substring(0, fileName.lastIndexOf('.'));

			String propertyFile = file.getParent() + File.separator
			        + fileName + ".properties";

			// The first character of the reported variable name is dropped before the name is
			// shown and used as the key to define.
			String variableName = e.getVariableName().substring(1);

			Logger.info("Could not resolve variable: " + e.getMessage());

			// The prompt is queued on the Swing event thread. This method returns at once, and the
			// finally block still finishes the task.
			SwingUtilities.invokeLater(new VariableDefinitionPrompt(this,
			        variableName, propertyFile));

			return;
		}
		catch (Exception e)
		{
			progress.setErrorMessage(LanguageManager
			        .getInstance().translate("Import failed!"));

			progress.appendOutput(LanguageManager
			        .getInstance().translate("Import failed:")
			        + "\n" + e.toString());

			progress.setFailed(true);

			Logger.error(e);
			return;
		}
		finally
		{
			// Also runs after either catch block returns: automatic transactions are turned off,
			// the session is stopped, the file is closed, and the task is finished and marked
			// completed. Errors while stopping or closing are logged or ignored, so they do not
			// keep the task from being completed.
			TransactionManager
			        .disableAutomaticTransactionManagement(session);

			if (transSession != null)
			{
				try
				{
					transSession.stop();
				}
				catch (Exception e)
				{
					Logger.warn(e);
				}
			}

			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (Exception e)
			{
			}

			progress.finish();

			progress.setCompleted(true);

		}
	}

	private void importCatFile(PetalParser parser,
	        ControllerRegistry registry, ModelRepository2 repository, DiagramModel2 dmod,
	        PageListDelegate pageListDelegate)
	{
		// A fresh PetalFile is set as the parser's current parent before reading. The first parsed
		// object is discarded, and only the second is handed to the registry.
		parser.current_parent = new PetalFile();

		parser.parseObject();

		PetalObject cat = parser.parseObject();

		if (progress != null)
		{
			// The bar moves by 3 over 150 steps, 450 in all as noted, and is then set to its
			// maximum. It is then rescaled to 300, reset to its start and stepped 80 times before
			// objects are created.
			for (int i = 0; i < 150; i++)
			{
				progress.setProgress(progress.getProgress() + 3); // total 450
			}

			progress.setProgress(progress.getMaxProgress());
			progress.log(LanguageManager
			        .getInstance().translate("Finished parsing the cat file..."));
			progress
			        .log(LanguageManager
			                .getInstance().translate("Started processing the Object..."));
			progress.setMaxProgress(300);
			progress.setProgress(progress.getStartProgress());

			for (int i = 0; i < 80; i++)
			{
				progress.setProgress(progress.getProgress() + 1);
			}
		}
		registry.create(cat, repository, dmod,
		        pageListDelegate);
	}

	/**
	 * Processes the use case, logical, component and deployment parts of a parsed model file in
	 * that order, each one optionally under a new root Model element.
	 */
	private void importMdlFile(PetalParser parser,
	        ControllerRegistry registry, ModelRepository2 repository, DiagramModel2 dmod,
	        PageListDelegate pageListDelegate)
	{
		PetalFile mdl = parser.parse();

		boolean createRootModels = options.isCreateModel();

		if (progress != null)
		{
			for (int i = 0; i < 150; i++)
			{
				progress.setProgress(progress.getProgress() + 3); // total 450
			}

			progress.setProgress(progress.getMaxProgress());
			progress.log(LanguageManager
			        .getInstance().translate("Finished parsing the mdl file..."));
			progress
			        .log(LanguageManager
			                .getInstance().translate("Started processing the Use Case View..."));
			progress.setMaxProgress(300);
			progress.setProgress(progress.getStartProgress());

			for (int i = 0; i < 80; i++)
			{
				progress.setProgress(progress.getProgress() + 1);
			}
		}

		ClassCategory category = mdl.getUseCaseCategory();

		if (category != null)
		{
			ModelElement3 root = null;
			
			// With the create-model option, each view gets its own new Model element named after
			// the view, and every object created for that view receives it as root. Otherwise root
			// is null.
			if (createRootModels)
			{
				root = repository.createElement("Model");
				root.setNameForCreate("Use Case View");
			}

			List models = category.getLogicalModels();
			for (int i = 0; i < models.size(); i++)
			{
				registry
				        .create((PetalObject) models
				                .get(i), repository,
				                dmod, pageListDelegate, root);
			}

			// The category's state machine is created after its logical models. Presentations are
			// created only when a diagram model exists.
			registry.create(category.getStateMachine(), repository,
			        dmod, pageListDelegate, root);

			if (dmod != null)
			{
				models = category.getLogicalPresentations();

				for (int i = 0; i < models.size(); i++)
				{
					registry.create(
					        (PetalObject) models.get(i),
					        repository, dmod, pageListDelegate, root);
				}
			}
		}

		if (progress != null)
		{

			progress
			        .log(LanguageManager
			                .getInstance().translate("Started processing the Logical View..."));

			for (int i = 0; i < 120; i++)
			{
				progress.setProgress(progress.getProgress() + 1);
			}
		}

		category = mdl.getLogicalCategory();

		if (category != null)
		{
			ModelElement3 root = null;

			if (createRootModels)
			{
				root = repository.createElement("Model");
				root.setNameForCreate("Logical View");
			}

			List models = category.getLogicalModels();
			for (int i = 0; i < models.size(); i++)
			{
				registry
				        .create((PetalObject) models
				                .get(i), repository,
				                dmod, pageListDelegate, root);
			}

			registry.create(category.getStateMachine(), repository,
			        dmod, pageListDelegate, root);

			if (dmod != null)
			{
				models = category.getLogicalPresentations();

				for (int i = 0; i < models.size(); i++)
				{
					registry.create(
					        (PetalObject) models.get(i),
					        repository, dmod, pageListDelegate, root);
				}
			}

		}

		if (progress != null)
		{
			progress
			        .log(LanguageManager
			                .getInstance().translate("Started processing the Component View..."));

			for (int i = 0; i < 50; i++)
			{
				progress.setProgress(progress.getProgress() + 1);
			}
		}

		// The parsed file's design is expected to be present, both here and for the process
		// structure below.
		SubSystem system = mdl.getDesign()
		        .getRootSubsystem();

		if (system != null)
		{
			ModelElement3 root = null;

			if (createRootModels)
			{
				root = repository.createElement("Model");
				root.setNameForCreate("Component View");
			}

			// The component view takes physical models and presentations from the root subsystem
			// rather than logical ones.
			List models = system.getPhysicalModels();

			for (int i = 0; i < models.size(); i++)
			{
				registry
				        .create((PetalObject) models
				                .get(i), repository,
				                dmod, pageListDelegate, root);
			}

			if (dmod != null)
			{
				models = system.getPhysicalPresentations();

				for (int i = 0; i < models.size(); i++)
				{
					registry.create(
					        (PetalObject) models.get(i),
					        repository, dmod, pageListDelegate, root);
				}
			}
		}

		if (progress != null)
		{
			progress
			        .log(LanguageManager
			                .getInstance().translate("Started processing the Deployment View..."));

			for (int i = 0; i < 30; i++)
			{
				progress.setProgress(progress.getProgress() + 1);
			}
		}

		Processes processes = mdl.getDesign().getProcessStructure();

		if (processes != null)
		{
			ModelElement3 root = null;

			if (createRootModels)
			{
				root = repository.createElement("Model");
				root.setNameForCreate("Deployment View");
			}

			// The process structure is passed to the registry as one object, and it has no
			// presentation pass.
			registry.create(processes, repository, dmod,
			        pageListDelegate, root);
		}
	}
}
