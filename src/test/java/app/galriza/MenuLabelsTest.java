package app.galriza;

import static org.junit.Assert.assertEquals;

import javax.swing.JMenuItem;

import org.junit.Test;

import app.i18n.LanguageManager;

public class MenuLabelsTest {

    /** A menu item gets its text, and the listener handed in sets it again when the manager notifies. */
    @Test
    public void labelIsTranslatedAndItsListenerSetsTheTextAgain() {
        final JMenuItem item = new JMenuItem();
        item.setText(MenuLabels.getMoveUpLabel(() -> item.setText(MenuLabels.getMoveDownLabel(null))));
        assertEquals(LanguageManager.getInstance().translate("Move Up"), item.getText());
        LanguageManager.getInstance().fireClose();
        assertEquals(LanguageManager.getInstance().translate("Move Down"), item.getText());
    }
}
