/*
 * Carries a proposed user id together with the numeric counter value it was derived from, so the
 * strategy can test the id and store the counter separately.
 */
package app.commit;

class UserIdCandidate {
	
	private String userId;
	private int lastNumericValue;

	final UserIdFixer owner;
	
	UserIdCandidate(UserIdFixer lOwner) {
		this.owner = lOwner;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String lID) {
		this.userId = lID;
	}
	
	public int getLastNumericValue() {
		return lastNumericValue;
	}
	
	public void setLastNumericValue(int lastId) {
		this.lastNumericValue = lastId;
	}	
	
}
