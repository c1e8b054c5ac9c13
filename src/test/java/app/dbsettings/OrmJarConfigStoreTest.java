package app.dbsettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.project.Project2;

public class OrmJarConfigStoreTest {

    /** The jar selection kept in a project's ormjars.xml is read back from it. */
    @Test
    public void projectSelectionIsReadBack() {
        Project2 project = new Project2();
        OrmJarManager manager = OrmJarManager.getInstance(project);
        OrmJarConfigStore store = new OrmJarConfigStore(manager, project);
        manager.findJarById(OrmJarEntry.EHCACHE_ID).setSelected(true);
        manager.setJdbc(false);
        store.saveToXml();

        manager.findJarById(OrmJarEntry.EHCACHE_ID).setSelected(false);
        manager.setJdbc(true);
        store.loadFromXml();

        assertTrue(manager.findJarById(OrmJarEntry.EHCACHE_ID).isSelected());
        assertFalse(manager.isJdbc());
    }
}
