/*
 * Checks how each operation type narrows itself to one child key through childOperation. While the
 * operation's path is non-empty, it pops the front key off the path and keeps its data. Once the
 * path is empty, Overwrite picks the child node, and Merge and AckUserWrite split their child
 * trees. A key off the path gives null from Merge and an IllegalArgumentException from
 * AckUserWrite. The last test covers which sources an operation accepts.
 */
package operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import core.ImmutableTree;
import core.Path;
import query.QueryParams;
import snapshot.ChildKey;
import snapshot.Node;
import utilities.Tree;

public class OperationTest {

    private static final ChildKey A = new ChildKey("a");
    private static final ChildKey B = new ChildKey("b");
    private static final ChildKey C = new ChildKey("c");
    private static final OperationSource SERVER = OperationSource.SERVER;

    @Test
    public void aboveTargetEachOperationPopsFront() {
        Path ab = new Path(A, B);
        Node node = new Node("x", Map.of());
        // Path /a/b narrowed to a becomes /b, and the snapshot is passed on as the same object.
        Overwrite overwrite = (Overwrite) new Overwrite(SERVER, ab, node).childOperation(A);
        assertEquals("/b", overwrite.getPath().toString());
        assertSame(node, overwrite.getSnapshot());
        assertEquals("/b", new Merge(SERVER, ab, null).childOperation(A).getPath().toString());
        assertEquals("/b", new ListenComplete(SERVER, ab).childOperation(A).getPath().toString());
        // At the empty path, ListenComplete still returns an operation, at path /.
        assertEquals("/", new ListenComplete(SERVER, Path.empty()).childOperation(A).getPath().toString());
        assertEquals("/b", new AckUserWrite(ab, null, true).childOperation(A).getPath().toString());
    }

    @Test
    public void aboveTargetUnrelatedChild() {
        Path ab = new Path(A, B);
        // Key c is not the front of /a/b.
        assertThrows(IllegalArgumentException.class, () -> new AckUserWrite(ab, null, false).childOperation(C));
        assertNull(new Merge(SERVER, ab, null).childOperation(C));
    }

    @Test
    public void overwriteAtTargetGivesChildNode() {
        Node child = new Node("x", Map.of());
        Overwrite parent = new Overwrite(SERVER, Path.empty(), new Node(null, Map.of(A, child)));
        assertSame(child, ((Overwrite) parent.childOperation(A)).getSnapshot());
        // A key with no child in the node yields Node.EMPTY rather than null.
        assertSame(Node.EMPTY, ((Overwrite) parent.childOperation(B)).getSnapshot());
    }

    @Test
    public void mergeAtTargetByChildTree() {
        Node x = new Node("x", Map.of());
        ImmutableTree deeper = new ImmutableTree(null, Map.of(C, new ImmutableTree(x, Map.of())));
        Merge merge = new Merge(SERVER, Path.empty(),
                new ImmutableTree(null, Map.of(A, new ImmutableTree(x, Map.of()), B, deeper)));
        // c is not in the merge tree, so no operation is produced. A leaf under a becomes an
        // Overwrite, and the subtree under b becomes a Merge over that same subtree.
        assertNull(merge.childOperation(C));
        Overwrite overwrite = (Overwrite) merge.childOperation(A);
        assertTrue(overwrite.getPath().isEmpty());
        assertSame(x, overwrite.getSnapshot());
        Merge child = (Merge) merge.childOperation(B);
        assertTrue(child.getPath().isEmpty());
        assertSame(deeper, child.getChildren());
    }

    @Test
    public void ackAtTargetByAffectedTree() {
        AckUserWrite whole = new AckUserWrite(Path.empty(), new Tree<>(true, Map.of()), false);
        // A root value covers every child, so the ack is returned unchanged.
        assertSame(whole, whole.childOperation(A));
        Tree<Boolean> leaf = new Tree<>(true, Map.of());
        AckUserWrite overlapping = new AckUserWrite(Path.empty(), new Tree<>(true, Map.of(A, leaf)), false);
        // A root value together with children is rejected.
        assertThrows(IllegalArgumentException.class, () -> overlapping.childOperation(A));
        AckUserWrite partial = (AckUserWrite) new AckUserWrite(Path.empty(), new Tree<>(null, Map.of(A, leaf)), true)
                .childOperation(A);
        assertTrue(partial.getPath().isEmpty());
        assertSame(leaf, partial.getAffectedTree());
        // The revert flag is carried into the child ack.
        assertTrue(partial.isRevert());
    }

    @Test
    public void serverOnlySources() {
        // A user source is rejected by ListenComplete.
        assertThrows(IllegalArgumentException.class, () -> new ListenComplete(OperationSource.USER, Path.empty()));
        QueryParams params = new QueryParams();
        // A tagged source counts as a server source and keeps the same QueryParams object.
        OperationSource tagged = OperationSource.tagged(params);
        assertTrue(tagged.isServer() && tagged.isTagged());
        assertSame(params, tagged.getQueryParams());
    }
}
