/*
 * Plain mutable data holder with public fields, no methods and no validation.
 */
package unnamed;

public final class ItemRecord {
    public String title;
    public String summary;
    public ItemType state;
    public AdUnionEvent type;
    public long createdAt;
    public long lastModified;
    public int priority;
}
