/*
 * Page publisher whose writeModelElements adds nothing to the container.
 */
package app.docs.table;

import app.htmlelement.Container2;
import app.report.export.ReportContext;

public class EmptyPublisher extends DiagramPage {
    @Override
    protected void writeModelElements(Container2 c2, app.docs.DiagramPage diagramPage, ReportContext context){
    }
}
