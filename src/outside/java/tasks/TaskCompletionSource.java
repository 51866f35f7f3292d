/*
 * Completes its TaskImpl from outside with either a result or an exception, holding the task's
 * lock while doing so.
 */
package tasks;

import taskimpl.TaskImpl;

public final class TaskCompletionSource {
   public final TaskImpl task = new TaskImpl();

   public Task getTask() {
      return this.task;
   }

   public void setException(Exception exception) {
      TaskImpl task = this.task;
      Object lock = task.lock;
      synchronized (lock) {
         // Only the first completion takes effect; a later setResult or setException finds
         // complete already set and does nothing. notifyAll wakes threads waiting on the lock
         // before notifyCompletion runs.
         if (!task.complete) {
            task.complete = true;
            task.exception = exception;
            task.lock.notifyAll();
            task.notifyCompletion();
         }

      }
   }

   public void setResult(Object result) {
      TaskImpl task = this.task;
      Object lock = task.lock;
      synchronized (lock) {
         if (!task.complete) {
            task.complete = true;
            task.result = result;
            task.lock.notifyAll();
            task.notifyCompletion();
         }

      }
   }
}
