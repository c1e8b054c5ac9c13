/*
 * Draws the body of a state figure as up to three stacked compartments: entry/do/exit actions,
 * internal transitions and deferrable events, each painted only when the controller's visibility
 * flag for it is set. setView binds a State2 controller and its model element, and hangs listeners
 * on the model, its internal transition collection, its deferrable events element, their children
 * and every child's parameters; handlePropertyChange moves those listeners when one of these
 * properties is replaced. Painting measures the action and internal transition compartments and
 * writes their heights back to the controller. The deferrable compartment and the separator lines
 * are then placed from those stored heights, so the compartments have to be painted in that order.
 * All text is drawn in a graphics context scaled by getScale, and the available width is divided
 * by the scale before truncation.
 */
package app.model.listeners;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import app.split.PaneEventHandler;
import app.split.DraggablePane;
import app.split.TextUtils;
import ui.diagram.RowResizePanel;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.MetaElementCollectionListener;
import app.model.ModelRegistry;
import app.diagram.ChildrenListenerType;
import app.view.DiagramNode;
import v.cju.State2;
import v.cju.DiagramRowModel;

public class StateBodyFigure extends DraggablePane {


    /**
     * View node bound by setView. While it is null nothing is painted and both compartment height
     * getters return 0. computeActionsSize and computeInternalTransitionsSize dereference it
     * whenever stateModel is set.
     */
    State2 controller;
    /**
     * Model element of the bound state, read from the controller in setView; every listener below
     * is attached either to it or to elements reached from it.
     */
    protected ModelElement3 stateModel;
    private boolean collapsed = false;
    /**
     * Minimum action compartment height and the space that must stay below it; only
     * adjustActionHeight reads these.
     */
    private double topMargin = 30.0;
    private double bottomMargin = 30.0;
    protected static final double defaultSpacing = 10.0;

    /**
     * Registered on stateModel itself; it forwards every property change to handlePropertyChange.
     */
    protected PropertyChangeListener modelListener = new StateBodyEventForwarder(this);
    // repaints the view when an entry, do or exit action changes
    private PropertyChangeListener actionListener = new StateRepaintListener(this);
    /**
     * Registered by addDeferrableListeners on the deferrable events element itself, not on its
     * children.
     */
    private PropertyChangeListener deferrableListener = new ChildChangeListener(this);

    /**
     * Registered by addTransitionListeners on the internal transition collection itself.
     */
    private MetaElementCollectionListener collectionListener = new ChildContainerListener(this);

    /**
     * Registered on each deferrable event child.
     */
    PropertyChangeListener deferrableChildListener = new ParameterChangeListener(this);


    /**
     * Registered on each internal transition child.
     */
    PropertyChangeListener transitionChildListener = new GuardChangeListener(this);

    /**
     * Registered on every parameter of both internal transitions and deferrable events, so a
     * single instance serves both compartments.
     */
    PropertyChangeListener parameterListener = new NameTypeChangeListener(this);

    /**
     * Added to the controller in setView and removed again in detachController.
     */
    protected ChildrenListenerType controllerListener = new ModelAdapter(this);

    /**
    * Computes the size needed by all compartments together.
    */
    public Dimension computeBodySize(){
        // Width is the widest compartment and height is the sum of all three: action 120x49,
        // internal 150x34 and deferrable 90x19 give 150x102. A null size, returned when there is
        // no state model, adds nothing.
        int width = 0;
        int height = 0;
        FontMetrics fm = getFontMetrics(getFont());
        Dimension actionsSize = computeActionsSize(fm);
        if(actionsSize != null){
            if(actionsSize.width > width){
                width = actionsSize.width;
            }
            height += actionsSize.height;
        }
        Dimension internalSize = computeInternalTransitionsSize(fm);
        if(internalSize != null){
            if(internalSize.width > width){
                width = internalSize.width;
            }
            height += internalSize.height;
        }
        Dimension deferrableSize = computeDeferrableSize(fm);
        if(deferrableSize != null){
            if(deferrableSize.width > width){
                width = deferrableSize.width;
            }
            height += deferrableSize.height;
        }
        return new Dimension(width, height);
    }

    /**
     * Only hands the event handler to DraggablePane; nothing is bound until setView is called.
     */
    public StateBodyFigure(PaneEventHandler h){
	super(h);
    }

    /**
     * Accepts a new action height only when it is at least topMargin and still leaves more than
     * bottomMargin below it. With a body 200 high, 50 is accepted (200 - 50 - 30 = 120), while 20
     * is rejected for being under 30.
     */
    private void adjustActionHeight(double h){
	    if(h != getActionCompartmentHeight()){
		    double bodyHeight = getSize().getHeight();
		    if(h >= topMargin &&
		    bodyHeight - h - bottomMargin > 0){
				setActionCompartmentHeight(h);
				repaint();
		    }
	    }
    }

    /**
     * The width is divided by scale because the context is already scaled, so the line reaches the
     * right edge in scaled units.
     */
    private void drawTopLine(Graphics2D g, double scale){
	    g.setPaint(getForeground());
        g.draw(new Line2D.Double(0.0, 0.0, (getSize().getWidth()/scale) - 1.0, 0.0));
    }

    /**
     * Nothing is drawn until a controller is bound.
     */
    @Override
    protected void paintComponent(Graphics g){

	    if(controller != null){

		    // Each flag holds the controller's visibility setting for one compartment, and a
		    // compartment is painted only when its flag is true.
		    boolean actInvisible = controller.isActionCompartmentVisible();
		    boolean intTransInvisible = controller.isInternalTransitionCompartmentVisible();
		    boolean defEventInvisible = controller.isDeferrableEventCompartmentVisible();
            double scale = getScale();
            Graphics2D g2 = (Graphics2D)g;
            // Everything after this is drawn in scaled units; the inverse scale at the end
            // restores the context for whatever paints after this component.
            g2.scale(scale, scale);
		    drawTopLine(g2, scale);
		    boolean actionsFigured, internalFigured, deferrableFigured;
		    // Each paint method reports whether it drew a non-empty compartment, and
		    // paintSeparators uses those results to choose which dividing lines to draw.
		    actionsFigured = internalFigured = deferrableFigured = false;

		    FontMetrics fm = getFontMetrics(getFont());
		    // Order matters: painting actions stores the action height on the controller, painting
		    // internal transitions stores theirs, and the deferrable compartment starts below the
		    // sum of both.
		    if(actInvisible){
                actionsFigured = paintActions(g2, fm, scale);
		    }
		    if(intTransInvisible){
                internalFigured = paintInternalTransitions(g2, fm, scale);
		    }
		    if(defEventInvisible){
                deferrableFigured = paintDeferrableEvents(g2, fm, scale);
		    }
		    paintSeparators(g2, actionsFigured, internalFigured, deferrableFigured, scale);
            g2.scale(1/scale, 1/scale);
	    }

    }

    // figure main parts
    private boolean paintActions(Graphics2D g, FontMetrics fm, double scale){
	    // Returns true only when the action compartment has some height, that is, when at least
	    // one of entry, do or exit exists.
	    boolean ret = false;
	    if(stateModel != null){
	        // The measured height is stored on the controller before drawing, so the later
	        // compartments and separators use this frame's value. computeActionsSize cannot return
	        // null here because stateModel was checked.
	        int actionHeight = computeActionsSize(fm).height;
	        setActionCompartmentHeight(actionHeight);
	        if(actionHeight > 0){
		        ret = true;
		        g.setPaint(getForeground());
		        int padding = 4;
		        int x = padding;
		        int y = padding;
		        int fontHeight = fm.getHeight();
		        int fontAscent = fm.getAscent();
		        int fontDescent = fm.getDescent();
		        // The padding is removed before scaling, so for a width of 180 at scale 1.4 the
		        // truncation limit is 176 / 1.4, about 125.7.
		        double actionSpace = (getSize().getWidth() - padding) / scale;

		        // A line is drawn only while its baseline stays above this height. With ascent 12
		        // and font height 15, the entry, do and exit baselines are 16, 31 and 46, all
		        // below the measured height 4 + 3 * 15 = 49.
		        double actionAreaHeight = getActionCompartmentHeight();

		        // entry action
		        // NOT "y + fontHeight" but "y + fontAscent" because we
		        // don't need descent only!
                if((y + fontAscent) < actionAreaHeight) {
                    ModelElement3 entryAction = stateModel.getModelPropertyAsMetaModelElement("entry");
                    if (entryAction != null) {
                        // The label is the keyword alone, or keyword / nickname when the nickname
                        // is not blank, for example entry / init.
                        StringBuffer tmp = new StringBuffer();
                        tmp.append("entry");
                        String name = entryAction.getNickname();
                        if (isNotBlank(name)) {
                            tmp.append(" / ");
                            tmp.append(name);
                        }

                        // truncate name string to fit with panel size
                        String toDraw = TextUtils.truncateWithEllipsis(fm,
                            tmp.toString(), actionSpace);
                        // A null result skips drawing, but y still advances, so later lines stay
                        // in their measured slots.
                        if(toDraw != null) {
                            g.drawString(toDraw, x, (y + fontAscent));
                        }
                        y += fontHeight;
                    }
                }

		        // do action
                if((y + fontAscent) < actionAreaHeight) {
                    // Same pattern as entry with the keyword do. y advances only when the action
                    // exists, so a missing action leaves no gap.
                    ModelElement3 doAction = stateModel.getModelPropertyAsMetaModelElement("doActivity");
                    if (doAction != null) {
                        StringBuffer tmp = new StringBuffer();
                        tmp.append("do");
                        String name = doAction.getNickname();
                        if (isNotBlank(name)) {
                            tmp.append(" / ");
                            tmp.append(name);
                        }
                        // truncate name string to fit with panel size
                        String toDraw = TextUtils.truncateWithEllipsis(fm,
                            tmp.toString(), actionSpace);
                        if(toDraw != null) {
                            g.drawString(toDraw, x, (y + fontAscent));
                        }
                        y += fontHeight;
                    }
                }

                // exit action
                if((y + fontAscent) < actionAreaHeight) {
                    // Read from the exit property; the label follows the same rule as entry and
                    // do.
                    ModelElement3 exitAction = stateModel.getModelPropertyAsMetaModelElement("exit");
                    if (exitAction != null) {
                        StringBuffer tmp = new StringBuffer();
                        tmp.append("exit");
                        String name = exitAction.getNickname();
                        if (isNotBlank(name)) {
                            tmp.append(" / ");
                            tmp.append(name);
                        }
                        // truncate name string to fit with panel size
                        String toDraw = TextUtils.truncateWithEllipsis(fm,
                            tmp.toString(), actionSpace);
                        if(toDraw != null) {
                            g.drawString(toDraw, x, (y + fontAscent));
                        }
                        y += fontHeight;
                    }
                }
	        }
	    }
	    return ret;
    }

    /**
     * Whitespace-only names count as blank, so a nickname made only of spaces is never shown.
     */
    private static boolean isNotBlank(String s){
	    return s != null && s.trim().length() > 0;
    }

    /**
    * Appends textual representation of a parameter to the string buffer.
    * Expected result: &lt;nickname&gt; : &lt;type&gt;
    */
    private static void appendParameter(ModelElement3 parameter, StringBuffer b){
	    // A blank name and a null type are each skipped. Parameter p1 of type String gives p1 :
	    // String, while an unnamed Boolean parameter gives only " : Boolean" with its leading
	    // space.
	    String name = parameter.getNickname();
	    if(isNotBlank(name)){
		    b.append(name);
	    }
	    String type = TextUtils.getPropertyText(parameter, "type", null);
	    if(type != null){
		    b.append(" : ");
		    b.append(type);
	    }
    }

    /**
    * Returns a string representation for Deferrable Event constraints list element.
    * Expected format: &lt;nickname&gt; ( &lt;parameter&gt;{, &lt;parameter&gt;} ) / defer
    */
    private static String describeDeferrable(ModelElement3 e){
	    // Returns null for null input. For event ev with parameters p1 : String and p2 : Boolean
	    // the result is ev (p1 : String, p2 : Boolean) / defer; with no nickname and no parameters
	    // it is just () / defer.
	    String ret = null;
	    if(e != null){
		    StringBuffer b = new StringBuffer();
		    // nickname:
		    String name = e.getNickname();
		    if(isNotBlank(name)){
			    b.append(name);
			    b.append(' ');
		    }
		    b.append('(');
		    // parameters:
		    Iterator parameters = e.childIterator("Parameter");
		    // The first parameter is appended before the loop, so the comma separators go only
		    // between parameters.
		    if(parameters != null && parameters.hasNext()){
			    appendParameter((ModelElement3)parameters.next(), b);
			    while(parameters.hasNext()){
				    b.append(", ");
				    appendParameter((ModelElement3)parameters.next(), b);
			    }
		    }
		    b.append(") / defer");

		    ret = b.toString();
	    }

	    return ret;
    }

    /**
    * Returns a textual representation of an internal transition.<br>
    * Expected format:<br>
    * &lt;nickname&gt; (&lt;parameter&gt;{, &lt;parameter&gt;}) [&lt;guard&gt;] / &lt;expression&gt;
    */
    private static String describeTransition(ModelElement3 e){
	    // Built like describeDeferrable, but ends with an optional bracketed guard and an optional
	    // / expression instead of / defer. The demo's second transition with nickname event2 would
	    // read event2 (p1 : String, p2 : Boolean) [123¶222] / expr.
	    String ret = null;
	    if(e != null){
		    StringBuffer b = new StringBuffer();
		    String name = e.getNickname();
		    if(isNotBlank(name)){
			    b.append(name);
			    b.append(' ');
		    }
		    b.append('(');
		    Iterator parameters = e.childIterator("Parameter");
		    if(parameters != null && parameters.hasNext()){
			    appendParameter((ModelElement3)parameters.next(), b);
			    while(parameters.hasNext()){
				    b.append(", ");
				    appendParameter((ModelElement3)parameters.next(), b);
			    }
		    }
		    b.append(")");
		    String guard = e.getModelPropertyAsString("guardCondition");
		    if(guard != null && guard.trim().length() > 0){
			    b.append(" [");
			    // Line breaks become pilcrow signs, so a multi-line guard or expression still fits
			    // on one drawn line.
			    b.append(guard.replace('\n', '\u00B6'));
			    b.append("]");
		    }
		    String expr = e.getModelPropertyAsString("expression");
		    if(expr != null && expr.trim().length() > 0){
			    b.append(" / ");
			    b.append(expr.replace('\n', '\u00B6'));
		    }

		    ret = b.toString();
	    }

	    return ret;
    }

    /**
     * Never returns null; without a model, an element or children it gives 0x0. Height is 4 plus
     * one font height per event, for example 4 + 15 = 19 for one event. Unlike the other two size
     * methods, the width leaves out the 4-pixel left offset and the controller's visibility flag
     * is not consulted.
     */
    private Dimension computeDeferrableSize(FontMetrics fm){
        int width = 0;
        int height = 0;
        if(stateModel != null){
            ModelElement3 defEvents = stateModel.getModelPropertyAsCompositeMetaModelElement("deferrableEvents");
		    if(defEvents != null){
			    ModelElement3[] children = defEvents.toChildrenArray();
			    if(children != null){
			        int amount = children.length;
			        if(amount > 0){
                        height += 4;
				        for(int i=0;i<amount;++i){
					        int stringWidth = SwingUtilities.computeStringWidth(fm, describeDeferrable(children[i]));
					        if(stringWidth > width){
						        width = stringWidth;
					        }
					        height += fm.getHeight();
			            }
			        }
			    }
		    }
        }
        return new Dimension(width, height);
    }

    /**
     * Returns true whenever there is at least one deferrable event, even if none fits vertically,
     * so paintSeparators still draws the line above this compartment.
     */
    private boolean paintDeferrableEvents(Graphics2D g, FontMetrics fm, double scale){
	    boolean ret = false;
	    if(stateModel != null){
		    ModelElement3 defEvents = stateModel.getModelPropertyAsCompositeMetaModelElement("deferrableEvents");
		    if(defEvents != null){
			    ModelElement3[] children = defEvents.toChildrenArray();
			    if(children != null){
			        int amount = children.length;
			        if(amount > 0){
			            g.setPaint(getForeground());
			            // The compartment starts below the stored action and internal heights,
			            // which read as 0 for hidden compartments. With 49 and 34 it starts at 83,
			            // and for ascent 12 the first baseline is 83 + 4 + 12 = 99.
			            double startY = getActionCompartmentHeight() +
                            getInternalCompartmentHeight();
                        int x = 4;
                        int fontHeight = fm.getHeight();
                        int y = (int)(startY + x);
                        int fontAscent = fm.getAscent();
                        Dimension bodySize = getSize();
                        double theHeight = bodySize.getHeight();
                        double deferSpace = theHeight - startY * scale;
                        // Maximum text width in scaled units, as in the action compartment: body
                        // width minus the 4-pixel offset, divided by scale.
                        double stringMaxWidth = (bodySize.getWidth() - x) / scale;
				        // Stops after the last event or at the first baseline past the body bottom
				        // in scaled units; a height of 300 at scale 1.4 sets that limit at about
				        // 214.3.
				        for(int i=0;y + fontAscent < theHeight/scale && i < amount;++i){
					        String toDraw = TextUtils.truncateWithEllipsis(fm,
					        describeDeferrable(children[i]), stringMaxWidth);
					        if(toDraw != null){
						        g.drawString(toDraw, x, y + fontAscent);
					        }
					        y += fontHeight;
				        }
				        ret = true;
			        }
			    }
		    }
	    }
	    return ret;
    }

    /**
     * Stores its measured height on the controller first, which is 0 when there are no
     * transitions; paintDeferrableEvents and drawLowerSeparator then read that value.
     */
    private boolean paintInternalTransitions(Graphics2D g, FontMetrics fm, double scale){
	    boolean ret = false;
	    if(stateModel != null){
	        // computeInternalTransitionsSize returns a size whenever stateModel is set, so
	        // getHeight here never meets null.
	        double localHeight = computeInternalTransitionsSize(fm).getHeight();
		    setInternalCompartmentHeight(localHeight);
	    	if(localHeight > 0.0){
                ModelElementCollection internalTransitions =
                    stateModel.getModelPropertyAsCompositeMetaModelElementCollection("internalTransitions");
                if(internalTransitions != null){
		            ModelElement3[] children =
                    internalTransitions.toMetaModelElementArray();
                    if(children != null){
			            int amount = children.length;
			            if(amount > 0){
				            g.setPaint(getForeground());
				            double actionCompartmentHeight = getActionCompartmentHeight();
				            // Transitions start directly below the action compartment, whose
				            // height reads as 0 when actions are hidden; the first baseline is
				            // startY + 4 + ascent.
				            double startY = actionCompartmentHeight;
				            int x = 4;
				            int fontAscent = fm.getAscent();
				            Dimension bodySize = getSize();
				            double theHeight = bodySize.getHeight();
				            double transSpace = theHeight - startY * scale;
				            double stringMaxWidth = (bodySize.getWidth() - x) / scale;
				            int fontHeight = fm.getHeight();
				            int y = (int)(startY + x);
				            // Same stopping rule as the deferrable loop: the last transition, or a
				            // baseline past body height divided by scale.
				            for(int i=0;y + fontAscent < bodySize.getHeight()/scale && i < amount;++i){
					            String toDraw = TextUtils.truncateWithEllipsis(fm,
					            describeTransition(children[i]), stringMaxWidth);
					            if(toDraw != null){
						            g.drawString(toDraw, x, y + fontAscent);
					            }
					            y += fontHeight;
				            }
				            ret = true;
			            }
			        }
		        }
            }
        }
	    return ret;
    }

    /**
     * Returns null only without a state model, and 0x0 when the compartment is hidden. Otherwise
     * width is the widest description plus the 4-pixel offset, and height is 4 plus one font
     * height per transition, so two transitions at font height 15 give 4 + 30 = 34.
     */
    protected Dimension computeInternalTransitionsSize(FontMetrics fm){
        Dimension retDim = null;
	    if(stateModel != null){
	        int width = 0;
	        int height = 0;
		    if(controller.isInternalTransitionCompartmentVisible()){
                ModelElementCollection internalTransitions =
                    stateModel.getModelPropertyAsCompositeMetaModelElementCollection("internalTransitions");
                if(internalTransitions != null){
		            ModelElement3[] children =
                    internalTransitions.toMetaModelElementArray();
                    if(children != null){
                        final int x = 4;
                        height += 4;
                        int fontHeight = fm.getHeight();

                        for(ModelElement3 child:children){
                            width = Math.max(width, x + SwingUtilities.computeStringWidth(fm,
                                describeTransition(child)));
                            height += fontHeight;
                        }
                    }
			    }
			    // A height of only the 4-pixel padding means there were no transitions, so the
			    // compartment collapses to 0 and leaves no empty band.
			    if(height <= 4){height = 0;}
		    }
            retDim = new Dimension(width, height);
	    }
        return retDim;
    }

    /**
     * With actions and internals drawn, one line goes below the actions. Deferrable events add a
     * line below the internals when those were drawn, and otherwise below the actions. Without
     * actions, only the internal-to-deferrable line can appear; the top edge line comes from
     * drawTopLine.
     */
    private void paintSeparators(Graphics2D g, boolean actions, boolean internals, boolean deferrable, double scale){
        Color defaultColor = getForeground();
	    double bodyWidth = getSize().getWidth();
	    if(actions){
		    if(internals){
			    drawSeparator(g, defaultColor, bodyWidth, scale);
		    }
		    if(deferrable){
			    if(internals){
				    drawLowerSeparator(g, defaultColor, bodyWidth, scale);
			    }
			    else{
				    drawSeparator(g, defaultColor, bodyWidth, scale);
			    }
		    }
	    }
	    else{
		    if(internals && deferrable){
			    drawLowerSeparator(g, defaultColor, bodyWidth, scale);
		    }
	    }
    }

    /**
     * The line sits at the stored action height, which is the value paintActions wrote earlier in
     * the same paint.
     */
    private void drawSeparator(Graphics2D g, Color defColor, double width, double scale){
	    g.setPaint(defColor);
	    double y = getActionCompartmentHeight();
        g.draw(new Line2D.Double(0, y, (width-1)/scale, y));
    }

    private void drawLowerSeparator(Graphics2D g, Color defColor, double width, double scale){
	    g.setPaint(defColor);
	    // Below both upper compartments; a hidden compartment contributes 0.
	    double y = getActionCompartmentHeight() + getInternalCompartmentHeight();
        g.draw(new Line2D.Double(0, y, (width-1)/scale, y));
    }

    /**
     * Hidden or unbound compartments read as 0, which lets later compartments and separators move
     * up without special cases.
     */
    private double getInternalCompartmentHeight(){
	    double ret = 0.0;
	    if(controller != null){
		    if(controller.isInternalTransitionCompartmentVisible()){
			    ret = controller.getInternalTransitionCompartmentHeight();
		    }
	    }
	    return ret;
    }

    private double getActionCompartmentHeight(){
	    double ret = 0.0;
	    if(controller != null){
		    if(controller.isActionCompartmentVisible()){
			    ret = controller.getActionCompartmentHeight();
		    }
	    }
	    return ret;
    }

    /**
     * Fractions are dropped when stored, so 49.7 becomes 49; with no controller the call does
     * nothing.
     */
    public void setInternalCompartmentHeight(double h){
	    if(controller != null){
		    controller.setInternalTransitionCompartmentHeight((int)h);
	    }
    }

    /**
     * Same int truncation, and the same no-op without a controller, as
     * setInternalCompartmentHeight.
     */
    public void setActionCompartmentHeight(double h){
	    if(controller != null){
		    controller.setActionCompartmentHeight((int)h);
	    }
    }


    /**
     * Reached through modelListener for every change on stateModel; property names other than the
     * five handled here are ignored.
     */
    void handlePropertyChange(PropertyChangeEvent ev){
	    String propName = ev.getPropertyName();
	    if("exit".equals(propName) ||
	    "doActivity".equals(propName) ||
	    "entry".equals(propName)){
		    // The action listener follows the element: it is taken off the replaced action and put
		    // on the new one, so later edits to the new action repaint the figure. Old and new
		    // values must be ModelElement3, or the cast throws.
		    ModelElement3 old = (ModelElement3)ev.getOldValue();
		    if(old != null){
			    old.removePropertyChangeListener(actionListener);
		    }
		    ModelElement3 neww = (ModelElement3)ev.getNewValue();
		    if(neww != null){
			    neww.addPropertyChangeListener(actionListener);
		    }
		    repaint();
		    // After the repaint the handler is notified, as StateRepaintListener also does for
		    // edits made inside an action.
		    handler.contentChanged();
	    }
	    else if("internalTransitions".equals(propName)){
		    // Only the listeners are moved; unlike the action branch, this branch neither repaints
		    // nor notifies the handler.
		    ModelElementCollection old = (ModelElementCollection)ev.getOldValue();
		    if(old != null){
			    removeTransitionListeners(old);
		    }
		    ModelElementCollection neww = (ModelElementCollection)ev.getNewValue();
		    if(neww != null){
			    addTransitionListeners(neww);
		    }
	    }
	    else if("deferrableEvents".equals(propName)){
		    // Same listener swap for the deferrable events element and its children, again without
		    // a repaint.
		    ModelElement3 old = (ModelElement3)ev.getOldValue();
		    if(old != null){
			    removeDeferrableListeners(old);
		    }
		    ModelElement3 neww = (ModelElement3)ev.getNewValue();
		    if(neww != null){
			    addDeferrableListeners(neww);
		    }
	    }
    }

    /**
     * Undoes addTransitionListeners with the same listener objects: the parameter listeners and
     * the child listener on each transition, then the collection listener.
     */
    private void removeTransitionListeners(ModelElementCollection transitions){
        ModelElement3[] children = transitions.toMetaModelElementArray();
        if(children != null){
            for(ModelElement3 child:children){
                Iterator parameters = child.childIterator("Parameter");
                if(parameters != null){
                    while(parameters.hasNext()){
                        ((ModelElement3)parameters.next()).removePropertyChangeListener(parameterListener);
                    }
                }
                child.removePropertyChangeListener(transitionChildListener);
            }
        }
        transitions.removeMetaModelElementCollectionListener(collectionListener);
    }

    /**
     * Mirror of addDeferrableListeners for one deferrable events element, its children and their
     * parameters.
     */
    private void removeDeferrableListeners(ModelElement3 defEvent){
        ModelElement3[] children = defEvent.toChildrenArray();
        if(children != null){
            for(ModelElement3 child: children){
                Iterator parameters = child.childIterator("Parameter");
                if(parameters != null){
                    while(parameters.hasNext()){
                        ((ModelElement3)parameters.next()).removePropertyChangeListener(parameterListener);
                    }
                }
                child.removePropertyChangeListener(deferrableChildListener);
            }
        }
        defEvent.removePropertyChangeListener(deferrableListener);
    }

    /**
     * Requires a non-null stateModel. It removes listeners from the model's current transition
     * collection and deferrable element, so those must still be the ones attached earlier for the
     * removals to match.
     */
    private void detachModel(){
	    ModelElementCollection internalTransitions = stateModel.getModelPropertyAsCompositeMetaModelElementCollection("internalTransitions");
        if(internalTransitions != null){
		    removeTransitionListeners(internalTransitions);
	    }
	    ModelElement3 deferrableEvents = stateModel.getModelPropertyAsCompositeMetaModelElement("deferrableEvents");
	    if(deferrableEvents != null){
		    removeDeferrableListeners(deferrableEvents);
	    }
	    stateModel.removePropertyChangeListener(modelListener);
    }

    /**
     * Requires a non-null controller.
     */
    private void detachController(){
        controller.removeListener(controllerListener);
    }

    /**
     * A null key unbinds both controller and model. A State2 that differs from the current
     * controller replaces it: the old controller and model are detached, and the new controller's
     * model element is attached with all its nested listeners. Any other node type, or the same
     * controller again, leaves the figure unchanged.
     */
    @Override
    public void setView(DiagramNode key){
        if(key == null){
	        if(controller != null){
		        detachController();
	        }
	        controller = null;
	        if(stateModel != null){
		        detachModel();
	        }
	        stateModel = null;
        }
        else if(key instanceof State2 &&
        !key.equals(controller)){
	        // The old controller is detached before the field is overwritten, because once the
	        // field changes its listener can no longer be removed.
	        if(controller != null){
		        detachController();
	        }
	        controller = (State2)key;
	        controller.addListener(controllerListener);
	        // The old model is detached while stateModel still points to it; the new model is then
	        // read from the new controller.
	        if(stateModel != null){
		        detachModel();
	        }
	        stateModel = controller.getModelElement();
	        if(stateModel != null){
		        stateModel.addPropertyChangeListener(modelListener);
		        ModelElementCollection internalTransitions = stateModel.getModelPropertyAsCompositeMetaModelElementCollection("internalTransitions");
                if(internalTransitions != null){
		            addTransitionListeners(internalTransitions);
		        }
		        ModelElement3 deferrableEvents = stateModel.getModelPropertyAsCompositeMetaModelElement("deferrableEvents");
                if(deferrableEvents != null){
		            addDeferrableListeners(deferrableEvents);
		        }
	        }
        }
    }

    @Override
    public DiagramNode getView(){
        return controller;
    }

    /**
     * The collection listener is added first; then each transition, and each of its parameters,
     * gets its own listener.
     */
    private void addTransitionListeners(ModelElementCollection transitions){
        transitions.addMetaModelElementCollectionListener(collectionListener);
        ModelElement3[] children = transitions.toMetaModelElementArray();
        if(children != null){
            for(ModelElement3 child:children){
                child.addPropertyChangeListener(transitionChildListener);
                Iterator parameters = child.childIterator("Parameter");
                if(parameters != null){
                    while(parameters.hasNext()){
                        ((ModelElement3)parameters.next()).addPropertyChangeListener(parameterListener);
                    }
                }
            }
        }
    }

    /**
     * Listens on the deferrable element itself, on each deferrable event in it and on each event's
     * parameters.
     */
    private void addDeferrableListeners(ModelElement3 defEvent){
        defEvent.addPropertyChangeListener(deferrableListener);
        ModelElement3[] children = defEvent.toChildrenArray();
        if(children != null){
            for(ModelElement3 child:children){
                child.addPropertyChangeListener(deferrableChildListener);
                Iterator parameters = child.childIterator("Parameter");
                if(parameters != null){
                    while(parameters.hasNext()){
                        ((ModelElement3)parameters.next()).addPropertyChangeListener(parameterListener);
                    }
                }
            }
        }
    }


    /**
     * Only moves modelListener. Listeners on transitions, deferrable events and parameters are
     * neither added nor removed here, and the controller stays as it is.
     */
    protected void setModelElement(ModelElement3 e){
	    if(stateModel != null){
		    stateModel.removePropertyChangeListener(modelListener);
	    }
	    stateModel = e;
	    if(stateModel != null){
		    stateModel.addPropertyChangeListener(modelListener);
	    }
    }


    /**
     * Demo window. The content pane has a null layout, so setBounds places the panel at 40,40 with
     * size 180x300 at scale 1.4, the figures used in the truncation example above. It binds a
     * ConcurrentState node that holds a fresh State element.
     */
    public static void main(String[] args){
        JFrame frame = new JFrame();
        frame.setSize(400, 400);
        frame.getContentPane().setLayout(null);
        StateBodyFigure pan = new RowResizePanel(null);
        pan.setScale(1.4);
        pan.setBounds(40, 40, 180,300);
        pan.setBorder(BorderFactory.createLineBorder(Color.black));
        pan.setActive(true);
        DiagramRowModel container =
        (DiagramRowModel)ModelRegistry.getInstance().createNode("ConcurrentState");
        ModelElement3 stateModel = ModelRegistry.getInstance().createElement("State");
        ModelElement3 action = ModelRegistry.getInstance().createElement("Action");
        action.setName("Hello world");
        action = ModelRegistry.getInstance().createElement("Action");
        action.setName("Yeah yeah");
        action = ModelRegistry.getInstance().createElement("Action");
        action.setName("This is an entry");
        ModelElement3 internalTransition = ModelRegistry.getInstance().createElement("InternalTransition");
        internalTransition.setName("event");
        internalTransition.setModelPropertyAsString("expression", "expr");
        internalTransition.setModelPropertyAsString("guardCondition", "123\n222");
        internalTransition = ModelRegistry.getInstance().createElement("InternalTransition");
        internalTransition.setName("event2");
        internalTransition.setModelPropertyAsString("expression", "expr");
        internalTransition.setModelPropertyAsString("guardCondition", "123\n222");
        ModelElement3 tmp = internalTransition.createChild("Parameter");
        tmp.setModelPropertyAsTextMetaModelElement("type", "String");
        tmp.setName("p1");
        tmp = internalTransition.createChild("Parameter");
        tmp.setModelPropertyAsTextMetaModelElement("type", "Boolean");
        tmp.setName("p2");
        container.setModelElement(stateModel);
        pan.setView(container);
        frame.getContentPane().add(pan);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    /**
     * Only the three compartment visibility properties cause a repaint and a handler notification;
     * any other name is ignored.
     */
    protected void handleCompartmentVisibility(String s){
	    if("actionCompartmentVisible".equals(s) ||
	    "internalTransitionCompartmentVisible".equals(s) ||
	    "deferrableEventCompartmentVisible".equals(s)){
		    repaint();
		    handler.contentChanged();
	    }
    }

    /**
    * Computes the size of action compartment based on its content.
    */
    public Dimension computeActionsSize(FontMetrics fm){
        // Returns null without a state model, and 0x0 when the compartment is hidden. Height is 4
        // plus one font height per existing action and collapses to 0 when none exists. Width is
        // the widest label plus the 4-pixel offset, so a label entry / init measuring 60 gives 64.
        Dimension retDim = null;
	    if(stateModel != null){
	        int width = 0;
	        int height = 0;
            if(controller.isActionCompartmentVisible()){
		        int x = 4;
		        int y = 4;
		        int fontHeight = fm.getHeight();
		        height += y;
		        ModelElement3 entryAction = stateModel.getModelPropertyAsMetaModelElement("entry");
                if(entryAction != null){
			        height += fontHeight;
			        StringBuffer tmp = new StringBuffer();
			        tmp.append("entry");
			        String name = entryAction.getNickname();
			        if(name != null && name.trim().length() > 0){
				        tmp.append(" / ");
				        tmp.append(name);
			        }
			        width = Math.max(width, x + SwingUtilities.computeStringWidth(fm, tmp.toString()));
		        }
		        ModelElement3 doAction = stateModel.getModelPropertyAsMetaModelElement("doActivity");
		        if(doAction != null){
			        StringBuffer tmp = new StringBuffer();
			        tmp.append("do");
			        String name = doAction.getNickname();
			        if(name != null && name.trim().length() > 0){
				        tmp.append(" / ");
				        tmp.append(name);
			        }
			        width = Math.max(width, x + SwingUtilities.computeStringWidth(fm, tmp.toString()));
			        height += fontHeight;
		        }
		        ModelElement3 exitAction = stateModel.getModelPropertyAsMetaModelElement("exit");
		        if(exitAction != null){
			        StringBuffer tmp = new StringBuffer();
			        tmp.append("exit");
			        String name = exitAction.getNickname();
			        if(name != null && name.trim().length() > 0){
				        tmp.append(" / ");
				        tmp.append(name);
			        }
			        width = Math.max(width, x + SwingUtilities.computeStringWidth(fm, tmp.toString()));
			        height += fontHeight;
		        }
		        if(height <= 4){height = 0;}
            }
            retDim = new Dimension(width, height);
	    }
        return retDim;
    }

    /**
     * Always false, so lookups of a component at a point pass over this panel.
     */
    @Override
    public boolean contains(int x, int y){
        return false;
    }


}
