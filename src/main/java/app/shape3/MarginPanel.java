/*
 * Edits the four text margins of a ShapeGeometry shape through four number spinners, one model
 * each, indexed by TOP, LEFT, BOTTOM and RIGHT. One shared listener forwards user edits to
 * onSpinnerChanged. It writes the margin, records old and new margins in the image collection and
 * refreshes the shape's area. In the other direction, setShape and every element change the
 * document reports reload the models through updateFromShape, with updating set so those loads are
 * not written back.
 */
package app.shape3;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import app.elements.ChangeAdapter;
import app.geom.RectShape;
import app.shape.Shape2;
import app.stencil.dialog2.UiFactory;
import app.text.ShapeGeometry;
import app.image.ImageCollection;
import app.document.Document2;

public class MarginPanel extends AltaLix {
    public MarginPanel() {
        marginSpinners = new MarginSpinner[4];
        marginModels = new RangeSpinnerModel[4];
        marginModels[0] = new RangeSpinnerModel( this );
        marginModels[1] = new RangeSpinnerModel( this );
        marginModels[2] = new RangeSpinnerModel( this );
        marginModels[3] = new RangeSpinnerModel( this );
        buildUi();
        addListeners();
    }

    @Override
    public String getTitle() {
        return "Text";
    }

    @Override
    public void release() {
        removeListener();
    }

    @Override
    public void setShape(Shape2 shape) {
        super.setShape(shape);
        // The shape must be a non-null ShapeGeometry: the cast rejects other types, and
        // updateFromShape reads the shape at once.
        shape5 =(ShapeGeometry) shape;
        updateFromShape();
    }

    final void updateFromShape() {
        updating = true;
        RectShape bounds = shape5.getRect();
        marginModels[TOP].setValue(new Double(shape5.getTop()));
        // Vertical margins are capped at the shape's height and horizontal ones at its width; a
        // 200 by 100 shape gives top and bottom a maximum of 100, and left and right a maximum of
        // 200.
        marginModels[TOP].setMaximum(new Double(bounds.getHeight()));
        marginModels[LEFT].setValue(new Double(shape5.getLeft()));
        marginModels[LEFT].setMaximum(new Double(bounds.getWidth()));
        marginModels[BOTTOM].setValue(new Double(shape5.getBottom()));
        marginModels[BOTTOM].setMaximum(new Double(bounds.getHeight()));
        marginModels[RIGHT].setValue(new Double(shape5.getRight()));
        marginModels[RIGHT].setMaximum(new Double(bounds.getWidth()));
        updating = false;
    }

    protected void onSpinnerChanged(Object o) {
        if (updating) {
            return;
        }
        // Old margins are read before any setter runs, so the recorded change holds the true
        // before and after values.
        double[] oldMargins = shape5.getMargins();
        // The event source is the model that changed; comparing it by identity with the array
        // picks which margin to set.
        RangeSpinnerModel model = (RangeSpinnerModel)o;
        double newValue = ((Double)model.getValue()).doubleValue();
        if (model == marginModels[TOP]) {
            shape5.setTopMargin(newValue);
        } else if (model == marginModels[LEFT]) {
            shape5.setLeftMargin(newValue);
        } else if (model == marginModels[BOTTOM]) {
            shape5.setBottomMargin(newValue);
        } else if (model == marginModels[RIGHT]) {
            shape5.setRightMargin(newValue);
        }
        ImageCollection dc = document.getImageCollection();
        dc.recordMarginChange(shape5, oldMargins, shape5.getMargins());
        document.refreshBounds(shape5.getBounds());
    }

    private void addListeners() {
        // One listener pair serves all four models; the source of each event tells
        // onSpinnerChanged which margin moved.
        ActionListener sourceListener = new MarginSourceListener(this);
        MarginChangeListener changeListener = new MarginChangeListener(this, sourceListener);
        for (int i = 0; i < marginModels.length; i++) {
            marginModels[i].addChangeListener(changeListener);
        }
        refreshListener = new MarginRefreshListener(this);        
    }

    @Override
    public void setDocument(Document2 document) {
        super.setDocument(document);
        // From here on, every element change the document reports reloads the spinners from the
        // shape, until release removes the observer.
        this.document.addElementObserver(refreshListener);
    }

    private void removeListener() {
        document.removeElementObserver(refreshListener);        
    }

    private void buildUi() {
        final int CAPITON_WIDTH = 80;
        final int SPACER_HEIGHT = 5;
        
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(SPACER_HEIGHT, SPACER_HEIGHT, SPACER_HEIGHT, SPACER_HEIGHT));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // Rows are added in the order Top, Left, Right, Bottom, which differs from the index order
        // where BOTTOM is 2 and RIGHT is 3; each spinner is stored in marginSpinners as it is
        // created.
        panel.add(UiFactory.getInstance().createMnemonicLabeledField("Top:", 'T', CAPITON_WIDTH, marginSpinners[TOP] = new MarginSpinner(this, marginModels[TOP])));
        panel.add(Box.createVerticalStrut(SPACER_HEIGHT));

        panel.add(UiFactory.getInstance().createMnemonicLabeledField("Left:", 'L', CAPITON_WIDTH, marginSpinners[LEFT] = new MarginSpinner(this, marginModels[LEFT])));
        panel.add(Box.createVerticalStrut(SPACER_HEIGHT));

        panel.add(UiFactory.getInstance().createMnemonicLabeledField("Right:", 'R', CAPITON_WIDTH, marginSpinners[RIGHT] = new MarginSpinner(this, marginModels[RIGHT])));
        panel.add(Box.createVerticalStrut(SPACER_HEIGHT));

        panel.add(UiFactory.getInstance().createMnemonicLabeledField("Bottom:", 'B', CAPITON_WIDTH, marginSpinners[BOTTOM] = new MarginSpinner(this, marginModels[BOTTOM])));
        
        setLayout(new BorderLayout());
        add(panel, BorderLayout.NORTH);
        add(Box.createGlue(), BorderLayout.CENTER);
    }

    private final static int TOP = 0;
    private final static int LEFT = 1;
    private final static int BOTTOM = 2;
    private final static int RIGHT = 3;
    private RangeSpinnerModel[] marginModels;
    private MarginSpinner[] marginSpinners;
    private ShapeGeometry shape5;
    /**
     * True only while updateFromShape runs; both the change listener and onSpinnerChanged read it
     * to ignore the model events it causes.
     */
    boolean updating;
    private ChangeAdapter refreshListener;
}
