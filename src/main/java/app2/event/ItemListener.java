package app2.event;

/**
 * Told of the progress of a generation that steps through items (the business process animation
 * the report pages link to): the current item's index, the item now worked on, and a restart.
 */
public interface ItemListener {

    void onIndexChanged(int index);

    void onItemChanged(String item, int index, int count);

    void onReset();
}
