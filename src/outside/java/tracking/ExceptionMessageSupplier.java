/*
 * Builds a log message from an exception only when asked for it, choosing a prefix by type code.
 */
package tracking;

import trackagent.TrackServiceClient;
import trackutil.LogMessageSupplier;

public final class ExceptionMessageSupplier implements LogMessageSupplier {
   public final Exception cause;
   public final int type;

   public ExceptionMessageSupplier(Exception cause, int type) {
      this.type = type;
      this.cause = cause;
   }

   @Override
   public final Object get() {
      String message = "";
      // Type 1 prefixes "insert exception:" and type 2 "startService exception="; both concatenate
      // the cause, giving "null" for a null cause, while every other type calls toString and would
      // throw on null.
      switch(this.type) {
         case 0:
            return message + this.cause.toString();
         case 1:
            return message + "insert exception:" + this.cause;
         case 2: {
            String serviceName = TrackServiceClient.serviceName;
            return message + "startService exception=" + this.cause;
         }
         case 3:
            return message + this.cause.toString();
         case 4:
            return message + this.cause.toString();
         case 5:
            return message + this.cause.toString();
         case 6:
            return message + this.cause.toString();
         default:
            return message + this.cause.toString();
      }
   }
}
