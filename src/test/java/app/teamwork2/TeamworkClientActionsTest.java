package app.teamwork2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.branch.DialogFactory;
import app.branch.EmptyListener;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.commit.RepositoryService;
import app.files.ModificationsArchive;
import app.project.Project2;
import app.branch.TreeDialogHost;
import app.model8.RevertResult;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.ItemConstants;
import app.vcs.model.ItemRef;
import app.vcs.model.NamedItem;
import app.vcs.model.RemoteItem;
import app.checkin.serial.ProjectUpdateResult;
import app.commit.BranchUpdater;
import app.svn2.SvnClient;
import app.svn2.SvnProjectLoader;
import app.svn2.SvnLocation;
import app.svn2.SvnProject;
import teamwork.update.HostProjectStore;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import v.project.ProjectHost;

public class TeamworkClientActionsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** SVN Cleanup on a connection to another kind of server is refused, and the refusal reaches the user. */
    @Test
    public void svnCleanupOutsideSubversionReportsTheRefusal() {
        final List<String> errors = new ArrayList<String>();
        MessageDisplayer messages = new MessageDisplayer() {
            public void showInfo(Component source, String message) {
            }

            public void showError(Component source, String message) {
                errors.add(message);
            }
        };
        TeamworkClientActions actions = new TeamworkClientActions(new ProjectContext(), messages);

        actions.cleanupProject(null, new SvnProject(new SvnLocation("file:///repo", "file:///repo/a", "Shop.vpp")));

        assertEquals(1, errors.size());
        assertEquals("Support SVN server only.", errors.get(0));
    }

    /**
     * Revert Project puts the pristine copy of the checked-out revision back over the working
     * file; a project with no pristine copy is refused and its file left alone.
     */
    @Test
    public void revertProjectRestoresThePristineCopyAndRefusesWithoutOne() throws Exception {
        ProjectContext context = new ProjectContext();
        context.setClientService(new HostProjectStore(new ProjectHost(0, null), null));
        ProjectFiles files = new ProjectFiles(context);
        File working = folder.newFile("Shop.vpp");
        Files.write(working.toPath(), "edited".getBytes(StandardCharsets.UTF_8));
        SvnProject project = new SvnProject(new SvnLocation("file:///repo", "file:///repo/a", "Shop.vpp"));
        project.setLocalPath(working.getAbsolutePath());

        RevertResult refused = files.revertProject(project);
        assertFalse(refused.isSuccess());
        assertEquals("edited", new String(Files.readAllBytes(working.toPath()), StandardCharsets.UTF_8));

        Files.write(ProjectFiles.getOrigFile(working).toPath(), "base".getBytes(StandardCharsets.UTF_8));
        RevertResult reverted = files.revertProject(project);
        assertTrue(reverted.isSuccess());
        assertEquals("base", new String(Files.readAllBytes(working.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Import Project to Repository on a Subversion login: the import dialog lists the repository,
     * and the new project it names is created there.
     */
    @Test
    public void importToSubversionCreatesTheProjectInTheRepository() throws Exception {
        String url = newRepository();
        ItemRef result = importShop(url, new ProjectContext(), null);

        assertTrue(result.isSuccess());
        Process ls = new ProcessBuilder("svn", "ls", "-R", url).start();
        assertEquals("Shop/\nShop/Shop.vpp\n", new String(ls.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        System.clearProperty("app.user.home");
    }

    /**
     * A project imported to Subversion checks out into another folder as a teamwork project, and
     * the copy opens with the project's teamwork id and name, which a commit of it sends.
     */
    @Test
    public void importedProjectChecksOutIntoAnotherFolder() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = importShop(newRepository(), context, null).getItem();
        File copy = new File(folder.newFolder("copy"), "Shop.vpp");
        project.setLocalPath(copy.getAbsolutePath());

        NamedItem checkout = new ProjectFiles(context).checkoutProject(project, -1);

        assertTrue(checkout.getErrorMessage(), checkout.isSuccess());
        app.project.Project2 opened = new app.project.Project2();
        assertTrue(opened.open(copy, false));
        assertEquals("Shop", opened.getProjectInfo().getProjectName());
        assertTrue(opened.getProjectInfo().getProjectId() != null);
        // the workbench's teamwork client (Teamwork > Commit) reads the checkout from the same settings file
        app.checkout.ProjectCollection listed = new app.checkout.ProjectCollection();
        app.svn.SvnProvider provider = new app.svn.SvnProvider();
        String clientDir = new ProjectFiles(context).getClientDir();
        provider.setSettings(provider.loadSvnInfo(clientDir, clientDir, listed));
        provider.loadClientInfoWith(listed, provider.getSvnInfo().getProjects(), clientDir, true);
        app.checkout.ProjectStatus entry = listed.findByPath(copy.getAbsolutePath());
        assertEquals("Shop", entry.getProjectName());
        assertTrue(entry.isCheckedOut());
        System.clearProperty("app.user.home");
    }

    /**
     * Commit of a checked-out copy whose class is renamed takes the project's lock, merges the
     * change into the server's copy and sends it: the repository gets a new revision whose project
     * file holds the new name, and the modification record (Shop.mmh) naming the class as modified;
     * the update, rebuilding that revision's project from the repository, reads the new name, and
     * the update of a second copy checked out before the commit finds that revision.
     */
    @Test
    public void commitOfARenamedClassSendsANewRevision() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = commitRename(context);
        File copy = new File(project.getLocalPath());
        File second = new File(folder.getRoot(), "second/Shop.vpp");
        app.branch.EmptyListener monitor = new app.branch.EmptyListener();
        File head = new File(folder.getRoot(), "head.vpp");
        assertEquals(0, new ProcessBuilder("svn", "export", url + "/Shop/Shop.vpp@2", head.getPath()).start().waitFor());
        app.project.Project2 committed = new app.project.Project2();
        assertTrue(committed.open(head, false));
        assertEquals("Invoice", committed.getRepository().findElementById(orderId).getName());
        // beside it, the revision's modification record that the update reads
        File mmh = new File(folder.getRoot(), "Shop.mmh");
        assertEquals(0, new ProcessBuilder("svn", "export", url + "/Shop/Shop.mmh@2", mmh.getPath()).start().waitFor());
        ModificationsArchive record = new ModificationsArchive(mmh);
        assertTrue(Arrays.toString(record.getHistories()), Arrays.toString(record.getHistories()).contains("U " + orderId));
        record.close();
        // and its patch (Shop.dif) from r1's project file to r2's; the commit's local history is kept beside the copy
        File dif = new File(folder.getRoot(), "Shop.dif");
        assertEquals(0, new ProcessBuilder("svn", "export", url + "/Shop/Shop.dif@2", dif.getPath()).start().waitFor());
        File patched = new File(folder.getRoot(), "patched.vpp");
        assertTrue(new app.archive.PatchUtil().applyPatch(ProjectFiles.getOrigFile(second), dif, patched, false));
        app.project.Project2 fromPatch = new app.project.Project2();
        assertTrue(fromPatch.open(patched, false));
        assertEquals("Invoice", fromPatch.getRepository().findElementById(orderId).getName());
        assertTrue(new File(copy.getParentFile(), "Shop.histories").isFile());
        // the update rebuilds the revision's project: with no patch (.dif) to apply, from its .vpp
        ProjectUpdateResult update = new ProjectUpdateResult();
        update.setOriginalProjectFile(ProjectFiles.getOrigFile(copy));
        update.setDifFiles(new File[] {null});
        update.setVersions(new int[] {2});
        assertTrue(BranchUpdater.patchVppFiles(update, project, new SvnProjectLoader(new SvnClient("svn", null)), false));
        app.project.Project2 revision = new app.project.Project2();
        assertTrue(revision.open(update.getVppFiles()[0], false));
        assertEquals("Invoice", revision.getRepository().findElementById(orderId).getName());
        // Update of a copy checked out at r1, open in the workbench, finds the new revision in the log
        project.setLocalPath(second.getAbsolutePath());
        project.setRevisionNumber(1);
        ProjectHost host = new ProjectHost(0, null);
        assertTrue(host.openProject(second.getPath(), false));
        context.setClientService(new HostProjectStore(host, null));
        ProjectUpdateResult secondUpdate = new ProjectFiles(context).prepareUpdate(project, null, monitor);
        assertNull(secondUpdate.getErrorMessage(), secondUpdate.getErrorMessage());
        assertFalse(secondUpdate.isUpToDate());
        assertEquals("[2]", Arrays.toString(secondUpdate.getRevisions()));
        System.clearProperty("app.user.home");
    }

    /**
     * Resolve Project Dependencies, as opening a project that links to a missing project shows it:
     * the missing project mapped to the checked-out copy of the project of that id, OK takes the
     * mapping and hands on the copy's file.
     */
    @Test
    public void dependencyMappedToTheCheckedOutProjectOfItsIdIsTaken() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = importShop(newRepository(), context, null).getItem();
        File copy = new File(folder.newFolder("copy"), "Shop.vpp");
        project.setLocalPath(copy.getAbsolutePath());
        assertTrue(new ProjectFiles(context).checkoutProject(project, -1).isSuccess());
        app.project.Project2 opened = new app.project.Project2();
        assertTrue(opened.open(copy, false));
        String projectId = opened.getProjectInfo().getProjectId();
        opened.close();
        List<app.document.DocumentModel> missing = new ArrayList<app.document.DocumentModel>();
        missing.add(new app.document.DocumentModel(new File(folder.getRoot(), "gone/Shop.vpp").getPath(), projectId, "Shop", true, null));

        app.branch.DependencyResolveDialog dialog = ElementFactory.getInstance().create(context.getServerSettings().getServerType());
        dialog.initialize(missing, null, context, new TeamworkClientActions(context, null), new java.util.HashSet<Object>());
        find(dialog, javax.swing.JTable.class).setValueAt(project, 0, 1);
        SwingUtilities.invokeLater(() -> dialog.getOkButton().doClick());
        for (int i = 0; i < 50 && dialog.getMappings() == null; i++) {
            Thread.sleep(100);
        }

        assertEquals(copy.getAbsolutePath(), ((teamwork.update.ServerConfig) dialog.getMappings().get(0)).getUser());
        System.clearProperty("app.user.home");
    }

    private String url;
    private String orderId;

    /**
     * Imports Shop with class Order to a new repository, checks it out into "second" and then
     * "copy", renames the class to Invoice in copy, saves it and commits it as revision 2.
     */
    private RemoteItem commitRename(ProjectContext context) throws Exception {
        return commitChange(context, order -> order.setName("Invoice"));
    }

    /** As commitRename, with the given change made to the class in copy. */
    private RemoteItem commitChange(ProjectContext context, java.util.function.Consumer<app.model.ModelElement3> edit) throws Exception {
        return commitChange(context, order -> { }, edit);
    }

    /** As commitChange, the imported class first given what base makes of it. */
    private RemoteItem commitChange(ProjectContext context, java.util.function.Consumer<app.model.ModelElement3> base,
            java.util.function.Consumer<app.model.ModelElement3> edit) throws Exception {
        File source = new File(folder.newFolder("source"), "Shop.vpp");
        app.project.Project2 shop = new app.project.Project2();
        app.model.ModelElement3 created = shop.getRepository().createElement("Class", "Order");
        orderId = created.getId();
        base.accept(created);
        assertTrue(shop.saveAs(source));
        url = newRepository();
        RemoteItem project = importShop(url, context, source).getItem();
        File second = new File(folder.newFolder("second"), "Shop.vpp");
        project.setLocalPath(second.getAbsolutePath());
        assertTrue(new ProjectFiles(context).checkoutProject(project, -1).isSuccess());
        File copy = new File(folder.newFolder("copy"), "Shop.vpp");
        project.setLocalPath(copy.getAbsolutePath());
        assertTrue(new ProjectFiles(context).checkoutProject(project, -1).isSuccess());
        change(copy, edit);

        app.branch.EmptyListener monitor = new app.branch.EmptyListener();
        app.vcs.model.ItemContext preparation = new ProjectFiles(context).prepareCommit(project, false, false, false,
                false, true, true, null, monitor);
        assertTrue(preparation.getErrorMessage(), preparation.isSuccess());
        app.vcs.model.FileState sent = new ProjectFiles(context).commit(project, preparation, "rename", monitor, false, null);
        assertTrue(sent.getErrorMessage(), sent.isSuccess());
        return project;
    }

    private void rename(File copy, String name) {
        change(copy, order -> order.setName(name));
    }

    private void change(File copy, java.util.function.Consumer<app.model.ModelElement3> edit) {
        app.project.Project2 opened = new app.project.Project2();
        assertTrue(opened.open(copy, false));
        edit.accept(opened.getRepository().findElementById(orderId));
        assertTrue(opened.save(null));
        opened.close();
    }

    /** Opens the copy checked out before the commit in the workbench, and prepares its update. */
    private ProjectUpdateResult prepareSecond(ProjectContext context, RemoteItem project) {
        File second = new File(folder.getRoot(), "second/Shop.vpp");
        project.setLocalPath(second.getAbsolutePath());
        project.setRevisionNumber(1);
        ProjectHost host = new ProjectHost(0, null);
        assertTrue(host.openProject(second.getPath(), false));
        context.setClientService(new HostProjectStore(host, null));
        ProjectUpdateResult update = new ProjectFiles(context).prepareUpdate(project, null, new EmptyListener());
        assertNull(update.getErrorMessage(), update.getErrorMessage());
        return update;
    }

    /** Prepares and applies the update of the copy checked out before the commit. */
    private app.checkin.serial.ChangeInfo updateSecond(ProjectContext context, RemoteItem project) {
        ProjectUpdateResult update = prepareSecond(context, project);
        return new ProjectFiles(context).applyUpdate(project, update, null, new EmptyListener());
    }

    /** Update of a copy checked out before another copy's commit brings the renamed class in. */
    @Test
    public void updateOfASecondCopyBringsTheOtherCopysRename() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = commitRename(context);

        app.checkin.serial.ChangeInfo applied = updateSecond(context, project);

        assertTrue(applied != null);
        app.project.Project2 reopened = new app.project.Project2();
        assertTrue(reopened.open(new File(project.getLocalPath()), false));
        assertEquals("Invoice", reopened.getRepository().findElementById(orderId).getName());
        System.clearProperty("app.user.home");
    }

    /**
     * Update of a copy checked out before another copy's commit brings the references the commit
     * made: a new attribute typed by a class added after it, and a generalization to that class.
     */
    @Test
    public void updateOfASecondCopyBringsTheOtherCopysReferences() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = commitChange(context, order -> {
            app.model.ModelElement3 attribute = order.createChild("Attribute", "customer");
            app.model.ModelElement3 customer = order.getModelRepository().createElement("Class", "Customer");
            attribute.setModelPropertyAsMetaModelElement("type", customer);
            app.model.Relationship2 generalization = (app.model.Relationship2) order.getModelRepository().createElement("Generalization");
            generalization.setSupertype((app.model.Classifier) customer);
            generalization.setSubtype((app.model.Classifier) order);
        });

        assertTrue(updateSecond(context, project) != null);

        app.project.Project2 reopened = new app.project.Project2();
        assertTrue(reopened.open(new File(project.getLocalPath()), false));
        app.model.ModelElement3 order = reopened.getRepository().findElementById(orderId);
        app.model.ModelElement3 type = order.getChildByName("customer").getModelPropertyAsMetaModelElement("type");
        app.model.Relationship2 generalization = (app.model.Relationship2) reopened.getRepository().findElementsOfType("Generalization")[0];
        assertEquals("Customer Customer Order", type.getName() + " " + generalization.getSupertype().getName() + " " + generalization.getSubtype().getName());
        System.clearProperty("app.user.home");
    }

    /**
     * Update of a copy that changed a generalization's supertype itself, after another copy
     * committed a new type for the class's attribute: the copy keeps its supertype and takes the
     * attribute's type.
     */
    @Test
    public void updateOfACopyThatChangedAReferenceKeepsItAndBringsTheOthers() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = commitChange(context, order -> {
            app.model.ModelRepository2 model = order.getModelRepository();
            order.createChild("Attribute", "customer").setModelPropertyAsMetaModelElement("type", model.createElement("Class", "Customer"));
            model.createElement("Class", "Party");
            app.model.Relationship2 generalization = (app.model.Relationship2) model.createElement("Generalization");
            generalization.setSupertype((app.model.Classifier) model.createElement("Class", "Person"));
            generalization.setSubtype((app.model.Classifier) order);
        }, order -> order.getChildByName("customer").setModelPropertyAsMetaModelElement("type",
                order.getModelRepository().findElement("Class", "Person")));
        change(new File(folder.getRoot(), "second/Shop.vpp"), order -> ((app.model.Relationship2) order.getModelRepository()
                .findElementsOfType("Generalization")[0]).setSupertype((app.model.Classifier) order.getModelRepository().findElement("Class", "Party")));

        assertTrue(updateSecond(context, project) != null);

        app.project.Project2 reopened = new app.project.Project2();
        assertTrue(reopened.open(new File(project.getLocalPath()), false));
        app.model.ModelElement3 order = reopened.getRepository().findElementById(orderId);
        app.model.Relationship2 generalization = (app.model.Relationship2) reopened.getRepository().findElementsOfType("Generalization")[0];
        assertEquals("Person Party", order.getChildByName("customer").getModelPropertyAsMetaModelElement("type").getName()
                + " " + generalization.getSupertype().getName());
        System.clearProperty("app.user.home");
    }

    /** Update of a copy checked out before another copy's commit brings the class's new documentation in. */
    @Test
    public void updateOfASecondCopyBringsTheOtherCopysDocumentation() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = commitChange(context, order -> order.setModelPropertyAsString("documentation", "Placed by a customer"));

        assertTrue(updateSecond(context, project) != null);

        app.project.Project2 reopened = new app.project.Project2();
        assertTrue(reopened.open(new File(project.getLocalPath()), false));
        assertEquals("Placed by a customer", reopened.getRepository().findElementById(orderId).getModelPropertyAsString("documentation"));
        System.clearProperty("app.user.home");
    }

    /**
     * Update of a copy that renamed the same class itself: the update's dialog reports the conflict
     * on the class (this copy's name, the other copy's, the checked-out one) and on its name
     * property; Revert on both takes the other copy's name, and the update writes it into the
     * copy's project file.
     */
    @Test
    public void updateOfACopyThatRenamedTheClassTooReportsTheConflict() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = commitRename(context);
        rename(new File(folder.getRoot(), "second/Shop.vpp"), "Bill");
        ProjectUpdateResult update = prepareSecond(context, project);

        app.model7.ModelContext model = new app.model7.ModelContext(update.getModel(), null, null, false, null);
        app.conflict.CommitDialog dialog = new app.conflict.CommitDialog(context, project, model,
                new app.dialog.BaseDialog2(), app.conflict.CommitDialog.KIND_BOTH, null, null, null);
        assertTrue(dialog.hasChanges(false));
        assertFalse(dialog.isResolved());
        app.checkin.ModelElement2 order = update.getModel().findById(orderId);
        assertEquals("Bill Invoice Order", order.getDisplayName() + " " + order.getServerName() + " " + order.getOriginalName());
        assertTrue(model.canRemoveRecord(order));
        model.removeRecord(order);
        // the class's name property is a conflict of its own row, resolved the same way
        assertFalse(dialog.isResolved());
        model.removeItem(order.getPropertyList().findByName("name"));
        assertTrue(dialog.isResolved());
        dialog.dispose();

        assertTrue(new ProjectFiles(context).applyUpdate(project, update, null, new EmptyListener()) != null);
        app.project.Project2 reopened = new app.project.Project2();
        assertTrue(reopened.open(new File(project.getLocalPath()), false));
        assertEquals("Invoice", reopened.getRepository().findElementById(orderId).getName());
        System.clearProperty("app.user.home");
    }

    /** Update of a copy that renamed the class the other copy documented keeps this copy's name and brings the documentation. */
    @Test
    public void updateOfACopyThatRenamedTheDocumentedClassKeepsBoth() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = commitChange(context, order -> order.setModelPropertyAsString("documentation", "Placed by a customer"));
        rename(new File(folder.getRoot(), "second/Shop.vpp"), "Bill");

        assertTrue(updateSecond(context, project) != null);

        app.project.Project2 reopened = new app.project.Project2();
        assertTrue(reopened.open(new File(project.getLocalPath()), false));
        app.model.ModelElement3 order = reopened.getRepository().findElementById(orderId);
        assertEquals("Bill Placed by a customer", order.getName() + " " + order.getModelPropertyAsString("documentation"));
        System.clearProperty("app.user.home");
    }

    /** Update of a copy that documented the class the other copy renamed brings the name and keeps the documentation. */
    @Test
    public void updateOfACopyThatDocumentedTheRenamedClassKeepsBoth() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = commitRename(context);
        change(new File(folder.getRoot(), "second/Shop.vpp"), order -> order.setModelPropertyAsString("documentation", "Placed by a customer"));

        assertTrue(updateSecond(context, project) != null);

        app.project.Project2 reopened = new app.project.Project2();
        assertTrue(reopened.open(new File(project.getLocalPath()), false));
        app.model.ModelElement3 order = reopened.getRepository().findElementById(orderId);
        assertEquals("Invoice Placed by a customer", order.getName() + " " + order.getModelPropertyAsString("documentation"));
        System.clearProperty("app.user.home");
    }

    /** Imports Order with an attribute customer of type Customer; copy types it Person and commits. */
    private RemoteItem commitRetype(ProjectContext context) throws Exception {
        return commitChange(context, order -> {
            app.model.ModelRepository2 model = order.getModelRepository();
            order.createChild("Attribute", "customer").setModelPropertyAsMetaModelElement("type", model.createElement("Class", "Customer"));
            model.createElement("Class", "Person");
        }, order -> order.getChildByName("customer").setModelPropertyAsMetaModelElement("type",
                order.getModelRepository().findElement("Class", "Person")));
    }

    /** Update of a copy that documented the attribute the other copy retyped brings the type and keeps the documentation. */
    @Test
    public void updateOfACopyThatDocumentedTheRetypedAttributeKeepsBoth() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = commitRetype(context);
        change(new File(folder.getRoot(), "second/Shop.vpp"),
                order -> order.getChildByName("customer").setModelPropertyAsString("documentation", "Who placed it"));

        assertTrue(updateSecond(context, project) != null);

        app.project.Project2 reopened = new app.project.Project2();
        assertTrue(reopened.open(new File(project.getLocalPath()), false));
        app.model.ModelElement3 customer = reopened.getRepository().findElementById(orderId).getChildByName("customer");
        assertEquals("Person Who placed it", customer.getModelPropertyAsMetaModelElement("type").getName()
                + " " + customer.getModelPropertyAsString("documentation"));
        System.clearProperty("app.user.home");
    }

    /** Update of a copy that documented the class whose attribute the other copy retyped keeps the documentation. */
    @Test
    public void updateOfACopyThatDocumentedAClassWithAttributesKeepsIt() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = commitRetype(context);
        change(new File(folder.getRoot(), "second/Shop.vpp"), order -> order.setModelPropertyAsString("documentation", "Placed by a customer"));

        assertTrue(updateSecond(context, project) != null);

        app.project.Project2 reopened = new app.project.Project2();
        assertTrue(reopened.open(new File(project.getLocalPath()), false));
        app.model.ModelElement3 order = reopened.getRepository().findElementById(orderId);
        assertEquals("Person Placed by a customer", order.getChildByName("customer").getModelPropertyAsMetaModelElement("type").getName()
                + " " + order.getModelPropertyAsString("documentation"));
        System.clearProperty("app.user.home");
    }

    /** The same conflict resolved by Overwrite keeps this copy's name, which the update writes into its project file. */
    @Test
    public void overwriteOfTheConflictKeepsThisCopysName() throws Exception {
        ProjectContext context = new ProjectContext();
        RemoteItem project = commitRename(context);
        rename(new File(folder.getRoot(), "second/Shop.vpp"), "Bill");
        ProjectUpdateResult update = prepareSecond(context, project);

        app.model7.ModelContext model = new app.model7.ModelContext(update.getModel(), null, null, false, null);
        app.checkin.ModelElement2 order = update.getModel().findById(orderId);
        assertTrue(model.canAddRecord(order));
        model.addRecord(order);

        assertTrue(new ProjectFiles(context).applyUpdate(project, update, null, new EmptyListener()) != null);
        app.project.Project2 reopened = new app.project.Project2();
        assertTrue(reopened.open(new File(project.getLocalPath()), false));
        assertEquals("Bill", reopened.getRepository().findElementById(orderId).getName());
        System.clearProperty("app.user.home");
    }

    private String newRepository() throws Exception {
        File repository = folder.newFolder("repository");
        org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
        return "file://" + repository.getPath();
    }

    /** Logs in to the repository and imports a project "Shop" (the given file's model where given) through the import dialog. */
    private ItemRef importShop(String url, ProjectContext context, File source) throws Exception {
        System.setProperty("app.user.home", folder.newFolder("home").getPath());
        // the workspace (and the client's settings in it) is found once; an earlier test's is gone
        app.settings2.WorkspaceManager.currentWorkspace = null;
        app.settings2.WorkspaceManager.workspaceDirs = null;
        context.setClientService(new HostProjectStore(new ProjectHost(0, null), null));
        ConnectionSettings settings = new ProjectFiles(context).loadOrCreateProjectInfo();
        settings.setRetries(1);
        settings.setSalt("ann");
        settings.setLocale(url);
        assertTrue(new ProjectFiles(context).connectProject(settings, null).isSuccess());

        final TreeDialogHost dialog = DialogFactory.getInstance().createDialog(context, "Shop", false);
        final JTree tree = find(dialog.getDialog(), JTree.class);
        // the tree fills from the server in the background, and the client's settings may still
        // list an earlier test's repository: the one logged in to is chosen once it is listed
        int row = -1;
        for (int i = 0; i < 50 && row < 0; i++) {
            Thread.sleep(100);
            for (int r = 0; r < tree.getRowCount(); r++) {
                row = url.equals(tree.getPathForRow(r).getLastPathComponent().toString()) ? r : row;
            }
        }
        final int chosen = row < 0 ? tree.getRowCount() - 1 : row;
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(chosen));
        for (int i = 0; i < 50 && !dialog.getDialog().getOkButton().isEnabled(); i++) {
            Thread.sleep(100);
        }
        assertTrue(dialog.getDialog().getOkButton().isEnabled());
        ItemConstants items = dialog.getItems();
        items.setLabel(source == null ? null : source.getPath());
        return new ProjectFiles(context).createProject(items);
    }

    private static <T> T find(java.awt.Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            T found = c instanceof java.awt.Container ? find((java.awt.Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
