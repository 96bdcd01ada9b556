package operation;

import core.ImmutableTree;
import core.Path;

import snapshot.ChildKey;

/**
 * Merges multiple paths with the corresponding nodes.
 */
public class Merge extends Operation {

    /**
     * Entries are keyed by paths relative to path. An entry with a value replaces that whole
     * subtree.
     */
    private final ImmutableTree children;

    /**
     * Create a new {@code Merge} operation.
     *
     * @param source   The source of the operation
     * @param path     The path that is the root of the merge
     * @param children The tree of nodes to merge. Each node will be inserted relative to the {@code
     *                 path}
     */
    public Merge(OperationSource source, Path path, ImmutableTree children) {
        super(OperationType.Merge, source, path);
        this.children = children;
    }

    @Override
    public Operation childOperation(ChildKey childKey) {
        // Callers must handle a null result. For example, a merge at "a" with {b: x} gives Merge
        // at the root for child "a", then Overwrite(x) for child "b", and null for child "c".
        if (path.isEmpty()) {
            ImmutableTree child = children.subtree(new Path(childKey));
            if (child.isEmpty()) {
                // This child is unaffected
                return null;
            } else if (child.getValue() != null) {
                // We have a snapshot for the child in question.  This becomes an overwrite of the child.
                return new Overwrite(source, Path.empty(), child.getValue());
            } else {
                // This is a merge at a deeper level
                return new Merge(source, Path.empty(), child);
            }
        } else if (path.getFront().equals(childKey)) {
            // Merge applies deeper
            return new Merge(source, path.popFront(), children);
        } else {
            // There's an ancestor merge, but no merge applies directly to this child.
            return null;
        }
    }

    /**
     * Get the mapping of the merge.
     *
     * @return The {@code ImmutableTree}
     */
    public ImmutableTree getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return String.format("Merge { path=%s, source=%s, children=%s }", getPath(), getSource(),
                children);
    }
}
