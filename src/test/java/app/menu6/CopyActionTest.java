package app.menu6;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.settings2.OptionsRegistry;

/** The Default Copy item names the copy mode the diagram options hold. */
public class CopyActionTest {

    @Test
    public void theTitleFollowsTheDefaultCopyOption() {
        OptionsRegistry.getInstance().getDiagramOptions().setDefaultCopyAction((byte) 2);
        CopyAction item = new CopyAction("copy", "Copy");
        item.executeModel();
        assertEquals("Default Copy (Copy to Clipboard as Image (JPG))", item.getText());
    }
}
