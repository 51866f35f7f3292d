/*
 * Creates the process-wide executors once, in the static initializer: a thread pool sized by
 * ExecutorConfig, a g0 built with 1, and the main executor taken over from ExecutorConfig's
 * instance.
 */
package tasks;

import com.blankj.utilcode.util.g0;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import taskimpl.ExecutorConfig;

public final class TaskExecutors {
   public static final TaskExecutors instance;
   public final ThreadPoolExecutor executor;
   public final g0 serialExecutor;
   public final g0 mainExecutor;

   static {
      instance = new TaskExecutors();
   }

   public TaskExecutors() {
      ExecutorConfig config = ExecutorConfig.instance;
      int corePoolSize = ExecutorConfig.corePoolSize;
      int maximumPoolSize = ExecutorConfig.maximumPoolSize;
      // Because the LinkedBlockingQueue is unbounded, tasks beyond the busy core threads wait in
      // the queue rather than starting extra threads up to maximumPoolSize.
      ThreadPoolExecutor threadPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
      this.executor = threadPool;
      // Lets even core threads exit after 1 second idle, so an unused pool holds no threads.
      threadPool.allowCoreThreadTimeOut(true);
      this.serialExecutor = new g0(1);
      this.mainExecutor = ExecutorConfig.instance.mainExecutor;
   }
}
