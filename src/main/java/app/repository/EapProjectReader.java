package app.repository;

import java.io.File;
import java.io.IOException;

import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Row;
import com.healthmarketscience.jackcess.Table;

import app.loader2.AttributeLoaderFactory;
import app.loader2.ConnectorLoaderFactory;
import app.loader2.ConnectorLoaderFactory2;
import app.loader2.DiagramLoaderFactory;
import app.loader2.DiagramObjectLoaderFactory;
import app.loader2.ElementLoaderFactory;
import app.loader2.ElementLoaderFactory2;
import app.loader2.GlossaryLoaderFactory;
import app.loader2.LoaderFactory;
import app.loader2.ModelRegistry;
import app.loader2.OperationLoaderFactory;
import app.loader2.ParameterLoaderFactory;
import app.loader2.RowLoader;
import app.loader2.TagValueLoaderFactory;

/**
 * Reads a repository file (an Access database) into a ModelRegistry: every row of each known
 * table goes through a new loader of that table, and once all tables are read each loader links
 * its row to the objects it names. A table the file lacks is passed over.
 */
public final class EapProjectReader {

    private static final String[] TABLES = {"t_object", "t_objectproperties", "t_attribute",
            "t_operation", "t_operationparams", "t_connector", "t_diagram", "t_diagramobjects",
            "t_diagramlinks", "t_taggedvalue", "t_glossary"};

    private static final LoaderFactory[] FACTORIES = {new ElementLoaderFactory2(),
            new ElementLoaderFactory(), new AttributeLoaderFactory(), new OperationLoaderFactory(),
            new ParameterLoaderFactory(), new ConnectorLoaderFactory(), new DiagramLoaderFactory(),
            new DiagramObjectLoaderFactory(), new ConnectorLoaderFactory2(),
            new TagValueLoaderFactory(), new GlossaryLoaderFactory()};

    private EapProjectReader() {
    }

    public static ModelRegistry read(File file) throws IOException {
        ModelRegistry registry = new ModelRegistry();
        try (Database database = new DatabaseBuilder(file).setReadOnly(true).open()) {
            for (int i = 0; i < TABLES.length; i++) {
                Table table = database.getTable(TABLES[i]);
                if (table != null) {
                    for (Row row : table) {
                        FACTORIES[i].createLoader().load(row, registry);
                    }
                }
            }
        }
        for (RowLoader loader : registry.getLoaders()) {
            loader.resolve(registry);
        }
        return registry;
    }
}
