/*
 * Builds the Add Element popup menu each time getPopupPanel is called, with six fixed entries for
 * file, folder, URL, diagram, shape and model element. Each entry has a translated title, its own
 * new action object and an AddElementCommand constant as its action command. All entries share one
 * AddElementListener, so a click reaches ActionRouter.route with that constant. The key placed
 * beside each button comes from the AddElementSpec given at construction.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import java.awt.event.ActionListener;

import app.addelement.AddDiagramAction;
import app.addelement.AddFileAction;
import app.addelement.AddFolderAction;
import app.addelement.AddModelElementAction;
import app.addelement.AddShapeAction;
import app.addelement.AddUrlAction;
import app.command.AddElementCommand;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.AddElementSpec;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;

class AddElementPopup extends AbstractPopupContent
{
	/**
	 * The spec supplies one key per entry, and the builder supplies the key binder used for every
	 * menu this popup creates.
	 */
	AddElementPopup(RibbonBuilder components, PopupCommandButton button, AddElementSpec item)
	{
		super(button);
		this.factory = components;
		this.source = item;
	}
	final AddElementSpec source;
	final RibbonBuilder factory;
	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.getName(), this.factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		// One listener instance serves all six buttons, which are told apart only by their action
		// command.
		ActionListener listener = new AddElementListener(this);
		String executeName = null;
		
		executeName = AddElementCommand.ADD_FILE;
		JCommandMenuButton aButton = createMenuButton(lm.translate("Add File..."), new AddFileAction(), listener, executeName);
		menu.addButton(aButton, this.source.fileKey);

		executeName = AddElementCommand.ADD_FOLDER;
		aButton = createMenuButton(lm.translate("Add Folder..."), new AddFolderAction(), listener, executeName);
		menu.addButton(aButton, this.source.folderKey);

		executeName = AddElementCommand.ADD_URL;
		aButton = createMenuButton(lm.translate("Add URL..."), new AddUrlAction(), listener, executeName);
		menu.addButton(aButton, this.source.urlKey);

		executeName = AddElementCommand.ADD_DIAGRAM;
		aButton = createMenuButton(lm.translate("Add Diagram..."), new AddDiagramAction(), listener, executeName);
		menu.addButton(aButton, this.source.diagramKey);

		executeName = AddElementCommand.ADD_SHAPE;
		aButton = createMenuButton(lm.translate("Add Shape..."), new AddShapeAction(), listener, executeName);
		menu.addButton(aButton, this.source.shapeKey);

		executeName = AddElementCommand.ADD_MODEL_ELEMENT;
		aButton = createMenuButton(lm.translate("Add Model Element..."), new AddModelElementAction(), listener, executeName);
		menu.addButton(aButton, this.source.modelElementKey);
		
		// Orientation is applied after the last button is added so that it covers every entry, and
		// before build turns the menu into the panel.
		menu.applyOrientation(button.getComponentOrientation());
		return menu.build(this.getItems());
	}

	/** Helper method to create a menu button. */
	private JCommandMenuButton createMenuButton(String title, ResizableIcon icon, ActionListener listener, String executeName)
	{
		JCommandMenuButton menuButton = new JCommandMenuButton(title, icon);
		menuButton.addActionListener(listener);
		// Setting the command on the action model is what makes event.getActionCommand() in
		// AddElementListener return executeName, for example AddElementCommand.ADD_FILE for the
		// first entry.
		menuButton.getActionModel().setActionCommand(executeName);
		return menuButton;
	}
}
