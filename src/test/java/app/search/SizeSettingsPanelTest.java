package app.search;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JTable;

import org.junit.Test;

import app.awt.FontSizeController;
import app.config2.AppConfig;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import toolbar.action.BaseAction;

public class SizeSettingsPanelTest {

    /** Moving the menu's size slider saves the size and applies it to the table and the editor font. */
    @Test
    public void sliderSetsFontSize() {
        FontSizeController sizes = new FontSizeController(new Project2());
        int saved = sizes.getFontSize();
        try {
            JTable table = new JTable(2, 2);
            sizes.addTableListener(table);
            JPopupMenu menu = new SizeSettingsPanel(sizes, new BaseAction[0]).getPopupMenu();

            slider(menu).setValue(30);

            assertEquals(30, OptionsRegistry.getInstance().getDiagramOptions().getGridDiagramFontSize());
            assertEquals(30, AppConfig.getInstance().getFontSettings().getEditorFont().getSize());
            assertEquals(app.util.UiScale.get().scale(30f), table.getFont().getSize2D(), 0.01f);
        } finally {
            sizes.setFontSize(saved);
        }
    }

    private static JSlider slider(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JSlider) {
                return (JSlider) k;
            }
            if (k instanceof Container) {
                JSlider s = slider((Container) k);
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }
}
