/*
 * Moves the tabbed pane's selection back to the previous enabled tab, wrapping from the first tab
 * to the last.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreviousTabAction extends AbstractAction {

    final TeamworkPanel2 teamworkPanel;

    PreviousTabAction( final TeamworkPanel2 teamworkPanel ) {
        super();
        this.teamworkPanel = teamworkPanel;
    }

    @Override
    public void actionPerformed( ActionEvent e ) {
        int start = teamworkPanel.tabbedPane.getSelectedIndex();
        int current = start;
        selectPreviousTab( current, start );
    }

    /**
     * Recurses past disabled tabs until it reaches an enabled one or comes back to start. With
     * four tabs, start 0 and tab 3 disabled: 0 wraps to 3, which is skipped, and then 2 is
     * selected.
     */
    private void selectPreviousTab( int current, final int start )
    {
        if ( current > 0 ) {
            current--;
        } else {
            current = teamworkPanel.tabbedPane.getTabCount() - 1;
        }
        if ( teamworkPanel.tabbedPane.isEnabledAt( current ) ) {
            teamworkPanel.tabbedPane.setSelectedIndex( current );
        } else if ( current != start ) {
            selectPreviousTab( current, start);
        }
    }
}
