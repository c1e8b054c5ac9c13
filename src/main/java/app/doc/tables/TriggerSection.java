package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Section that displays trigger definitions and their properties.
 */
public class TriggerSection extends Section2 {
    
    /**
     * Constructs the section with its section id.
     */
    public TriggerSection() {
        // 19 is this section's id, passed to Section2.
        super(19);
    }
    
    
    /**
     * Adds a formatted table for each trigger child.
     */
    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        ModelElement3[] triggerArray = element.toChildrenArray("DBTrigger");
        
        // No triggers means no title and no tables.
        if (triggerArray != null && triggerArray.length > 0) {
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(context.labels.triggersTitle));
            
            for (ModelElement3 trigger : triggerArray) {
                container.addChild(new TriggerTable(this, trigger, context));
                container.addChild(new TableFooter());
                container.addChild(new Paragraph2());
            }
        }
    }
}
