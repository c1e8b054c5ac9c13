/*
 * Reuses the tagged-value rendering for the taggedValueDefinitions list, shown under a Tagged
 * Value Definitions title instead of Tagged Values.
 */
package report.sections;

import app.diagram.state.ExportMessages;

public class TaggedValueWriter extends TaggedValuesRenderer {
    private static final String TAGGED_VALUE_DEFINITIONS_TITLE = "Tagged Value Definitions";
    
    @Override
    protected String getTagListName() {
        return "taggedValueDefinitions";
    }
    
    @Override
    protected String getTitle() {
        return ExportMessages.translate(TAGGED_VALUE_DEFINITIONS_TITLE);
    }
}
