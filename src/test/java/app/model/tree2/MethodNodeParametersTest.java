package app.model.tree2;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import app.model3.ParameterSynch;

/**
 * A method node filled as the JDT synchronizer fills it (a parameter term with its type synch and
 * array suffix) lists each parameter's type with the suffix as a type signature.
 */
public class MethodNodeParametersTest {

    @Test
    public void displayNamesCarryTheParametersArraySuffix() {
        ModelFactory factory = new ModelFactory();
        ItemNameList method = (ItemNameList) factory.createNameList();
        method.setName("run");
        addParameter(factory, method, "args", "String", "java.lang.String", "[]");
        addParameter(factory, method, "count", "int", "int", null);

        assertArrayEquals(new String[] {"[QString;", "I"}, method.getDisplayNames());
        assertArrayEquals(new String[] {"args", "count"}, method.getNames());
    }

    private static void addParameter(ModelFactory factory, ItemNameList method, String name,
            String type, String qualifiedType, String arraySuffix) {
        ModelTerm term = (ModelTerm) factory.createTerm();
        term.setArraySuffix(arraySuffix);
        method.addTerm(term);
        term.setName(name);
        ParameterSynch synch = factory.createParameterSynch();
        term.setSynch(synch);
        synch.setNames(type, qualifiedType);
    }
}
