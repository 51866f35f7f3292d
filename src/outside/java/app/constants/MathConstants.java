/*
 * Abstract class holding two static methods that take no arguments and do nothing.
 */
package app.constants;

public abstract class MathConstants {
  public static void getE$annotations() {}
  public static void getPI$annotations() {}
}
