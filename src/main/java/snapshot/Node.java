package snapshot;

import java.util.Map;

/**
 * A piece of data: a value and its named children.
 */
public class Node {

    /**
     * The node with no value and no children, given for any child that is absent.
     */
    public static final Node EMPTY = new Node(null, Map.of());

    private final Object value;
    private final Map<ChildKey, Node> children;

    public Node(Object value, Map<ChildKey, Node> children) {
        this.value = value;
        this.children = children;
    }

    /**
     * @return The child's node, or {@link #EMPTY} when there is no such child
     */
    public Node getImmediateChild(ChildKey key) {
        return children.getOrDefault(key, EMPTY);
    }
}
