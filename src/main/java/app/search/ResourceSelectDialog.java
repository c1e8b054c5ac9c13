/*
 * Sets up an ActorField to pick human resources with multiple selection. The ResourceProvider is
 * linked back to it as the source of elements. Each chosen item is shown as an ElementPart with a
 * nickname tooltip. After a commit, the selected elements are also selected in the component.
 */
package app.search;

import java.awt.Component;

import javax.swing.JButton;

import app.command.CommandRunner;
import app.common.ElementModel;
import app.fields.ActorField;
import app.fields.EditHandler;
import app.field.ElementPart;
import app.i18n.LanguageManager;
import app.core.LockableElement;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.config2.PlatformFlags;
import app.support.SelectionInfo;

/**
 * Field to select human resources.
 * 
 * Always uses multiple selection.
 */
public class ResourceSelectDialog extends ActorField {
	public ResourceSelectDialog(ElementModel model, ResourceProvider searcher, ModelRepository2 repos, 
			Component parent, LockableElement safety, 
			boolean useProjectPrefix, CommandRunner<?> refresher, EditHandler customizer) {
		// The customizer travels in the args array and is read back as args[0] in initArgs.
		super(
				model, // application
				searcher, // this is the glue to discovered resources
				repos, // edited container for selections
				LanguageManager.getInstance().translate("Select Human Resources"), 
				parent, // owner
				null,  // no reactor so far
				safety,
				useProjectPrefix,
				new Object[] {customizer});
		// Done after super, because the provider needs the finished dialog.
		searcher.setDialog(this);
		setMultiple(true);
		setCommandRunner(refresher);
	}

	@Override
	protected void initArgs(Object[] args) {
		super.initArgs(args);
		// always set a handler
		EditHandler hx = (EditHandler)args[0];
		// A null customizer is replaced by a provider that returns this dialog's font.
		if (hx == null) {
			hx = new DialogFontProvider(this);
		} 
		super.setEditHandler(hx);
	}
	
	protected JButton createBrowseButton() {
		return new JButton("...");
	}
	@Override
	protected void commitSelection() {
		super.commitSelection();
		
		ModelElementCollection items = selectedElements(false);
		// Nothing is selected when there are no selected elements.
		if (items != null) {
			SelectionInfo.select(items.toMetaModelElementArray(), getComponent());
		}
	}
	
	@Override
	protected boolean isAvailable() {
		// When the platform flag is off, the superclass check is never consulted.
		return PlatformFlags.featureEnabled && super.isAvailable();
	}
	
	@Override
	protected ElementPart createItemPanel(ModelElement4 item) {
		// Each part gets its own ResourceIconProvider, so the cached fallback icon is per item.
		ElementPart part = new ElementPart(
				item,
				this,
				new ResourceIconProvider(this));
		super.bindPart(item, part);
		part.setOpaque(false);
		part.getLabel().setToolTipText(item.getNickname());
		return part;
	}
	
	protected String removeConfirmMessage(ModelElement4 item) {
		// {0} is the item's nickname and {1} is the owner element's nickname.
		return LanguageManager.getInstance().format(
				"Are you sure you want to remove {0} from the human resources of {1}?",
				new String[] { item.getNickname(), getOwnerElement().getNickname() });
	}
}
