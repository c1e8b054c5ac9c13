package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;

import app.project.Project2;
import app.diagram.editor.Icons;
import app.diagram.editor.ModelElement2;
import app.diagram.editor.FileModelEditor;
import app.diagram.editor.ModelView;
import app.diagram.project.DiagramKind;
import app.diagram.project.EditorIds;
import app.diagram.project.Messages;
import app.diagram.project.PackageExplorerIds;
import app.settings2.OptionsRegistry;
import app.background.jobs.JobRunner;
import app.workspace3.FileUtils;
import app.workspace3.GridDataFactory;
import app.workspace3.JavaProjects;
import app.workspace3.Reflection;

/**
 * Handles version dependent tasks for Eclipse UI perspectives.
 */
public class PerspectiveHelper implements PageContentBuilder {
	private ActivePartRefresher listener;
	private static boolean helpAvailable;
	private static Image helpIcon;

	static {
		// help support is only enabled where IWorkbench offers getHelpSystem
		try {
			Reflection.getMethod("org.eclipse.ui.IWorkbench", "getHelpSystem", null);
			helpAvailable = true;
		} catch (Throwable t) {
			helpAvailable = false;
		}
	}

	public PerspectiveHelper() {
		listener = new ActivePartRefresher();
	}

	public static Image getHelpIcon() {
		if (helpIcon == null) {
			helpIcon = Icons.helpImage;
			try {
				Image image = Dialog.getImage((String) Dialog.class.getField("DLG_IMG_HELP").get(null));
				if (image != null)
					helpIcon = image;
			} catch (Throwable t) {}
		}
		return helpIcon;
	}

	public void createFolder(Composite c, String helpId) {
		if (helpAvailable) {
			try {
				IWorkbench workbench = PlatformUI.getWorkbench();
				Object helpSys = workbench.getClass().getMethod("getHelpSystem", new Class[0]).invoke(
					workbench, new Object[0]);
				helpSys.getClass().getMethod("setHelp", new Class[] { Control.class, String.class }).invoke(helpSys,
					new Object[] { c, helpId });
			} catch (Throwable t) {}
		}
	}

	public void createEditorArea(Composite c, FileModelEditor editor) {
		addHelpBar(c, Messages.getUseCaseMessage(), EditorIds.cannotCreateUseCaseDescriptionContextId);
	}

	public void createContents(Composite c) {
		addHelpBar(c, Messages.getNewEditorUnsupportedMessage(), EditorIds.cannotDuplicateEditorId);
	}

	public void createFolderView(Composite c, String folderName) {
		addHelpBar(c, Messages.getNotAvailableMessage(folderName), EditorIds.editorNotAvailableId);
	}

	public void createView(Composite c, ModelElement2 node) {
		addHelpBar(c, Messages.getPleaseStartMessage(), EditorIds.startingHelpId);
	}

	public void createEditorPart(Composite c, FileModelEditor editor) {
		showMessagePanel(c, Messages.getUmlNotOpenedMessage(editor.getProject().getName()));
	}

	public void createToolBar(Composite c, ModelView view) {
		addHelpBar(c, Messages.getNewWindowUnsupportedMessage(), EditorIds.cannotNewWindowId);
	}

	public void addHelpBar(Composite c, String text, String helpId) {
		Composite helpComposite = new Composite(c, SWT.NONE);
		helpComposite.setLayout(new GridLayout(2, false));
		if (helpAvailable && helpId != null) {
			ToolBar toolBar = new ToolBar(helpComposite, SWT.FLAT);
			ToolItem helpIt = new ToolItem(toolBar, SWT.NONE);
			helpIt.setToolTipText("Help");
			helpIt.setImage(getHelpIcon());
			helpIt.addSelectionListener(new HelpSelectionListener(helpId));
		}
		Label helpLabel = new Label(helpComposite, SWT.LEFT);
		helpLabel.setText(text);
	}

	public void createHeader(Composite c, Image image) {
		new Label(c, SWT.NONE).setImage(image);
	}

	public void createLayout(IPageLayout layout) {
		layout.addShowViewShortcut("com.vp.vpsde.ec.views.EvneRenView");
		layout.addShowViewShortcut("com.vp.vpsde.ec.views.ModelTreeView");
		layout.addShowViewShortcut("com.vp.vpsde.ec.views.ClassRepositoryTreeView");
		layout.addShowViewShortcut("com.vp.vpsde.ec.views.PropertyPaneView");
		layout.addShowViewShortcut("com.vp.vpsde.ec.views.PreviewPaneView");
		layout.addShowViewShortcut("com.vp.vpsde.ec.views.DocumentationPaneView");
		layout.addShowViewShortcut("com.vp.vpsde.ec.views.MessagePaneView");
		layout.addShowViewShortcut("com.vp.vpsde.ec.views.LogicalView");
		layout.addShowViewShortcut("com.vp.vpsde.ec.views.StencilPaneView");
		layout.addShowViewShortcut("com.vp.vpsde.ec.views.ORMPaneView");
		layout.addShowViewShortcut("com.vp.vpsde.ec.views.TeamworkFilesView");

		if (JavaProjects.isJdtAvailable()) {
			try {
				layout.addActionSet((String) Reflection.getField("org.eclipse.jdt.ui.JavaUI", "ID_ACTION_SET")
						.get(null));
				layout.addShowViewShortcut((String) Reflection.getField("org.eclipse.jdt.ui.JavaUI", "ID_PACKAGES")
						.get(null));
				layout.addNewWizardShortcut("org.eclipse.jdt.ui.wizards.NewProjectCreationWizard");
				layout.addNewWizardShortcut("org.eclipse.jdt.ui.wizards.NewPackageCreationWizard");
				layout.addNewWizardShortcut("org.eclipse.jdt.ui.wizards.NewClassCreationWizard");
				layout.addNewWizardShortcut("org.eclipse.jdt.ui.wizards.NewInterfaceCreationWizard");
				layout.addNewWizardShortcut("org.eclipse.jdt.ui.wizards.NewSnippetFileCreationWizard");
				layout.addNewWizardShortcut("org.eclipse.jdt.ui.wizards.NewSourceFolderCreationWizard");
			} catch (Throwable t) {
				VPSDEECLogger.log("Cannot add JDT actions to the Modeling Perspective");
				VPSDEECLogger.logError(t);
			}
		} else {
			layout.addPerspectiveShortcut("org.eclipse.ui.resourcePerspective");
		}
		layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.folder");
		layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.file");
		layout.addNewWizardShortcut("com.vp.vpsde.ec.wizards.NewDiagramWizard");
	}

	public void addViews(IPageLayout layout) {
		final String editorArea = layout.getEditorArea();

		final IFolderLayout topLeft = layout.createFolder("topLeft", IPageLayout.LEFT, 0.26f, editorArea);
		topLeft.addView("com.vp.vpsde.ec.views.EvneRenView");
		topLeft.addView("com.vp.vpsde.ec.views.ModelTreeView");
		topLeft.addView("com.vp.vpsde.ec.views.ClassRepositoryTreeView");
		topLeft.addView("com.vp.vpsde.ec.views.LogicalView");
		topLeft.addView("com.vp.vpsde.ec.views.ORMPaneView");
		if (JavaProjects.isJdtAvailable()) {
			if (PackageExplorerIds.packageExplorerId == null) {
				VPSDEECLogger.log("Cannto add JDT view to the Modeling Perspecive");
			} else {
				topLeft.addView(PackageExplorerIds.packageExplorerId);
			}
		} else {
			if (PackageExplorerIds.resourceNavigatorId == null) {
				VPSDEECLogger.log("Cannot add Resource Navigator view to the Modeling Perspective");
			} else {
				topLeft.addView(PackageExplorerIds.resourceNavigatorId);
			}
		}
		
		IFolderLayout bottomLeft = layout.createFolder("bottomLeft", IPageLayout.BOTTOM, 0.5f, "topLeft");
		bottomLeft.addView("com.vp.vpsde.ec.views.PropertyPaneView");
		bottomLeft.addView("com.vp.vpsde.ec.views.DocumentationPaneView");
		bottomLeft.addView("com.vp.vpsde.ec.views.PreviewPaneView");
		bottomLeft.addView("com.vp.vpsde.ec.views.StencilPaneView");
		bottomLeft.addView("com.vp.vpsde.ec.views.TeamworkFilesView");
		
		layout.addView("com.vp.vpsde.ec.views.MessagePaneView", IPageLayout.BOTTOM, 0.66f, editorArea);
	}

	public void initProject(IProject project, Project2 file) {
		char value = OptionsRegistry.getInstance().getEclipseIntegrationOptions().getAskForPer();
		IWorkbenchPage activePage = VPSDEECPlugin.getWorkbenchWindow().getActivePage();
		if (!"com.vp.vpsde.ec.perspectives.ModelingPerspective".equals(activePage.getPerspective().getId())) {
			// option value 1 asks the user; the answer is stored as 2 (switch) or 3 (stay)
			if (value == '\u0001') {
				ConfirmWithCheckDialog confirmDialog = new ConfirmWithCheckDialog(activePage.getWorkbenchWindow()
						.getShell());
				int result = confirmDialog.open();
				if (result == 2) {
					switchToModelingPerspective(activePage);
				}

				if (!confirmDialog.shouldAskAgain()) {
					OptionsRegistry.getInstance().getEclipseIntegrationOptions().setAskForPer(
							result == 2 ? '\u0002' : '\u0003');
					OptionsRegistry.getInstance().saveOptions();
				}
			} else if (value == '\u0002') {
				switchToModelingPerspective(activePage);
			}
		}
	}

	private void switchToModelingPerspective(IWorkbenchPage activePage) {
		IPerspectiveRegistry registry = WorkbenchPlugin.getDefault().getPerspectiveRegistry();
		final IPerspectiveDescriptor desc = registry
				.findPerspectiveWithId("com.vp.vpsde.ec.perspectives.ModelingPerspective");
		if (desc != null) {
			JobRunner.getInstance().dispatch(new SetPerspectiveRunnable(activePage, desc), false);
		}
	}

	public void createEditorHeader(Composite c, FileModelEditor editor) {
		showMessagePanel(c, Messages.getFileMissingMessage(FileUtils.toAbsolutePath(editor.getEditorFile()
				.getFullPath())));
	}

	public void showMessagePanel(Composite parent, String text) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayoutData(GridDataFactory.bothFill);
		GridLayout gl = new GridLayout(1, true);
		c.setLayout(gl);
		c.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));

		Label label = new Label(c, SWT.NONE);
		GridData data = GridDataFactory.withHeightHint(97);
		label.setLayoutData(data);

		label = new Label(c, SWT.NONE);
		data = GridDataFactory.withHeightHint(GridDataFactory.horizontalFill, 2);
		label.setLayoutData(data);
		label.setText(" ");
		final Color lineColor = new Color(null, 152, 170, 203);
		label.setBackground(lineColor);
		label.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				lineColor.dispose();
			}
		});

		label = new Label(c, SWT.NONE);
		label.setText(text);
		data = GridDataFactory.bothFill;
		label.setLayoutData(data);
		label.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	}

	public void createEditorFooter(Composite c, FileModelEditor editor) {
		Composite p = new Composite(c, SWT.NONE);
		p.setLayoutData(GridDataFactory.bothFill);
		GridLayout gl = new GridLayout(1, true);
		p.setLayout(gl);
		p.setBackground(c.getDisplay().getSystemColor(SWT.COLOR_WHITE));

		Label label = new Label(p, SWT.NONE);
		label.setLayoutData(GridDataFactory.withHeightHint(10));

		label = new Label(p, SWT.NONE);
		label.setText(Messages.getModelStartingMessage(editor.getProject().getName()));
		label.setLayoutData(GridDataFactory.horizontalFill);
		label.setBackground(c.getDisplay().getSystemColor(SWT.COLOR_WHITE));

		ProgressBar bar = new ProgressBar(p, SWT.SMOOTH | SWT.INDETERMINATE);
		bar.setLayoutData(GridDataFactory.withSpans(200, 10));
	}

	public void createEditorToolBar(Composite c, FileModelEditor editor) {

		showMessagePanel(
			c,
			Messages.getDiagramMissingMessage(
					DiagramKind.forExtension(editor.getEditorFile().getFileExtension())
							.getTypeName(),
				editor.getDisplayName()));
	}

	public void createEditorSidePanel(Composite c, FileModelEditor editor) {
		showMessagePanel(c, Messages.getDiagramFileUnsupportedMessage(editor.getEditorFile().getName()));
	}

	public void createEditorStatusBar(Composite c, FileModelEditor editor) {
		showMessagePanel(c, Messages.getNoDiagramCreateMessage());
	}

	public void setEnabled(boolean b) {
		listener.setForce(b);
		JobRunner.getInstance().dispatchSwing(listener);
	}

	public boolean isSupported(IWorkbenchPart part) {
		return part instanceof FileModelEditor;
	}

	public boolean canHandle(IWorkbenchPart part) {
		return !(part instanceof ModelView);
	}
}
