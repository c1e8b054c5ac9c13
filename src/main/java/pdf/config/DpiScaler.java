/*
 * Scales pixel counts from the fixed 96 DPI screen resolution to a target DPI, truncating toward
 * zero: 48 pixels at a 144 target gives 72; equal resolutions return the input unchanged.
 */
package pdf.config;

/**
 * Dpi scaler
 */
public class DpiScaler {
    public final int SCREEN_DPI;    
    public final int TARGET_DPI;

    public DpiScaler() {
        SCREEN_DPI = getDefaultDpi();        
        TARGET_DPI = SCREEN_DPI;
    }

    public DpiScaler(int targetDpi) {
        SCREEN_DPI = getDefaultDpi();        
        TARGET_DPI = targetDpi;
    }

    public int convertDpi(int pixels) {
        if (SCREEN_DPI == TARGET_DPI) {
            return pixels;
        }
        return (int) (((double) pixels / SCREEN_DPI) * TARGET_DPI);        
    }

    public static int getDefaultDpi() {
        return 96;
    }
}
