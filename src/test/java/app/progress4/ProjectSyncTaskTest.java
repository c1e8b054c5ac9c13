package app.progress4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.base3.CyraVio;
import app.codegen7.ModelLookup;
import app.codesync.ModificationTracker;
import app.codesync.SynchronizeInfo;
import app.dotnet.ext.DotNetClassExtension;
import app.flags.DotNetModifiers;
import app.model.ModelElement3;
import app.model.MemoryModelRepository;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.project.Project2;
import app.session.LanguageSession;
import app.uml.model.RootNode;

public class ProjectSyncTaskTest {

    /** The IDE side of the sync: it holds the project's code model. */
    static class Ide extends CyraVio {

        Ide(Project2 project) {
            setProject2(project);
            app.uml.model.Project2 code = app.uml.model.Project2.getInstance();
            code.setRoot((RootNode) code.getParentHolder().getModelRoot());
            setIdeProject(code);
        }

        @Override public void setWorkingMode(boolean reset) { }
        @Override protected ModelElement2[] getElementsFor(Object ideObject) { return null; }
        @Override protected String readUmlName() { return "test"; }
        @Override protected String readDisplayName() { return "test"; }
        @Override protected void prepareCodeModel(DefaultRoot root) { }
    }

    @Test
    public void umlPackageAndClassAreBuiltIntoTheCodeModel() {
        Project2 project = new Project2();
        MemoryModelRepository repository = (MemoryModelRepository) project.getModelRepository();
        repository.setLanguage("C#", false);
        ModelElement3 shop = repository.createElement("Package");
        shop.setName("shop");
        ModelElement3 order = repository.createElement("Class");
        order.setName("Order");
        shop.addChild(order);

        Ide ide = new Ide(project);
        LanguageSession.getInstance().setLanguage("C#");
        ((DotNetClassExtension) LanguageSession.getInstance().getCodeAccess().getClassWrapper()).setVisibility(order, "internal");
        ProjectSyncTask task = new ProjectSyncTask(ide, LanguageSession.getInstance().getNameAccess());
        task.syncTo(new ModificationTracker(project, new SynchronizeInfo()));
        task.execute();

        Namespace2 codePackage = ModelLookup.findPackageNode("shop", ide.getUmlRoot());
        assertNotNull(codePackage);
        Namespace codeClass = ModelLookup.findChildBlockByName("Order", codePackage);
        assertNotNull(codeClass);
        assertEquals(order, codeClass.getDiagram());
        // The class validator of the repository's language passed the visibility, which was then written.
        assertTrue(DotNetModifiers.isInternal(codeClass.getFlags()));
        assertEquals(task.getTotal(), task.getWorked());
    }
}
