/*
 * Builds the glossary button's popup on demand. It lists the project's glossary grids sorted by
 * name, each as an entry that opens that grid, then adds a separator and, for projects that are
 * not read-only, a "New Glossary Grid" entry. One action listener serves all entries and tells
 * them apart by the type of the event source.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.RibbonMenuBuilder;
import app.support.DiagramSupport;
import app.project.Project2;
import app.diagram.SettingElement;
import ui.model.Item;

class GlossaryPopupButton extends AbstractPopupContent implements ActionListener {
	
	final GlossaryButton owner92;
	private final Project2						glossaryModel;
	private final Item item;
	private ToolbarPopupMenu glossary;

	public GlossaryPopupButton(GlossaryButton owner92, GlossaryButton owner, Item item, Project2 glossaryModel, ToolbarPopupMenu glossary) {
		super(owner);
		this.owner92 = owner92;
		this.item = item;
		this.glossaryModel = glossaryModel;
		this.glossary = glossary;
	}

	/**
	 * Returns null, building no panel, when the project has no glossary grids.
	 */
	public JPopupPanel getPopupPanel(JCommandButton commandButton) {
		SettingElement[] glossaries = DiagramSupport.getGlossaryGrids(glossaryModel);
		if (glossaries != null && glossaries.length > 0) {
			// Arrays.sort reorders the array returned by getGlossaryGrids in place.
			Arrays.sort(glossaries, new GlossaryComparator(this));
			RibbonMenuBuilder builder = RibbonBuilder.createMenuBuilder(commandButton, getName(), glossary);
			
			// The loop variable shadows the glossary field, which has already been handed to the
			// builder above.
			for (SettingElement glossary : glossaries) {
				GlossaryMenuItem menuItem = new GlossaryMenuItem(glossary);
				builder.addButton(menuItem);
				menuItem.addActionListener(this);
			}
			
			// The separator is added even when the entry after it is left out for a read-only
			// project.
			builder.addSeparator("__NewGlossaryGrid"); //$NON-NLS-1$
			if (!RibbonBuilder.isReadOnly(glossaryModel)) {
				JCommandMenuButton button = new JCommandMenuButton(LanguageManager.getInstance().translate("New Glossary Grid"), null); //$NON-NLS-1$
				builder.addButton(button, "NewGlossaryGrid"); //$NON-NLS-1$
				button.addActionListener(this);
			}
			
			builder.applyOrientation(commandButton.getComponentOrientation());
			return builder.build(getItems());
		}
		return null;
	}

	/**
	 * A GlossaryMenuItem opens its grid through the grid's owner model; any other source, such as
	 * the New Glossary Grid entry, activates the registry item.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source instanceof GlossaryMenuItem) {
			SettingElement gridMenuItem = ((GlossaryMenuItem) source).getGlossary();
			gridMenuItem.getOwnerModel().open(gridMenuItem);
		} else {
			item.activate();
		}
	}
}
