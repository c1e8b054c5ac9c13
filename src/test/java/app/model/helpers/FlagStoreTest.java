package app.model.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import app.preferences.PropertyViewPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class FlagStoreTest {

    /**
     * The tags switched off are saved in the property view options, written and read back with
     * them, and come back as switched-off flags.
     */
    @Test
    public void switchedOffTagsAreSavedWithThePropertyViewOptionsAndLoadedBack() {
        FlagStore store = FlagStore.getInstance();
        store.setFlag("deprecated", false, true);
        store.setFlag("author", true, true);
        store.saveFlags();

        PropertyViewPreferences options = OptionsRegistry.getInstance().getPropertyPaneOptions();
        assertArrayEquals(new String[] { "deprecated" }, options.getDisabledTags());

        XmlElement root = new XmlDocument2().createRootElement("PropertyPane");
        options.writeTo(root);
        PropertyViewPreferences read = new PropertyViewPreferences();
        read.readFrom(root);
        assertArrayEquals(new String[] { "deprecated" }, read.getDisabledTags());

        store.loadFlags();
        assertFalse(store.getFlag("deprecated"));
    }

    /** Tags loaded as switched off stay switched off when saved again with nothing changed. */
    @Test
    public void loadedSwitchedOffTagsAreSavedAgain() {
        PropertyViewPreferences options = OptionsRegistry.getInstance().getPropertyPaneOptions();
        options.setDisabledTags(new String[] { "since" });
        FlagStore store = FlagStore.getInstance();
        store.loadFlags();
        store.saveFlags();

        assertTrue(Arrays.asList(options.getDisabledTags()).contains("since"));
        store.setFlag("since", true, true);
    }
}
