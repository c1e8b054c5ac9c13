package app.dnd;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelRepository2;
import app.project.Project2;
import app.transfer.ElementIdTransferable;
import app.transfer.IdPathPair;

/**
 * Resolves the ids of dragged elements against the project they are dragged from.
 */
public class TransferIds {

	/**
	 * The ids, in their order, whose element the project's repository holds. An id built with its
	 * container's id in front ("P\nE") is looked up by the element's own part.
	 */
	public static String[] buildIdList(String[] ids, Project2 project) {
		List<String> result = new ArrayList<String>();
		ModelRepository2 repository = project == null ? null : project.getRepository();
		for (String id : ids) {
			IdPathPair pair = ElementIdTransferable.parseIdPair(id);
			String own = pair != null ? pair.getPath() : id;
			if (repository == null || repository.getElement(own) != null) {
				result.add(id);
			}
		}
		return result.toArray(new String[result.size()]);
	}
}
