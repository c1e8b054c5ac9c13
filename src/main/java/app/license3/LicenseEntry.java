/*
 * A plain record of one entry in the license data file. It holds a key character and a product
 * code, which together form its map key, a start time in milliseconds and an edition.
 */
package app.license3;

class LicenseEntry {
   private char keyChar;
   private String productCode;
   /**
    * Package-private so that resetLicense can overwrite the start time directly.
    */
   long startTime;
   private short edition;

   public char getKeyChar() {
      return this.keyChar;
   }

   public void setKeyChar(char keyChar) {
      this.keyChar = keyChar;
   }

   public String getProductCode() {
      return this.productCode;
   }

   public void setProductCode(String productCode) {
      this.productCode = productCode;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public short getEdition() {
      return this.edition;
   }

   public void setEdition(short edition) {
      this.edition = edition;
   }
}
