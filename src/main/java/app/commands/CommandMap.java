/*
 * Keeps one process-wide table from command name strings to two-element int code pairs, filled
 * once by the private constructor through registerCommands. getCommandCodes looks a name up
 * directly, and findCommandName goes the other way by scanning every entry and comparing both
 * codes. The map is raw, so values and keys come back as Object and are cast to int[] and String
 * on the way out.
 */
package app.commands;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps command names to their pair of numeric codes.
 */
public class CommandMap {

   /**
    * Created at class load, so the table is already full by the time getInstance hands it out.
    */
   private static CommandMap INSTANCE = new CommandMap();

   public static CommandMap getInstance() {
      return INSTANCE;
   }// end getInstance()

   /**
    * Every value put here is an int[] of length two, which findCommandName relies on when it reads
    * codes[0] and codes[1] without a length check.
    */
   private Map commands = new HashMap();

   private CommandMap() {
      this.registerCommands();
   }// end CommandMap()

   private void registerCommands() {

      // Pairs take one of two shapes: a distinct first code with 0 as the second, or 1 as the
      // first code with a distinct second code. Keys mix dotted and underscore styles and must be
      // matched exactly.
      this.commands.put("cmd.state.selector", new int[] { 100, 0 });
      this.commands.put("CMD_STATE_SELECTOR_FREE_FORM", new int[] { 111, 0 });
      this.commands.put("cmd.graph.drawPen", new int[] { 104, 0 });
      this.commands.put("cmd.graph.drawPencil", new int[] { 108, 0 });
      this.commands.put("cmd.graph.draw.freefrom", new int[] { 1, 9095 });
      this.commands.put("CMD_STATE_CALLIGRAPHIC", new int[] { 109, 0 });
      this.commands.put("cmd_graph_draw_spiral", new int[] { 1, 9092 });      

      // Shape editor tools
      this.commands.put("CMD_GRAPH_DRAW_SE_RECTANGLE", new int[] { 1, 9040 });
      this.commands.put("CMD_GRAPH_DRAW_SE_SINGLE_ARROW", new int[] { 1, 9041 });
      this.commands.put("CMD_GRAPH_DRAW_SE_DOUBLE_ARROW", new int[] { 1, 9042 });
      this.commands.put("CMD_GRAPH_DRAW_SE_ROUND_RECTANGLE", new int[] { 1, 9043 });
      this.commands.put("CMD_GRAPH_DRAW_SE_ROUND_RECTANGLE_SPEECH", new int[] { 1, 9044 });

      this.commands.put("cmd.graph.draw.bezier.surface.text", new int[] { 1, 9093 });
      this.commands.put("CMD_GRAPH_DRAW_CURVE_SHAPE_BY_LINE_WITH_CONNECTION", new int[] { 1, 9099 });
      this.commands.put("cmd.graph.draw.generic.curve.shape.by.line", new int[] { 1, 9098 });

      // Vector Parts
      this.commands.put("cmd.graph.drawVPLabelLine", new int[] { 1, 9102 });
      this.commands.put("cmd.graph.drawVPCurveRectangle", new int[] { 1, 9116 });
      this.commands.put("cmd.graph.drawVPRectangle", new int[] { 1, 9110 });
      this.commands.put("cmd.graph.drawVPRoundedRectangle", new int[] { 1, 9114 });
      this.commands.put("cmd.graph.drawVPDiamond", new int[] { 1, 9115 });
      this.commands.put("cmd.graph.drawVPParallelogrm", new int[] { 1, 9111 });
      this.commands.put("cmd.graph.drawVPRect_Trapezoid", new int[] { 1, 9112 });
      this.commands.put("cmd.graph.drawVPRect_isocelesTrapezoid", new int[] { 1, 9113 });
      this.commands.put("cmd.graph.drawVPCurveEllipse", new int[] { 1, 9151 });
      this.commands.put("cmd.graph.drawVPEllipse", new int[] { 1, 9150 });

      this.commands.put("cmd.graph.drawVPArc", new int[] { 1, 9130 });
      this.commands.put("cmd.graph.drawVPChord", new int[] { 1, 9131 });
      this.commands.put("cmd.graph.drawVPPie", new int[] { 1, 9132 });

      this.commands.put("CMD_GRAPH_DRAW_REGULAR_POLYGON", new int[] { 1, 9165 });
      this.commands.put("cmd.graph.drawVPHexagon", new int[] { 1, 9175 });
      this.commands.put("cmd.graph.drawVPIsoscelesTriangle", new int[] { 1, 9170 });

      this.commands.put("CMD_GRAPH_CROP_IMAGE", new int[] { 110, 0 });
      this.commands.put("CMD_GRAPH_CROP_SHAPE_IMAGE", new int[] { 113, 0 });
      this.commands.put("cmd.graph.fillcolor", new int[] { 106, 0 });
      this.commands.put("cmd.graph.fillcolor.handler", new int[] { 103, 0 });
      this.commands.put("CMD_STATE_CLICK_RESIZE", new int[] { 115, 0 });
      this.commands.put("CMD_STATE_DROPPER", new int[] { 114, 0 });
      this.commands.put("cmd.state.hand.tool", new int[] { 102, 0 });
      this.commands.put("cmd.state.shear", new int[] { 105, 0 });
      this.commands.put("CMD_STATE_SHADOW", new int[] { 112, 0 });
      this.commands.put("CMD_STATE_ZOOM_TO_REGION", new int[] { 107, 0 });
      this.commands.put("CMD_STATE_ERASER", new int[] { 116, 0 });

   }// end registerCommands()

   /**
    * Returns null for a name that was never registered. The stored array itself is returned, so
    * writing into it changes the table.
    */
   public int[] getCommandCodes(String command) {
      return (int[])this.commands.get(command);
   }// end getCommandCodes()

   /**
    * Reverse lookup by a linear scan. For example, (1, 9040) yields "CMD_GRAPH_DRAW_SE_RECTANGLE"
    * and (100, 0) yields "cmd.state.selector". A pair that is not registered yields null. Each
    * registered pair appears only once, so the result does not depend on HashMap iteration order.
    */
   public String findCommandName(int transverse, int unit) {

      // An unchecked cast is needed because the raw map's entrySet is untyped.
      for (Map.Entry entry : (Set<Map.Entry>)this.commands.entrySet()) {
         int[] codes = (int[])entry.getValue();
         if (codes[0] == transverse && codes[1] == unit) {
            return (String)entry.getKey();
         }
      }// end for
      return null;
   }// end findCommandName()
}// end class
