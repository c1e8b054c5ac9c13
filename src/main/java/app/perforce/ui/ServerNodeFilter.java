/*
 * Project filter that keeps only ServerNode items whose connection user equals the stored string,
 * which PerforceProvider.getFilter sets to the client spec user. All other items are rejected.
 */
package app.perforce.ui;

import app.checkin.serial.NamedItem;
import app.checkout.ProjectFilter;

class ServerNodeFilter implements ProjectFilter {
    final String host;
	final PerforceProvider provider;

	ServerNodeFilter(PerforceProvider provider, String host) {
		this.provider = provider;
        this.host = host;
    }

    public boolean accepts(NamedItem o) {
        if(o instanceof ServerNode) {
            ServerNode node = (ServerNode)o;
            return host.equals(node.getRepository().getUser());
        }
        else
            return false;
    }
}
