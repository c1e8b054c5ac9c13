package app.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BasePanelTest {

    @Test
    public void plainTextKeepsItsMarkupCharactersWhenShownAsRichText() {
        BasePanel panel = new BasePanel(null, null);
        panel.setText("a < b");
        panel.setRichText(true);
        assertEquals("a < b", panel.getPlainText(true));
    }
}
