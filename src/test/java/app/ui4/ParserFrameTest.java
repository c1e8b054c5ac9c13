package app.ui4;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.ModelRegistry;

public class ParserFrameTest {

    private static String parse(ParserFrame frame, String type, String statement) {
        frame.typeCombo.setSelectedItem(type);
        frame.statementField.setText(statement);
        frame.onParse(null);
        return frame.resultField.getText();
    }

    @Test
    public void parsesAndFormatsAnOperationAndAnAttribute() {
        ModelRegistry.getInstance().initialize();
        ParserFrame frame = new ParserFrame();
        assertEquals("+getName(id : int) : String", parse(frame, "Operation", "+ getName(id : int) : String"));
        assertEquals("-count : int = 0", parse(frame, "Attribute", "- count : int = 0"));
    }
}
