package operation;

import utilities.Preconditions;

import query.QueryParams;

/**
 * Tracks the source of an operation, this is needed for determining if it was a server operation or
 * which query it was from.
 */
public class OperationSource {

    /**
     * An {@code OperationSource} that represents a operation originating from a user action
     */
    public static final OperationSource USER =
            new OperationSource(SourceType.User, null, false);

    /**
     * An {@code OperationSource} that represents a operation originating from the server
     */
    public static final OperationSource SERVER =
            new OperationSource(SourceType.Server, null, false);

    /**
     * The type of a source
     */
    private enum SourceType {
        User,
        Server
    }

    private final SourceType type;
    /**
     * Null in the USER and SERVER constants. Set by tagged() to the query the operation belongs
     * to.
     */
    private final QueryParams queryParams;
    private final boolean tagged;

    /**
     * SourceType is private, so code outside this class cannot name a type. In practice, sources
     * come from USER, SERVER or tagged().
     */
    public OperationSource(SourceType type, QueryParams queryParams, boolean tagged) {
        this.type = type;
        this.queryParams = queryParams;
        this.tagged = tagged;

        // Runs after the fields are set, because isServer reads type. A tagged source that is not
        // a server source fails the check, so USER can never be tagged.
        Preconditions.checkArgument(!tagged || isServer());
    }

    /**
     * Create a operation source from a queries set of parameters, tagged with a tag
     *
     * @param queryParams The query the operations was part of
     * @return A new {@code OperationSource}
     */
    public static OperationSource tagged(QueryParams queryParams) {
        // Tagged sources are always server sources and always carry their query.
        return new OperationSource(SourceType.Server, queryParams, true);
    }

    /**
     * Return the query, the operation originated from
     *
     * @return The {@code QueryParams}
     */
    public QueryParams getQueryParams() {
        return queryParams;
    }

    /**
     * Check if this operation is from the current server
     *
     * @return {@code True} if it is from the server
     */
    public boolean isServer() {
        return type == SourceType.Server;
    }

    /**
     * Check if this operation is from the current user
     *
     * @return {@code True} if it is from the user
     */
    public boolean isUser() {
        return type == SourceType.User;
    }

    /**
     * Check if the operation is tagged. Tagged only applies to the server.
     *
     * @return {@code True} if this is a tagged operation
     */
    public boolean isTagged() {
        return tagged;
    }

    @Override
    public String toString() {
        return "OperationSource{" + "source=" + type + ", queryParams=" + queryParams + ", tagged="
                + tagged + '}';
    }
}
