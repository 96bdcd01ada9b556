package utilities;

import java.util.Map;
import java.util.Set;

import core.Path;
import snapshot.ChildKey;

/**
 * A tree with an optional value at each location.
 */
public class Tree<T> {

    private final T value;
    private final Map<ChildKey, Tree<T>> children;

    public Tree(T value, Map<ChildKey, Tree<T>> children) {
        this.value = value;
        this.children = children;
    }

    /**
     * @return The tree at path, or an empty tree when nothing is there
     */
    public Tree<T> subtree(Path path) {
        if (path.isEmpty()) {
            return this;
        }
        Tree<T> child = children.get(path.getFront());
        return child == null ? new Tree<>(null, Map.of()) : child.subtree(path.popFront());
    }

    public T getValue() {
        return value;
    }

    /**
     * @return The keys of the direct children, each a one-segment path below this tree
     */
    public Set<ChildKey> getChildPaths() {
        return children.keySet();
    }
}
