/*
 * Holds the dash break points as Floats along a unit line, meant to rise from 0 to 1. append,
 * insert and set clamp each new value against its neighbour, fixOrder then drops points that end
 * up at the ends or out of order, and getDashes turns the points into alternating dash and gap
 * lengths.
 */
package ui.linestyle;

import java.util.ArrayList;
import java.util.List;

class DashModel{
	private List values;
	final StrokeDemo demo;
	
	public DashModel(StrokeDemo demo1){
		demo= demo1;
		values= new ArrayList();
	}
	
	/**
	 * Runs after a drag ends; for example, {0.3, 0.6} with index 1 dragged onto 0.3 gives current
	 * <= before, so both points are removed, which keeps the dash and gap order. A first point at
	 * or below 0 or a last point at or above 1 is removed alone.
	 */
	public void fixOrder(int index){
		if(values.size() > 0){
			final float current= ((Float)values.get(index)).floatValue();
			if(index == 0){
				if(current <= 0){
					removeAt(index);
					return;
				}
			}
			else if(index == values.size() - 1){
				if(current >= 1){
					removeAt(index);
					return;
				}				
			}
			if(index > 0){
				if(current <= ((Float)values.get(index-1)).floatValue()){
					removeAt(index);
					removeAt(index-1);
				}
			}
			else if(index < values.size() - 1){
				if(current >= ((Float)values.get(index+1)).floatValue()){
					removeAt(index+1);
					removeAt(index);
				}
			}
		}
	}
	
	/**
	 * For index above 0 only the left neighbour bounds the value; only index 0 is bounded by its
	 * right neighbour.
	 */
	private float clamp(int index, float current){
		if(values.size() > 0){
			if(index > 0){
				final float before= ((Float)values.get(index-1)).floatValue();
				if(current < before){
					return before;
				}
			}
			else if(index < values.size()-1){
				final float after= ((Float)values.get(index+1)).floatValue();
				if(current > after){
					return after;
				}
			}
		}
		return current;
	}
	
	public int size(){
		return values.size();
	}
	
	public void append(float current){
		current= clamp(values.size(), current);
		values.add(new Float(current));
	}
	
	public void insert(int index, float current){
		current= clamp(index, current);
		values.add(index, new Float(current));
	}
	
	public void set(int index, float f){
		f= clamp(index, f);
		values.set(index, new Float(f));
	}
	
	public void removeAt(int index){
		values.remove(index);
	}
	
	public void setValues(float[] f){
		if(f==null || f.length < 1){
			values.clear();
		}
		else{
			values.clear();
			for(int i=0, len= f.length; i<len; i++){
				append(f[i]);
			}
			fixOrder(f.length-1);
		}
	}
	
	public float[] getValues(){
		return getScaledValues(-1);
	}
	
	/**
	 * An empty model yields the single value factor, which DashSlider paints as one full-width
	 * bar.
	 */
	public float[] getScaledValues(float factor){
		if(values==null || values.size() <= 0){
			return new float[] {factor};
		}
		final int len= values.size();
		final float[] f= new float[len];				
		for(int i=0; i<len; i++){
			f[i]= ((Float)values.get(i)).floatValue();
		}
		if(factor > 0){
			for(int i=0; i<len; i++){
				f[i]*= factor;
			}
		}
		return f;
	}
	
	/** total is the total length of pen*/
	public float[] getDashes(float total){
		if(values==null || values.size() <= 0){
			return new float[] {total};
		}
		final int len= values.size();
		final float[] f= new float[len+1];				
		float lastValue= 0;
		// Each dash is a point's distance from the one before it, and the last entry is what
		// remains; points {0.3, 0.6, 0.9} with total 100 give {30, 30, 30, 10}.
		for(int i=0; i< len; i++){
			final float current= ((Float)values.get(i)).floatValue()* total;
			final float dash= current - lastValue;
			f[i]= dash;
			lastValue+= dash;
		}
		f[len]= total-lastValue;
		return f;	
	}
}
