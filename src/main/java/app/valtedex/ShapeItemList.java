package app.valtedex;

import java.util.ArrayList;

/** List of shape items */
public class ShapeItemList extends ArrayList {

	public ShapeItemList() {
		super();
	}
	
	public ShapeItemList(ShapeItemList list) {
		super(list);
	}
	
	/* Looks for the entry in the thumbnail list for the given shape */
	public ShapeThumbnail findThumbnail(ShapeItem item) {
		
		int count = size();
		for (int i = 0; i < count; i++) {
			ShapeThumbnail thumbnail = (ShapeThumbnail)get(i);
			if(thumbnail.getItem() == item)
				return thumbnail;
		}
				
		return null;
	}
	
}
