/*
 * Combo entry that holds one SCM provider; toString returns the provider's name, which the combo
 * displays as the entry text.
 */
package app.connection;

import scm.provider.ScmProvider;

class ServerItem {

    public final ScmProvider connection;


    public ServerItem( ScmProvider connection ) {
        this.connection = connection;
    }


    @Override
    public String toString() {
        return this.connection.getName();
    }

}
