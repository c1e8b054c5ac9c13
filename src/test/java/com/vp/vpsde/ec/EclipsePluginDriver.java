package com.vp.vpsde.ec;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.ui.IPackagesViewPart;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ltk.core.refactoring.RefactoringCore;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.resource.RenameResourceDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The user's part in EclipsePluginLaunchTest's launch: once the workbench window is up it opens a
 * Java project of two classes, shows the plug-in's property pane (which starts the plug-in), renames
 * the project, asks the plug-in to open the project, opens a diagram in the workbench, clicks Update
 * UML Model and Update Code in the diagram editor's tool bar, saves a change of a class in the Java
 * editor, clicks Update to Eclipse in a class's menu in the plug-in's model explorer view, reads that item in
 * the workbench's Logical View, prints what came back as "DRIVER ..." lines and closes the workbench.
 */
public class EclipsePluginDriver implements BundleActivator {

	public void start(BundleContext context) {
		Thread user = new Thread(() -> {
			try {
				run(context);
			} catch (Throwable e) {
				System.out.println("DRIVER failed: " + e);
				e.printStackTrace(System.out);
			} finally {
				System.out.flush();
				PlatformUI.getWorkbench().getDisplay().asyncExec(() -> PlatformUI.getWorkbench().close());
				try {
					Thread.sleep(20000);
				} catch (InterruptedException e) {
				}
				Runtime.getRuntime().halt(0);
			}
		}, "driver");
		user.setDaemon(true);
		user.start();
	}

	public void stop(BundleContext context) {
	}

	private void run(BundleContext context) throws Exception {
		for (int i = 0; i < 600 && !(PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0); i++) {
			Thread.sleep(100);
		}
		IJavaProject shop = createJavaProject("Shop");
		System.out.println("DRIVER workspace project: " + shop.getElementName() + " " + shop.findType("shop.Order").exists() + " "
				+ shop.findType("shop.Customer").exists());
		Bundle plugin = null;
		for (Bundle bundle : context.getBundles()) {
			if ("com.vp.vpsde.ec".equals(bundle.getSymbolicName())) {
				plugin = bundle;
			}
		}
		System.out.println("DRIVER plug-in active before the view: " + (plugin.getState() == Bundle.ACTIVE));
		onUi(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.vp.vpsde.ec.views.PropertyPaneView"));
		Class<?> pluginClass = plugin.loadClass("com.vp.vpsde.ec.VPSDEECPlugin");
		Object instance = pluginClass.getMethod("getDefault").invoke(null);
		System.out.println("DRIVER plug-in started: " + (plugin.getState() == Bundle.ACTIVE && instance != null));
		System.out.println("DRIVER managers: " + pluginClass.getMethod("isReady").invoke(instance));

		// the menus of actions.xml in the window's menu bar, joined at the plug-in's start, with their handlers
		Object actions = pluginClass.getMethod("getActionManager").invoke(instance);
		System.out.println("DRIVER window menus: " + onUi(() -> describe(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getMenuBar())));
		IAction commit = action(actions, "com.vp.vpsde.ec.actions.teamworks.CommitTeamworkProjectAction");
		System.out.println("DRIVER commit action handler: " + commit.getClass().getMethod("getHandler").invoke(commit).getClass().getName()
				+ ", enabled " + commit.isEnabled());

		// a resource popup action of plugin.xml's popupMenus: the project selected in the package explorer,
		// the workbench fills its context menu and hands the action's delegate the selection and the part
		Object popup = onUi(() -> {
			IPackagesViewPart explorer = (IPackagesViewPart) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView(JavaUI.ID_PACKAGES);
			explorer.selectAndReveal(shop);
			Menu menu = explorer.getTreeViewer().getControl().getMenu();
			menu.notifyListeners(SWT.Show, new Event());
			for (MenuItem item : menu.getItems()) {
				if (item.getData() instanceof ActionContributionItem
						&& "com.vp.vpsde.ec.actions.popup.CommitTeamworkProjectPopupAction".equals(((ActionContributionItem) item.getData()).getId())) {
					return ((ActionContributionItem) item.getData()).getAction();
				}
			}
			return null;
		});
		Method getDelegate = popup.getClass().getSuperclass().getDeclaredMethod("getDelegate");
		getDelegate.setAccessible(true);
		Object delegate = getDelegate.invoke(popup);
		System.out.println("DRIVER popup " + ((IAction) popup).getText() + ": " + delegate.getClass().getName() + ", selection "
				+ Arrays.toString((Object[]) delegate.getClass().getMethod("getSelectedResources").invoke(delegate)) + ", part "
				+ ((IWorkbenchPart) delegate.getClass().getMethod("getActivePart").invoke(delegate)).getTitle() + ", enabled "
				+ ((IAction) popup).isEnabled());

		// renaming the project to a name whose model file exists: the plug-in's rename participant refuses
		IFolder models = shop.getProject().getFolder("vpproject");
		models.create(true, true, null);
		models.getFile("Shop.vpp").create(new ByteArrayInputStream(new byte[0]), true, null);
		models.getFile("Store.vpp").create(new ByteArrayInputStream(new byte[0]), true, null);
		RenameResourceDescriptor rename = (RenameResourceDescriptor) RefactoringCore.getRefactoringContribution(RenameResourceDescriptor.ID)
				.createDescriptor();
		rename.setResourcePath(shop.getProject().getFullPath());
		rename.setNewName("Store");
		RefactoringStatus renamed = rename.createRefactoring(new RefactoringStatus()).checkAllConditions(new NullProgressMonitor());
		System.out.println("DRIVER rename to Store: " + renamed.getMessageMatchingSeverity(RefactoringStatus.FATAL));

		// the project open: the empty model file the rename needed goes, so that the open saves the model as it
		models.getFile("Shop.vpp").delete(true, null);
		answerPerspectiveQuestion();

		// the plug-in opens the project, which starts its integration and the workbench
		Class<?> sync = plugin.loadClass(EclipsePluginDriver.class.getPackage().getName() + ".EclipsePluginSync");
		System.out.println("DRIVER launched: " + onUi(() -> sync.getMethod("launch", Object.class).invoke(null, shop)));
		// the project open: the plug-in's project and model, the model file under the project, the perspective
		Object opened = pluginClass.getMethod("getProjectModel").invoke(instance);
		Object model = opened.getClass().getMethod("getModel").invoke(opened);
		java.io.File modelFile = models.getFile("Shop.vpp").getLocation().toFile();
		System.out.println("DRIVER opened: " + ((IProject) opened.getClass().getMethod("getProject").invoke(opened)).getName() + ", model "
				+ model.getClass().getMethod("getName").invoke(model) + " in " + modelFile.equals(model.getClass().getMethod("getFile").invoke(model))
				+ " " + (modelFile.length() > 0) + ", perspective "
				+ onUi(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective().getId()));
		System.out.println("DRIVER model before sync:" + sync.getMethod("modelNames").invoke(null));

		// ----- a diagram in the plug-in's editor -----
		// a class diagram the workbench opens in the IDE opens in the plug-in's editor of its diagram file, whose
		// frame shows the workbench's view of the diagram
		System.out.println("DRIVER diagram opened: " + sync.getMethod("openDiagram").invoke(null));
		Object editor = null;
		IEditorPart[] diagramEditor = new IEditorPart[1];
		for (int i = 0; i < 100 && editor == null; i++) {
			Thread.sleep(200);
			editor = onUi(() -> {
				IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
				if (part == null || !part.getClass().getName().endsWith(".DiagramFileEditor") || part.getClass().getMethod("getModel").invoke(part) == null) {
					return null;
				}
				Field frame = part.getClass().getSuperclass().getDeclaredField("awtFrame");
				frame.setAccessible(true);
				Component[] shown = ((Container) frame.get(part)).getComponents();
				diagramEditor[0] = part;
				return shown.length == 0 ? null : part.getEditorSite().getId() + ", " + part.getClass().getName() + ", "
						+ ((IFileEditorInput) part.getEditorInput()).getFile().getProjectRelativePath() + ", " + part.getTitle() + ", shows "
						+ shown[0].getClass().getName() + (shown[0].isShowing() ? " showing" : " hidden");
			});
		}
		System.out.println("DRIVER diagram editor: " + editor);
		// the editor's frame is laid out and refreshed on the Swing thread; nothing is copied to the clipboard
		Thread.sleep(1000);
		javax.swing.SwingUtilities.invokeAndWait(() -> { });
		java.awt.datatransfer.Transferable copied = java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		System.out.println("DRIVER clipboard holds text after the editor: "
				+ (copied != null && copied.isDataFlavorSupported(java.awt.datatransfer.DataFlavor.stringFlavor)));

		// the editor's tool bar, that its contributor fills from editoractions.xml
		IToolBarManager toolBar = diagramEditor[0].getEditorSite().getActionBars().getToolBarManager();
		StringBuilder tools = new StringBuilder();
		for (String id : new String[] { "com.vp.vpsde.ec.actions.file.PrintSDEDiagramAction", "com.vp.vpsde.ec.actions.teamworks.CommitTeamworkProjectAction",
				UPDATE_MODEL, UPDATE_CODE }) {
			IContributionItem item = toolBar.find(id);
			tools.append(item instanceof ActionContributionItem ? ((ActionContributionItem) item).getAction().getText() : id + " missing").append(", ");
		}
		System.out.println("DRIVER editor toolbar: " + tools);

		// ----- Update UML Model, clicked in the editor's tool bar (behind the licence check, which leaves it disabled) -----
		System.out.println("DRIVER Update UML Model: " + onUi(() -> click(toolBar, UPDATE_MODEL)));
		System.out.println("DRIVER code model: " + sync.getMethod("codeModel", String.class).invoke(null, "shop"));
		System.out.println("DRIVER model after sync:" + modelWith(sync, " getCustomer"));

		// a field added to Order.java and saved in the Java editor reaches the model
		System.out.println("DRIVER saved: " + onUi(() -> sync.getMethod("saveEdited", Object.class, String.class, String.class, String.class)
				.invoke(null, shop, "src/shop/Order.java", "private Customer", "private int quantity;\n\t")));
		System.out.println("DRIVER model after save:" + modelWith(sync, " quantity"));

		// ----- Update Code, clicked in the editor's tool bar -----
		// an attribute added to a class in the workbench's model: Update Code writes it into the class's Java file
		sync.getMethod("addToModel", String.class, String.class, String.class, String.class).invoke(null, "Customer", "email", "shop", "Invoice");
		System.out.println("DRIVER Update Code: " + onUi(() -> click(toolBar, UPDATE_CODE)));
		IFile customer = shop.getProject().getFile("src/shop/Customer.java");
		IFile invoice = shop.getProject().getFile("src/shop/Invoice.java");
		String code = "";
		String created = "no file";
		for (int i = 0; i < 50 && !(code.contains("email") && created.contains("class Invoice")); i++) {
			Thread.sleep(200);
			customer.refreshLocal(IFile.DEPTH_ZERO, null);
			invoice.refreshLocal(IFile.DEPTH_ZERO, null);
			code = new String(customer.getContents().readAllBytes(), StandardCharsets.UTF_8);
			created = invoice.exists() ? new String(invoice.getContents().readAllBytes(), StandardCharsets.UTF_8) : "no file";
		}
		System.out.println("DRIVER code after Update Code: " + code.replaceAll("\\s+", " "));
		// a class added to the package in the workbench's model gets its Java file
		System.out.println("DRIVER new class after Update Code: " + created.replaceAll("\\s+", " "));

		// ----- Update to Eclipse, in the element menu of a class in the plug-in's model explorer view -----
		// an attribute added to the class in the model: the user right-clicks the class in the view and clicks Update to Eclipse
		sync.getMethod("addToModel", String.class, String.class, String.class, String.class).invoke(null, "Customer", "phone", null, null);
		onUi(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.vp.vpsde.ec.views.EvneRenView"));
		Object menu = null;
		for (int i = 0; i < 100 && menu == null; i++) {
			Thread.sleep(200);
			menu = sync.getMethod("updateToEclipse", String.class, boolean.class).invoke(null, "Customer", false);
		}
		System.out.println("DRIVER model explorer menu: " + menu);
		for (int i = 0; i < 50 && !code.contains("phone"); i++) {
			Thread.sleep(200);
			customer.refreshLocal(IFile.DEPTH_ZERO, null);
			code = new String(customer.getContents().readAllBytes(), StandardCharsets.UTF_8);
		}
		System.out.println("DRIVER code after Update to Eclipse: " + code.replaceAll("\\s+", " "));
		// the same class's element menu in the workbench's Logical View offers it too
		System.out.println("DRIVER logical view menu: " + sync.getMethod("updateToEclipse", String.class, boolean.class).invoke(null, "Customer", true));
	}

	private static final String UPDATE_MODEL = "com.vp.vpsde.ec.actions.codesync.UpdateModelAction";
	private static final String UPDATE_CODE = "com.vp.vpsde.ec.actions.codesync.UpdateCodeAction";

	/** The tool bar's item of the id runs its action as the window runs it on a click; answers its label and state. */
	private static String click(IToolBarManager toolBar, String id) {
		IAction action = ((ActionContributionItem) toolBar.find(id)).getAction();
		String clicked = action.getText() + ", enabled " + action.isEnabled();
		action.runWithEvent(new Event());
		return clicked;
	}

	/**
	 * The project open: the user answers Yes to the question the opened model asks, whether to switch to
	 * the Modeling perspective (a dialog open on the UI thread while the open runs there).
	 */
	private static void answerPerspectiveQuestion() {
		Thread answer = new Thread(() -> {
			try {
				for (int i = 0; i < 300; i++) {
					String asked = (String) onUi(() -> {
						for (org.eclipse.swt.widgets.Shell shell : Display.getDefault().getShells()) {
							if ("Confirm Perspective Switch".equals(shell.getText()) && shell.getData() != null) {
								String title = shell.getText();
								shell.getData().getClass().getMethod("buttonPressed", int.class).invoke(shell.getData(), 0);
								return title;
							}
						}
						return null;
					});
					if (asked != null) {
						System.out.println("DRIVER asked: " + asked + ", answered Yes");
						return;
					}
					Thread.sleep(100);
				}
			} catch (Exception e) {
				System.out.println("DRIVER answer failed: " + e);
			}
		}, "answer");
		answer.setDaemon(true);
		answer.start();
	}

	/** The model's names once they hold the name (the model is updated in the background), at most 20 seconds on. */
	private static String modelWith(Class<?> sync, String name) throws Exception {
		String model = (String) sync.getMethod("modelNames").invoke(null);
		for (int i = 0; i < 100 && !model.contains(name); i++) {
			Thread.sleep(200);
			model = (String) sync.getMethod("modelNames").invoke(null);
		}
		return model;
	}

	private static IAction action(Object actions, String id) throws Exception {
		Object definition = actions.getClass().getMethod("findAction", String.class).invoke(actions, id);
		return (IAction) definition.getClass().getMethod("getItem").invoke(definition);
	}

	/** The menu bar's menus, and the items of the plug-in's Teamwork menu once shown. */
	private static String describe(Menu menuBar) {
		StringBuilder text = new StringBuilder();
		for (MenuItem item : menuBar.getItems()) {
			text.append(text.length() == 0 ? "" : ", ").append(item.getText().replace("&", ""));
			if ("Teamwork".equals(item.getText()) && item.getMenu() != null) {
				item.getMenu().notifyListeners(SWT.Show, new Event());
				StringBuilder items = new StringBuilder();
				for (MenuItem child : item.getMenu().getItems()) {
					items.append(items.length() == 0 ? "" : ", ").append(child.getText());
				}
				item.getMenu().notifyListeners(SWT.Hide, new Event());
				text.append(" [").append(items).append(']');
			}
		}
		return text.toString();
	}

	private static Object onUi(Callable<?> job) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		Display.getDefault().syncExec(() -> {
			try {
				result[0] = job.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		return result[0];
	}

	/** A Java project with a source folder and two classes, as the New Java Project wizard makes one. */
	private static IJavaProject createJavaProject(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IJavaProject javaProject = JavaCore.create(project);
		IFolder source = project.getFolder("src");
		source.create(true, true, null);
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(source.getFullPath()),
				JavaRuntime.getDefaultJREContainerEntry() }, project.getFolder("bin").getFullPath(), null);
		IFolder folder = source.getFolder("shop");
		folder.create(true, true, null);
		folder.getFile("Order.java").create(new ByteArrayInputStream(
				"package shop;\n\npublic class Order {\n\tprivate Customer customer;\n\n\tpublic Customer getCustomer() {\n\t\treturn customer;\n\t}\n}\n"
						.getBytes(StandardCharsets.UTF_8)), true, null);
		folder.getFile("Customer.java").create(new ByteArrayInputStream(
				"package shop;\n\npublic class Customer {\n\tprivate String name;\n}\n".getBytes(StandardCharsets.UTF_8)), true, null);
		return javaProject;
	}
}
