/*
 * Holds the toolbar items of one stencil category and works on the Folder set as the current
 * stencil. Inserted items are added to the section and their stencils merged into that folder,
 * while the action and count methods hand the current stencil to the StencilActionFactory. Those
 * methods return null or 0 until a factory is set, and insertItems needs a current stencil before
 * it can merge.
 */
package app.stencil;

import javax.swing.Action;

import app.diagram.target.Folder;
import app.diagram.target.Item;
import app.gallery.ColumnMenuProvider;
import app.gallery.TabActionProvider;
import app.gallery.TruncatedLabel;
import app.stencil.actions.StencilActionFactory;
import app.toolbar5.DefaultToolBarSection;
import app.toolbar5.ToolBarItem;
import app.toolbar5.ToolBarSection;
import ui.layout2.ToolBarTab;

public class TemplateList extends DefaultToolBarSection implements TabActionProvider, ColumnMenuProvider{

	/** Stencil that this list will display contents of (not the templates themselves) */
	private Folder currentStencil = null;
	
	private StencilActionFactory placementHelper;
	
	public TemplateList(){
		super();
	}

	public TemplateList(ToolBarTab b) {
		super(b);
	}

	/**
	 * Searches from the last item, so the last item with that name wins; every matching item is
	 * cast to StencilItem.
	 */
	public Item findByName(String n){
		for(int u = super.getCount()-1; u >= 0; --u){
			if(super.getItem(u).getName().equals(n)){
				return ((StencilItem)super.getItem(u)).getStencil();
			}
		}
		return null;
	}
	
	public void setCurrentStencil(Folder s){
		this.currentStencil = s;
	}
	
	public Folder getCurrentStencil() {
		return currentStencil;
	}

	/**
	 * The copy is a new, empty list with no current stencil and no action factory.
	 */
	@Override
	public ToolBarSection copy(){

		TemplateList t = new TemplateList();
		return t;
	}

	/**
	 * All-or-nothing: if any item has no stencil, nothing is inserted; otherwise the items join
	 * the section first and each stencil is then merged into currentStencil.
	 */
	@Override
	public void insertItems(ToolBarItem[] items, int order){
		if(items == null){return;}
		Item[] stencils = new Item[items.length];
		for(int u = items.length-1; u >= 0; --u){
			stencils[u] = ((StencilItem)items[u]).getStencil(); //Templates that are being merged with the currentStencil
			if(stencils[u] == null){
				return;
			}
		}
		super.insertItems(items, order); //add these to the section
		for(int u = stencils.length-1; u >= 0; --u){
			currentStencil.addStencil(stencils[u]);
		}
	}
	
	@Override
	public void refreshItems(ToolBarItem[] items){
		super.refreshItems(items);
	}

	public void setActionProvider(StencilActionFactory helper){
		setPlacementHelper(helper);
	}

	/** The tab this list is shown under. */
	public ToolBarTab getTab(){
		return getInfo();
	}

	public void setPlacementHelper(StencilActionFactory helper){

		this.placementHelper = helper;
	}

	/**
	 * Only refreshes an item that is already present; an item that is not found is not inserted.
	 */
	public void addItem(Item props) {

		if(props == null){return;}
		StencilItem stencil = this.findItem(props);
		if(stencil != null){
			super.refreshItems(new ToolBarItem[]{stencil});
		}
	}
	
	/**
	 * A linear scan from the front that skips items which are not StencilItems and returns the
	 * first whose stencil isSameAs props.
	 */
	public StencilItem findItem(Item props) {

		if(props == null){return null;}
		int count = this.getCount();
		for(int u = 0; u < count; ++u){
			ToolBarItem temp = this.getItem(u);
			if(!(temp instanceof StencilItem)){continue;}
			StencilItem sten = (StencilItem)temp;
			if(props.isSameAs(sten.getStencil())){
				return sten;
			}
		}
		return null;
	}
	
	/**
	 * Unlike insertItems, this does not merge the stencils into currentStencil.
	 */
	public void addItems(StencilItem[] stencils, int order) {

		super.insertItems(stencils, order);
	}

	/***************************** Menus for actions to be performed on a template *****************************/
	
	public Action[] getActions(TruncatedLabel target, int code, Action top_expand) {
		
		// With no factory there are no actions; a target whose item is not a StencilItem passes a
		// null item to the factory.
		if(this.placementHelper == null){return null;}

		Item temp = null;

		if (target != null) {
			ToolBarItem properties = target.getModel().getItem();
			if (properties instanceof StencilItem) {
				temp = ((StencilItem)properties).getStencil();
			}
		}
		Action[] actions = this.placementHelper.createActions(currentStencil, temp, code, top_expand);
		return actions; //the actions that should be performed
	}
	
	public int getActionCount(TruncatedLabel target) {
		
		if(this.placementHelper == null){
			return 0;
		}
		return this.placementHelper.modeFor(target);
	}
	
	/***************************** Menu for actions to be performed on a category *****************************/
	
	public int getCount2(){
		// Returns the factory's priority as the count, or 0 without a factory.
		return this.placementHelper == null ? 0 : this.placementHelper.getPriority();
	}
	public Action[] getActions(int code, Action top_expand) {
		
		// Builds the category menu for currentStencil, or returns null without a factory.
		return this.placementHelper == null ? null : this.placementHelper.createCategoryMenu(currentStencil, code, top_expand);
	}
}
