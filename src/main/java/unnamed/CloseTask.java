/*
 * Runnable that calls close on its OutputSurface each time it is run.
 */
package unnamed;

public class CloseTask implements Runnable {
    public final OutputSurface output;
    public final byte kind;

    public CloseTask(OutputSurface output, byte kind) {
        this.output = output;
        this.kind = kind;
    }

    @Override
    public void run() {
        output.close();
    }
}
