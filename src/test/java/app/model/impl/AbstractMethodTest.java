package app.model.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model18.FieldModel;
import app.signature.TypeReference;

public class AbstractMethodTest {

    /** A parameter without a type is left out of the full name, with no comma in its place. */
    @Test
    public void untypedFirstParameterLeavesNoComma() {
        ModelFactoryImpl factory = new ModelFactoryImpl();
        AbstractMethod method = (AbstractMethod) factory.createMethod();
        method.setName("put");
        FieldModel untyped = factory.createParameter();
        untyped.setIndex(0);
        method.addParameter(untyped);
        FieldModel typed = factory.createParameter();
        typed.setIndex(1);
        typed.setType(new TypeReference("int"));
        method.addParameter(typed);

        assertEquals("put(int)", method.getFullName());
    }
}
