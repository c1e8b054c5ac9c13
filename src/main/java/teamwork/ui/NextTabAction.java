/*
 * Moves the tabbed pane's selection forward to the next enabled tab, wrapping from the last tab to
 * the first and skipping disabled ones.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextTabAction extends AbstractAction {

    final TeamworkPanel2 teamworkPanel;

    NextTabAction( final TeamworkPanel2 teamworkPanel ) {
        super();
        this.teamworkPanel = teamworkPanel;
    }

    @Override
    public void actionPerformed( ActionEvent e ) {
        int start = teamworkPanel.tabbedPane.getSelectedIndex();
        int current = start;
        selectNextTab( current, start );
    }

    /**
     * Recurses past disabled tabs until it reaches an enabled one or comes back to start. With
     * three tabs, start 2 and tab 0 disabled: 2 wraps to 0, which is skipped, and then 1 is
     * selected.
     */
    private void selectNextTab( int current, final int start )
    {
        if ( current < teamworkPanel.tabbedPane.getTabCount() - 1 ) {
            current++;
        } else {
            current = 0;
        }
        if ( teamworkPanel.tabbedPane.isEnabledAt( current ) ) {
            teamworkPanel.tabbedPane.setSelectedIndex( current );
        } else if ( current != start ) {
            selectNextTab( current, start );
        }
    }

}
