/*
 * Holds two untyped values; sizesFor reads them as a camera info source and an optional sensor
 * size, and lists candidate sizes.
 */
package unnamed;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ValueHolder {
    public final Object value;
    public final Object second;

    public ValueHolder(Object value, Object second) {
        this.value = value;
        this.second = second;
    }

    // With `value` a CameraInfoSource and `second` the sensor Size or null: largest area first.
    public List<Size> sizesFor(CaseConfig config) {
        Size sensor = (Size) second;
        List<Size> sizes = new ArrayList<>();
        // A format with no listed sizes yields an empty list.
        for (Size size : ((CameraInfoSource) value).outputSizes.getOrDefault(config.getInputFormat(), Collections.emptyList())) {
            // Both sides must fit within the sensor: with a 4032x3024 sensor, 4032x3024 stays but
            // 3024x4032 is dropped.
            if (sensor == null || (size.getWidth() <= sensor.getWidth() && size.getHeight() <= sensor.getHeight())) {
                sizes.add(size);
            }
        }
        // The sort is stable, so sizes of equal area keep their source order, and the largest
        // comes first.
        sizes.sort((a, b) -> Long.compare(SupportedCombinations.area(b), SupportedCombinations.area(a)));
        return sizes;
    }
}
