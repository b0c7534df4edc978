// Stand-in for the RPC/transport library: runs tasks one at a time, in the order they are given. A task
// given while another runs (on any thread, or from inside a task) waits its turn and is run by
// the thread that is draining the queue.
package rpc;

import java.util.ArrayDeque;

public class SerialExecutor {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    public void execute(SerialTask task) {
        synchronized (this) {
            queue.add(task);
            if (draining) {
                return;
            }
            draining = true;
        }
        while (true) {
            Runnable next;
            synchronized (this) {
                next = queue.poll();
                if (next == null) {
                    draining = false;
                    return;
                }
            }
            try {
                next.run();
            } catch (RuntimeException e) {
                synchronized (this) {
                    draining = false;
                }
                throw e;
            }
        }
    }
}
