/*
 * Combo box that lists SCM providers, each wrapped in a ServerItem so the list shows the
 * provider's name, in the same order as the given array.
 */
package app.connection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import scm.provider.ScmProvider;

class ServerComboBox extends JComboBox {

    public ServerComboBox( ScmProvider[] items ) {
        ServerItem[] names = new ServerItem[items.length];
        for( int i = 0; i < items.length; i++ )
            names[i] = new ServerItem( items[i] );

        this.setModel( new DefaultComboBoxModel<ServerItem>( names ) );
    }

}
