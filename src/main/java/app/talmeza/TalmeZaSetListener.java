/*
 * Takes its code set, then receives property changes with their old and new values.
 */
package app.talmeza;

public interface TalmeZaSetListener {
	
	public void setGenerator(TalmeZaSetBase dp);
	
	public void onPropertyChanged(String propName, Object oldValue, Object newValue);
}
