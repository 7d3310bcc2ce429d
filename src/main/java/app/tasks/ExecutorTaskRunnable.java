/*
 * Binds one executor object to an action number. run passes the executor to the matching static
 * method, and any number other than 0, 1 or 2 goes to j_2.b.
 */
package app.tasks;

import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.executor.j_2;

public final class ExecutorTaskRunnable implements Runnable {

    public final int actionId;
    public final j_2 executor;

    public ExecutorTaskRunnable(j_2 executor, int actionId) {
        this.actionId = actionId;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                AnalyticsClient.a(this.executor);
                return;
            case 1:
                j_2.c(this.executor);
                return;
            case 2:
                j_2.a(this.executor);
                return;
            default:
                j_2.b(this.executor);
                return;
        }
    }
}
