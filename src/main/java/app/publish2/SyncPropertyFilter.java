/*
 * Answers whether an element attribute belongs to one of two fixed groups, one group in
 * layoutProperties and one in identityProperties. Both sets are filled once in the constructor
 * with keys of the form ElementName.attributeName, and no method changes them afterwards. Each
 * query joins its two arguments with a dot and tests membership, so matching is exact and
 * case-sensitive.
 */
package app.publish2;

import java.util.Collection;
import java.util.HashSet;

public class SyncPropertyFilter {
    /**
     * Keys tested by isLayoutProperty; assigned once in the constructor and never changed.
     */
    private final Collection<String> layoutProperties;
    /**
     * Keys tested by isIdentityProperty; holds only DBColumn and DBColumnDomain seed, increment
     * and allocation-size keys.
     */
    private final Collection<String> identityProperties;

    public SyncPropertyFilter() {
        // A HashSet makes each lookup a single hash probe, and adding the same key twice would
        // leave one entry.
        final Collection<String> layoutSet = new HashSet<>();
        layoutSet.add("DBTable.cyleMexState");
        layoutSet.add("DBView.cyleMexState");
        layoutSet.add("DBTable.syncType");
        layoutSet.add("DBView.syncType");
        layoutSet.add("DBColumn.syncType");
        layoutSet.add("DBForeignKey.syncType");
        layoutSet.add("Activity.bodyFontSize");
        layoutSet.add("Actor.fontSize");
        layoutSet.add("AssociationEnd.connectToCodeModel");
        layoutSet.add("Association.orderingInProfile");
        layoutSet.add("Attribute.connectToCodeModel");
        layoutSet.add("Bookmark.x");
        layoutSet.add("Bookmark.y");
        layoutSet.add("BPChoreographySubProcess.proceduresEditorFontSize");
        layoutSet.add("BPChoreographyTask.proceduresEditorFontSize");
        layoutSet.add("BPSubProcess.proceduresEditorFontSize");
        layoutSet.add("BPTask.proceduresEditorFontSize");
        layoutSet.add("Class.connectToCodeModel");
        layoutSet.add("Collaboration.connectToCodeModel");
        layoutSet.add("Component.connectToCodeModel");
        layoutSet.add("DMRuleFamily.ruleFamilyFontSize");
        layoutSet.add("DTBDecisionTable.fontSize");
        layoutSet.add("DTBDecisionTable.conditionActionWidth");
        layoutSet.add("DTBRule.width");
        layoutSet.add("EntityRecordColumn.width");
        layoutSet.add("EntityRecordContainer.fontSize");
        layoutSet.add("FileObject.rowHeight");
        layoutSet.add("FileObject.fileObjectType");
        layoutSet.add("FlowOfEventItemContainer.sequenceNumber");
        layoutSet.add("FlowOfEventItemContainer.inputWidth");
        layoutSet.add("FlowOfEventItemContainer.respondWidth");
        layoutSet.add("FlowOfEventItem.sequenceNumber");
        layoutSet.add("Frame.baseY");
        layoutSet.add("Generalization.connectToCodeModel");
        layoutSet.add("GridDiagramColumn.columnWidth");
        layoutSet.add("Model.connectToCodeModel");
        layoutSet.add("Node.connectToCodeModel");
        layoutSet.add("Operation.connectToCodeModel");
        layoutSet.add("Package.connectToCodeModel");
        layoutSet.add("Realization.connectToCodeModel");
        layoutSet.add("StructuredClass.connectToCodeModel");
        layoutSet.add("Subsystem.connectToCodeModel");
        layoutSet.add("SysMLActivityBlock.connectToCodeModel");
        layoutSet.add("SysMLBlock.connectToCodeModel");
        layoutSet.add("SysMLConstraintBlock.connectToCodeModel");
        layoutSet.add("SysMLFlowSpecification.connectToCodeModel");
        layoutSet.add("TestCase.fontSize");
        layoutSet.add("UseCaseDescriptionItemContainer.descNameColumnWidth");
        layoutSet.add("UseCaseDescriptionItemContainer.descValueColumnWidth");
        layoutSet.add("UseCaseDescriptionItemContainer.scheduleRowHeight");
        layoutSet.add("UseCaseDescriptionItem.sequenceNumber");
        layoutSet.add("UseCaseDescriptionItem.rowHeight");
        layoutSet.add("UseCase.taskPoolId");
        layoutSet.add("UseCase.descNameColumnWidth");
        layoutSet.add("UseCase.descValueColumnWidth");
        layoutSet.add("UseCase.scheduleRowHeight");

        final Collection<String> identitySet = new HashSet<>();
        // Every key in this set begins with DBColumnDomain or DBColumn, so an identity query for
        // any other element returns false.
        identitySet.add("DBColumnDomain.identitySeed");
        identitySet.add("DBColumnDomain.identityIncrement");
        identitySet.add("DBColumnDomain.sequenceAllocationSize");
        identitySet.add("DBColumn.identitySeed");
        identitySet.add("DBColumn.identityIncrement");
        identitySet.add("DBColumn.sequenceAllocationSize");

        layoutProperties = layoutSet;
        identityProperties = identitySet;
    }

    public boolean isLayoutProperty(String elementName, String attrName) {
        // For example, ("Bookmark", "x") builds "Bookmark.x" and returns true, while ("bookmark",
        // "x") returns false. A null argument becomes the text "null", and no key here starts with
        // "null." or ends with ".null", so it returns false.
        return this.layoutProperties.contains(elementName + "." + attrName);
    }

    public boolean isIdentityProperty(String elementName, String attrName) {
        // For example, ("DBColumn", "identitySeed") returns true, while ("DBTable",
        // "identitySeed") returns false because only column and column-domain keys are listed.
        return this.identityProperties.contains(elementName + "." + attrName);
    }
}
