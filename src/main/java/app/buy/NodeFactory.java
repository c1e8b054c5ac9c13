package app.buy;

import java.io.IOException;

import app.util.Logger;
import app.db.ColumnInfo;
import app.diagram.DiagramElement;
import app.diagram.DiagramElement2;
import app.project.ProjectFile;
import app.lookup.ElementFinder;
import app.lookup.ElementResult;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.model.FileItem;
import app.model.LinkItem;
import app.changes.AddedItem;
import app.changes.RemovedItem;
import app.model.ModelItem;
import app.model.RevisionInfoItem;
import app.model.ValueItem;
import app.diff.XmlFileItem;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.model.ModelWriter;
import app.paths.ModelPaths;
import app.change.ElementChange;
import app.store.ShapeRecord;

public class NodeFactory {
    public static ValueItem toRevisionNode(ColumnInfo colInfo) {
        ValueItem item = new ValueItem(colInfo.getName(), colInfo.getValue());
        item.setTypeName(colInfo.getTypeName());
        item.setRequired(colInfo.isRequired());
        item.setDefaultValue(colInfo.getDefaultValue());
        return item;
    }

    public static XmlFileItem toRevisionItem(DiagramElement2 diagram) {
        XmlFileItem item = new XmlFileItem(diagram.getName(), diagram.getId());
        item.setLabel(diagram.getLabel());
        item.setNotes(diagram.getNotes());
        item.setPath(diagram.getPath());
        return item;
    }

    /**
     * Wraps root in one parent level per reference segment of path, walking upward until the path
     * is no longer a reference, and returns the outermost level.
     */
    public static DetailItem buildTree(
            DiagramElement2 element, String path, DescribableItem root) {
        return buildTree(element, path, root, false);
    }

    /** The change of a field (path) of an element, wrapped in the changes of its owning levels (buildTree). */
    public static ElementChange forField(DiagramElement2 element, String path, ElementChange change) {
        return (ElementChange) buildTree(element, path, change, true);
    }

    private static DetailItem buildTree(
            DiagramElement2 element, String path, DescribableItem root, boolean asChange) {
        String modelName = ModelPaths.getName(path);
        String type = ElementFinder.findElementResult(element, modelName).getKey();
        DescribableItem current = root;
        // If path is not a reference at all, the loop never runs and root itself is returned, so
        // the cast below fails unless root is a DetailItem.
        while (ModelReference.isReference(path)) {
            path = ModelPaths.getParentPath(path);
            String parentName = ModelPaths.getName(path);
            DetailItem parent = asChange ? new ElementChange(parentName) : new DetailItem(parentName);
            // A "Child" key attaches the level directly; any other key puts it in a DetailGroup
            // named after that key.
            if ("Child".equals(type))
                parent.attach(current);
            else {
                DetailGroup group = new DetailGroup(type, false);
                group.addChild(current);
                parent.attach(group);
            }

            current = parent;
            // The type for the next level up is looked up only while the parent path is still a
            // reference; the top level takes its label and notes from the element instead.
            if (ModelReference.isReference(path)) {
                ElementResult parentModelElement = ElementFinder.findElementResult(element, parentName);
                ModelDefinition parentModel = parentModelElement.getModel();
                type = parentModelElement.getKey();

                parent.setLabel(parentModel.getName());
                parent.setNotes(String.valueOf(parentModel.getVersion()));
            }
            else{
                parent.setLabel(element.getLabel());
                parent.setNotes(element.getNotes());
            }

        }
        return (DetailItem) current;
    }

    /**
     * Serialises the model behind the element into an XmlFileItem and nests it in its parent
     * levels. Returns null when writing fails.
     */
    public static ModelItem toRevisionFile(DiagramElement2 element, String path) {
        String modelName = ModelPaths.getName(path);
        ElementResult modelElement = ElementFinder.findElementResult(element,
                modelName);
        ModelDefinition model = modelElement.getModel();
        String type = modelElement.getKey();
        try {
            XmlFileItem file = new XmlFileItem(modelName, ModelWriter.write(model));
            file.setLabel(model.getName());
            file.setNotes(String.valueOf(model.getVersion()));
            // Only "Child" entries carry the id part of the path as their file path.
            if("Child".equals(type))
                file.setPath(ModelPaths.getIdPart(path));
            return buildTree(element, path, file);

        } catch (RuntimeException e) {
            Logger.error(e);
        }
        return null;
    }

    /** The file of a model element's nested model, under the name the dependency collector calls. */
    public static ModelItem loadNode(DiagramElement2 element, String path) {
        return toRevisionFile(element, path);
    }

    /** A diagram element as the item of its file, under the name the dependency collector calls. */
    public static FileItem toRevisionFile(DiagramElement element) {
        return toRevisionNode(element);
    }

    public static FileItem toRevisionNode(DiagramElement element) {
        FileItem file = new FileItem(element.getName(), element.getPath(), element.getId());
        file.setNotes(element.getLabel());
        // This overwrites the path passed to the constructor with the element's extra value.
        file.setPath(element.getExtra());
        return file;
    }

    public static RevisionInfoItem toRevisionInfo(DiagramElement2 diagram)
    {
        RevisionInfoItem item = new RevisionInfoItem(diagram.getName());
        item.setLabel(diagram.getLabel());
        item.setNotes(diagram.getNotes());
        return item;
    }

    /** An element only the selected revision holds, from its stored row: restoring adds it. */
    public static AddedItem createAddition(DiagramElement2 row) {
        AddedItem item = new AddedItem(row.getId(), row.getDefinition());
        item.setLabel(row.getName());
        item.setType(row.getModelType());
        return item;
    }

    /** An element only the current project holds, from its stored row: restoring removes it. */
    public static RemovedItem createRemoval(DiagramElement2 row) {
        RemovedItem item = new RemovedItem(row.getId());
        item.setName(row.getName());
        item.setType(row.getModelType());
        return item;
    }

    public static LinkItem toRevisionLink(ProjectFile file) {
        return new LinkItem(file.getName(), file.getPath());
    }

    /** A project file only the selected revision holds: restoring adds it (toRevisionLink). */
    public static LinkItem createFile(ProjectFile file) {
        return toRevisionLink(file);
    }

    /** An element only the selected revision holds (createAddition). */
    public static AddedItem createElement(DiagramElement2 row) {
        return createAddition(row);
    }

    /** An element only the current project holds (createRemoval). */
    public static RemovedItem deleteElement(DiagramElement2 row) {
        return createRemoval(row);
    }

    /** A field of an element that only the selected revision holds, as the file of its model (toRevisionFile). */
    public static ModelItem createField(DiagramElement2 row, String path) {
        return toRevisionFile(row, path);
    }

    /** A shape only the selected revision holds, from its stored row: restoring adds it. */
    public static AddedItem createShape(ShapeRecord row) {
        AddedItem item = new AddedItem(row.getId(), row.getData());
        item.setLabel(row.getLabel());
        item.setType(row.getType());
        return item;
    }
}
