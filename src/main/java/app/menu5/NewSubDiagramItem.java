/*
 * Menu item that offers to create a sub diagram of one type under a model element in the model
 * explorer. The constructor stores type, element and tree, looks up the element's diagram
 * repository, then sets a translated label, an icon and a NewSubDiagramAction that reads these
 * package-visible fields on click.
 */
package app.menu5;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import app.evneren.ModelExplorerTree;
import app.i18n.LanguageManager;
import app.ui.menu2.NewDiagramMenu;
import app.icons.MenuIcons;
import app.model.ModelElement3;
import app.diagram.DiagramModel2;
import app.project.IconProvider;

public class NewSubDiagramItem extends JMenuItem
{
    String diagramType;
    DiagramModel2 repository;
    ModelElement3 model;
    ModelExplorerTree owner;

    public NewSubDiagramItem(String type, ModelElement3 concModeElm, ModelExplorerTree view)
    {
        diagramType = type;
        model = concModeElm;
        owner = view;
        try
        {
            repository = model.getModelRepository().getDiagramModel();
        }
        catch (Exception ex)
        {
            // repository stays null and the item then does nothing
        }
        // Runs whether or not the lookup succeeded; label, icon and listener do not depend on the
        // repository.
        initialize();
    }

    private void initialize()
    {
        // The type is formatted by IconProvider first, so the translated text is the formatted
        // name rather than the raw type key.
        setText(LanguageManager.getInstance().translate(IconProvider.getInstance().format(diagramType)));
        ImageIcon icon = NewDiagramMenu.hasModelWithNickname(diagramType);
        // No icon for this type: use the default menu icon.
        if (icon == null)
        {
            icon = MenuIcons.defaultIcon;
        }
        setIcon(icon);
        addActionListener(new NewSubDiagramAction(this));
    }
}
