/*
 * Orders File objects by their names read as integers, so 9 sorts before 10; any other pair
 * compares as equal.
 */
package app.checkin.serial;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        if(! (o1 instanceof File && o2 instanceof File)) {
            return 0;
        }
        
        File file1 = (File) o1;
        File file2 = (File) o2;
        
        // A name that is not an integer makes parseInt throw.
        return Integer.parseInt(file1.getName())-Integer.parseInt(file2.getName());        
    }     
}
