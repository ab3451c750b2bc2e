// Stand-in for an SDK-internal record (unidentified) that a mapping turns into its key. Name as
// the tree uses it.
package records;

public interface Record {
    Object toKey();
}
