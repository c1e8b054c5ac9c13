/*
 * Accepts an insertion only if the resulting text parses as a number no greater than 99.9, with at
 * most one digit after the last dot. Otherwise, including when parsing fails, the insertion is
 * silently dropped.
 */
package app.follow;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class NumericDocument extends PlainDocument {
	@Override
	public void insertString( final int offset, final String str, final AttributeSet a ) throws BadLocationException {
		try {
			final String oldStr = this.getText( 0, offset ) + str + this.getText( offset, this.getLength() - offset );
			final float f = Float.parseFloat( oldStr );
			final int dot = oldStr.lastIndexOf( "." );
			if ( dot > -1 ) {
				// For example, 12.3 is kept, but 12.34 is refused because its dot at index 2 lies
				// before length minus 2, which is 3.
				if ( dot < oldStr.length() - 2 )
					return;
			}
			if ( f > 99.9f )
				return;
			super.insertString( offset, str, a );
		} catch ( final Exception e ) {
		}
	}
}
