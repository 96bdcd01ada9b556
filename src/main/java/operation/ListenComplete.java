package operation;

import core.Path;

import utilities.Preconditions;

import snapshot.ChildKey;

/**
 * Represents a {@code listenComplete} operation, which indicates completion of the Firebase Database
 * listen
 * and in-sync state of the cache.
 */
public class ListenComplete extends Operation {

    public ListenComplete(OperationSource source, Path path) {
        super(OperationType.ListenComplete, source, path);
        // A listen completion only ever comes from a server source. Passing USER fails this check
        // at construction.
        Preconditions.checkArgument(!source.isUser(), "Can't have a listen complete from a user source");
    }

    @Override
    public Operation childOperation(ChildKey childKey) {
        // The path is shortened by one segment without checking that its front matches childKey.
        // At the root, the child gets an empty path.
        if (path.isEmpty()) {
            return new ListenComplete(source, Path.empty());
        } else {
            return new ListenComplete(source, path.popFront());
        }
    }

    @Override
    public String toString() {
        return String.format("ListenComplete { path=%s, source=%s }", getPath(), getSource());
    }
}
