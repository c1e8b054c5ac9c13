/*
 * Runs one generation pass in a fixed order. When isGenerateToString is set, it turns the model
 * elements into entities and writes an index.eomodeld file plus one .plist per entity into a
 * <model name>.eomodeld folder under the generation directory, recording each relative path in the
 * file options. When isGenerateHashCode is set, it builds tables and hands them to generateSchema.
 * Later steps write the Hibernate info file, may copy all files, log a finish message and complete
 * the task on the environment. The ORM, schema and copy steps each start their own progress
 * monitor with a weight from GenerationTask. The other overrides have empty bodies, and
 * getCompileCommand returns null.
 */
package app.deploy;

import java.io.File;
import java.io.IOException;

import app.config.AppSettings;
import app.ddl.GenerationTask;
import app.dbmodel.JdbcModelBuilder;
import app.dbmodel.ModelSerializer;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.HibernateInfoFile;
import app.dialog.Dialogs;
import app.model.ModelElement3;
import app.model.Workspace2;
import app.model17.Entity;
import app.orm.schema.OrmSchemaBuilder;
import app.codegen4.ProgressMonitor2;
import ddl.model.TableBuilder;

public class CodeGenerationTask extends BaseGenerator {


    public CodeGenerationTask(GeneratorSettings project, GenerationTask environment) {
		super(project, environment);
	}

	@Override
	public void generateCode(ExtendedOptions fileOptions, ModelElement3[] elements) {
		// Stored in the field before any step runs, because HibernateInfoFile below reads
		// this.fileList, which by then holds the paths added during this call.
		this.fileList = fileOptions;

        if (project.isGenerateToString()) {
            String modelDirectoryName = environment.getProject().getModelName() + ".eomodeld" + File.separator;
            String modelPath = fileOptions.getGenerationDirectory() + File.separator + modelDirectoryName + File.separator;
            OrmSchemaBuilder builder = new OrmSchemaBuilder();
            Entity[] entities = builder.buildEntities(elements);

            ProgressMonitor2 monitor = environment.startProgress(GenerationTask.ORM_WEIGHT);
            // Any exception from writing the index ends the whole call: the task is completed and
            // logged here, and the entity files, schema generation, config writing and file
            // copying are all skipped.
            try {
                monitor.report("Generating index.emodeld...\n");
				JdbcModelBuilder entityWriter = new JdbcModelBuilder();
				entityWriter.generate(project.getTemplateWriter(), entities, modelPath + "index.eomodeld",
						environment.getProject());
				fileOptions.addPath(modelDirectoryName + File.separator + "index.eomodeld");
			} catch (Exception ex) {
                logMessage("Failed to connect database!\n", 2);
				environment.log("Failed to connect database!\n");
				Dialogs.showError(null, "Failed to connect database!");

                environment.completeTask();
				environment.log(environment.getCompletionMessage());
				return;
			}
            // Each written file advances the monitor by 2, so with three entities the ORM part
            // advances by 2 + 3 × 2 = 8.
            monitor.advance(2);

            ModelSerializer serializer = new ModelSerializer();
            // A null entity array only skips the per-entity .plist files; the index has already
            // been written by this point.
            if (entities != null) {
                for (int i = 0; i < entities.length; i++) {
                    monitor.report("Generating " + entities[i].getName() + ".plist...\n");
                    serializer.writeEntity(entities[i], new File(modelPath + entities[i].getName() + ".plist"));
                    fileOptions.addPath(modelDirectoryName + File.separator + entities[i].getName() + ".plist");
                    monitor.advance(2);
                }
            }
        }

        if (project.isGenerateHashCode()) {
            ProgressMonitor2 monitor = environment.startProgress(GenerationTask.DATABASE_WEIGHT);
            TableBuilder builder = new TableBuilder();
            generateSchema(builder.build(environment.getProject(), project), monitor);
        }

        if (project.isGenerateToString()) {
            HibernateInfoFile infoFile = new HibernateInfoFile(this.fileList);
            infoFile.readConfig(environment.getProject());
            infoFile.writeConfig(environment.getProject());
        }

        // File copying runs only when the AppSettings flag is off; an IOException is reported to
        // the monitor and the log, and the call then goes on to the finish steps.
        if (!AppSettings.getInstance().isEnabled()) {
            ProgressMonitor2 monitor = environment.startProgress(GenerationTask.SCHEMA_WEIGHT);
            try {
                copyAllFiles(monitor);
            } catch (IOException ioEx) {
                monitor.report(ioEx.toString());
                logMessage(ioEx.toString(), 4);
            }
        }

        // The message depends on the two flags: both set logs code finish, only isGenerateHashCode
        // logs database finish, and any other combination logs nothing but still sets the status
        // and completes the task.
        if (project.isGenerateHashCode() && project.isGenerateToString()) {
            environment.log("Generate code finish...");
            logMessage("Generate code finish...", 2);
        } else if (project.isGenerateHashCode() && !project.isGenerateToString()) {
            environment.log("Generate database finish...");
            logMessage("Generate database finish...", 2);
		}
        environment.updateStatus("Finish");

        environment.completeTask();
        environment.log(environment.getCompletionMessage());
    }

    @Override
    protected void generateTemplate(GeneratorSettings project, ExtendedOptions fileOptions, String outputDirectory) {
    }

    @Override
	protected void generateOutput(GeneratorSettings project, ExtendedOptions fileOptions, Workspace2 model) {

	}

	@Override
	protected void packageFiles(ExtendedOptions fileOptions) {

	}

	@Override
	protected void postProcess() {
	}

	@Override
	protected void generateConfig(Workspace2 model, String inputPath, GeneratorSettings settings) {

	}

	@Override
	protected String[] getCompileCommand() {
		return null;
	}

	@Override
	protected void exportDdl(Workspace2 model, String batRef) {

	}

	@Override
	protected void exportSchemaFiles(Workspace2 model, String batRef) {

	}

	@Override
	protected void postProcessFiles(ExtendedOptions fileOptions) {

	}

}
