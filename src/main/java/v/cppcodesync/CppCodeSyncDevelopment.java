/*
 * Drives C++ round-trip engineering on top of AbstractModelSynchronizer. It implements that
 * class's hooks for finding, creating, checking and writing class nodes by delegating to one
 * CodeGenerator bound to the file access. The public entry points each build a CodeGenTask or a
 * ReverseCodeTask, run it through a task runner, read its result and then call reset. reset clears
 * both tasks, the generator's parse cache and the message log. While a task is stored, its
 * component serves as GUI parent for generator calls, and a generation task also receives each
 * written node. The toCodeModels methods turn model elements or file paths into code mappings
 * through a registry built per call.
 */
package v.cppcodesync;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.JOptionPane;

import app.codesync4.CppPathResolver;
import app.codesync4.FileAccess;
import app.codesync4.FileNode;
import app.codesync4.FileNode2;
import app.codesync4.RoundTripper;
import app.codesync4.RunMonitor;
import app.codesync4.SourceEntry;
import app.codesync5.AbstractModelSynchronizer;
import app.codesync5.DetailedModelException;
import app.codesync5.ModelException;
import app.codesync6.CodeGenTask;
import app.codesync6.ReverseCodeTask;
import app.codesync7.MessageLog;
import app.config.AppSettings;
import app.mapping.impl.CodeSyncEngine;
import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.ElementMapping;
import app.uml.codegen.CppSyncer;
import app.uml.codegen.SyncFactory;
import builder.InfoFactory;
import cpp.settings.GeneratorSettings;
import model.convert.NameContext;
import model.convert.OperationConflictChecker;
import app.dialog.Dialogs;
import app.util.Logger;
import app.util.PlatformInfo;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.model18.ClassDeclaration;
import app.model18.ModelFactory;
import v.sde.SdeTaskRunner;

/**
 * Reverse/forward engineering driver for C++.
 */
public class CppCodeSyncDevelopment extends AbstractModelSynchronizer implements RoundTripper{

    private CodeGenerator generator;
    private FileNode2 selectedItems[];
    /**
     * Set by an entry point for the length of one run and cleared by reset; the hooks check for
     * null before reporting progress.
     */
    private ReverseCodeTask selectionTask;
    private CodeGenTask generationTask;

    public CppCodeSyncDevelopment(FileAccess context){
        super(new SyncFactory(), new InfoFactory());
        generator = new CodeGenerator(context);
        // Back reference through which the generator reaches the node factory and regenerates a
        // class in saveModelChanges.
        generator.setOwner(this);
    }

    /**
     * Package-private so CodeGenerator can pass the base class's factory to each ClassBuilder.
     */
    ModelFactory getNodeFactory(){
        return nodeFactory;
    }

    /**
     * Both values come from the generator's file access: its primary root and its listed files.
     */
    public String getOutputDirectory(){
        return generator.getProjectName();
    }
    
    public String[] getIncludePaths(){
        return generator.getSourcePaths();
    }
    
    public String[] getAbsolutePaths(FileNode2 root){
        String absPath = root.getFile().getAbsolutePath();
        // A single file node yields its own path; any other node is treated as a directory and
        // expanded through CppPathResolver with the header extensions.
        if (root instanceof FileNode){
            return new String[]{ absPath };
        }
        return new CppPathResolver(new String[]{ absPath }, 
                new String[]{ absPath }, FileAccess.HEADER_EXTS).listFiles();
    }
    
    public void setSelectedItems(FileNode2 items[]){
        selectedItems = items;
    }
    
    public FileNode2[] getSelectedItems(){
        return selectedItems;
    }
    
    private ElementMapping findMatchingElement(ElementMapping parentMapping,
            ModelElement3 modElem) {
        // Only class mappings are searched; for any other parent, or when no child matches, the
        // parent itself comes back, so a member without its own mapping resolves to the nearest
        // enclosing one.
        if (parentMapping instanceof ClassMapping) {
            ClassMapping parentClassMapping = (ClassMapping) parentMapping;

            // find attribute
            if (modElem.getModelType().equals("Attribute")) {
                AttributeMapping attrMappings[] = parentClassMapping.getAttributes();
                for (int x = 0; x < attrMappings.length; ++x) {
                    // Children are matched by model element id, not by name.
                    if (attrMappings[x].getModelElement().getId().equals(modElem.getId())) {
                        return attrMappings[x];
                    }
                }
            }

            // find methods
            if (modElem.getModelType().equals("Operation")) {
                // Operations are looked up among the association mappings.
                AssociationMapping assMappings[] = parentClassMapping.getAssociations();
                for (int x = 0; x < assMappings.length; ++x) {
                    if (assMappings[x].getModelElement().getId().equals(modElem.getId())) {
                        return assMappings[x];
                    }
                }
            }

            // find nested classes
            if (modElem.getModelType().equals("Class")) {
                ClassMapping nestedClassMappings[] = parentClassMapping.getNestedClasses();
                for (int x = 0; x < nestedClassMappings.length; ++x) {
                    if (nestedClassMappings[x].getModelElement().getId().equals(modElem.getId())) {
                        return nestedClassMappings[x];
                    }
                }
            }
        }
        return parentMapping;
    }
    
    public void applyConfig(GeneratorSettings m){
        generator.setListener(m);
    }
    
    private Component getActiveComponent(){
        // The generation task's component wins; the reverse task's is used otherwise, and null
        // when neither is running.
        Component gui = generationTask != null ? generationTask.getComponent() : null;
        if (gui == null){
            gui = selectionTask != null ? selectionTask.getComponent() : null;
        }
        return gui;
    }
        
    @Override
    protected boolean isUpToDate(ClassMapping mapping)
            throws DetailedModelException {
        // A class counts as up to date when its header still contains the mapped symbol; an
        // unreadable header counts as out of date.
        return generator.containsSymbol(mapping.getFileName(),
                mapping.getSymbolName());
    }
    
    @Override
    protected void writeNode(ClassMapping mapping)
            throws DetailedModelException {
        Component gui = getActiveComponent();
        // Saving goes through saveModelChanges, which regenerates the class from its header with
        // override set and writes the unit back.
        generator.saveModelChanges(mapping, gui);
    }

    @Override
    protected ClassDeclaration[] findNodesByName(String name, OperationConflictChecker opCheck)
            throws DetailedModelException {
        if (selectionTask != null){
            selectionTask.reportParsing(name);
        }
        Component gui = getActiveComponent();
        // No symbol filter, so every top-level class of the file is built; classes defined outside
        // their enclosing class are held back for later attachment.
        ClassDeclaration nativeNodes[] = generator.loadAndGenerate(name, null, null, null, false, gui);
        if (selectionTask != null){
            selectionTask.onParseDone();
        }
        return nativeNodes;
    }
    
    @Override
    protected ClassDeclaration createNodeFor(ClassMapping mapping)
                                    throws DetailedModelException{
        // Same path as saveModelChanges uses, but with override false.
        return generateCodeFor(mapping, false);
    }
        
    ClassDeclaration generateCodeFor(ClassMapping mapping, boolean override)
            throws DetailedModelException{
        Component gui = getActiveComponent();
        ClassDeclaration nativeNodes[] = generator.loadAndGenerate(mapping.getFileName(),
                mapping.getStereotype(), mapping.getSymbolName(), mapping
                        .getNameSet(), override, gui);
        if (nativeNodes != null && nativeNodes.length > 0) {
            // Only the first matching declaration is used; null when the header yields none or
            // loading failed.
            return nativeNodes[0];
        }
        return null;
    }

    @Override
    protected void writeNodes(ClassDeclaration nodes[])
            throws ModelException {
        Component gui = getActiveComponent();
        // The generation task also serves as element consumer; syncToCode follows once the whole
        // batch has been written.
        generator.writeFiles(nodes, generationTask, gui);
        if (generationTask != null) {
            generationTask.syncToCode();
        }
    }
    
    public boolean canRoundTrip(Component dlg, Project2 project) {
        // No sources are passed, so the generation task gets null resources.
        return canRoundTripSources(dlg, project, (SourceEntry[])null);
    }

    public boolean canRoundTripElements(Component dlg, Project2 project, ModelElement3[] modElems) {
        return canRoundTripMixed(dlg, project, (SourceEntry[])null, modElems);
    }

    public boolean canRoundTripSources(Component dlg, Project2 project, SourceEntry[] modElems) {
        Logger.log("CppCodeSyncDevelopment> generating... " + project.getName());
        generationTask = new CodeGenTask(this, project, null, factory);
        generationTask.setResources(modElems);
        try{
            // In interactive SDE mode the task goes to the SDE runner; otherwise the progress task
            // runner shows it against dlg.
            if (PlatformInfo.isInteractive() && AppSettings.getInstance().isSdeMode()){
                SdeTaskRunner.run(generationTask, new Object());
            }
            else{
                v.progress.TaskRunner.execute(dlg, generationTask);
            }
        }
        catch(Throwable th){
            // A runner failure is only logged; success is judged by the task's own failed flag
            // below.
            Logger.logError(th);
        }
        boolean failed = generationTask.isFailed();
        if (failed){
            Dialogs.showError(dlg, "Generation failed, please check message pane for more details.",
                    "C++ Code Generation", JOptionPane.ERROR_MESSAGE);
        }
        // reset runs after success and failure alike, so no task, parse cache or message outlives
        // the call.
        reset();
        return !failed;
    }

    public boolean canRoundTripMixed(Component dlg, Project2 project, SourceEntry[] resources, ModelElement3[] modElems) {
        // Same flow as canRoundTripSources, except the task also receives the chosen model
        // elements and no start message is logged.
        generationTask = new CodeGenTask(this, project, modElems, factory);
        generationTask.setResources(resources);
        try{
            if (PlatformInfo.isInteractive() && AppSettings.getInstance().isSdeMode()){
                SdeTaskRunner.run(generationTask, new Object());
            }
            else{
                v.progress.TaskRunner.execute(dlg, generationTask);
            }
        }
        catch(Throwable th){
            Logger.logError(th);
        }
        boolean failed = generationTask.isFailed();
        if (failed){
            Dialogs.showError(dlg, "Generation failed, please check message pane for more details.",
                    "C++ Code Generation", JOptionPane.ERROR_MESSAGE);
        }
        reset();
        return !failed;
    }
    
    public ElementMapping[] toCodeModels(Project2 project, ModelElement3[] parents) {
        // A new registry is built on every call, bound to the output directory and the
        // "cpp_codesync" name.
        CppSyncer reverseSyncer = new CppSyncer(getOutputDirectory());
        ClassMappingRegistry rev = new CodeSyncEngine(project, factory, reverseSyncer, "cpp_codesync");

        ArrayList result = new ArrayList(parents.length);
        for (int x = 0; x < parents.length; ++x) {
            // collect the path up to the outermost element below a package
            Stack s = new Stack();
            ModelElement3 modElem = parents[x];
            // Example: for attribute a of class Inner nested in Outer in package p, the stack
            // holds [a, Inner, Outer], and Outer is popped first.
            s.push(modElem);
            // The climb stops below a package or at an element with no parent.
            while (modElem.getParent() != null &&
                    !"Package".equals(modElem.getParent().getModelType())) {
                s.push(modElem.getParent());
                modElem = modElem.getParent();
            }
            modElem = (ModelElement3) s.pop();
            // Only chains whose outermost element is a class give a result; others, and classes
            // without a mapping, are skipped, so the result can be shorter than parents.
            if (modElem.getModelType().equals("Class")) {
                ElementMapping top = rev.getMapping((PackageElement) modElem);

                // descend to the requested member
                if (top != null) {
                    while (!s.isEmpty()) {
                        ModelElement3 me = (ModelElement3) s.pop();
                        // Continuing the example, Outer's mapping leads to Inner's nested mapping
                        // and then to a's attribute mapping.
                        top = findMatchingElement(top, me);
                    }
                    result.add(top);
                }
            }
        }

        return (ElementMapping[]) result.toArray(new ElementMapping[result.size()]);
    }
    
    public ElementMapping[] toCodeModelsFromPaths(Project2 project, String paths[]){
        // get the mappings for the path
        CppSyncer reverseSyncer = new CppSyncer(getOutputDirectory());
        ClassMappingRegistry rev = new CodeSyncEngine(project, factory, reverseSyncer, "cpp_codesync");

        ArrayList result = new ArrayList(paths.length);
        for (int x = 0; x < paths.length; ++x) {           
            // Every mapping of each path is appended, in path order.
            ClassMapping top[] = rev.getMappings(paths[x]);
            for (int y = 0; y < top.length; ++y) {
                result.add(top[y]);
            }
        }
        return (ElementMapping[]) result.toArray(new ElementMapping[result.size()]);
    }
    
    public ModelElement3[] roundTrip(Component dlg, Project2 project, RunMonitor progress) {
        selectionTask = new ReverseCodeTask(this, progress, project,  factory);
        try{
            v.progress.TaskRunner.execute(dlg, selectionTask);
        }
        catch(Throwable th){
            Logger.logError(th);
        }
        // Read even when the runner threw, because that failure is only logged; reset then clears
        // the task.
        ModelElement3 result[] = selectionTask.getModels();
        reset();
        return result;
    }

    /**
     * Reverse engineers the header files found in the given paths.
     */
    public ModelElement3[] roundTripPaths(Component dlg, Project2 project, RunMonitor progress, String[] paths) {
        // Unreadable paths and files other than .h, .hpp or .hh are dropped, and a file under an
        // already chosen directory is skipped; a null array yields no paths.
        HeaderFileCollector collector = new HeaderFileCollector();
        int len = paths != null ? paths.length : 0;
        for (int i = 0; i < len; i++) {
            collector.addPath(new File(paths[i]));
        }
        paths = collector.getFilePaths();

        // The task receives the expanded header list, not the paths given.
        selectionTask = new ReverseCodeTask(this, progress, project,  paths, factory);
        try{
            v.progress.TaskRunner.execute(dlg, selectionTask);
        }
        catch(Throwable th){
            Logger.logError(th);
        }
        ModelElement3 result[] = selectionTask.getModels();
        reset();
        return result;
    }

    public ModelElement3[] roundTripElementsWith(Component dlg, Project2 project, RunMonitor progress,
            ModelElement3[] modElems) {
        selectionTask = new ReverseCodeTask(this, progress, project,  modElems, factory);
        try{
            v.progress.TaskRunner.execute(dlg, selectionTask);
        }
        catch(Throwable th){
            Logger.logError(th);
        }
        ModelElement3 result[] = selectionTask.getModels();
        reset();
        return result;
    }

    public String qualify(NameContext ctx, String name) {
        return null;
    }

    public String escape(String clazz) {
        return null;
    }

    public void reset(){
        selectionTask = null;
        generationTask = null;
        if (generator != null){
            generator.clearCache();
        }
        // Clears the log so messages from one run do not show in the next.
        MessageLog.clearMessages();
    }
    

    /** Whether the class stays out of generation: the synchronizer accepts it as it is. */
    public boolean isExcluded(PackageElement element) {
        return acceptsElement(element);
    }

    /** Generates the code of every class of the repository, with the given source roots. */
    public void generateCode(ModelRepository2 repository, ClassMappingRegistry registry, SourceEntry[] roots)
            throws ModelException {
        syncModelWithSources(repository, registry, roots);
    }

    /** Generates the code of the given classes. */
    public void generateCode(PackageElement[] elements, ClassMappingRegistry registry, SourceEntry[] roots)
            throws ModelException {
        syncElements(elements, registry, roots);
    }

    /** The element that was being generated when generation failed; null when none was. */
    public ModelElement3 getFailedModel() {
        return getCurrentElement();
    }
}
