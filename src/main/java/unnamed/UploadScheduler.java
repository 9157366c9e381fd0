/*
 * Holds the parts an upload scheduler is built from: an encoding option, a time source, defaults,
 * an event store and a provider of a next value. It has no behavior of its own.
 */
package unnamed;

public class UploadScheduler {
    public final EncodingOption encodingOption;
    public final TimeSource timeSource;
    public final SchedulerDefaults defaults;
    public final EventStore eventStore;
    public final ValueProvider nextProvider;

    public UploadScheduler(EncodingOption encodingOption, TimeSource timeSource, SchedulerDefaults defaults, EventStore eventStore,
            ValueProvider nextProvider) {
        this.encodingOption = encodingOption;
        this.timeSource = timeSource;
        this.defaults = defaults;
        this.eventStore = eventStore;
        this.nextProvider = nextProvider;
    }
}
