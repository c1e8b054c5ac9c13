/*
 * A flag and index pair for a first and a second setting, as read and written by EndSettings.
 */
package app.ejb.mapping2;

interface CodeSettings {

    boolean isFirstFlag();

    void setFirstFlag(boolean flag);

    boolean isSecondFlag();

    void setSecondFlag(boolean flag);

    int getFirstIndex();

    void setFirstIndex(int val);

    int getSecondIndex();

    void setSecondIndex(int val);

}
