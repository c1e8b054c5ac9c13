/*
 * Tracks whether a menu or popup is active and reports each change to the command router. It also
 * asks the router to show panes or to report the main window bounds. Each state change reuses one
 * BlockUiEvent or PopupMenuShownEvent, updated before submit. Each show method posts a new
 * ShowViewEvent carrying a fixed letter. The constructor hooks a MenuSelectionListener into
 * Swing's shared MenuSelectionManager.
 */
package app.core2;

import java.awt.Rectangle;

import javax.swing.MenuSelectionManager;

import app.events3.BlockUiEvent;
import app.events3.GetMainWindowBoundsEvent;
import app.events3.PopupMenuShownEvent;
import app.events3.ShowViewEvent;
import command.CommandService;

public class PaneManager {
    private BlockUiEvent menuState;
    private PopupMenuShownEvent toolbarState;
    private boolean menuActive;
    private boolean toolbarActive;

    PaneManager() {
        this.menuState = new BlockUiEvent();
        this.toolbarState = new PopupMenuShownEvent();
        // The default manager is process-wide, so each PaneManager built adds one more listener
        // there, and none is removed here.
        MenuSelectionManager.defaultManager().addChangeListener(new MenuSelectionListener(this));
    }

    /**
     * The flag is stored and the event submitted on every call, even when the value is unchanged.
     */
    public void setMenuActive(boolean menuActive) {
        this.menuActive = menuActive;
        this.menuState.setBlocked(menuActive);
        CommandService.getInstance().getRouter().submit(this.menuState);
    }

    public void setToolbarActive(boolean toolbarActive) {
        this.toolbarActive = toolbarActive;
        this.toolbarState.setShown(toolbarActive);
        CommandService.getInstance().getRouter().submit(this.toolbarState);
    }

    public void showEvneRenView(){
        postPaneEvent('a');
    }

    public void showModelTreeView(){
        postPaneEvent('b');
    }

    public void showClassRepository(){
        postPaneEvent('c');
    }

    public void showProperty(){
        postPaneEvent('d');
    }

    public void showPreview(){
        postPaneEvent('e');
    }

    public void showDocumentation(){
        postPaneEvent('f');
    }

    public void showLogicalView(){
        postPaneEvent('i');
    }

    public void showStencilPane() {
        postPaneEvent('j');
    }

    public void showOrm(){
        postPaneEvent('k');
    }

    public void showMessagePane(){
        postPaneEvent('h');
    }

    public void showTeamworkFiles(){
        postPaneEvent('l');
    }

    /**
     * A fresh event per call, unlike the reused state events above.
     */
    private void postPaneEvent(char id){
        ShowViewEvent e = new ShowViewEvent(id);
        CommandService.getInstance().getRouter().submit(e);
    }

    /**
     * The bounds are read back from the event after submit, so the router's handler must set them
     * during submit.
     */
    public Rectangle getBounds(){
        GetMainWindowBoundsEvent e = new GetMainWindowBoundsEvent();
        CommandService.getInstance().getRouter().submit(e);
        return e.getBounds();
    }

    public boolean isMenuActive(){
        return this.menuActive;
    }

    public boolean isToolbarActive(){
        return this.toolbarActive;
    }
}
