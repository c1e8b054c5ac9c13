/*
 * Appends a "hash" form field, computed over all existing fields and a salt, to a collection of
 * form fields.
 */
package app.license3;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collection;

import app.util.Checksums;
import app.util.Logger;
import app.http.FormField;

public class LicenseHashSigner {
   private static final String hashSalt = "HASH_SALT_PLACEHOLDER";

   public static void addSignature(Collection<FormField> fields) {
      addSignatureWithSalt(fields, "HASH_SALT_PLACEHOLDER");
   }

   public static void addSignatureWithSalt(Collection<FormField> fields, String salt) {
      // Sorting a copy by name makes the hash independent of the collection's order. Arrays.sort
      // on objects is stable, so fields with equal names keep their original relative order.
      FormField[] data = (FormField[])fields.toArray(new FormField[fields.size()]);
      Arrays.sort(data, new NameComparator());
      Checksums sha = new Checksums();

      for(FormField field : data) {
         try {
            sha.appendString(field.name, "UTF-8");
            sha.appendString(field.value, "UTF-8");
         } catch (UnsupportedEncodingException e) {
            Logger.error(e);
         }
      }

      try {
         // The salt is appended last, after all names and values.
         sha.appendString(salt, "UTF-8");
      } catch (UnsupportedEncodingException e) {
         Logger.error(e);
      }

      // The hash field is added after hashing, so it is not part of its own input. The collection
      // passed in must accept add.
      fields.add(new FormField("hash", sha.getHash()));
   }
}
