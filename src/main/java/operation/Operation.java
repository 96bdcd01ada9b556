package operation;

import core.Path;
import snapshot.ChildKey;

/**
 * Encapsulates a change to the data.
 */
public abstract class Operation {

    /**
     * The types of possible operations
     */
    public enum OperationType {
        Overwrite,
        Merge,
        AckUserWrite,
        ListenComplete
    }

    /**
     * Fields are final, so an operation never changes once built; childOperation returns a new
     * operation, or this one when nothing differs.
     */
    protected final OperationType type;
    protected final OperationSource source;
    protected final Path path;

    /**
     * Subclasses fix the type in their own constructor. Callers only choose the source and path.
     */
    protected Operation(OperationType type, OperationSource source, Path path) {
        this.type = type;
        this.source = source;
        this.path = path;
    }

    /**
     * @return The path where this change occurred.
     */
    public Path getPath() {
        return path;
    }

    /**
     * @return The source of this operation.
     */
    public OperationSource getSource() {
        return source;
    }

    /**
     * @return The type of this operation
     */
    public OperationType getType() {
        return type;
    }

    /**
     * Generates a new operation with the child key removed from the tree and path of this operation.
     *
     * @param childKey Which child to use
     * @return {@code Operation} for the child path
     */
    public abstract Operation childOperation(ChildKey childKey);
}
