/*
 * Builds the main application window. The constructor restores bounds and window state from
 * OptionsRegistry's UI options. initialize, called after construction, installs a menu bar built
 * from the workspace's menu and the action registry, then fills the content pane. The workspace
 * gets its default settings before its main component is placed in the center of a BorderLayout.
 */
package app.diagram11;

import app.menu7.MainMenuBuilder;
import app.menu7.MenuGroup;
import app.menu7.MenuModel;
import app.menu7.ToolbarFactory;
import ui.model.ActionRegistry;
import ui.model.PaneManager;
import app.settings2.OptionsRegistry;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.util.Logger;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class MainFrame extends JFrame {

    
    private PaneManager workspace;
    private ActionRegistry settings;
    
    public MainFrame(PaneManager workspace, ActionRegistry settings) {
        this.workspace = workspace;
        this.settings = settings;
        setBounds(OptionsRegistry.getInstance().getUiOptions().getFrameBounds());
        setState(OptionsRegistry.getInstance().getUiOptions().getFrameState());
    }
    

    public void initialize() {
        // The menu and toolbar models come from singleton builders for this workspace;
        // ToolbarFactory also receives the action registry.
        MenuGroup menu = MainMenuBuilder.getInstance().getMenu(workspace);
        MenuModel toolbars[] = ToolbarFactory.getInstance().getToolbars(workspace, settings);    
        setJMenuBar(
            MenuBarFactory.createMenuBar(menu, settings)
        );
        setupLookAndFeel(toolbars);
        buildContent();
    }
    
    
    private void setupLookAndFeel(MenuModel toolbars[]) {
        ToolBarPanel toolPane = new ToolBarPanel();
        ButtonBar buttonBar = new ButtonBar(toolPane);
    }
    
    private void buildContent() {
        // Defaults are applied before getMainComponent is asked for the component.
        workspace.initDefaultSettings();
        attachWorkspace(workspace);
        
        getContentPane().setLayout(new BorderLayout());
        try {
            // Any failure getting the main component is logged, leaving the content pane empty.
            getContentPane().add(workspace.getMainComponent(), BorderLayout.CENTER);
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    private void attachWorkspace(PaneManager workspace) {}
}
