package v.erdview;

import java.awt.Component;

import app.view.DiagramNode;
import app.grid2.Dimensions;
import app.model.ModelElement3;

/**
 * A hook that builds rows before the built-in types do; returning null falls back to them.
 */
public interface VirtualComponentCreator {
    public VirtualComponent createComponent(ModelElement3 model, DiagramNode node, Component component, Dimensions dimensions, ForeignKeyTest keyTest);
}
