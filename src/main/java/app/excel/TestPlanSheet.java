/*
 * Exports the steps of test cases as rows with three columns and turns sheet rows back into step
 * nodes. Elements are included only when their model type is TestCase, and export runs only when
 * the options report expanded mode. childrenOf supplies the nested steps of a TableRow or a
 * TestCaseElement. createRow builds the numbered Steps cell plus the procedure and expected
 * results. toItem maps a parsed row's name, detail and kind back to those columns as TestCaseStep
 * nodes, which isMapped recognizes by their steps description.
 */
package app.excel;

import app.export7.ExportOptions;
import app.markup.Node2;
import app.format.LabelFormatter;
import app.util.ColorUtil;
import app.format.RowStyle;
import app.model.ElementAttributes;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.TableRow;
import app2.model.TestCaseElement;
import sheet.api.SheetView;

public class TestPlanSheet extends SheetExporter {
    
    public TestPlanSheet() {
        super("TestPlans", "TestPlans");
    }
    
    @Override
    protected ModelElementCollection childrenOf(ModelElement3 e) {
        if (e instanceof TableRow) {
            return  ((TableRow)e).getSubSteps(false);
        } else if (e instanceof TestCaseElement) {
            return ((TestCaseElement)e).getSteps(false);
        }
        // Any other element has no children.
        return null;
    }

    @Override
    protected boolean canExport(ExportOptions ctx) {  
        return ctx.isExpanded();
    }
    
    @Override
    protected boolean isIncluded(ModelElement3 e) {
        return "TestCase".equals(e.getModelType());
    }
    
    @Override
    protected ElementAttributes attributesOf(ModelElement3 e) {
        return null;
    }

    @Override
    protected RowStyle styleOf(ModelElement3 e) {
        return null;
    }

    @Override
    protected String[] columnNames() {
        return new String[] {"Steps","Procedures","Expected Results", };
    }

    @Override
    protected RowSpec createRow(ModelElement3 e, int row, String prefix, LabelFormatter cache, ElementAttributes as, RowStyle style) {
        // Numbers are one-based, and a nested number extends the parent prefix after two spaces:
        // row 2 with prefix "1." gives "  1.3.".
        String rowNumber = String.valueOf(row+1)+".";
        if (prefix != null) {
            rowNumber = "  " + prefix + rowNumber;
        }

        String nickname = e.getNickname();
        // The formatted text replaces the raw nickname; a null result becomes an empty name.
        nickname = ColorUtil.formatText(e.getNickname(), (ModelElement3) null, e.getModelRepository(), cache, as, style);
        
        if (nickname == null) {
            nickname = "";
        }
        String rowName = rowNumber + " " + nickname;
        // Assumes e is a TableRow; its sub-steps become the children of the row.
        Object[] cols = new Object[] {
            rowName ,   // Steps
            ((TableRow)e).getProcedure(), // Procedures
            ((TableRow)e).getExpectedResults(), // Expected Results
        };
        return new RowSpec(rowNumber,cols , ((TableRow)e).getSubSteps(false));
    }

    @Override
    protected Node2 toItem(ParsedRow ar, SheetView sheet) {
       
        Node2 i = new Node2(sheet);
        i.setRow(ar.row);
        i.setDescription("steps");
        i.setLabel("TestCaseStep");
        // The name, detail and kind of the parsed row go to column offsets 0, 1 and 2, the order
        // given by columnNames.
        i.addProperty(newField("Steps", "name", ar.getName(), ar.column+0, ar.row));
        i.addProperty(newField("Procedures", "procedure", ar.getDetail(), ar.column+1, ar.row));
        i.addProperty(newField("Expected Results", "expectedResults", ar.getKind(), ar.column+2, ar.row));
       
        return i;
    }

    @Override
    protected boolean isMapped(Node2 i) {
        return "steps".equals(i.getDescription());
    }

    @Override
    protected Node2 createItem(ModelElement3 e, SheetView sheet) {
        Node2 i = new Node2(sheet);
        // Items for model elements get kind 'a' and state 'D', with the same label and description
        // as parsed rows, so isMapped matches both.
        i.setKind('a');
        i.setState('D');
        i.setLabel("TestCaseStep");
        i.setDescription("steps");
        i.setModelElement(e);
        return i;
    }

}
