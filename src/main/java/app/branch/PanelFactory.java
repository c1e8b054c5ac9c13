package app.branch;

public class PanelFactory {

    /**
     * Created eagerly, once per class load.
     */
    private static PanelFactory INSTANCE = new PanelFactory();

    /**
     * Provides access to the singleton.
     * 
     * @return The singleton instance.
     */
    static public PanelFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a panel for a particular key.
     * 
     * @param key the kind of panel needed.
     * @return the panel.
     */
    public CheckoutInfoPanel createPanel(int key) {
        CheckoutInfoPanel newPanel;
        // Keys 1 to 3 choose a subclass; any other key gives a plain CheckoutInfoPanel.
        switch (key) {
            case 1:
                newPanel = new BranchTagLabelField();
                break;

            case 2:
                newPanel = new PathFieldPanel();
                break;

            case 3:
                newPanel = new UrlPanel();
                break;

            default:
                newPanel = new CheckoutInfoPanel();
                break;
        }
        return newPanel;
    }

}
