package app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.sql.Types;

import javax.swing.JLabel;

import org.junit.Test;

import app.model.DataType2;
import app.project.Project2;
import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;

public class ValueRendererTest {

    static ModelProvider provider(final Project2 project) {
        return new ModelProvider() {
            public Project2 getModel() {
                return project;
            }

            public Project2 getBaseModel() {
                return project;
            }

            public Project2 getResultModel() {
                return project;
            }
        };
    }

    /** The change views show database codes, type codes and unset parents by name. */
    @Test
    public void changeValuesAreShownByName() {
        ValueRenderer renderer = ValueRenderer.getInstance();
        ModelProvider provider = provider(new Project2());

        assertEquals("Generic", renderer.formatValue(provider, "defaultDatabase", ChangeRecord.LOCAL_CHANGE, 1));
        assertEquals(DataType2.DB_TYPE_NAMES[2],
                renderer.formatValue(provider, "defaultDatabase", ChangeRecord.LOCAL_CHANGE, DataType2.DB_TYPES[2]));
        assertEquals(DataType2.DB_TYPE_NAMES[5],
                renderer.formatValue(provider, "supportDatabase", ChangeRecord.LOCAL_CHANGE, DataType2.DB_TYPES[5]));

        String type = renderer.formatValue(provider, "type", ChangeRecord.create("Table.name", "DBColumn"), Types.VARCHAR);
        assertEquals("character varying", type);

        assertEquals("<root>", renderer.formatValue(provider, "parentModel", ChangeRecord.LOCAL_CHANGE, null));
        assertEquals("", renderer.formatValue(provider, "documentation", ChangeRecord.LOCAL_CHANGE, null));
    }

    /** A listed reference property that resolves to nothing shows its id; a colour shows a swatch. */
    @Test
    public void referenceAndColourValuesGetTheirRenderers() {
        ValueRenderer renderer = ValueRenderer.getInstance();
        ModelProvider provider = provider(new Project2());

        Component url = renderer.createComponent(provider, "url", ChangeRecord.create("Links.url", "Reference"), "no-such-id", false);
        assertTrue(String.valueOf(url), url instanceof JLabel);
        assertEquals("no-such-id", ((JLabel) url).getText());

        Component colour = renderer.createComponent(provider, "fill", ChangeRecord.create("Shape.fill", "Class"), Color.RED, false);
        assertTrue(String.valueOf(colour), colour instanceof JLabel && ((JLabel) colour).getIcon() instanceof ColorIcon);
    }
}
