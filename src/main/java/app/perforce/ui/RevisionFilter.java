/*
 * Change filter that accepts only RevisionEntry items whose server user equals the stored string,
 * and rejects all other items.
 */
package app.perforce.ui;

import app.checkin.serial.RevisionItem2;
import app.checkout.ChangeFilter;
import app.perforce.model.RevisionEntry;

class RevisionFilter implements ChangeFilter {
    final String host;
	final PerforceFileResolver resolver;

	RevisionFilter(PerforceFileResolver resolver, String host) {
		this.resolver = resolver;
        this.host = host;
    }

    public boolean accepts(RevisionItem2 af) {
        if(af instanceof RevisionEntry) {
            RevisionEntry node = (RevisionEntry)af;
            // The field named host holds the client spec user passed in by
            // PerforceFileResolver.getFilter. An entry with a null server throws here.
            return host.equals(node.getServer().getUser());
        }
        else
            return false;
    }
}
