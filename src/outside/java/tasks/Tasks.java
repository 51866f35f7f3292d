/*
 * Starts a Callable in the background and returns a Task at once. call runs the work on
 * TaskExecutors' serialExecutor, and submit runs it on the shared thread pool. Both pass the
 * shared TaskScheduler, a fresh TaskCompletionSource and the callable to a y0_2 before execution.
 */
package tasks;

import com.blankj.utilcode.util.g0;
import com.blankj.utilcode.util.y0_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import scheduling.TaskScheduler;

public abstract class Tasks {
   public static final TaskScheduler scheduler;

   static {
      scheduler = new TaskScheduler(7);
   }

   public static <TResult> Task call(final Callable<TResult> callable) {
      final TaskScheduler taskScheduler = scheduler;
      final g0 executor = TaskExecutors.instance.serialExecutor;
      TaskCompletionSource source = new TaskCompletionSource();

      try {
         // If execute throws, the returned task is completed with that exception instead of being
         // left pending.
         executor.execute(new y0_2(3, taskScheduler, source, callable));
      } catch (Exception e) {
         source.setException(e);
      }

      return source.getTask();
   }

   public static Task submit(final Callable callable) {
      final TaskScheduler taskScheduler = scheduler;
      final ThreadPoolExecutor executor = TaskExecutors.instance.executor;
      TaskCompletionSource source = new TaskCompletionSource();

      try {
         // A rejection by the pool surfaces here as an exception from execute and completes the
         // task with it.
         executor.execute(new y0_2(3, taskScheduler, source, callable));
      } catch (Exception e) {
         source.setException(e);
      }

      return source.getTask();
   }
}
