package core;

import java.util.Map;

import snapshot.ChildKey;
import snapshot.Node;

/**
 * A tree with an optional node at each location.
 */
public class ImmutableTree {

    private final Node value;
    private final Map<ChildKey, ImmutableTree> children;

    public ImmutableTree(Node value, Map<ChildKey, ImmutableTree> children) {
        this.value = value;
        this.children = children;
    }

    /**
     * @return The tree at path, or an empty tree when nothing is there
     */
    public ImmutableTree subtree(Path path) {
        if (path.isEmpty()) {
            return this;
        }
        ImmutableTree child = children.get(path.getFront());
        return child == null ? new ImmutableTree(null, Map.of()) : child.subtree(path.popFront());
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    public Node getValue() {
        return value;
    }
}
