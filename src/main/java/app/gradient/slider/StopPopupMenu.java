package app.gradient.slider;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A popup menu for use on a GradientSlider.
 *
 */
public class StopPopupMenu extends JPopupMenu {

    /**
     * Popup actions for a gradient slider; enabled items are refreshed each time the menu is
     * shown.
     */
    final GradientSlider owner;
    private JMenuItem addItem, removeItem, retainItem, editItem, duplicateItem, invertItem, averageItem;

    public StopPopupMenu (GradientSlider parent) {
        owner = parent;
        createItems();
        bindItems();
    }

    private void bindItems() {
        addItem.addActionListener(new AddItemListener(this));
        removeItem.addActionListener(new RemoveItemListener(this));
        retainItem.addActionListener(new RetainEndsListener(this));
        editItem.addActionListener(new EditItemListener(this));
        duplicateItem.addActionListener(new DuplicateItemListener(this));
        invertItem.addActionListener(new InvertItemListener(this));
        averageItem.addActionListener(new EvenSpacingListener(this));
    }

    private void createItems () {
        addItem = new JMenuItem("Add");
        this.add(addItem);

        removeItem = new JMenuItem("Remove");
        this.add(removeItem);

        retainItem = new JMenuItem("Retain First and Last");
        this.add(retainItem);

        editItem = new JMenuItem("Edit");
        this.add(editItem);

        duplicateItem = new JMenuItem("Duplicate");
        this.add(duplicateItem);

        invertItem = new JMenuItem("Invert Color Sequence");
        this.add(invertItem);

        // This item runs evenlySpace.
        averageItem = new JMenuItem("Average Color");
        this.add(averageItem);
    }

    @Override
    public void show (Component invoker, int x, int y) {
        // Enabled states are recalculated before every show because the selection and stop count
        // change between uses.
        updateEnabled();
        super.show(invoker, x, y);
    }

    private void updateEnabled () {

        boolean isSelected = ( (owner.getSelected() == null) ? false : true );
        int stopCount = owner.getStopCount();

        // Removing needs a selected stop and more than two stops
        removeItem.setEnabled( isSelected && (stopCount > 2) );

        // It only makes sense to "Retain the First and Last" stop if there are
        // more than 2 stops
        retainItem.setEnabled( stopCount > 2 );

        // You can only edit a selected stop
        editItem.setEnabled( isSelected );

        // You can only duplicate a selected stop
        duplicateItem.setEnabled( isSelected );

        // Averaging only makes sense for more than 2 items
        averageItem.setEnabled( stopCount > 2 );
    }
}
