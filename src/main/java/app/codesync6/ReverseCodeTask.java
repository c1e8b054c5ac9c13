package app.codesync6;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.codesync4.FileNode2;
import app.codesync4.RoundTripOptions;
import app.codesync4.RunMonitor;
import v.cppcodesync.CppCodeSyncDevelopment;
import app.uml.codegen.CppSyncer;
import app.log.Log;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.mapping.impl.CodeSyncEngine;
import v.codesync.MessageRouter;
import app.model.Model;
import app.model.ModelRepository2;
import app.project.Project2;
import app.report.ExceptionReport;
import app.report.Report;
import app.session.Session;
import app.session.SessionRegistry;
import cpp.settings.GeneratorSettings;
import app.codesync5.ActionContext;
import app.tasks.ProgressTask;

/**
 * Progress task for reading C++ code back into the model of a project.
 */
public class ReverseCodeTask extends ProgressTask {
    private CppCodeSyncDevelopment context;
    
    private Project2 project;

    private MappingFactory options;

    private Model[] models;
    
    private String[] sourceFiles;
    
    private Model[] selectedModels;
    
    /**
     * Can be null, so any use of it needs a null check.
     */
    private final RunMonitor roundTrip;

    /**
     * The constructor of <code>ReverseCodeTask</code>.
     * 
     * @param context the generator
     * @param roundTrip the round trip monitor, can be null
     * @param project the project which contains the models to sync to
     * @param options the options
     */
    public ReverseCodeTask(CppCodeSyncDevelopment context,
        RunMonitor roundTrip, Project2 project, MappingFactory options) {
        this.context = context;
        this.roundTrip = roundTrip;
        this.project = project;
        this.options = options;
        // Uses the same progress setup as code generation: a limit of 0, three base steps, and no
        // cancelling.
        setLimit(0);
        setMaximum(3);
        setCancelable(false);
        setTitle("C++ Code Reverse Engine");
        setStatus("Preparing...");
    }
}
