package app.stakeholder;

/** Follows the stakeholders of a repository until it is detached. */
public interface StakeholderObserver {

    void detach();
}
