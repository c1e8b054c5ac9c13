package netbeans.importer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.melvobex.NoOpCodeSyncListener;
import app.melvobex.XmiExporter;
import app.message.MessageLog;
import app.model.ModelElement3;
import app.project.Project2;
import app.xmi.importer.XmiImporter;

/** File, Import, NetBeans UML Project reads the project folder's .etd file through the XMI import. */
public class NetBeansProjectFileImportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void etdClassesAreImported() throws Exception {
        Project2 source = new Project2();
        source.getModelRepository().createElement("Class", "Customer");
        source.getModelRepository().createElement("Class", "Invoice");
        File projectFolder = folder.newFolder("Shop");
        File etd = new File(projectFolder, "Shop.etd");
        XmiExporter.exportSilently(source, etd, XmiExporter.FORMAT_PRIMARY, "UTF-8", null, XmiExporter.MODE_PROJECT);

        Project2 target = new Project2();
        new XmiImporter(new NoOpCodeSyncListener()).importFile(target, etd, null, "Import NetBeans UML Project", new MessageLog());

        List<String> names = new ArrayList<String>();
        for (Iterator<?> it = target.getModelRepository().allElementIterator("Class"); it.hasNext();) {
            ModelElement3 element = (ModelElement3) it.next();
            if ("Class".equals(element.getModelType())) {
                names.add(element.getName());
            }
        }
        Collections.sort(names);
        assertEquals("[Customer, Invoice]", names.toString());
    }
}
