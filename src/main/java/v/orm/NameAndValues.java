/*
 * Pairs a name with an array of values. The array is stored and returned as given, not copied.
 * toString returns only the name.
 */
package v.orm;

public class NameAndValues {

    private String name;
    private String[] values;

    public NameAndValues(String name, String[] values){
        this.name = name;
        this.values = values;
    }


    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getValues() {
        return this.values;
    }

    public void setValues(String[] array) {
        this.values = array;
    }


    @Override
    public String toString(){
        return this.name;
    }
}
