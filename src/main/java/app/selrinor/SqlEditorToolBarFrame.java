/*
 * Builds the SQL editor window: a horizontal split with the workspace navigator on the left and,
 * on the right, query tabs stacked above a result panel, with a toolbar across the top. One
 * ProjectController is created first and shared by every panel, listener and the menu bar. Every
 * toolbar button reports to actionPerformed, which matches the event source against the button
 * fields and calls the controller. The menu bar and close handling are fitted to the host window
 * only when it is a DialogWindow or a JFrame.
 */
package app.selrinor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.ui.laf.DropDownButton;
import app.icons.IconButton;
import app.icons.ExecuteIcon;
import app.icons.GenerateIcon;
import app.icons.SaveIcon;
import app.icons.IconFactory;
import app.orm.ui.EditorMenuBar;
import app.project.Project2;
import app.exec.ProjectController;
import app.altalix.IconLoader;
import app.dbsettings.GeneratorSettings;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

public class SqlEditorToolBarFrame extends BaseDialog2 implements ActionListener {

	/**
	 * Package-private so the close listeners can reach the controller; navigator and
	 * generateButton below are package-private for GenerateMenuProvider and
	 * NavigatorTabChangeListener.
	 */
	final ProjectController controller;

	private IconButton newProjectButton;

	private IconButton newSqlButton;

	private IconButton newJavaButton;

	private IconButton newDbvaJavaButton;

	private IconButton newDbvaCsharpButton;

	private IconButton newDbvaVbButton;

	private IconButton newDbvaCppButton;

	private IconButton newDbvaPhpButton;

	private IconButton openButton;

	private IconButton saveButton;

	private IconButton saveAsButton;

	private IconButton exportButton;

	private IconButton copyAllButton;

	private IconButton clearButton;

	private IconButton executeButton;

	private IconButton optionsButton;

	DropDownButton generateButton;

	WorkspacePanel navigator;

	public SqlEditorToolBarFrame(Component main, Project2 project, boolean standalonEditor) {

		setLayout(new BorderLayout());
		
		// Must come first, because the navigator, query tabs, result panel and menu bar all take
		// the controller in their constructors.
		controller = new ProjectController(this, project);
		
		this.navigator = new WorkspacePanel(controller);
		QueryTabs builder = new QueryTabs(controller);
		
		ResultPanel result = new ResultPanel(controller);
		
		JSplitPane rightSide = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
		rightSide.setTopComponent(builder);
		rightSide.setBottomComponent(result);
		// A resize weight of 0.4 gives the query tabs 40% of any change in height, so 100 extra
		// pixels become 40 for the tabs and 60 for the results.
		rightSide.setResizeWeight(0.4d);
		rightSide.setDividerLocation(.4d);
		
		JSplitPane f = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
		f.setLeftComponent(navigator);
		f.setRightComponent(rightSide);

		add(f, BorderLayout.CENTER);

		JToolBar bar = new JToolBar();
		// The project file buttons exist only in a standalone editor; otherwise those four fields
		// stay null.
		if (standalonEditor) {

			this.newProjectButton = createButton(bar, "icons/SQLEditor/NewProject.png", "New Project");
			
			this.openButton = createButton(bar,  "icons/SQLEditor/Open.png", "Open Project... (Ctrl-O)");
			
			this.saveButton = createIconButton(bar, new SaveIcon(), "Save Project (Ctrl-S)");
			
			this.saveAsButton = createButton(bar,  "icons/SQLEditor/SaveAs.png", "Save Project As...");
			
		}

		this.exportButton = createButton(bar,  "icons/SQLEditor/Export.png", "Export...");
		
		bar.addSeparator();
		
		this.newSqlButton = createButton(bar,  "icons/SQLEditor/NewSQLPane.png", "New SQL Editor");
		
		this.newJavaButton = createButton(bar,  "icons/SQLEditor/NewJavaPane.png", "New Java Editor");
		
		this.newDbvaJavaButton = createButton(bar,  "icons/SQLEditor/NewDBVAJavaPane.png", "New DB-VA Java Editor");
		
		this.newDbvaCsharpButton = createButton(bar,  "icons/SQLEditor/NewDBVACsharpPane.png", "New DB-VA C# Editor");
		
		this.newDbvaVbButton = createButton(bar,  "icons/SQLEditor/NewDBVAVBdotNETPane.png", "New DB-VA VB Editor");
		
		this.newDbvaCppButton = createButton(bar,  "icons/SQLEditor/NewDBVACPPdotNETPane.png", "New DB-VA C++ Editor");
		
		this.newDbvaPhpButton = createButton(bar,  "icons/SQLEditor/NewphpPane.png", "New DB-VA PHP Editor");
		
		bar.addSeparator();
		
		// The drop-down starts disabled, and only the tab change listener added below enables it,
		// so it stays off until the navigator's tab selection first changes.
		generateButton = new DropDownButton(new GenerateMenuProvider(this));
		generateButton.setDropDownIcon(IconFactory.toIcon(new GenerateIcon()));
		generateButton.setToolTipText("Generate");
		generateButton.setEnabled(false);
		bar.add(generateButton);
		
		navigator.addChangeListener(new NavigatorTabChangeListener(this));
		
		bar.addSeparator();
		
		this.copyAllButton = createButton(bar, "icons/SQLEditor/CopyAll.png", "Copy All (Ctrl-Q)");
		// Starts disabled until setModified(true) is called, once an editor is open.
		copyAllButton.setEnabled(false);
		
		this.clearButton = createButton(bar,  "icons/SQLEditor/Clear.png", "Clear");
		this.executeButton = createIconButton(bar, new ExecuteIcon(), "Execute (F11)");

		bar.addSeparator();

		this.optionsButton = createButton(bar,  "icons/SQLEditor/Options.png", "Options...");
		
		add(bar, BorderLayout.NORTH);

		// Any other kind of host Component gets neither the menu bar nor a close listener.
		EditorMenuBar mainMenu = new EditorMenuBar(controller, standalonEditor);
		if (main instanceof DialogWindow) {
			DialogWindow dframe = (DialogWindow) main;
			// Disabling the default close leaves the decision to close to
			// ProjectWindowCloseListener.
			dframe.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

			dframe.setJMenuBar(mainMenu);
			dframe.addWindowListener(new ProjectWindowCloseListener(this, main, dframe));
		} else if (main instanceof JFrame) {
			JFrame mframe = (JFrame) main;
			// Likewise, MainWindowCloseListener decides whether the frame may close or is kept
			// open.
			mframe.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
			mframe.setJMenuBar(mainMenu);
			mframe.addWindowListener(new MainWindowCloseListener(this, main, mframe));
		}

	}

	/**
	 * Loads the icon from a resource path, registers this frame as the action listener and appends
	 * the button, so the toolbar order follows the order of calls in the constructor.
	 */
	private IconButton createButton(JToolBar bar, String resource, String tooltip) {
		IconButton b = new IconButton(IconLoader.load(resource));
		b.setToolTipText(tooltip);
		b.addActionListener(this);
		bar.add(b);
		return b;
	}

	/**
	 * Same as createButton, but takes a ResizableIcon and converts it through IconFactory.
	 */
	private IconButton createIconButton(JToolBar bar, ResizableIcon icon, String tooltip) {
		IconButton b = new IconButton(IconFactory.toIcon(icon));
		b.setToolTipText(tooltip);
		b.addActionListener(this);
		bar.add(b);
		return b;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Matching is by reference, and a button that was never created is null, so it can never
		// equal a real event source.
		Object source = e.getSource();
		if (source == newProjectButton) {
			controller.newProject();
		} else if (source == newSqlButton) {
			// Each new-editor button passes its own number to openDocument, 1 through 7 in toolbar
			// order; what each number opens is decided by the controller.
			controller.openDocument(1);
		} else if (source == newJavaButton) {
			controller.openDocument(2);
		} else if (source == newDbvaJavaButton) {
			controller.openDocument(3);
		} else if (source == newDbvaCsharpButton) {
			controller.openDocument(4);
		} else if (source == newDbvaVbButton) {
			controller.openDocument(5);
		} else if (source == newDbvaCppButton) {
			controller.openDocument(6);
		} else if (source == newDbvaPhpButton) {
			controller.openDocument(7);
		} else if (source == openButton) {
			controller.openProject();
		} else if (source == saveButton) {
			controller.saveProject();
		} else if (source == saveAsButton) {
			controller.saveProjectAs();
		} else if (source == exportButton) {
			controller.pasteIntoEditor();
		} else if (source == clearButton) {
			controller.undoEdit();
		} else if (source == executeButton) {
			controller.showOptionsDialog();
		} else if (source == optionsButton) {
			// The settings object is fetched from the controller, handed to OptionsDialog.show,
			// and written back to the controller after show returns.
			GeneratorSettings settings = controller.exportProject();
			OptionsDialog.show(this, settings);
			controller.writeProjectTo(settings);
		} else if (source == copyAllButton) {
			controller.showProperties();
		}
	}

	/**
	 * Only the copy-all button follows this flag; that button is always created, so this call is
	 * valid in both standalone and embedded modes.
	 */
	public void setModified(boolean enabled) {
		this.copyAllButton.setEnabled(enabled);
	}

	@Override
	public void onClose() {
		controller.runWithConnection();
	}

}
