package app.items;

/**
 * A change item read from a committed revision: its attributes carry who committed it and when
 * (lastCommitted, lastCommittedUser, lastCommittedUserName), which a comparison leaves out.
 */
public interface CommittedItem extends PropertyItem {
}
