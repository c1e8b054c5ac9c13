package app.layout4;

/**
 * The placement flags for edge labels: 
 * <UL>
 *    <LI>place it near the source-node</LI>
 *    <LI>place it near the target-node</LI>
 *    <LI>place it at the center of the edge</LI>
 *    <LI>place it anywhere</LI>
 * </UL>
 * Further flags allow candidates on the third and the fourth side.
 */
public interface Placement {

   /** Label wird nur aufgrund der Kostenfunktion plaziert. */
   public static final byte ANYWHERE = 0;

   /** 
    * Label wird <emph>immer</emph> dem Sourcenode moeglichst nahe plaziert.
    */
   public static final byte AT_SOURCE = 0x01;

   /** 
    * Label wird <emph>immer</emph> dem Targetnode moeglichst nahe plaziert.
    */
   public static final byte AT_TARGET = 0x02;

   /** 
    * Label wird <emph>immer</emph> der Mitte der Kante plaziert.
    */
   public static final byte AT_CENTER = 0x04;
   
   /**
    * Masking bits, used to query <CODE>AT_SOURCE</CODE>,<CODE>AT_TARGET</CODE> and <CODE>AT_CENTER</CODE>.
    */
   public static final byte SIDE_MASK = 0x07;
      
   /**
    * Package-private and not a side flag, yet it lies inside ALL_MASK (0x38 = 0x08 | 0x10 | 0x20),
    * so masking with ALL_MASK also reports it. Side bits may combine, for example AT_SOURCE |
    * AT_TARGET = 0x03.
    */
   static final byte SPECIAL_FLAG = 0x08;
   
   /** Allows label candidates on the third side. */
   public static final byte ALLOW_ON_THIRD = 0x10;   

   /** Allows label candidates on the fourth side. */
   public static final byte ALLOW_ON_FOURTH = 0x20;   
   
   /** Masking bits, used to query the allowed sides. */
   public static final byte ALL_MASK = 0x38;

}
