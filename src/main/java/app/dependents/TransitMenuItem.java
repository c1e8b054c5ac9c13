package app.dependents;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import app.project.ElementLink;

/**
 * A Transit From/To menu item: the link it stands for.
 */
class TransitMenuItem extends JMenuItem {

    final PackageMenuItems owner;
    final ElementLink transit;

    TransitMenuItem(PackageMenuItems owner, ElementLink transit, String text, Icon icon) {
        super(text, icon);
        this.owner = owner;
        this.transit = transit;
    }
}
