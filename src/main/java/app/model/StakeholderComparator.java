package app.model;

import java.util.Comparator;

/**
 * Orders stakeholders by name, ignoring case; one without a name comes first.
 */
public class StakeholderComparator implements Comparator<Stakeholder> {

    public int compare(Stakeholder a, Stakeholder b) {
        String n1 = a.getName();
        String n2 = b.getName();
        if (n1 == null || n2 == null) {
            return n1 == null ? (n2 == null ? 0 : -1) : 1;
        }
        return n1.compareToIgnoreCase(n2);
    }
}
