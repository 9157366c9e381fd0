/*
 * Runnable that, when run, appends one output surface to the processor's thread-safe output list;
 * the kind byte is stored alongside it.
 */
package unnamed;

public class ProcessorTask implements Runnable {
    public final SurfaceProcessorState processor;
    public final OutputSurface output;
    public final byte kind;

    public ProcessorTask(SurfaceProcessorState processor, OutputSurface output, byte kind) {
        this.processor = processor;
        this.output = output;
        this.kind = kind;
    }

    @Override
    public void run() {
        processor.outputs.add(output);
    }
}
