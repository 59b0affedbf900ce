package app.webbridge;

import android.content.Context;
import android.os.Handler;

import startup.Initializer;
import tasks.PostedTask;

/**
 * Holds two Runnable bodies chosen by the selector. Any selector other than 0 initializes a
 * component and then posts a task.
 */
public final class ContextPostTask implements Runnable {
   public final int selector;
   public final Object owner, context, task;
   public final Handler handler;

   public ContextPostTask(Object owner, Object context, Handler handler, Object task, int selector) {
      this.selector = selector;
      this.owner = owner;
      this.context = context;
      this.handler = handler;
      this.task = task;
   }

   @Override
   public final void run() {
      switch (selector) {
         case 0:
            ((WebBridge.Owner) owner).getClass();
            throw null;
         default:
            ((Initializer) owner).initialize(((Context) this.context).getApplicationContext(), null);
            this.handler.post((PostedTask) this.task);
            return;
      }
   }
}
