package unnamed;

// In ascending order of size.
public enum SizeCategory {
    /**
     * Order matters, because assign compares categories by their enum order.
     */
    VGA,
    PREVIEW,
    RECORD,
    MAXIMUM
}
