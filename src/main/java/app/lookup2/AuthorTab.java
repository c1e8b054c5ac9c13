/*
 * Author lookup tab: its default combo is hidden, and while loading it keeps only the first child
 * for each nickname.
 */
package app.lookup2;

import java.util.ArrayList;

import app.model.ModelElement3;
import app.model.ValueSpecification2;

class AuthorTab extends LookupTab {
	/**
	 * Nicknames seen during the current load; it exists only between onLoadStart and onLoadEnd.
	 */
	private ArrayList seenNicknames;
    final ProjectLookupPanel panel;
    
	AuthorTab(ProjectLookupPanel panel) {
		super(panel);
		this.panel = panel;
	}

	@Override
	public boolean isDefaultVisible() {
		return false;
	}

	@Override
	protected void onLoadStart() {
		super.onLoadStart();
		this.seenNicknames = new ArrayList(40);
	}

	@Override
	protected void onLoadEnd() {
		super.onLoadEnd();
		this.seenNicknames = null;
	}

	// Skips elements whose nickname was already loaded
	@Override
	protected boolean acceptElement(ModelElement3 element) {
		boolean accepted = super.acceptElement(element);
		if(accepted) {
			String nickname = element.getNickname();
			// Children with nicknames A, B, A yield entries A and B; a skipped child gets no
			// entry, so the next save deletes it as unmatched.
			if(!this.seenNicknames.contains(nickname)) {
				this.seenNicknames.add(nickname);
			} else {
				accepted = false;
			}
		}

		return accepted;
	}

	public String getTabTitle() {
		return "Author";
	}

	@Override
	protected String getChildType() {
		return "ValueSpecification";
	}

	@Override
	protected String getContainerType() {
		return "PMAuthorContainer";
	}

	protected String getValueText(ModelElement3 element) {
		// Casts to ValueSpecification2, so any other element type throws ClassCastException.
		return ((ValueSpecification2)element).getStringValue();
	}
}
