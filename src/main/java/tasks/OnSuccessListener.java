/*
 * Callback that receives a task's result once the task succeeds.
 */
package tasks;

public interface OnSuccessListener {
   void onSuccess(Object result);
}
