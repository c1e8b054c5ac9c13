/*
 * Combo box listing a LoginDialog's login methods, with the LoginPanel objects themselves as
 * items. ResolveMethodRenderer turns each item into its display name. getSelectedMethod and
 * setSelectedMethod cast and pass LoginPanel values, so the dialog and ResolveMethodListener work
 * with panels rather than raw items.
 */
package app.checkout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import app.zalrodor.LoginPanel;

class ResolveMethodComboBox extends JComboBox
{

    public ResolveMethodComboBox(LoginDialog dialog, LoginPanel[] resolve)
    {
        super();

        this.dialog           = dialog;
        this.resolveMethods = resolve;

        /*
        /* Add values to the combo
         */
        setModel ( new DefaultComboBoxModel( resolveMethods ));

        /*
        /* Override renderer
         */
        setRenderer ( new ResolveMethodRenderer( this, dialog ) );
    }

    public LoginPanel getSelectedMethod()
    {
        return ( (LoginPanel)getSelectedItem() );
    }

    public void setSelectedMethod ( LoginPanel method )
    {
        setSelectedItem ( method );
    }

    private final LoginPanel[] resolveMethods;
    /**
     * The owning dialog
     */
    final LoginDialog dialog;

}
