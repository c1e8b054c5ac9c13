/*
 * Shows a window with a single ClassFigure placed at a fixed position. The figure first displays a
 * MemorySubsystemShape as its view. After the window is visible, the code gets the "Subsystem"
 * element and subsystem from the ModelRegistry singleton and adds the element to the subsystem.
 * That subsystem then replaces the shape as the figure's view.
 */
package app.demo2;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.diagram.MemorySubsystemShape;
import app.shape.SubsystemModel;
import app.ui.handlers2.ClassFigure;

public class SubsystemTestFrame extends JFrame
{
    public SubsystemTestFrame()
    {
        super("Subsystem Test");

        getContentPane().setLayout(null);

        ClassFigure figure = new ClassFigure(null);

        figure.setActive(true);
        figure.setBorder(BorderFactory.createLineBorder(Color.black));
        figure.setBounds(40, 40, 200, 140);

        figure.setView(new MemorySubsystemShape("placeholder", null));

        this.setSize(400, 400);
        getContentPane().add(figure);

        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);


        setVisible(true);


        ModelElement3 mod = ModelRegistry.getInstance().getElement("Subsystem");

        // The cast requires the registry to return a SubsystemModel; otherwise a
        // ClassCastException is thrown.
        SubsystemModel subsystemModel = (SubsystemModel) ModelRegistry.getInstance().getSubsystem("Subsystem");

        subsystemModel.addElement(mod);

        figure.setView(subsystemModel);



    }

    public static void main(String[] args)
    {
        SubsystemTestFrame model = new SubsystemTestFrame();

    }
}
