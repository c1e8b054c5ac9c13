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

    /** The version information that the project definition's properties hold. */
    public static VersionInfo createVersionInfo(ModelDefinition definition) {
        VersionInfo info = new VersionInfo();
        info.setProjectId(text(definition, "projectId"));
        info.setProjectName(text(definition, "projectName"));
        info.setVersion(number(definition, "version"));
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
}
