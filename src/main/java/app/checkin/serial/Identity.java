/*
 * Plain mutable pair of a numeric id and a name, which stay zero and null until set.
 */
package app.checkin.serial;

public class Identity{

    private long   id;
    private String name;

    public long getId(){
        return id;
    }
    public void setId(long id){
        this.id = id;
    }
    public String getName(){
        return name;
    }
    public void setName(String name){
        this.name = name;
    }
    
}
