/*
 * An AtomicInteger that starts at a chosen value and adds no behavior.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class IdCounter extends AtomicInteger {
    public IdCounter(int initialValue) {
        super(initialValue);
    }
}
