/*
 * Shared default instance with no fields, passed to the upload scheduler.
 */
package unnamed;

public class SchedulerDefaults {
    public static final SchedulerDefaults DEFAULT = new SchedulerDefaults();
}
