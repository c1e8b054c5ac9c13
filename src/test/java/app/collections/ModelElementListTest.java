package app.collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;
import app.model4.ModelObject;

public class ModelElementListTest {

    private static ModelElement2 element(String id) {
        ModelObject object = new ModelObject() {
            @Override
            public String getType() {
                return "Class";
            }
        };
        object.setIdentifier(id);
        return new ModelElement2(object) {
            @Override
            public String getType() {
                return "Class";
            }

            @Override
            public ModelObject createObject() {
                return null;
            }

            @Override
            public ModelElementAction[] getActions() {
                return null;
            }
        };
    }

    @Test
    public void anElementWithAnIdIsAddedAfterANullEntry() {
        ModelElementList list = new ModelElementList();
        assertTrue(list.addElement(null));
        assertTrue(list.addElement(element("a")));
        assertFalse(list.addElement(element("a")));
    }
}
