package app.model;

import java.io.File;
import java.io.IOException;

import app.archive.ProjectArchive;
import app.codesync5.ModelException;
import app.model.source.ModelSource;
import app.model.tree.DefinitionProperty;
import app.project.VersionInfo;

/**
 * Reads a project's own definition out of its archive, and the version information that
 * ModelWriter stores in it. Callers name each of the two reads in several ways; each name is kept.
 */
public class ModelCopier {

    /** The archive entry that holds the project's definition. */
    public static final String PROJECT_ENTRY = "project/.project";

    private static final ModelCopier INSTANCE = new ModelCopier();

    public static ModelCopier getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the ids of the request's elements on the system clipboard, where a paste finds them
     * (app.transfer.ElementIdTransferable), then tells the request it is done.
     */
    public static void copy(app.copy.CopyRequest request) {
        String[] ids = new String[request.elements.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = request.elements[i].getId();
        }
        java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new app.transfer.ElementIdTransferable(ids), null);
        request.finished();
    }

    /** The project's definition as the source holds it; a ModelException when it holds none. */
    public static ModelDefinition readModel(ModelSource source) throws IOException, ModelException {
        ModelDefinition definition = source.findDefinition(PROJECT_ENTRY);
        if (definition == null) {
            throw new ModelException("The archive holds no project definition");
        }
        return definition;
    }

    public static ModelDefinition readDefinition(ModelSource source) throws IOException, ModelException {
        return readModel(source);
    }

    public static ModelDefinition createDefinition(ModelSource source) throws IOException, ModelException {
        return readModel(source);
    }

    public static ModelDefinition loadDefinition(ModelSource source) throws IOException, ModelException {
        return readModel(source);
    }

    public static ModelDefinition getModel(ModelSource source) throws IOException, ModelException {
        return readModel(source);
    }

    public static ModelDefinition copyModel(ModelSource source) throws IOException, ModelException {
        return readModel(source);
    }

    public static ModelDefinition copyFrom(ModelSource source) throws IOException, ModelException {
        return readModel(source);
    }

    public static ModelDefinition copyDefinition(ModelSource source) throws IOException, ModelException {
        return readModel(source);
    }

    public static ModelDefinition copy(ModelSource source) throws IOException, ModelException {
        return readModel(source);
    }

    /** The version information of the project file: that of its project definition. */
    public static VersionInfo load(File file) throws IOException, ModelException {
        ProjectArchive archive = new ProjectArchive();
        try {
            if (!archive.openFile(file, false)) {
                throw new IOException("No project archive: " + file);
            }
            return createVersionInfo(readModel(new ArchiveModelSource(archive)));
        } finally {
            archive.dispose();
        }
    }

    /**
     * The version information that the project definition's properties hold; the project's id,
     * name and version stand as the definition's own where a saved project (Project2.writeModel)
     * wrote no properties.
     */
    public static VersionInfo createVersionInfo(ModelDefinition definition) {
        VersionInfo info = new VersionInfo();
        info.setProjectId(text(definition, "projectId", definition.getId()));
        info.setProjectName(text(definition, "projectName", definition.getName()));
        info.setVersion(Integer.parseInt(text(definition, "version", String.valueOf(definition.getVersion()))));
        info.setProjectRevision(number(definition, "projectRevision"));
        info.setDateTime(Long.parseLong(text(definition, "dateTime", "0")));
        info.setComment(text(definition, "comment"));
        info.setDescription(text(definition, "description"));
        info.setLabel(text(definition, "label"));
        info.setBranchName(text(definition, "branchName"));
        info.setUser(text(definition, "user"));
        info.setBuildNumber(number(definition, "buildNumber"));
        info.setCommitAfterUpdate(Boolean.parseBoolean(text(definition, "commitAfterUpdate")));
        return info;
    }

    public static VersionInfo readVersionInfo(ModelDefinition definition) {
        return createVersionInfo(definition);
    }

    public static VersionInfo getVersionInfo(ModelDefinition definition) {
        return createVersionInfo(definition);
    }

    public static VersionInfo readVersion(ModelDefinition definition) {
        return createVersionInfo(definition);
    }

    public static VersionInfo versionInfoOf(ModelDefinition definition) {
        return createVersionInfo(definition);
    }

    public static VersionInfo extractVersionInfo(ModelDefinition definition) {
        return createVersionInfo(definition);
    }

    public static VersionInfo findVersion(ModelDefinition definition) {
        return createVersionInfo(definition);
    }

    private static String text(ModelDefinition definition, String name) {
        return text(definition, name, null);
    }

    private static String text(ModelDefinition definition, String name, String none) {
        DefinitionProperty property = definition.getProperty(name);
        Object value = property == null ? null : property.getValue();
        return value == null ? none : value.toString();
    }

    private static int number(ModelDefinition definition, String name) {
        return Integer.parseInt(text(definition, name, "0"));
    }

    /**
     * Copies the task's elements: each copy is a new element of the same model type beside the
     * original (a child of the same parent, else a root element), holding the same property
     * values (the lists as new lists of the same elements) and, with the recursive option, copies
     * of the children. The copies replace the task's elements.
     */
    public static void copy(app.modelops.CopyTask task) {
        boolean recursive = task.options != null && task.options.isRecursive();
        ModelElement3[] copies = new ModelElement3[task.elements.length];
        for (int i = 0; i < copies.length; i++) {
            ModelElement3 original = task.elements[i];
            ModelParent parent = original.getParent();
            copies[i] = copyElement(original, parent instanceof ModelElement3 ? (ModelElement3) parent : null, recursive);
        }
        task.elements = copies;
    }

    public static void run(app.modelops.CopyTask task) {
        copy(task);
    }

    /**
     * A copy of the element made in the target repository (a root element there), holding the
     * same property values and, with the recursive option, copies of the children; the context
     * names the projects it goes from and to.
     */
    public ModelElement3 copy(ModelElement3 original, ModelRepository2 target, ConversionContext context, boolean recursive) {
        return copyElement(original, null, recursive, target);
    }

    private static ModelElement3 copyElement(ModelElement3 original, ModelElement3 parent, boolean recursive) {
        return copyElement(original, parent, recursive, original.getModelRepository());
    }

    private static ModelElement3 copyElement(ModelElement3 original, ModelElement3 parent, boolean recursive, ModelRepository2 repository) {
        ModelElement3 copy = repository.createElement(original.getModelType(), null, null, parent == null);
        for (ModelProperty property : original.toModelPropertyArray()) {
            Object value = property.getValue();
            if (value instanceof ModelElementCollection) {
                ModelElementList list = new ModelElementList();
                for (ModelElement3 element : ((ModelElementCollection) value).toMetaModelElementArray()) {
                    list.addMetaModelElement(element);
                }
                value = list;
            }
            copy.getModelPropertyByName(property.getName()).setValue(value);
        }
        copy.setName(original.getName());
        if (parent != null) {
            parent.addChild(copy);
        }
        if (recursive) {
            for (ModelElement3 child : original.toChildrenArray()) {
                copyElement(child, copy, true, repository);
            }
        }
        return copy;
    }
}
