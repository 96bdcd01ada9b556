package operation;

import core.Path;

import snapshot.ChildKey;
import snapshot.Node;

/**
 * Represents the replacement of the data at a particular path.
 */
public class Overwrite extends Operation {

    /**
     * Replaces everything at path, including any children not present in it.
     */
    private final Node snapshot;

    /**
     * Create a new overwrite operation.
     *
     * @param source   The source of the operation
     * @param path     The path at which the data is replaced
     * @param snapshot The new data
     */
    public Overwrite(OperationSource source, Path path, Node snapshot) {
        super(OperationType.Overwrite, source, path);
        this.snapshot = snapshot;
    }

    @Override
    public Operation childOperation(ChildKey childKey) {
        if (path.isEmpty()) {
            // At the target path, each child's overwrite carries that child's own node,
            // snapshot.getImmediateChild(childKey), at its own root.
            return new Overwrite(source, Path.empty(), snapshot.getImmediateChild(childKey));
        } else {
            // Above the target, the snapshot passes on unchanged and only the path shortens.
            // Unlike AckUserWrite, childKey is not checked against the path's front.
            return new Overwrite(source, path.popFront(), snapshot);
        }
    }

    /**
     * @return The new data for the operation
     */
    public Node getSnapshot() {
        return snapshot;
    }

    @Override
    public String toString() {
        return String.format("Overwrite { path=%s, source=%s, snapshot=%s }", getPath(), getSource(),
                snapshot);
    }
}
