package app.garnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import app.config.Bindings;
import app.core.LockableElement;
import app.editor.Controller;

public class ProcedureChooserTest {

    private static String[] names(Procedure[] procedures) {
        String[] names = new String[procedures.length];
        for (int i = 0; i < procedures.length; i++) {
            names[i] = procedures[i].getName();
        }
        return names;
    }

    @Test
    public void moveButtonsReorderCopiesAndLeaveCallersList() {
        Procedure[] given = { new Procedure("Main"), new Procedure("Alternate"), new Procedure("Error") };
        ProcedureChooser chooser = new ProcedureChooser(given, null, new Controller(null));
        assertFalse(chooser.moveUpButton.isEnabled());

        chooser.procedureList.setSelectedIndex(2);
        chooser.moveUpButton.doClick();
        assertEquals(1, chooser.procedureList.getSelectedIndex());
        chooser.procedureList.setSelectedIndex(0);
        chooser.moveDownButton.doClick();

        assertEquals("[Error, Main, Alternate]",
                java.util.Arrays.toString(names(chooser.model.getProcedures())));
        assertEquals("[Main, Alternate, Error]", java.util.Arrays.toString(names(given)));
    }

    @Test
    public void moveUpIsRefusedWhileTheEditorsBindingsAreNotEditable() {
        Procedure[] given = { new Procedure("Main"), new Procedure("Alternate") };
        Bindings released = Bindings.create((LockableElement[]) null);
        ProcedureChooser chooser = new ProcedureChooser(given, null, new Controller(released));

        chooser.procedureList.setSelectedIndex(1);
        chooser.moveProcedureUp();

        assertEquals("[Main, Alternate]", java.util.Arrays.toString(names(chooser.model.getProcedures())));
    }
}
