/*
 * Lists an element's assignment models in a report property table. renderAssignments first asks
 * hasItems, which needs the show-details option and at least one Model child under the
 * "assignments" model property. Only after that check passes does it add the translated title
 * label and the cell returned by the inherited buildItems, which draws on getItems and
 * getItemTitle.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import pdf.export.GenerationContext;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public class AssignmentSection extends ModelSectionBase {

    private static final String ASSIGNMENT_LABEL = "Assignment";
    private static final String ASSIGNMENTS_LABEL = "Assignments";

    public void renderAssignments(GenerationContext context, XmlElement el, PropertyTable2 table) {
        // When the check fails nothing is added, not even the label, so the table never gets a
        // label without a value.
        if (!hasItems(context, el)) {
            return;
        }
        table.addLabel(getTitle());
        table.addCell(buildItems(context, el, false));
    }

    @Override
    protected boolean hasItems(GenerationContext context, XmlElement el) {
        if (!context.getOptions().getContentOptions().isShowDetails()) {
            return false;
        }

        XmlElement assignmentModelProperty = ModelFinder.findModelProperty(el, "assignments");
        return assignmentModelProperty != null && assignmentModelProperty.countChildren("Model") != 0;
    }

    @Override
    protected String getTitle() {
        return ExportMessages.translate(ASSIGNMENTS_LABEL);
    }

    @Override
    protected Iterator getItems(XmlElement el) {
        XmlElement assignmentModelProperty = ModelFinder.findModelProperty(el, "assignments");
        // Expects the "assignments" property that hasItems looked for, and returns only its Model
        // children.
        return assignmentModelProperty.getChildrenNamed("Model");
    }

    @Override
    protected String getItemTitle() {
        return ExportMessages.translate(ASSIGNMENT_LABEL);
    }

}
