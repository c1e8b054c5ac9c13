/*
 * Wraps one revision for the switch list. Its text is the revision's name when the revision is a
 * RevisionItem, and null otherwise, passed through VptsRepository.trunkIfBlank in both cases.
 */
package app.branch;

import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.net.session.VptsRepository;

class RefItem {

	final RevisionItem2 ref;

	final BranchSwitcher owner;

	public RefItem(BranchSwitcher owner, RevisionItem2 source) {
		super();
		this.ref = source;
		this.owner = owner;
	}

	@Override
	public String toString() {
		String value = null;
		if (ref instanceof RevisionItem) {
			value = ((RevisionItem) ref).getName();
		}
		return VptsRepository.trunkIfBlank(value);
	}

}
