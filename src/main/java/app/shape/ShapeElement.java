/*
 * Adapts a ShapeModel to the ElementModel interface, so the element's generic style properties
 * read and write fields of the shape model. Fill maps to background, border to foreground, text
 * colour to stroke colour, font size to stroke pattern and opacity to stroke weight. The element's
 * name is the model's id, and its detail is the model's stencil path.
 */
package app.shape;

import java.awt.Color;

import com.vp.modeler.shape.ShapeModel;

import app.model.ElementModel;
import app.util.IdGenerator;

public class ShapeElement
extends ElementModel
{
/**
 * Backs every getter and setter here, including the name. Replacing it through setModel()
 * therefore also changes what getName() returns.
 */
private ShapeModel model;

//-------------------------------------------------------------------------
public ShapeElement(ShapeModel model)
{
  super(IdGenerator.newId());
  this.model = model;
  // super.getName() bypasses the override below, which would read the model's id before it is set.
  // Whatever ElementModel's own getName() returns is copied into the model's id. A null model
  // throws here.
  this.model.setId(super.getName());

} // constructor

//-------------------------------------------------------------------------
public ShapeModel getModel()
{ return this.model; }

//-------------------------------------------------------------------------
public void setModel(ShapeModel m)
{ this.model = m; }

//-------------------------------------------------------------------------
@Override
public Color getFillColor()
{ return this.model.getBackground(); }

//-------------------------------------------------------------------------
@Override
public Color getBorderColor()
{ return this.model.getForeground(); }

//-------------------------------------------------------------------------
@Override
public Color getTextColor()
{ return this.model.getStrokeColor(); }

//-------------------------------------------------------------------------
@Override
public int getFontSize()
{ return this.model.getStrokePattern(); }

//-------------------------------------------------------------------------
@Override
public float getOpacity()
{ return this.model.getStrokeWeight(); }

//-------------------------------------------------------------------------
@Override
public void setFillColor(Color color)
{ this.model.setBackground(color); }

//-------------------------------------------------------------------------
@Override
public void setBorderColor(Color color)
{ this.model.setForeground(color); }

//-------------------------------------------------------------------------
@Override
public void setTextColor(Color color)
{ this.model.setStrokeColor(color); }

//-------------------------------------------------------------------------
@Override
public void setFontSize(int size)
{ this.model.setStrokePattern(size); }

//-------------------------------------------------------------------------
@Override
public void setOpacity(float f)
{ this.model.setStrokeWeight(f); }

//-------------------------------------------------------------------------
@Override
public final String getName()
{ return this.model.getId(); }

//-------------------------------------------------------------------------
@Override
public final void setName(String s)
{ this.model.setId(s); }

//-------------------------------------------------------------------------
@Override
public String getDetail()
{ return this.model.getStencilPath(); }

//-------------------------------------------------------------------------
@Override
public void setDetail(String detail)
{
  String s = this.model.getStencilPath();
  this.model.setStencilPath(detail);
  // Unlike the other setters, this one fires a property change, carrying the old and new stencil
  // path so listeners can react to the switch.
  this.getChangeSupport().firePropertyChange("0StPt", s, this.model.getStencilPath());
} // setDetail()
} // class ShapeElement
