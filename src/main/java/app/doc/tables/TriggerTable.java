/*
 * Detail table for one trigger, built in the constructor by passing each model property, in order
 * and without filtering, to addModelProperty; a null property array yields no rows.
 */
package app.doc.tables;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.report.export.ReportContext;
import report.table.TableBuilder;

class TriggerTable extends TableBuilder {
    final TriggerSection owner;
    
    public TriggerTable(TriggerSection owner, ModelElement3 trigger, ReportContext context) {
        super(context);
        this.owner = owner;
        
        ModelProperty[] properties = trigger.toModelPropertyArray();

        int propertyCount = (properties == null ? 0 : properties.length);
        
        for (int j = 0; j < propertyCount; ++j) {
            addModelProperty(trigger, properties[j], context);
        }
    }
}
