/*
 * Runs one generation pass from a settings object and a task. generateCode checks the version
 * number and feature flags first. It can then build a mapping workspace and write mappings, an ER
 * model file, code and configuration through an OrmAdapter and the abstract hooks, produce
 * database DDL, and copy the generated files to the output directory. It stores its file list in
 * the fileList field, which the compile, merge and copy helpers read, so those helpers only work
 * once generateCode has set it. Progress goes to weighted sub-monitors sized to match the totals
 * set up front, and messages go to the MessageBus through logMessage.
 */
package app.deploy;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.JOptionPane;

import org.hibernate.dialect.Dialect;
import org.orm.cfg.JDBCConnectionSetting;
import org.orm.ermodel.ERModel;
import org.orm.ermodel.handler.ERModelHandler;
import org.orm.ertodb.DDLStatementCollection;
import org.orm.ertodb.DialectDBTypeMapper;
import org.orm.ertodb.JDBCUtil;

import app.bus.MessageBus;
import ddl.check.CheckerFactory;
import app.codegen.core.ClassGenerator;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.config.AppSettings;
import app.connection.ConnectionFactory;
import app.connection.ConnectionInfoBuilder;
import app.report.LogMessage;
import app.core.IdeSession;
import app.dbsettings.DatabaseSettings;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.HibernateInfoFile;
import app.dbsettings.HibernateOptionsStore;
import app.dbsettings.StringTriple;
import app.ddl.GenerationTask;
import app.ddl.OrmGenerator;
import app.ddl.ProgressMonitorAdapter;
import app.dialog.Dialogs;
import app.pelmetor.DriverConstants;
import app.garvator.GarvaTorBuilder;
import codegen.member.GeneratorRegistry;
import mapping.xml.MappingGenerator;
import mapping.xml.MappingMerger;
import app.message.DatabaseErrors;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import v.orm.AdapterFactory;
import v.orm.OrmAdapter;
import app.util3.PathVariables;
import app.config2.PlatformFlags;
import app.codegen4.ProgressMonitor2;
import app.project.Project2;
import app.util.Logger;
import app.util.PlatformInfo;
import app.ddl2.ConfigSource;
import app.ddl2.SchemaGenerator;
import db.scripts.ScriptGenerator;
import db.scripts.ScriptGeneratorFactory;
import db.scripts.StatementOrdering;
import ddl.model.TableBuilder;
import ddl.model.TableList;
import app.util.ErrorReporter;
import app.ui.ItemPersistence;
import app.model.ModelElement3;
import app.model.NameUtil;

/**
 * Subclasses supply the output-specific steps through the abstract hooks at the end; this class
 * fixes the order in which they are called from generateCode.
 */
public abstract class BaseGenerator implements DriverConstants {
    /**
     * Generation settings read throughout; generateCode also writes back into them (subPackage,
     * overwriteExisting) before saving them with HibernateOptionsStore.
     */
    protected final GeneratorSettings project;
    /**
     * Collects the qualified name of each element passed to generateCode. It is only appended to,
     * so calling generateCode twice on one instance lists every element twice.
     */
    protected Vector<String> classNames;
    /**
     * Supplies the project, progress monitors, status text, the force-regenerate flag and the
     * parent component for dialogs.
     */
    protected GenerationTask environment = null;
    /**
     * Stays null until generateCode stores its argument here, so compileSources, copyImplFiles,
     * copyAllFiles, hasOnlyAppConfig and generateOrmCodeIfNeeded must not run earlier.
     */
    protected ExtendedOptions fileList;

    /**
     * Only classNames gets an initial value here; fileList is filled in later by generateCode.
     */
    public BaseGenerator(GeneratorSettings project, GenerationTask environment) {
        this.project = project;
        this.environment = environment;
        this.classNames = new Vector<>();
    }


    /**
     * Does nothing when there are no source files or when the subclass returns a null command.
     * Otherwise it makes sure the compile output directory exists and sets up a non-blocking,
     * auto-start task that runs in the working directory.
     */
    protected void compileSources() {
        if (fileList.getSourceFiles().length > 0) {
            final String[] command = getCompileCommand();
            if (command == null) return;
            if (Logger.isDebugEnabled()) {
                // Builds the command as one space-separated string, with a trailing space, for the
                // debug log only.
                StringBuffer buffer = new StringBuffer("Compile command: ");
                for (int i = 0; i < command.length; i++) {
                    buffer.append(command[i]).append(" ");
                }
                Logger.debug(buffer.toString());
            }
            final File compileOutput = new File(fileList.getCompileOutputDir());
            // The mkdirs result is not checked, so a directory that cannot be created only shows
            // up once the compiler runs.
            if (!compileOutput.exists()) compileOutput.mkdirs();
            CompileTask compileTask = Compiler.getInstance().createTask(command);
            compileTask.setBlocking(false);
            compileTask.setWorkingDirectory(fileList.getWorkingDir());
            compileTask.setAutoStart(true);
        }
    }


    /**
     * Uses every table of the settings as the element list, so a full run and a run on a chosen
     * subset share one code path.
     */
    public void generate(ExtendedOptions fileList) {
        ModelElement3[] tables = project.getTables();
        generateCode(fileList, tables);
    }


    /**
     * Each stage depends on earlier ones: the workspace built here feeds mapping, code,
     * configuration and DDL export, and the table list feeds both the adapter and schema
     * generation. It ends by setting the task status to "Finish", except on the early returns.
     */
    public void generateCode(ExtendedOptions fileList, ModelElement3[] elements) {
        // These early returns skip everything, including schema generation and file copying. Only
        // version 1 logs a warning; versions 5, 6 and 7 return silently when their flag or schema
        // check is off.
        if (project.getJavaVersion() == 1 && !PlatformFlags.dotNetEnabled) {
            Logger.warn("Generate .NET code is not supported.");
            return;
        }
        if (project.getJavaVersion() == 5 && !PlatformFlags.hibernateEnabled) return;
        if (project.getJavaVersion() == 6 && !OrmGenerator.isTableSchemaEnabled(project)) return;
        if (project.getJavaVersion() == 7 && !OrmGenerator.isViewSchemaEnabled(project)) return;
        Project2 prj = this.environment.getProject();
        // The field is replaced on every call, and all helpers called afterwards read this field
        // rather than the parameter.
        this.fileList = fileList;
        TableBuilder tableBuilder = new TableBuilder();
        // Built even when code generation is off, because generateSchema still needs it for insert
        // statements.
        TableList tableList = tableBuilder.build(prj, this.project);
        // Gates the whole mapping, code, configuration and library stage; DDL generation below is
        // gated separately by isGenerateHashCode.
        if (project.isGenerateToString()) {
            final ProgressMonitor2 monitor = this.environment.getProgressMonitor(GenerationTask.ORM_WEIGHT);
            // Two units per table plus two: with 3 tables the total is 8. Only the two advance(1)
            // calls are made here; the rest of the monitor is handed to the mapping generator and
            // the adapter.
            int total = 0;
            // The total is sized from all the settings' tables, not from the elements argument, so
            // a subset run still reserves units for every table.
            ModelElement3[] classDiagrams = this.project.getTables();
            if (classDiagrams != null) {
                total += classDiagrams.length * 2;
            }
            total += 2;
            monitor.setTotal(total);
            MappingModelBuilder builder = new MappingModelBuilder(prj, this.project, elements);
            OrmAdapter adapter = AdapterFactory.INSTANCE.createAdapterFor(this.project);
            // Returning here also skips schema generation, the file copy and the final status
            // update, so a missing adapter ends the entire run.
            if (adapter == null) {
                Logger.error("Can't create CodeGenerator!");
                return;
            }
            adapter.setProject(this.project);
            adapter.setSettings(tableList);
            for (int i = 0; i < elements.length; i++) {
                ModelElement3 element = elements[i];
                String fullName = NameUtil.qualifiedName(element);
                this.classNames.add(fullName);
            }
            Workspace2 workspace = builder.buildModel();
            // For version 5 with pending directive "1", no mappings are generated and only
            // overwriteExisting is set. Any version other than 5 or 1 creates the generator but
            // writes nothing.
            if (this.project.getJavaVersion() == 5 &&
                    "1".equals(this.project.getPendingDirective())) {
                this.project.setOverwriteExisting(true);
            } else {
                MappingGenerator mappingGenerator = new MappingGenerator(this.project.getJavaVersion());
                monitor.print("Generating mapping...\n");
                logMessage("Generating mapping...\n", 2);
                if (this.project.getJavaVersion() == 5) {
                    // The two calls differ only in their fifth argument: version 5 passes the
                    // project's connection index, version 1 passes the indent size.
                    mappingGenerator.generateChildMappings(this.project, workspace, this.fileList, monitor,
                            prj.getDatabaseSettings(true).getConnectionIndex(),
                            isSupportedCodeGenerator(adapter));
                } else if (this.project.getJavaVersion() == 1) {
                    mappingGenerator.generateChildMappings(this.project, workspace, this.fileList, monitor,
                            this.project.getIndentSize(),
                            isSupportedCodeGenerator(adapter));
                }
            }
            // Must run after the new mapping files exist in the source root, because it merges
            // each one with an older copy found on disk.
            generateOrmCodeIfNeeded();
            // Only versions 5 and 1 sanitize this name below; other versions pass the raw project
            // name to generateTemplate and the later hooks.
            String projectName = prj.getProjectName();
            if (this.project.getJavaVersion() == 5 || this.project.getJavaVersion() == 1) {
                GarvaTorBuilder erBuilder = new GarvaTorBuilder(project);
                ERModel garvaTor = erBuilder.buildModel(prj);
                ERModelHandler handler = new ERModelHandler();
                // Strips dots, hyphens, whitespace and punctuation. For example "my-app.v2"
                // becomes "myappv2", and the capitalization below turns it into "Myappv2". If
                // nothing is left, charAt(0) throws StringIndexOutOfBoundsException.
                projectName = projectName.replaceAll("\\.", "");
                projectName = projectName.replaceAll("-", "");
                projectName = projectName.replaceAll("[\\s||\\p{Punct}]+", "");
                // The comparison ignores case, so "Database" also becomes "database2" and then
                // "Database2".
                if (projectName.equalsIgnoreCase("database")) projectName = "database2";
                projectName = Character.toUpperCase(projectName.charAt(0)) + projectName.substring(1);
                // The ER model is written to ormmapping/<Name>.erd.xml under the project
                // directory, and its path is recorded relative to that directory as a generated
                // file.
                String fileName = "ormmapping" + File.separator + projectName + ".erd.xml";
                File erdFile = new File(this.fileList.getProjectDir(), fileName);
                if (!erdFile.getParentFile().exists()) erdFile.getParentFile().mkdirs();
                handler.save(this.fileList.getProjectDir() + File.separator + fileName, garvaTor);
                this.fileList.addGeneratedFile(fileName);
            }
            // When the cascade level is not 4, the package prefix is chosen in one of two ways:
            // the ORM folder, or the package of a module in the workspace.
            if (this.project.getCascadeLevel() != 4) {
                String packagePrefix;
                if (this.project.isUseCustomTypes()) {
                    packagePrefix = this.project.getOrmFolder();
                } else {
                    packagePrefix = findCatalogName(workspace, this.project.getSubPackage());
                }
                // Drops one trailing dot, so "com.acme." becomes "com.acme"; a null prefix is
                // passed on unchanged.
                if (packagePrefix != null && packagePrefix.endsWith(".")) {
                    packagePrefix = packagePrefix.substring(0, packagePrefix.length() - 1);
                }
                adapter.setPackagePrefix(packagePrefix);
                // The chosen prefix is written back into the settings and saved before the adapter
                // runs, so the stored options match the generated code.
                this.project.setSubPackage(packagePrefix);
                HibernateOptionsStore store = new HibernateOptionsStore(project);
                store.save2(prj);
                monitor.print("Generating code...\n");
                logMessage("Generating code...\n", 2);
                adapter.generateCode(this.project, workspace, this.fileList, monitor);
            }
            monitor.print("Copying libraries...\n");
            logMessage("Copying libraries...\n", 2);
            // An IOException here is printed and logged at level 4 but does not stop the run;
            // configuration and schema steps still follow.
            try {
                generateOutput(this.project, this.fileList, workspace);
            } catch (IOException e1) {
                monitor.print(e1.toString());
                logMessage(e1.toString(), 4);
            }
            monitor.advance(1);
            monitor.print("Generating configuration file...\n");
            logMessage("Generating configuration file...\n", 2);
            generateTemplate(this.project, this.fileList, projectName);
            monitor.advance(1);
            if (this.project.getJavaVersion() == 5) {
                // Only for version 5: the JDBC settings are also written as
                // ormmapping/database.cfg.xml and recorded as a generated file.
                this.project.getDatabaseSettings().getJdbcSettings().save(this.fileList.getProjectDir() + File.separator + "ormmapping" + File.separator + "database.cfg.xml");
                this.fileList.addGeneratedFile("ormmapping" + File.separator + "database.cfg.xml");
            }
            // At most one of these three branches runs: auto-detect with version 5, the config
            // flag with version 1, or, for a DotNetBuildGenerator in vpide mode, copying user
            // files instead.
            if ((this.project.getDatabaseSettings().isAutoDetect())
                    && this.project.getJavaVersion() == 5) {
                generateConfig(workspace, projectName, this.project);
            } else if (this.project.getXmlWriter().isGenerateConfig()
                    && this.project.getJavaVersion() == 1) {
                generateConfig(workspace, projectName, this.project);
            } else if (AppSettings.getInstance().isVpideMode()
                    && this.project.getJavaVersion() == 1
                    && this instanceof DotNetBuildGenerator) {
                ((DotNetBuildGenerator) this).copyUserFiles();
            }
            // For version 1, compile starts first. Because the compile task is non-blocking,
            // exportDdl may run while compilation is still going on.
            if (this.project.getXmlWriter().isCompileEnabled()
                    && this.project.getJavaVersion() == 1) {
                compileSources();
                exportDdl(workspace, projectName);
            }
            if (this.project.getDatabaseSettings().isUseDefault()
                    && this.project.getJavaVersion() == 5) {
                exportDdl(workspace, projectName);
            }
            // exportDdl may run twice on the same call path only if both conditions hold, but they
            // need different versions (1 and 5), so at most one of these calls happens.
            if (this.project.getDatabaseSettings().isUseBundled()
                    && this.project.getJavaVersion() == 5) {
                exportSchemaFiles(workspace, projectName);
            }
            if (this.project.getTimestampMode() != 0) {
                postProcessFiles(this.fileList);
            }
            // postProcess and the file copy further down both run only when the application
            // settings are not enabled.
            if (!AppSettings.getInstance().isEnabled()) {
                try {
                    postProcess();
                } catch (IOException e13) {
                    monitor.print(e13.toString());
                    logMessage(e13.toString(), 4);
                }
            }
        }
        // Runs whenever the hashCode flag is set, even when the code stage above was skipped,
        // using the table list built at the start.
        if (this.project.isGenerateHashCode()) {
            ProgressMonitor2 pm1 = this.environment.getProgressMonitor(GenerationTask.DATABASE_WEIGHT);
            generateSchema(tableList, pm1);
        }
        if (this.project.isGenerateToString()) {
            // Reads the existing info file for the project and writes it back after generation, so
            // the file reflects the files recorded during this run.
            HibernateInfoFile hbmFile = new HibernateInfoFile(this.fileList);
            hbmFile.readConfig(prj);
            hbmFile.writeConfig(prj);
        }
        // The copy monitor always has 10 units: copyImplFiles advances 5 and 5, copyAllFiles
        // advances 5 and then finishes. An IOException from either is reported in a dialog instead
        // of being thrown.
        if (!AppSettings.getInstance().isEnabled()) {
            try {
                ProgressMonitor2 pm2 = this.environment.getProgressMonitor(GenerationTask.SCHEMA_WEIGHT);
                int files = 10;
                pm2.setTotal(files);
                // Version 6 copies only implementation, extra and additional files; every other
                // version also deletes stale files and copies sources and mappings into the
                // project folder.
                if (this.project.getJavaVersion() == 6) {
                    copyImplFiles(pm2);
                } else {
                    copyAllFiles(pm2);
                }
            } catch (IOException fex) {
                this.environment.print(fex.toString());
                logMessage(fex.toString(), 4);
                Dialogs.showMessage(null, fex.getMessage(), "Generate code", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            // Finishing the monitor without copying keeps the overall task progress complete when
            // files are not copied.
            ProgressMonitor2 pm2 = this.environment.getProgressMonitor(GenerationTask.SCHEMA_WEIGHT);
            pm2.setTotal(10);
            pm2.finish();
        }
        // This dereferences fileList, so it assumes a non-null ExtendedOptions was passed in even
        // when code generation was off.
        Logger.debug("ORM Generate complete! [Src: " + this.fileList.getSourceFiles().length +
                ", Impl: " + this.fileList.getImplFiles().length +
                ", Lib: " + this.fileList.getLibFiles().length +
                ", HBM: " + this.fileList.getMappingFiles().length);
        Logger.debug("Delete Src: " + this.fileList.getDeleteSourceFiles().length +
                ", Delete HBM: " + this.fileList.getDeleteHbmFiles().length + "]");
        // When only toString is on, no closing message is printed; only the status is set.
        if (this.project.isGenerateHashCode() && this.project.isGenerateToString()) {
            this.environment.print("Generate code finish...");
            logMessage("Generate code finish...", 2);
        } else if (this.project.isGenerateHashCode() && !this.project.isGenerateToString()) {
            this.environment.print("Generate database finish...");
            logMessage("Generate database finish...", 2);
        }
        this.environment.setStatus("Finish");
    }

    /**
     * Runs only when the naming mode is 1 and the version is not 6. For each newly generated
     * mapping file that already exists in the located mapping directory, the new and old files are
     * merged.
     */
    private void generateOrmCodeIfNeeded() {
        if (this.project.getNamingMode() == 1 && this.project.getJavaVersion() != 6) {
            String[] mappingFiles = this.fileList.getMappingFiles();
            String ormMappingDir = null;
            // With settings enabled, the IDE project root is searched, first under the configured
            // folder and then from the root itself, for the first directory that holds an
            // "ormmapping" folder.
            if (AppSettings.getInstance().isEnabled()) {
                String rootPath = IdeSession.getInstance().getProject().getConfig().getRootPath();
                ormMappingDir = findOrmMappingDir(rootPath + File.separator + this.project.getFolder());
                if (ormMappingDir == null) {
                    ormMappingDir = findOrmMappingDir(rootPath);
                }
            } else {
                // Otherwise the expanded output directory plus the folder name is used directly,
                // without checking that it exists.
                String expandPathDir = PathVariables.expandPath(this.project.getOutputDirectory(),
                        ConnectionFactory.resolveProjectRoot(this.environment.getProject()),
                        true);
                ormMappingDir = expandPathDir + this.project.getFolder();
            }
            // If no directory is found, the merge is skipped entirely and the new mapping files
            // stand alone.
            if (ormMappingDir != null)
                for (int i = 0; i < mappingFiles.length; i++) {
                    File oldFile = new File(ormMappingDir + File.separator + mappingFiles[i]);
                    // Files that do not exist on disk yet are left as generated, with nothing to
                    // merge.
                    if (oldFile.exists()) {
                        MappingMerger.mergeMappingFiles(
                                new File(this.fileList.getSourceRootDir() + File.separator + mappingFiles[i]),
                                oldFile);
                    }
                }
        }
    }

    // Returns the first directory (depth-first) that directly contains an "ormmapping" folder.
    public static String findOrmMappingDir(String dir) {
        // listFiles returns null for a missing path, a non-directory or an I/O error, and the
        // method then returns null.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (int fi = 0; fi < files.length; fi++) {
                if (files[fi].isDirectory() && files[fi].getName().equalsIgnoreCase("ormmapping")) {
                    return dir;
                }
            }
            // The children are searched only after all of them have been checked, so a match at a
            // shallower level always wins over a deeper one.
            for (int fi = 0; fi < files.length; fi++) {
                if (files[fi].isDirectory()) {
                    String result = findOrmMappingDir(files[fi].getAbsolutePath());
                    if (result != null) return result;
                }
            }
        }
        return null;
    }

    /**
     * Builds the ER model from the project. Version mode 1 compares it against a live database;
     * every other mode builds scripts from scratch.
     */
    protected void generateSchema(TableList tables, ProgressMonitor2 pm) {
        GarvaTorBuilder modelBuilder = new GarvaTorBuilder(this.project);
        final Project2 prj = this.environment.getProject();
        ERModel model = modelBuilder.buildModel(prj);
        if (this.project.getVersionMode() == 1) {
            exportDatabase(pm, model, prj);
        } else {
            generateDdlStatements(pm, model, tables, prj);
        }
    }


    /**
     * If the model has no elements, this shows a dialog (unless forced) and returns before
     * touching the monitor. Otherwise it collects drop and create statements, writes them as
     * scripts if isGenerateEquals is set, and executes them if isIncludeComments is set.
     */
    public void generateDdlStatements(ProgressMonitor2 pm, ERModel model, TableList tables, Project2 prj) {
        if (!model.elementIterator().hasNext()) {
            if (!environment.getForceRegenerate()) {
                DatabaseErrors.getInstance().noPhysicalEntity.
                        show(pm.getParentComponent());
            }
            return;
        }
        // The weights match the sub-monitors created later: 50 for dropping, 100 for creating, 10
        // for script files and 990 for execution. For example, mode 2 with both flags gives
        // 50+100+10+990=1150.
        int totalWork = 0;
        if (this.project.getVersionMode() == 3 ||
                this.project.getVersionMode() == 2) {
            totalWork += 50;
        }
        if (this.project.getVersionMode() == 0 ||
                this.project.getVersionMode() == 2) {
            totalWork += 100;
        }
        if (this.project.isGenerateEquals()) totalWork += 10;
        if (this.project.isIncludeComments()) totalWork += 990;
        pm.setTotal(totalWork);
        DialectConfigurer dc = new DialectConfigurer();
        DatabaseSettings sc2 = null;
        int databaseType = 0;
        // The settings source and databaseType depend on the version: 1 uses the XML writer with
        // type 1, 6 uses the code writer record with type 2, and any other version uses the
        // project connection settings with type 0.
        if (this.project.getJavaVersion() == 1) {
            sc2 = dc.buildSettings(this.project.getXmlWriter());
            databaseType = 1;
        } else if (this.project.getJavaVersion() == 6) {
            sc2 = dc.buildSettingsFromRecord(this.project.getCodeWriter());
            databaseType = 2;
        } else {
            sc2 = getConnectionSettings();
        }
        SchemaGenerator scg = new SchemaGenerator(new ConfigSource(this.project), databaseType);
        scg.setUpperCase(this.project.isUseJpa());
        scg.setFormatted(this.project.isUseHbm());
        DDLStatementCollection dropingScript = new DDLStatementCollection();
        DDLStatementCollection statementCollection = new DDLStatementCollection();
        // This runs outside the try block, so an exception while creating the dialect escapes the
        // method instead of showing the failure dialog.
        Dialect dialect = createDialect(sc2.getUrl());
        try {
            int dbType = DialectDBTypeMapper.instance().getDBType(sc2.getUrl());
            // Drop statements are collected only in modes 3 and 2; create statements only in modes
            // 0 and 2.
            if (this.project.getVersionMode() == 3 ||
                    this.project.getVersionMode() == 2) {
                dropingScript.addAll(scg.dropSchema(model, dialect,
                        new ProgressMonitorAdapter(pm.createSubMonitor(50))));
                // Because && binds tighter than ||, procedures and triggers are dropped when the
                // database type is not 2, 256 or 8, or when the mode is 2 and recursive is set.
                // Sequences are always dropped in these modes.
                if (dbType != 2 && dbType != 256 && dbType != 8 ||
                        this.project.getVersionMode() == 2 &&
                                this.project.isRecursive()) {
                    String[] procs = scg.dropProcedures(model, dialect);
                    for (int i = 0; i < procs.length; i++) {
                        dropingScript.addProcedureStatement(procs[i]);
                    }
                    String[] trigs = scg.dropTriggers(model, dialect);
                    for (int i = 0; i < trigs.length; i++) {
                        dropingScript.addTriggerStatement(trigs[i]);
                    }
                }
                String[] seqs = scg.dropSequences(model, dialect);
                for (int i = 0; i < seqs.length; i++) {
                    dropingScript.addSequenceStatement(seqs[i]);
                }
            }
            if (this.project.getVersionMode() == 0 ||
                    this.project.getVersionMode() == 2) {
                // The checker runs before any create statement is built; if it throws, the catch
                // below reports a DDL failure.
                CheckerFactory.create(dbType).checkProject(prj);
                ProgressMonitor2 subM = pm.createSubMonitor(100);
                // The spec's value holds extra SQL. Each line becomes its own table statement
                // placed before the generated schema, and the spec's kind is added the same way
                // after it. Blank or whitespace-only text adds nothing.
                String tableStatement = getTableSql();
                if (tableStatement != null && tableStatement.trim().length() > 0) {
                    String[] splits = tableStatement.split("\n");
                    if (splits != null) {
                        for (String split : splits) {
                            statementCollection.addTableStatement(split);
                        }
                    }
                }
                // The sub-monitor of 100 is shared by the schema generator listener and the four
                // advance(1) calls that follow.
                statementCollection.addAll(scg.createSchema(model, dialect, new MaxProgressOffsetListener(this, subM)));
                tableStatement = getPostTableSql();
                if (tableStatement != null && tableStatement.trim().length() > 0) {
                    String[] splits = tableStatement.split("\n");
                    if (splits != null) {
                        for (String split : splits) {
                            statementCollection.addTableStatement(split);
                        }
                    }
                }
                String[] procs = scg.createProcedures(model, dialect);
                for (int i = 0; i < procs.length; i++) {
                    statementCollection.addProcedureStatement(procs[i]);
                }
                subM.advance(1);
                String[] trigs = scg.createTriggers(model, dialect);
                for (int i = 0; i < trigs.length; i++) {
                    statementCollection.addTriggerStatement(trigs[i]);
                }
                subM.advance(1);
                String[] seqs = scg.createSequences(model, dialect);
                for (int i = 0; i < seqs.length; i++) {
                    statementCollection.addSequenceStatement(seqs[i]);
                }
                subM.advance(1);
                // Insert statements are added only when reflection is on; they are built from the
                // table list and the dialect.
                if (project.isUseReflection()) {
                    InsertStatementBuilder builder = new InsertStatementBuilder();
                    String[] inserts = builder.buildInserts(tables, project, dialect);
                    for (String insert : inserts) {
                        statementCollection.addInsertStatement(insert);
                    }
                }
                subM.advance(1);
            }
            // A mode other than 0, 2 or 3 (for example 4) leaves both collections empty. The
            // exception is caught just below and handled like any other DDL failure.
            if (dropingScript.size() < 1 && statementCollection.size() < 1) {
                throw new RuntimeException("no sql statement was generated");
            }
        } catch (Exception e) {
            // On any failure, the error is logged, the monitor is marked failed and a dialog is
            // shown. The method returns before writing scripts or executing anything. This dialog
            // is not suppressed by forceRegenerate.
            Logger.debug(e);
            pm.print("Error occured during generate DDL...\n");
            pm.print(ItemPersistence.stackTraceOf(e));
            pm.setFailed(true);
            logMessage("Error occured during generate DDL...\n", 3);
            Dialogs.showError(pm.getParentComponent(), "Generate DDL failed!");
            return;
        }
        if (this.project.isGenerateEquals()) {
            ProgressMonitor2 subPm = pm.createSubMonitor(10);
            final int ddlW = 1;
            subPm.setTotal(ddlW);
            subPm.print("Generating DDL...\n");
            logMessage("Generating DDL...\n", 2);
            String projectName = environment.getProject().getProjectName();
            // The project name loses whitespace and punctuation, so "My Shop" plus a ".ddl"
            // extension gives "MyShop.ddl" in the source root.
            projectName = projectName.replaceAll("[\\s||\\p{Punct}]+", "");
            String fileName = projectName + this.project.getDdlExtension();
            ScriptGenerator scriptGenerator = ScriptGeneratorFactory.forDialect(dialect);
            // Mode 2 with recursive set writes two separately ordered script sets with the
            // suffixes "_drop" and "_create" and records the names of both. Every other case
            // writes one script with drop statements first and create statements after.
            if (this.project.getVersionMode() == 2 &&
                    this.project.isRecursive()) {
                List<String> fileNames = new ArrayList<>();
                DDLStatementCollection statementCollection1 =
                        StatementOrdering.reorderStatements(dropingScript, this.project.getVersionMode());
                String[] fNames =
                        scriptGenerator.generateScripts(model, dialect, fileList.getSourceRootDir()
                                + File.separator + fileName, getFileHeader(),
                                this.project.getFileEncoding(), statementCollection1, this.project.isBackup(), "_drop");
                fileNames.addAll(Arrays.asList(fNames));
                statementCollection1 = StatementOrdering.reorderStatements(statementCollection,
                        this.project.getVersionMode());
                fNames = scriptGenerator.generateScripts(model, dialect, fileList.getSourceRootDir() + File.separator
                                + fileName,
                        getFileHeader(), this.project.getFileEncoding(), statementCollection1, this.project
                                .isBackup(), "_create");
                fileNames.addAll(Arrays.asList(fNames));
                fileList.setDdlScripts(fileNames.toArray(new String[fileNames.size()]));
            } else {
                DDLStatementCollection onePage = new DDLStatementCollection();
                onePage.addAll(dropingScript);
                onePage.addAll(statementCollection);
                DDLStatementCollection statementCollection1 = StatementOrdering.reorderStatements(onePage,
                        this.project.getVersionMode());
                String[] fNames =
                        scriptGenerator.generateScripts(model, dialect, fileList.getSourceRootDir() + File.separator
                                + fileName, getFileHeader(), this.project.getFileEncoding(), statementCollection1, this.project.isBackup(), "");
                fileList.setDdlScripts(fNames);
            }
            subPm.finish();
        }
        // Execution reorders the same drop-then-create collection again on its own, so it does not
        // depend on whether scripts were written.
        if (this.project.isIncludeComments()) {
            DDLStatementCollection onePage = new DDLStatementCollection();
            onePage.addAll(dropingScript);
            onePage.addAll(statementCollection);
            DDLStatementCollection statementCollection1 = StatementOrdering.reorderStatements(onePage,
                    this.project.getVersionMode());
            pm.print("Exporting to database...\n");
            logMessage("Exporting to database...\n", 2);
            // The URL here comes from ConnectionInfoBuilder, not from sc2.getUrl(), and is used
            // only to pick the embedded-database shutdown in the finally block.
            String conURL = new ConnectionInfoBuilder().buildUrl(null, environment.getProject(),
                    project, sc2.getWorkDir(), sc2.getHost());
            Connection connection = null;
            StringBuffer errorLog = new StringBuffer();
            int weight = 990;
            ProgressMonitor2 subPm = pm.createSubMonitor(weight);
            // One unit per statement, so the 990-unit sub-monitor advances evenly whether a
            // statement succeeds or fails.
            subPm.setTotal(statementCollection1.size());
            try {
                try {
                    connection = ConnectionFactory.openConnection(sc2,
                            ConnectionFactory.resolveProjectRoot(environment.getProject()));
                } catch (ClassNotFoundException cnfe) {
                    throw new RuntimeException("Driver class not found :" + cnfe.getMessage());
                }
                // Committing pending work and switching to auto-commit makes each executeUpdate
                // commit on its own, so one failing statement does not undo the earlier ones.
                if (connection.getAutoCommit() == false) {
                    connection.commit();
                    connection.setAutoCommit(true);
                }
                Statement statement = connection.createStatement();
                try {
                    // Failures are collected in errorLog instead of stopping the loop, so all
                    // remaining statements are still tried.
                    for (int i = 0; i < statementCollection1.size(); i++) {
                        String stm = statementCollection1.get(i).getStatement();
                        try {
                            subPm.print("Executing SQL: " + stm + "\n");
                            // For database types 8 and 2097152 on Windows, line breaks inside a
                            // statement are turned into CRLF before execution.
                            int currentType = DialectDBTypeMapper.instance().getDBType(sc2.getUrl());
                            if ((currentType == 8 || currentType == 2097152)
                                    && PlatformInfo.isWindows()) {
                                stm = stm.replaceAll("\n", "\r\n");
                            }
                            statement.executeUpdate(stm);
                        } catch (Exception e) {
                            errorLog.append("Error '" + e.getMessage() + "' when executing '" + stm + "'\n");
                        } finally {
                            subPm.advance(1);
                        }
                    }
                } finally {
                    statement.close();
                }
                // Errors are printed and logged. The quoting hint is added unless
                // getJdkVersionOrDefault() is 1, and the report dialog is skipped when
                // regeneration is forced.
                if (errorLog.length() > 0) {
                    environment.setShowErrors(false);
                    pm.print("Error occured during export to database...\n");
                    logMessage("Error occured during export to database...\n", 4);
                    pm.print(errorLog.toString());
                    logMessage(errorLog.toString(), 4);
                    Logger.error(errorLog.toString());
                    if (this.project.getJdkVersionOrDefault() != 1) {
                        pm.print(
                                "Setting Quote SQL Identifier option to Auto or Yes may solve this problem.\n");
                        logMessage("Setting Quote SQL Identifier option to Auto or Yes may solve this problem.\n",
                                4);
                    }
                    if (!environment.getForceRegenerate())
                        ErrorReporter.report(pm.getParentComponent(), "Error occured during export to database!\n" +
                                errorLog.toString());
                }
            } catch (Exception e) {
                environment.setShowErrors(false);
                pm.print("Export to database failed...\n");
                logMessage("Export to database failed...\n", 4);
                pm.print(e.getClass().getName() + ": " + e.getMessage());
                logMessage(e.getClass().getName() + ": " + e.getMessage(), 4);
                Logger.logException(e);
                if (!environment.getForceRegenerate())
                    ErrorReporter.report(pm.getParentComponent(), "Export to database failed!\n" + e.getMessage());
            } finally {
                // Before closing, an embedded database is shut down based on the URL prefix:
                // HSQLDB file URLs through the connection, Derby URLs by URL, schema and catalog.
                // Errors during shutdown are only logged, and close still runs.
                if (connection != null) {
                    try {
                        if (conURL.startsWith("jdbc:hsqldb:file:")) {
                            JDBCUtil.shutdownHSQL(connection);
                        } else if (conURL.startsWith("jdbc:derby:")) {
                            try {
                                JDBCUtil.shutdownDerby(conURL, sc2.getSchema(),
                                        sc2.getCatalog());
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    } finally {
                        try {
                            connection.close();
                        } catch (SQLException e) {
                            Logger.logException(e);
                        }
                    }
                }
            }
            subPm.finish();
        }
    }

    /**
     * Puts the given string in as the hibernate.dialect property, so callers pass sc2.getUrl() and
     * Dialect.getDialect resolves the dialect from it.
     */
    private Dialect createDialect(String url) {
        Properties properties = new Properties();
        properties.put("hibernate.dialect", url);
        return Dialect.getDialect(properties);
    }

    /**
     * Compares the model with a live database to get update statements. It can write them to a
     * script when isGenerateEquals is set and execute them when isIncludeComments is set. The
     * connection is opened once and shared by both steps.
     */
    public void exportDatabase(ProgressMonitor2 pm, ERModel model, Project2 prj) {
        // 1000 units for computing the update, plus 10 for the script file and 990 for execution,
        // matching the sub-monitors created below.
        int totalWork = 1000;
        if (this.project.isGenerateEquals()) {
            totalWork = totalWork + 10;
        }
        if (this.project.isIncludeComments()) totalWork += 990;
        pm.setTotal(totalWork);
        DatabaseSettings sc2 = null;
        int databaseType = 0;
        // The settings choice differs from generateDdlStatements: versions 5 and 7 use the
        // connection settings, version 1 the XML writer, and any other version the code writer
        // record.
        if (this.project.getJavaVersion() == 5 ||
                this.project.getJavaVersion() == 7) {
            sc2 = getConnectionSettings();
        } else if (this.project.getJavaVersion() == 1) {
            DialectConfigurer dc = new DialectConfigurer();
            sc2 = dc.buildSettings(this.project.getXmlWriter());
            databaseType = 1;
        } else {
            DialectConfigurer dc = new DialectConfigurer();
            sc2 = dc.buildSettingsFromRecord(this.project.getCodeWriter());
            databaseType = 2;
        }
        String conURL = new ConnectionInfoBuilder().buildUrl(null, environment.getProject(),
                project, sc2.getWorkDir(), sc2.getHost());
        Connection connection = null;
        try {
            environment.print("Connecting Database...\n");
            logMessage("Connecting Database...\n", 2);
            // Unlike generateDdlStatements, a ClassNotFoundException here is not wrapped; it goes
            // straight to the general catch and is reported as an export failure.
            connection = ConnectionFactory.openConnection(sc2,
                    ConnectionFactory.resolveProjectRoot(environment.getProject()));
            // Switching to auto-commit here also applies to the statements executed later, so each
            // update commits on its own.
            if (connection.getAutoCommit() == false) {
                connection.commit();
                connection.setAutoCommit(true);
            }
            SchemaGenerator scg = new SchemaGenerator(new ConfigSource(this.project), databaseType);
            scg.setUpperCase(this.project.isUseJpa());
            scg.setFormatted(this.project.isUseHbm());
            Dialect dialect = createDialect(sc2.getUrl());
            ProgressMonitor2 subPm = pm.createSubMonitor(1000);
            // The schema update mode is passed as its string form, and the model is passed both as
            // the source and as a later argument.
            DDLStatementCollection statementCollection =
                    scg.updateSchema(model, connection, dialect, sc2.getSchema(),
                            this.project.isUseCollections(), String.valueOf(this.project.getSchemaUpdateMode()), model,
                            new ProgressOffsetListener(this, subPm));
            String[] procs = scg.updateProcedures(model, connection, dialect);
            for (String proc : procs) {
                statementCollection.addProcedureStatement(proc);
            }
            subPm.advance(1);
            String[] trigs = scg.updateTriggers(model, connection, dialect);
            for (String trig : trigs) {
                statementCollection.addTriggerStatement(trig);
            }
            subPm.advance(1);
            String[] seqs = scg.updateSequences(model, connection, dialect);
            for (String seq : seqs) {
                statementCollection.addSequenceStatement(seq);
            }
            subPm.advance(1);
            // Ordering always uses mode 1 here, whatever the project's version mode is.
            DDLStatementCollection statementCollection1 = StatementOrdering.reorderStatements(
                    statementCollection, 1);
            subPm.finish();
            // A failure while writing the script clears the recorded DDL scripts and marks the
            // monitor failed, but the export below still runs on the same connection.
            if (this.project.isGenerateEquals()) {
                ProgressMonitor2 dPm = pm.createSubMonitor(10);
                final int ddlW = 1;
                dPm.setTotal(ddlW);
                dPm.print("Generating DDL...\n");
                logMessage("Generating DDL...\n", 2);
                try {
                    String projectName = environment.getProject().getProjectName();
                    projectName = projectName.replaceAll("[\\s||\\p{Punct}]+", "");
                    String fileName = projectName + this.project.getDdlExtension();
                    ScriptGenerator scriptGenerator = ScriptGeneratorFactory.forDialect(dialect);
                    String[] fNames =
                            scriptGenerator.generateScripts(model, dialect, fileList.getSourceRootDir() + File.separator
                                            + fileName,
                                    getFileHeader(), this.project.getFileEncoding(), statementCollection1,
                                    this.project.isBackup(), "");
                    fileList.setDdlScripts(fNames);
                } catch (Exception fe) {
                    Logger.logException(fe);
                    fileList.setDdlScripts(new String[0]);
                    dPm.print("Error occured during generate DDL...\n");
                    dPm.print(fe.getClass().getName() + ": " + fe.getMessage() + "\n");
                    pm.setFailed(true);
                    logMessage("Error occured during generate DDL...\n", 4);
                    logMessage(fe.getClass().getName() + ": " + fe.getMessage(), 4);
                    if (!environment.getForceRegenerate())
                        Dialogs.showError(pm.getParentComponent(), "Generate DDL failed!");
                }
                dPm.finish();
            }
            // Same per-statement execution as in generateDdlStatements, but without CRLF
            // conversion, and the error report is shown even when regeneration is forced.
            if (this.project.isIncludeComments()) {
                int weight = 990;
                subPm = pm.createSubMonitor(weight);
                subPm.setTotal(statementCollection1.size());
                environment.print("Exporting to database...\n");
                logMessage("Exporting to database...\n", 2);
                Statement statement = connection.createStatement();
                StringBuffer errorLog = new StringBuffer();
                try {
                    for (int i = 0; i < statementCollection1.size(); i++) {
                        String stm = statementCollection1.get(i).getStatement();
                        try {
                            environment.print("Executing SQL: " + stm + "\n");
                            statement.executeUpdate(stm);
                        } catch (Exception e) {
                            errorLog.append("Error '" + e.getMessage() + "' when executing '" + stm + "'\n");
                        } finally {
                            subPm.advance(1);
                        }
                    }
                } finally {
                    statement.close();
                }
                if (errorLog.length() > 0) {
                    environment.setShowErrors(false);
                    environment.print("Error occured during export to database...\n");
                    logMessage("Error occured during export to database...\n", 4);
                    environment.print(errorLog.toString());
                    logMessage(errorLog.toString(), 4);
                    Logger.error(errorLog.toString());
                    ErrorReporter.report(environment.getParentComponent(), "Error occured during export to database!\n" +
                            errorLog.toString());
                }
                subPm.finish();
            }
            // An empty result is not an error: a level-3 message saying no updates can be done is
            // published instead.
            if (statementCollection1.size() == 0) {
                LogMessage message = new LogMessage();
                message.setText("No updates to the database can be done.");
                message.setLevel(3);
                MessageBus.getInstance().publish(message);
            }
        } catch (Exception e) {
            // Any failure from connecting, updating, or creating or closing the statement ends up
            // here. The dialog is skipped when regeneration is forced.
            environment.setShowErrors(false);
            environment.print("Export to database failed...\n");
            logMessage("Export to database failed...\n", 4);
            environment.print(e.getClass().getName() + ": " + e.getMessage());
            logMessage(e.getClass().getName() + ": " + e.getMessage(), 4);
            Logger.logException(e);
            if (!environment.getForceRegenerate())
                ErrorReporter.report(environment.getParentComponent(), "Export to database failed!\n" + e.getMessage());
        } finally {
            // Shutdown failures here are reported as export failures, unlike
            // generateDdlStatements, which only logs them; the connection is still closed
            // afterwards.
            if (connection != null) {
                try {
                    if (conURL.startsWith("jdbc:hsqldb:file:")) {
                        JDBCUtil.shutdownHSQL(connection);
                    } else if (conURL.startsWith("jdbc:derby:")) {
                        try {
                            JDBCUtil.shutdownDerby(conURL, sc2.getSchema(),
                                    sc2.getCatalog());
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                } catch (Exception e) {
                    environment.setShowErrors(false);
                    environment.print("Export to database failed...\n");
                    logMessage("Export to database failed...\n", 4);
                    environment.print(e.getClass().getName() + ": " + e.getMessage());
                    logMessage(e.getClass().getName() + ": " + e.getMessage(), 4);
                    Logger.logException(e);
                    if (!environment.getForceRegenerate())
                        ErrorReporter.report(environment.getParentComponent(), "Export to database failed!\n" + e.getMessage());
                } finally {
                    try {
                        connection.close();
                    } catch (SQLException e) {
                        Logger.logException(e);
                    }
                }
            }
        }
    }


    /**
     * Looks up the spec for the project's connection index and falls back to index 1 when none
     * exists. The result can still be null, and callers handle that.
     */
    private StringTriple findColumnSpec() {
        StringTriple selectedSpec = project.getColumnSpec(environment.getProject().getDatabaseSettings(true).getConnectionIndex());
        if (selectedSpec == null)
            selectedSpec = project.getColumnSpec(1);
        return selectedSpec;
    }

    /**
     * Returns the spec's value, which generateDdlStatements splits into lines placed before the
     * generated schema; null when there is no spec.
     */
    private String getTableSql() {
        String tableStatement = null;
        StringTriple selectedSpec = findColumnSpec();
        if (selectedSpec != null) {
            tableStatement = selectedSpec.getValue();
        }
        return tableStatement;
    }

    /**
     * Returns the spec's kind, whose lines are added after the generated schema; null when there
     * is no spec.
     */
    private String getPostTableSql() {
        String tableStatement = null;
        StringTriple selectedSpec = findColumnSpec();
        if (selectedSpec != null) {
            tableStatement = selectedSpec.getKind();
        }
        return tableStatement;
    }

    /**
     * Returns the spec's name with the {date}, {time} and {author} placeholders filled in, or null
     * when there is no spec or no name.
     */
    private String getFileHeader() {
        String fileHeader = null;
        StringTriple selectedSpec = findColumnSpec();
        if (selectedSpec != null) {
            fileHeader = selectedSpec.getName();
        }
        if (fileHeader != null) {
            // The date uses day/month/year digits and the time a 12-hour clock with an AM/PM
            // marker. Each placeholder gets its own new Date(), so the two values can straddle a
            // day boundary.
            fileHeader = fileHeader.replaceAll("\\{date}", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
            fileHeader = fileHeader.replaceAll("\\{time}", new SimpleDateFormat("hh:mm:ss aa").format(new Date()));
            String author = environment.getProject().getMetadata().getAuthor();
            if (author == null) author = "";
            // quoteReplacement keeps any $ or \ in the author name literal instead of treating it
            // as a group reference; a null author becomes an empty string.
            fileHeader = fileHeader.replaceAll("\\{author}", Matcher.quoteReplacement(author));
        }
        return fileHeader;
    }


    /**
     * Used for version 6. Everything is copied into the expanded output directory itself rather
     * than into a project folder, and the monitor advances exactly 5+5 units to match the 10 set
     * by generateCode.
     */
    private void copyImplFiles(ProgressMonitor2 monitor) throws IOException {
        String rootDir = PathVariables.expandPath(this.project.getOutputDirectory(), ConnectionFactory.resolveProjectRoot(environment.getProject()), true);
        if (this.project.isGenerateToString()) {
            String[] additionalFiles = this.fileList.getExtraFiles();
            // Extra files are copied only when the source exists as a regular file; missing
            // entries are skipped quietly.
            for (int j = 0; j < additionalFiles.length; j++) {
                File additionalFile = new File(this.fileList.getSourceRootDir() + File.separator + additionalFiles[j]);
                if (additionalFile.isFile()) {
                    FileUtil2.copyFile(this.fileList.getSourceRootDir() + File.separator + additionalFiles[j],
                            rootDir + additionalFiles[j]);
                }
            }
            String[] implFiles = this.fileList.getImplFiles();
            // An implementation file is left alone when its destination already exists and
            // OrmHashedFile reports it as modified. Otherwise the hash of the new source is saved
            // first and the file is copied over.
            for (int i = 0; i < implFiles.length; i++) {
                boolean shouldCopy = true;
                File destFile = new File(rootDir + implFiles[i]);
                if (destFile.exists()) {
                    OrmHashedFile hashFile = new OrmHashedFile(destFile);
                    if (hashFile.isModified()) {
                        shouldCopy = false;
                    }
                }
                if (shouldCopy) {
                    File sourceFile = new File(this.fileList.getSourceRootDir() + File.separator + implFiles[i]);
                    OrmHashedFile hashFile = new OrmHashedFile(sourceFile);
                    hashFile.save();
                    FileUtil2.copyFile(this.fileList.getSourceRootDir() + File.separator + implFiles[i],
                            rootDir + implFiles[i], true);
                }
            }
            monitor.advance(5);
            // The configuration file, when one was produced, is copied straight under the root
            // directory.
            if (this.fileList.getConfigFile() != null) {
                FileUtil2.copyFile(
                        this.fileList.getSourceRootDir() + File.separator + this.fileList.getConfigFile(),
                        rootDir + this.fileList.getConfigFile());
            }
            // packageFiles runs only after every generated file has been copied, so the subclass
            // sees the final output.
            packageFiles(this.fileList);
        }
        // Additional files are copied only when both the hashCode and equals flags are set, which
        // means DDL scripts were generated in this run.
        if (this.project.isGenerateHashCode() && this.project.isGenerateEquals()) {
            String[] additionalFiles = this.fileList.getAdditionalFiles();
            if (additionalFiles != null)
                for (int j = 0; j < additionalFiles.length; j++) {
                    FileUtil2.copyFile(
                            this.fileList.getSourceRootDir() + File.separator + additionalFiles[j],
                            rootDir + additionalFiles[j]);
                }
        }

        monitor.advance(5);
    }

    /**
     * Used for every version except 6. Generated files go into the project folder under the
     * expanded output directory. Extra files are copied to the root last, and the monitor is
     * finished at the end.
     */
    protected void copyAllFiles(ProgressMonitor2 monitor) throws IOException {
        String rootDir = PathVariables.expandPath(this.project.getOutputDirectory(), ConnectionFactory.resolveProjectRoot(environment.getProject()), true);
        if (this.project.isGenerateToString()) {
            String folderName = this.project.getFolder();
            File folder = new File(rootDir + folderName);
            // Stale sources and mappings are deleted relative to the project folder, and stale
            // configuration files relative to the root. The results of delete() are ignored.
            String[] deletedFiles = this.fileList.getDeleteSourceFiles();
            for (int i = 0; i < deletedFiles.length; i++) {
                File oldFile = new File(folder, deletedFiles[i]);
                oldFile.delete();
            }
            deletedFiles = this.fileList.getDeleteHbmFiles();
            for (int i = 0; i < deletedFiles.length; i++) {
                File oldFile = new File(folder, deletedFiles[i]);
                oldFile.delete();
            }
            deletedFiles = this.fileList.getDeleteConfigFiles();
            for (int i = 0; i < deletedFiles.length; i++) {
                File oldFile = new File(rootDir, deletedFiles[i]);
                oldFile.delete();
            }
            String directory = this.fileList.getWorkingDir() + File.separator;
            String[] sourceFiles = this.fileList.getSourceFiles();
            // The folder is created only when there are source files to copy; a failed mkdirs
            // throws, and generateCode shows that in an error dialog.
            if (sourceFiles.length > 0) {
                if (!folder.exists()) {
                    if (!folder.mkdirs()) {
                        throw new IOException("Failed to create directory " + folder.getAbsolutePath());
                    }
                }
            }
            // Sources come from the working directory, while mapping and configuration files come
            // from the source root.
            for (int j = 0; j < sourceFiles.length; j++) {
                FileUtil2.copyFile(directory + sourceFiles[j], rootDir + folderName + File.separator + sourceFiles[j]);
            }
            String[] implFiles = this.fileList.getImplFiles();
            for (int i = 0; i < implFiles.length; i++) {
                boolean shouldCopy = true;
                // The same OrmHashedFile check as in copyImplFiles keeps implementation files that
                // were edited in place from being overwritten.
                File destFile = new File(rootDir + folderName + File.separator + implFiles[i]);
                if (destFile.exists()) {
                    OrmHashedFile hashFile = new OrmHashedFile(destFile);
                    if (hashFile.isModified()) {
                        shouldCopy = false;
                    }
                }
                if (shouldCopy) {
                    File sourceFile = new File(directory + implFiles[i]);
                    OrmHashedFile hashFile = new OrmHashedFile(sourceFile);
                    hashFile.save();
                    FileUtil2.copyFile(directory + implFiles[i],
                            rootDir + folderName + File.separator + implFiles[i], true);
                }
            }
            String hibernateFileDir = this.fileList.getSourceRootDir() + File.separator;
            String[] mappingFiles = this.fileList.getMappingFiles();
            for (int j = 0; j < mappingFiles.length; j++) {
                FileUtil2.copyFile(hibernateFileDir + mappingFiles[j],
                        rootDir + folderName + File.separator + mappingFiles[j]);
            }
            monitor.advance(5);
            if (this.fileList.getConfigFile() != null) {
                FileUtil2.copyFile(this.fileList.getSourceRootDir() + File.separator + this.fileList.getConfigFile(),
                        rootDir + folderName
                                + File.separator + this.fileList.getConfigFile());
            }
            packageFiles(this.fileList);
        }
        if (this.project.isGenerateHashCode() && this.project.isGenerateEquals()) {
            String[] additionalFiles = this.fileList.getAdditionalFiles();
            if (additionalFiles != null)
                for (int j = 0; j < additionalFiles.length; j++) {
                    FileUtil2.copyFile(
                            this.fileList.getSourceRootDir() + File.separator + additionalFiles[j],
                            rootDir + additionalFiles[j]);
                }
        }
        // Unlike copyImplFiles, extra files are copied whatever the flags, and there is no check
        // that each source is a regular file.
        String[] extraFiles = this.fileList.getExtraFiles();
        if (extraFiles != null)
            for (int j = 0; j < extraFiles.length; j++) {
                FileUtil2.copyFile(this.fileList.getSourceRootDir() + File.separator + extraFiles[j],
                        rootDir + extraFiles[j]);
            }
        monitor.finish();
    }

    /**
     * Returns the package name of a Module2 among the workspace's top items, or null when there
     * are no items or no module has a package. For example, with original "b", modules "a","b","c"
     * give "b", while modules "a","c" give "c".
     */
    private String findCatalogName(Workspace2 workspace, String original) {
        Item[] topItems = workspace.getItems();
        String found = null;
        if (topItems == null) return found;
        for (int i = 0; i < topItems.length; i++) {
            Item topItem2 = topItems[i];
            if (topItem2 instanceof Module2) {
                String label = ((Module2) topItem2).getPackageName();
                if (label != null) {
                    // With no requested name, or a matching package, the first module with a package
                    // wins; otherwise the last one found is used as a fallback.
                    if (original == null || original.length() == 0 || label.equals(original)) {
                        found = label;
                        break;
                    }
                    found = label;
                }
            }
        }
        return found;
    }

    /**
     * Always true here; subclasses can override it.
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * True only for ClassGenerator and GeneratorRegistry adapters; the result is passed as the
     * last argument to generateChildMappings.
     */
    public boolean isSupportedCodeGenerator(OrmAdapter oa) {
        return (oa instanceof ClassGenerator || oa instanceof GeneratorRegistry);
    }

    /**
     * True only when the name starts with "<<" and the first ">>" is its last two characters.
     * "<<x>>" passes; "<<a>>b>>" fails because the first ">>" is at index 3, not 6. An empty
     * string fails.
     */
    private boolean isTemplateMarker(String name) {
        if (name.indexOf("<<") == 0 &&
                name.indexOf(">>") == name.length() - 2)
            return true;
        return false;
    }

    /**
     * The text is trimmed, so the trailing newlines used for monitor output do not reach the
     * message bus. This class uses levels 2, 3 and 4.
     */
    public void logMessage(String message, int messageLevel) {
        LogMessage logmessage = new LogMessage();
        logmessage.setLevel(messageLevel);
        logmessage.setText(message.trim());
        MessageBus.getInstance().publish(logmessage);
    }

    /**
     * Returns false as soon as it finds a top-level entry (no separator) other than "App.config".
     * Entries inside subdirectories are ignored, and an empty list gives true.
     */
    protected boolean hasOnlyAppConfig() {
        String[] files = this.fileList.getSourceFiles();
        for (int i = 0; i < files.length; i++) {
            String file = files[i];
            if (!file.equals("App.config") && file.lastIndexOf(File.separator) == -1)
                return false;
        }
        return true;
    }

    /**
     * Version 5 takes the connection index from the project's database settings; version 7 uses
     * getIndentLevel as the index. An index above 1 overwrites the returned settings with that
     * JDBC connection setting, and any other case returns them unchanged.
     */
    private DatabaseSettings getConnectionSettings() {
        DatabaseSettings sc2 = this.project.getDatabaseSettings();
        if (this.project.getJavaVersion() == 5) {
            app.core.DatabaseSettings databaseSettings = this.environment.getProject().getDatabaseSettings(true);
            if (databaseSettings.getConnectionIndex() > 1) {
                JDBCConnectionSetting conSetting = this.project.getDatabaseSettings().getJdbcSettings().
                        getDefaultJDBCConnectionSetting(databaseSettings.getConnectionIndex());
                applyConnectionSetting(conSetting, sc2);
            }
        } else if (project.getJavaVersion() == 7) {
            int index = project.getIndentLevel();
            if (index > 1) {
                JDBCConnectionSetting conSetting = this.project.getDatabaseSettings().getJdbcSettings().
                        getDefaultJDBCConnectionSetting(index);
                applyConnectionSetting(conSetting, sc2);
            }
        }
        return sc2;
    }

    /**
     * Changes the passed settings object in place, copying seven values from the connection
     * setting field by field as listed; nothing is returned.
     */
    private void applyConnectionSetting(JDBCConnectionSetting conSetting, DatabaseSettings sc2) {
        sc2.setHost(conSetting.getConnectionURL());
        sc2.setUrl(conSetting.getDialect());
        sc2.setPassword(conSetting.getDriverFiles());
        sc2.setUsername(conSetting.getDriverClass());
        sc2.setWorkDir(conSetting.getDriver());
        sc2.setSchema(conSetting.getUserName());
        sc2.setCatalog(conSetting.getPassword());
    }

    /**
     * Called once per code run, after generateOutput, with the project name (sanitized for
     * versions 5 and 1).
     */
    protected abstract void generateTemplate(GeneratorSettings gs, ExtendedOptions files, String projectName);

    /**
     * Called before the configuration template. An IOException is printed and logged by
     * generateCode, and generation continues.
     */
    protected abstract void generateOutput(GeneratorSettings gs, ExtendedOptions files,
                                           Workspace2 workspace) throws IOException;

    /**
     * Called at the end of the code-file branch of copyImplFiles and copyAllFiles, after the
     * configuration file has been copied.
     */
    protected abstract void packageFiles(ExtendedOptions files) throws IOException;

    /**
     * Called only when the application settings are not enabled; an IOException is printed and
     * logged without stopping the run.
     */
    protected abstract void postProcess() throws IOException;

    /**
     * Called for version 5 with auto-detect on, or for version 1 when the XML writer's config flag
     * is set.
     */
    protected abstract void generateConfig(Workspace2 workspace, String projectName, GeneratorSettings projectSettings);

    /**
     * Returning null makes compileSources skip compilation without an error.
     */
    protected abstract String[] getCompileCommand();

    /**
     * Called after compileSources for version 1 when compiling is enabled, and for version 5 when
     * the default option is set.
     */
    protected abstract void exportDdl(Workspace2 workspace, String projectName);

    /**
     * Called only for version 5 when the bundled option is set.
     */
    protected abstract void exportSchemaFiles(Workspace2 workspace, String projectName);

    /**
     * Called with the current file list whenever the timestamp mode is not 0.
     */
    protected abstract void postProcessFiles(ExtendedOptions fileList);

}
