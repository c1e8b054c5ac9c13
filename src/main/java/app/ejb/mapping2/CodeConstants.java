/*
 * Short constants shared by implementing classes such as EndSettings and BeanTransactionMapper.
 */
package app.ejb.mapping2;

public interface CodeConstants {
    
    /**
     * Transaction codes. BeanTransactionMapper writes CODE_0 by leaving the annotation out and
     * names each of the others, with CODE_1 also written as REQUIRED.
     */
    public final static short CODE_0 = 0;
    public final static short CODE_1 = 1;
    public final static short CODE_2 = 2;
    public final static short CODE_3 = 3;
    public final static short CODE_4 = 4;
    public final static short CODE_5 = 5;
    public final static short CODE_6 = 6;
    
    /**
     * A separate series numbered 0 to 11.
     */
    public final static short LEVEL_0 = 0;
    public final static short LEVEL_1 = 1;
    public final static short LEVEL_2 = 2;
    public final static short LEVEL_3 = 3;
    public final static short LEVEL_4 = 4;
    public final static short LEVEL_5 = 5;
    public final static short LEVEL_6 = 6;
    public final static short LEVEL_7 = 7;
    public final static short LEVEL_8 = 8;
    public final static short LEVEL_9 = 9;
    public final static short LEVEL_10 = 10;
    public final static short LEVEL_11 = 11;
    
}
