/*
 * Fills an empty window model's menu bar with a typical desktop menu set when the General Menubar
 * sample item is chosen. The owning SampleDataMenu decides whether applying is allowed and creates
 * each element through the repository, recording undo for it; this action only arranges the
 * elements. All creation happens between begin and end of one compound edit, so the whole menu
 * tree undoes as a single "Apply Sample Data" step.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.UIMenu;
import app.model.UIMenuBar;
import app.undo.CompoundEdit;
import app.command.CreateCommand;
import app.view.WindowView;

class ApplySampleDataAction extends ActionBase {

    /**
     * Window view handed to the command that names the compound edit.
     */
    final WindowView view;
    final ModelRepository2 factory;
    final UIMenuBar menuBar;
    final SampleDataMenu owner;

    ApplySampleDataAction(SampleDataMenu owner, WindowView view, ModelRepository2 factory, UIMenuBar menuBar) {
        super();
        this.owner = owner;
        this.view = view;
        this.factory = factory;
        this.menuBar = menuBar;
    }

    public void performAction(VPAction action, VPContext actionContext, ActionEvent e) {
        // Nothing is built, and no edit is opened, unless the owner allows sample data to be
        // applied.
        if (owner.canApplySampleData()) {
            CompoundEdit undoable = new CompoundEdit();
            // Here view still refers to the WindowView field, because the local menu named view is
            // declared only further down.
            undoable.add(new CreateCommand(view, "Apply Sample Data", 0));
            undoable.begin(0);
            UIMenu file = owner.createUIMenu(factory, "File");
            UIMenu edit = owner.createUIMenu(factory, "Edit");
            UIMenu view = owner.createUIMenu(factory, "View");
            UIMenu tools = owner.createUIMenu(factory, "Tools");
            UIMenu help = owner.createUIMenu(factory, "Help");
            // One collection variable is reused for each menu's children in turn: File, then Edit,
            // then the Zoom submenu, then Help; Tools is left empty.
            ModelElementCollection sub = file.getElements();
            sub.addMetaModelElement(owner.createUIMenu(factory, "New"));
            sub.addMetaModelElement(owner.createUIMenu(factory, "Open"));
            sub.addMetaModelElement(owner.createSeparator(factory));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Save"));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Save As..."));
            sub.addMetaModelElement(owner.createSeparator(factory));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Print..."));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Exit"));
            sub = edit.getElements();
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Undo"));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Redo"));
            sub.addMetaModelElement(owner.createSeparator(factory));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Cut"));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Copy"));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Delete"));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Paste"));
            sub.addMetaModelElement(owner.createSeparator(factory));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Select All"));
            UIMenu zoom = owner.createUIMenu(factory, "Zoom");
            sub = zoom.getElements();
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Zoom In"));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Zoom Out"));
            // Zoom is the sole child of View, giving a nested submenu.
            view.getElements().addMetaModelElement(zoom);
            sub = help.getElements();
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Help Contents"));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "Check for Updates"));
            sub.addMetaModelElement(owner.createUIMenuItem(factory, "About..."));
            // Top-level menus are attached only after their children are in place, in the order
            // File, Edit, View, Tools, Help.
            menuBar.addMetaModelElement(file);
            menuBar.addMetaModelElement(edit);
            menuBar.addMetaModelElement(view);
            menuBar.addMetaModelElement(tools);
            menuBar.addMetaModelElement(help);
            // Closes the compound edit opened above; every element created since begin belongs to
            // it.
            undoable.end();
        }
    }

}
