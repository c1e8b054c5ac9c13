/*
 * Answers whether a numbered feature is enabled in the running edition and builds the message
 * shown when it is not. Feature 0 is always available; features 1 to 4 follow their platform
 * flags.
 */
package teamwork.ui;

import app.config2.PlatformFlags;

public class EditionFeatures
{
	public static boolean isFeatureAvailable(int feature)
	{
		switch ( feature )
		{
			case 0:
				return true;
			case 1: // Subversion
				return PlatformFlags.subversionEnabled;
			case 2: // CVS
				return PlatformFlags.cvsEnabled;
			case 3: // Perforce
				return PlatformFlags.perforceEnabled;
			case 4:
				return PlatformFlags.visualSourceSafeEnabled;
		}
		// Any number outside 0 to 4 counts as unavailable.
		return false;
	}

	public static String getUnavailableMessage(int feature)
	{
		String promoteTo = null;
		String productName = null;
		switch ( feature )
		{
			case 1:
				promoteTo = PlatformFlags.describeLevel(PlatformFlags.subversionEdition);
				productName = "Subversion";
				break;
			case 2:
				promoteTo = PlatformFlags.describeLevel(PlatformFlags.cvsEdition);
				productName = "CVS";
				break;
			case 3:
				promoteTo = PlatformFlags.describeLevel(PlatformFlags.perforceEdition);
				productName = "Perforce";
				break;
		}
		// Features 0 and 4, and unknown numbers, set no text here, so callers get null instead of
		// a message.
		if ( promoteTo != null && productName != null )
			return productName + " is available from the " + promoteTo + " Edition or above only.";
		else
			return null;
	}
}
