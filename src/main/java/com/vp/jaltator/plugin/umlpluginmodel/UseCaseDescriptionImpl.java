package com.vp.jaltator.plugin.umlpluginmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A use case description. Model type 'p'.
 */
public class UseCaseDescriptionImpl extends ModelElementImpl implements UseCaseDescription {
	private final List items = new ArrayList();

	public UseCaseDescriptionItem[] getUseCaseDescriptionItems() {
		prepare();
		return (UseCaseDescriptionItem[]) items.toArray(new UseCaseDescriptionItem[items.size()]);
	}

	public void r_addUseCaseDescriptionItem(UseCaseDescriptionItem item) {
		if (item != null && !items.contains(item)) {
			items.add(item);
		}
	}

	public char getModelType() {
		return 'p';
	}
}
