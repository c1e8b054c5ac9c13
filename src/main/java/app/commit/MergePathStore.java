package app.commit;

import java.util.ArrayList;
import java.util.Iterator;

import app.xml.XmlElement;

public class MergePathStore {
	static final String MERGE_PATHS_NODE = "MergePaths";
	static final String MERGE_PATH_NODE = "MergePath";
	static final String PATH_ATTR = "path";

	/**
	 * Writes nothing for a null or empty array, so loading that node later returns null.
	 */
	public void saveMergePaths(XmlElement aNode, String[] aPaths) {
		if (aPaths == null || aPaths.length <= 0) {
			return;
		}
		XmlElement namesNode = aNode.addChild(MERGE_PATHS_NODE);
		String[] paths = aPaths;
		for (String path : paths) {
			XmlElement childNode = namesNode.addChild(MERGE_PATH_NODE);
			childNode.setAttribute(PATH_ATTR, path);
		}
	}

	/**
	 * Takes only the first MergePaths node and skips blank or missing paths. Returns null rather
	 * than an empty array when none remain.
	 */
	public String[] loadMergePaths(XmlElement aNode) {
		XmlElement namesNode = aNode.getChild(MergePathStore.MERGE_PATHS_NODE, 0);
		if (namesNode != null) {
			Iterator namesIt = namesNode.getChildren(MergePathStore.MERGE_PATH_NODE);
			if (namesIt != null) {
				ArrayList paths = new ArrayList();
				while (namesIt.hasNext()) {
					XmlElement node = (XmlElement) namesIt.next();
					String path = node.getAttribute(MergePathStore.PATH_ATTR);
					if (path != null && !path.trim().equals("")) {
						paths.add(path);
					}
				}
				if (!paths.isEmpty()) {
					return (String[]) paths.toArray(new String[paths.size()]);
				}
			}
		}
		return null;
	}
}
