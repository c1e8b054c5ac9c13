package app.selrinor;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.Test;

import app.dbsettings.GeneratorSettings;
import app.exec.ProjectSettings;
import app.sql.QuoteStyles;

public class OptionsDialogTest {

    private static <T> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) find((Container) child, type, found);
        }
        return found;
    }

    private static void pick(OptionsDialog dialog, String quoteMode, String isolation) {
        for (JComboBox combo : find(dialog, JComboBox.class, new ArrayList<JComboBox>()))
            combo.setSelectedItem(quoteMode);
        for (AbstractButton b : find(dialog, AbstractButton.class, new ArrayList<AbstractButton>()))
            if (isolation.equals(b.getText())) b.setSelected(true);
    }

    @Test
    public void okStoresTheQuoteModeAndIsolationLevelCancelKeepsThem() {
        GeneratorSettings settings = new GeneratorSettings();
        settings.setJdkVersion(0);

        OptionsDialog dialog = new OptionsDialog(settings);
        pick(dialog, QuoteStyles.QUOTE_MODE_2, "Serializable");
        dialog.actionPerformed(new ActionEvent(dialog, 0, "OK"));
        assertEquals(2, settings.getJdkVersionOrDefault());
        assertEquals("Serializable", ProjectSettings.getInstance().getIsolationLevel());

        dialog = new OptionsDialog(settings);
        assertEquals(QuoteStyles.QUOTE_MODE_2,
                find(dialog, JComboBox.class, new ArrayList<JComboBox>()).get(0).getSelectedItem());
        pick(dialog, QuoteStyles.QUOTE_MODE_1, "Read Committed");
        dialog.actionPerformed(new ActionEvent(dialog, 0, "Cancel"));
        assertEquals(2, settings.getJdkVersionOrDefault());
        assertEquals("Serializable", ProjectSettings.getInstance().getIsolationLevel());
    }
}
