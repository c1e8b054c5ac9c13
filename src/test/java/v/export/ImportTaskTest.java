package v.export;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Test;

import app.model5.ModelElement2;
import app.properties.UniqueProperties;

/** The import run that the Word use case import starts: the models of its importer, or its error. */
public class ImportTaskTest {

    private static IoFactory factory(final ModelImporter importer) {
        return new IoFactory() {
            public ModelImporter createImporter() {
                return importer;
            }

            public ModelExporter createExporter() {
                throw new UnsupportedOperationException();
            }

            public UniqueProperties getImporterConfig() {
                return new UniqueProperties();
            }
        };
    }

    @Test
    public void keepsTheImportedModelsOrTheError() {
        final ModelElement2[] read = { new ModelElement2() {
            public String defaultValueFor(String key) {
                return null;
            }
        } };
        ImportTask task = new ImportTask(factory((file, config, options, project, bwmTask) -> read),
            new File("cases.docx"), null, null);
        task.run();
        assertSame(read, task.getModels());
        assertNull(task.getError());

        final FileNotFoundException missing = new FileNotFoundException("cases.docx");
        task = new ImportTask(factory((file, config, options, project, bwmTask) -> {
            throw missing;
        }), new File("cases.docx"), null, null);
        task.run();
        assertSame(missing, task.getError());
        assertNull(task.getModels());
        assertTrue(task.isFailed());
    }
}
