package app.model;

/**
 * The stakeholders a viewpoint addresses, as the viewpoint hands them out.
 */
public interface StakeholderList {

    Stakeholder[] toArray();
}
