/*
 * Builds a developer test console: a set of buttons, each wired to a small ActionListener that
 * receives this panel as its owner and reaches the application through it. The listeners get the
 * active diagram from getActiveView and the host application from host. The view-state test uses
 * the cursor-position object in editor, and one action fills the shared selectedShapes list. The
 * buttons go into a separate JFrame, built in the constructor and shown by showFrame, rather than
 * into this panel.
 */
package app.devtest;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import app.util.CursorPosition;
import app.shape.stencil.Stencil;
import app.startpage.AltaLix;
import app.util.Logger;
import app.document.Document2;

public class DevTestPanel extends JPanel {
    /** The shape file that "input VPS", "out VPS" and "show vps" use. */
    static final String TEST_FILE = "c:\\testing.vps";

    private JFrame frame;
    private JPanel buttonPanel;
    /**
     * Host application given to the constructor; getActiveView, the palette lookup and several
     * actions go through it.
     */
    final AltaLix host;

    public DevTestPanel(AltaLix shapedito ) {
        host=shapedito;
        
        
        editor = shapedito.getCursorPosition();

        initListeners();

        // Must exist before the first addButton call, which adds straight into it; the
        // left-aligned FlowLayout wraps buttons onto new rows when the frame is too narrow.
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));


        addButton( "test", new ShowDialogAction( this )); 
        addButton("Blending ", new BlendAction( this ));        
        addButton("undo pane" , new AltaLixAction2( this ));
        addButton("Start Page" , new StartPageToggleAction( this ));        
        addButton("Memory" , new MemoryReportAction( this ));        
        addButton("get selection" , new SelectionCollectAction( this ));                
        
        JButton testview = new JButton(" test state ");
        testview.addActionListener(new ViewStateAction( this  ));
        buttonPanel.add(testview);
        JButton fillRed = new JButton("fill red");
        fillRed.addActionListener(new FillRedAction( this ));
        buttonPanel.add(fillRed);
        JButton gpCode = new JButton("gp code");
        gpCode.addActionListener(new GpCodeAction( this ));
        buttonPanel.add(gpCode);
        JButton progress = new JButton(" ProgressedTask ");
        progress.addActionListener(new ProgressedTaskAction( this ));
        buttonPanel.add(progress);

        JButton shapeList = new JButton(" shapeList ");
        shapeList.addActionListener(new ConvertShapesAction( this ));
        buttonPanel.add(shapeList);
        
        JButton load = new JButton(" main frame.load");
        load.addActionListener(new LoadAction( this ));
        buttonPanel.add(load);

        JButton progressMonitor = new JButton("ProgressMonitor");
        progressMonitor.addActionListener(new ProgressMonitorAction( this ));
        buttonPanel.add(progressMonitor);

        JButton progess = new JButton(" progess ");
        progess.addActionListener(new ProgressBarAction( this ));
        buttonPanel.add(progess);
        
        JButton exit = new JButton("System.exit(0)");
        exit.addActionListener(new ExitAction( this ));
        buttonPanel.add(exit);
        
        JButton vpsIn = new JButton("input VPS ");
        vpsIn.setActionCommand("cmd.modeler.in");
        vpsIn.addActionListener(new SaveVpsAction( this ));
        buttonPanel.add(vpsIn);
        
        JButton vpsOut = new JButton("out VPS");
        vpsOut.setActionCommand("cmd.modeler.out");
        vpsOut.addActionListener(new ExportVpsAction( this ));
        buttonPanel.add(vpsOut);

        JButton exportSvg = new JButton("SVG to VPS ");
        exportSvg.addActionListener(new ExportSvgAction( this ));
        buttonPanel.add(exportSvg);
        
        JButton exportLibrary = new JButton("All Shapes to VPT 3");
        exportLibrary.addActionListener(new ExportLibraryAction( this ));
        buttonPanel.add(exportLibrary);

        JButton exportTemplate = new JButton("VPS to VPT");
        exportTemplate.addActionListener(new ExportTemplateAction( this ));
        buttonPanel.add(exportTemplate);
        
        JButton exportShapeSet = new JButton("shapes to VPT 2");
        exportShapeSet.addActionListener(new ExportShapeSetAction( this ));
        buttonPanel.add(exportShapeSet);

        JButton exportShapes = new JButton("shapes to VPT");
        exportShapes.addActionListener(new ExportShapeTempAction( this ));
        buttonPanel.add(exportShapes);

        JButton openTestVPSBtn = new JButton("show vps");
        openTestVPSBtn.addActionListener(new OpenTestingFileAction( this ));
        buttonPanel.add(openTestVPSBtn);
        
        // A local frame is built here and stored in the field at the end; it is 500 by 200 pixels
        // at screen position 500,500 and holds the whole button panel.
        JFrame frame = new JFrame();
        frame.getContentPane().add(buttonPanel);
        frame.setBounds(500, 500, 500, 200);
        JButton btn = new JButton("show test Btn");
        btn.addActionListener(new ShowFrameAction( this, frame));
        
        this.frame = frame;
        
    }

    
    /**
     * Fills the diagram's visible rectangle with red at alpha 50 of 255, roughly 20 percent
     * opaque. It draws on a Graphics taken from getGraphics, so nothing keeps the tint and the
     * view's next normal repaint paints over it.
     */
    protected void paintOverlay(Document2 document) {
        Rectangle r = document.getViewport().getViewRect();
        Graphics2D g = (Graphics2D) document.getGraphics();
        g.setColor(new Color(255, 0, 0, 50));
        g.fill(r);
        // The context from getGraphics is created for this call, so it is disposed here.
        g.dispose();
    }


    /**
     * Keeps a function-key listener in keyListener and registers a hook built on this panel with
     * the host's action registry; it dereferences host, so it must run after host is assigned.
     */
    private void initListeners() {
        keyListener = new FunctionKeyListener(this);
        host.getActionRegistry().register(new KeyListenerHook(this));
    }

    /**
     * Helper for the first six buttons: one labelled button with one listener, appended to
     * buttonPanel in call order, which is also the on-screen order.
     */
    private void addButton(String name, ActionListener action) {
        JButton button = new JButton(name);
        button.addActionListener(action);
        buttonPanel.add(button);
    }

    /**
     * Saves the drawing as a new shape of the stencil chosen in the palette; false with nothing
     * chosen.
     */
    boolean saveAsStencilShape(Document2 drawing) {
        // The palette's target stencil is the one chosen; its newEntry result and the drawing go
        // to the palette's saveShape, whose result is returned unchanged.
        Stencil stencil = host.getPalette().getTargetStencil();
        if (stencil == null) {
            Logger.warn("no category chosen");
            return false;
        }
        return host.getPalette().saveShape(stencil.newEntry(), drawing);
    }

    /**
     * Current diagram of the host; callers treat null as no diagram open and most actions return
     * early on it.
     */
    protected Document2 getActiveView() {
        return host.getDiagram();
    }

    public void showFrame() {
        frame.setVisible(true);
    }

    /**
     * Cursor position taken from the host; the view-state test sets a drawing mode through it.
     */
    CursorPosition editor;
    /**
     * Raw list filled by the get-selection action with the shapes selected at that moment; each
     * successful collection replaces its contents.
     */
    List selectedShapes = new ArrayList();
    KeyListener keyListener;
}
