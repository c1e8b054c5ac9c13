/*
 * Contract for an element whose type can be rendered as text and applied to an Element2 target,
 * with an editable comment and modified flag.
 */
package app.template;

import app.model.ModelElement3;
import model.bye.Element2;

public interface TypeDescriptor
{
    public String getTypeText();

    public String formatTypes( short format, ModelElement3 source );

    public String getSuffix();

    public void applyTypeInfo( Element2 target );

    public String getComment();

    public void setComment( String value );

    public boolean isModified();

    public void setModified( boolean value );
}
