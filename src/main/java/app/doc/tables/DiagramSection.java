/*
 * Adds a matrix block for class elements. When ClassMatrix.of returns a matrix for the class, a
 * titled row, a MatrixTableSection, a footer and a trailing paragraph are appended. Other element
 * types add nothing to the container.
 */
package app.doc.tables;

import app.docs.table.MatrixTableSection;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.matrix.ClassMatrix;
import app.model.ClassElement;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

public class DiagramSection extends Section2 {

    public DiagramSection() {
        super(47);
    }

    
    @Override
    public void render(Container2 container, ModelElement3 element, ReportContext context) {
        if (element instanceof ClassElement) {
            ClassMatrix matrix  = ClassMatrix.of((ClassElement)element);
            // A null matrix means nothing at all is rendered for this class, not even the title
            // row.
            if (matrix != null) {
                TitledRow t = new TitledRow(
                        context.labels.matrixTitle);
                container.addChild(t);
                container.addChild(new MatrixTableSection(matrix, context));
                container.addChild(new TableFooter());
                container.addChild(new Paragraph2());
            }
        }
        ModelElement3[] columns = element.toChildrenArray("DBColumn");
        if (columns != null && columns.length > 0) {
        }
    }
}
