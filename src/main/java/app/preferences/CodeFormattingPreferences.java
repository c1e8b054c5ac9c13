/*
 * Holds two code formatting settings on top of whatever GeneralPreferences2 holds: a char option
 * checked against three constants, and an on/off flag. Each setter stores the new value and fires
 * a property change under the setting's key; the char setter also logs an error when the value
 * matches no constant. writeTo and readFrom call the superclass first, then add or read one child
 * element per setting, named by its key, with the value in a "value" attribute.
 */
package app.preferences;

import app.util.Logger;
import app.xml.XmlElement;

public class CodeFormattingPreferences extends GeneralPreferences2 {
	
	public static final char ASK_FOR_PER_OPTION_1 = 1;
	public static final char ASK_FOR_PER_OPTION_2 = 2;
	public static final char ASK_FOR_PER_OPTION_3 = 3;
	public static final char ASK_FOR_PER_DEFAULT = ASK_FOR_PER_OPTION_1;
	public final static String ASK_FOR_PER_KEY = "AskForPer";
	
	public static final boolean DEFAULT_APPLY_ECLIPSE_CODE_FORMATTING = true;
	public final static String APPLY_ECLIPSE_CODE_FORMATTING_KEY = "ApplyEclipseCodeFormatting";

	private char askForPer = ASK_FOR_PER_DEFAULT;
	
	private boolean applyEclipseCodeFormatting = DEFAULT_APPLY_ECLIPSE_CODE_FORMATTING;

	
	/**
	 * @param askForPer char
	 */
	public void setAskForPer( char askForPer ) {
		// The value is stored and the change is fired before the check below, so an unknown value
		// such as 7 is kept and reported to listeners; the check only logs.
		char oldAskForPer = this.askForPer;
		this.askForPer = askForPer;
		firePropertyChange( ASK_FOR_PER_KEY, new Character( oldAskForPer ), new Character( askForPer ) );
		boolean askForPerIdentified = false;
		if ( ASK_FOR_PER_OPTION_1 == askForPer ) {
			askForPerIdentified = true;
		}
		if ( ASK_FOR_PER_OPTION_2 == askForPer ) {
			askForPerIdentified = true;
		}
		if ( ASK_FOR_PER_OPTION_3 == askForPer ) {
			askForPerIdentified = true;
		}
		// ASK_FOR_PER_DEFAULT is the same value as option 1, so the accepted values are exactly 1,
		// 2 and 3.
		if ( ASK_FOR_PER_DEFAULT == askForPer ) {
			askForPerIdentified = true;
		}
		if ( !askForPerIdentified ) {
			Logger.error( "unknown setting on VPPreference: " + this + ".AskForPer" );
		}
	}
	
	/**
	 * @return char
	 */
	public char getAskForPer() {
		return askForPer;
	}

	/** {@link #setAskForPer(char)} under the name the settings readers call. */
	public void setAskForPerspective( char askForPer ) {
		// Forwards to setAskForPer, so the same event key and the same check apply.
		setAskForPer( askForPer );
	}

	
	/**
	 * @param applyEclipseCodeFormatting boolean
	 */
	public void setApplyEclipseCodeFormatting( boolean applyEclipseCodeFormatting ) {
		boolean oldApplyEclipseCodeFormatting = this.applyEclipseCodeFormatting;
		this.applyEclipseCodeFormatting = applyEclipseCodeFormatting;
		firePropertyChange( APPLY_ECLIPSE_CODE_FORMATTING_KEY, oldApplyEclipseCodeFormatting ? Boolean.TRUE : Boolean.FALSE, applyEclipseCodeFormatting ? Boolean.TRUE : Boolean.FALSE );
	}
	
	/**
	 * @return boolean
	 */
	public boolean getApplyEclipseCodeFormatting() {
		return applyEclipseCodeFormatting;
	}

	
	/**
	 * @see XmlBoundBean#writeTo(XmlElement)
	 */
	@Override
	public void writeTo( XmlElement xmlElement ) {
		XmlElement childElement;
		
		// The superclass writes into the same element first, so its children come before AskForPer
		// and ApplyEclipseCodeFormatting.
		super.writeTo( xmlElement );
		char askForPerVal = askForPer;
		childElement = xmlElement.addChild( ASK_FOR_PER_KEY );
		childElement.setAttribute( "value", askForPerVal );
		
		boolean applyEclipseCodeFormattingVal = applyEclipseCodeFormatting;
		childElement = xmlElement.addChild( APPLY_ECLIPSE_CODE_FORMATTING_KEY );
		childElement.setAttribute( "value", applyEclipseCodeFormattingVal );
		
	}


	@Override
	public void readFrom( XmlElement xmlElement ) {
		super.readFrom( xmlElement );
		XmlElement childElement;
		
		// Fields are assigned directly rather than through the setters, so reading fires no
		// property change and skips the unknown-value log. The current value is the starting value
		// and the second argument of the read, so a missing child leaves the field unchanged.
		char askForPerVal = askForPer;
		if ( null != ( childElement = xmlElement.getChild( ASK_FOR_PER_KEY, 0 ) ) ) {
			askForPerVal = childElement.getAttribute( "value", askForPer );
		}
		askForPer = askForPerVal;
		
		boolean applyEclipseCodeFormattingVal = applyEclipseCodeFormatting;
		if ( null != ( childElement = xmlElement.getChild( APPLY_ECLIPSE_CODE_FORMATTING_KEY, 0 ) ) ) {
			applyEclipseCodeFormattingVal = childElement.getAttribute( "value", applyEclipseCodeFormatting );
		}
		applyEclipseCodeFormatting = applyEclipseCodeFormattingVal;
		
	}
	
}
