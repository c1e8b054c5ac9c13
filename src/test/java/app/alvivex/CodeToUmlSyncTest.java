package app.alvivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.base3.CyraVio;
import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.codesync.SynchronizeInfo;
import app.lanviren.JavaModelFactory2;
import app.model.ModelElement3;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.project.Project2;
import app.project.ProjectAdapter;
import app.uml.model.ModelFactory;
import app.uml.model.RootNode;
import model.sync.UpdateContext;

/** The code model of an IDE project (package shop, class shop.Order) is synced into the UML project. */
public class CodeToUmlSyncTest {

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

    private final Project2 project = new Project2();
    private final Ide ide = new Ide(project);
    private final Namespace2 shop = ModelFactory.getInstance().createPackage();
    private final Namespace order = ModelFactory.getInstance().createClass();
    private final UpdateContext context = JavaModelFactory2.getInstance().getRootAccess();
    private final ModificationTracker tracker = new ModificationTracker(project, new SynchronizeInfo());

    public CodeToUmlSyncTest() {
        shop.setName("shop");
        ide.getUmlRoot().addSubNamespace(shop);
        order.setName("Order");
        shop.addSubNamespace(order);
        shop.updateQualifiedName();
        order.updateQualifiedName();
        // created in code, as the IDE's reverse marks them
        shop.setState('C');
        order.setState('C');
    }

    private ModelElement3 umlOrder() {
        return ModelUtil.findClassByName(project.getRepository(), "shop.Order");
    }

    @Test
    public void reversingTheIdeProjectSyncsItsWholeCodeModel() {
        ide.reverseIdeProject(null, false);

        ModelElement3 model = umlOrder();
        assertNotNull(model);
        assertEquals("shop", model.getParent().getName());
        assertEquals(model, order.getDiagram());
    }

    @Test
    public void theProjectsViewsAreToldOnceTheSyncHasUpdatedTheModel() {
        final boolean[] shown = {false};
        project.addProjectListener(new ProjectAdapter() {
            public void projectModified(Project2 p) {
            }

            public void projectUpdated(Project2 p) {
                shown[0] = umlOrder() != null;
            }
        });
        ide.reverseIdeProject(null, false);

        assertTrue(shown[0]);
        assertTrue(project.isModified());
    }

    @Test
    public void aSelectedPackageIsSyncedWithItsClasses() {
        SyncCodePackagesToUMLTimeTakingAction task = new SyncCodePackagesToUMLTimeTakingAction(context);
        task.prepare(new Namespace2[] {shop}, tracker, ide);
        task.execute();

        assertNotNull(umlOrder());
        assertEquals(task.getTotal(), task.getWorked());
    }

    @Test
    public void aSelectedClassIsSyncedAndAnInnerOneGoesWithItsOuterClass() {
        Namespace line = ModelFactory.getInstance().createClass();
        line.setName("Line");
        order.addNamespace(line);
        line.updateQualifiedName();
        SyncCodeClassesToUMLTimeTakingAction task = new SyncCodeClassesToUMLTimeTakingAction(context);
        task.prepare(new Namespace[] {order, line}, tracker, ide);
        // the inner class counts with its outer class: 1 for preparing, 1 each for the two classes
        assertEquals(3, task.getTotal());
        task.execute();

        ModelElement3 model = umlOrder();
        assertNotNull(model);
        assertEquals(model, order.getDiagram());
        assertEquals(model, line.getDiagram().getParent());
        assertEquals(task.getTotal(), task.getWorked());
    }

    @Test
    public void aClassDeletedInCodeWithNoModelIsSkipped() {
        order.setState('D');
        SyncCodeClassesToUMLTimeTakingAction task = new SyncCodeClassesToUMLTimeTakingAction(context);
        task.prepare(new Namespace[] {order}, tracker, ide);
        task.execute();

        assertNull(umlOrder());
    }

    @Test
    public void updatingTheModelFromTheIdesPackagesSyncsThoseAlone() {
        Namespace2 other = ModelFactory.getInstance().createPackage();
        other.setName("other");
        ide.getUmlRoot().addSubNamespace(other);
        other.updateQualifiedName();
        other.setState('C');
        Ide packages = new Ide(project) {
            @Override public Namespace2[] toRoots(Object[] keys, boolean selectedOnly) { return (Namespace2[]) keys; }
        };
        packages.updateModel(new Namespace2[] {shop}, null, false);

        assertNotNull(umlOrder());
        assertNull(ModelUtil.findPackage(project.getRepository(), other));
    }

    @Test
    public void aForcedModelUpdateWritesAClassThatTheCodeDidNotChange() {
        ide.updateModel("project", null, false);
        ModelElement3 model = umlOrder();
        model.setName("Changed");

        ide.updateModel("project", null, false);
        assertEquals("Changed", model.getName());

        ide.prepareForceModelUpdate();
        ide.updateModel("project", null, false);
        assertEquals("Order", model.getName());
    }

    @Test
    public void aRealizationDrawnInTheModelOutlivesAModelUpdate() {
        ide.updateModel("project", null, false);
        ModelElement3 model = umlOrder();
        ModelElement3 shape = project.getRepository().createElement("Class", "Shape");
        ModelElement3 realization = project.getRepository().createElement("Realization", (String) null);
        realization.getModelPropertyByName("fromModelElement").setValue(shape);
        realization.getModelPropertyByName("toModelElement").setValue(model);
        assertEquals(1, ModelUtil.getToRealizations(model).length);

        ide.prepareForceModelUpdate();
        ide.updateModel("project", null, false);
        assertEquals(1, ModelUtil.getToRealizations(model).length);
    }
}
