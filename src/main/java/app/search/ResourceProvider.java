package app.search;

import java.awt.Component;

import app.fields.ActorField;
import app.fields.ResourceSource;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.settings.ModelSettings;
import app.support.ResourceItem;
import app.support.SelectionInfo;

/**
 * Supply model elements for the human resource select dialog.
 */
public class ResourceProvider implements ResourceSource {
	private final ModelSettings settings;
	private final ModelRepository2 root;
	private final Component parent;
	private ActorField dialog;
	
	public ResourceProvider(ModelSettings settings, ModelRepository2 root, Component parent) {
		this.settings = settings;
		this.root = root;
		this.parent = parent;
	}
	
	void setDialog(ActorField dialog) {
		this.dialog = dialog;
	}

	public boolean isSearchable() {
		return true;
	}
	
	/** 
	 * @return the resources found for the parent component; a second
	 * search is made if the first finds nothing. Null if none are found.
	 */
	public ModelElement4[] getElements() {
		ResourceItem[] ri = settings.findResources(parent, false);
		if (ri == null) {
			// The second search, with true, runs only when the first returns null; an empty array
			// counts as found.
			ri = settings.findResources(parent, true);
		}
		if (ri != null) {
			for (ResourceItem rev: ri) {
				// Each item is resolved with 24 before conversion to elements.
				rev.apply(settings.resolve(rev, 24));
			}
		}
		
		return ri == null ? null : (ModelElement4[])(Object)SelectionInfo.toElements(ri, root);
	}

	public ModelElement4 findElement(String name) {
		// does not respect name at all
		return null;
	}
}
