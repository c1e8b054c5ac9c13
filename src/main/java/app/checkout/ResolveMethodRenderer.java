/*
 * Cell renderer for ResolveMethodComboBox. It replaces each LoginPanel value with its display name
 * before delegating to the default list renderer. The combo therefore shows readable labels while
 * its items stay panels.
 */
package app.checkout;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class ResolveMethodRenderer extends DefaultListCellRenderer
{
    ResolveMethodRenderer( ResolveMethodComboBox combo, LoginDialog dialog )
    {
        this.combo = combo;
        this.dialog  = dialog;
    }

    /* (non-Javadoc)
     * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    @Override
    public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean isFocused )
    {
		/*
		 * If the value is of type LoginPanel, use the display name
		 */
		if (value instanceof app.zalrodor.LoginPanel) 
		{
			value = ((app.zalrodor.LoginPanel) value).getDisplayName();
		}
		
        // Other values, including null for an empty selection, pass through unchanged.
        return super.getListCellRendererComponent( list, value, index, isSelected, isFocused );
    }

    final ResolveMethodComboBox combo;
	final LoginDialog dialog;
}
