/*
 * Supplies ElementValidator's stereotype menu for one element in one tree view: the host
 * component, property panel, check boxes and the edit item. setStereotype adds or removes a
 * stereotype on the element inside a compound edit. showStereotypes opens the element's stereotype
 * view, which the edit item reaches through EditStereotypesListener.
 */
package app.ui.menu2;

import java.awt.Component;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import app.command.CreateCommand;
import app.diagram.DiagramElement;
import app.undo.CompoundEdit;
import app.editor.ElementEditor;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.model.StereotypeProperty;
import app.model.UseCase3;
import app.format.panel.PropertyPanel;
import app.project.Project2;
import app.config.AppSettings;
import app.altalix.Icons;
import app.galriza.BaseTreeView;
import app.dependents.ComponentHost;
import app.dependents.DiagramView2;
import app.dependents.ElementValidator;
import app.dependents.ElementWindowManager;
import app.dependents.MenuProvider;
import app.dependents.StereotypeRegistry;
import app.undo4.UndoManager2;

final class StereotypeMenuProvider implements MenuProvider {
    final BaseTreeView owner;
    final ModelElement3 modelElement;

    StereotypeMenuProvider(BaseTreeView owner, ModelElement3 modelElement) {
        this.owner = owner;
        this.modelElement = modelElement;
    }

    public Component getComponent() {
        return this.owner;
    }

    public DiagramElement getDiagram() {
        // No diagram belongs to this provider, so callers get null.
        return null;
    }

    // Adds or removes the stereotype as one undoable edit.
    public void setStereotype(String stereotypeLabel, ModelRepository2 repository,
        String stereotype, boolean insert) {
        // The edit starts before any check and commit runs on every path, so a click that changes
        // nothing still starts and commits it.
        CompoundEdit compoundEdit = new CompoundEdit();
        compoundEdit.add(new CreateCommand(
                this.modelElement, 6, "Stereotypes", 1));
        compoundEdit.start();

        UndoManager2 undoManager = UndoManager2.getActive();

        // Nothing changes unless the label equals the element's model type and the element allows
        // modification while locked.
        if (stereotypeLabel.equals(this.modelElement.getModelType()) &&
                this.modelElement.isAllowModifyForLocked()) {
            // The property's prior state goes to the active undo manager before it changes; with
            // no active manager the change still happens.
            if (undoManager != null) {
                undoManager.remember(
                    this.modelElement.getModelPropertyByName("stereotypes"));
            }

            StereotypeProperty stereotypeProperty = (StereotypeProperty) this.modelElement.getModelPropertyByName(
                    "stereotypes");

            if (insert) {
                // A null repository skips only this list; the element and StereotypeRegistry still
                // get the stereotype.
                if (repository != null) {
                    repository.getStereotypes().add(this.modelElement.getModelType(),
                        stereotype);
                }

                stereotypeProperty.addStereotype(stereotype, repository);
                StereotypeRegistry.instance.register(this.modelElement.getModelType(),
                    stereotype);

                // Either spelling, interface or Interface, on a PackageElement triggers the
                // interface update, and only while AppSettings reports enabled.
                if (AppSettings.getInstance().isEnabled() &&
                        (this.modelElement instanceof PackageElement) &&
                        (("interface".equals(stereotype)) ||
                        ("Interface".equals(stereotype)))) {
                    ElementEditor.updateInterface(this.modelElement);
                }
            } else if (UseCase3.canRemove(this.modelElement, stereotype) &&
                    ElementValidator.confirmRemove(this.modelElement, stereotype,
                        SwingUtilities.getRoot(this.owner))) {
                // Reached only if UseCase3 permits removal and confirmRemove, given the tree's
                // root window, returns true; the && order skips confirmRemove when removal is not
                // permitted.
                stereotypeProperty.removeStereotype(stereotype);
            }
        }

        compoundEdit.commit();
    }

    public void showStereotypes(Project2 project) {
        ElementWindowManager windowManager = ElementWindowManager.getInstance();
        DiagramView2 tView = windowManager.createView(this.modelElement, null);

        if (tView != null) {
            ComponentHost host = tView.getHost();

            if (project != null) {
                host.putClientProperty("StereotypeProject", project);
            }

            windowManager.openView(tView, SwingUtilities.getRoot(this.owner), null,
                "Stereotypes", null, false);
        }

        // Focus returns to the tree even when no view could be created.
        this.owner.requestFocus();
    }

    public PropertyPanel getPropertyPanel() {
        StereotypeMenuPanel result = new StereotypeMenuPanel();
        result.setIcon(Icons.empty);
        result.setText(LanguageManager.getInstance().translate("Stereotypes"));

        return result;
    }

    public JCheckBoxMenuItem createCheckBox(String stereotypeLabel) {
        return new JCheckBoxMenuItem(stereotypeLabel);
    }

    public JMenuItem createEditItem() {
        JMenuItem manageItem = new JMenuItem(LanguageManager.getInstance()
                                                            .translate(
                "Edit Stereotypes..."), Icons.empty);
        manageItem.addActionListener(new EditStereotypesListener(this));

        return manageItem;
    }
}
