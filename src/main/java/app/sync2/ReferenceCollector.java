package app.sync2;

import java.util.List;

/**
 * Collects model items that reference a changed model item.
 */
public class ReferenceCollector {
    /**
     * Updates references to an added or deleted model item.
     * @param changedItem The added or deleted model item
     * @param diagramId The Model ID of the diagram
     * @param collectedItems Items whose references are updated
     */
    public static void collectRelations(app.diff.ModelElementChange changedItem, String diagramId, List<app.model.ModelItem> collectedItems) {
        // Diagram id is assigned before prepare, which runs before the element type and id are
        // read.
        changedItem.setDiagramId(diagramId);
        changedItem.prepare();

        // collect items related to ActivityPartition
        String typeString = changedItem.getElementType();
        // A changed partition is restored in the partition lists of ActivitySwimlane2 detail
        // items.
        if ("ActivityPartition".equals(typeString)) {
            String swimlaneId = changedItem.getElementId();

            applyRefUpdate(collectedItems, "ActivitySwimlane2",
                    new String[] { "horizontalPartitions", "verticalPartitions" }, swimlaneId,
                    new ActivityAccessor());
        }

        // collect items related to work item artifacts
        if ("EAWorkItemTextArtifact".equals(typeString) || "EAWorkItemDiagramArtifact".equals(typeString)
                || "EAWorkItemDiagramWithDetailArtifact".equals(typeString)
                || "EAWorkItemFileArtifact".equals(typeString)
                || "EAWorkItemHtmlTextArtifact".equals(typeString)
                || "EAWorkItemFormArtifact".equals(typeString)) {
            // The element id of a work item artifact is restored in the "values" attribute of
            // EAWorkItemRevision detail items.
            String swimlaneId = changedItem.getElementId();
            applyRefUpdate(collectedItems, "EAWorkItemRevision", new String[] {
                "values"
            }, swimlaneId, new ActivityAccessor());
        }
    }


    /**
     * Updates references to an added or deleted shape.
     * @param artifactItem The changed shape
     * @param diagramId The Model ID of the diagram
     * @param collectedItems Items whose references are updated
     */
    public static void collectBackRelations(app.diff.ShapeChange artifactItem, String diagramId, List<app.model.ModelItem> collectedItems) {
        // Diagram is assigned and the shape initialized before its type and referenced id are
        // read.
        artifactItem.assignDiagram(diagramId);
        artifactItem.initialize();

        // collect items related to ActivityPartitionHeader
        String typeString = artifactItem.getShapeType();

        // Partition headers update the partition id lists and compartments update compartmentIds,
        // both on ActivitySwimlane2 connector items.
        if ("ActivityPartitionHeader".equals(typeString)) {
            String partitionId = artifactItem.getReferencedId();
            applyRefUpdate(collectedItems, "ActivitySwimlane2",
                    new String[] { "horizontalPartitionIds", "verticalPartitionIds" }, partitionId,
                    new CompartmentAccessor());
        } else if ("ActivitySwimlane2Compartment".equals(typeString)) {
            String headerId = artifactItem.getReferencedId();

            // related properties: compartmentIds
            applyRefUpdate(collectedItems, "ActivitySwimlane2",
                    new String[] { "compartmentIds" }, headerId, new CompartmentAccessor());
        }
    }

    /**
     * Update model reference with new id in given item type.
     */
    private static void applyRefUpdate(List<app.model.ModelItem> target, String targetType, String[] attrs, String divisionId, ReferenceAccessor accessor) {
        // Walks target and every nested child.
        ReferenceUpdateVisitor visitor = new ReferenceUpdateVisitor(
                accessor, targetType, attrs, divisionId);
        visitor.visitAll(target);
    }

    /**
     * Builds an item holding the activations of the given element, or null if the element is not found.
     */
    public static app.model.ModelItem buildActivation(app.diff.XmlFileItem parent, String identifier, app.session.Session session) {
        // Returns null when the session index has no element with this id. Otherwise the item has
        // one "activations" group containing parent.
        app.diagram.DiagramElement2 element = session.getElementIndex().findElement(identifier);
        if (element != null) {
            app.diff.DetailItem item = new app.diff.DetailItem(identifier);
            item.setModelType(element.getModelType());
            item.setModelName(element.getModelName());

            app.diff.DetailGroup group = new app.diff.DetailGroup("activations", true);
            group.add(parent);
            item.addGroup(group);

            return item;
        }

        return null;
    }
}
