package app.fill;

import app.ui.colorpicker.ColorButton;
import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

import app.util.UiScale;

/**
 * A simple color chooser panel that shows the current color and accepts input
 * for the red, green, blue, and alpha channels. Note that this widget is not
 * designed to be a general color dialog: there is no hue-based color wheel.
 */
public class ColorChooserPanel2 extends JPanel {

    /**
     * Channel indices into the spinners array; they must stay 0 to 3 to match its length.
     */
    public static final int RED = 0;
    public static final int GREEN = 1;
    public static final int BLUE = 2;
    public static final int ALPHA = 3;
    /**
     * Created after buildLayout because it reads the bar and spinners that buildLayout creates.
     */
    ColorSyncHelper colorModel;
	
	// This is just a list of listeners, each to be notified when the color
	// changes.
	private List listeners = new ArrayList();

	// Graphics components, etc.
	ColorButton gradientBar;
	/**
	 * Filled by buildChannelRow, one slot per channel constant.
	 */
	private ChannelSpinnerModel[] spinners = new ChannelSpinnerModel[4];
	
	// The original default color before any changes are made
	private Color color = new Color(122, 207, 245);
	
	/**
	 * Order matters: the layout creates the widgets, setColor loads the starting colour, and
	 * listeners are bound last so the initial setColor notifies no one.
	 */
	public ColorChooserPanel2 () {
		buildLayout();
        colorModel = new ColorSyncHelper(this);
		setColor(color);
		bindListeners();
	}
	
	private void bindListeners() {
		// Slider changes...
		gradientBar.addColorListener(new SliderDragListener(this));
		
		// Spinner changes...
		DelayedChangeListener spinnerListener = new DelayedChangeListener(this);
		for (int i=spinners.length-1; i>=0; i--) {
			spinners[i].addChangeListener(spinnerListener);
		}
	}

	public void addListener(ColorListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(ColorListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Listeners are called in the order they were added; changing the list during this loop throws
	 * ConcurrentModificationException.
	 */
	void notifyColor (Color c) {
		ColorEvent cEvent = new ColorEvent (this, c);
		Iterator itr = listeners.iterator();
		while (itr.hasNext()) {
			ColorListener listener = (ColorListener) itr.next();
			listener.colorChanged(cEvent);
		}
	}

	
	private void buildLayout () {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout( new BorderLayout() );
		mainPanel.setOpaque(false);
		
		JComponent channelPanel = buildChannelPanel();
		// The gradient bar is sized to the channel panel's height so the two columns line up.
		JComponent sliderPanel = buildGradientRow(channelPanel.getPreferredSize().height);
		
		mainPanel.add (sliderPanel, BorderLayout.WEST);
		mainPanel.add (channelPanel, BorderLayout.CENTER);
		sliderPanel.setOpaque(false);
		channelPanel.setOpaque(false);
		
		setLayout(new BorderLayout());
		add (mainPanel, BorderLayout.NORTH);
		// Scaled spacer below the controls.
		add (Box.createRigidArea(scaledSize(5, 5)), BorderLayout.CENTER);
		
		setOpaque(false);
	}

    private static Dimension scaledSize(int w, int h) {
        return UiScale.getInstance().dimension(w, h);
    }
	
	private JComponent buildGradientRow (int height) {
		// Make slider/dragbar button
		gradientBar = new ColorButton( color );
		// Width 30 is scaled for the display; the height is already in pixels.
		gradientBar.setPreferredSize(new Dimension(scale(30), height));
		gradientBar.setAlignment( 1 );
		
		JPanel retVal = new JPanel( new FlowLayout(FlowLayout.LEFT, 0, 0) );
		retVal.add(gradientBar);
		retVal.add( Box.createHorizontalStrut(scale(5)) );
		return retVal;
	}

    private static int scale(int i) {
        return UiScale.getInstance().scale(i);
    }
	
	/*
	 *  This panel holds the label for each channel, as well as the channel's
	 *  numerical level.
	 */
	private JComponent buildChannelPanel () {
		// Channel Nameing labels along with the numerical level of each channel
		JPanel rPanel = buildChannelRow(RED, "Red:");
		JPanel gPanel = buildChannelRow(GREEN, "Green:");
		JPanel bPanel = buildChannelRow(BLUE, "Blue:");
		JPanel aPanel = buildChannelRow(ALPHA, "Alpha:");

		// Put it all together
        JPanel retVal = new JPanel();
		retVal.setLayout( new BoxLayout(retVal, BoxLayout.Y_AXIS) );
		retVal.add(rPanel);
		retVal.add( Box.createVerticalStrut(scale(3)) );
		retVal.add(gPanel);
		retVal.add( Box.createVerticalStrut(scale(3)) );
		retVal.add(bPanel);
		retVal.add( Box.createVerticalStrut(scale(3)) );
		retVal.add(aPanel);

		retVal.add( Box.createGlue() );
		
		return retVal;
	}
	
	/**
	 * Registers the spinner model at its channel index as a side effect.
	 */
	private JPanel buildChannelRow (int channel, String channelName) {
		
		// Hook the channel name up to a label
		JLabel label = new JLabel(channelName);
		
		// Name and hook up Channel spinners
		ChannelSpinnerModel spinModel = new ChannelSpinnerModel(this);
		spinners[channel] = spinModel;

		JSpinner spinner = new JSpinner(spinModel);
		Dimension labelPrefSize = label.getPreferredSize();
		// A fixed label width keeps the spinners of all four rows aligned.
		label.setPreferredSize(new Dimension(scale(80), labelPrefSize.height));
		
		// assemble row
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		row.setOpaque(false);
		row.add (label);
		row.add (spinner);
		return row;
	}

	/**
	 * Goes through the helper, which updates the bar and spinners.
	 */
	public void setColor (Color c) {
        colorModel.setColor(c);
	}
	
	public Color getColor () {
		return colorModel.getColor();
	}

    /**
     * Tells the listeners of a colour set with the bar or a spinner.
     */
    void updateColor(Color c) {
        ColorEvent event = new ColorEvent(this, c);
        for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
            ((ColorListener) it.next()).colorChanged(event);
        }
    }

    ColorButton getGradientBar() {
        return gradientBar;
    }

    ChannelSpinnerModel[] getSpinners() {
        return spinners;
    }

}
