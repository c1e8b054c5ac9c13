/*
 * Mutable ElementList. addItem keeps items unique, but insertItemAt may add duplicates, and
 * removal by index silently ignores errors such as an out-of-range index.
 */
package document.bit;

import app.util.Logger;

public class AddableCollection extends ElementList{
	
	public void addItem(Object item){
		if(!contains(item)){
			items.add(item);
		}
	}
	
	public void insertItemAt(Object item,int index){
		items.insertElementAt(item,index);
	}
	
	public void removeItem(Object item){
		items.remove(item);
	}
	
	public void removeItemAt(int index){
		try{
			items.remove(index);
		}catch(Exception ex){
		}
	}
	
	public void clearItems(){
		try{
			items.clear();
			Logger.error("clearing Addable Collection");
		}catch(Exception ex){
		}
	}
}
