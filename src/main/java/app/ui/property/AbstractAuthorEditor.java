/*
 * Offers author names as choices. The first element the repository finds under the name
 * "PMAuthorContainer" is treated as a folder, and the nicknames of its children become the
 * choices. Subclasses supply the repository and decide where the chosen name is stored.
 */
package app.ui.property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public abstract class AbstractAuthorEditor extends ChoiceModel {

	@Override
	public boolean isEditable() {
		return true;
	}

	protected abstract ModelRepository2 getRepository();

	@Override
	public String[] getChoices() {
		String folderName = "PMAuthorContainer";
		if(folderName != null) {
			ModelRepository2 repository = getRepository();
			Iterator it = repository.findElements(folderName);
			// Returns null when no folder is found or the folder has no children array; an empty
			// array gives an empty choice list.
			if(it != null && it.hasNext()) {
				ModelElement3 folder = (ModelElement3)it.next();
				ModelElement3[] items = folder.toChildrenArray();
				if(items != null) {
					List values = new ArrayList();
					for(int i = 0; i < items.length; i++) {
						ModelElement3 item = items[i];
						values.add(item.getNickname());
					}
					return (String[])values.toArray(new String[values.size()]);
				}
			}
		}
		return null;
	}

}
