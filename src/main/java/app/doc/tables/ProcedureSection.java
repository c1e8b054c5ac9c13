package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Section that displays procedure definitions and their parameters.
 */
public class ProcedureSection extends Section2 {
    
    /**
     * Constructs the section with its section id.
     */
    public ProcedureSection() {
        // 18 is this section's id, passed to Section2.
        super(18);
    }
    
    /**
     * Adds a formatted procedure block for each procedure child.
     */
    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        ModelElement3[] procedureArray = element.toChildrenArray("Procedure");
        
        // A null or empty procedure list adds no title, so the output has no empty heading.
        if (procedureArray != null && procedureArray.length > 0) {
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.proceduresTitle));
            
            // Each procedure gets its own table and footer, with a paragraph after it to separate
            // consecutive blocks.
            for (ModelElement3 procedure : procedureArray) {
                container.addChild(new ProcedureTable(this, procedure, context));
                container.addChild(new TableFooter());
                
                container.addChild(new Paragraph2());
            }
        }
    }
}
