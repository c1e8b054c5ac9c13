package app.morph;

/**
	Interpolates between two endpoint values.
*/
public interface Morph {
    
	/**
	 * t names the end value here, not a time.
	 */
	void setEndpoints(Object s, Object t);

	Object valueAt(double t);

}
