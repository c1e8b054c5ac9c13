package app.ribbon.menu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

/**
 * Command button whose popup callback is always the stored PopupContent.
 */
public class PopupCommandButton extends JCommandButton {
	private PopupContent popupContent;
	private String key;


	/***************************************
	 * Creates a new command button with the specified text and icon.
	 *
	 * @param text The text of this command button.
	 * @param icon The icon of this command button.
	 */
	public PopupCommandButton( final String text, final ResizableIcon icon ) {
		super( text, icon );
	}



	/**
	 * Callbacks set here are ignored by getPopupCallback, which returns only the popup content.
	 */
	@Deprecated
	public void setPopupCallback( final PopupPanelCallback popupCallback ) {
		super.setPopupCallback( popupCallback );
	}

	/**
	 * Stores the content and also hands it to the superclass so both sides stay in step.
	 */
	public void setPopupContent( final PopupContent popupContent ) {
		super.setPopupCallback( popupContent );
		this.popupContent = popupContent;
	}

	public PopupContent getPopupContent() {
		return this.popupContent;
	}

	public void setKey( final String key ) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	/**
	 * Returns null until setPopupContent is called, even if setPopupCallback was used.
	 */
	@Override
	public PopupPanelCallback getPopupCallback() {
		return this.getPopupContent();
	}


}
