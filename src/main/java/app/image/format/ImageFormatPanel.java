/*
 * Shows a modal dialog that sets contrast and brightness on a list of image entries and applies
 * them. The static show method puts the panel inside a RotateDialog. The constructor builds the
 * slider half and the preview half, then attaches slider listeners that call updatePreview, so the
 * preview is adjusted again on each change. The sliders start from the first entry's settings, and
 * the same first entry supplies the preview images. On OK, apply records the list in the diagram
 * history, runs the conversion in a progress dialog using the slider values, repaints and closes.
 */
package app.image.format;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.SpinnerNumberModel;

import app.stencil.dialog2.UiFactory;
import app.dialog2.BaseOptionsPanel;
import app.dialog2.RotateDialog;
import app.startpage.AltaLix;
import app.image.ImageAdjuster;
import app.image.ImageEntry;
import app.image.ImageParams;
import app.progress2.ProgressDialog;
import app.util.UiScale;
import app.image.ImageCollection;

public class ImageFormatPanel extends BaseOptionsPanel {

    private final AltaLix context;
    /**
     * Raw list of ImageEntry objects; getImageParams reads only index 0, while apply and the
     * conversion task receive the whole list.
     */
    final List images;
	private ImagePreview previewPanel;
	private JSlider contrastSlider;
	private SpinnerNumberModel contrastModel;
	private JSlider brightnessSlider;
	private SpinnerNumberModel brightnessModel;

    public static void show( final AltaLix diagram, final List images ) {

        // A null or empty list opens no dialog, which is what lets getImageParams read index 0
        // without a check.
        if ( images == null || images.size() <= 0 )
			return;

		ImageFormatPanel options  	= new ImageFormatPanel( diagram, images );
        RotateDialog dlg   	= new RotateDialog( diagram, "Image Format", true, options );
        // The size is given in unscaled units and converted by UiScale to the display scale.
        dlg.setSize( scaledDimension( 600, 400 ));

		dlg.layoutDialog();
        dlg.setVisible( true );
    }

    private static Dimension scaledDimension( int w, int h ) {
		return UiScale.getInstance().scaleDimension( w, h );
	}
	
	public ImageFormatPanel( AltaLix diagram, List images ) {
		this.context = diagram;
		this.images = images;

        // Listeners must be bound after buildUi, because the sliders only exist once their rows
        // are built; reversing these calls would dereference null sliders.
        buildUi();
		bindListeners();
    }

	private void bindListeners() {
		contrastSlider.addChangeListener( new ContrastListener(this) );
		brightnessSlider.addChangeListener( new BrightnessListener(this) );    	
	}

	/**
	 * With updateData true the adjustment runs on the preview's source, which may be a reduced
	 * copy no larger than 200 by 200 pixels; with false it runs on the first entry's full-size
	 * source. Either way the current slider values are applied and the result is handed to the
	 * preview, which repaints.
	 */
	protected void updatePreview(boolean updateData) {
		BufferedImage sourceImage;
		if ( updateData ) {
			sourceImage = previewPanel.getSourceImage();
		} 
		else {
			sourceImage = getImageParams().getSourceImage();
		}
		
		BufferedImage image = ImageAdjuster.adjust( sourceImage, getContrast(), getBrightness() );
		previewPanel.setAdjustedImage(image);
	}

	/**
	 * Integer slider value in 0 to 255, which the conversion task also reads.
	 */
	final int getBrightness() {	
		return brightnessSlider.getValue();
	}

	final int getContrast() {
		return contrastSlider.getValue();
	}

	private void buildUi() {
		setLayout( new BorderLayout() );		
        add( createSplitPane(), BorderLayout.CENTER );
		add( createButtons(), BorderLayout.SOUTH );
	}

	private Component createButtons() {		
		return UiFactory
				.getInstance()
				.createOkCancelPanelWithBinder( this
										, new ApplyListener(this)
										, new CancelListener(this) );
	}

    private Component createSplitPane() {
        JSplitPane sp = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT );
        sp.setContinuousLayout( true );
        sp.setDividerLocation( 0.5 );
        sp.setLeftComponent(createSliderPanel());
        sp.setRightComponent(createPreview());
        return sp;
    }

    /**
     * Rows are stacked vertically with scaled 10-unit gaps and padded left and right. They are
     * held at the top by placing them in NORTH with glue filling the centre.
     */
    private Component createSliderPanel() {
		JPanel panel = new JPanel();
		panel.setLayout( new BoxLayout(panel, BoxLayout.Y_AXIS) );
		panel.add( Box.createRigidArea( scaledDimension(10, 10) ) );
		panel.add( createContrastRow() );
		panel.add( Box.createRigidArea( scaledDimension(10, 10) ) );
		panel.add( createBrightnessRow() );

		JPanel horizontalPanel = new JPanel();
		horizontalPanel.setLayout( new BorderLayout() );
		horizontalPanel.add(panel, BorderLayout.CENTER);
		horizontalPanel.add( Box.createRigidArea( scaledDimension(10, 10) ), BorderLayout.WEST);
		horizontalPanel.add( Box.createRigidArea( scaledDimension(10, 10) ), BorderLayout.EAST);

		JPanel verticalPanel = new JPanel();
		verticalPanel.setLayout( new BorderLayout());
		verticalPanel.add( horizontalPanel, BorderLayout.NORTH );
		verticalPanel.add( Box.createGlue(), BorderLayout.CENTER );
		
		return verticalPanel;
	}	

    private Component createContrastRow() {
		float initialValue 	= getImageParams().getSettings().getContrast();

		// The range is 0 to 255, and the cast truncates the stored float, so a setting of 127.8
		// starts the slider at 127.
		contrastSlider 		= new JSlider( 0, 255, (int)initialValue );
		// The spinner model takes the slider's bounds and a step of 1, but keeps the setting
		// before the cast.
		contrastModel 		= new SpinnerNumberModel( initialValue, contrastSlider.getMinimum()
														, contrastSlider.getMaximum(), 1.0 );
		JSpinner spin  		= new JSpinner( contrastModel );
		return createRow( "Contrast", 'o', contrastSlider, spin);
	}
    
    private Component createBrightnessRow() {
		float initialValue 			= getImageParams().getSettings().getBrightness();

		brightnessSlider 			= new JSlider( 0, 255, (int)initialValue );
		brightnessModel 			= new SpinnerNumberModel( initialValue, brightnessSlider.getMinimum()
															, brightnessSlider.getMaximum(), 1.0 );
		JSpinner spin  				= new JSpinner( brightnessModel);
		return createRow( "Brightness", 'B', brightnessSlider, spin);
	}

    private JPanel createRow( String label, char mnemoic, JSlider slider, JSpinner spinner ) {
		JPanel row = new JPanel( createSpacedLayout(5, 5) );
		
		JLabel l = new JLabel( label );
		// The label width is fixed at a scaled 80 while keeping its own preferred height, so the
		// sliders in both rows start at the same x.
		Dimension pref = l.getPreferredSize();
		pref.setSize( scale( 80 ), pref.getHeight() );
		l.setPreferredSize( pref );

		row.add( l, BorderLayout.WEST );
		row.add(slider, BorderLayout.CENTER );
		return row;
	}

	private static int scale(int s) { 
		return UiScale.getInstance().scale( s );
	}

	private static BorderLayout createSpacedLayout(int horizontal, int vertical) {
		return UiScale.getInstance().createBorderLayout( horizontal, vertical );		
	}
	
    private Component createPreview() {
		// Both preview images come from the first entry: its source for later adjustment, and its
		// current adjusted image for the first paint.
		BufferedImage srcImage = getImageParams().getSourceImage();//source
		previewPanel = new ImagePreview( srcImage, getImageParams().getImage());//adjusted
		return previewPanel;
	}

	private ImageParams getImageParams() {
		// The cast requires the first element to be an ImageEntry; later elements are not read
		// here.
		ImageEntry entry = (ImageEntry)images.get( 0 );
		return entry.getImageParams();
	}
    
	public void apply() {
        // The image list is registered with the diagram history before the conversion task changes
        // the images.
        ImageCollection owner = context.getDiagram().getHistory();
        owner.registerChange( images );

		// ConversionTaskListener reads the slider values when it runs; the diagram is repainted
		// and the dialog closed only after this call returns.
		ProgressDialog.showWithTask( context, "", new ConversionTaskListener(this) );

		context.getDiagram().repaint();
		closeDialog(); 
	}

	public void cancel() {
		closeDialog();
	}
	
}
