/*
 * Collects the entries of one popup menu in order and then renders them into that menu. Buttons,
 * toggle buttons and separators are appended or inserted relative to keys built from an optional
 * prefix, and keyed entries can be looked up again by key. build first lets
 * RibbonMenuFactory.populateMenu insert configured items around those keys, then adds each entry
 * to the band, handing it its successor so separators can drop themselves.
 */
package app.ribbon.menu;

import java.awt.ComponentOrientation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;

import app.pluginconfig.Node2;
import app.diagram11.ToolbarPopupMenu;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

public class RibbonMenuBuilder {

	/**
	 * The popup menu that build fills and returns.
	 */
	private final JCommandPopupMenu band;

	public final String prefix;
	private final ToolbarPopupMenu host;

	/**
	 * Display order of all entries; keyed and unkeyed entries both live here.
	 */
	private ArrayList<MenuEntry> entries = new ArrayList<MenuEntry>( 5 );
	/**
	 * Maps each full key (prefix plus key, or a newKey as given) to its entry; unkeyed entries
	 * never appear.
	 */
	private final Map<String, MenuEntry> entryByKey = new HashMap<String, MenuEntry>( 5 );
	@Deprecated // reverse of entryByKey; filled but never read
	private final Map<MenuEntry, String> keyByEntry = new HashMap<MenuEntry, String>( 5 );


	public RibbonMenuBuilder( final JCommandPopupMenu band, final String prefix, final ToolbarPopupMenu host ) {
		this.band = band;
		this.prefix = prefix;
		this.host = host;
	}

	public JCommandPopupMenu getBand() {
		return this.band;
	}

	public ToolbarPopupMenu getHost() {
		return this.host;
	}

	/**
	 * Appends the button; when both prefix and key are set it registers it under prefix plus key
	 * and returns that key plus "/" as the path prefix for its children, else returns null.
	 * Example: prefix "Main/" and key "open" register "Main/open" and return "Main/open/".
	 */
	public final String addButton( final JCommandMenuButton button, final String key ) {
		final ButtonEntry buttonEntry = new ButtonEntry( button );
		this.entries.add( buttonEntry );
		if( this.prefix != null && key != null ) {
			final String _key = this.prefix + key;
			this.entryByKey.put( _key, buttonEntry );
			this.keyByEntry.put( buttonEntry, _key );
			return _key + "/";
		}
		return null;
	}

	public final void addButton( final JCommandMenuButton button ) {
		this.addButton( button, null );
	}

	public final void addToggleButton( final JCommandToggleMenuButton button, final String key ) {
		final ToggleButtonEntry toggleEntry = new ToggleButtonEntry( button );
		this.entries.add( toggleEntry );
		if( this.prefix != null && key != null ) {
			final String _key = this.prefix + key;
			this.entryByKey.put( _key, toggleEntry );
			this.keyByEntry.put( toggleEntry, _key );
		}
	}

	public final void addToggleButton( final JCommandToggleMenuButton button ) {
		this.addToggleButton( button, null );
	}

	public final void addSeparator( final String key ) {
		final SeparatorEntry separatorEntry = new SeparatorEntry();
		this.entries.add( separatorEntry );
		if( this.prefix != null && key != null ) {
			final String _key = this.prefix + key;
			this.entryByKey.put( _key, separatorEntry );
			this.keyByEntry.put( separatorEntry, _key );
		}
	}

	public final void addSeparator() {
		this.addSeparator( ( String )null );
	}


	/**
	 * Order follows the HashMap, not the menu order.
	 */
	public String[] getKeys() {
		return this.entryByKey.keySet().toArray( new String[ this.entryByKey.keySet().size() ] );
	}

	public boolean isPopupOnly( final String key ) {
		final MenuEntry entry = this.entryByKey.get( key );
		if( entry instanceof ButtonEntry ) {
			final ButtonEntry buttonEntry = ( ButtonEntry )entry;
			// Any kind with a popup part counts, including both action-and-popup kinds.
			switch( buttonEntry.button.getCommandButtonKind() ) {
				case POPUP_ONLY:
				case ACTION_AND_POPUP_MAIN_POPUP:
				case ACTION_AND_POPUP_MAIN_ACTION:
					return true;
				case ACTION_ONLY:
				default:
					return false;
			}
		}
		// Unknown keys, separators and toggle buttons are never popup-only.
		return false;
	}


	/**
	 * Insert a new element after the element indicated by 'key'.
	 * If 'key' is null or not known, append at the end.
	 * If key value ends in "/#" insert at first position.
	 */
	public void insertButton( final String key,	final JCommandMenuButton button, final String newKey ) {
		this.insertEntry( key, new ButtonEntry( button ), newKey );
	}

	public void insertSeparator( final String key, final String newKey ) {
		this.insertEntry( key, new SeparatorEntry(), newKey );
	}

	/**
	 * Unlike the add methods, stores newKey as given without the prefix; a null newKey becomes the
	 * map's null key.
	 */
	private void insertEntry( final String key, final MenuEntry entry, final String newKey ) {
		int pos;
		if( key == null ) {
			pos = this.entries.size();
		} else if( key.endsWith( "/#" ) ) {
			pos = 0;
		} else {
			final MenuEntry _entry = this.entryByKey.get( key );
			if( _entry == null ) {
				pos = this.entries.size();
			} else {
				// Places the entry right after its anchor: an anchor at index 2 gives position 3.
				pos = this.entries.indexOf( _entry ) + 1;
			}
		}
		this.entries.add( pos, entry );
		this.entryByKey.put( newKey, entry );
		this.keyByEntry.put( entry, newKey );
	}


	public void applyOrientation( final ComponentOrientation orientation ) {
		this.band.applyComponentOrientation( orientation );
	}



	/**
	 * Runs populateMenu first, so configured items are inserted before anything is rendered.
	 */
	public JCommandPopupMenu build( final Node2[] items ) {
		RibbonMenuFactory.populateMenu( this, items );

		final int size = this.entries.size();
		final MenuEntry[] _entries = this.entries.toArray( new MenuEntry[ size ] );
		for( int i = 0; i < size; i++ ) {
			final MenuEntry entry = _entries[i];
			final MenuEntry next;
			// Only the last entry gets a null successor, which a separator treats as a reason to
			// drop itself.
			if( i < size - 1 ) {
				next = _entries[i + 1];
			} else {
				next = null;
			}

			entry.addTo( this.band, next );
		}

		return this.band;
	}

}
