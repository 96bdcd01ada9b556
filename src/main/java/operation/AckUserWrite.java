package operation;

import core.Path;

import utilities.Preconditions;
import utilities.Tree;

import snapshot.ChildKey;

/**
 * Represents a client acknowledging a user operation was accepted/denied with the server.
 */
public class AckUserWrite extends Operation {

    private final Tree<Boolean> affectedTree;
    private final boolean revert;

    /**
     * Creates a new {@code AckUserWrite} operation.
     *
     * @param path         The path that was written
     * @param affectedTree The affected sub-trees of the write
     * @param revert       Weather the write was accepted or denied
     */
    public AckUserWrite(Path path, Tree<Boolean> affectedTree, boolean revert) {
        super(OperationType.AckUserWrite, OperationSource.USER, path);
        this.affectedTree = affectedTree;
        this.revert = revert;
    }

    @Override
    public Operation childOperation(ChildKey childKey) {
        // While the path is non-empty, the write lies below this node. The child key must be the
        // path's first segment, and the result drops that segment.
        if (!path.isEmpty()) {
            // Ensure we call operationForChild on the child that we are processing the write on.
            Preconditions.checkArgument(
                    path.getFront().equals(childKey),
                    "operationForChild called for unrelated child.");
            return new AckUserWrite(path.popFront(), affectedTree, revert);
        } else if (affectedTree.getValue() != null) {
            // A value at the tree's root marks the whole subtree as affected, so no deeper entries
            // may exist beside it. Every child then gets this same operation.
            Preconditions.checkArgument(affectedTree.getChildPaths().isEmpty(),
                    "affectedTree should not have overlapping affected paths.");
            // All child locations are affected as well; just return same operation.
            return this;
        } else {
            // The path is used up and the root has no value, so the child's operation carries only
            // this child's branch of the affected tree.
            Tree<Boolean> childTree = affectedTree.subtree(new Path(childKey));
            return new AckUserWrite(Path.empty(), childTree, revert);
        }
    }

    /**
     * @return The tree representing the affected subtree(s)
     */
    public Tree<Boolean> getAffectedTree() {
        return affectedTree;
    }

    /**
     * @return Weather a write was accepted or denied
     */
    public boolean isRevert() {
        return revert;
    }

    @Override
    public String toString() {
        return String.format("AckUserWrite { path=%s, revert=%s, affectedTree=%s }", getPath(), revert,
                affectedTree);
    }
}
