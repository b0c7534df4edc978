// Stand-in for the RPC/transport library: a task for the serial executor.
package rpc;

public class SerialTask implements Runnable {
    private final Runnable body;

    public SerialTask(Runnable body) {
        this.body = body;
    }

    @Override
    public void run() {
        body.run();
    }
}
