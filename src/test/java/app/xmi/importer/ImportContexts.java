package app.xmi.importer;

import java.util.HashMap;

import app.diagram12.DiagramContext;
import app.melvobex.NoOpCodeSyncListener;
import app.project.Project2;
import app.uml.diagram.UmlXmiImporter;
import app.xmi2.Uml14Mapping;

/**
 * The import context that the element readers' tests share: a UML 1.4 import into the given
 * project, with every option off.
 */
public final class ImportContexts {

    private ImportContexts() {
    }

    public static DiagramContext uml14(Project2 project) {
        return new DiagramContext(new XmiImporter(new NoOpCodeSyncListener()),
            new UmlXmiImporter(), new Uml14Mapping(), project, null,
            false, false, false, false, false,
            new HashMap<String, String>(), new HashMap<String, String>(), new HashMap<String, String>(),
            null);
    }
}
