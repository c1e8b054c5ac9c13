package app.diagram10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.model.BooleanProperty;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class PropertyDisplayTest {

    static ModelElement3 elementWith(final BooleanProperty property) {
        return (ModelElement3) Proxy.newProxyInstance(PropertyDisplayTest.class.getClassLoader(),
                new Class[] { ModelElement3.class }, (proxy, m, args) -> {
                    if (m.getName().equals("getModelPropertyByName")) return property;
                    if (m.getName().equals("getModelPropertyAsBoolean")) return property.booleanValue();
                    return m.getReturnType() == boolean.class ? false : null;
                });
    }

    @Test
    public void aFlagAtItsDefaultIsHiddenUnlessTheFieldShowsDefaults() {
        BooleanProperty isAbstract = new BooleanProperty(null, "abstract", false);
        PropertyDisplay field = new PropertyDisplay();
        field.setFieldName("abstract");
        field.setValue(elementWith(isAbstract));

        assertNull(field.getText());
        field.setShowWhenDefault(true);
        assertEquals("false", field.getText());

        field.setShowWhenDefault(false);
        isAbstract.setBooleanValue(true);
        assertEquals("true", field.getText());
    }

    /** A column's type label shows the column's own length once, and none for an unsized type. */
    @Test
    public void aColumnTypeShowsTheColumnsLengthOnce() {
        ModelRegistry.getInstance().initialize();
        ModelElement3 column = new Project2().getRepository().createElement("DBColumn", "code");
        column.setModelPropertyAsInt("type", java.sql.Types.VARCHAR);
        column.setModelPropertyAsInt("length", 20);
        ColumnTypeLabel label = new ColumnTypeLabel();
        label.setFieldName("type");
        label.setValue(column);
        assertEquals("character varying(20)", label.getText());

        column.setModelPropertyAsInt("type", java.sql.Types.INTEGER);
        column.setModelPropertyAsInt("length", 0);
        assertEquals(-1, label.getText().indexOf('('));
    }
}
