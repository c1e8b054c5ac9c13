package app.ui.listrender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

import app.model.ModelRegistry;
import app.model.UseCase3;
import app.project.Project2;
import app.projectdata.UseCaseNote;
import app.settings2.OptionsRegistry;

public class UseCaseBrowserTest {

    private static UseCaseNote note(Project2 project, UseCase3 useCase, String name, long time) {
        UseCaseNote note = (UseCaseNote) project.getRepository().createElement(UseCaseNote.MODEL_TYPE, name, false);
        note.setDateText(String.valueOf(time));
        useCase.getMetaModelList(true).addMetaModelElement(note);
        return note;
    }

    private static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /**
     * The Notes tab lists every use case's notes, sorted by name or by date, and a selected note
     * shows with its use case in the detail.
     */
    @Test
    public void theNotesTabListsSortsAndShowsTheNotesOfTheUseCases() {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        UseCase3 checkout = (UseCase3) project.getRepository().createElement("UseCase", "Checkout");
        UseCase3 refund = (UseCase3) project.getRepository().createElement("UseCase", "Refund");
        long now = System.currentTimeMillis();
        note(project, checkout, "pay by card", now - 3000);
        note(project, refund, "Ask for receipt", now - 1000);
        note(project, checkout, "apply voucher", now - 2000);

        UseCaseBrowser browser = new UseCaseBrowser(project);
        for (AbstractButton b : find(browser, AbstractButton.class)) {
            if ("Notes".equals(b.getText())) {
                b.doClick();
            }
        }
        JList notes = find(browser, JList.class).get(1);
        JComboBox sort = find(browser, JComboBox.class).get(0);
        sort.setSelectedItem(SortOption.NoteName);
        assertEquals(3, notes.getModel().getSize());
        assertEquals("apply voucher", notes.getModel().getElementAt(0).toString());
        assertEquals("Ask for receipt", notes.getModel().getElementAt(1).toString());
        sort.setSelectedItem(SortOption.DateDescending);
        assertEquals("Ask for receipt", notes.getModel().getElementAt(0).toString());
        assertEquals("pay by card", notes.getModel().getElementAt(2).toString());

        notes.setSelectedIndex(2);
        List<String> labels = new ArrayList<String>();
        for (JLabel label : find(browser, JLabel.class)) {
            if (label.isVisible()) {
                labels.add(label.getText());
            }
        }
        assertTrue(labels.toString(), labels.contains("Checkout") && labels.contains("pay by card"));
        browser.saveState();
    }

    /**
     * West of UTC, the Date tab groups a note made at one in the night of a day under that local
     * day.
     */
    @Test
    public void theDateTabGroupsANoteUnderItsLocalDay() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"));
        try {
            ModelRegistry.getInstance().initialize();
            Project2 project = new Project2();
            UseCase3 checkout = (UseCase3) project.getRepository().createElement("UseCase", "Checkout");
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -5);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            note(project, checkout, "pay by card", day.getTimeInMillis() + 60 * 60 * 1000);

            UseCaseBrowser browser = new UseCaseBrowser(project);
            for (AbstractButton b : find(browser, AbstractButton.class)) {
                if ("Date".equals(b.getText())) {
                    b.doClick();
                }
            }
            SimpleDateFormat df = new SimpleDateFormat(OptionsRegistry.getInstance().getGeneralOptions().getDateFormat());
            List<String> labels = new ArrayList<String>();
            for (JLabel label : find(browser, JLabel.class)) {
                labels.add(label.getText());
            }
            assertTrue(labels.toString(), labels.contains(df.format(day.getTime())));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
