/*
 * Chains stack trace elements, each frame pointing to the frame of its caller.
 */
package app.trace;

public interface CallerFrame {

  CallerFrame getCallerFrame();

  StackTraceElement getStackTraceElement();
}
