/*
 * Holds one private expiry date with no accessors, so only this class can reach it.
 */
package app.license4;

import java.util.Date;

public class ExpiryHolder {
	private Date expiryDate;
}
