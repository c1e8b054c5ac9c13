/*
 * Connects the application's project model to an IDE by turning the model callbacks inherited from
 * CyraVio into commands submitted to the command router, which the processors in sync.actions then
 * handle. Class reverse and delete requests submit a command carrying the first element as its id.
 * They then read back the package name that the matching action's handleResponse stored on that
 * command and deserialize it into model elements with ModelSerializer. prepare encloses language
 * setup and a saved snapshot of the model in one beginUpdate/endUpdate pair, and setIdeProject
 * registers the action processors through ActionRegistry.
 */
package app.sync4;

import java.io.File;

import app.base3.CyraVio;
import app.codesync.AbstractCodeElement;
import app.core.IdeSession;
import app.editor3.CodeModelFrame;
import app.model10.MemberItem;
import app.model10.MemberItemContainer;
import app.model10.ModelController;
import app.model10.ProjectTree;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.integration.ModelSerializer;
import app.integration.ProjectSyncHandler;
import app.session.LanguageSession;
import cyravio.CheckExistence;
import cyravio.DeleteModelClasses;
import cyravio.MapIDEFiles;
import cyravio.ReverseModelClasses;
import cyravio.ReverseModelProject;
import command.CommandService;
import command.NativeHandler;

public class CodeModelSynchronizer extends CyraVio {
    private CyraVio baseHelper;
    /**
     * One command object, built in the constructor and shared by every checkExistence call, each
     * of which replaces its models before submitting it again.
     */
    private CheckExistence codeModel;

    public CodeModelSynchronizer() {
        super(LanguageSession.getInstance());
        codeModel = new CheckExistence();
    }

    /**
     * Saves the project model under the first free initModel*.xml name.
     */
    private void getDialogParent() {
        // Saves to initModel.xml in the project directory or, when that exists, to the first free
        // initModel<i>.xml with i counting from 0. For example, with initModel.xml and
        // initModel0.xml present, the loop moves on to initModel1.xml.
        ModelController modelHolder = ((ProjectSyncHandler) IdeSession
                        .getInstance().getBridge()).getModelRoot();

        // remember the current mode to restore it afterwards
        int mode = modelHolder.getMode();
        // The save runs with the holder in mode none, and the mode read just above is put back
        // afterwards so the caller's mode is unchanged.
        modelHolder.enterModeNone();

        ProjectTree ideProject = getProject4();

        String fileName = ideProject.getFilePath() + File.separator
                        + "initModel.xml"; // File.separator -system depenedent

        int i = 0;

        while (new File(fileName).exists()) {
            // file name already taken
            fileName = ideProject.getFilePath() + File.separator
                            + "initModel" + (i++) + ".xml";
        }

        modelHolder.saveAndNotify(ideProject, fileName);

        modelHolder.changeMode(mode);
    }

    private ProjectTree getProject4() {
        // Every method here requires the IDE project set through setIdeProject to be a
        // ProjectTree; otherwise this cast throws ClassCastException.
        return (ProjectTree) super.getIdeProject();
    }

    @Override
    public void setWorkingMode(boolean isCreatingProject) {
        ProjectTree project = getProject4();

        // A new root element replaces the model when none exists yet or a project is being
        // created; in any other case the existing model is kept.
        if ((project.getProject() == null) || isCreatingProject) {
            DefaultRoot initModel = project.getParentHolder()
                            .createSourceElement();
            project.setProject(initModel);
            initModel.setName("");
            initModel.updateQualifiedName();
            initModel.updateSignature();
            initModel.setState('2');
        }

        project.getProject().getSyncLevel();
    }

    @Override
    public void prepare() {
        // endUpdate is reached only when the language switch, super.prepare and the snapshot save
        // all return normally, since there is no finally block.
        getProject4().beginUpdate();
        // The language is taken from the model repository before super.prepare runs, so the base
        // preparation already sees it.
        LanguageSession.getInstance().setLanguage(getModelRepository().getLanguage());
        super.prepare();
        getDialogParent();
        getProject4().endUpdate();
    }

    /**
     * Deserializes the given path string into model elements.
     *
     * @param path
     *            an object path
     */
    @Override
    public ModelElement2[] getElementsFor(Object path) {
        // The path must be a String holding serialized elements. A wrong type, a deserialization
        // error or an element that is not a ModelElement2 is logged, and null is returned.
        try {
            MemberItemContainer[] cmels = ModelSerializer.deserialize(
                            (String) path, getProject4());
            ModelElement2[] modelElements = new ModelElement2[cmels.length];

            for (int i = modelElements.length - 1; i >= 0; i--) {
                modelElements[i] = (ModelElement2) cmels[i];
            }

            return modelElements;
        } catch (Exception e) {
            NativeHandler.logError(e);
        }

        return null;
    }

    @Override
    public boolean checkModel(Namespace pk) {
        // not implemented
        NativeHandler
                        .logDebug("syncFromIDEClasses() xxxxxxxxxxxxxxxxx NO USED");

        return true;
    }

    @Override
    public boolean addPackage(Namespace2 pkg) {
        // not implemented
        NativeHandler.logDebug("syncFromIDEPackages()");

        return true;
    }

    @Override
    public boolean createSyncContext(ModelElement2 me) {
        NativeHandler.logDebug("isCodeElementExistance()");

        return false;
    }

    @Override
    public void checkExistence(ModelElement2[] ts) {
        if (ts != null) {
            NativeHandler.logDebug("check code elements existance --- start");
        }

        // Every element must be a MemberItemContainer; otherwise the cast throws
        // ClassCastException.
        MemberItemContainer[] codemodels = new MemberItemContainer[ts.length];

        for (int i = codemodels.length - 1; i >= 0; i--) {
            codemodels[i] = (MemberItemContainer) ts[i];
        }

        for (int i = 0; i < ts.length; i++) {
            NativeHandler.logDebug("   " + ts[i]);
        }

        // The shared command's previous models are overwritten before it is submitted again.
        codeModel.setModels(codemodels);
        CommandService.getInstance().getRouter().submit(codeModel);

        if (ts != null) {
            NativeHandler.logDebug("check code elements existance --- end");
        }
    }

    @Override
    public void reverseIdeProject(Object packageInfo, boolean synchronize) {
        NativeHandler.logDebug("CyraVio.syncFromIDEProject()");
        // Only a new ReverseModelProject command is submitted, with -1L as the second submit
        // argument, and no result is read back.
        ReverseModelProject rmp = new ReverseModelProject();
        CommandService.getInstance().getRouter().submit(rmp, -1L);
    }

    @Override
    public Namespace[] reverseIdeClasses(Object[] classes, boolean withSearch) {
        NativeHandler.logDebug("CyraVio.syncFromIDEClasses()");

        ReverseModelClasses rmc = new ReverseModelClasses(); 
        // Only classes[0] is used, as the command id. An empty array throws
        // ArrayIndexOutOfBoundsException, and a non-String entry throws ClassCastException.
        rmc.setCommandId((String) classes[0]);
        CommandService.getInstance().getRouter().submit(rmc, -1L);
        // ReverseModelClassesAction.handleResponse stores the reply on this command through
        // setPackageName, and that string is what gets deserialized below.
        String pkg = rmc.getPackageName();
        getProject4().displayProject();

        MemberItemContainer[] codeModels = ModelSerializer
                        .deserialize(pkg, getProject4());
        getProject4().removeDeletedNodes();

        MemberItemContainer[] ideModels = codeModels;

        // A null result counts as zero elements, so the logging loop is skipped.
        int n = (ideModels == null) ? 0 : ideModels.length;
        NativeHandler.logDebug("======  CyraVio.syncFromIDEClasses -- Return :::  "
                        + n);

        for (int i = 0; i < n; i++) {
            NativeHandler.logDebug(ideModels[i].getName22());
        }

        // A null result from deserialization goes back to the caller unchanged; otherwise each
        // element is cast to MemberItem, which throws if one is not.
        if (codeModels == null) {
            return null;
        } else {
            MemberItem[] models = new MemberItem[codeModels.length];

            for (int i = codeModels.length - 1; i >= 0; i--) {
                models[i] = (MemberItem) codeModels[i];
            }

            return models;
        }
    }

    @Override
    public Namespace2[] reverseIdePackages(Object[] packages,
                    boolean mergeProject) {
        NativeHandler
                        .logDebug("syncFromIDEPackages -- Do Nothing!  Should not be called because no update package called in IDE");

        return null;
    }

    @Override
    public Namespace[] deleteIdeClasses(Object[] classes, boolean withSearch) {
        NativeHandler.logDebug("deleteFromIDEClasses");

        DeleteModelClasses dmc = new DeleteModelClasses();
        // As in reverseIdeClasses, only classes[0] is sent. The reply that
        // DeleteModelClassesAction.handleResponse stores on the command is then deserialized into
        // the returned elements.
        dmc.setCommandId((String) classes[0]);
        CommandService.getInstance().getRouter().submit(dmc, -1L);

        MemberItemContainer[] codemodels = ModelSerializer.deserialize(dmc
                        .getPackageName(), getProject4());

        if (codemodels == null) {
            return null;
        }

        MemberItem[] pks = new MemberItem[codemodels.length];

        for (int i = codemodels.length - 1; i >= 0; i--) {
            pks[i] = (MemberItem) codemodels[i];
        }

        return pks;
    }

    @Override
    public Namespace2[] deleteIdePackages(Object[] namespaces,
                    boolean mergeProject) {
        NativeHandler
                        .logDebug("deleteFromIDEPackages -- Do Nothing!  Should not be called because no delete package called in IDE");

        return null;
    }

    @Override
    public void setIdeProject(AbstractCodeElement codeElement) {
        super.setIdeProject(codeElement);
        // Registration runs after the base setup. Because ActionRegistry returns at once after its
        // first call, setting another project does not register the processors twice.
        ActionRegistry.getInstance().registerActions();
    }

    @Override
    public void removeElement(ModelElement2 me) {
        // EMPTY
    }

    @Override
    public String readUmlName() {
        return "Visual Studio .Net 2003";
    }

    @Override
    public String readDisplayName() {
        ProjectTree ideProject = getProject4();

        return ideProject.getKind();
    }

    private boolean assignmentShown = false;

    private void showAssignmentOnce() {
        if (!assignmentShown) {
            CodeModelFrame frame = new CodeModelFrame(this, 'm');
            frame.setTitle("Assignment!!!!");
            frame.show();
            assignmentShown = true;
        }
    }

    @Override
    public void prepareCodeModel(DefaultRoot root) {
        // Submits a new MapIDEFiles command without setting any data on it.
        MapIDEFiles mapFiles = new MapIDEFiles();
        CommandService.getInstance().getRouter().submit(mapFiles);
    }
}
